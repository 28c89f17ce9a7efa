/*
 * A title bar with a back icon, a title, a right-side text and a right icon, configured from the
 * LargeTitle XML attributes or later through the public setters. An element whose text is empty or
 * whose icon id is 0 is made INVISIBLE, so it keeps its place in the layout. Clicks on the two
 * icons and the right text go to one LargeTitleCallback. Each click reads the callback at that
 * moment, so it may be set before or after the setters run.
 */
package com.selvovel.xplan.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.selvovel.xplan.commonbase.R;

public class LargeTitle extends FrameLayout {

    private ImageButton backButton;// back
    private TextView titleView;
    private TextView rightTitleView;
    private ImageButton rightIconButton;
    private ConstraintLayout titleContainer;
    private View rootView;

    /**
     * Receives clicks from the back icon, the right icon and the right text; while it is null
     * those clicks do nothing.
     */
    private LargeTitleCallback callback;

    public LargeTitle(Context context) {
        this(context, null);
    }

    public LargeTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before parseAttributes, because every setter that parseAttributes calls
     * writes to the views found in initViews.
     */
    public LargeTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        parseAttributes(attrs);
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.common_largetitle, this);
        backButton = rootView.findViewById(R.id.ib_back);
        titleView = rootView.findViewById(R.id.tv_title);
        rightTitleView = rootView.findViewById(R.id.tv_righttitle);
        rightIconButton = rootView.findViewById(R.id.ib_righticon);
        titleContainer = rootView.findViewById(R.id.cl_titlecontainer);
    }

    private void parseAttributes(AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so each value read below falls back to
        // the default given here.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LargeTitle);
        if (ta != null) {
            String title = ta.getString(R.styleable.LargeTitle_title);
            int leftIcon = ta.getResourceId(R.styleable.LargeTitle_leftIcon, 0);
            int righticon = ta.getResourceId(R.styleable.LargeTitle_rightIcon, 0);
            // getDimension returns pixels as a float and the cast drops the fraction, so 12.7 px
            // becomes 12. Only the bottom padding is replaced; the other three sides keep their
            // current values.
            float bottomPadding = ta.getDimension(R.styleable.LargeTitle_titlepaddingBottom, 0);
            titleContainer.setPadding(titleContainer.getPaddingLeft(), titleContainer.getPaddingTop(), titleContainer.getPaddingRight(), (int) bottomPadding);
            String rightTitle = ta.getString(R.styleable.LargeTitle_rightTitle);
            // When no color is set, the background defaults to color_ffffff and both title texts
            // default to black.
            int titleBg = ta.getColor(R.styleable.LargeTitle_titlebackground, getResources().getColor(R.color.color_ffffff));
            int titleColor = ta.getColor(R.styleable.LargeTitle_titleColor, getResources().getColor(R.color.black));
            int rightTitleColor = ta.getColor(R.styleable.LargeTitle_rightTitleColor, getResources().getColor(R.color.black));
            setTitle(title);
            setTitleColor(titleColor);
            setLeftIcon(leftIcon);
            setRightIcon(righticon);
            setRightTitle(rightTitle);
            setRightTitleColor(rightTitleColor);
            // The color paints titleContainer rather than this view.
            setTitleBackgroundColor(titleBg);
            // The TypedArray is handed back to the framework here, so it must not be read after
            // this call.
            ta.recycle();
        }
    }

    public void setTitleColor(int titleColor) {
        titleView.setTextColor(titleColor);
    }

    public void setRightTitleColor(int rightTitleColor) {
        rightTitleView.setTextColor(rightTitleColor);
    }

    /**
     * Paints titleContainer, not this view, with the given color.
     */
    public void setTitleBackgroundColor(int titleBg) {
        titleContainer.setBackgroundColor(titleBg);
    }

    /**
     * INVISIBLE rather than GONE keeps the title's space, so the positions of the other elements
     * do not shift when the title is cleared.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(INVISIBLE);
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
        }
    }

    public void setLeftIcon(int leftIcon) {
        // An id of 0 means no icon, so the button is hidden and no new listener is attached.
        if (leftIcon == 0) {
            backButton.setVisibility(INVISIBLE);
        } else {
            backButton.setVisibility(VISIBLE);
            backButton.setImageDrawable(getResources().getDrawable(leftIcon));
            // Each non-zero call installs a new listener that replaces the previous one. The
            // listener looks up callback only when tapped.
            backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onLeftIconClick();
                    }
                }
            });
        }
    }

    public void setRightIcon(int rightIcon) {
        // Same rule as the left icon: an id of 0 hides the button, and any other id sets the
        // drawable and forwards taps to onRightIconClick.
        if (rightIcon == 0) {
            rightIconButton.setVisibility(INVISIBLE);
        } else {
            rightIconButton.setVisibility(VISIBLE);
            rightIconButton.setImageDrawable(getResources().getDrawable(rightIcon));
            rightIconButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onRightIconClick();
                    }
                }
            });
        }
    }

    public void setRightTitle(String rightTitle) {
        // Empty or null text hides the right title. Otherwise the text is shown and taps on it are
        // forwarded to onRightTextClick.
        if (TextUtils.isEmpty(rightTitle)) {
            rightTitleView.setVisibility(INVISIBLE);
        } else {
            rightTitleView.setVisibility(VISIBLE);
            rightTitleView.setText(rightTitle);
            rightTitleView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onRightTextClick();
                    }
                }
            });
        }
    }

    /**
     * One callback serves all three clickable elements; passing null stops forwarding.
     */
    public void setLargeTitleCallback(LargeTitleCallback callback) {
        this.callback = callback;
    }

    /**
     * Methods called on taps of the back icon, the right icon and the right text, in that order of
     * declaration.
     */
    public interface LargeTitleCallback {

        void onLeftIconClick();

        void onRightIconClick();

        void onRightTextClick();
    }
}
