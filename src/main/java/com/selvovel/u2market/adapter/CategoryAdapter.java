package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.ArrayList;

/**
 * Adapter for a pinned-section list in which each CategoryBean is either a title row or a content
 * row. Both kinds share one layout, and bindVisibility shows only the part that matches the item's
 * type. The item's itemType serves directly as the view type, which is the value
 * isItemViewTypePinned receives. Title rows stay pinned and only CONTENT rows are enabled.
 */
public class CategoryAdapter extends EAdapter<CategoryBean> implements PinnedSectionListView.PinnedSectionListAdapter{


    public CategoryAdapter(ArrayList<CategoryBean> buffer, Context context, int layoutId) {
        super(buffer, context, layoutId);

    }

    @Override
    public void bindView(EViewHolder holder, CategoryBean  model, int position, View convertView, ViewGroup parent) {
        // Visibility is set before the texts and icon, and on every bind, because recycled views
        // may last have shown the other row type.
        bindVisibility(holder,model);
        TextView tvTitle = (TextView) holder.findView(R.id.tvTitle);
        TextView tvItemName = (TextView) holder.findView(R.id.tvItemName);
        ImageView ivItemIcom =(ImageView)holder.findView(R.id.ivItemIcom);
        tvTitle.setText(model.title);
        tvItemName.setText(model.name);
        ivItemIcom.setImageResource(model.iconID);

    }

    private void bindVisibility(EViewHolder holder, CategoryBean model) {
        // Any type other than TITLE is laid out as a content row.
        if(model.itemType != CategoryBean.TITLE){
            holder.findView(R.id.vgItemTitle).setVisibility(View.GONE);
            holder.findView(R.id.vgItemLayout).setVisibility(View.VISIBLE);
        }else {
            holder.findView(R.id.vgItemTitle).setVisibility(View.VISIBLE);
            holder.findView(R.id.vgItemLayout).setVisibility(View.GONE);
        }
        // An icon id of 0 means no icon, so the image view is hidden rather than left showing a
        // recycled picture.
        if(model.iconID == 0){
            holder.findView(R.id.ivItemIcom).setVisibility(View.GONE);
        }else {
            holder.findView(R.id.ivItemIcom).setVisibility(View.VISIBLE);
        }
    }

    // 类型0（标题）的条目固定在顶部
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType==CategoryBean.TITLE;
    }

    @Override
    public boolean isEnabled(int position) {
        CategoryBean model = (CategoryBean) getItem(position);
        // Titles, and any type other than CONTENT, cannot be clicked.
        return model.itemType==CategoryBean.CONTENT;
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be a view type that the list accepts, because it indexes the list's
        // recycling pools.
        return ((CategoryBean) getItem(position)).itemType;
    }
}
