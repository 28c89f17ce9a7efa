/*
 * A title bar that inflates its own layout, fills the title and an optional right icon or text
 * from XML attributes, and passes clicks on the left and right areas to listeners set by the
 * caller. When no left listener is set, a left click walks the context chain to the hosting
 * Activity and finishes it. setRightVisibility decides whether the right icon or the right text is
 * visible. setRightTextStyle only changes the text's content and look.
 */
package com.selvovel.supportlib.baseui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.supportlib.R;

/**
 * 通用返回标题栏：左侧返回、居中标题、右侧图标或文字。
 * 左侧未设置监听时点击关闭所在Activity。
 */
public class CommonBackTitle extends RelativeLayout {

    /**
     * setRightVisibility的类型：右侧图标
     */
    private static final int RIGHT_ICON = 0;

    private View leftContainer;
    private TextView titleText;
    private View rightContainer;
    private ImageView rightIcon;
    private TextView rightText;

    /**
     * Both listeners are read when a click happens, so they can be set or replaced at any time
     * after construction. Null means no listener.
     */
    private OnLeftContainerClickListener leftContainerClickListener;
    private OnRightContainerClickListener rightContainerClickListener;

    public CommonBackTitle(Context context) {
        this(context, null);
    }

    public CommonBackTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so every id looked up below must exist in it for
        // the later calls to work.
        LayoutInflater.from(context).inflate(R.layout.support_common_back_title, this, true);
        leftContainer = findViewById(R.id.support_back_title_left);
        titleText = (TextView) findViewById(R.id.support_back_title_text);
        rightContainer = findViewById(R.id.support_back_title_right);
        rightIcon = (ImageView) findViewById(R.id.support_back_title_right_icon);
        rightText = (TextView) findViewById(R.id.support_back_title_right_text);

        // Only the XML path reads attributes. The one-argument constructor passes null and leaves
        // the title and right area as the layout defines them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonBackTitle);
            titleText.setText(a.getString(R.styleable.CommonBackTitle_backTitleText));
            String right = a.getString(R.styleable.CommonBackTitle_backRightText);
            Drawable icon = a.getDrawable(R.styleable.CommonBackTitle_backRightIcon);
            a.recycle();
            // An icon takes precedence over text. When both attributes are set, only the icon is
            // shown and the text is never applied to rightText.
            if (icon != null) {
                rightIcon.setImageDrawable(icon);
                setRightVisibility(true, RIGHT_ICON);
            } else if (!TextUtils.isEmpty(right)) {
                rightText.setText(right);
                // Any non-zero type shows the text, so 1 selects it here.
                setRightVisibility(true, 1);
            }
        }

        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftContainerClickListener != null) {
                    leftContainerClickListener.onLeftClick();
                } else {
                    // Reached only when no left listener is set. If no Activity is found, the
                    // click does nothing.
                    Activity activity = findActivity(getContext());
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
        rightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightContainerClickListener != null) {
                    rightContainerClickListener.onRightClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 显示或隐藏右侧区域
     *
     * @param visible 是否显示
     * @param type    0 显示右侧图标，其他值显示右侧文字
     */
    public void setRightVisibility(boolean visible, int type) {
        rightContainer.setVisibility(visible ? VISIBLE : GONE);
        // Hiding changes only the container. The inner icon and text keep whatever visibility they
        // had before.
        if (visible) {
            rightIcon.setVisibility(type == RIGHT_ICON ? VISIBLE : GONE);
            rightText.setVisibility(type == RIGHT_ICON ? GONE : VISIBLE);
        }
    }

    /**
     * 设置右侧文字及样式，显示与否由setRightVisibility决定
     *
     * @param text       文字
     * @param colorResId 文字颜色资源，0 保持原色
     * @param textSizeSp 文字大小(sp)，0 保持原大小
     */
    public void setRightTextStyle(String text, int colorResId, int textSizeSp) {
        rightText.setText(text);
        // 0 is never a valid resource id, so it serves as the keep-current marker for both the
        // color and the size.
        if (colorResId != 0) {
            rightText.setTextColor(getResources().getColor(colorResId));
        }
        if (textSizeSp != 0) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    public void setLeftContainerClickListener(OnLeftContainerClickListener listener) {
        this.leftContainerClickListener = listener;
    }

    public void setRightContainerClickListener(OnRightContainerClickListener listener) {
        this.rightContainerClickListener = listener;
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrappers such as a themed context until an Activity appears. A chain that ends
        // in a base that is not a ContextWrapper, such as an application context, ends the loop
        // and returns null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public interface OnLeftContainerClickListener {
        void onLeftClick();
    }

    public interface OnRightContainerClickListener {
        void onRightClick();
    }
}
