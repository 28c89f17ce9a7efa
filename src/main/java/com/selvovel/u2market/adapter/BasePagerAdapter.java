/*
 * Pager adapter over a list of strings that tracks which page is primary. When the page changes,
 * it resets the zoom of the gallery pager's touch image and notifies an OnItemChangeListener once.
 * Pages are removed as Views and matched by identity, so each page's object must be its View.
 * saveState and restoreState keep nothing.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.selvovel.u2market.view.GalleryViewPager;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
	protected final List<String> items;
	protected final Context context;
	/**
	 * Starts at -1, so the first setPrimaryItem call for any page counts as a change and notifies
	 * the listener.
	 */
	protected int currentPosition = -1;
	protected OnItemChangeListener listener;
	protected boolean showProgress = true;

	public BasePagerAdapter(Context context, List<String> items) {
		this.items = items;
		this.context = context;
	}

	public BasePagerAdapter(Context context, List<String> items, boolean showProgress) {
		this.items = items;
		this.context = context;
		this.showProgress = showProgress;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		// ViewPager calls setPrimaryItem repeatedly for the same page, so this guard makes the
		// reset and the listener run only when the position actually changes.
		if (currentPosition == position) {
			return;
		}
		// The container must be a GalleryViewPager, otherwise the cast throws ClassCastException.
		GalleryViewPager galleryContainer = (GalleryViewPager) container;
		// Resets the zoom of whichever touch image the pager currently holds, so a newly shown
		// page does not keep a zoom level.
		if (galleryContainer.touchImageView != null) {
			galleryContainer.touchImageView.resetScale();
		}
		currentPosition = position;
		if (listener != null) {
			listener.onItemChanged(currentPosition);
		}
	}

	@Override
	public void startUpdate(ViewGroup container) {}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {}

	@Override
	public int getCount() {
		// The list must not be null.
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity check, which holds because destroyItem treats each page object as the View
		// itself.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {}

	@Override
	public Parcelable saveState() {
		return null;
	}

	public void setOnItemChangeListener(OnItemChangeListener listener) {
		this.listener = listener;
	}

	public interface OnItemChangeListener {
		public void onItemChanged(int currentPosition);
	}
}
