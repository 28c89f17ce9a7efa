/*
 * Grid adapter that shows each CategoryBean's icon and name and highlights one selected position
 * with the checked background and the color_f85d00 text colour. setSelectedIndex stores the
 * position and redraws the grid. getView reuses recycled rows through a ViewHolder stored in the
 * view's tag.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.List;

public class AdvancedCategoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<CategoryBean> categories;
	/**
	 * Defaults to 0, so the first item is highlighted until setSelectedIndex is called. A position
	 * outside the list highlights nothing.
	 */
	private int selectedIndex;

	@Override
	public Object getItem(int position) {
		return getCategory(position);
	}

	/**
	 * notifyDataSetChanged rebinds all visible rows, so the old highlight is cleared and the new
	 * one is drawn.
	 */
	public void setSelectedIndex(int position){
		selectedIndex = position;
		notifyDataSetChanged();
	}

	public AdvancedCategoryAdapter(Context context, List<CategoryBean> categories) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never asked for a row.
		return categories == null ? 0 : categories.size();
	}

	/**
	 * The position must be below getCount.
	 */
	public CategoryBean getCategory(int position) {
		return categories.get(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view. Its child views are looked up
		// once and kept in the tag for later reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview_advance_carmodel, parent, false);
			holder = new ViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.llMain);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item);
			holder.icon = (ImageView) convertView.findViewById(R.id.image_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CategoryBean category = categories.get(position);
		holder.icon.setImageResource(category.iconID);
		holder.title.setText(category.name);
		// Both branches set the background and the text colour, so a recycled row never keeps the
		// previous item's highlight.
		if (position == selectedIndex) {
			ViewCompat.setBackground(holder.container, context.getResources().getDrawable(R.drawable.bg_category_radiobutton_checked));
			holder.title.setTextColor(context.getResources().getColor(R.color.color_f85d00));
		} else {
			ViewCompat.setBackground(holder.container, context.getResources().getDrawable(R.drawable.bg_category_radiobutton_default));
			holder.title.setTextColor(context.getResources().getColor(R.color.color_585858));
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	private final class ViewHolder {
		RelativeLayout container;
		TextView title;
		ImageView icon;
	}
}
