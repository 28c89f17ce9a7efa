/*
 * Shows one vehicle model name per row in a single TextView. The model's item type sets how the
 * row looks: type 1 gets a grey background and is made non-clickable, while type 2 gets the list
 * selector background. The list starts empty and is replaced whole through setModels, which
 * triggers a redraw.
 */
package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class VechileModelAdapter extends BaseAdapter {

	/**
	 * Starts empty so getCount is 0 before setModels; passing null to setModels also gives 0.
	 */
	private List<ModelBean> models = new ArrayList<ModelBean>();
	private Context context;

	public VechileModelAdapter(Context context) {
		this.context = context;
	}

	public void setModels(List<ModelBean> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return models == null ? 0 : models.size();
	}

	@Override
	public Object getItem(int i) {
		return getModel(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public ModelBean getModel(int i) {
		return models.get(i);
	}

	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		// The model is fetched before any view work, so an out-of-range position throws here.
		ModelBean model = models.get(i);
		ViewHolder holder = null;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.common_item_vechile_model, null);
			holder = new ViewHolder();
			holder.modelView = (TextView) view.findViewById(R.id.tvModel);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Types other than 1 and 2 change neither background nor clickability, so a recycled row
		// keeps the settings of the row it last showed.
		if(model.getItemType() == 1){
			//不可点击
			holder.modelView.setBackgroundColor(context.getResources().getColor(R.color.gray));
			holder.modelView.setClickable(false);
		}else if(model.getItemType() == 2){
			ImageUtils.setBackgroundRes(holder.modelView, R.drawable.bg_item_listview_selector);
		}

		holder.modelView.setText(model.getModelname());
		
		
		return view;
	}

	/**
	 * Caches the single model TextView so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView modelView;
	}
}
