/*
 * Provides the empty-bill page used for NO_RECORDS: only the black line has text, from
 * no_bill_info, shown with the icon_find_car_empty logo, while the orange and gray lines return
 * null.
 */
package com.selvovel.xplan.usercomponent.bill;

import android.content.Context;

import com.selvovel.xplan.ui.XplanBasePageStateView;
import com.selvovel.xplan.usercomponent.R;

public class UserBillStateView extends XplanBasePageStateView {
    public UserBillStateView(Context context) {
        super(context);
    }

    @Override
    protected String getOrangeTextContent() {
        return null;
    }

    @Override
    protected String getBlackTextContent() {
        return getContext().getString(R.string.no_bill_info);
    }

    @Override
    protected String getGrayTextContent() {
        return null;
    }

    @Override
    protected int getLogoRes() {
        return R.drawable.icon_find_car_empty;
    }
}
