/*
 * Binds Pic_list items into grid cells by loading each item's small picture into the ivItemPic
 * ImageView through ImageLoader. The list, context and item layout are handed to the EAdapter
 * base, and bindView is the per-item hook it overrides.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selvovel.commonmodules.base.EAdapter;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;

import java.util.ArrayList;

public class PicGridViewAdapter extends EAdapter<Pic_list> {
	private ArrayList<Pic_list> picList;

	private Context hostContext;

	public PicGridViewAdapter(ArrayList<Pic_list> picList, Context context, int layoutResId) {
		super(picList, context, layoutResId);
		// Holds the same list reference that was passed to super.
		this.picList = picList;
		this.hostContext = context;
	}

	@Override
	public void bindView(EViewHolder eViewHolder, Pic_list picList, int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) eViewHolder.findView(R.id.ivItemPic);
		String pic_src = picList.getPic_src_small();
		// When the small picture address is empty nothing is loaded, and the ImageView is left as
		// it was.
		if (!TextUtils.isEmpty(pic_src)) {
			ImageLoader.showImageDefault(imageView,pic_src);
		}
	}


}
