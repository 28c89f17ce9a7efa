/*
 * Shows the signed-in user's orders as a paged list inside a pull-to-refresh and load-more layout,
 * and opens an order's h5_url in the "/common/webview" route when a row is tapped. initView builds
 * the title, list, adapter and refresh layout, then calls autoRefresh. The refresh callbacks call
 * pageHelper, which initData assigns, so pageHelper must be set before a callback runs. initData
 * takes the order PageHelper from ClueViewModuel and observes the result published for
 * PageHelper<PagerBean<OrderBean>>. Each result either shows the empty state, replaces the list or
 * appends to it, and then copies the server offset back into the shared helper.
 */
package com.selvovel.xplan.ordercomponent.myorder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PagerBean;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbeans.order.OrderBean;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ordercomponent.viewmoduel.ClueViewModuel;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.XplanBasePageStateView;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.Collection;

public class MyOrderActivity extends XplanBaseActivity {
    private CommonBackTitle commonBackTitle;
    private RecyclerView recyclerView;
    private XplanBaseWrapperRefreshLayout refreshLayout;
    private ClueViewModuel viewModel;
    /**
     * The same instance the view model keeps in orderPageHelper: the refresh callbacks drive it,
     * and the observer writes each page's offset into it.
     */
    private PageHelper<PagerBean<OrderBean>> pageHelper;
    private MyOrderAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_myorder;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        commonBackTitle = (CommonBackTitle) findViewById(R.id.title_view);
        commonBackTitle.setLeftContainerClickListener(new CommonBackTitle.OnLeftContainerClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.myorderrecyclerview);
        initRefreshLayout();
        commonBackTitle.setLeftContainerClickListener(new CommonBackTitle.OnLeftContainerClickListener() {
            @Override
            public void onLeftClick() {
                MyOrderActivity.this.finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no list. The observer fills it with setNewData for a first page and addData
        // for later pages.
        adapter = new MyOrderAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The activity field is reached through MyOrderActivity.this because the raw
                // adapter parameter of this method hides it. position indexes that field's data
                // list.
                OrderBean bean = (OrderBean) MyOrderActivity.this.adapter.getData().get(position);
                // The order's h5_url is passed under the key "weburl".
                ARouter.getInstance().build("/common/webview").withString("weburl", bean.h5_url).navigation();
            }
        });

        // Registers the NO_RECORDS view that the observer shows through showViewState when the
        // first page is empty.
        addEmptyOrdersView();
        XStatisticManager.trackPage(false,"x_7","order_page");
    }

    private void initRefreshLayout() {
        // Wraps recyclerView, so recyclerView must be found before this method runs, as initView
        // does.
        refreshLayout = new XplanBaseWrapperRefreshLayout(this,recyclerView);
        refreshLayout.setWrapperLoadMoreEnable(true);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                // Only starts a load. Its result arrives through the observer registered in
                // initData, not here.
                pageHelper.refresh();
            }

            @Override
            public void onLoadMore() {
                pageHelper.reload();
            }
        });
        // Starts loading as soon as the screen is built. onStateViewAction calls this again to
        // retry.
        refreshLayout.autoRefresh();
    }

    /**
     * Ends both the refresh and the load-more indicators. It does nothing
     * while refreshLayout is null.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onError(Throwable e) {
        // The base handling runs first. The indicators are then stopped so a failed load does not
        // leave a spinner running.
        super.onError(e);
        finishRefreshAndLoadMore();
    }

    @Override
    protected View getStateTargetView() {
        // This is null until initRefreshLayout has run.
        return refreshLayout;
    }

    @Override
    public void initData() {
        // The view model must be created here because pageHelper comes from it, and the refresh
        // callbacks depend on pageHelper.
        viewModel = this.createViewModel(ClueViewModuel.class);
        pageHelper = viewModel.getOrderPageHelper();
        // The anonymous TypeToken keeps the full generic type at runtime, which a class literal
        // would lose. The observer receives what is published for exactly that type.
        viewModel.getSingleLiveData(new TypeToken<PageHelper<PagerBean<OrderBean>>>(){}.getType())
                .observe(this, new XplanCallBack(){
                    @Override
                    public void onSuccess(Object o) {
                        // This local hides the field. The field is reached later as
                        // MyOrderActivity.this.pageHelper.
                        PageHelper<PagerBean<OrderBean>> pageHelper = (PageHelper<PagerBean<OrderBean>>) o;
                        // An empty first page skips everything below, including handleLoadResult,
                        // so the adapter keeps its rows. onComplete still stops the indicators.
                        if (pageHelper.isFirstPageEmpty()){
                            showViewState(PageSate.NO_RECORDS);
                        }else {
                            showViewState(PageSate.SUCCESS);
                            // A refresh replaces the rows and a later page appends. For example,
                            // two pages of 10 orders leave 10 rows after the first and 20 after
                            // the second.
                            if (pageHelper.isFirstPage()){
                                adapter.setNewData(pageHelper.data.list);
                            }else {
                                adapter.addData((Collection) pageHelper.data.list);
                            }

                            if (pageHelper.data != null) {
                                // Stores the server's offset in the view model's helper so the
                                // next load-more continues from it.
                                MyOrderActivity.this.pageHelper.setOffset(pageHelper.data.offset);
                            }
                            // Passes this page's item count to the refresh layout.
                            refreshLayout.handleLoadResult(pageHelper.data.list.size());
                        }
                    }
                    @Override
                    protected void onComplete() {
                        super.onComplete();
                        // Runs after each result, whether the first page was empty or not.
                        finishRefreshAndLoadMore();
                    }
                });

        // Only registers how orders are fetched. The first request comes from the refresh started
        // in initRefreshLayout.
        viewModel.prepareOrders();

    }

    private void addEmptyOrdersView() {
        // Empty-state view for no orders: an icon and the black text "您还没有订单信息", with no gray or
        // orange text.
        addViewState(PageSate.NO_RECORDS, new XplanBasePageStateView(this) {
            @Override
            protected int getLogoRes() {
                return R.drawable.icon_find_car_empty;
            }

            @Override
            protected String getBlackTextContent() {
                return "您还没有订单信息";
            }

            @Override
            protected String getGrayTextContent() {
                return null;
            }

            @Override
            protected String getOrangeTextContent() {
                return null;
            }
        });
    }

    @Override
    public void onStateViewAction(View view, PageSate pageSate) {
        // Only the no-network state retries. Actions from any other state do nothing.
        if (pageSate == PageSate.NO_NETWROK){
            refreshLayout.autoRefresh();
        }
    }
}
