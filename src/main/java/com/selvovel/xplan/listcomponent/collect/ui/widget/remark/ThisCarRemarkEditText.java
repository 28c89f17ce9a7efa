/*
 * A remark editor that inflates the edit layout. When the keyboard's Done action fires, it hides
 * the keyboard and passes the current text to the optional finish listener. A touch listener makes
 * the cursor visible again on press, so callers can hide it with setCursorVisible and have it
 * return when the user taps the field.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.remark;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.support.coreutils.ui.KeyboardUtils;
import com.selvovel.xplan.listcomponent.R;

public class ThisCarRemarkEditText extends LinearLayout {
    private OnEditFinishListener onEditFinishListener;
    private EditText editText;

    public ThisCarRemarkEditText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_this_car_remark_edittext, this);
        editText = (EditText) view.findViewById(R.id.et_content);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only Done is handled, and it is consumed by returning true; the keyboard is
                // hidden before the listener runs. Other actions return false, so the EditText's
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardUtils.hideKeyboard(editText);
                    if (onEditFinishListener != null)
                        onEditFinishListener.onEditFinished(editText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    editText.setCursorVisible(true);
                }
                // Returning false lets the EditText still process the touch, so focus and cursor
                // placement work as usual.
                return false;
            }
        });
    }

    public void setCursorVisible(boolean isVisible) {
        editText.setCursorVisible(isVisible);
    }

    public interface OnEditFinishListener {
        public void onEditFinished(String content);
    }


    public void setOnEditFinishListener(OnEditFinishListener onEditFinishListener) {
        this.onEditFinishListener = onEditFinishListener;
    }

    /**
     * Exposes the inner field for direct access, such as setting text or reading it outside the
     * Done callback.
     */
    public EditText getEditText() {
        return editText;
    }
}
