/*
 * Subclass of WrapMotionEvent whose getX and getY pass the pointer index straight to the wrapped
 * MotionEvent, so coordinates can be read for each pointer of a multi-touch gesture.
 */
package com.selvovel.u2market.view.touchview;

import android.view.MotionEvent;

/**
 * WrapMotionEvent that reads pointer coordinates by pointer index.
 *
 */
public class EclairMotionEvent extends WrapMotionEvent {
	protected EclairMotionEvent(MotionEvent event) {
		super(event);
	}

	@Override
	public float getX(int pointerIndex) {
		return event.getX(pointerIndex);
	}

	@Override
	public float getY(int pointerIndex) {
		return event.getY(pointerIndex);
	}
}
