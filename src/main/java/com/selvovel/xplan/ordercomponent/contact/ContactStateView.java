/*
 * Empty-state page for the contact picker, registered by ContactActivity for NO_RECORDS: it
 * supplies the empty-customer logo and the black headline text, and returns null for the gray and
 * orange texts.
 */
package com.selvovel.xplan.ordercomponent.contact;

import android.content.Context;

import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ui.XplanBasePageStateView;

public class ContactStateView extends XplanBasePageStateView {

    public ContactStateView(Context context) {
        super(context);
    }

    @Override
    protected int getLogoRes() {
        return R.drawable.icon_customer_empty;
    }

    @Override
    protected String getBlackTextContent() {
        return "您还没有创建客户";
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
