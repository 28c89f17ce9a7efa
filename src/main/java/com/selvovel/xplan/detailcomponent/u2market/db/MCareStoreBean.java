/*
 * Database row type whose constructor fills LocalVehidleListBean's vId and time; there is also an
 * empty constructor.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MCareStoreBean extends LocalVehidleListBean {

	public MCareStoreBean(String vId, String time){
		super();
		this.vId = vId;
		this.time = time;
	}
	
	public MCareStoreBean() {
		super();
	}
	
}
