/*
 * Lets the user pick one of fifteen body colours from a grid, or no limit, and returns the choice
 * to the caller. onCreate calls bindViews before initUI because initUI writes to the title and
 * grid fields that bindViews assigns. initUI fills a SparseArray keyed by grid position with one
 * ColorBean per colour and feeds it to a ColorFilterAdapter. A grid tap and the unlimited button
 * both end in returnResult, which puts a ClickBean under the "color" extra, sets RESULT_OK and
 * finishes. The page start and end are reported in onResume and onPause.
 */
package com.selvovel.u2market.advancefilter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.selvovel.commonmodules.adapter.ColorFilterAdapter;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.ColorBean;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.u2market.R;
import com.selvovel.xplan.detailcomponent.u2market.utils.StatisticEventUtils;

public class ColorFilterActivity extends BaseActivity
{
    TextView titleView;
    MyGridView gridView;
    ColorFilterAdapter adapter;
    Button unlimitedButton;
    SparseArray<ColorBean> colorMap;
    /**
     * The three arrays below are parallel: index i of arrColorText, colorIds and
     * colorBackgroundIds describes the same colour, so all three must keep fifteen entries in the
     * same order.
     */
    public final String[] arrColorText = { "黑色", "深灰色", "银灰色", "白色", "香槟色", "黄色", "橙色", "红色", "粉红色", "紫色", "蓝色", "绿色", "咖啡色", "多彩色", "其他" };
    /**
     * The ids run from 1 to 15, one above the array index, which leaves "0" free for the unlimited
     * choice sent from onClick.
     */
    final int[] colorIds = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
    final int[] colorBackgroundIds = {R.drawable.bg_color_filter_black, R.drawable.bg_color_filter_darkgray, R.drawable.bg_color_filter_lightgray,
                                      R.drawable.bg_color_filter_white, R.drawable.bg_color_filter_champagne, R.drawable.bg_color_filter_yellow,
                                      R.drawable.bg_color_filter_orange, R.drawable.bg_color_filter_red, R.drawable.bg_color_filter_pink,
                                      R.drawable.bg_color_filter_purple, R.drawable.bg_color_filter_blue, R.drawable.bg_color_filter_green,
                                      R.drawable.bg_color_filter_brown, R.drawable.bg_color_filter_duocai, R.drawable.img_color_other};

    private void bindViews()
    {
        gridView = (MyGridView) getThis().findViewById(R.id.color_filter_gridview);
        titleView = (TextView) getThis().findViewById(R.id.tvTitle);
        unlimitedButton = (Button) getThis().findViewById(R.id.btUnlimited);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is the grid index, which is also the SparseArray key, so tapping
                // position 0 returns ClickBean("1", "黑色").
                ColorBean bean = adapter.getColorBean(position);
                returnResult(new ClickBean(String.valueOf(bean.colorid), bean.text));
            }
        });
        getThis().findViewById(R.id.imgBtBack).setOnClickListener(getThis());
        unlimitedButton.setOnClickListener(getThis());
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_color_filter);

        bindViews();
        initUI();
    }

    public void initUI()
    {
        titleView.setText("选择颜色");

        colorMap = new SparseArray<>();
        for (int i = 0; i < colorIds.length; i++)
        {
            // Indices 3 and 14 get 0xFF000000, opaque black as an ARGB int, as the third ColorBean
            // argument. Every other colour gets -1, which is 0xFFFFFFFF, opaque white.
            if (i == 3 || i == 14) colorMap.put(i, new ColorBean(colorIds[i], arrColorText[i], 0xFF000000, colorBackgroundIds[i]));
            else colorMap.put(i, new ColorBean(colorIds[i], arrColorText[i], -1, colorBackgroundIds[i]));
        }
        // A transparent selector keeps the grid from drawing its default pressed highlight over
        // the colour cells.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        adapter = new ColorFilterAdapter(colorMap, getThis());
        gridView.setAdapter(adapter);
    }

    private void returnResult(ClickBean clickBean)
    {
        // Reusing the launching intent returns the caller's own extras together with the
        // selection.
        Intent intent = getIntent();
        intent.putExtra("color", clickBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onResume() {

        super.onResume();
        StatisticEventUtils.onPageStart("ColorFilterActivity", this);
    }

    @Override
    public void onPause() {

        super.onPause();
        StatisticEventUtils.onPageEnd("ColorFilterActivity", this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.imgBtBack) {
            finish();
        } else if (id == R.id.btUnlimited) {
            // "0" stands for no colour restriction and matches no entry in colorIds.
            returnResult(new ClickBean("0", "不限"));
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
