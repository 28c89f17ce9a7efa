// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): how a header or footer moves.
package com.scwang.smartrefresh.layout.constant;

/**
 * Translate: the header or footer sits outside the content and moves in with it. FixedBehind: it
 * stays in place behind the content, which moves away to show it. The order matches the values of
 * the srlClassicsSpinnerStyle attribute.
 */
public enum SpinnerStyle {
    /**
     * The library also has Scale, FixedFront and MatchLayout.
     */
    Translate,
    FixedBehind
}
