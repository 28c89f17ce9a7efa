/*
 * Shows a list of SearchViewListData as pager cards, each with a car image, the series and name,
 * and the price text with the down-payment value. Each page's key object is the inflated view
 * itself. instantiateItem adds that view to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes the view again. getItem and getCount accept a null
 * list or a bad index, but instantiateItem does not check its position.
 */
package com.selvovel.u2market.footprint;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;

import java.util.List;

/**
 * 我的足迹adapter
 */
public class FootAdapter extends PagerAdapter {

    private Context context;
    private List<SearchViewListData> items;

    public FootAdapter(Context context, List<SearchViewListData> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null for a null list or any index outside 0..size-1, so a click handler must
     * null-check the result before using it.
     */
    public SearchViewListData getItem(int i){
        if(items != null && i > -1 && i < items.size())
            return items.get(i);
        return null;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager stays empty instead of failing.
        return items != null ? items.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the item from the parent container
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position is not range-checked, because the pager only requests positions from 0 to
        // getCount()-1.
        SearchViewListData item = items.get(position);
        // The layout is inflated with a null parent, so the root's XML layout params are dropped;
        // the wrap_content params below take their place when the view is added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pager_footprint, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = (ImageView) view.findViewById(R.id.foot_img);
        TextView tv_carname = (TextView) view.findViewById(R.id.foot_carname);
        TextView tv_carprice = (TextView) view.findViewById(R.id.foot_carprice);
        // String concatenation prints "null" for any missing field instead of throwing.
        tv_carname.setText(item.getCarserie() + " " + item.getCarname());
        tv_carprice.setText(item.getPrice_text() + " " + item.getShoufu_price());
        ImageLoader.showImageDefault(imageView, item.getCarimg_src());
        // The view is returned as the page key, which is what isViewFromObject's identity check
        // expects.
        container.addView(view, params);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
