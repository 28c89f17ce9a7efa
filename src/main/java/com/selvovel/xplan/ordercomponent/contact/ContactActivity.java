/*
 * Lets the user pick one contact and hands it back to the calling activity. initView builds the
 * list, a refresh layout with load-more off and an empty-state view, and initData creates the view
 * model and observes a List<ContactBean> from it. Each refresh and each no-network retry calls
 * requestContacts. The observer then stops the indicators and either replaces the rows or shows
 * the empty state. Choosing a row returns it under "contact_bean" with RESULT_OK and closes the
 * screen.
 */
package com.selvovel.xplan.ordercomponent.contact;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.mvvm.utils.Json;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ordercomponent.contact.adapter.ContactAdapter;
import com.selvovel.xplan.ordercomponent.viewmoduel.ClueViewModuel;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;

import java.util.List;

public class ContactActivity extends XplanBaseActivity implements ContactAdapter.OnItemClickCallback {

    private RecyclerView recyclerView;
    private ContactAdapter adapter;

    private List<ContactBean> contacts;
    private ContactStateView stateView;
    private ClueViewModuel viewModel;
    private XplanBaseWrapperRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_add_contact;
    }

    /**
     * Base-class hook naming the view that page states use; it returns null until
     * initRefreshLayout has built refreshLayout.
     */
    @Override
    protected View getStateTargetView() {
        return refreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rlv_contact);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The list starts from the contacts field, which nothing in this class assigns; rows only
        // arrive through the observer set up in bindContactsViewModel.
        adapter = new ContactAdapter(contacts, this);
        recyclerView.setAdapter(adapter);
        initRefreshLayout();
    }

    @Override
    public void initData() {
        bindContactsViewModel();
    }

    private void initRefreshLayout() {

        refreshLayout = new XplanBaseWrapperRefreshLayout(this, recyclerView);
        // The contacts come in one unpaged load, so load-more is off and onLoadMore is left empty.
        refreshLayout.setWrapperLoadMoreEnable(false);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                requestContacts();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The refresh starts as soon as the layout is built; apart from the NO_NETWROK retry,
        // onRefresh is the only route in this class to requestContacts.
        refreshLayout.startRefresh();
        stateView = new ContactStateView(this);
        // Registers the contact empty page for NO_RECORDS, which handleContacts shows for a null
        // or empty list.
        addViewState(PageSate.NO_RECORDS, stateView);
    }

    /**
     * Stops both the refresh and the load-more indicators, and does nothing before initRefreshLayout
     * has created refreshLayout.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void bindContactsViewModel() {
        viewModel = createViewModel(ClueViewModuel.class);
        // The TypeToken selects a List<ContactBean> live data, and the unchecked cast in onSuccess
        // relies on that same type.
        viewModel.getSingleLiveData(new Json.TypeToken<List<ContactBean>>() {
        }.getType()).observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleContacts((List<ContactBean>) data);
            }

            public void handleContacts(List<ContactBean> beans) {
                // Indicators stop before any branch, so they end on data and on empty results
                // alike. Example: three beans replace the rows and show SUCCESS; zero beans or
                // null leave the rows untouched and show NO_RECORDS.
                finishRefreshAndLoadMore();
                if (beans != null) {
                    if (beans.size() > 0) {
                        adapter.setNewData(beans);
                        showViewState(PageSate.SUCCESS);
                    } else {
                        showViewState(PageSate.NO_RECORDS);
                    }
                } else {
                    showViewState(PageSate.NO_RECORDS);
                }
            }
        });
    }

    /**
     * Needs viewModel, which only bindContactsViewModel assigns.
     */
    private void requestContacts() {
        viewModel.loadContacts();
    }

    @Override
    public void OnItemClick(ContactBean bean) {
        // A null bean is ignored and the screen stays open.
        if (bean != null) {
            Intent intent = new Intent();
            intent.putExtra("contact_bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onStateViewAction(View view, PageSate state) {
        super.onStateViewAction(view, state);
        // Only the no-network state retries the load; other states get the base behaviour alone.
        if (state == PageSate.NO_NETWROK) {
            requestContacts();
        }
    }
}
