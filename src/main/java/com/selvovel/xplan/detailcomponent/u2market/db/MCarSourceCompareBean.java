/*
 * Compare-list database row: two constructors fill LocalVehidleListBean's vId and time, and
 * toString also prints the row id.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MCarSourceCompareBean extends LocalVehidleListBean {

	public MCarSourceCompareBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MCarSourceCompareBean() {
		super();
	}

	@Override
	public String toString() {
		return "MCarSourceCompareBean [id=" + id + ", vId=" + vId + ", time=" + time + "]";
	}

}
