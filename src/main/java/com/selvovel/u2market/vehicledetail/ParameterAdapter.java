/*
 * Renders a flat list of ParameterShowBean rows, where each row is either a section title or a
 * key/value item. Both kinds are inflated from one shared item layout. getView reuses row views
 * through the ViewHolder kept in the view tag. It then switches between the title and item
 * sub-layouts and shows the text, dot or colour swatch the bean calls for. Colour rows look up
 * their swatch in a map keyed by the value text, which is built on first use. The list reference
 * is kept as passed in, so later changes to it show only after the adapter is notified.
 */
package com.selvovel.u2market.vehicledetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.vehicledetail.bean.ParameterShowBean;

import java.util.HashMap;
import java.util.List;

public class ParameterAdapter extends BaseAdapter {
    private Context context;
    private List<ParameterShowBean> parameterList;

    public ParameterAdapter(Context context, List<ParameterShowBean> parameterList) {
        this.context = context;
        this.parameterList = parameterList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
        return parameterList != null ? parameterList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return parameterList != null ? parameterList.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change whenever rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row view is inflated once and then reused, and the holder in its tag saves repeated
        // findViewById calls. A reused view keeps the visibility the previous row left, so each
        // branch below sets every view it relies on.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.item_parameter, null);
            holder = new ViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (parameterList != null) {
            ParameterShowBean bean = parameterList.get(i);
            if (bean != null) {
                // Type 0 marks a section title: the item part is hidden and only the title key is
                // shown.
                if (bean.getType() == 0) {
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.itemLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(bean.getKey())) {
                        holder.titleKeyView.setText(bean.getKey());
                        // Only a title whose key is exactly "基本信息" shows the hint layout. Every
                        // other title, including one with an empty key, hides it.
                        if (bean.getKey().equals("基本信息")) holder.titleHintLayout.setVisibility(View.VISIBLE);
                        else holder.titleHintLayout.setVisibility(View.GONE);
                    } else {
                        holder.titleKeyView.setText("");
                        holder.titleHintLayout.setVisibility(View.GONE);
                    }

                } else {
                    holder.titleLayout.setVisibility(View.GONE);
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(bean.getKey())) {
                        holder.itemKeyView.setText(bean.getKey());
                    } else {
                        holder.itemKeyView.setText("");
                    }

                    if (!TextUtils.isEmpty(bean.getValue())) {
                        holder.itemValueView.setText(bean.getValue());

                        if (bean.getValue().equals("有") || bean.getValue().equals("\\u25cf") || bean.getValue().equals("●")) {
                            holder.itemValueView.setVisibility(View.GONE);
                            holder.itemColorView.setVisibility(View.GONE);
                            holder.itemDotView.setVisibility(View.VISIBLE);
                        } else {
                            holder.itemValueView.setVisibility(View.VISIBLE);
                            holder.itemColorView.setVisibility(View.GONE);
                            holder.itemDotView.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty or null value still leaves the value view visible but cleared,
                        // so the row keeps its layout.
                        holder.itemValueView.setText("");
                        holder.itemValueView.setVisibility(View.VISIBLE);
                        holder.itemColorView.setVisibility(View.GONE);
                        holder.itemDotView.setVisibility(View.GONE);
                    }

                    // A unit of exactly "99999999" turns the row into a colour row. This block
                    // runs after the value branch, so it overrides the colour view's visibility
                    // set there, while the value text or dot keeps its state.
                    if (!TextUtils.isEmpty(bean.getUnit()) && bean.getUnit().equals("99999999")) {
                        if (!TextUtils.isEmpty(bean.getValue())) {
                            // A colour name missing from the map leaves colorId at 0, and the row
                            // then falls back to the "other" swatch. An empty value hides the
                            // swatch entirely.
                            int colorId = 0;
                            if (getColorMap().containsKey(bean.getValue())) {
                                colorId = getColorMap().get(bean.getValue());
                            }

                            if (colorId == 0) {
                                colorId = R.drawable.ic_advanced_filter_color_other;
                            }
                            holder.itemColorView.setImageResource(colorId);
                            holder.itemColorView.setVisibility(View.VISIBLE);
                        } else {
                            holder.itemColorView.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
        return convertView;
    }

    /**
     * Caches one row's sub-views. bindViews must run once on a freshly inflated item_parameter
     * view before the holder is stored in its tag.
     */
    static class ViewHolder {
        LinearLayout titleLayout;
        TextView titleKeyView;
        LinearLayout titleHintLayout;

        LinearLayout itemLayout;
        TextView itemKeyView;
        TextView itemValueView;
        ImageView itemColorView;
        ImageView itemDotView;

        public void bindViews(View view) {
            titleLayout = (LinearLayout) view.findViewById(R.id.llTitle);
            titleKeyView = (TextView) view.findViewById(R.id.tvTitleKey);
            titleHintLayout = (LinearLayout) view.findViewById(R.id.llTitleHint);

            itemLayout = (LinearLayout) view.findViewById(R.id.llItem);
            itemKeyView = (TextView) view.findViewById(R.id.tvItemKey);
            itemValueView = (TextView) view.findViewById(R.id.tvItemValue);
            itemColorView = (ImageView) view.findViewById(R.id.ivItemColor);
            itemDotView = (ImageView) view.findViewById(R.id.ivItemDot);
        }
    }

    /**
     * Built on the first call to getColorMap and kept for the adapter's lifetime.
     */
    private HashMap<String, Integer> colorMap;

    /**
     * Fills the map only on the first call. Its keys are the colour names that may appear as a row
     * value, each paired with its swatch drawable.
     */
    private HashMap<String, Integer> getColorMap() {
        if (colorMap == null) {
            colorMap = new HashMap<>();
            colorMap.put("黑色", R.drawable.ic_advanced_filter_color_black);
            colorMap.put("深灰色", R.drawable.ic_advanced_filter_color_darkgrey);
            colorMap.put("银灰色", R.drawable.ic_advanced_filter_color_grey);
            colorMap.put("白色", R.drawable.ic_advanced_filter_color_white);
            colorMap.put("香槟色", R.drawable.ic_advanced_filter_color_champagne);
            colorMap.put("黄色", R.drawable.ic_advanced_filter_color_yellow);
            colorMap.put("橙色", R.drawable.ic_advanced_filter_color_orange);
            colorMap.put("红色", R.drawable.ic_advanced_filter_color_red);
            colorMap.put("蓝色", R.drawable.ic_advanced_filter_color_blue);
            colorMap.put("粉红色", R.drawable.ic_advanced_filter_color_pink);
            colorMap.put("紫色", R.drawable.ic_advanced_filter_color_purple);
            colorMap.put("咖啡色", R.drawable.ic_advanced_filter_color_brown);
            colorMap.put("绿色", R.drawable.ic_advanced_filter_color_green);
            colorMap.put("多彩色", R.drawable.ic_advanced_filter_color_colorful);
            colorMap.put("其它", R.drawable.ic_advanced_filter_color_other);
        }
        return colorMap;
    }
}
