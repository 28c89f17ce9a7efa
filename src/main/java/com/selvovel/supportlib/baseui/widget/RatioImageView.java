/*
 * An ImageView whose height follows its width through a width-to-height ratio read from XML.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.selvovel.supportlib.R;

/**
 * 按宽高比测量的ImageView：高度 = 宽度 / imageRatio（默认 4:3）
 */
public class RatioImageView extends AppCompatImageView {

    private float ratio = 4f / 3f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        // Only the attribute constructor reads imageRatio. The one-argument constructor keeps 4/3.
        ratio = a.getFloat(R.styleable.RatioImageView_imageRatio, ratio);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, or with a ratio of zero or less, normal measuring applies.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || ratio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // The height spec is ignored. For example, a width of 400 with a ratio of 4/3 gives a
        // height of 300, truncated toward zero.
        setMeasuredDimension(width, (int) (width / ratio));
    }
}
