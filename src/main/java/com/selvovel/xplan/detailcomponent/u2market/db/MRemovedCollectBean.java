/*
 * Same shape as MCollectBean: a LocalVehidleListBean with a vId-and-time constructor and an empty
 * one.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MRemovedCollectBean extends LocalVehidleListBean {

	public MRemovedCollectBean(String vId, String time){
		super();
		this.vId = vId;
		this.time = time;
	}
	
	public MRemovedCollectBean() {
		super();
	}
	
}
