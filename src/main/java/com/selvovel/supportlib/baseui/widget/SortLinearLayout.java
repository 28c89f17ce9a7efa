/*
 * A LinearLayout that builds one child per item of a RecyclerAdapter, creating and binding a
 * holder for each item without recycling. Child clicks are reported through an AdapterView-style
 * listener.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.selvovel.supportlib.baseui.adapter.RecyclerAdapter;

/**
 * 筛选条：用RecyclerAdapter为每一项生成一个子视图，横向平分排列；子视图的tag是它的EViewHolder
 */
public class SortLinearLayout extends LinearLayout {

    private AdapterView.OnItemClickListener itemClickListener;

    public SortLinearLayout(Context context) {
        super(context);
    }

    public SortLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 用adapter的数据生成全部子项
     *
     * @return this，便于继续设置点击监听
     */
    public SortLinearLayout setAdapter(RecyclerAdapter adapter) {
        // Old children are removed, so calling this again rebuilds the bar from the current data.
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(this, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            final View child = holder.itemView;
            final int position = i;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when a click happens, so it may be set after
                    // setAdapter, which the returned this allows.
                    if (itemClickListener != null) {
                        // There is no AdapterView here, so the parent argument is null.
                        itemClickListener.onItemClick(null, child, position, position);
                    }
                }
            });
            // Weight 1 with zero size along the orientation splits the space equally. For example,
            // four items in a horizontal bar each get a quarter of the width.
            LayoutParams lp = getOrientation() == HORIZONTAL
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1);
            addView(child, lp);
        }
        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
