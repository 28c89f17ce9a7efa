/*
 * Shows hot brands as icon-plus-name rows and reports taps to the hosting Context when it
 * implements OnBrandHotItemClickListener. setBrands replaces the list under a private lock and
 * then redraws. getView rebinds the recycled holder's views from the current list on every call.
 */
package com.selvovel.xplan.listcomponent.brand.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.supportlib.image.ImageLoader;
import com.selvovel.supportlib.image.ImageOptions;
import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.List;

/**
 * 热门品牌adapter
 *
 */
public class BrandHotAdapter extends BaseAdapter {

	private Object lock = new Object();
	private List<BrandBean> brands;
	private Context context;


	@Override
	public Object getItem(int position) {
		return getBrand(position);
	}

	public BrandHotAdapter(List<BrandBean> brands, Context context) {

		super();
		this.brands = brands;
		this.context = context;
	}

	public void setBrands(List<BrandBean> brands) {
		synchronized (lock) {
			this.brands = brands;
			notifyDataSetChanged();
		}
		
	}

	@Override
	public int getCount() {
		return brands == null ? 0 : brands.size();
	}

	/**
	 * 返回当前品牌对象
	 */
	public BrandBean getBrand(int position) {
		// There is no fallback here: a null list or an out-of-range position throws.
		return brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, final View convertView, ViewGroup parent) {

		View view = convertView;
		final ViewHolder holder;

		if (convertView == null) {

			view = View.inflate(context, R.layout.list_brand_activity_hot_item, null);

			holder = new ViewHolder();
			holder.bindViews(view);
			view.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// With a null list, the inflated or recycled view is returned without any data bound.
		if (brands != null) {
			final BrandBean bean = brands.get(position);
			holder.icon.setVisibility(View.VISIBLE);
			// No placeholder or failure image is set, and the icon is always made visible, even
			// when the image URL is empty.
			final ImageOptions options = new ImageOptions.Builder(holder.icon, bean.getBrandimg())
					.build();
			ImageLoader.getInstance().display(options);
			holder.nameView.setText(bean.getBrandname());
			// A new listener is attached on each bind, replacing the one left from the row's
			// previous position. The bean is fetched again at click time from the current list, so
			// if setBrands ran after binding, the reported brand comes from the new list at the
			// same position.
			holder.rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(context instanceof OnBrandHotItemClickListener)
						((OnBrandHotItemClickListener) context).onBrandHotItemClick(position, getBrand(position));
				}
			});
		}
		
		return view;
	}

	public interface OnBrandHotItemClickListener {
		void onBrandHotItemClick(int position, BrandBean brand);
	}

	static class ViewHolder {

		ImageView icon;
		TextView nameView;
		ViewGroup rootLayout;

		public void bindViews(View parent) {

			icon = (ImageView) parent.findViewById(R.id.hot_brand_icon);
			nameView = (TextView) parent.findViewById(R.id.hot_brand_name);
			rootLayout = (ViewGroup) parent.findViewById(R.id.relLayRoot);
		}

	}
}
