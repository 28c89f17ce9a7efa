/*
 * Callback the adapter fires on fold (type 0) or unfold (type 1), with the group id and child
 * count.
 */
package com.selvovel.u2market.checkreport;

public interface RefreshDaoHanPositionListener {
    public void onRefrshPosion(int type, int groupId, int size);
}
