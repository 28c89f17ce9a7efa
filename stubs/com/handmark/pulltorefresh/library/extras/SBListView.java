// Stand-in for handmark pull-to-refresh extras (com.handmark.pulltorefresh, not served): pull-to-refresh around a SwipeDismissListView.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The pull header is the list's first row, so item positions given to listeners start at 1.
 */
public class SBListView extends PullToRefreshBase<SwipeDismissListView> {

    public SBListView(Context context) {
        super(context);
    }

    public SBListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected SwipeDismissListView createRefreshableView(Context context, AttributeSet attrs) {
        return new SwipeDismissListView(context);
    }

    @Override
    protected void placeHeader(SwipeDismissListView listView, View header) {
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        listView.addHeaderView(header, null, false);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}
