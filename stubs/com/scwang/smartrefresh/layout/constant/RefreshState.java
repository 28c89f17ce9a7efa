// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states of a refresh layout.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library has more states, such as PullDownCanceled and TwoLevel.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    RefreshReleased,
    LoadReleased,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
