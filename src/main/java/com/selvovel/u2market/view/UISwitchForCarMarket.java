/*
 * Shows a two-state switch as one of two bitmaps and changes its state through touch gestures. A
 * GestureDetector receives the touches and calls back into this view: a tap picks the state by
 * which half was touched, and a fling picks it by its direction. Gesture changes and
 * setValueNORequest report to the change listener, while setValue only redraws.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.u2market.R;

public class UISwitchForCarMarket extends View implements GestureDetector.OnGestureListener {

	public interface OnSwitchClickListener {

	}

	// 1 = on, 0 = off
	private int value = 1;

	private Bitmap switchOnBitmap;
	private Bitmap switchOffBitmap;
	private GestureDetector gestureDetector;
	private OnSwitchChangedListener changedListener;
	private OnSwitchClickListener clickListener;
	public UISwitchForCarMarket(Context context) {
		super(context);
		init();
	}

	public UISwitchForCarMarket(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public UISwitchForCarMarket(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Every constructor calls this, so both bitmaps exist before onMeasure or onDraw runs. The
	 * view passes itself as the detector's listener.
	 */
	private void init() {
		gestureDetector = new GestureDetector(this);
		switchOnBitmap = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.switch_on2);
		switchOffBitmap = BitmapFactory.decodeResource(getContext()
				.getResources(), R.drawable.switch_off2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always takes the size of the on bitmap, so the
		// off bitmap is drawn at the same origin without scaling.
		setMeasuredDimension(switchOnBitmap.getWidth(),
				switchOnBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Any value other than 0 draws the on image.
		Bitmap drawBitmap = (value == 0) ? switchOffBitmap : switchOnBitmap;
		canvas.drawBitmap(drawBitmap, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			gestureDetector.onTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning true for every event keeps the rest of the gesture coming to this view.
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// The detector only goes on to report taps and flings after onDown returns true.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		setValueByFling((int) e1.getX(), (int) e2.getX());
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		setValueByTap((int) e.getX(), (int) e.getY());
		return true;
	}

	// Tapping the left half switches on, the right half switches off
	private void setValueByTap(int x, int y) {
		// On a view 100 pixels wide, x = 50 counts as the left half and switches on, while x = 51
		// switches off. The value changes only when a change listener is set.
		if (x <= getWidth() / 2) {
			if (changedListener != null) {
				value = 1;
				changedListener.onSwitchChanged(this, 1, true, true);
			}
		} else {
			if (changedListener != null) {
				value = 0;
				changedListener.onSwitchChanged(this, 0, true, true);
			}
		}
		invalidate();
	}

	// Flinging to the left switches on, to the right switches off
	private void setValueByFling(int startX, int endX) {
		// Only x is compared, so a fling that ends at its starting x changes nothing.
		if (startX == endX) {
			return;
		}
		if (startX > endX) {
			if (changedListener != null) {
				value = 1;
				changedListener.onSwitchChanged(this, 1, true, true);
			}
		} else {
			if (changedListener != null) {
				value = 0;
				changedListener.onSwitchChanged(this, 0, true, true);
			}
		}
		invalidate();
	}

	public void setValue(int value) {
		if (this.value == value) {
			return;
		}
		// Anything but 0 or 1 leaves the state unchanged.
		if (value != 0 && value != 1) {
			return;
		}
		this.value = value;
		invalidate();
	}

	public void setValueNORequest(int value) {
		if (this.value == value) {
			return;
		}
		if (value != 0 && value != 1) {
			return;
		}
		this.value = value;
		invalidate();
		if (changedListener != null) {
			// The two false flags mark a change that did not come from a gesture. Taps and flings
			// send true for both.
			changedListener.onSwitchChanged(this, this.value, false, false);
		}
	}

	public int getValue() {
		return value;
	}

	public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
		this.changedListener = listener;
	}

	public void setOnSwitchClickListener(OnSwitchClickListener listener) {
		this.clickListener = listener;
	}

}
