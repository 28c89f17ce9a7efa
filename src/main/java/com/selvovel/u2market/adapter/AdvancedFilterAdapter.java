/*
 * Grid adapter for car filter options that shows an optional icon and a name per CarFilterBean and
 * highlights one selected position. setSelectedIndex stores the position and redraws the grid.
 * getView reuses recycled rows through a ViewHolder kept in the view tag and resets every styled
 * property on each bind.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.u2market.R;
import com.selvovel.xplan.commonbeans.car.CarFilterBean;

import java.util.List;

public class AdvancedFilterAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<CarFilterBean> filters;
	/**
	 * Defaults to 0, so the first filter is highlighted until setSelectedIndex is called. An index
	 * outside the list highlights nothing.
	 */
	private int selectedIndex;

	@Override
	public Object getItem(int position) {
		return getFilter(position);
	}

	public AdvancedFilterAdapter(Context context, List<CarFilterBean> filters) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.filters = filters;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return filters == null ? 0 : filters.size();
	}

	/**
	 * The position must be below getCount.
	 */
	public CarFilterBean getFilter(int position) {
		return filters.get(position);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Child views are looked up once per inflated row and cached in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_gridview_advance_carcolor, parent, false);
			holder = new ViewHolder();
			holder.container = (LinearLayout) convertView.findViewById(R.id.llItem);
			holder.icon = (ImageView) convertView.findViewById(R.id.ivItem);
			holder.title = (TextView) convertView.findViewById(R.id.tvItem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CarFilterBean filter = filters.get(position);
		// An icon id of 0 means no icon. The image is set to GONE so it takes no space, and it is
		// made visible again when a recycled row gets a filter that has an icon.
		if (filter.getIconResId() != 0) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(filter.getIconResId());
		} else {
			holder.icon.setVisibility(View.GONE);
		}
		// A null or empty name clears the text explicitly, so a recycled row doesn't show the
		// previous filter's name.
		if (!TextUtils.isEmpty(filter.getName())) {
			holder.title.setText(filter.getName());
		} else {
			holder.title.setText("");
		}
		// Background and text colour are set in both branches, so no stale highlight survives
		// recycling.
		if (position == selectedIndex) {
			ViewCompat.setBackground(holder.container, context.getResources().getDrawable(R.drawable.bg_category_radiobutton_checked));
			holder.title.setTextColor(context.getResources().getColor(R.color.color_f85d00));
		} else {
			ViewCompat.setBackground(holder.container, context.getResources().getDrawable(R.drawable.bg_category_radiobutton_default));
			holder.title.setTextColor(context.getResources().getColor(R.color.color_585858));
		}
		return convertView;
	}

	/**
	 * Triggers a full rebind so only the new position is drawn as checked.
	 */
	public void setSelectedIndex(int position) {
		selectedIndex = position;
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private final class ViewHolder {
		LinearLayout container;
		TextView title;
		ImageView icon;
	}
}
