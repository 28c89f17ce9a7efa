/*
 * Switches between two tabs, same model and same price. Tapping the inactive tab moves the
 * highlight to it and reports the new state, while tapping the active one does nothing. The state
 * field starts at 0 and is the only record of the active tab. onClick keeps text colour, bold
 * weight and underline in step with it, and initView sets the starting bold on the first tab to
 * match state 0.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;

/**
 * 同车比价选项卡
 */
public class SameModeTab extends LinearLayout implements View.OnClickListener {


    private TextView sameClassText;
    private TextView samePriceText;
    private ImageView sameClassLine;
    private ImageView samePriceLine;
    private Context context;
    private View tabView;

    /**
     * 0: 同车型 1: 同价格
     */
    private int state;
    /**
     * Called on every real tab change without a null check, so it must be set before either tab is
     * tapped.
     */
    private TabChangedListener tabChangedListener;

    public SameModeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public SameModeTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        tabView = LayoutInflater.from(context).inflate(R.layout.tab_same_mode, this, true);
        tabView.findViewById(R.id.rlTabSameClass).setOnClickListener(this);
        tabView.findViewById(R.id.rlTabSamePrice).setOnClickListener(this);
        sameClassText = (TextView) tabView.findViewById(R.id.tvTabSameClass);
        sameClassText.getPaint().setFakeBoldText(true);
        samePriceText = (TextView) tabView.findViewById(R.id.tvTabSamePrice);
        sameClassLine = (ImageView) tabView.findViewById(R.id.ivSameClassLine);
        samePriceLine = (ImageView) tabView.findViewById(R.id.ivSamePriceLine);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.rlTabSameClass) {
            // A tap on the tab that is already active returns before any styling or callback.
            if (state == 0) {
                return;
            }
            state = 0;
            // Colour a4 with bold marks the active tab and a7 without bold the inactive one. Only
            // the active tab's underline image is visible.
            sameClassText.setTextColor(context.getResources().getColor(R.color.a4));
            sameClassText.getPaint().setFakeBoldText(true);
            samePriceText.setTextColor(context.getResources().getColor(R.color.a7));
            samePriceText.getPaint().setFakeBoldText(false);
            sameClassLine.setVisibility(View.VISIBLE);
            samePriceLine.setVisibility(View.GONE);
            // Passes the whole inflated tab view, not the tapped container.
            tabChangedListener.onTabChanged(state, tabView);
        } else if (id == R.id.rlTabSamePrice) {
            if (1 == state) {
                return;
            }
            state = 1;
            samePriceText.setTextColor(context.getResources().getColor(R.color.a4));
            samePriceText.getPaint().setFakeBoldText(true);
            sameClassText.setTextColor(context.getResources().getColor(R.color.a7));
            sameClassText.getPaint().setFakeBoldText(false);
            sameClassLine.setVisibility(View.GONE);
            samePriceLine.setVisibility(View.VISIBLE);
            tabChangedListener.onTabChanged(state, tabView);
        }
    }

    public void setOnTabChangedListener(TabChangedListener tabChangedListener) {
        this.tabChangedListener = tabChangedListener;
    }

    public int getState() {
        return state;
    }

    public void setTvTabSameClass(String tvTabSameClass) {
        sameClassText.setText(tvTabSameClass);
    }

    public void setTvTabSamePrice(String tvTabSamePrice) {
        samePriceText.setText(tvTabSamePrice);
    }

    public void setTvTabSameClassVisiblity(int Visibility) {
        // Hides or shows the whole tab container, not only its text, and leaves state unchanged.
        tabView.findViewById(R.id.rlTabSameClass).setVisibility(Visibility);
    }

    public void setTvTabSamePriceVisiblity(int Visibility) {
        tabView.findViewById(R.id.rlTabSamePrice).setVisibility(Visibility);
    }

    public interface TabChangedListener {
        void onTabChanged(int state, View v);
    }
}
