/*
 * Answers subscription questions from the local SubscriptionLocal table, using the shared database
 * handle in Global.dbUtils.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.modules.dependence.bean.SubscriptionLocal;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

public class SubscriptionLocalUtils {
    private DbUtils db;

    public SubscriptionLocalUtils() {
        // Requires Global.dbUtils to be set before construction.
        db = Global.dbUtils;
    }

    /**
     * 是否已经订阅
     */

    public boolean isSubscribed(String subInfo) {
        try {
            // Any stored row whose subinfo column equals the argument counts as a subscription.
            SubscriptionLocal subscriptionLocal = db.findFirst(Selector.from(SubscriptionLocal.class).where("subinfo", "=", subInfo));
            if(subscriptionLocal == null)
                return false;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 订阅的总数
     */
    public long countSubscriptions(){
        try {
            // Counts every row in the table; a database error is printed and 0 is returned.
            return db.count(SubscriptionLocal.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
