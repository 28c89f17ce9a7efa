/*
 * Row type for MSeenDAOImpl holding a vehicle id and the time string that MSeenDAOImpl parses with
 * MDateUtils.toMillis to order ids; toString lists id, vId and time.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MSeenBean extends LocalVehidleListBean {

	public MSeenBean(String vId, String time) {
        this.vId = vId;
        this.time = time;
	}

	public MSeenBean() {

	}

    @Override
    public String toString() {
        return "MSeenBean [id=" + id + ", vId=" + vId + ", time=" + time + "]";
    }
}
