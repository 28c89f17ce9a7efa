/*
 * Favourites row: one constructor fills inherited vId and time, another is empty.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MCollectBean extends LocalVehidleListBean {

	public MCollectBean(String vId, String time){
		super();
		this.vId = vId;
		this.time = time;
	}
	
	public MCollectBean() {
		super();
	}
	
}
