/*
 * Lists search suggestions with the same layout for every row, showing each bean's keyword and
 * passing a tapped row's bean to the listener given at construction.
 */
package com.selvovel.xplan.listcomponent.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.adapter.EViewHolder;
import com.selvovel.supportlib.baseui.adapter.RecyclerAdapter;
import com.selvovel.xplan.commonbeans.car.SearchTipsBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

/**
 * 搜索推荐关键字适配器
 */

public class SearchTipsAdapter extends RecyclerAdapter<SearchTipsBean> {

    /**
     * May be null, in which case taps are ignored.
     */
    private OnItemClickListener itemClickListener;

    public SearchTipsAdapter(Context context, List<SearchTipsBean> list,
                             OnItemClickListener itemClickListener) {
        super(context, list);
        this.itemClickListener = itemClickListener;
    }


    @Override
    protected int getLayoutId(int position) {
        return R.layout.list_search_tips_item;
    }

    @Override
    public void convert(EViewHolder holder, final SearchTipsBean bean, int position) {
        //设置显示名称
        ((TextView) holder.getView(R.id.tv_tips)).setText(bean.keyword);
        // A new listener is set each time a row is bound, so a recycled row reports the bean it
        // currently shows.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(bean);
                }

            }
        });
    }


    /**
     * Callback for a tapped suggestion, receiving the bean that the row was bound to.
     */
    public interface OnItemClickListener {
        void onItemClick(SearchTipsBean bean);
    }
}
