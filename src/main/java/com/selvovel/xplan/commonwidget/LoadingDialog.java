/*
 * A centered loading dialog whose content is a single image. If the image's drawable is an
 * AnimationDrawable, it starts when the dialog is shown and stops when the dialog is dismissed.
 * show and dismiss do nothing when the dialog is already in the target state, so callers can
 * invoke them repeatedly.
 */
package com.selvovel.xplan.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.selvovel.xplan.commonbase.R;

public class LoadingDialog extends Dialog {

    private View rootView;

    private ImageView loadingImage;

    AnimationDrawable animation;

    public LoadingDialog(Context context) {
        // Defaults to the dialog_no_background theme.
        this(context, R.style.dialog_no_background);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Inflated without a parent; setContentView below attaches it to the dialog window.
        rootView = LayoutInflater.from(context).inflate(R.layout.common_loading_view, null);

        loadingImage = rootView.findViewById(R.id.ivloading);
        Drawable drawable = loadingImage.getDrawable();
        // Only an AnimationDrawable can be started and stopped, so for any other drawable
        // animation stays unset.
        if (drawable instanceof AnimationDrawable) {
            animation = (AnimationDrawable) drawable;
        }
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        setContentView(rootView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                animation.start();
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animation.stop();
            }
        });

        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void show() {
        // A second show while visible is skipped, so the show listener, and with it
        // animation.start, runs once per display.
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Dismissing a dialog that is not showing is skipped, so the dismiss listener that stops
        // the animation is not triggered again.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
