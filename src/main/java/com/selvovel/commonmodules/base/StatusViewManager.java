/*
 * Adds a loading view and a no-network view to a parent, hidden at first, and switches between
 * them while starting or stopping the loading image's animation. When given an AbsListView or
 * MyScrollView, it also inflates a back-to-top button into the parent, wires it to scroll to the
 * top, and shows it only once the content has scrolled far enough and suppressTopButton is false.
 * Setting the AbsListView's OnScrollListener here replaces any listener the caller set earlier.
 */
package com.selvovel.commonmodules.base;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.view.MyScrollView;

/**
 * loading/noNetwork View Manager
 */
public class StatusViewManager {


	private android.view.LayoutInflater inflater;

	private View noNetworkView;

	private View loadingView;

	/**
	 * Exactly one of frameAnimation and rotateAnimator is set by initAnimation, chosen by the
	 * image background's type.
	 */
	private AnimationDrawable frameAnimation;

	private ObjectAnimator rotateAnimator=null;

	private ImageView loadingImage=null;

	private Button topButton;

	/**
	 * bottomMargin->the bottomMargin px for the back-to-top button
     */
	public StatusViewManager(int bottomMargin,View listView, ViewGroup parent, LayoutInflater inflater) {
		this.inflater = inflater;
		// Inflated without a root, so the layouts' own root layout params are not applied; addView
		// gives them the parent's defaults.
		this.loadingView = inflater.inflate(R.layout.common_status_loading, null);
		this.noNetworkView = inflater.inflate(R.layout.common_status_no_network, null);
		if (listView != null) {
			if (listView instanceof AbsListView) {
				final AbsListView listView2 = (AbsListView) listView;
				this.inflater.inflate(R.layout.common_include_list_top_button, parent);
				// The inflate call attaches the button to parent, so it is looked up there.
				topButton = (Button) parent.findViewById(R.id.btTop);
				topButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listView2.setSelection(0);
					}
				});
				// -1 keeps the layout's bottom margin; other values require parent to give
				// FrameLayout.LayoutParams, or the cast throws.
				if(-1!=bottomMargin){
					FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) topButton.getLayoutParams();
					lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,bottomMargin);
				}
				listView2.setOnScrollListener(new AbsListView.OnScrollListener() {

					int maxVisible;

					@Override
					public void onScrollStateChanged(AbsListView view, int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						// maxVisible is the largest visible count seen; the button appears once
						// the first visible item passes it, e.g. with up to 8 rows visible it
						// shows from item 9.
						if (maxVisible < visibleItemCount) {
							maxVisible = visibleItemCount;
						}
						if (firstVisibleItem > maxVisible && !suppressTopButton) {
							topButton.setVisibility(View.VISIBLE);
						}else{
							topButton.setVisibility(View.GONE);
						}
					}
				});
			} else if (listView instanceof MyScrollView) {
				final MyScrollView myScrollView = (MyScrollView) listView;
				this.inflater.inflate(R.layout.common_include_list_top_button, parent);
				topButton = (Button) parent.findViewById(R.id.btTop);
				topButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						myScrollView.scrollTo(0, 0);
					}
				});
				if(-1!=bottomMargin){
					FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) topButton.getLayoutParams();
					lp.setMargins(lp.leftMargin,lp.topMargin,lp.rightMargin,bottomMargin);
				}
				myScrollView.setMyScrollViewListener(new MyScrollView.MyScrollViewListener() {
					@Override
					public void onScrollChanged(ScrollView scrollView, int x, int y, int oldl, int oldt) {
						// Shown past 1000 px of vertical scroll.
						if (y > 1000 && !suppressTopButton) {
							topButton.setVisibility(View.VISIBLE);
						}else{
							topButton.setVisibility(View.GONE);
						}
					}
				});
			}
		}
		// loadingView is added last, so it draws above noNetworkView.
		parent.addView(noNetworkView);
		parent.addView(loadingView);
		this.hideView(loadingView);
		this.hideView(noNetworkView);
		initAnimation();
	}

	public StatusViewManager(View listView, ViewGroup parent, LayoutInflater inflater) {
		this(-1,listView,parent,inflater);
	}

	public StatusViewManager(ViewGroup parent, LayoutInflater inflater) {
		this(-1,null, parent, inflater);
	}

	public void showLoading() {
		this.hideView(this.noNetworkView);
		this.showView(this.loadingView);
		if(null!=frameAnimation){
			frameAnimation.start();
		}else{
			rotateAnimator.start();
		}
	}

	public void showLoadingOverlay() {
		this.hideView(this.noNetworkView);
        // Color 0 is transparent, so the content under the loading view stays visible, whereas
        // showView uses -1, opaque white.
        this.showViewWithColor(this.loadingView, 0);
		if(null!=frameAnimation){
			frameAnimation.start();
		}else{
			rotateAnimator.start();
		}
    }

	public void hideAll() {
		if(null!=frameAnimation){
			frameAnimation.stop();
		}else{
			// end() jumps the rotation to its final value and stops it.
			rotateAnimator.end();
		}
		this.hideView(this.loadingView);
		this.hideView(this.noNetworkView);

	}

	private void showNoNetworkView() {
		if(null!=frameAnimation){
			frameAnimation.stop();
		}else{
			rotateAnimator.end();
		}
		this.hideView(this.loadingView);
		this.showView(this.noNetworkView);
	}

	public void showNoNetworkWithRetry(View.OnClickListener listener) {
		this.showNoNetworkView();
        // The whole no-network view becomes the retry target.
        this.noNetworkView.setOnClickListener(listener);
	}

	private void hideView(View view) {
		if (view != null) {
			view.setVisibility(View.GONE);
		}
	}

	private void showView(View view) {
        this.showViewWithColor(view, -1);
	}

    private void showViewWithColor(View view, int colorResId) {
        if (view != null) {
            view.setBackgroundColor(colorResId);
            view.setVisibility(View.VISIBLE);
        }
    }

	private boolean suppressTopButton = true;

    public View getLoadingView() {
        return loadingView;
    }

	private void initAnimation() {
		View.OnTouchListener l = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps taps from reaching views under the loading view.
				return true;
			}
		};
		loadingView.setOnTouchListener(l);
		// The loading layout must contain ivAnim_u2, or getBackground throws.
		loadingImage= (ImageView) loadingView.findViewById(R.id.ivAnim_u2);
		Drawable d=loadingImage.getBackground();
		if(d instanceof AnimationDrawable){
			frameAnimation=(AnimationDrawable)d;
		}else {
			// One full turn from -360 to 0 degrees every 2000 ms, repeating until ended.
			rotateAnimator=ObjectAnimator.ofFloat(loadingImage,"Rotation",-360,0);
			rotateAnimator.setDuration(2000);
			rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		}
	}

}
