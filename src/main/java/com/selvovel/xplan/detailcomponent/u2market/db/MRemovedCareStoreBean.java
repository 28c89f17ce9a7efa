/*
 * Row type whose constructor fills LocalVehidleListBean's vId and time; an empty constructor also
 * exists.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MRemovedCareStoreBean extends LocalVehidleListBean {

	public MRemovedCareStoreBean(String vId, String time){
		super();
		this.vId = vId;
		this.time = time;
	}
	
	public MRemovedCareStoreBean() {
		super();
	}
	
}
