/*
 * Wraps an existing view in a SmartRefreshLayout subclass that takes the view's place in its
 * parent, then routes pull-to-refresh and load-more gestures to one RefreshCallBack. Wrapping
 * happens in the constructor, which also installs the header and footer returned by the subclass's
 * createHeader and createFooter. Load-more events are throttled so the callback fires at most once
 * per second. The remaining public methods are thin pass-throughs to the base layout's refresh
 * controls.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.impl.RefreshFooterWrapper;
import com.scwang.smartrefresh.layout.impl.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * description: 提供统一的上下拉接口
 */
public abstract class CommonWrapperRefreshLayout extends SmartRefreshLayout {

  /**
   * Starts at 0, so the first load-more always passes the one-second check.
   */
  private long lastLoadMoreTime;
  private Context context;
  private View wrappedView;

  public CommonWrapperRefreshLayout(Context context, View wrappedView) {
    super(context);
    this.context = context;
    this.wrappedView = wrappedView;
    // This runs createHeader and createFooter from the constructor, before a subclass's own field
    // initializers run, so those methods must not depend on subclass fields.
    wrapTargetView();
  }

  private void wrapTargetView() {
    ViewGroup parent = (ViewGroup) wrappedView.getParent();
    ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();
    int indexInParent = 0;
    // initiate with parent
    if (parent != null) {
      indexInParent = parent.indexOfChild(wrappedView);
      parent.removeView(wrappedView);
    }

    if (lp instanceof FrameLayout.LayoutParams) {
      addView(wrappedView, lp);
    } else if (lp == null) {
      addView(wrappedView);
    } else {
      // Only width and height are carried over, so margins or gravity from other LayoutParams
      // types are dropped.
      FrameLayout.LayoutParams newLp = new FrameLayout.LayoutParams(lp.width, lp.height);
      addView(wrappedView, newLp);
    }

    if (parent != null) {
      // This layout takes the wrapped view's original index and LayoutParams, so it fills the same
      // slot in the parent.
      parent.addView(this, indexInParent, lp);
    }
    setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout pullToRefreshView) {
        if (refreshCallBack != null) {
          refreshCallBack.onRefresh();
        }
      }
    });
    setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout pullToRefreshView) {
        if (refreshCallBack != null) {
          long currentTime = System.currentTimeMillis();
          // For example, if the last load-more ran at 4500 ms and another arrives at 5000 ms, the
          // 500 ms gap fails this check, so the load-more is finished at once without calling the
          // callback.
          if (currentTime - lastLoadMoreTime > 1000) {
            lastLoadMoreTime = currentTime;
            refreshCallBack.onLoadMore();
          } else {
            pullToRefreshView.finishLoadMore();
          }
        }
      }
    });
    RefreshFooter footer = createFooter();
    RefreshHeader header = createHeader();
    // A null header or footer leaves the base layout's default in place.
    if (header != null) {
      super.setRefreshHeader(header);
    }
    if (footer != null) {
      super.setRefreshFooter(footer);
    }
  }

  /**
   * 使用刷新的头部
   */
  public void setWrapperRefreshHeaderView(View view) {
    super.setRefreshHeader(new RefreshHeaderWrapper(view));
  }

  /**
   * 使用刷新的底部
   */
  public void setWrapperRefreshFooterView(RefreshFooterWrapper refreshHeader) {
    super.setRefreshFooter(new RefreshFooterWrapper(refreshHeader));
  }

  /**
   * 刷新回调
   */
  public void setWrapperRefreshCallBack(RefreshCallBack refreshCallBack) {
    this.refreshCallBack = refreshCallBack;
  }

  /**
   * 是否允许刷新
   */
  public void setWrapperRefreshEnable(boolean enable) {
    setEnableRefresh(enable);
  }

  /**
   * 设置上拉加载更多
   */
  public void setWrapperLoadMoreEnable(boolean enable) {
    super.setEnableLoadMore(enable);
  }

  /**
   * 设置是否可用
   */
  public void setWrapperEnable(boolean enabled) {
    super.setEnabled(enabled);
  }

  /**
   * 刷新完成
   */
  public void finishWrapperRefresh() {
    super.finishRefresh();
  }

  /**
   * 加载更多完成
   */
  public void finishWrapperLoadMore() {
    super.finishLoadMore();
  }

  /**
   * 开始刷新，加载数据
   */
  public void startRefresh() {
    super.autoRefresh();
  }

  /**
   * Stays null until setWrapperRefreshCallBack is called; until then, both listeners ignore the
   * gestures.
   */
  private RefreshCallBack refreshCallBack;

  public abstract RefreshFooter createFooter();

  public abstract RefreshHeader createHeader();


  public interface RefreshCallBack {
    void onRefresh();

    void onLoadMore();
  }

}
