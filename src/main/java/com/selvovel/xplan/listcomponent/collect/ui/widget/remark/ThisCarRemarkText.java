/*
 * A remark chip for the current vehicle. It inflates its layout, shows the remark text, and
 * forwards taps on the clear area to the optional clear listener. setContent stores the remark
 * string, and getContent returns what was stored.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.remark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.listcomponent.R;

public class ThisCarRemarkText extends LinearLayout {
    private String content;
    private OnClickClearListener clearListener;
    private TextView contentView;
    private ViewGroup clearContainer;

    public ThisCarRemarkText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_this_car_remark, this);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        clearContainer = (ViewGroup) view.findViewById(R.id.ll_clear_container);
        // Only the clear container gets a click handler here; taps on the text itself are not
        // handled by this class.
        clearContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearListener != null)
                    clearListener.onClear();
            }
        });
    }

    public interface OnClickClearListener {
        public void onClear();
    }


    public void setOnClickClearListener(OnClickClearListener clearListener) {
        this.clearListener = clearListener;
    }


    public void setContent(String content) {
        this.content = content;
        // Null or empty content is stored, but the label keeps its previous text.
        if (!TextUtils.isEmpty(this.content))
            contentView.setText(this.content);
    }

    public String getContent() {
        return this.content;
    }
}
