/*
 * A TextView badge laid out for a FrameLayout, placed at the top right by default. setTargetView
 * wraps the target and the badge in a new FrameLayout that takes the target's place and layout
 * params. The other setters then change the badge's margins, gravity, rounded background and count
 * text.
 */
package com.selvovel.xplan.listcomponent.car.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count badge drawn over the corner of a target view.
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // FrameLayout params are set from the start because the setters below cast getLayoutParams
        // to that type.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP));
    }

    /**
     * Puts the target and this badge into one FrameLayout, in the target's place in its parent.
     */
    public void setTargetView(TextView target) {
        ViewParent parent = target.getParent();
        // A target with no ViewGroup parent is left alone, and the badge is not attached anywhere.
        if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index is read before removal so the wrapper returns to the same position. The
            // container takes over the target's layout params, and the target is centred inside
            // it.
            int index = group.indexOfChild(target);
            group.removeView(target);
            FrameLayout container = new FrameLayout(getContext());
            container.setLayoutParams(target.getLayoutParams());
            target.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(target);
            container.addView(this);
            group.addView(container, index);
        }
    }

    public void setBadgePadding(int left, int top, int right, int bottom) {
        ((FrameLayout.LayoutParams) getLayoutParams()).setMargins(left, top, right, bottom);
    }

    /**
     * A round-cornered background of the given radius (dp) and colour.
     */
    public void setBadgeBackground(int radiusDp, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics()));
        shape.setColor(color);
        setBackground(shape);
        // 3 dp of side padding gives the text room from the rounded ends.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        setPadding(pad, 0, pad, 0);
    }

    public void setBadgeGravity(int gravity) {
        ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
    }

    public void setBadgeCount(int count) {
        setText(String.valueOf(count));
    }
}
