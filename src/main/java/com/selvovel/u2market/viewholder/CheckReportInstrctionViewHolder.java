/*
 * RecyclerView holder for a check-report instruction row; the constructor looks up the name
 * TextView once, and bindData writes the given title into it on each bind.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selvovel.u2market.R;

public class CheckReportInstrctionViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView = null;

    public CheckReportInstrctionViewHolder(Context context, View view) {
        super(view);
        initViews(view);
    }

    private void initViews(View view) {
        nameView = (TextView) view.findViewById(R.id.name);
    }

    public void bindData(Context context, String title) {
        nameView.setText(title);
    }

}
