/*
 * Shows an explanation page for one of five vehicle-inspection categories, chosen by the
 * "test_hint" intent extra, which defaults to 0. titles and contents are parallel lists indexed by
 * that value. The matching content string is split on newlines into item rows, with the first line
 * shown without its image as a lead-in. Category 1 also shows an extra image area. Tapping the
 * root layout or the close image finishes the activity.
 */
package com.selvovel.u2market.vehicledetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.StatisticEventUtils;

import java.util.ArrayList;
import java.util.List;

public class VehicleTestReportHintActivity extends BaseActivity {

    TextView titleView; // 合法性 / 车辆关键部位 / 发动机 / 无火烧事故 / 无水浸事故
    LinearLayout noteContainer; // 条目详情容器


    private List<String> titles;
    private List<String> contents;
    /**
     * These constants follow the order in which initLists adds the titles and contents, 0 to 4.
     */
    private final int typeLegality = 0;
    private final int typeKeyParts = 1;
    private final int typePowertrain = 2;
    private final int typeFireFree = 3;
    private final int typeWaterFree = 4;
    LinearLayout imageLayout;
    ImageView finishImage;
    LinearLayout rootLayout;

    /**
     * Must be 0 to 4; any other value makes titles.get throw in initUI.
     */
    private int hintIndex = 0;

    /**
     * Handles clicks from both the close image and the root layout; either one finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        getThis().finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_report_layout);
        titleView = (TextView) findViewById(R.id.tv_report_title);
        noteContainer = (LinearLayout) findViewById(R.id.report_note_container);
        imageLayout = (LinearLayout) findViewById(R.id.ll_image_layout);
        finishImage = (ImageView) findViewById(R.id.iv_report_finish);
        finishImage.setOnClickListener(this);
        rootLayout = (LinearLayout) findViewById(R.id.ll);
        // initUI depends on every view being looked up first, so this must stay before it.
        hintIndex = getIntent().getIntExtra("test_hint", 0);
        initUI();
    }

    public void initUI() {
        initLists();
        // initLists must fill both lists before this lookup.
        titleView.setText(titles.get(hintIndex));
        addNoteItems();
        // Only the key-parts category (1) shows the image area.
        if (hintIndex == 1) {
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        rootLayout.setOnClickListener(this);
    }

    private void addNoteItems() {
        String s = contents.get(hintIndex);
        // The regex matches a newline character. For example, the legality text yields four rows:
        // the lead line and three checked items.
        String[] split = s.split("\\n");
        for (int i = 0; i < split.length; i++) {
            String item = split[i];
            View inflate = View.inflate(this, R.layout.item_test_report_detail, null);
            // Only the first row, the lead line, has its image hidden; later rows keep it.
            if (i == 0) {
                View viewById = inflate.findViewById(R.id.imgcontent);
                viewById.setVisibility(View.GONE);
            }
            TextView viewById = (TextView) inflate.findViewById(R.id.tv_test_item_content);
            viewById.setText(item);
            noteContainer.addView(inflate);
        }
    }

    private void initLists() {
        titles = new ArrayList<>();
        titles.add("合法性");
        titles.add("车辆关键部位");
        titles.add("发动机");
        titles.add("无火烧事故");
        titles.add("无水浸事故");
        contents = new ArrayList<>();
        String content = "我们确认该车通过以下检测项：\n" +
                "该车当前未在抵押状态\n" +
                "该车非盗抢车辆\n" +
                "该车非走私车辆";
        contents.add(content);
        content = "我们确认该车通过以下检测项：\n" +
                "车辆纵梁位置无变形、无烧焊修复痕迹，尾部无切割焊接痕迹\n" +
                "A/B/C柱无钣金痕迹，原厂焊点无不规整痕迹\n" +
                "后备箱无钣金烧焊痕迹\n" +
                "后翼子板两侧无钣金整形痕迹";
        contents.add(content);
        content = "我们确认该车通过以下检测项：\n" +
                "原装发动机\n" +
                "发动机运转正常\n" +
                "发动机无异响";
        contents.add(content);
        content = "我们确认该车通过以下检测项：\n" +
                "检查部件是否存在过火燃烧痕迹\n" +
                "检查部件是否存在烟熏痕迹\n" +
                "检查内饰是否有烧焦气味\n" +
                "检查线束和发动机舱塑料材质是否都进行了更换\n" +
                "检查内饰是否存在大量更换部件";
        contents.add(content);
        content = "我们确认该车通过以下检测项：\n" +
                "检查发动机舱线束和接头是否存在泥沙\n" +
                "检查保险盒、进气口、座椅划轨是否存在泥沙\n" +
                "检查地毯是否有水浸僵化痕迹\n" +
                "检查安全带内侧、B柱饰板是否有水浸痕迹\n" +
                "检查仪表台出风口是否存在泥沙水泡痕迹\n" +
                "检查车辆顶棚是否存在水浸痕迹\n" +
                "检查后备箱工具槽是否存在水浸和泥沙痕迹\n" +
                "检查避震器和底盘是否存在大面积锈蚀痕迹";
        contents.add(content);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onResume() {
        // The statistics event passes the page name "AssociatorCenterActivity", the same name used
        // in onPause.
        super.onResume();
        //页面统计
        StatisticEventUtils.onEventWithLog("AssociatorCenterActivity", VehicleTestReportHintActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        StatisticEventUtils.onEventAll("AssociatorCenterActivity", VehicleTestReportHintActivity.this);
    }

}
