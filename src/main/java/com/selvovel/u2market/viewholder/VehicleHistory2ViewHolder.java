/*
 * Renders the maintenance and inspection report section of a vehicle detail list. It sizes a
 * detection area to the screen, shows either a skeleton overlay or a covering-parts overlay
 * through two radio buttons, and prints the abnormal-part count, grid and list adapters, the
 * inspector card and share/consult visibility. bind caches the car id: a repeat bind for the same
 * car only updates share visibility and does not rebuild adapters, listeners or overlays. The
 * covering overlay is inflated during bind, while the skeleton overlay is inflated the first time
 * the structure tab is checked. Both are kept in public fields and reused afterwards. Row clicks
 * from the list adapter are forwarded to the listener given to setItemClickListener.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.DetailsMaintenanceGridViewAdapter;
import com.selvovel.u2market.adapter.DetailsMaintenanceListViewAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckerDataBean;
import com.selvovel.u2market.bean.Gujia_lists;
import com.selvovel.u2market.bean.MaintenanceReport_info;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.helper.VehicleDetailsController;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.view.CarDetectionBodyRelativeLayout;
import com.selvovel.u2market.view.JustifyTextView;

import java.util.List;

public class VehicleHistory2ViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private View rootView;
    private String carId;
    /**
     * Covering-parts overlay, inflated once by bindCarCovering and then only shown or hidden.
     */
    public View coveringView;
    /**
     * Skeleton overlay, created on the first check of the structure tab and reused afterwards.
     */
    public View carBodyView;
    private MyGridView partsGrid;
    private MyListView partsList;
    private TextView reportSource;
    private TextView queryTimeView;
    public RelativeLayout maintenanceDetailLayout;
    private TextView maintenanceTitle;
    private RadioButton carConstructionRadio;
    private RadioButton coveringPartsRadio;
    private TextView errorCountView;
    private TextView abnormalPortionView;

    private DetailsMaintenanceGridViewAdapter gridAdapter;
    private DetailsMaintenanceListViewAdapter listAdapter;
    private ImageView coveringImage;
    private TextView masterNameView;
    private TextView masterRoleView;
    private TextView checkDateView;
    private TextView checkStatusView;
    private JustifyTextView commentView;
    private RelativeLayout detectionContainer;
    private RelativeLayout commentLayout;
    private RelativeLayout checkMasterLayout;
    private ImageView masterPicView;

    private CarDetectionBodyRelativeLayout carBodyLayout;
    private CarDetectionBodyRelativeLayout coveringBodyLayout;
    private int screenWidth;
    private TextView consultView;
    private ImageView shareView;
    private CarDetailView carDetail;
    private RelativeLayout platformLayout;
    /**
     * Row-click callback of this class's own OnClickListener type, separate from the
     * View.OnClickListener given to the constructor.
     */
    private OnClickListener clickListener;
    private MaintenanceReport_info reportInfo;
    /**
     * Height for the detection area and covering image: (screen width − 40dp) × 211 / 335.
     */
    private int imageHeight;
    private String carImageUrl;

    public VehicleHistory2ViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        rootView = itemView;
        this.partsGrid = itemView.findViewById(R.id.gv_MaintenanceReport);
        this.partsList = itemView.findViewById(R.id.lv_MaintenanceReport);
        this.reportSource = itemView.findViewById(R.id.tv_MaintenanceSource);
        this.queryTimeView = itemView.findViewById(R.id.tv_query_time);
        maintenanceDetailLayout = itemView.findViewById(R.id.rlMaintenanceDetailed);
        maintenanceTitle = itemView.findViewById(R.id.tv_maintenance_title);
        this.carConstructionRadio = itemView.findViewById(R.id.tv_carconstruction);
        this.coveringPartsRadio = itemView.findViewById(R.id.tv_carcoveringparts);
        errorCountView = itemView.findViewById(R.id.tv_err_count);
        abnormalPortionView = itemView.findViewById(R.id.tv_portion_abnormal);
        masterNameView = itemView.findViewById(R.id.tvMasterName);
        masterRoleView = itemView.findViewById(R.id.tvMasterRole);
        checkDateView = itemView.findViewById(R.id.tvCheckDatetime);
        checkStatusView = itemView.findViewById(R.id.tvCarCheckStatus);
        commentView = itemView.findViewById(R.id.tvComment);
        detectionContainer = itemView.findViewById(R.id.rl_detectionbody);
        commentLayout = itemView.findViewById(R.id.rlComment);
        checkMasterLayout = itemView.findViewById(R.id.rlCheckMaster);
        masterPicView = itemView.findViewById(R.id.imgMasterPic);
        consultView = itemView.findViewById(R.id.tvCarConsult4History);
        shareView = itemView.findViewById(R.id.img_history_share);
        platformLayout = itemView.findViewById(R.id.rlplatform);
        consultView.setOnClickListener(clickListener);
        shareView.setOnClickListener(clickListener);
        maintenanceDetailLayout.setOnClickListener(clickListener);
    }

    /**
     * Id of the car last fully bound; it lets bind skip rebuilding when the same car is bound
     * again.
     */
    private String lastCarId = null;

    public void bind(Context context, CarDetailView carDetailView, String carId, String carImageUrl) {
        this.context = context;
        this.carDetail = carDetailView;
        this.carId = carId;
        this.carImageUrl = carImageUrl;
        screenWidth = ScreenUtils.getScreenWidth(context);
        // Share visibility is updated before the repeat-bind check, so it follows the current
        // status even when the rest is skipped.
        if ("-1".equals(carDetailView.getStatus())) {
            shareView.setVisibility(View.GONE);
        } else {
            shareView.setVisibility(View.VISIBLE);
        }
        if (lastCarId != null && lastCarId.equals(this.carId)) {
            return;
        }
        lastCarId = this.carId;

        reportInfo = carDetail.getMaintenance_report_info();
        // With no report, only the sold-car consult rule is applied and nothing else in the
        // section is filled.
        if (reportInfo == null) {
            // 已售车辆逻辑
            if (SoldCarController.isSold(carDetailView) && consultView.getVisibility() == View.VISIBLE) {
                consultView.setVisibility(View.GONE);
            }
            return;
        }
        // Example: a width of 1080px at density 3 gives 40dp = 120px, then 960 × 211 / 335 = 604
        // after integer division.
        imageHeight = (screenWidth - dpToPx(this.context, 40)) * 211 / 335;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) detectionContainer.getLayoutParams();
        layoutParams.height = imageHeight;
        detectionContainer.setLayoutParams(layoutParams);
        detectionContainer.requestLayout();
        // The source/date strip is hidden only when both values are empty.
        if (TextUtils.isEmpty(reportInfo.getGet_report_date()) && TextUtils.isEmpty(reportInfo.getReport_from())) {
            platformLayout.setVisibility(View.GONE);
        }
        reportSource.setText(reportInfo.getReport_from());
        maintenanceTitle.setText(carDetail.getMaintenance_report_info().getEntrance_text());
        queryTimeView.setText(reportInfo.getGet_report_date());
        // When info_list is null, gridAdapter keeps its earlier value (null on the first bind),
        // and that is what the grid receives.
        if (reportInfo.getInfo_list() != null) {
            gridAdapter = new DetailsMaintenanceGridViewAdapter(this.context, reportInfo.getInfo_list());
        }
        listAdapter = new DetailsMaintenanceListViewAdapter(this.context, reportInfo, carDetail.getIs_show_telephone());
        listAdapter.setCarState(carDetailView.getStatus());
        listAdapter.setOnlineServiceEnabled(VehicleDetailsController.hasPhoneContact(carDetailView));
        // The click target is read from the field at click time, so setItemClickListener can be
        // called before or after bind.
        listAdapter.setClickListener(new VehicleHistoryViewHolder.OnClickListener() {
            @Override
            public void onItemClick(String rowTitle) {
                if (VehicleHistory2ViewHolder.this.clickListener != null) {
                    VehicleHistory2ViewHolder.this.clickListener.onItemClick(rowTitle);
                }
            }
        });
        partsGrid.setAdapter(gridAdapter);
        partsList.setAdapter(listAdapter);
        // The two tab buttons are kept mutually exclusive by hand: checking one unchecks the
        // other, which fires the other's listener with false, and that call does nothing.
        carConstructionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    coveringPartsRadio.setChecked(false);
                    carConstructionRadio.setChecked(true);
                    if (reportInfo.getCar_parts() != null) {
                        showAbnormalParts(reportInfo.getCar_parts().getGujia_lists());
                    } else {
                        errorCountView.setText("无异常");
                    }
                    if (carBodyView == null) {
                        carBodyView = View.inflate(VehicleHistory2ViewHolder.this.context, R.layout.include_activity_detail_maintenance_car_skeleton, null);
                        detectionContainer.addView(carBodyView);
                        carBodyLayout = carBodyView.findViewById(R.id.rl_carbody);
                        if (reportInfo.getCar_parts() != null) {
                            // Detection markers for the skeleton are bound only at inflation, from
                            // the report current at that moment.
                            carBodyLayout.bindDetectionData(VehicleHistory2ViewHolder.this.context, screenWidth, reportInfo.getCar_parts().getGujia_lists(), 186, 335, 1, reportInfo.getColor_lists());
                        }
                    }
                    coveringView.setVisibility(View.GONE);
                    carBodyView.setVisibility(View.VISIBLE);

                    // Tab switches are logged with the car id; tab=1 is the structure tab and
                    // tab=2 is the covering tab.
                    SSEventUtils.sendEventWithFlag("c", "switch_examine#carid=" + VehicleHistory2ViewHolder.this.carId + "/tab=1", "u2_4", true);
                }
            }
        });
        coveringPartsRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    coveringPartsRadio.setChecked(true);
                    carConstructionRadio.setChecked(false);
                    if (reportInfo.getCar_parts() != null) {
                        showAbnormalParts(reportInfo.getCar_parts().getFugaijian_lists());
                    } else {
                        errorCountView.setText("无异常");
                    }
                    carBodyView.setVisibility(View.GONE);
                    coveringView.setVisibility(View.VISIBLE);
                    SSEventUtils.sendEventWithFlag("c", "switch_examine#carid=" + VehicleHistory2ViewHolder.this.carId + "/tab=2", "u2_4", true);
                }
            }
        });

        // Fills the count with the covering list and builds the covering overlay, so that tab's
        // data appears first.
        bindCarCovering();

        // This local holds the same report as the field and cannot be null here, because of the
        // earlier return.
        MaintenanceReport_info reportInfo = carDetailView.getMaintenance_report_info();
        if (reportInfo != null) {
            // The consult button is hidden under either extended phone mode, or when the
            // owner-rent module exists; otherwise its visibility is left as it was.
            if (VehicleDetailsController.isPhoneHiddenWithExt(carDetailView) || VehicleDetailsController.isPhoneShownWithExt(carDetailView)) {
                consultView.setVisibility(View.GONE);
            } else if (U2MarketModuleImpl.getOwnerrentModule() != null) {
                consultView.setVisibility(View.GONE);
            }

            // is_jianceshi 1 shows the inspector card, but its fields are filled only when
            // inspector data is present; any other value hides both the card and the comment.
            if (reportInfo.getIs_jianceshi() == 1) {
                checkMasterLayout.setVisibility(View.VISIBLE);
                CheckerDataBean checkerDataBean = reportInfo.getJianceshi_data();
                if (checkerDataBean != null) {
                    ImageLoader.showRoundImage(masterPicView, checkerDataBean.getJiance_pic(), ContextCompat.getDrawable(context, R.drawable.head_car_checker));
                    masterNameView.setText(checkerDataBean.getJiance_name());
                    masterRoleView.setText(checkerDataBean.getJiance_title());
                    checkStatusView.setText(checkerDataBean.getJiance_status());
                    checkDateView.setText(checkerDataBean.getJiance_date());
                    String comment = checkerDataBean.getJiance_describe();
                    if (!TextUtils.isEmpty(comment)) {
                        commentLayout.setVisibility(View.VISIBLE);
                        // The leading tabs indent the first line of the comment in the justified
                        // text view.
                        commentView.setText("\t\t\t" + comment);
                    } else {
                        commentLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                checkMasterLayout.setVisibility(View.GONE);
                commentLayout.setVisibility(View.GONE);
            }
        }

        // 已售车辆逻辑
        if (SoldCarController.isSold(carDetailView) && consultView.getVisibility() == View.VISIBLE) {
            consultView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts the abnormal covering parts, then inflates the covering overlay once and sets its
     * image height with the same formula as the detection area.
     */
    private void bindCarCovering() {
        if (reportInfo.getCar_parts() != null) {
            showAbnormalParts(reportInfo.getCar_parts().getFugaijian_lists());
        } else {
            errorCountView.setText("无异常");
        }

        if (coveringView == null) {
            coveringView = View.inflate(context, R.layout.include_activity_detail_maintenance_car_covering, null);
            detectionContainer.addView(coveringView);
            coveringImage = coveringView.findViewById(R.id.iv_car_covering_bg);
            coveringBodyLayout = coveringView.findViewById(R.id.rl_carcovering);
            imageHeight = (screenWidth - dpToPx(context, 40)) * 211 / 335;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coveringImage.getLayoutParams();
            layoutParams.height = imageHeight;
            coveringImage.setLayoutParams(layoutParams);
            coveringImage.requestLayout();
            if (reportInfo.getCar_parts() != null) {
                // An empty covering list returns before binding markers, leaving the overlay as a
                // plain image.
                if (carDetail.getMaintenance_report_info().getCar_parts().getFugaijian_lists() == null || carDetail.getMaintenance_report_info().getCar_parts().getFugaijian_lists().size() == 0) {
                    return;
                }
                coveringBodyLayout.bindDetectionData(context, screenWidth, reportInfo.getCar_parts().getFugaijian_lists(), 211, 335, 2, reportInfo.getColor_lists());
            }
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel; for example, 13dp at density 1.5
     * gives 19.5 + 0.5 = 20.
     */
    public int dpToPx(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }

    /**
     * The portion notice is hidden first, then shown as soon as any part has precision 2, and the
     * loop stops there. The count reads "N项异常", and a null or empty list gives "无异常".
     */
    public void showAbnormalParts(List<Gujia_lists> gujiaListsList) {
        abnormalPortionView.setVisibility(View.GONE);
        if (gujiaListsList != null && gujiaListsList.size() != 0) {
            errorCountView.setText(String.valueOf(gujiaListsList.size()) + "项异常");
            for (Gujia_lists gujia_lists : gujiaListsList) {
                if (gujia_lists.getPrecision() == 2) {
                    abnormalPortionView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        } else {
            errorCountView.setText("无异常");
        }
    }

    public void setItemClickListener(OnClickListener listener) {
        clickListener = listener;
    }
    
    public interface OnClickListener {
        void onItemClick(String rowTitle);
    }
}
