/*
 * Lists check items, each row showing a name and a pass count, plus a failure icon and count when
 * the failure value is non-empty and not "0". getView inflates a new row on every call and ignores
 * convertView. A play icon is shown for items whose time is not negative, and clicking it passes
 * the position and item type to the listener set through setOnPlayButtonClickListener.
 * hidePlayButtons stops the adapter from setting that icon's visibility and redraws the list.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.List;

public class KeyItemDetailAdapter extends BaseAdapter {
    private List<KeyItemDetailBean> items;
    private Context context;
    /**
     * When false, getView no longer sets the play icon's visibility, so it stays as the layout
     * declares it.
     */
    private boolean showPlayButton = true;

    public KeyItemDetailAdapter(Context context, List<KeyItemDetailBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final KeyItemDetailBean bean = items.get(position);

        // A new row is inflated for every call, so nothing from a previously bound item can carry
        // over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_vehicle_check_details_item, parent, false);
        TextView tvItemName = (TextView) view.findViewById(R.id.tvItemName);

        TextView tvPassNum = (TextView) view.findViewById(R.id.tvPassNum);

        TextView tvUnPassNum = (TextView) view.findViewById(R.id.tvUnPassNum);

        ImageView imgPlay = (ImageView) view.findViewById(R.id.imgPlay);
        ImageView imgUnPass = (ImageView) view.findViewById(R.id.imgUnPass);

        tvItemName.setText(bean.getName());
        if (showPlayButton) {
            // Example: time -1 hides the icon and time 0 shows it.
            imgPlay.setVisibility(bean.getTime() < 0 ? View.GONE : View.VISIBLE);
        }

        // An empty value and "0" both mean no failures. For "3", the icon is shown and tvUnPassNum
        // reads 3. For "0", the icon is hidden and tvUnPassNum keeps its layout text.
        if (bean != null && !TextUtils.isEmpty(bean.getFlaw_item_90()) && !"0".equals(bean.getFlaw_item_90())) {
            imgUnPass.setVisibility(View.VISIBLE);
            tvUnPassNum.setText(bean.getFlaw_item_90());
        } else {
            imgUnPass.setVisibility(View.GONE);
        }

        tvPassNum.setText(bean.getNormal_item_90());
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; position and bean are the values captured when the row was built.
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playClickListener != null) {
                    playClickListener.onPlayButtonClick(position, bean.getType());
                }
            }
        });

        return view;

    }

    public interface OnPlayButtonClick {
        public void onPlayButtonClick(int position, int type);
    }

    private OnPlayButtonClick playClickListener;

    public void setOnPlayButtonClickListener(OnPlayButtonClick listener) {
        this.playClickListener = listener;
    }

    /**
     * One-way switch: nothing in this class sets showPlayButton back to true.
     */
    public void hidePlayButtons() {
        showPlayButton = false;
        this.notifyDataSetChanged();
    }
}
