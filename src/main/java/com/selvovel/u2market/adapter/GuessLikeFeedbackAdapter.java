/*
 * Shows feedback options as text labels in a list widget, and each label's colour and background
 * show whether its bean is checked. The list comes from the constructor or from setBeans, which
 * swaps the whole list and asks the widget to redraw. getView reuses recycled rows through a
 * ViewHolder kept in each row's tag, and the row count is zero while the list is null.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.GuessLikeFeedbackBean;

import java.util.List;

public class GuessLikeFeedbackAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; a null list gives a count of 0, and getView then leaves the
     * row's old content.
     */
    private List<GuessLikeFeedbackBean> beans;

    @Override public Object getItem(int i) {
        return getBean(i);
    }

    private Context context;

    public GuessLikeFeedbackAdapter(Context context, List<GuessLikeFeedbackBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    private Object lock = new Object();
    /**
     * Replaces the list and triggers a redraw inside a block on lock; only this method takes the
     * lock, so it orders setBeans calls against each other and not against getView or getBean.
     */
    public void setBeans(List<GuessLikeFeedbackBean> beans) {
        synchronized (lock){
            this.beans = beans;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return beans==null?0:beans.size();
    }

    /**
     * No null or range check: callers must pass a position below getCount while a list is set.
     */
    public GuessLikeFeedbackBean getBean(int position){
        return beans.get(position);
    }

    @Override public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when none is recycled; the ViewHolder stored as the tag lets
        // later calls reach tvItem without another lookup.
        if(convertView == null ) {
            convertView = View.inflate(context, R.layout.item_guess_like_feedback, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(beans != null){
            GuessLikeFeedbackBean bean = beans.get(position);
            // An empty or null title is written as "" so that a recycled row does not keep the
            // previous item's text.
            if(!TextUtils.isEmpty(bean.getTitle())){
                holder.titleView.setText(bean.getTitle());
            }else {
                holder.titleView.setText("");
            }
           // Both branches set colour and background, so a row reused from a checked item returns
           // to the normal look.
           if(bean.isChecked()) {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_f85d00));
               holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_guess_like_feedback_selected));
            } else {
                holder.titleView.setTextColor(context.getResources().getColor(R.color.color_585858));
                holder.titleView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_guess_like_feedback_normal));
            }
        }
        return convertView;
    }


    static class ViewHolder {

        TextView titleView;

        public void bindViews(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.tvItem);
        }
    }
}
