/*
 * Shows a fixed, sectioned list of vehicle categories and returns the tapped one to the caller as
 * a result. onCreate binds the views and the row-click listener, then initUI builds the rows with
 * createCategoryList and hands them to a CategoryAdapter on a PinnedSectionListView. A tap wraps
 * the row's value and name in a Category, puts it under the "categry" extra of the launching
 * intent, sets RESULT_OK and finishes. The back button finishes without setting a result.
 */
package com.selvovel.u2market.advancefilter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.CategoryAdapter;
import com.selvovel.u2market.bean.Category;
import com.selvovel.u2market.bean.CategoryBean;

import java.util.ArrayList;

public class CategoryFilterActivity extends BaseActivity
{

    private PinnedSectionListView listView;
    private TextView titleView;
    private CategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_filter);

        // The views are looked up only after setContentView, because findViewById finds nothing
        // before the layout is inflated.
        listView = (PinnedSectionListView) getThis().findViewById(R.id.lvCategory);
        titleView = (TextView) getThis().findViewById(R.id.tvTitle);
        getThis().findViewById(R.id.imgBtBack).setOnClickListener(getThis());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads from the adapter attached in initUI, so each position maps
                // straight onto the list built by createCategoryList, title rows included.
                CategoryBean bean = (CategoryBean) parent.getAdapter().getItem(position);
                Category c = new Category(bean.value, bean.name);
                // The launching intent is reused as the result, so the caller gets its own extras
                // back along with the chosen category and must read the same "categry" key.
                Intent intent = getIntent();
                intent.putExtra("categry", c);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initUI();
    }

    public void initUI() {

        titleView.setText("车型");

        adapter = new CategoryAdapter(createCategoryList(), getThis(), R.layout.item_listview_leibie_filter);
        listView.setShadowVisible(false);
        listView.setAdapter(adapter);
    }

    /**
     * Rows alternate between TITLE entries, which head a section, and CONTENT entries, which carry
     * an icon drawable and the text and value at the same index of Filters.categoryTexts and
     * Filters.categoryValues. Indices 0 through 11 are read, so both arrays need at least twelve
     * entries in matching order, or a tap would pair a name with another row's value.
     */
    private ArrayList<CategoryBean> createCategoryList(){

        ArrayList<CategoryBean> categories = new ArrayList<>();
        // The first section holds only entry 0 of the Filters arrays, with 0 passed where the
        // other rows pass a drawable id.
        categories.add(new CategoryBean(CategoryBean.TITLE, 0, "★", null, "0"));
        categories.add(new CategoryBean(CategoryBean.CONTENT, 0, null, Filters.categoryTexts[0], Filters.categoryValues[0]));
        categories.add(new CategoryBean(CategoryBean.TITLE, 0, "车型", null, "0"));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.weixingche, null, Filters.categoryTexts[1], Filters.categoryValues[1]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.xiaoxingche, null, Filters.categoryTexts[2], Filters.categoryValues[2]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.jincouxing, null, Filters.categoryTexts[3], Filters.categoryValues[3]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.zhongxingche, null, Filters.categoryTexts[4], Filters.categoryValues[4]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.zhongdaxingche, null, Filters.categoryTexts[5], Filters.categoryValues[5]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.haohuache, null, Filters.categoryTexts[6], Filters.categoryValues[6]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.mpv, null, Filters.categoryTexts[7], Filters.categoryValues[7]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.suv, null, Filters.categoryTexts[8], Filters.categoryValues[8]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.paoche, null, Filters.categoryTexts[9], Filters.categoryValues[9]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.weimian, null, Filters.categoryTexts[10], Filters.categoryValues[10]));
        categories.add(new CategoryBean(CategoryBean.CONTENT, R.drawable.pika, null, Filters.categoryTexts[11], Filters.categoryValues[11]));
        return categories;
    }

    @Override
    public void onClick(View v) {

        // Only the back button is registered with this listener in onCreate, so any other view id
        // is ignored.
        if (v.getId() == R.id.imgBtBack) {
            finish();
        }
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
