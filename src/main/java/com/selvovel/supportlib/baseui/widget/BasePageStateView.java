/*
 * Builds a vertical, centred, clickable state page by inflating support_page_state_view into
 * itself. It keeps the logo, the three text views and the content container that holds them. Each
 * setter changes one part and hides it when given empty text or resource 0, so only the parts a
 * page sets are shown. Clicks on the orange text go to the listener from
 * setOnOrangeTextClickListener, which may be set before or after the text.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.supportlib.R;

/**
 * 页面状态视图（无网、无数据等）：居中显示图标、黑色主文案、灰色副文案和可点击的橙色文案，
 * 未设置的部分不显示
 */
public class BasePageStateView extends LinearLayout {

    private LinearLayout contentView;
    private ImageView logoView;
    private TextView blackText;
    private TextView grayText;
    private TextView orangeText;
    /**
     * Read on every click, so a listener set or replaced later takes effect without registering
     * the click handler again.
     */
    private OnOrangeTextClickListener orangeTextClickListener;

    public BasePageStateView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Taps on the state page must not fall through to views behind it.
        setClickable(true);
        // attachToRoot true adds the inflated children to this view, so the findViewById calls
        // below search inside it.
        LayoutInflater.from(context).inflate(R.layout.support_page_state_view, this, true);
        // The casts depend on these ids in the layout being of these widget types.
        contentView = (LinearLayout) findViewById(R.id.support_page_state_content);
        logoView = (ImageView) findViewById(R.id.support_page_state_logo);
        blackText = (TextView) findViewById(R.id.support_page_state_black_text);
        grayText = (TextView) findViewById(R.id.support_page_state_gray_text);
        orangeText = (TextView) findViewById(R.id.support_page_state_orange_text);
        orangeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the orange text still takes the click, and nothing else
                // happens.
                if (orangeTextClickListener != null) {
                    orangeTextClickListener.onOrangeTextClick();
                }
            }
        });
    }

    public void setBlackTextContent(String text) {
        setText(blackText, text);
    }

    public void setGrayTextContent(String text) {
        setText(grayText, text);
    }

    /**
     * 橙色文案，点击回调OnOrangeTextClickListener
     */
    public void setOrangeTextContent(String text) {
        setText(orangeText, text);
    }

    public void setLogoRes(int resId) {
        logoView.setImageResource(resId);
        // Resource 0 hides the logo, matching the empty-text rule for the text views.
        logoView.setVisibility(resId != 0 ? VISIBLE : GONE);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setOnOrangeTextClickListener(OnOrangeTextClickListener listener) {
        this.orangeTextClickListener = listener;
    }

    /**
     * @return 图标和文案所在内容区的布局参数，修改后（如bottomMargin）在下次布局时生效
     */
    public LinearLayout.LayoutParams getContentViewLayoutParams() {
        // The cast holds while the content container's parent is a LinearLayout, which gives it
        // LinearLayout params.
        return (LinearLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Null and "" both hide the view, since TextUtils.isEmpty treats them alike.
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public interface OnOrangeTextClickListener {
        void onOrangeTextClick();
    }
}
