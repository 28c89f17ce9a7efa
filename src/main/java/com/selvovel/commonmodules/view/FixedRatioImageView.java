/*
 * Image view whose height follows its width through a fixed width-to-height ratio, taken from the
 * FixedRatio_ratio attribute with a default of 1.5, unless the parent fixes the height exactly.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovel.commonmodules.R;

public class FixedRatioImageView extends ImageView {

	private float ratio;

	public FixedRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.FixedRatio);
		ratio = typedArray.getFloat(R.styleable.FixedRatio_ratio, 1.5f);
		// 用完就要回收资源！否则很可能导致下次获得的typesArray不正确，或其它异常
		typedArray.recycle();
	}

	public FixedRatioImageView(Context context) {
		super(context);
		ratio = 1.5f;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int realHeight = 0;
		// An exact height is kept. Otherwise a width of 300 with ratio 1.5 gives 200. The width's
		// size is used whatever its mode, and the drawable's size is never consulted because
		// super.onMeasure is not called.
		if (MeasureSpec.EXACTLY == mode) {
			realHeight = height;
		} else {
			realHeight = (int) (width / ratio);
		}
		setMeasuredDimension(width, realHeight);
	}

}
