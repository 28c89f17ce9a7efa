package com.selvovel.u2market.view;

import android.view.View;

/**
 * Reports a switch value change. value is 0 or 1; both flags are true for a tap or a fling and
 * false otherwise.
 */
public interface OnSwitchChangedListener {

    void onSwitchChanged(View v, int value, boolean fromUser, boolean fromTouch);
}
