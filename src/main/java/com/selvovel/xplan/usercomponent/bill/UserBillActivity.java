/*
 * Shows the user's bill as pinned month headers with their items, with pull to refresh and load
 * more. initData creates UserBillViewModel and observes its PageHelper single data, then prepares
 * the list and calls autoRefresh. Refresh and load-more gestures call the page helper's refresh
 * and reload. Each result either shows the no-records view for an empty first page, or replaces or
 * appends sections and notifies the adapter. initData relies on the adapter and refreshLayout
 * created in initView.
 */
package com.selvovel.xplan.usercomponent.bill;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.baseui.widget.PinnedSectionRecycleView;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbeans.user.UserBillBean;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;
import com.selvovel.xplan.usercomponent.R;

public class UserBillActivity extends XplanBaseActivity implements LargeTitle.LargeTitleCallback {

    private LargeTitle largeTitle;
    private PinnedSectionRecycleView recyclerView;
    private UserBillAdapter adapter;
    private UserBillViewModel viewModel;
    private UserBillStateView stateView;

    private XplanBaseWrapperRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.user_bill;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        largeTitle = (LargeTitle) findViewById(R.id.lt_billTitle);
        recyclerView = (PinnedSectionRecycleView) findViewById(R.id.rv_bill);
        largeTitle.setLargeTitleCallback(this);
        // Starts with a null list; the adapter inflates the header layout itself for pinned rows.
        adapter = new UserBillAdapter(R.layout.user_bill_header, R.layout.user_bill_item, null);
        // Lets the recycler view ask the adapter which view types stay pinned.
        recyclerView.setPinable(adapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        initRefreshLayout();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Headers and bill items share one list, so only non-header rows with an item
                // react to a click.
                UserBillSectionEntity entity = (UserBillSectionEntity) UserBillActivity.this.adapter.getItem(position);
                if (!entity.isHeader && entity.item != null) {
                    // Type "2" only shows a toast; any other type opens the commission detail page
                    // with the item's rid.
                    if ("2".equals(((UserBillBean.BillBean.BillItem)entity.item).type)) {
                        ToastUtils.show(R.string.alreadywithdraw);
                    } else {
                        ARouter.getInstance().build("/user/commissiondetail")
                                .withString("rid", ((UserBillBean.BillBean.BillItem) entity.item).rid)
                                .navigation();
                    }

                }
            }
        });

        // Replaces the default empty view for NO_RECORDS with the bill-specific one.
        stateView = new UserBillStateView(this);
        addViewState(PageSate.NO_RECORDS, stateView);

        // Either default layout may be null, hence the checks; each one found gets a 25dp bottom
        // margin.
        LinearLayout.LayoutParams noRecordsLayoutParam = getDefaultContentViewLayout(PageSate.NO_RECORDS);
        LinearLayout.LayoutParams noNetworkLayoutParam = getDefaultContentViewLayout(PageSate.NO_NETWROK);
        if (noRecordsLayoutParam != null) {
            noRecordsLayoutParam.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.size_25dp);
        }

        if (noNetworkLayoutParam != null) {
            noNetworkLayoutParam.bottomMargin = getResources().getDimensionPixelOffset(R.dimen.size_25dp);
        }
    }

    @Override
    public void onLeftIconClick() {
        finish();
    }

    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onStateViewAction(View view, PageSate pageSate) {
        super.onStateViewAction(view, pageSate);
        // Only the no-network state retries, by preparing the list again and starting the refresh
        // animation.
        if (pageSate == PageSate.NO_NETWROK) {
            viewModel.prepareBillList();
            refreshLayout.autoRefresh();
        }
    }

    private void initRefreshLayout() {
        // Wraps recyclerView, so it must already exist when this runs.
        refreshLayout = new XplanBaseWrapperRefreshLayout(this, recyclerView);
        refreshLayout.setWrapperLoadMoreEnable(true);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging; load more asks the same helper for the next page.
                viewModel.getPageHelper().refresh();
            }

            @Override
            public void onLoadMore() {
                viewModel.getPageHelper().reload();
            }
        });
    }

    @Override
    protected View getStateTargetView() {
        // State views such as NO_RECORDS are shown against the list.
        return recyclerView;
    }

    private void finishRefreshAndLoadMore() {
        // Stops both indicators whichever one was running, so one call suits refresh, load more
        // and errors.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initData() {
        viewModel = createViewModel(UserBillViewModel.class);
        // The TypeToken keeps the generic type, so the single data looked up matches
        // PageHelper<UserBillBeanManager>.
        viewModel.getSingleLiveData(new TypeToken<PageHelper<UserBillBeanManager>>() {
        }.getType()).observe(this, new XplanCallBack<PageHelper<UserBillBeanManager>>() {

            @Override
            public void onSuccess(PageHelper<UserBillBeanManager> helper) {
                handleHelper(helper);
            }

            @Override
            public void onError(int i, String errorMessage) {
                // Without this the spinner would keep running after a failed page.
                super.onError(i, errorMessage);
                finishRefreshAndLoadMore();
            }

            public void handleHelper(PageHelper<UserBillBeanManager> helper) {
                finishRefreshAndLoadMore();

                // Only the first page can show NO_RECORDS; for example, a later page with an empty
                // bill list falls through and reports 0 to handleLoadResult.
                if (helper.isFirstPage() && (helper.data == null || helper.data.bill == null || helper.data.bill.size() == 0)) {
                    showViewState(PageSate.NO_RECORDS);
                } else {
                    if (helper.data != null) {
                        if (helper.isFirstPage()) {
                            // The first page replaces the stored sections and the adapter's list.
                            // Later pages are appended to the view model's sections through
                            // appendPage.
                            viewModel.setData(helper.data);
                            adapter.setNewData(viewModel.getList());
                        } else if (helper.data.bill != null) {
                            viewModel.appendPage(helper.data);
                        }
                        // appendPage adds to the same sections list that setNewData gave the
                        // adapter, so a notify is enough for appended pages.
                        adapter.notifyDataSetChanged();
                        if (helper.data != null) {
                            // Stores the server's offset on the helper for the following page
                            // request.
                            viewModel.getPageHelper().setOffset(helper.data.offset);
                        }
                        // Counts month groups, not rows: two months with ten items in total report
                        // 2.
                        refreshLayout.handleLoadResult(helper.data.bill == null ? 0 : helper.data.bill.size());
                    }
                }
            }
        });

        // Binds the helper to the repository before the first autoRefresh triggers a load.
        viewModel.prepareBillList();
        refreshLayout.autoRefresh();
    }
}
