/*
 * A rounded, centered dialog with a title, a content area, and cancel and OK buttons, configured
 * through fields that Builder or subclasses set before show. Dialog runs onCreate during the first
 * super.show(); onCreate inflates the layout and looks up the views. show then copies the fields
 * into those views on every call, so fields changed between shows take effect on the next show.
 * Button taps reach onClick, which notifies the OnClickCallback and then closes the dialog while
 * autoDismiss is true.
 */
package com.selvovel.xplan.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.utils.UIUtils;
import com.selvovel.xplan.commonbase.R;

public class RoundDialog extends Dialog implements View.OnClickListener {

    protected TextView titleView;

    /**
     * Holds either customView or a generated message TextView, and show clears it before adding
     * either one.
     */
    protected ViewGroup contentContainer;

    protected TextView cancelView;

    protected TextView okView;

    // 自定义内容
    protected View customView;

    protected View dividerView;

    protected OnClickCallback callback;

    // dialog title
    protected String title;

    // dialog message
    protected String message;

    // 上下间距
    protected int marginTop = 0;

    protected int marginBottom = 0;

    // 标题字号
    protected int titleSize = 18;

    protected String cancelText;

    protected String okText;

    // 是否显示无按钮
    protected boolean showCancelButton = true;

    // dialog宽度占屏幕比例
    protected double widthRatio = 0.75;

    /**
     * Applied by setCancelable in show; false means the back key does not close the dialog.
     */
    protected boolean cancelable = false;

    /**
     * When true, both buttons close the dialog after the callback runs.
     */
    private boolean autoDismiss = true;

    /**
     * Protected, so instances come from Builder or from subclasses.
     */
    protected RoundDialog(Context context) {
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the lookups below, which read views from it.
        setContentView(R.layout.common_round_dialog_layout);
        titleView = findViewById(R.id.tv_title);
        contentContainer = findViewById(R.id.content_container);
        cancelView = findViewById(R.id.tv_cancel);
        okView = findViewById(R.id.tv_ok);
        dividerView = findViewById(R.id.view_divider);

        // Both buttons route to onClick, which subclasses may override.
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            if (callback != null) {
                callback.onCancelClick();
            }

            if (autoDismiss) {
                dismiss();
            }
        } else if (v.getId() == R.id.tv_ok) {
            if (callback != null) {
                callback.onOkClick();
            }

            if (autoDismiss) {
                dismiss();
            }
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first call, so the views written below exist only after
        // this line.
        super.show();

        if (!TextUtils.isEmpty(title)) {
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            // The new LinearLayout params copy only width and height and then set the vertical
            // margins, so any horizontal margins become 0.
            LinearLayout.LayoutParams marginLayoutParams = new LinearLayout.LayoutParams(layoutParams);
            marginLayoutParams.setMargins(0, marginTop, 0, marginBottom);
            titleView.setLayoutParams(marginLayoutParams);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }

        // customView takes precedence over message. If neither is set, the container keeps its
        // current content.
        if (customView != null) {
            contentContainer.removeAllViews();
            contentContainer.addView(customView);
        } else if (!TextUtils.isEmpty(message)) {
            contentContainer.removeAllViews();
            TextView tv = new TextView(getContext());
            tv.setText(message);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            tv.setLayoutParams(params);
            tv.setTextColor(getContext().getResources().getColor(R.color.color_1B1B1B));
            // The message text is 15 dip with 20dp of padding on each side, converted to pixels by
            // dp2px.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            int padding = UIUtils.dp2px(getContext(), 20);
            tv.setPadding(padding, padding, padding, padding);
            contentContainer.addView(tv);
        }

        // Empty texts leave the layout's default button labels in place.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }

        if (!TextUtils.isEmpty(okText)) {
            okView.setText(okText);
        }

        setCancelable(cancelable);

        // Hiding is not undone in show, so setting showCancelButton back to true later does not
        // bring the button back.
        if (!showCancelButton) {
            dividerView.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // Example: a 1080 px wide screen with the default ratio of 0.75 gives 810 px. The height
        // wraps the content.
        lp.width = (int) (UIUtils.getScreenWidth(getContext()) * widthRatio);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    /**
     * The callback is read when a button is tapped, so it can be set after build.
     */
    public void setOnClickCallback(OnClickCallback callback) {
        this.callback = callback;
    }

    public interface OnClickCallback {
        void onOkClick();

        void onCancelClick();
    }

    /**
     * Creates the dialog immediately and writes its fields directly. build returns that same
     * instance, so calling build twice yields one dialog.
     */
    public static class Builder {
        private RoundDialog dialog;

        public Builder(Context context) {
            dialog = new RoundDialog(context);
        }

        public Builder setCustomView(View customView) {
            dialog.customView = customView;

            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;

            return this;
        }

        public Builder setTitle(String title) {
            dialog.title = title;

            return this;
        }

        public Builder setTitleMargins(int marginTop, int marginBottom) {
            dialog.marginTop = marginTop;
            dialog.marginBottom = marginBottom;

            return this;
        }

        public Builder setTitleSize(int titleSize) {
            dialog.titleSize = titleSize;

            return this;
        }

        public Builder setCancelText(String cancelText) {
            dialog.cancelText = cancelText;

            return this;
        }

        public Builder setOkText(String okText) {
            dialog.okText = okText;

            return this;
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            dialog.callback = callback;

            return this;
        }

        public Builder setShowCancelButton(boolean showCancelButton) {
            dialog.showCancelButton = showCancelButton;

            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;

            return this;
        }

        public Builder setAutoDismiss(boolean autoDismiss) {
            dialog.autoDismiss = autoDismiss;

            return this;
        }

        public RoundDialog build() {
            return dialog;
        }
    }

}
