/*
 * Binds a car's maintenance-record card inside a RecyclerView. The constructor finds the list, the
 * provider text, the details link and the share icon, and hands the caller's View.OnClickListener
 * to the link and the icon. bind fills them from a CarDetailView. Taps on maintenance rows travel
 * from DetailsMaintenanceListViewAdapter through an inner listener to whichever OnClickListener
 * was last passed to setClickListener. The adapter and texts are built only on the first bind that
 * finds a report; later binds change only the share icon's visibility.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.DetailsMaintenanceListViewAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.MaintenanceReport_info;

public class VehicleHistoryViewHolder extends RecyclerView.ViewHolder {
    private OnClickListener clickListener;
    private DetailsMaintenanceListViewAdapter maintenanceAdapter;
    private MyListView maintenanceList;
    private TextView providerInfo;
    private TextView checkDetails;
    private ImageView shareButton;

    /**
     * Receives the title of a tapped maintenance row. It is separate from the View.OnClickListener
     * passed to the constructor.
     */
    public interface OnClickListener {
        void onItemClick(String rowTitle);
    }

    public VehicleHistoryViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        maintenanceList = (MyListView) itemView.findViewById(R.id.lv_MaintenanceReport);
        providerInfo = (TextView) itemView.findViewById(R.id.tvProviderInfo);
        checkDetails = (TextView) itemView.findViewById(R.id.tvCheckDetailsMaintains);
        shareButton = (ImageView) itemView.findViewById(R.id.img_history_share);
        // The details link and the share icon use one listener, so it must tell them apart by the
        // clicked view.
        checkDetails.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
    }

    public void bind(Context context,CarDetailView carDetailView) {
        // A status of "-1" hides the share icon; any other value, including null, shows it.
        if ("-1".equals(carDetailView.getStatus()))
        {
            shareButton.setVisibility(View.GONE);
        }else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // Guarded so rebinding this holder doesn't create a second adapter. A null report leaves
        // the adapter null, so the next bind tries again.
        if (maintenanceAdapter == null) {
            MaintenanceReport_info maintenanceReport = carDetailView.getMaintenance_report_info();//维修记录
            if (maintenanceReport != null) {
                maintenanceAdapter = new DetailsMaintenanceListViewAdapter(context,maintenanceReport);

                maintenanceAdapter.setCarState(carDetailView.getStatus());
                maintenanceAdapter.setClickListener(new OnClickListener()
                {
                    @Override
                    public void onItemClick(String rowTitle)
                    {
                        // The field is read at click time, so setClickListener may be called
                        // before or after bind. With no listener set, taps are dropped.
                        if(clickListener != null)
                        {
                            clickListener.onItemClick(rowTitle);
                        }
                    }
                });
                maintenanceList.setAdapter(maintenanceAdapter);

                // The provider line is set only when both source and date are present, and they
                // are joined with no separator. Otherwise the text keeps whatever it already held.
                if (!TextUtils.isEmpty(maintenanceReport.getReport_from()) &&
                    !TextUtils.isEmpty(maintenanceReport.getGet_report_date())) {
                    String infoText = "数据由" + String.format("%s%s", maintenanceReport.getReport_from(),
                        maintenanceReport.getGet_report_date()) + "提供";
                    providerInfo.setText(infoText);
                }
                checkDetails.setText(maintenanceReport.getEntrance_text());
            }
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
