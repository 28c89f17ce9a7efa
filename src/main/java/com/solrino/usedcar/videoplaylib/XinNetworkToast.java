/*
 * Inflates a network notice panel with a title, an optional bottom time line, and either a retry
 * button or a confirm/cancel pair, and forwards button clicks to one NetWorkCallBack. Callers
 * configure it through the setters: setRetryEnable chooses which button set shows, and hideButtons
 * hides both until setRetryEnable is called again. setNetWorkCallBack must be called before a
 * button can be tapped, because onClick calls the callback without a null check.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XinNetworkToast extends FrameLayout implements View.OnClickListener {

    private LinearLayout confirmCancelLayout;
    private TextView retryView;
    private TextView cancelView;
    private TextView confirmView;
    private TextView titleView;
    private TextView bottomTimeView;

    private Context context;
    private View rootView;
    private NetWorkCallBack callBack;

    public XinNetworkToast(Context context) {
        super(context);
        initView(context);
    }

    public XinNetworkToast(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public XinNetworkToast(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.xin_network_toast, this, true);
        confirmCancelLayout = (LinearLayout) rootView.findViewById(R.id.confirm_cancel);
        titleView = (TextView) rootView.findViewById(R.id.toast_title);
        retryView = (TextView) rootView.findViewById(R.id.retry);
        cancelView = (TextView) rootView.findViewById(R.id.cancel);
        confirmView = (TextView) rootView.findViewById(R.id.confirm);
        bottomTimeView = (TextView) rootView.findViewById(R.id.bottom_time_txt);
        retryView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the three buttons registered in initView use this listener, so each click maps to
        // exactly one callback method.
        int id = v.getId();
        if (id == R.id.cancel) {
            callBack.onCancel();
        } else if (id == R.id.confirm) {
            callBack.onConfirm();
        } else if (id == R.id.retry) {
            callBack.onRetry();
        }
    }

    public void setNetWorkCallBack(NetWorkCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置提示的内容
     */
    public void setToastTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 是否显示左侧图标
     */
    public void setToastLeftImage(boolean visible) {
        if (visible) {
            Drawable drawable = getResources().getDrawable(R.drawable.xin_unable_network_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set
            // to a non-empty size first or the icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            titleView.setCompoundDrawables(drawable, null, null, null);
        } else {
            titleView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置按钮的样式
     */
    public void setRetryEnable(boolean showRetry) {
        // The two button sets are mutually exclusive: showing retry hides confirm/cancel, and the
        // reverse.
        if (showRetry) {
            confirmCancelLayout.setVisibility(GONE);
            retryView.setVisibility(VISIBLE);
        } else {
            retryView.setVisibility(GONE);
            confirmCancelLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏弹窗上的所有按钮
     */
    public void hideButtons() {
        confirmCancelLayout.setVisibility(GONE);
        retryView.setVisibility(GONE);
    }

    /**
     * When showTime is false, currentTime is ignored and the line is hidden.
     */
    public void setBottomTime(boolean showTime, String currentTime) {
        if (showTime) {
            bottomTimeView.setVisibility(VISIBLE);
            // The text is updated only while the line is shown; hiding it keeps the old text.
            bottomTimeView.setText(currentTime);
        } else {
            bottomTimeView.setVisibility(GONE);
        }
    }

    /**
     * 取消、确认、重试的点击回调
     */
    public interface NetWorkCallBack {
        void onCancel();

        void onConfirm();

        void onRetry();
    }

}
