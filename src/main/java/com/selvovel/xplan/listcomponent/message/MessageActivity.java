/*
 * Shows a paged, pull-to-refresh list of messages. initView builds the RecyclerView, adapter and
 * wrapper refresh layout and starts a refresh. The first onStart creates the view model and
 * registers its observer; after that, each onStart, pull-to-refresh and state-view retry goes
 * through reloadMessages. Loaded pages come back through the view model's single LiveData into
 * showMessages, which replaces the list on the first page, appends on later pages, and switches
 * between the empty state and the success state. The messages list is passed to the adapter's
 * constructor and also decides the empty state.
 */
package com.selvovel.xplan.listcomponent.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbeans.car.MessageBean;
import com.selvovel.xplan.commonbeans.car.MessageListBean;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.message.ui.MessageListNoMsgsStateView;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Message list screen. The view model and its PageHelper are only created in onStart, so a load
 * requested before the first onStart is skipped by reloadMessages.
 */
public class MessageActivity extends XplanBaseActivity implements View.OnClickListener, LargeTitle.LargeTitleCallback {
    private LargeTitle titleView;
    private RecyclerView recyclerView;
    private MessageListAdapter adapter;
    private XplanBaseWrapperRefreshLayout refreshLayout;
    private MessageListNoMsgsStateView noMsgsStateView;
    /**
     * Kept in step with the adapter's data by showMessages; its size alone decides whether the
     * empty state is shown.
     */
    private List<MessageBean> messages = new ArrayList<>();
    private MessageViewModule viewModule;
    /**
     * Same instance the view model owns, taken in bindMessageViewModel; null until then.
     */
    private PageHelper<MessageListBean> pageHelper;

    @Override
    public int getLayoutId() {
        return R.layout.list_msg_activity;
    }

    @Override
    public void initData() {

    }

    @Override
    protected View getStateTargetView() {
        return refreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = findViewById(R.id.title_view);
        titleView.setLargeTitleCallback(this);
        recyclerView = findViewById(R.id.rlv_msg);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is built over the same messages list that the activity later clears and
        // appends to.
        adapter = new MessageListAdapter(messages);
        recyclerView.setAdapter(adapter);
        // Must run before the next line: refreshLayout is only created inside initRefreshLayout, and
        // startRefresh would otherwise be called on null.
        initRefreshLayout();
        refreshLayout.startRefresh();
    }

    @Override
    public void onClick(View v) {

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

    private void initRefreshLayout() {
        refreshLayout = new XplanBaseWrapperRefreshLayout(MessageActivity.this,
                recyclerView);
        // Turns on the load-more callback below in addition to pull-to-refresh.
        refreshLayout.setWrapperLoadMoreEnable(true);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts loading through the view model, the same path as
                // onStart and state-view retries.
                reloadMessages();
            }

            @Override
            public void onLoadMore() {
                // Load-more only asks the shared PageHelper to reload; unlike onRefresh, it does
                // not call loadMessages again.
                pageHelper.reload();
            }
        });
        noMsgsStateView = new MessageListNoMsgsStateView(this);
        // Registers the view that showMessages switches to with PageSate.NO_RECORDS when no
        // messages are held.
        addViewState(PageSate.NO_RECORDS, noMsgsStateView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. The first call binds the view model and registers the observer;
        // each call starts a load.
        if (viewModule == null) {
            bindMessageViewModel();
        } else {
            reloadMessages();
        }
    }

    private void bindMessageViewModel() {
        viewModule = createViewModel(MessageViewModule.class);
        pageHelper = viewModule.getPageHelper();
        // The type token carries the full generic type PageHelper<MessageListBean>, which a Class
        // literal cannot express because of erasure; the observer is tied to this activity's
        // lifecycle.
        viewModule.getSingleLiveData(new Json.TypeToken<PageHelper<MessageListBean>>() {
        }.getType()).observe(this, new XplanCallBack<PageHelper<MessageListBean>>() {
            @Override
            public void onSuccess(PageHelper<MessageListBean> page) {
                // Every successful page, first or later, ends in showMessages.
                handlePageHelper(page);
            }

            public void handlePageHelper(PageHelper<MessageListBean> pageHelper) {
                showMessages(pageHelper);
            }
        });
        // Starts the first load right after the observer is registered, so the first result
        // already has a listener.
        reloadMessages();
    }

    private void reloadMessages() {
        // Both fields are set only in bindMessageViewModel, so a refresh or retry before the first
        // onStart does nothing.
        if (pageHelper == null || viewModule == null) {
            return;
        }
        // The view model prepares the shared page helper with its fetch callbacks first, and
        // refresh is then called on that same helper.
        viewModule.loadMessages();
        pageHelper.refresh();
    }

    private void showMessages(PageHelper<MessageListBean> pageHelper) {
        // Stops both the refresh and the load-more indicators, since the result may answer either
        // one.
        finishRefresh();
        // A page without data or list leaves the current messages unchanged and skips
        // handleLoadResult.
        if (pageHelper.data != null && pageHelper.data.list != null) {
            // For example, after pull-to-refresh a first page of 10 items replaces whatever was
            // shown; a later page of 10 is appended, giving 20.
            if (pageHelper.isFirstPage()) {
                messages.clear();
                messages.addAll(pageHelper.data.list);
                adapter.setNewData(pageHelper.data.list);
            } else {
                messages.addAll(pageHelper.data.list);
                adapter.addData((Collection) this.pageHelper.data.list);
            }
            // Reports how many items this page brought, for example 10, to the refresh layout.
            refreshLayout.handleLoadResult(pageHelper.data.list.size());
        }

        // Checked even when the page had no list, so an empty first load still shows the empty
        // state.
        if (messages.size() == 0) {
            showViewState(PageSate.NO_RECORDS);
            noMsgsStateView.setBlackTextContent("您还没有收到消息");
        } else {
            showViewState(PageSate.SUCCESS);
        }
    }

    private void finishRefresh() {
        // Guards against a result arriving before initRefreshLayout has run.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onStateViewAction(View view, PageSate state) {
        super.onStateViewAction(view, state);
        // Here only the no-network and after-login states lead to reloadMessages; other states get
        // only the base class handling.
        if (state == PageSate.NO_NETWROK || state == PageSate.AFTERLOGIN) {
            reloadMessages();
        }
    }
}
