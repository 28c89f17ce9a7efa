// Stand-in for handmark pull-to-refresh (com.handmark.pulltorefresh, not served): told when a pull shows the header and when the header goes away.
package com.handmark.pulltorefresh.library;

public interface IRefreshUi {

    void pullToRefreshShowUi();

    void pullToRefreshHideUi();
}
