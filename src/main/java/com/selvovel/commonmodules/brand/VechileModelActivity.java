/*
 * Shows the models of one series grouped by year, lets the user narrow them by displacement and
 * gearbox through a popup, and returns the picked model with its series and brand. Brand and
 * series come from intent extras in initUI. showModels flattens the year groups into header rows
 * (item type 1) and model rows (item type 2) for the adapter. The popup is built on the first tap
 * of the sort anchor, and each selection reruns applyFilter over the full model list, narrowing
 * the popup's options. Tapping a model row sets result code 1 with ids and names and then
 * finishes.
 */
package com.selvovel.commonmodules.brand;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.GearBox;
import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.bean.ModelList;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.adapter.VechileModelAdapter;
import com.selvovel.commonmodules.view.FilterModelPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌车型页 展示车型列表
 */
public class VechileModelActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private VechileModelAdapter adapter;
    private Brand brand;
    private Serie serie;
    private FilterModelPopupWindow filterPopup;

    ListView listView;
    TextView titleView;
    ImageButton backButton;
    TextView gearboxView, outputVolumeView;
    LinearLayout sortPopupAnchor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vechile_model);
        // bindViews must run first because it assigns listView, which the next lines use.
        bindViews();
        adapter = new VechileModelAdapter(getThis());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // initUI runs after the adapter is attached because showModels passes the rows to it.
        initUI();
    }

    private void bindViews() {
        listView = (ListView) findViewById(R.id.lvCarModel);
        titleView = (TextView) findViewById(R.id.tvTitle);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        gearboxView = (TextView) findViewById(R.id.tv_gearbox);
        outputVolumeView = (TextView) findViewById(R.id.tv_output_volume);
        sortPopupAnchor = (LinearLayout) findViewById(R.id.ll_popup_sort);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getThis().finish();
            }
        });

        sortPopupAnchor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterPopup();
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    public void initUI() {
        titleView.setText("选择车型");
        Intent intent = getIntent();
        brand = intent.getParcelableExtra("brand");
        serie = intent.getParcelableExtra("serie");
        // The serie extra must be present; the first display uses the unfiltered model list.
        showModels(serie.getModel());
    }

    private void showModels(final List<ModelList> list) {
        List<ModelBean> models = new ArrayList<>();
        // A year gets a header row only if it has models: a 2019 group with 2 models and an empty
        // 2020 group give 3 rows.
        for (int vi = 0; vi < list.size(); vi++) {
            ModelList modelList = list.get(vi);
            int length = modelList.getModellist().size();
            if (length > 0) {
                ModelBean model = new ModelBean();
                model.setItemType(1);
                model.setModelname(modelList.getYear());
                models.add(model);
            }
            for (int vj = 0; vj < length; vj++) {
                ModelBean model = modelList.getModellist().get(vj);
                // The item type is set on the series' own model objects, so the same objects are
                // reused on every filter pass.
                model.setItemType(2);
                models.add(model);
            }
        }
        adapter.setModels(models);
    }

    private void showFilterPopup() {
        // The popup is created once with the full displacement and gearbox lists; applyFilter
        // later replaces its data.
        if (filterPopup == null) {
            filterPopup = new FilterModelPopupWindow(this, serie.getDisplacement_list(), serie.getGearbox_list());
            filterPopup.setListener(new FilterModelPopupWindow.FilterModelListener() {
                @Override
                public void onFilterSelected(String outputVolume, String gearbox) {
                    // The popup closes only when both values are chosen; with one chosen it stays
                    // open, but the filter still runs.
                    if (!TextUtils.isEmpty(gearbox) && !TextUtils.isEmpty(outputVolume)) {
                        filterPopup.dismiss();
                    }
                    applyFilter(outputVolume, gearbox);
                }
            });
        }
        if (!filterPopup.isShowing()) {
            filterPopup.showAsDropDown(sortPopupAnchor, 0, 0);
        }
    }

    private void applyFilter(String outputVolume, String gearbox) {
        // 显示过滤结果
        if (!TextUtils.isEmpty(gearbox)) {
            // Gearbox "1" shows 自动; any other non-empty value shows 手动.
            gearboxView.setText(TextUtils.equals("1", gearbox) ? "自动" : "手动");
            gearboxView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(outputVolume)) {
            outputVolumeView.setText(outputVolume);
            outputVolumeView.setVisibility(View.VISIBLE);
        }

        List<ModelList> currentModels = new ArrayList<>();
        List<String> currentDisplacements = new ArrayList<>();
        SparseArray<GearBox> currentGearboxes = new SparseArray<>();

        // Filtering always starts from the full serie.getModel() list, so successive selections
        // replace each other instead of stacking.
        for (ModelList modelList : serie.getModel()) {
            List<ModelBean> currentModelsInYear = new ArrayList<>();
            // A year with no matches is still added with an empty list, and showModels then omits
            // its header.
            ModelList currentModel = new ModelList(modelList.getYear(), currentModelsInYear);
            for (ModelBean model : modelList.getModellist()) {
                boolean isMatching = true;
                // 如果选中了某个排挡，在筛选时要选出指定排挡的车型，同时记录这个排挡下都有哪些排量
                if (!TextUtils.isEmpty(gearbox)) {
                    if (!model.getGearbox().equals(gearbox)) {
                        isMatching = false;
                    } else {
                        if (!currentDisplacements.contains(model.getDisplacement())) {
                            currentDisplacements.add(model.getDisplacement());
                        }
                    }
                }

                // 如果选中了某个排量，在筛选时要选出指定排量的车型，同时记录这个排量下都有哪些排档
                if (!TextUtils.isEmpty(outputVolume)) {
                    if (!model.getDisplacement().equals(outputVolume)) {
                        isMatching = false;
                    } else {
                        // Gearbox codes must parse as integers. Keying by that int collapses
                        // duplicates, and SparseArray keeps its keys in ascending order, so the
                        // gearbox list comes out sorted by code.
                        currentGearboxes.put(Integer.parseInt(model.getGearbox()), new GearBox(model.getGearbox(), TextUtils.equals("1", model.getGearbox()) ? "自动" : "手动"));
                    }
                }

                // A model must match every selected criterion. Displacements are still recorded
                // for any gearbox match, even if the model then fails the displacement test.
                if (isMatching) {
                    currentModelsInYear.add(model);
                }
            }
            currentModels.add(currentModel);
        }
        // 要把SparseArray变成List

        List<GearBox> gearboxes = new ArrayList<>();
        for (int i = 0; i < currentGearboxes.size(); i++) {
            gearboxes.add(currentGearboxes.valueAt(i));
        }

        // 没有记录到排量或排档时，弹出框显示的是从API一开始接收的displacement_list和gearbox_list
        List<String> displacementsToSetDataToPopup = (currentDisplacements.size() == 0 ? serie.getDisplacement_list() : currentDisplacements);
        List<GearBox> gearboxesToSetDataToPopup = (gearboxes.size() == 0 ? serie.getGearbox_list() : gearboxes);
        // With no recorded options, the popup goes back to the series' original lists instead of
        // showing an empty list.
        filterPopup.setData(displacementsToSetDataToPopup, gearboxesToSetDataToPopup);

        showModels(currentModels);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ModelBean model = adapter.getModel(position);
        // Year header rows do nothing when tapped.
        if (model.getItemType() == 1) return;

        Intent intent = new Intent();
        intent.putExtra("model_id", model.getModelid());
        intent.putExtra("model_name", model.getModelname());
        intent.putExtra("serie_id", serie.getSerieid());
        intent.putExtra("serie_name", serie.getSeriename());
        intent.putExtra("brand_id", brand.getBrandid());
        intent.putExtra("brand_name", brand.getBrandname());
        // Result code 1 carries the model, series and brand ids and names back to the caller.
        setResult(1, intent);
        getThis().finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
