package com.selvovel.u2market.view;

import android.view.View;

/**
 * Reports a switch state change for the item at position.
 */
public interface OnSwitchChangedListener {

    void onSwitchChanged(View v, int position, boolean isOpened, boolean isSwitchClick);
}
