/*
 * A selectable remark tag built from the same remark layout as the all-car label. A tap on the
 * inner text view is forwarded to the optional listener, setContent stores and shows the text, and
 * setSelectState switches the text color and background between the selected and unselected looks.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.remark;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.listcomponent.R;

public class RemarkSortText extends LinearLayout {
    private String content;
    private OnClickItemListener onClickItemListener;
    private TextView contentView;

    public RemarkSortText(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.list_all_car_remark, this);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Null or empty content is stored, but the label keeps its previous text.
        if (!TextUtils.isEmpty(this.content))
            contentView.setText(this.content);
    }

    public String getContent() {
        return this.content;
    }

    /**
     * 标记该标签是否被选中
     */
    public void setSelectState(boolean isSelected) {
        // Only the inner text view is restyled. The selection is not stored here, so the tag shows
        // whatever state was last passed in.
        if (isSelected) {
            contentView.setTextColor(getResources().getColor(R.color.color_F85D00));
            contentView.setBackgroundResource(R.drawable.list_remark_this_car_bg_shape);
        } else {
            contentView.setTextColor(getResources().getColor(R.color.color_585858));
            contentView.setBackgroundResource(R.drawable.list_remarks_uncheck_bg_shape);

        }
    }
}
