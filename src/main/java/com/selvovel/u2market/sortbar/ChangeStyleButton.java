/*
 * Wraps an inflated checkbox layout that switches between two stored list display types and saves
 * the choice through SPUtils. A tap anywhere on the container flips the checkbox. The checkbox's
 * change listener then writes 6 (checked) or 5 (unchecked) and notifies the registered
 * OnStyleChangeListener. The constructor ends by syncing the box with the stored value, read with
 * 5 as the fallback.
 */
package com.selvovel.u2market.sortbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;

/**
 * 更改列表的样式的Button
 */
public class ChangeStyleButton {

    private Context context;
    private View view;
    private ViewGroup layoutContainer;
    private CheckBox checkBox;

    public static interface OnStyleChangeListener {
        public void onStyleChange(int showType);
    }

    private OnStyleChangeListener styleChangeListener;

    public ChangeStyleButton(Context context) {
        // Only the application context is kept, for SPUtils reads and writes. The passed context
        // is used for inflation and, through the captured constructor parameter, for the click
        // statistic.
        this.context = context.getApplicationContext();
        view = LayoutInflater.from(context).inflate(R.layout.include_change_style, null);

        checkBox = (CheckBox) view.findViewById(R.id.cbChangeShowType);
        layoutContainer = (ViewGroup) view.findViewById(R.id.vgChangeShowTypeLayout);
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (U2MarketModuleImpl.getStatUmengModule()!=null) {
                    U2MarketModuleImpl.getStatUmengModule().onEvent(context, "List_switch");
                }
                checkBox.setChecked(!checkBox.isChecked());
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int listShowType = styleForChecked(isChecked);
                // The explicit ChangeStyleButton.this.context is needed because the constructor
                // parameter named context shadows the field inside this listener.
                SPUtils.setListShowType(ChangeStyleButton.this.context, listShowType);
                if (styleChangeListener != null) {
                    System.out.println("cl-onCheckedChanged-listener=" +
                            styleChangeListener);
                    styleChangeListener.onStyleChange(listShowType);
                }
            }
        });

        // setChecked fires the change listener only when the state actually changes, so this call
        // may write the stored value back. No style listener is set yet at this point, so nobody
        // is notified.
        refreshCheckedState();
    }

    public void refreshCheckedState() {
        int listShowType = SPUtils.getListShowType(context, 5);
        // Only the stored value 5 leaves the box unchecked; any other value, not just 6, checks
        // it.
        checkBox.setChecked(!isListStyle(listShowType));
    }

    public void setStyleChangeListener(OnStyleChangeListener listener) {
        this.styleChangeListener = listener;
    }

    /**
     * Reads the stored value directly instead of the checkbox state, with the same fallback
     * argument 5 as refreshCheckedState.
     */
    public int getStyle() {
        return SPUtils.getListShowType(context, 5);
    }

    private int styleForChecked(boolean checked) {
        return checked ? 6 : 5;
    }

    private boolean isListStyle(int style) {
        return style == 5;
    }
}
