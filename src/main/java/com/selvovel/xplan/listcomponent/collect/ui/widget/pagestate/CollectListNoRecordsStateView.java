/*
 * Supplies the empty-state page for a collected-vehicle list with no records: a fixed logo
 * drawable and a fixed black message, with null returned for the gray and orange text slots of the
 * base page-state view.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.pagestate;

import android.content.Context;

import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.ui.XplanBasePageStateView;

public class CollectListNoRecordsStateView extends XplanBasePageStateView {

    public CollectListNoRecordsStateView(Context context) {
        super(context);
    }

    @Override
    protected int getLogoRes() {
        return R.drawable.list_collect_no_records_logo;
    }

    @Override
    protected String getBlackTextContent() {
        return "您还没有收藏车辆";
    }

    @Override
    protected String getGrayTextContent() {
        return null;
    }

    @Override
    protected String getOrangeTextContent() {
        return null;
    }
}
