/*
 * A custom FrameLayout that inflates the card view into itself and shows the last four digits of a
 * bank card. The digits come from the tailNumber XML attribute, which is read once during
 * construction, or from later calls to setTailNumber.
 */
package com.selvovel.xplan.usercomponent.withdraw;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selvovel.xplan.usercomponent.R;

public class BankCardLayout extends FrameLayout {

    private View rootView;

    private TextView tailNumberView;

    public BankCardLayout(@NonNull Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and attribute
        // reading happen on every construction path.
        this(context, null);
    }

    public BankCardLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankCardLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This must run before applyAttributes, because applyAttributes writes into tailNumberView
        // through setTailNumber.
        initView();

        applyAttributes(attrs);

    }

    private void initView() {
        // Inflating with this as the root attaches the layout to this view, so rootView is this
        // layout itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.user_bank_card_black_num_view, this);
        tailNumberView = (TextView) rootView.findViewById(R.id.tv_bank_tail_num);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.user_bankcarditemstyle);
        if (typedArray != null) {
            String tailNumber = typedArray.getString(R.styleable.user_bankcarditemstyle_tailNumber);
            setTailNumber(tailNumber);
        }
    }

    public void setTailNumber(String tailNumber) {
        // Text that is empty or not exactly four characters long is ignored and the current text
        // stays: "1234" is shown, while "123" and "12345" are not.
        if (!TextUtils.isEmpty(tailNumber) && tailNumber.length() == 4) {
            tailNumberView.setText(tailNumber);
        }
    }

}
