/*
 * Holds a MotionEvent behind getters that take a pointer index, so callers use one API; here the
 * index is ignored and the coordinates always come from the first pointer.
 */
package com.selvovel.u2market.view.touchview;

import android.view.MotionEvent;

/**
 * Wraps a MotionEvent; this base reads the first pointer only, EclairMotionEvent reads by index.
 */
public class WrapMotionEvent {
	protected MotionEvent event;

	protected WrapMotionEvent(MotionEvent event) {
		this.event = event;
	}

	public float getX(int pointerIndex) {
		return event.getX();
	}

	public float getY(int pointerIndex) {
		return event.getY();
	}
}
