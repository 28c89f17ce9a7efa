/*
 * Feeds a pinned-section list of car brands in which each row is either a letter title or a brand
 * entry, chosen by the bean's itemType. Title rows are pinned and disabled, and only content rows
 * are enabled. getView caches a ViewHolder on each recycled row and switches which of the two
 * layouts is visible. The type, enabled and pinned queries all read itemType through getBrand.
 * findPosition maps an index letter to the first row whose English-name field matches it.
 */
package com.selvovel.xplan.listcomponent.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

public class BrandAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
	
	private List<BrandBean> brands;
	private Context context;

	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}

	public BrandAdapter(List<BrandBean> brands, Context context) {
		super();
		this.brands = brands;
		this.context = context;
	}
	
	public void setBrands (List<BrandBean> brands) {
		this.brands = brands;
		notifyDataSetChanged();
	}
	
	public List<BrandBean> getBrands(){
		return brands;
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	/**
	 * 返回当前品牌对象, 异常返回 不限品牌
	 */
	public BrandBean getBrand (int position) {
		// Any exception here, such as a null list or an index outside 0..size-1, is caught.
		// Instead of throwing, the method returns a newly built fallback bean with id "0" and name
		// "不限品牌".
		try {
			return brands.get(position);
		} catch (Exception e) {
			e.printStackTrace();
			final BrandBean bean = new BrandBean();
			bean.setBrandename("--");
			bean.setBrandid("0");
			bean.setBrandimg("");
			bean.setBrandname("不限品牌");
			return bean;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		if (convertView == null) {
			
			convertView = View.inflate(context, R.layout.list_brand_activity_listview_item, null);
			
			holder = new ViewHolder();
			holder.bindViews(convertView);
			convertView.setTag(holder);
			
		} else {
			
			holder = (ViewHolder) convertView.getTag();
		}
		
		// This reads the list directly rather than through getBrand, so the fallback bean does not
		// apply here. Each branch sets the visibility of both layouts and the divider, because a
		// recycled view may still show the other row kind.
		BrandBean bean = brands.get(position);
		if (bean.itemType == BrandBean.TITLE) {
			holder.itemLayout.setVisibility(View.GONE);
			holder.titleLayout.setVisibility(View.VISIBLE);
			holder.titleLayout.setClickable(false);
			holder.titleLayout.setEnabled(false);			
			
			holder.pinYinView.setText(bean.getBrandename());
			holder.divider.setVisibility(View.VISIBLE);
			
		} else if (bean.itemType == BrandBean.CONTENT) {
			holder.divider.setVisibility(View.GONE);

			holder.itemLayout.setVisibility(View.VISIBLE);
			holder.titleLayout.setVisibility(View.GONE);
			
			holder.brandName.setText(bean.getBrandname());
			holder.pinYinView.setText(bean.getBrandename());
			//选中时更换背景
			if ("1".equals(bean.getSelectState())) {
				// Select state "1" marks the chosen brand. The else branch restores white so a
				// recycled row does not keep an old highlight.
				holder.itemLayout.setBackgroundColor(Color.parseColor("#08f85d00"));
			}else {
				holder.itemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
			// A null or empty image URL hides the icon. Otherwise the icon is made visible again
			// and loaded with the same drawable as both placeholder and failure image.
			if (TextUtils.isEmpty(bean.getBrandimg())) {
				holder.brandIcon.setVisibility(View.GONE);
			} else {
				holder.brandIcon.setVisibility(View.VISIBLE);
				ImageOptions options = new ImageOptions.Builder(holder.brandIcon, bean.getBrandimg())
						.setPlaceholder(R.drawable.list_item_image_place_holder).setFailureImage(R.drawable.list_item_image_place_holder)
						.build();
				ImageLoader.getInstance().display(options);
			}
		}
		return convertView;
	}

	/**
	 * 根据字母, 找到所在位置
	 * 找不到时, 热 返回 -1, 其他返回 -10
	 */
	public int findPosition(String brandEname){
		// This is a linear scan from the top, so the first match wins. For example, with rows 0..2
		// having English names "A", "A", "B", findPosition("B") returns 2.
		for( int i =0; i< getCount(); i++){
			if(brands.get(i).getBrandename().equals(brandEname)){
				return i;
			}
		}
		// Both results are negative, so neither can be mistaken for a real row index.
		if(brandEname.equals("热"))
			return -1;
		else 
		    return -10;
	}
	
	public static class ViewHolder{

		ViewGroup titleLayout;
		ViewGroup itemLayout;
		TextView pinYinView;
		ImageView brandIcon;
		TextView  brandName;
		View	  divider;
		
		private void bindViews(View view){
			titleLayout = (ViewGroup) view.findViewById(R.id.vgItemTitle);
			itemLayout = (ViewGroup) view.findViewById(R.id.vgItemLayout);
			pinYinView = (TextView) view.findViewById(R.id.tvPinYin);
			brandIcon = (ImageView) view.findViewById(R.id.ivBrandIcom);
			brandName = (TextView) view.findViewById(R.id.tvBrandName);
			divider = view.findViewById(R.id.v1);
		}
	}

	/**
	 * Because this goes through getBrand, an out-of-range position yields the fallback bean's type
	 * instead of an exception.
	 */
	@Override
    public int getItemViewType(int position) {
	    return getBrand(position).itemType;
    }

	@Override
	public boolean isEnabled(int position) {
		return getBrand(position).itemType == BrandBean.CONTENT;
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == BrandBean.TITLE;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
