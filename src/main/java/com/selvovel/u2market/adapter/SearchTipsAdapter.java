/*
 * Lists search suggestions as text rows. displayType decides whether a row shows the SearchTip's
 * keyword or its title. Rows reuse convertView, with a ViewHolder caching the two TextViews.
 * setTips and clearTips change the data and refresh the list.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.SearchTip;

import java.util.List;

public class SearchTipsAdapter extends BaseAdapter {

	private List<SearchTip> tips;
	private Context context;

	// 0 取关键词和总数；1 取关键词；2 取标题
	private int displayType;

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setTips(List<SearchTip> tips) {
		this.tips = tips;
		notifyDataSetChanged();
	}

	public SearchTipsAdapter(List<SearchTip> tips, Context context) {

		this.tips = tips;
		this.context = context;

	}

	@Override
	public int getCount() {
		// A null tips list yields zero rows, so getView and getTip are not reached in that state.
		return tips == null ? 0 : tips.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getTip(position);
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	public SearchTip getTip(int position) {
		return tips.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The first time a row is built its TextViews are looked up once and stored in the tag, so
		// later reuse avoids findViewById.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.item_listview_search_texts, null);
			vh = new ViewHolder();
			vh.bindViews(convertView);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		SearchTip st = tips.get(position);
		// Every case hides the total, so type 0 sets the total's text without showing it. Any
		// other displayType leaves a recycled row's old keyword text in place.
		switch (displayType) {
		case 0:
			vh.keyword.setText(st.getKeyword());
			vh.total.setText(st.getTotal());
			vh.total.setVisibility(View.GONE);
			break;
		case 1:
			vh.keyword.setText(st.getKeyword());
			vh.total.setVisibility(View.GONE);
			break;
		case 2:
			vh.keyword.setText(st.getTitle());
			vh.total.setVisibility(View.GONE);
			break;

		}

		return convertView;
	}

	public void clearTips() {
		if (tips != null) {
			// Empties the list object in place, so a list shared with the caller through the
			// constructor or setTips is emptied too.
			tips.clear();
			notifyDataSetChanged();
		}
	}

	/**
	 * Caches the keyword and total TextViews of one row layout.
	 */
	static class ViewHolder {
		TextView keyword;
		TextView total;

		private void bindViews(View view) {
			keyword = (TextView) view.findViewById(R.id.tvText);
			total = (TextView) view.findViewById(R.id.tvTotal);
		}
	}
}
