/*
 * RecyclerView holder for a first-level check-report row. bind stores the item and sets its name
 * and expand arrow. It also sets the flaw and normal summaries, each shown only when it holds
 * something other than the normal-status text. Taps on the name, the arrow or the row all report
 * the currently bound item to the listener given by setClickListener. That listener must be set
 * before the first tap.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.KeyItemDetailBean;

public class CheckReportItemViewHolder extends RecyclerView.ViewHolder {

    private Context context = null;

    private View itemView = null;
    private TextView nameView = null;
    private ImageView expandView = null;
    private LinearLayout rootLayout = null;
    private TextView flawView = null;
    private TextView normalView = null;
    private ImageView flawStatusView = null;
    private ImageView normalStatusView = null;

    /**
     * Replaced on each bind, so the click listeners created once in initViews always report the
     * latest item.
     */
    private KeyItemDetailBean item = null;

    private CheckReportTitleClickListener clickListener;

    public CheckReportItemViewHolder(Context context, View view) {

        super(view);
        this.context = context;
        initViews(view);

    }

    private void initViews(View view) {

        nameView = (TextView) view.findViewById(R.id.name);
        expandView = (ImageView) view.findViewById(R.id.expand);
        rootLayout = (LinearLayout) view.findViewById(R.id.rootll);
        flawView = (TextView) view.findViewById(R.id.yc);
        normalView = (TextView) view.findViewById(R.id.zc);
        flawStatusView = (ImageView) view.findViewById(R.id.ycstatus);
        normalStatusView = (ImageView) view.findViewById(R.id.zcstatus);

        // All three targets share one action, so a tap anywhere on the row reports the same item.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item);
            }
        });
        expandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item);
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item);
            }
        });

    }

    public void bind(Context context, KeyItemDetailBean item) {
        this.context = context;
        this.item = item;

        // The arrow is hidden for an item with no sub-items; getSub_data must not return null
        // here.
        if (this.item.getSub_data().size() <= 0) {
            expandView.setVisibility(View.GONE);
        } else {
            expandView.setVisibility(View.VISIBLE);
        }

        // An expand flag of 1 selects one arrow drawable, and any other value selects the other.
        if (this.item.getExpand() == 1) {
            expandView.setImageResource(R.drawable.button_checkreport_zhankai);
        } else {
            expandView.setImageResource(R.drawable.button_checkreport_shouqi);
        }

        // An empty name leaves whatever text an earlier bind set on this reused view.
        if (!TextUtils.isEmpty(this.item.getName())) {
            nameView.setText(this.item.getName());
        }

        // Shown only when non-empty and different from the literal normal-status string; an empty
        // value or that string hides both the text and its icon.
        if ((!TextUtils.isEmpty(this.item.getFlaw_item_90())) && !this.item.getFlaw_item_90().equals("正常")) {
            flawView.setText(this.item.getFlaw_item_90());
            flawView.setVisibility(View.VISIBLE);
            flawStatusView.setVisibility(View.VISIBLE);
        } else {
            flawView.setVisibility(View.GONE);
            flawStatusView.setVisibility(View.GONE);
        }

        // Same rule as above, applied to the normal-item summary and its icon.
        if ((!TextUtils.isEmpty(this.item.getNormal_item_90())) && !this.item.getNormal_item_90().equals("正常")) {
            normalView.setText(this.item.getNormal_item_90());
            normalView.setVisibility(View.VISIBLE);
            normalStatusView.setVisibility(View.VISIBLE);
        } else {
            normalView.setVisibility(View.GONE);
            normalStatusView.setVisibility(View.GONE);
        }

    }

    public void setClickListener(CheckReportTitleClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Receives the item that was bound to the row when the tap happened.
     */
    public interface CheckReportTitleClickListener {
        public void onItemClick(KeyItemDetailBean item);
    }

}
