/*
 * Shows the user's clues in a paged list with pull-to-refresh and load-more, and opens the clue
 * manager for a tapped row. initView builds the refresh layout, empty state and adapter, and
 * subscribes to AddClueEvent to trigger a refresh. initData then creates the view model, takes its
 * clue page helper, observes paged results and starts the first load. Refresh calls
 * pageHelper.refresh and load-more calls pageHelper.reload; each result replaces or extends the
 * rows and stores the returned offset. viewModel and pageHelper exist only after initData, so the
 * refresh callbacks depend on it having run.
 */
package com.selvovel.xplan.ordercomponent.myclue;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.repository.PagerBean;
import com.selvovel.supportlib.baseui.widget.BasePageStateView;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.clue.MyClueBean;
import com.selvovel.xplan.commonbeans.event.AddClueEvent;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ordercomponent.viewmoduel.ClueViewModuel;
import com.selvovel.xplan.ui.XplanBaseFragment;
import com.selvovel.xplan.ui.XplanBasePageStateView;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;

import java.util.Collection;

public class MyClueFragment extends XplanBaseFragment implements View.OnClickListener {
    private TextView titleView;
    private ViewGroup rightIconView;
    private RecyclerView recyclerView;
    private MyClueAdapter adapter;
    private XplanBaseWrapperRefreshLayout refreshLayout;
    private ClueViewModuel viewModel;

    /**
     * Shared with the view model through getCluePageHelper; it receives the offset each result
     * sets and is driven by refresh and reload.
     */
    private PageHelper pageHelper;

    @Override
    public int getLayoutId() {
        return R.layout.order_fragment_myclue;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        View rootView = getRootView();
        titleView = rootView.findViewById(R.id.tv_title);
        rightIconView = rootView.findViewById(R.id.ll_right_icon);
        recyclerView = rootView.findViewById(R.id.cluerecyclerview);
        rightIconView.setOnClickListener(this);

        // Must follow the findViewById calls, since the refresh layout wraps recyclerView.
        initRefreshLayout();
        //init the actual view
        adapter = new MyClueAdapter(null);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.order_line_v_0_5));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the outer adapter field, not the callback's adapter parameter that shadows
                // it, and passes the clue's clues_user_id as customer_id.
                ARouter.getInstance().build("/order/cluemanager")
                        .withString("customer_id", ((MyClueBean) MyClueFragment.this.adapter.getData().get(position)).clues_user_id)
                        .navigation();
            }
        });
        // Registered here and unregistered in onDestroy. The handler uses refreshLayout, which
        // initRefreshLayout has already built at this point.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<AddClueEvent>() {
            @Override
            public void onEvent(AddClueEvent event) {
                refreshLayout.autoRefresh();
            }
        });
    }

    private void initRefreshLayout() {
        refreshLayout = new XplanBaseWrapperRefreshLayout(context, recyclerView);
        // Load-more is on, unlike the contact picker, so onLoadMore is wired to pageHelper.reload.
        refreshLayout.setWrapperLoadMoreEnable(true);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                // Jumps to the top first, so a replaced first page is seen from its start.
                recyclerView.scrollToPosition(0);
                pageHelper.refresh();
            }

            @Override
            public void onLoadMore() {
                pageHelper.reload();
            }
        });
        initStateView();
    }

    private void initStateView() {
        addViewState(PageSate.NO_RECORDS, new XplanBasePageStateView(getContext()) {
            @Override
            protected void applyDefaultContent() {
                super.applyDefaultContent();
                // The orange-text click is attached after the default content is applied and
                // routes to the add-clue screen.
                setOnOrangeTextClickListener(new BasePageStateView.OnOrangeTextClickListener() {
                    @Override
                    public void onOrangeTextClick() {
                        ARouter.getInstance().build("/order/addclue").navigation();
                    }
                });
            }

            @Override
            protected int getLogoRes() {
                return R.drawable.icon_myclue_empty;
            }

            @Override
            protected String getBlackTextContent() {
                return "快去详情页创建线索吧";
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
    protected View getStateTargetView() {
        return refreshLayout;
    }

    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData() {
        viewModel = createViewModel(ClueViewModuel.class);
        pageHelper = viewModel.getCluePageHelper();
        viewModel.getSingleLiveData(new TypeToken<PageHelper<PagerBean<MyClueBean>>>() {
        }.getType()).observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleResult((PageHelper<PagerBean<MyClueBean>>) data);
            }

            public void handleResult(PageHelper<PagerBean<MyClueBean>> pagerBeanPageHelper) {
                // An empty first page shows NO_RECORDS and leaves the rows as they were. Otherwise
                // the first page replaces the rows and later pages are appended. For example, a
                // first page of 20 followed by a page of 5 leaves 25 rows.
                if (pagerBeanPageHelper.isFirstPageEmpty()) {
                    showViewState(PageSate.NO_RECORDS);
                } else {
                    showViewState(PageSate.SUCCESS);
                    if (pagerBeanPageHelper.isFirstPage()) {
                        adapter.setNewData(pagerBeanPageHelper.data.list);
                    } else {
                        adapter.addData((Collection) pagerBeanPageHelper.data.list);
                    }
                    if (pagerBeanPageHelper.data != null) {
                        // The offset from this result is written back to the shared page helper.
                        pageHelper.setOffset(pagerBeanPageHelper.data.offset);
                    }
                    // The refresh layout is given the number of items in this page.
                    refreshLayout.handleLoadResult(pagerBeanPageHelper.data.list.size());
                }
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                stopRefreshing();
            }
        });
        // The observer is attached first; then the page helper is prepared and an automatic
        // refresh starts the first load.
        prepareClues();
        refreshLayout.autoRefresh();
    }

    private void prepareClues() {
        viewModel.prepareClues();
    }

    @Override
    public void onStateViewAction(View view, PageSate state) {
        // Only the no-network state retries, by starting a refresh; unlike ContactActivity, super
        // is not called.
        if (state == PageSate.NO_NETWROK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Rebinding when shown recomputes the relative times, so a row bound as 刚刚 reads 2分钟前
            // two minutes later.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_right_icon) {
            // the right icon has no action
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the RxBus subscription that initView registered with this fragment as its key.
        RxBus.getInstance().unregister(this);
    }
}
