/*
 * Empty-state view for the message list that supplies the empty-message logo and a black prompt
 * text; it returns null for the gray and orange texts.
 */
package com.selvovel.xplan.listcomponent.message.ui;

import android.content.Context;

import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.ui.XplanBasePageStateView;

public class MessageListNoMsgsStateView extends XplanBasePageStateView {

    public MessageListNoMsgsStateView(Context context) {
        super(context);
    }

    @Override
    protected int getLogoRes() {
        return R.drawable.icon_message_empty;
    }

    @Override
    protected String getBlackTextContent() {
        return "您还没有收到消息";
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
