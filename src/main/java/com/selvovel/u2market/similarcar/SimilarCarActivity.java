/*
 * Shows a screen of cars similar to one given car. The source car arrives as JSON in the intent
 * and is drawn as the first row; SimilarCarPresenter then fetches the similar list and reports
 * back through the SimilarCarContract.View callbacks. initUI must run before the first load,
 * because it sets carId and the StatusViewManager that startLoading and loadError use.
 * onRequestSuccess flattens the response into typed SimilarCarDataSet rows that SimilarCarAdapter
 * turns into views. A failed request swaps in a no-network view whose retry repeats the same load.
 */
package com.selvovel.u2market.similarcar;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.SimilarCarBean;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;

import java.util.ArrayList;
import java.util.List;

public class SimilarCarActivity extends BaseActivity implements SimilarCarContract.View {

    private TextView titleView;
    private ImageView titleIcon;
    private String carId;
    private String similarCarData;
    private SearchViewListData searchData;
    private List<SimilarCarDataSet> dataSets;
    private SimilarCarPresenter presenter;
    private SimilarCarAdapter adapter;
    private StatusViewManager statusViewManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_car);
        initUI();
        // The presenter's constructor calls setPresenter, which is empty here, so this field is
        // the only reference the activity keeps.
        presenter = new SimilarCarPresenter(this);

        presenter.loadSimilarCars(carId);

    }

    public void initUI() {
        // Both extras are read once. carId is the id sent with every load, including retries
        // started from loadError.
        carId = getIntent().getStringExtra("car_id");
        similarCarData = getIntent().getStringExtra("similar_car_data");

        dataSets = new ArrayList<>();
        if (!TextUtils.isEmpty(similarCarData)) {
            // The extra is parsed with the shared Gson instance. searchData is assigned only
            // inside this branch, and later lines read it for the title image and the adapter's
            // car id.
            searchData = U2Global.gson.fromJson(similarCarData, SearchViewListData.class);
            // The flag is set to "0" on this parsed object, which later becomes the first list row
            // in onRequestSuccess.
            searchData.setIs_show_find_similar("0");

        }
        titleView = (TextView) findViewById(R.id.tvTitle);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        titleIcon = (ImageView) findViewById(R.id.titleicon);
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        titleView.setText("找相似");
        ImageLoader.showImageDefault(titleIcon, searchData.getCarimg_src());

        recyclerView.setLayoutManager(new WrappedLinearLayoutManager(this));
        // The adapter receives the source car's own id from the parsed JSON, not the car_id extra.
        adapter = new SimilarCarAdapter(this, dataSets, searchData.getCarid());
        recyclerView.setAdapter(adapter);

        FrameLayout flContainer = (FrameLayout) findViewById(R.id.flContainer);
        // Status views are drawn inside flContainer, and the presenter's callbacks show and hide
        // them.
        statusViewManager = new StatusViewManager(flContainer, getLayoutInflater());
    }

    @Override
    public String getPid() {
        return "u2_12";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtBack:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(SimilarCarContract.Presenter presenter) {

    }

    @Override
    public void onRequestSuccess(SimilarCarBean similarCarBean) {
        // Rows are rebuilt from scratch on each response, so a retry replaces the rows instead of
        // appending to them. The order is the source car (type 10), a count row (type 12), one
        // type 10 row per similar car, then a type 13 notice. Example: nums "3" with three cars
        // gives six rows; a null bean gives two, the source car and a count of "0".
        dataSets.clear();
        List<SearchViewListData> carList = similarCarBean != null ? similarCarBean.getList() : null;
        SimilarCarDataSet searchViewData = new SimilarCarDataSet();
        searchViewData.setType(10);
        searchViewData.setCarInfo(searchData);
        dataSets.add(searchViewData);

        //相似车源数量显示
        if (similarCarBean != null && !TextUtils.isEmpty(similarCarBean.getNums()) && carList != null && carList.size() > 0) {
            SimilarCarDataSet similarCarCountViewData = new SimilarCarDataSet();
            similarCarCountViewData.setType(12);
            similarCarCountViewData.setValue(similarCarBean.getNums());
            dataSets.add(similarCarCountViewData);

        } else {
            // This branch runs when the bean is null, nums is empty, or the list is null or empty.
            // The count row still appears, showing "0".
            SimilarCarDataSet similarCarCountViewData = new SimilarCarDataSet();
            similarCarCountViewData.setType(12);
            similarCarCountViewData.setValue("0");
            dataSets.add(similarCarCountViewData);
        }
        if (similarCarBean != null && carList != null) {
            for (int i = 0; i < carList.size(); i++) {
                SimilarCarDataSet similarCarData = new SimilarCarDataSet();
                similarCarData.setType(10);
                similarCarData.setCarInfo(similarCarBean.getList().get(i));
                dataSets.add(similarCarData);
            }
            // The closing notice is added only when the count is non-empty and at least one car
            // came back.
            if (!TextUtils.isEmpty(similarCarBean.getNums()) && similarCarBean.getList().size() > 0) {
                SimilarCarDataSet similarCarCountViewData = new SimilarCarDataSet();
                similarCarCountViewData.setType(13);
                similarCarCountViewData.setValue(similarCarBean.getNums());
                dataSets.add(similarCarCountViewData);
            }
        }
        // At least two rows have been added by this point, so this refresh always runs.
        if (dataSets.size() > 0) {
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void startLoading() {
        statusViewManager.showLoading();
    }

    @Override
    public void finishLoading() {
        statusViewManager.hideAll();
    }

    @Override
    public void loadError() {
        // Retry repeats the request with the same carId.
        statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadSimilarCars(carId);
            }
        });

    }
}
