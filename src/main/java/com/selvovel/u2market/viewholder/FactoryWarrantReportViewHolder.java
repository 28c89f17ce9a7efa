/*
 * Fills the original-factory warranty section of a car detail page: the warranty icon and logo, a
 * fixed title, the description, the tester's details and five fixed check items. The constructor
 * caches the views and attaches the caller's listener to the activate and return-details rows,
 * which bind then hides. bind reads the quality_auth and tester_info parts of the detail data.
 * Tapping any check item logs an event and opens the test-report hint screen with that item's
 * index.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.Quality_auth;
import com.selvovel.u2market.bean.Tester_info;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleTestReportHintActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 原厂质保的检测报告ViewHold
 */
public class FactoryWarrantReportViewHolder extends RecyclerView.ViewHolder{

    private View rootView;

    private ViewGroup reportLayout;
    private TextView qualityDesc;
    private ImageView qualityIcon;

    private ImageView rightArchiveIcon;
    private TextView qualityLabel;

    private TextView qualityTypeDesc;
    private RelativeLayout qualityTypeLogoLayout;
    private ImageView qualityTypeBgLogo;
    private ImageView qualityTypeLogo;
    /**
     * 未激活的情况
     */
    private LinearLayout activateLayout;

    private TextView activateLabel;

    private LinearLayout returnDetailsLayout;

    private LinearLayout testReportContainer;

    private TextView testDateText;

    private TextView testNumText;

    private TextView testerLevelText;

    private TextView testerNameText;

    /**
     * 构造函数
     *  @param view 布局文件
     * @param activateClickListener 激活某质保类型或查看质保权益文字的点击事件
     */
    public FactoryWarrantReportViewHolder(View view, View.OnClickListener activateClickListener) {

        super(view);

        rootView = view;

        reportLayout=(ViewGroup)view.findViewById(R.id.vgReportLayout);
        qualityDesc=(TextView)view.findViewById(R.id.tvQualityDesc);
        qualityIcon=(ImageView)view.findViewById(R.id.ivQualityIcon);

        rightArchiveIcon = (ImageView)view.findViewById(R.id.ivRightDangAnJinRu2);
        qualityLabel=(TextView)view.findViewById(R.id.tvQuality);

        qualityTypeDesc=(TextView)view.findViewById(R.id.tvQualitytypeDesc);
        qualityTypeLogoLayout=(RelativeLayout)view.findViewById(R.id.rlQualitytypeLogo);
        qualityTypeBgLogo=(ImageView)view.findViewById(R.id.ivQualitytypeBgLogo);
        qualityTypeLogo=(ImageView)view.findViewById(R.id.ivQualitytypeLogo);

        activateLayout=(LinearLayout)view.findViewById(R.id.llActivateProject);
        // The same listener serves both rows, so the caller tells them apart by the view that was
        // clicked.
        activateLayout.setOnClickListener(activateClickListener);
        activateLabel=(TextView)view.findViewById(R.id.tvActivateProject);

        returnDetailsLayout = (LinearLayout) view.findViewById(R.id.llReturnCarDetails);
        returnDetailsLayout.setOnClickListener(activateClickListener);

        testReportContainer=(LinearLayout)view.findViewById(R.id.llTestReportItemShow);
        testDateText=(TextView)view.findViewById(R.id.tvTestDate);
        testNumText=(TextView)view.findViewById(R.id.tvTestNum);
        testerLevelText=(TextView)view.findViewById(R.id.tvTesterLevel);
        testerNameText=(TextView)view.findViewById(R.id.tvTesterName);
    }

    /**
     * getQuality_auth() must return non-null, because its icon, logo and desc are read without a
     * check; tester_info may be null.
     */
    public void bind(Context context, CarDetailView mainDetailData){

        Quality_auth qualityAuth = mainDetailData.getQuality_auth();

        // This clears testReportContainer and appends the five fixed check rows to it.
        testReportContainer.removeAllViews();
        addTestReportItems(context);

        // The arrow is hidden while the icon is resized and loaded, then shown again before this
        // block ends.
        rightArchiveIcon.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams qualityIconParams = (RelativeLayout.LayoutParams) qualityIcon.getLayoutParams();
        // Only the width is changed, taken from a dimension resource; the height keeps its layout
        // value.
        qualityIconParams.width = (int) context.getResources().getDimension(R.dimen.details_activity_ivQualityIcon_zhibao_width);
        qualityIcon.setLayoutParams(qualityIconParams);
        ImageLoader.showImageDefault(qualityIcon, qualityAuth.getIcon());
        rightArchiveIcon.setVisibility(View.VISIBLE);

        /**
         * 质保类型标识
         */
        qualityTypeLogoLayout.setVisibility(View.VISIBLE);
        qualityTypeBgLogo.setImageResource(R.drawable.xiangqingye_mg_yuanchangzhibao);
        if (!TextUtils.isEmpty(qualityAuth.getIcon())) {
            ImageLoader.showImageDefault(qualityTypeLogo, qualityAuth.getLogo());
        }

        qualityTypeDesc.setVisibility(View.VISIBLE);
        qualityDesc.setVisibility(View.VISIBLE);
        // In this holder both rows stay hidden, even though the constructor gave them listeners.
        activateLayout.setVisibility(View.GONE);
        returnDetailsLayout.setVisibility(View.GONE);


        /**
         * 质保类型标题
         */
        qualityTypeDesc.setText("尊享4S店原厂质保服务");


        /**
         * 质保描述
         */
        qualityDesc.setText(qualityAuth.getDesc());


        /**
         * 检测员信息
         */
        Tester_info tester_info = mainDetailData.getTester_info();
        bindTesterInfo(tester_info);
    }

    //绑定检测员信息
    private void bindTesterInfo(Tester_info tester_info) {
        // With null tester info the four text fields keep the text they had before.
        if(tester_info==null){
            return;
        }
        testerNameText.setText(tester_info.getName());
        testerLevelText.setText(tester_info.getLevel());
        // A count of 120 is shown as "120辆".
        testNumText.setText(tester_info.getNum()+"辆");
        testDateText.setText(tester_info.getTime());
    }

    /**
     * 动态添加检测报告的item
     * @param context
     */
    private void addTestReportItems(final Context context) {
        // The list order matters, because each item's index (0 to 4) is what the hint screen
        // receives as test_hint.
        List<String> testReportlist=new ArrayList<>();
        testReportlist.add("该车辆手续合法，无法律纠纷");
        testReportlist.add("车辆关键部位检测正常");
        testReportlist.add("发动机检测正常");
        testReportlist.add("无火烧事故");
        testReportlist.add("无水浸事故");

        for(int i=0;i<testReportlist.size();i++){
            View itemView=View.inflate(context,R.layout.item_vehicle_details_test_report,null);
            TextView itemText=(TextView)itemView.findViewById(R.id.tvTestReportItemName);
            itemText.setText(testReportlist.get(i));

            LinearLayout testReportLookLl = (LinearLayout) itemView.findViewById(R.id.ll_item_look);
            // The tag holds the item's index, boxed as an Integer, and the click handler reads it
            // back from the tapped view.
            testReportLookLl.setTag(i);
            testReportLookLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticEventUtils.onEvent(context,"Cardetails_tocheckreport");
                    Intent intent = new Intent(context, VehicleTestReportHintActivity.class);
                    Integer test_hint = (Integer) v.getTag();
                    intent.putExtra("test_hint", test_hint);
                    context.startActivity(intent);
                }
            });
            // Each item is appended in list order; bind clears the container beforehand so
            // repeated binds do not pile up rows.
            testReportContainer.addView(itemView);
        }

    }
}
