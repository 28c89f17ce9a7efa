/*
 * Inflates the remark layout into itself and exposes one clickable text label. A tap on the inner
 * text view is forwarded to the optional item listener, and setContent stores the remark string
 * and shows it.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.remark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.listcomponent.R;

public class AllCarRemarkText extends LinearLayout {
    private String content;
    private OnClickItemListener onClickItemListener;
    private TextView contentView;

    public AllCarRemarkText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_all_car_remark, this);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (onClickItemListener != null)
                    onClickItemListener.onClick();
            }
        });
    }

    public interface OnClickItemListener {
        public void onClick();
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }


    public void setContent(String content) {
        this.content = content;
        // Null or empty content is still stored, so getContent returns it, but the label keeps
        // whatever text it showed before.
        if (!TextUtils.isEmpty(this.content))
            contentView.setText(this.content);
    }

    public String getContent() {
        return this.content;
    }
}
