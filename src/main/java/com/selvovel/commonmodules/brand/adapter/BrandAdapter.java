/*
 * Feeds a pinned-section list with Brand rows, where each row's itemType decides whether it draws
 * as a header showing only its pinyin label or as a brand row with name, label, optional icon and
 * a selection background. getItemViewType, isEnabled and isItemViewTypePinned all read itemType
 * through getBrand, so header rows stay pinned and can't be tapped while content rows can.
 * positionOfSection scans the same list to map an index letter to its first row. setBrandList
 * swaps the whole list and asks the list to redraw.
 */
package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
	/**
	 * May be null, in which case getCount reports 0 rows.
	 */
	private List<Brand> brandList;
	private final Object lock = new Object();
	private Context context;
	public BrandAdapter(List<Brand> brandList, Context context) {
		super();
		this.brandList = brandList;
		this.context = context;
	}
	
	/**
	 * Stores the caller's list reference, so later edits to that list show up on the next redraw.
	 */
	public void setBrandList(List<Brand> brandList){
		synchronized (lock) {
			this.brandList = brandList;
			notifyDataSetChanged();
		}
	}
	
	public List<Brand> getBrandList(){
		return brandList;
	}

	@Override
	public int getCount() {
		return brandList == null ? 0 : brandList.size();
	}

	@Override
	public Object getItem(int i) {
		return getBrand(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so ids shift whenever the list is replaced.
		return i;
	}
	
	/**
	 * Any failure of the lookup, such as a null list or an out-of-range index, is caught and
	 * answered with a placeholder brand (id "0", pinyin "--", empty image), so the view-type and
	 * enabled checks still get a Brand.
	 */
	public Brand getBrand(int i){
		try {
			return brandList.get(i);
		} catch (Exception e) {
			e.printStackTrace();
			Brand b = new Brand();
			b.setBrandename("--");
			b.setBrandid("0");
			b.setBrandimg("");
			b.setBrandname("不限品牌");
			return b;
		}
		
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// A null view means nothing can be recycled, so the row is inflated and its holder
		// attached as the tag; otherwise the cached holder is reused.
		if(view == null){
			view = View.inflate(context, R.layout.common_item_listview_pinpai_filter, null);
			holder = new ViewHolder();
			holder.bindViews(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		
		Brand brand = brandList.get(i);
		switch (brand.itemType) {
			case Brand.TITLE:
				holder.itemLayout.setVisibility(View.GONE);
				holder.titleLayout.setVisibility(View.VISIBLE);
				// Header rows are disabled so tapping a section label does nothing.
				holder.titleLayout.setClickable(false);
				holder.titleLayout.setEnabled(false);
				holder.pinYinView.setText(brand.getBrandename());
				holder.dividerView.setVisibility(View.VISIBLE);
				break;
			case Brand.CONTENT:
				// Both branches set every visibility explicitly because a recycled view may last
				// have drawn the other row type.
				holder.dividerView.setVisibility(View.GONE);
				holder.itemLayout.setVisibility(View.VISIBLE);
				holder.titleLayout.setVisibility(View.GONE);
				
				holder.nameView.setText(brand.getBrandname());
				holder.pinYinView.setText(brand.getBrandename());
				
				// Only a select state of exactly "1" gets the highlight; any other value,
				// including null, resets to white.
				if("1".equals(brand.getSelectState())){
					holder.itemLayout.setBackgroundColor(Color.parseColor("#08f85d00"));
				}else{
					holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
				}
				
				// A null or empty image hides the icon so a recycled row does not keep another
				// brand's logo.
				if(!TextUtils.isEmpty(brand.getBrandimg())){
					holder.iconView.setVisibility(View.VISIBLE);
					ImageLoader.loadImage(holder.iconView, brand.getBrandimg());
				}else{
					holder.iconView.setVisibility(View.GONE);
				}
				break;
		}
		
		return view;
	}
	
	/**
	 * Returns the index of the first row whose pinyin label equals letter. A miss returns -1 for "热"
	 * and -10 for anything else. letter must not be null when nothing matches.
	 */
	public int positionOfSection(String letter){
		// The first match wins, checking header and content rows alike; for rows [header "A",
		// A-brand, header "B"] and letter "B" the result is 2.
		for(int i=0; i<getCount(); i++){
			if(brandList.get(i).getBrandename().equals(letter)){
				return i; 
			}
		}
		
		if(letter.equals("热"))return -1;
		
		return -10;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == Brand.TITLE;
	}

	@Override
	public int getItemViewType(int position) {
		// Goes through getBrand, so a bad position yields the placeholder's type instead of
		// throwing.
		return getBrand(position).itemType;
	}

	@Override
	public boolean isEnabled(int position) {
		return getBrand(position).itemType == Brand.CONTENT;
	}
	
	/**
	 * Caches the row's child views once per inflated view so findViewById runs only on creation.
	 */
	public static class ViewHolder{
		TextView pinYinView;
        ImageView iconView;
        TextView nameView;
        ViewGroup titleLayout;
        ViewGroup itemLayout;
        View dividerView;
        private void bindViews(View view){
        	titleLayout =  (ViewGroup) view.findViewById(R.id.vgItemTitle);
            itemLayout = (ViewGroup) view.findViewById(R.id.vgItemLayout);
            pinYinView = (TextView) view.findViewById(R.id.tvPinYin);
            iconView = (ImageView) view.findViewById(R.id.ivBrandIcom);
            nameView = (TextView) view.findViewById(R.id.tvBrandName);
            dividerView = view.findViewById(R.id.v1);
        }
        
	}
	
	
	
}
