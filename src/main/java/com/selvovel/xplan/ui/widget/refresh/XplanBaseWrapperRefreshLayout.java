package com.selvovel.xplan.ui.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.selvovel.supportlib.R;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;

/**
 * 使用 Material 头部和自定义底部的包装刷新布局
 */

public class XplanBaseWrapperRefreshLayout extends CommonWrapperRefreshLayout {
    /**
     * footer is null until createFooter runs, and setLoadMoreFinishText relies on it being set.
     */
    private CommonClassicsFooter footer;

    public XplanBaseWrapperRefreshLayout(Context context, View contentView) {
        super(context, contentView);
    }

    /*
     * 以 (mHeaderMaxDragRate / 2 + 0.5) 的拖动比例调用 autoRefresh(0, mReboundDuration, ...)
     */
    @Override
    public boolean autoRefresh() {
        // Same ratio as CommonRefreshLayout: mHeaderMaxDragRate / 2 + 0.5 when mHeaderHeight is not
        // 0, and 0 when it is 0.
        return autoRefresh(0, mReboundDuration, 1f * ((mHeaderMaxDragRate / 2f + 0.5f) * mHeaderHeight) / (mHeaderHeight == 0 ? 1 : mHeaderHeight));
    }

    @Override
    public RefreshFooter createFooter() {
        footer = new CommonClassicsFooter(getContext());
        footer.setFinishDuration(0);
        return footer;
    }

    public void setLoadMoreFinishText(String finishText) {
        if (!TextUtils.isEmpty(finishText)) {
            footer.setLoadMoreFinishText(finishText);
        }
    }

    public void handleLoadResult(int size) {
        // 20 is the threshold. Exactly 20 items take the else branch, and 19 or fewer call
        // finishLoadMoreWithNoMoreData().
        if(size < 20)
        {
            /**
             * 如果返回的数据不足    则加载判定为结束
             */
            super.finishLoadMoreWithNoMoreData();
        }else{
            super.setNoMoreData(false);
            super.setEnableLoadMore(true);
        }
    }

    /**
     * Material 风格的刷新头部
     * @return
     */
    @Override
    public RefreshHeader createHeader() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeResources(R.color.color_video_f85d00);
        return header;
    }
}
