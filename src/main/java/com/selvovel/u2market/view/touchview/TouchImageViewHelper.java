/*
 * Lazily created process-wide singleton that holds one image click listener. Callers assign the
 * public field directly and read it back through getImageClickListener, which returns null until
 * the field is set.
 */
package com.selvovel.u2market.view.touchview;

import com.selvovel.u2market.view.TouchImageView;

public class TouchImageViewHelper {

	public TouchImageView.OnImageClickListener imageClickListener;

	private static TouchImageViewHelper instance;

	private TouchImageViewHelper() {
	}

	public synchronized static TouchImageViewHelper getInstance() {

		if (instance == null) {
			instance = new TouchImageViewHelper();
		}
		return instance;
	}

	public TouchImageView.OnImageClickListener getImageClickListener() {
		return imageClickListener;
	}

}
