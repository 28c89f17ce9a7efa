/*
 * Binds Serie rows into a pinned-section list on top of EAdapter, which owns the items and calls
 * bindView for each row with its view holder. Each row shows either a header layout or a content
 * layout by item type; headers are pinned and only TYPE_CONTENT rows are enabled. A series picture
 * is shown only when at least one series in the whole list has a head picture, and the counter
 * depends on hideCounter and on the series having a counter value. setHideCounter takes effect at
 * the next bind.
 */
package com.selvovel.commonmodules.brand.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.global.ImageLoader;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;

import java.util.ArrayList;

/**
 * 车系分类筛选adpter
 *
 */
public class SerieFilterAdapter extends EAdapter implements PinnedSectionListView.PinnedSectionListAdapter{
	private Context context;
	private String keyword;
	/**
	 * Defaults to false, so counters are shown whenever a series has a non-empty counter.
	 */
	private boolean hideCounter;
	
	public SerieFilterAdapter(ArrayList arrayList, Context context, int layoutId) {
		super(arrayList, context, layoutId);
		this.context = context;
	}
	
	public void setKeyword(String keyword){
		this.keyword = keyword;
	}

	/**
	 * Returns true for a null or empty list or when every head_pic is null; for head pictures
	 * [null, "x"] it returns false at index 1. It runs once per bound row, so each bind scans the
	 * whole list.
	 */
	private boolean hasNoHeadPic() {
		if(items != null){
			for(int i=0; i<items.size(); i++){
				Serie s = (Serie) items.get(i);
				if(s.getHead_pic() != null){
					return false;
				}
			}
		}
		return true;
	}

	@Override
 	public void bindView(EViewHolder holder, Object data, int position,
 			View convertView, ViewGroup parent) {
 		bindSerie(holder, (Serie)data, position, convertView, parent);
 	}
 	
 	public void bindSerie(EViewHolder holder, Serie item, int position, View convertView, ViewGroup parent){
 		ViewGroup vgItemTitle = (ViewGroup) holder.findView(R.id.vgItemTitle);
		ViewGroup vgItemLayout = (ViewGroup) holder.findView(R.id.vgItemLayout);
		TextView tvPinyin = (TextView) holder.findView(R.id.tvPinYin);
		TextView tvSerieName = (TextView) holder.findView(R.id.tvSerieName);
		ImageView ivBrandIcom = (ImageView) holder.findView(R.id.ivSeriePic);
		TextView tvCounter = (TextView) holder.findView(R.id.tvSerieCounter);
		View v1 = holder.findView(R.id.v1);
		
		if(hideCounter){//如果不显示counter
			tvCounter.setVisibility(View.GONE);
		}else{//需要显示counter时，必须要等series数据拿到后显示，否则应该隐藏
			if(!TextUtils.isEmpty(item.getCounter())){
				tvCounter.setVisibility(View.VISIBLE);
				tvCounter.setText(item.getCounter());
			}else{
				tvCounter.setVisibility(View.GONE);
			}
		}
		
		
		
		// The header label reuses the series name, so a header row's text comes from its
		// seriename.
		tvPinyin.setText(item.getSeriename());
		// Pictures appear when any series in the list has one, so a row whose own head_pic is null
		// still shows the icon, loaded with the loading drawable as default; the fallback-name row
		// is always left without an icon.
		if(!hasNoHeadPic() && !"不限车系".equals(item.getSeriename())){
			//设置默认图片
			ivBrandIcom.setVisibility(View.VISIBLE);
			Drawable defauldDrawable = CommonGlobal.appContext.getResources().getDrawable(R.drawable.icon_car_serier_loading);
			ImageLoader.loadImageWithDrawable(ivBrandIcom, item.getHead_pic(), defauldDrawable);
		}else{
			
			ivBrandIcom.setVisibility(View.GONE);
		}
		
		tvSerieName.setText(item.getSeriename());
		
		// A select state of "1" highlights the row; anything else, including null, sets white so
		// recycled rows are reset.
		if("1".equals(item.getSelectState())){
			vgItemLayout.setBackgroundColor(Color.parseColor("#08f85d00"));
		}else{
			vgItemLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
		}
		
		switch (item.getItemType()) {
		case Serie.TYPE_TITLE:
			vgItemTitle.setVisibility(View.VISIBLE);
			vgItemLayout.setVisibility(View.GONE);
			v1.setVisibility(View.VISIBLE);
			break;
		// Every type other than TYPE_TITLE draws as a content row.
		default:
			vgItemTitle.setVisibility(View.GONE);
			vgItemLayout.setVisibility(View.VISIBLE);
			v1.setVisibility(View.GONE);
			break;
		}
 	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return Serie.TYPE_TITLE == viewType;
	}

	@Override
	public int getItemViewType(int position) {
		return getSerie(position).getItemType();
	}

	@Override
	public boolean isEnabled(int position) {
		// Reads the itemType field directly while getItemViewType uses the getter; both come from
		// the same Serie.
		return getSerie(position).itemType == Serie.TYPE_CONTENT;
	}

	public Serie getSerie(int position) {
		// Casts each item, so the list passed in must contain only Serie objects.
		return (Serie)items.get(position);
	}

	@Override
	public Object getItem(int i) {
		return getSerie(i);
	}


	public void setHideCounter(boolean hideCounter){
		this.hideCounter = hideCounter;
	}

}
