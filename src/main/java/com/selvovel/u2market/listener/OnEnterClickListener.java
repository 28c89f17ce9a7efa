/*
 * One callback that receives the typed keyword and an int enterType.
 */
package com.selvovel.u2market.listener;

/**
 * The search box's enter key, handed to the page that shows the suggestions.
 */
public interface OnEnterClickListener {
    void onEnterClick(String keyword, int enterType);
}
