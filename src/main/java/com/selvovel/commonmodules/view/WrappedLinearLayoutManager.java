package com.selvovel.commonmodules.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The lists' linear layout manager (vertical by default).
 */
public class WrappedLinearLayoutManager extends LinearLayoutManager {

    public WrappedLinearLayoutManager(Context context) {
        super(context);
    }
}
