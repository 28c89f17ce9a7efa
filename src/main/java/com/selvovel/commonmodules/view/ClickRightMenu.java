/*
 * Slide-in side menu built on a horizontal scroller whose single LinearLayout child holds the
 * content first and the menu second. On first measure the content gets the screen width and the
 * menu the screen width minus a left margin, which is also the scroll range. Scrolling shifts the
 * content by the same offset, so the content stays in place while the menu slides in over it from
 * the right. Mostly horizontal drags are taken from the children; this view then follows only
 * rightward finger moves, any release snaps it closed, and openMenu is the only way to open it.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.nineoldandroids.view.ViewHelper;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.utils.ScreenUtils;

public class ClickRightMenu extends HorizontalScrollView {

	private boolean laidOut;
	private int menuMarginLeft;
	private int scrollRange;
	private ViewGroup contentView;
	private ViewGroup menuView;
	/**
	 * Changed only by openMenu and closeMenu, not by dragging.
	 */
	public boolean isOpen;

	private Scroller scroller;
	private int downX;
	private GestureDetector gestureDetector;


	private boolean flinging;// 是否正在快速滑动
	private ViewGroup container;
	private final int screenWidth;
	private int downY;
	public OnMenuOpenListener onMenuOpenListener;

	public void setOnMenuOpenListener(OnMenuOpenListener onMenuOpenListener) {
		this.onMenuOpenListener = onMenuOpenListener;
	}

	public ClickRightMenu(Context context) {
		this(context, null);
	}

	public ClickRightMenu(Context context, AttributeSet attrs) {
		super(context, attrs);

		screenWidth = ScreenUtils.getScreenWidth(context);
		// The dimension resource is the default; getLayoutDimension replaces it only when the
		// marginLeft attribute is present.
		menuMarginLeft = getContext().getResources().getDimensionPixelSize(R.dimen.activity_rightMenu_margin);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClickRightMenuMargin);
		menuMarginLeft = typedArray.getLayoutDimension(R.styleable.ClickRightMenuMargin_marginLeft, menuMarginLeft);
		typedArray.recycle();

		initScrollerAndGesture();
	}

	private void initScrollerAndGesture() {
		scroller = new Scroller(getContext());
		gestureDetector = new GestureDetector(getContext(),
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public boolean onScroll(MotionEvent e1, MotionEvent e2,
							float distanceX, float distanceY) {
						System.out.println("distanceX:" + distanceX);

						// distanceX is the previous x minus the current x, so a negative value
						// means the finger moved right; scrolling by it moves toward 0, the closed
						// position. Leftward drags never open the menu.
						if (distanceX < 0) {
							ClickRightMenu.this.scrollBy((int) distanceX, 0);
						}
						return true;
					}

					@Override
					public boolean onFling(MotionEvent e1, MotionEvent e2,
							float velocityX, float velocityY) {
						flinging = true;
						return super.onFling(e1, e2, velocityX, velocityY);
					}
				});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Expects child 0 to be a LinearLayout with two ViewGroup children. Widths are assigned
		// only until the first changed layout sets laidOut; later measures keep them.
		if (!laidOut) {
			container = (LinearLayout) getChildAt(0);
			contentView = (ViewGroup) container.getChildAt(0);
			menuView = (ViewGroup) container.getChildAt(1);

			// For example, a 1080 px screen and a 180 px margin give a 900 px range and a 900 px
			// wide menu.
			scrollRange = screenWidth - menuMarginLeft;

			contentView.getLayoutParams().width = screenWidth;
			menuView.getLayoutParams().width = scrollRange;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// Every layout with a change puts the view back at the closed position.
			scrollTo(0, 0);
			laidOut = true;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The detector sees each event first, so onScroll can act on the same move before the
		// switch runs.
		gestureDetector.onTouchEvent(ev);
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				flinging = false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// releasing the finger always snaps the menu closed
				closeMenu();
				break;

			default:
				break;
		}
		// Returning true for every event consumes all touches that reach this view.
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// leftProgress times scrollRange gives back l itself (l 450 on a range of 900 gives 0.5
		// and then 450), so the content moves by exactly the scroll offset and stays fixed on
		// screen.
		float leftProgress = l * 1.0f / scrollRange;
		float newLeft = scrollRange * leftProgress;

		ViewHelper.setTranslationX(contentView, newLeft);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = (int) ev.getX();
				downY = (int) ev.getY();
				flinging = false;
				// The down is fed to the detector here because, once this view intercepts,
				// onTouchEvent receives the later events but not this down.
				gestureDetector.onTouchEvent(ev);
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = (int) Math.abs(downX - ev.getX());
				int deltaY = (int) Math.abs(downY - ev.getY());
				// The gesture is taken only when it is more horizontal than vertical and beyond
				// the touch slop; vertical or small moves stay with the children.
				if (deltaX > deltaY && deltaX > ViewConfiguration.getTouchSlop()) {
					result = true;
				}

			default:
				break;
		}
		return result;
	}

	public void openMenu() {
		// The scroll is posted so it runs after any pending layout, while isOpen and the listener
		// are updated at once, before the animation starts.
		post(new Runnable() {
			@Override
			public void run() {
				smoothScrollTo(scrollRange, 0);
			}
		});
		isOpen = true;
		if (onMenuOpenListener != null) {
			onMenuOpenListener.onMenuOpen();
		}
	}

	public void closeMenu() {
		smoothScrollTo(0, 0);
		isOpen = false;
		if (onMenuOpenListener != null) {
			onMenuOpenListener.onMenuClose();
		}
	}

	public interface OnMenuOpenListener {
		public void onMenuOpen();
		public void onMenuClose();
	}
}
