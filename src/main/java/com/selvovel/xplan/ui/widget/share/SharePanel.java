/*
 * Builds the share panel view. It inflates the share layout into itself, binds the four option
 * containers and the cancel text, and sends each click to one registered ShareItemClickListener.
 * setShareType decides which options are visible. onClick maps the clicked view id to the matching
 * listener method.
 */
package com.selvovel.xplan.ui.widget.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.ShareTypeInfo;

public class SharePanel extends LinearLayout implements View.OnClickListener {
    private View contentView;

    private LinearLayout container;
    private LinearLayout weixinContainer;
    private LinearLayout circleContainer;
    private LinearLayout posterContainer;
    private LinearLayout nineGridContainer;
    private TextView cancelText;
    private ShareItemClickListener itemClickListener;

    /**
     * The listener can be set after construction, and clicks are ignored until it is set.
     */
    public void setShareItemClickListener(ShareItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SharePanel(Context context) {
        this(context, null);
    }

    public SharePanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * All three constructors end here, so the views are bound whether the panel is created in code
     * or from XML.
     */
    public SharePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        bindViews();
    }

    private void bindViews() {
        // Inflating with this as root attaches the layout to the panel, so the findViewById calls
        // below search the inflated views.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.list_share_bottom_plate, this);
        container = (LinearLayout) findViewById(R.id.layout);
        weixinContainer = (LinearLayout) findViewById(R.id.ll_share_haoyou_container);
        circleContainer = (LinearLayout) findViewById(R.id.ll_share_pengyouquan_container);
        posterContainer = (LinearLayout) findViewById(R.id.ll_share_haibao_container);
        nineGridContainer = (LinearLayout) findViewById(R.id.ll_share_9_gongge_container);
        cancelText = (TextView) findViewById(R.id.tv_share_cancel);
        // The panel itself handles every click and dispatches by view id in onClick.
        weixinContainer.setOnClickListener(this);
        circleContainer.setOnClickListener(this);
        posterContainer.setOnClickListener(this);
        nineGridContainer.setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    /**
     * type must not be null, because its flags are read directly. Each flag shows or hides one
     * option, and the cancel text stays visible whatever the flags are.
     */
    public void setShareType(ShareTypeInfo type) {
        weixinContainer.setVisibility(type.showWeixinHaoyou ? View.VISIBLE : View.GONE);
        circleContainer.setVisibility(type.showWeixinPengyouquan ? View.VISIBLE : View.GONE);
        posterContainer.setVisibility(type.showWeixinHaibao ? View.VISIBLE : View.GONE);
        nineGridContainer.setVisibility(type.showWeixin9Gongge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Only the five bound views reach here, and each branch skips its call when no listener is
        // set.
        int id = v.getId();
        if (id == R.id.ll_share_haoyou_container) {
            if (itemClickListener != null) {
                itemClickListener.onShareWeixin();
            }
        } else if (id == R.id.ll_share_pengyouquan_container) {
            if (itemClickListener != null) {
                itemClickListener.onShareWeixinCircle();
            }
        } else if (id == R.id.ll_share_haibao_container) {
            if (itemClickListener != null) {
                itemClickListener.onOpenPoster();
            }
        } else if (id == R.id.ll_share_9_gongge_container) {
            if (itemClickListener != null) {
                itemClickListener.onOpenNineGrid();
            }
        } else if (id == R.id.tv_share_cancel) {
            if (itemClickListener != null) {
                itemClickListener.onCancel();
            }
        }
    }
}
