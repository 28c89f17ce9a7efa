/*
 * getThis hands shared code the screen as its own type T, with no cast needed.
 */
package com.selvovel.commonmodules.base;

import android.view.View;

/**
 * What every screen of the market module offers: itself as its own type, and click handling.
 */
public interface BaseUI<T> extends View.OnClickListener {
    T getThis();
}
