/*
 * Holds a vehicle id and a time string for MRemovedOrderDAOImpl; the two-argument constructor
 * fills the inherited vId and time fields.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MRemovedOrderBean extends LocalVehidleListBean{
	
	public MRemovedOrderBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MRemovedOrderBean() {
	}

}
