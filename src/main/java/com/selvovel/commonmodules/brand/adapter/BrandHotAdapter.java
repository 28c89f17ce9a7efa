/*
 * Fills a grid with brand cells, each showing the brand's icon and name. A tap on a cell looks the
 * brand up again by position and hands it to the adapter's Context, but only if that Context
 * implements OnBrandHostItemClickListener; there is no separate listener setter. setBrandList
 * replaces the data and triggers a redraw.
 */
package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.global.ImageLoader;

import java.util.List;

/**
 * 品牌选择gridView的适配器
 *
 */
public class BrandHotAdapter extends BaseAdapter {
	/**
	 * May be null; getCount then returns 0 and getView skips binding.
	 */
	private List<Brand> brandList;
	private Object lock = new Object();
	private Context context;
	public BrandHotAdapter(List<Brand> brandList, Context context) {
		super();
		this.brandList = brandList;
		this.context = context;
	}
	
	public void setBrandList(List<Brand> brandList){
		synchronized (lock) {
			this.brandList = brandList;
			notifyDataSetChanged();
		}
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
		return i;
	}
	
	/**
	 * Unlike the list adapter's version, there is no fallback here, so a bad index or null list
	 * throws.
	 */
	public Brand getBrand(int i){
		return brandList.get(i);
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// Icon, name and click listener are bound on every call, so a recycled view shows and
		// returns the brand of its new position.
		if(view == null){
			// Inflated without a parent; the holder is stored as the view tag for reuse.
			view = View.inflate(context, R.layout.common_item_gridview_pinpai_filter, null);
			holder = new ViewHolder();
			holder.bindViews(view);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		// With a null list the recycled view is returned as it was, without new content or
		// listener.
		if(brandList != null){
			Brand brand = brandList.get(position);
			// The icon is always shown here, whatever the image value is.
			holder.iconView.setVisibility(View.VISIBLE);
			ImageLoader.loadImage(holder.iconView, brand.getBrandimg());
			
			String img_url = "file:///android_asset/img/brand/b_" + brand.getBrandid() + ".png";
			holder.nameView.setText(brand.getBrandname());
			// The listener captures the position passed to this call.
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// If the Context does not implement the interface, taps are silently ignored.
					if(context instanceof OnBrandHostItemClickListener){
						((OnBrandHostItemClickListener)context).onBrandHostItemClick(getBrand(position));
					}
				}
			});
		}
		
		
		return view;
	}
	
	/**
	 * Implemented by the hosting Context to receive the brand of a tapped cell.
	 */
	public interface OnBrandHostItemClickListener{
		public void onBrandHostItemClick(Brand brand);
	}
	
	/**
	 * Holds the cell's icon, name and root layout; the root is where the click listener is
	 * attached.
	 */
	static class ViewHolder{
        ImageView iconView;
        TextView nameView;
        ViewGroup rootLayout;
        public void bindViews(View view){
            iconView = (ImageView) view.findViewById(R.id.hot_brand_icon);
            nameView = (TextView) view.findViewById(R.id.hot_brand_name);
            rootLayout = (ViewGroup) view.findViewById(R.id.relLayRoot); 
        }
        
        
	}
	
	
	
}
