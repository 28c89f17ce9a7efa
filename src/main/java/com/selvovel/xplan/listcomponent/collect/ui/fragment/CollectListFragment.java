/*
 * Shows the user's collected cars as a paged, pull-to-refresh list, with a sort drop-down, a tag
 * filter drop-down and a top-right menu for delete, share and clear-unused actions. Page data
 * arrives through collectViewModule's live data into handlePageData, which fills collectItems, the
 * list that the adapter, the selection helpers and the RxBus handlers all read and change. Every
 * list request sends the current order and tag, so changing either one and then calling
 * refreshData reloads the list from the start. The edit and share modes set operation and post
 * ShowBottomShareMsg to a bottom bar over RxBus. A CollectListSelectMsg coming back then checks
 * items or runs the chosen action. View models and bus subscriptions are set up in initData after
 * initView has built the views and popups.
 */
package com.selvovel.xplan.listcomponent.collect.ui.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.collect.CarSourceSortItemInfo;
import com.selvovel.xplan.commonbeans.collect.CollectListInfo;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.commonbeans.collect.RemarksItemInfo;
import com.selvovel.xplan.commonbeans.collect.ShareTypeInfo;
import com.selvovel.xplan.commonbeans.event.CollectListSelectMsg;
import com.selvovel.xplan.commonbeans.event.MainPageBackEvent;
import com.selvovel.xplan.commonbeans.event.RefreshCollectListMsg;
import com.selvovel.xplan.commonbeans.event.RefreshItemRemarkMsg;
import com.selvovel.xplan.commonbeans.event.RemoveCollectMsg;
import com.selvovel.xplan.commonbeans.event.ShowBottomShareMsg;
import com.selvovel.xplan.commonbeans.share.ShareListInfo;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.adapter.CollectCarSourceSortListAdapter;
import com.selvovel.xplan.listcomponent.collect.adapter.CollectListAdapter;
import com.selvovel.xplan.listcomponent.collect.ui.widget.pagestate.CollectListNoRecordsStateView;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.RemarkSortText;
import com.selvovel.xplan.listcomponent.collect.viewmodule.CollectViewModule;
import com.selvovel.xplan.listcomponent.collect.viewmodule.RemarksViewModule;
import com.selvovel.xplan.listcomponent.collect.viewmodule.ShareViewModule;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.PopWindow;
import com.selvovel.xplan.ui.XplanBaseFragment;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;
import com.selvovel.xplan.ui.widget.share.ShareBottomDialog;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Listens for clicks on the header views and on the right popup's menu views; onClick tells them
 * apart by view id.
 */
public class CollectListFragment extends XplanBaseFragment implements View.OnClickListener {

    //数据源
    private List<CollectListItemInfo> collectItems = new ArrayList<CollectListItemInfo>();
    /**
     * Sort options from collectViewModule.getSortItems, also handed to carSourceSortAdapter; after
     * a click, exactly one has selected set.
     */
    private List<CarSourceSortItemInfo> carSourceSortItems = new ArrayList<>();
    /**
     * Tag chips for the remarks popup; updateRemarksList always puts the "不限" item first.
     */
    private List<RemarksItemInfo> remarksItems = new ArrayList<RemarksItemInfo>();

    //标识
    private RecyclerView recyclerView;
    private LinearLayout carSourceSortLayout;
    private LinearLayout remarksSortLayout;
    private CollectListNoRecordsStateView noRecordsView;
    private ViewGroup rightIconContainer;
    private ViewGroup selectContainer;
    private ViewGroup titleContainer;
    private View carSourceShadowView;
    private View remarksShadowView;
    private View carSourceSortView;
    private View remarksSortView;
    private View rightSelectView;
    private View anchorView;
    private TextView bigTitleView;
    private TextView carSourceSortText;
    private TextView remarksSortText;
    private ImageView carSourceSortArrow;
    private ImageView remarksSortArrow;
    private AutoLineFeedLayout remarksLayout;
    private RecyclerView carSourceRecyclerView;
    private PopWindow carSourcePopup;
    private PopWindow remarksPopup;
    private PopWindow rightPopup;
    private TextView rightTextView;
    private TextView editText;
    private TextView shareText;
    private TextView clearUnusedText;

    /**
     * Wraps recyclerView for pull-to-refresh and load-more, and is also the view that page states
     * (no records, no network) are shown over.
     */
    private XplanBaseWrapperRefreshLayout refreshLayout;
    private CollectListAdapter collectListAdapter;
    private CollectCarSourceSortListAdapter carSourceSortAdapter;

    //second time click
    private long lastClickTime;

    /**
     * Selected tag id, sent as "tag" with every list request; empty means no tag was picked, and
     * handlePageData uses that to choose the no-records text.
     */
    private String tag = "";
    /**
     * Id of the picked sort option, sent as "order"; it stays null until the user taps an option,
     * even though initCarSourceSort marks the first option as selected.
     */
    private String order;

    //分享相关的标识
    private String operation;


    /**
     * Taken from collectViewModule; both load-more and refreshData call reload, and handlePageData
     * writes the returned offset back with setOffset and uses isFirstPage to choose between
     * replacing and appending.
     */
    private PageHelper<CollectListInfo> pageHelper;
    private CollectViewModule collectViewModule;
    private RemarksViewModule remarksViewModule;
    private ShareViewModule shareViewModule;

    @Override
    public int getLayoutId() {
        return R.layout.list_collect_list_fragment;
    }

    @Override
    public void initView(Bundle bundle) {
        // findViews must come first because the refresh layout and adapter wrap recyclerView;
        // initCarSourcePopup creates carSourceSortAdapter, which initCarSourceSort in initData
        // later notifies.
        findViews();
        initRefreshLayout();
        initAdapter();
        initCarSourcePopup();
        initRemarksPopup();
    }

    private void initRefreshLayout() {
        // Pull-to-refresh reloads without the loading overlay, because the pull indicator already
        // shows progress; load-more only asks the pager for the next page with the parameters
        // already prepared.
        refreshLayout = new XplanBaseWrapperRefreshLayout(context, recyclerView);
        refreshLayout.setWrapperLoadMoreEnable(true);
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
                refreshData(false);
            }

            @Override
            public void onLoadMore() {
                pageHelper.reload();
            }
        });
        noRecordsView = new CollectListNoRecordsStateView(context);
        // The custom empty view for NO_RECORDS; handlePageData sets its text to match whether a
        // tag filter is active.
        addViewState(PageSate.NO_RECORDS, noRecordsView);
    }

    @Override
    protected View getStateTargetView() {
        return refreshLayout;
    }

    /**
     * Called on every page result and error, so neither spinner nor the loading overlay stays up,
     * whichever of refresh, load-more or refreshData started the request.
     */
    private void finishRefreshAndLoad() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
        hideLoading();

    }

    private void findViews() {
        // Binds only the header and list views from the root layout; the popup contents are
        // inflated separately in the popup init methods.
        View rootView = getRootView();
        anchorView = rootView.findViewById(R.id.anchor_view);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycle_view);
        titleContainer = (ViewGroup) rootView.findViewById(R.id.title_container);
        bigTitleView = (TextView) rootView.findViewById(R.id.tv_big_title);
        rightIconContainer = (ViewGroup) rootView.findViewById(R.id.ll_right_icon);
        rightTextView = (TextView) rootView.findViewById(R.id.tv_right_text);
        carSourceSortLayout = (LinearLayout) rootView.findViewById(R.id.ll_car_source_sort);
        carSourceSortText = (TextView) rootView.findViewById(R.id.tv_car_source_sort);
        carSourceSortArrow = (ImageView) rootView.findViewById(R.id.iv_car_source_sort);
        remarksSortLayout = (LinearLayout) rootView.findViewById(R.id.ll_remarks_sort);
        remarksSortText = (TextView) rootView.findViewById(R.id.tv_remarks_sort);
        remarksSortArrow = (ImageView) rootView.findViewById(R.id.iv_remarks_sort);
        bigTitleView.setOnClickListener(this);
        carSourceSortLayout.setOnClickListener(this);
        remarksSortLayout.setOnClickListener(this);
        rightIconContainer.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
    }

    /**
     * collectViewModule must exist before prepareList and initCarSourceSort. The remarks observer
     * is attached before loadRemarks sends its request.
     */
    @Override
    public void initData() {
        initViewModules();
        prepareList();
        startRefresh();
        initCarSourceSort();
        initRemarksViewModule();
        loadRemarks();
        initShareViewModule();
        //注册event bus
        registerRxBus();
    }

    /**
     * Initial pager setup; startRefresh sends the first request. order may still be null here,
     * and tag is empty.
     */
    private void prepareList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("order", order);
        map.put("tag", tag);
        collectViewModule.prepareList(map);
    }

    private void startRefresh() {
        refreshLayout.startRefresh();
    }

    private void registerRxBus() {
        // Four subscriptions keyed to this fragment; onDestroy removes them all with unregister.
        RxBus.getInstance().subscribe(this,
                new RxBus.Callback<CollectListSelectMsg>() {
                    @Override
                    public void onEvent(CollectListSelectMsg msg) {
                        // selectAll 1 checks every item, -1 unchecks every item, and any other
                        // value leaves the checks as they are. actionButtonClicked 1 means the
                        // bottom button was pressed.
                        if (msg != null) {
                            if (msg.selectAll == 1) {//全选
                                setAllChecked(true);
                            } else if (msg.selectAll == -1) {//取消全选
                                setAllChecked(false);
                            }

                            // The delete path restores the normal header and bar by hand instead
                            // of calling exitSelectMode. exitSelectMode's setAllSelectState(false)
                            // would clear the checked flags that removeCollect reads, which would
                            // leave it an empty id string.
                            if (msg.actionButtonClicked == 1) {
                                if (operation.equals("delete")) {
                                    showBottomShare(false, null);
                                    setSortClickable(true);
                                    showRightIcon();
                                    setRefreshEnabled(true);
                                    removeCollect();
                                } else if (operation.equals("share")) {
                                    statisticShareMulti(getCheckedItems());
                                    if (getCheckedItems().size() > 1) {
                                        shareMultiCars();
                                    } else if (getCheckedItems().size() == 1) {
                                        shareSingleCar(getCheckedItems().get(0));
                                    }
                                }
                            }
                        }
                    }
                });
        // Another screen asked for a full reload; it runs with the loading overlay and starts
        // again from the top.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<RefreshCollectListMsg>() {

            @Override
            public void onEvent(RefreshCollectListMsg o) {
                refreshData(true);
            }
        });

        // Copies the edited tag onto every loaded row with the same carid and redraws in place,
        // with no network reload.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<RefreshItemRemarkMsg>() {

            @Override
            public void onEvent(RefreshItemRemarkMsg o) {
                if (o.collectListItemInfo != null) {
                    for (int i = 0; i < collectItems.size(); i++) {
                        if (collectItems.get(i).carid.equals(o.collectListItemInfo.carid)) {
                            collectItems.get(i).tag = o.collectListItemInfo.tag;
                        }
                    }
                    notifyAdapterChanged();
                }
            }
        });

        RxBus.getInstance().subscribe(this, new RxBus.Callback<MainPageBackEvent>() {
            /**
             * 恢复本页到默认显示状态
             */
            @Override
            public void onEvent(MainPageBackEvent o) {
                exitSelectMode();
            }
        });
    }

    /**
     * Status "1" can be shared and is the only case that records a statistic and opens the dialog.
     * "-1" and "-2" show their toasts, and any other status does nothing.
     */
    private void shareSingleCar(CollectListItemInfo itemInfo) {
        if ("1".equals(itemInfo.status)) {
            statisticShareSingle(itemInfo.carid);
            showSingleCarDialog(itemInfo);
        } else if ("-1".equals(itemInfo.status)) {
            ToastUtils.show(R.string.sealed_car_toast);
        } else if ("-2".equals(itemInfo.status)) {
            ToastUtils.show(R.string.undercarriage_car_toast);
        }
    }

    private void initAdapter() {
        // Each checkbox change recomputes the bottom bar state through updateCheckAll; share and
        // remark-edit taps go out through the same callback object.
        collectListAdapter = new CollectListAdapter(R.layout.list_collect_list_item,
                collectItems, new CollectListAdapter.OnItemClickCallback() {
            @Override
            public void onItemCheckedChanged() {
                updateCheckAll();
            }

            @Override
            public void onShareClick(CollectListItemInfo itemInfo) {
                shareSingleCar(itemInfo);
            }

            @Override
            public void onItemClick(CollectListItemInfo itemInfo) {
                // Only "-1" and "-2" are blocked; every other status, including null, opens the
                // detail page with the car id.
                if ("-1".equals(itemInfo.status)) {
                    ToastUtils.show(R.string.sealed_car_toast);
                } else if ("-2".equals(itemInfo.status)) {
                    ToastUtils.show(R.string.undercarriage_car_toast);
                } else {
                    ARouter.getInstance().build("/detail/detail_page")
                            .withString("car_id", itemInfo.carid).navigation();
                }
            }

            @Override
            public void onEditRemarksClick(CollectListItemInfo itemInfo) {
                ARouter.getInstance().build("/list/editremarks").withParcelable("collectListItemInfo",
                        itemInfo).navigation();
            }

        }
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(collectListAdapter);

    }

    /**
     * Example with 3 loaded rows: 3 checked gives an enabled button with check-all on, 2 checked
     * gives enabled with check-all off, and 0 checked turns both off.
     */
    private void updateCheckAll() {
        if (countChecked() > 0) {
            setBottomBtnEnable(true);

            if (countChecked() == collectItems.size()) {
                showBottomCheck(true);
            } else {
                showBottomCheck(false);
            }

        } else {//没有一个被选中时，按钮不可点击
            showBottomCheck(false);
            setBottomBtnEnable(false);
        }

    }

    /**
     * Counts over every loaded row, across all pages fetched so far, which is also the total that
     * updateCheckAll compares with.
     */
    private int countChecked() {
        int count = 0;
        for (int i = 0; i < collectItems.size(); i++) {
            if (collectItems.get(i).checked) {
                count = count + 1;
            }
        }
        return count;
    }

    private void initViewModules() {
        // Three observers sit on collectViewModule. Page data is matched by its generic type,
        // captured by the anonymous TypeToken subclass, and the two action results are matched by
        // their string keys.
        collectViewModule = createViewModel(CollectViewModule.class);
        pageHelper = collectViewModule.getPageHelper();
        collectViewModule
                .getSingleLiveData(new TypeToken<PageHelper<CollectListInfo>>() {
                }.getType())
                .observe(this, new XplanCallBack<PageHelper<CollectListInfo>>() {
                    @Override
                    public void onSuccess(PageHelper<CollectListInfo> data) {
                        handlePageData(data);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // Any error code shows the no-network state; its action button goes to
                        // onStateViewAction, which retries with refreshData.
                        finishRefreshAndLoad();
                        showViewState(PageSate.NO_NETWROK);
                        super.onError(code, errorMsg);

                    }
                });
        collectViewModule
                .getSingleLiveData(Object.class, "clear_unused_car_type")
                .observe(this, new XplanCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // After unused cars are cleared, the list is reloaded with the overlay so
                        // the removed rows disappear.
                        ToastUtils.show(R.string.delete_unused_car_toast);
                        // delete car and refresh
                        refreshData(true);
                    }
                });

        collectViewModule
                .getSingleLiveData(Object.class, "remove_collect_type")
                .observe(this, new XplanCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // The result is read as comma-joined car ids, the same format as
                        // joinCarIds. For "12,34", two CollectCar entries with false are posted in
                        // a single RemoveCollectMsg, then a toast shows and the list reloads. An
                        // empty string, or one made only of commas (which splits to an empty
                        // array), does none of this.
                        String carIds = (String) data;
                        if (!TextUtils.isEmpty(carIds)) {
                            String[] ids = carIds.split(",");
                            RemoveCollectMsg msg = new RemoveCollectMsg();
                            List<RemoveCollectMsg.CollectCar> collectCars = new ArrayList<>();
                            if (ids != null && ids.length > 0) {
                                for (int i = 0; i < ids.length; i++) {
                                    collectCars.add(new RemoveCollectMsg.CollectCar(ids[i], false));
                                }
                                msg.cars = collectCars;
                                RxBus.getInstance().post(msg);
                                ToastUtils.show(R.string.delete_success);
                                refreshData(true);
                            }

                        }
                    }
                });
    }

    /**
     * The first page replaces both collectItems and the adapter's data, and later pages append to
     * both. The returned offset is stored on the helper for the next reload, and handleLoadResult
     * receives this page's row count. A null list leaves the rows unchanged, but the
     * empty-or-success state is still chosen from the current size.
     */
    private void handlePageData(PageHelper<CollectListInfo> data) {
        finishRefreshAndLoad();
        if (data.data.list != null) {
            if (data.isFirstPage()) {
                collectItems.clear();
                collectItems.addAll(data.data.list);
                collectListAdapter.setNewData(data.data.list);
            } else {
                collectItems.addAll(data.data.list);
                collectListAdapter.addData((Collection) data.data.list);
            }
            data.setOffset(data.data.offset);
            refreshLayout.handleLoadResult(data.data.list.size());
        }
        if (collectItems.size() == 0) {
            showViewState(PageSate.NO_RECORDS);
            if (TextUtils.isEmpty(tag)) {
                noRecordsView.setBlackTextContent("您还没有收藏车辆");
            } else {
                noRecordsView.setBlackTextContent("该标签下无车辆");
            }
        } else {
            showViewState(PageSate.SUCCESS);
        }
    }

    /**
     * The combined share info from shareMultiCars opens the multi-car dialog with the items
     * checked at the time the response arrives.
     */
    private void initShareViewModule() {
        shareViewModule = createViewModel(ShareViewModule.class);
        shareViewModule
                .getSingleLiveData(ShareListInfo.class)
                .observe(this, new XplanCallBack<ShareListInfo>() {
                    @Override
                    public void onSuccess(ShareListInfo data) {
                        handleShareInfo(data);
                    }

                    private void handleShareInfo(ShareListInfo data) {
                        showMultiCarDialog(getCheckedItems(), data);
                    }
                });
    }

    /**
     * The "不限" chip is inserted at index 0 of the list received; on error a list holding only that
     * chip is used, so the popup never ends up with no chips.
     */
    private void initRemarksViewModule() {
        remarksViewModule = createViewModel(RemarksViewModule.class);
        remarksViewModule
                .getSingleLiveData(new TypeToken<List<RemarksItemInfo>>() {
                }.getType())
                .observe(this, new XplanCallBack<List<RemarksItemInfo>>() {
                    @Override
                    public void onSuccess(List<RemarksItemInfo> data) {
                        handleRemarks(data);
                    }

                    private void handleRemarks(List<RemarksItemInfo> data) {
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        // 添加不限标签
                        data.add(0, createAllRemarksItem());
                        updateRemarksList(data);
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        // 即使错误也要添加不限标签
                        List<RemarksItemInfo> data = new ArrayList<>();
                        data.add(0, createAllRemarksItem());
                        updateRemarksList(data);
                    }
                });
    }

    /**
     * Only tname is set; tapping this chip sets tag to whatever tid this item holds.
     */
    private RemarksItemInfo createAllRemarksItem() {
        RemarksItemInfo allRemarksItem = new RemarksItemInfo();
        allRemarksItem.tname = "不限";
        return allRemarksItem;
    }

    /**
     * Replaces the old contents rather than appending, then rebuilds every chip view.
     */
    protected void updateRemarksList(List<RemarksItemInfo> remarks) {
        remarksItems.clear();
        remarksItems.addAll(remarks);
        refreshRemarksView();
    }

    /**
     * Sends the checked ids joined by commas under "carid"; the "remove_collect_type" observer
     * handles the result.
     */
    private void removeCollect() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("carid", joinCarIds(getCheckedItems()));
        collectViewModule.removeCollect(map);
    }

    /**
     * Builds a new list in row order on every call, so each call in the bus handler sees the
     * current checks.
     */
    private List<CollectListItemInfo> getCheckedItems() {
        List<CollectListItemInfo> list = new ArrayList<CollectListItemInfo>();
        for (CollectListItemInfo itemInfo : collectItems) {
            if (itemInfo.checked) {
                list.add(itemInfo);
            }
        }
        return list;
    }

    /**
     * Uses the same "carid" format as removeCollect; the response goes to the ShareListInfo
     * observer.
     */
    private void shareMultiCars() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("carid", joinCarIds(getCheckedItems()));
        shareViewModule.loadShareList(map);
    }

    /**
     * Example: ids "12", "34" and "56" give "12,34,56"; a single item gives no comma, and an empty
     * list gives "".
     */
    private String joinCarIds(List<CollectListItemInfo> checkedItems) {
        StringBuffer stringBuffer = new StringBuffer();

        for (int i = 0; i < checkedItems.size(); i++) {
            stringBuffer.append(checkedItems.get(i).carid);
            if (i != checkedItems.size() - 1) {
                stringBuffer.append(",");
            }
        }

        return stringBuffer.toString();
    }

    /**
     * Runs at start-up and each time the tag popup opens, so the chip list is fetched again on
     * every open.
     */
    private void loadRemarks() {
        remarksViewModule.loadRemarks();
    }

    /**
     * Marks the first option so the popup opens with it highlighted; an empty list marks nothing.
     */
    private void initCarSourceSort() {
        carSourceSortItems.clear();
        carSourceSortItems.addAll(collectViewModule.getSortItems());
        if (carSourceSortItems.size() > 0) {
            carSourceSortItems.get(0).selected = true;
        }
        carSourceSortAdapter.notifyDataSetChanged();
    }

    /**
     * 车源排序、标签筛选、右上角【编辑】、【分享】、【清除无用车辆】
     */
    @Override
    public void onClick(View view) {
        // Header ids and the right popup's menu ids share this one listener; R.id.container is the
        // full-screen background of that popup, so tapping outside the menu items closes it.
        if (view.getId() == R.id.ll_car_source_sort) {/*排序*/
            showCarSourceSortPopup();
        } else if (view.getId() == R.id.ll_remarks_sort) {/*不限*/
            showRemarksPopup();
        } else if (view.getId() == R.id.ll_right_icon) {/*右上角按钮*/
            showRightPopup();
        } else if (view.getId() == R.id.tv_edit) {/*编辑*/
            enterEditMode();
        } else if (view.getId() == R.id.tv_share) {/*分享*/
            enterShareMode();
        } else if (view.getId() == R.id.tv_clear_unused_car) {/*清除无用车辆*/
            clearUnused();
        } else if (view.getId() == R.id.tv_right_text) {/*完成*/
            exitSelectMode();
        } else if (view.getId() == R.id.container) {/*隐藏编辑菜单*/
            dismissRightPopup();
        } else if (view.getId() == R.id.tv_big_title) {
            onTitleClick();
        }
    }

    private void showCarSourceSortPopup() {
        setCarSortHighlight(true);
        showCarSortDropDown();
    }

    /**
     * The tag list is requested again every time the popup is shown, and the chips are rebuilt
     * when the response arrives.
     */
    private void showRemarksPopup() {
        setRemarksHighlight(true);
        showRemarksDropDown();
        loadRemarks();
    }

    /**
     * Pull-to-refresh is switched off and the menu closed even when the list is empty; with rows
     * present, checkboxes appear with every row unchecked and the bottom bar opens with its button
     * disabled.
     */
    private void enterEditMode() {
        setRefreshEnabled(false);

        dismissRightPopup();
        if (collectItems.size() > 0) {
            operation = "delete";
            setAllSelectState(true);
            showBottomShare(true, getString(R.string.go_delete));
            showRightText();
            setSortClickable(false);
        }
    }

    /**
     * Same steps as enterEditMode, except that operation becomes "share" and the button text says
     * share.
     */
    private void enterShareMode() {
        setRefreshEnabled(false);

        dismissRightPopup();
        if (collectItems.size() > 0) {
            operation = "share";
            setAllSelectState(true);
            showBottomShare(true, getString(R.string.go_share));
            showRightText();
            setSortClickable(false);
        }
    }

    /**
     * With no loaded rows no request is sent; on success the "clear_unused_car_type" observer
     * reloads the list.
     */
    private void clearUnused() {
        // enable refresh
        setRefreshEnabled(true);
        dismissRightPopup();
        if (collectItems.size() > 0) {
            clearUnusedCars(); //网络请求，成功后清除
        }
    }

    /**
     * A click within 500 ms of the stored time counts as a double click and does not move
     * lastClickTime. Example: clicks at 1000 and 1300 give 300 < 500; a click at 1700 gives 700
     * and becomes the new start.
     */
    private void onTitleClick() {
        long clickTime = System.currentTimeMillis();
        long intervalTime = clickTime - lastClickTime;
        if (intervalTime < 500) {
            if (!"release".equalsIgnoreCase("release")) {
                ARouter.getInstance().build("/switchurl/switch").navigation();
            }
        } else {
            lastClickTime = clickTime;
        }
    }

    /**
     * Reverses enterEditMode and enterShareMode: refresh back on, checkboxes hidden and cleared,
     * bar hidden, menu icon back and both filter headers clickable; the back event and the "完成"
     * text both lead here.
     */
    private void exitSelectMode() {
        setRefreshEnabled(true);

        setAllSelectState(false);
        showBottomShare(false, null);
        showRightIcon();
        setSortClickable(true);
    }

    /**
     * Turns pull-to-refresh and load-more on or off together, so the list cannot reload while rows
     * are being checked.
     */
    private void setRefreshEnabled(boolean enabled) {
        refreshLayout.setWrapperEnable(enabled);
    }

    private void clearUnusedCars() {
        collectViewModule.clearUnusedCars();
    }

    /**
     * The sort and tag headers ignore taps while in select mode and respond again once it ends.
     */
    private void setSortClickable(boolean clickable) {
        carSourceSortLayout.setClickable(clickable);
        remarksSortLayout.setClickable(clickable);
    }

    /**
     * In select mode the menu icon is replaced by the text that ends the mode.
     */
    private void showRightText() {
        rightIconContainer.setVisibility(View.GONE);
        rightTextView.setVisibility(View.VISIBLE);
    }

    private void showRightIcon() {
        rightIconContainer.setVisibility(View.VISIBLE);
        rightTextView.setVisibility(View.GONE);
    }

    /**
     * Resets checked to false both when entering and when leaving select mode, so no earlier
     * checks carry over.
     */
    private void setAllSelectState(boolean isSelectState) {
        for (int i = 0; i < collectItems.size(); i++) {
            collectItems.get(i).selectState = isSelectState;
            collectItems.get(i).checked = false;
        }
        notifyAdapterChanged();
    }

    private void setAllChecked(boolean isChecked) {
        for (int i = 0; i < collectItems.size(); i++) {
            collectItems.get(i).checked = isChecked;
        }
        notifyAdapterChanged();
    }

    /**
     * Passing a non-null payload makes RecyclerView treat each change as a partial update, so the
     * existing view holders are rebound in place instead of being swapped with the default change
     * animation.
     */
    private void notifyAdapterChanged() {
        collectListAdapter.notifyItemRangeChanged(0, collectItems.size(), new Object());
    }

    /**
     * Each ShowBottomShareMsg sets only the fields it needs, with 1 for on and -1 for off; here
     * only check is set.
     */
    private void showBottomCheck(boolean isAllCheck) {
        ShowBottomShareMsg msg = new ShowBottomShareMsg();
        msg.check = isAllCheck ? 1 : -1;
        RxBus.getInstance().post(msg);
    }

    /**
     * Showing sets the bar visible with its button disabled, check-all off and the given text;
     * hiding sets only show to -1.
     */
    private void showBottomShare(boolean isShowBottom, String content) {
        ShowBottomShareMsg msg = new ShowBottomShareMsg();
        if (isShowBottom) {
            msg.show = 1;
            msg.btnEnable = -1;
            msg.check = -1;
            msg.btnText = content;
            RxBus.getInstance().post(msg);
        } else {
            msg.show = -1;
            RxBus.getInstance().post(msg);
        }
    }

    private void setBottomBtnEnable(boolean enableType) {
        ShowBottomShareMsg msg = new ShowBottomShareMsg();
        msg.btnEnable = enableType ? 1 : -1;
        RxBus.getInstance().post(msg);
    }

    /**
     * Both drop-downs are anchored under carSourceSortLayout, so they open from the same header
     * row.
     */
    private void showCarSortDropDown() {
        carSourcePopup.showAsDropDown(carSourceSortLayout);
    }

    /**
     * A tap selects that option and clears the rest. refreshData runs once, for the matching
     * index, with the new order. The header text is updated, and the popup is closed 100 ms later
     * through a Handler on the current thread's looper.
     */
    private void initCarSourceSortList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        carSourceRecyclerView.setLayoutManager(layoutManager);
        carSourceSortAdapter = new CollectCarSourceSortListAdapter(
                R.layout.list_car_source_sort_list_item_layout,
                carSourceSortItems
        );
        carSourceRecyclerView.setAdapter(carSourceSortAdapter);
        carSourceSortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view,
                                    int position) {
                for (int i = 0; i < carSourceSortItems.size(); i++) {
                    if (i == position) {
                        carSourceSortItems.get(i).selected = true;
                        order = carSourceSortItems.get(i).id;
                        refreshData(true);
                    } else {
                        carSourceSortItems.get(i).selected = false;
                    }

                }
                carSourceSortAdapter.notifyDataSetChanged();
                carSourceSortText.setText(carSourceSortItems.get(position).name);
                setCarSortHighlight(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissCarSourcePopup();
                    }
                }, 100);
            }
        });
    }

    /**
     * Does nothing before initViewModules has run. The overlay is shown only when asked for and
     * while the fragment is visible. The list scrolls to the top, the pager gets a fresh map with
     * the current order and tag, and then it reloads.
     */
    private void refreshData(boolean showLoadingView) {
        if (collectViewModule != null && pageHelper != null) {
            if (showLoadingView && isVisible()) {
                showLoading();
            }
            recyclerView.scrollToPosition(0);
            HashMap<String, Object> map = new HashMap<>();
            map.put("order", order);
            map.put("tag", tag);
            collectViewModule.prepareList(map);
            pageHelper.reload();
        }
    }

    /**
     * Inflated on the first showRightPopup call; all four views send their clicks to onClick.
     */
    private void initRightSelectView() {
        rightSelectView = LayoutInflater.from(context).inflate(R.layout.list_right_select_view, null);
        selectContainer = (ViewGroup) rightSelectView.findViewById(R.id.container);
        editText = (TextView) rightSelectView.findViewById(R.id.tv_edit);
        shareText = (TextView) rightSelectView.findViewById(R.id.tv_share);
        clearUnusedText = (TextView) rightSelectView.findViewById(R.id.tv_clear_unused_car);
        editText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        clearUnusedText.setOnClickListener(this);
        selectContainer.setOnClickListener(this);
    }

    /**
     * Rebuilds every chip, marking the one whose tid equals tag. A tap stores that tid, reloads
     * the list, and rebuilds the chips so the mark moves before the popup closes 100 ms later;
     * each listener captures its own item through the final local.
     */
    private void refreshRemarksView() {
        remarksLayout.removeAllViews();
        for (int i = 0; i < remarksItems.size(); i++) {
            final RemarksItemInfo item = remarksItems.get(i);
            RemarkSortText remarkActionText = new RemarkSortText(context);
            remarkActionText.setSelectState(TextUtils.equals(item.tid, tag));
            remarkActionText.setContent(item.tname);
            remarkActionText.setOnClickItemListener(new RemarkSortText.OnClickItemListener() {
                @Override
                public void onClick() {
                    tag = item.tid;
                    refreshData(true);
                    refreshRemarksView();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissRemarksPopup();
                        }
                    }, 100);
                }
            });
            remarksLayout.addView(remarkActionText);
        }
    }

    /**
     * Does nothing if the popup was never created or is already hidden; the shadow tap and the
     * delayed close both call it.
     */
    private void dismissCarSourcePopup() {
        if (carSourcePopup != null && carSourcePopup.isShowing()) {
            carSourcePopup.dismiss();
        }
    }

    private void dismissRemarksPopup() {
        if (remarksPopup != null && remarksPopup.isShowing()) {
            remarksPopup.dismiss();
        }
    }

    private void dismissRightPopup() {
        if (rightPopup != null && rightPopup.isShowing()) {
            rightPopup.dismiss();
        }
    }

    private void showRemarksDropDown() {
        remarksPopup.showAsDropDown(carSourceSortLayout);
    }

    /**
     * Popup and menu view are created on first use; the popup fills the screen and drops from
     * anchorView.
     */
    private void showRightPopup() {
        if (rightPopup == null) {
            initRightPopup();
        }
        if (rightSelectView == null) {
            initRightSelectView();
        }
        rightPopup.setContentView(rightSelectView);
        rightPopup.showAsDropDown(anchorView);
    }

    /**
     * Orange text with an up arrow while the popup is open, dark text with a down arrow once it
     * closes.
     */
    private void setCarSortHighlight(boolean isHighlight) {
        int color = isHighlight ? R.color.color_f85d00 : R.color.color_1b1b1b;
        int drawable = 0;
        carSourceSortText.setTextColor(getResources().getColor(color));
        if (isHighlight) {
            drawable = R.drawable.list_orange_up_arrow_icon;
        } else {
            drawable = R.drawable.list_black_down_arrow_icon;
        }
        carSourceSortArrow.setImageResource(drawable);
    }

    private void setRemarksHighlight(boolean isHighlight) {
        int color = isHighlight ? R.color.color_f85d00 : R.color.color_1b1b1b;
        int drawable = 0;
        remarksSortText.setTextColor(getResources().getColor(color));
        if (isHighlight) {
            drawable = R.drawable.list_orange_up_arrow_icon;
        } else {
            drawable = R.drawable.list_black_down_arrow_icon;
        }
        remarksSortArrow.setImageResource(drawable);
    }

    /**
     * The popup takes focus, and outside touches do not close it; tapping the shadow view does. On
     * dismiss, both header highlights are reset, whichever popup was open, and the sort list is
     * built before the view is set as content.
     */
    private void initCarSourcePopup() {
        carSourcePopup = new PopWindow(null,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        carSourcePopup.setOutsideTouchable(false);
        carSourcePopup.setFocusable(true);
        carSourcePopup.setBackgroundDrawable(new ColorDrawable());
        carSourcePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCarSortHighlight(false);
                setRemarksHighlight(false);
            }
        });
        carSourceSortView = LayoutInflater.from(context).inflate(R.layout.list_car_source_sort_view, null);
        carSourceRecyclerView = (RecyclerView) carSourceSortView.findViewById(R.id.recycle_view);
        carSourceShadowView = carSourceSortView.findViewById(R.id.car_source_sort_view_shadow);
        carSourceShadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCarSourcePopup();
            }
        });
        initCarSourceSortList();
        carSourcePopup.setContentView(carSourceSortView);
    }

    /**
     * Same setup as the sort popup, with the content being the tag chips laid out 20 apart in both
     * directions and no side padding.
     */
    private void initRemarksPopup() {
        remarksPopup = new PopWindow(null,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        remarksPopup.setOutsideTouchable(false);
        remarksPopup.setFocusable(true);
        remarksPopup.setBackgroundDrawable(new ColorDrawable());
        remarksPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setCarSortHighlight(false);
                setRemarksHighlight(false);
            }
        });
        remarksSortView = LayoutInflater.from(context).inflate(R.layout.list_remarks_sort_view, null);
        remarksLayout = (AutoLineFeedLayout) remarksSortView.findViewById(R.id.auto_all_car_remarks);
        remarksShadowView = remarksSortView.findViewById(R.id.remarks_view_shadow);
        remarksShadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissRemarksPopup();
            }
        });
        remarksLayout.setUseSidePadding(false)
                .setVerticalSpacing(20)
                .setHorizontalSpacing(20);
        remarksPopup.setContentView(remarksSortView);
    }


    /**
     * Full-screen and focusable; its content view is set later, in showRightPopup.
     */
    private void initRightPopup() {
        rightPopup = new PopWindow(null,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        rightPopup.setOutsideTouchable(false);
        rightPopup.setFocusable(true);
        rightPopup.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Every share type is enabled, and title, link, image and subtitle come from the row itself.
     */
    public void showSingleCarDialog(CollectListItemInfo bean) {
        ShareTypeInfo shareTypeInfo = new ShareTypeInfo(true, true, true, true);
        XplanShareInfo shareInfo = new XplanShareInfo();
        shareInfo.carId = bean.carid;
        shareInfo.title = bean.detail_share_title;
        shareInfo.shareUrl = bean.detail_share_url;
        shareInfo.thumbImgUrl = bean.carimg;
        shareInfo.describe = bean.detail_share_subtitle;
        ShareBottomDialog dialog = new ShareBottomDialog(getActivity(), shareTypeInfo, shareInfo);
        dialog.show();
    }

    /**
     * Only the first two share types are enabled; title, link and subtitle come from the server
     * response and the thumbnail from the first checked row, so checkedItems must not be empty.
     */
    public void showMultiCarDialog(List<CollectListItemInfo> checkedItems, ShareListInfo data) {
        ShareTypeInfo shareTypeInfo = new ShareTypeInfo(true, true, false, false);
        XplanShareInfo shareInfo = new XplanShareInfo();
        shareInfo.title = data.title;
        shareInfo.shareUrl = data.share_url;
        shareInfo.thumbImgUrl = checkedItems.get(0).carimg;
        shareInfo.describe = data.subtitle;
        ShareBottomDialog dialog = new ShareBottomDialog(getActivity(), shareTypeInfo, shareInfo);
        dialog.show();
    }

    /**
     * Base error handling runs first, then both spinners and the overlay are stopped.
     */
    @Override
    protected void onError(Throwable t) {
        super.onError(t);
        finishRefreshAndLoad();
    }

    /**
     * Retries with the overlay when the page-state action comes from the no-network or after-login
     * state.
     */
    @Override
    public void onStateViewAction(View view, PageSate page) {
        super.onStateViewAction(view, page);
        if (page == PageSate.NO_NETWROK || page == PageSate.AFTERLOGIN) {
            refreshData(true);
        }
    }

    /**
     * "button" "1" marks a single-car share and "2" a multi-car share.
     */
    private void statisticShareSingle(String carid) {
        XStatisticManager.trackClick(true, "x_2", "share_collect", "carid", carid, "button", "1");
    }

    /**
     * Joins ids the same way as joinCarIds; it runs before the size check in the bus handler, so
     * zero checked rows records an empty id string.
     */
    private void statisticShareMulti(List<CollectListItemInfo> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i).carid);
            } else {
                sb.append(list.get(i).carid + ",");
            }
        }
        XStatisticManager
                .trackClick(true, "x_2", "share_collect", "carid", sb.toString(), "button",
                        "2");
    }

    /**
     * Unregisters first so that no bus event reaches this fragment while it is being torn down.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
