/*
 * Shows one warranty report item as a titled list and acts as the view side of
 * UxinWarrantReportItemContract. onCreate binds the views, builds the adapter and status manager,
 * then constructs the presenter, whose constructor hands itself back through setPresenter before
 * start is called. The presenter either fills the list from the serializable bean in the Intent or
 * requests it by the clicked item index. It reports loading, data, title, toasts and failure
 * through the view methods here.
 */
package com.selvovel.u2market.vehicledetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.UxinWarrantReportItemAdapter;
import com.selvovel.u2market.bean.UxinWarrantReportH5Bean;

import java.util.ArrayList;

public class UxinWarrantReportItemActivity extends BaseActivity implements UxinWarrantReportItemContract.view {

    TextView titleTv;
    ListView paramsListView;
    ImageView finishIv;
    LinearLayout totalLayout;
    FrameLayout containerLayout;

    private StatusViewManager statusViewManager;
    private UxinWarrantReportItemAdapter adapter;
    private UxinWarrantReportItemContract.presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uxin_process_report_layout);

        titleTv = (TextView) findViewById(R.id.tv_report_title);
        paramsListView = (ListView) findViewById(R.id.lvVehicleParams);
        finishIv = (ImageView) findViewById(R.id.iv_report_finish);
        totalLayout = (LinearLayout) findViewById(R.id.llTotal);
        containerLayout = (FrameLayout) findViewById(R.id.vgContainer);
        // The activity is registered only on the finish icon, so every click it receives closes
        // the screen.
        finishIv.setOnClickListener(this);

        initUI();

        // The presenter is not kept from this expression; its constructor calls setPresenter,
        // which fills the presenter field used on the next line.
        new UxinWarrantReportItemPresenter(this);
        presenter.start();
    }

    public void initUI(){
        statusViewManager = new StatusViewManager(containerLayout, getLayoutInflater());
        // Starts with no items; updateListView supplies them later.
        adapter  = new UxinWarrantReportItemAdapter(null,getThis(),R.layout.item_vehicle_quality_content);
        paramsListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void setPresenter(UxinWarrantReportItemContract.presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoadingStart() {
        statusViewManager.showLoading();
    }

    @Override
    public void onLoadingFinsh() {
        statusViewManager.hideAll();
    }

    @Override
    public int getClickItemIndex() {
        // Defaults to 0 when the caller passed no index.
        return getIntent().getIntExtra("uxin_click_wr_item",0);
    }

    @Override
    public UxinWarrantReportH5Bean getUxinWarrantReportH5Bean() {
        return (UxinWarrantReportH5Bean) getIntent().getSerializableExtra("uxin_process");
    }

    @Override
    public void updateListView(ArrayList<String> details) {
        adapter.setItems(details);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showTitleText(String title) {
        titleTv.setText(title);
    }

    @Override
    public void onFailure() {
        // The retry view only replaces an empty list, so a failure after content has shown keeps
        // that content; retry reruns the whole start logic.
        if(adapter.isEmpty()){
            statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.start();
                }
            });
        }

    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
