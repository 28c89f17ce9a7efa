/*
 * Shows one customer's vehicle clues as a date-sectioned, paged list under a header card with the
 * customer's details and credit review status. initView builds the list and refresh layout.
 * initData attaches three ClueViewModuel observers, one each for page results, the credit link and
 * delete results, then hands customerId to the view model. Each onResume asks the refresh layout
 * to refresh, and its callbacks drive pageHelper. The first page rebuilds the header and replaces
 * the list; later pages are appended through ClueMananger.getEntities. Dialing goes through
 * PermissionAspect, and canRequest lets the credit web page open once per resume.
 */
package com.selvovel.xplan.ordercomponent.cluemanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.mvvm.repository.PageHelper;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.support.coreutils.format.StringUtils;
import com.selvovel.support.coreutils.info.PhoneUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.supportlib.beans.PageSate;
import com.selvovel.xplan.commonbeans.clue.ClueDetailBean;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ordercomponent.bean.ClueMananger;
import com.selvovel.xplan.ordercomponent.viewmoduel.ClueViewModuel;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;

import java.lang.annotation.Annotation;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ClueManagerActivity extends XplanBaseActivity implements ClueManangerAdapter.OnItemClickCallback  {
    private static JoinPoint.StaticPart callPhoneStaticPart;
    /**
     * Filled on the first callCustomer from that method's NeedPermission annotation, then reused
     * so the reflective lookup runs once.
     */
    private static Annotation callPhoneAnnotation;
    private CommonBackTitle titleView;
    private RecyclerView recyclerView;
    private ClueManangerAdapter clueAdapter;
    private ClueViewModuel clueViewModel;
    private XplanBaseWrapperRefreshLayout refreshLayout;
    String customerId;
    /**
     * Taken from the view model in initData; handlePageResult sets its offset from each response.
     */
    private PageHelper<ClueMananger> pageHelper;
    /**
     * Holds the data of the most recent first page.
     */
    ClueMananger clueData;
    /**
     * Set false once the credit web page is opened and back to true in onResume; the credit card
     * click and handleUrl both check it.
     */
    private boolean canRequest = true;

    static {
        // Runs once at class load, so callPhoneStaticPart exists before any callCustomer builds a
        // join point from it.
        initJoinPoints();
    }

    /**
     * Describes the execution of callCustomer(String) with its one argument "mobile". PermissionAspect
     * receives this through the join point built in callCustomer(String).
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ClueManagerActivity.java", ClueManagerActivity.class);
        callPhoneStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callCustomer", "com.selvovel.xplan.ordercomponent.cluemanager.ClueManagerActivity", "java.lang.String",
                        "mobile", "", "void"), 295);
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_clue_manager;
    }

    @Override
    protected View getStateTargetView() {
        return refreshLayout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no customer id, the screen closes before any view or refresh layout is set up.
        if(StringUtils.isEmpty(customerId)){
            finish();
            return;
        }
        titleView =  findViewById(R.id.title_view);
        // A touch on the title is consumed only while SwipeMenuLayout has a cached view, after
        // smoothClose() is called on it. Otherwise the touch passes through.
        titleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                    return true;
                }
                return false;
            }
        });
        recyclerView = findViewById(R.id.cluerecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        clueAdapter = new ClueManangerAdapter(this, null,this);
        recyclerView.setAdapter(clueAdapter);
        // On finger up, any open swipe menu is closed. Returning false leaves scrolling and row
        // clicks to the list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //处理手指松开事件
                    SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                    if (null != viewCache) {
                        viewCache.smoothClose();
                    }
                }
                return false;
            }
        });
        // Must follow the RecyclerView setup, because the wrapper layout is built around
        // recyclerView.
        initRefreshLayout();
    }

    private void initRefreshLayout (){
        refreshLayout = new XplanBaseWrapperRefreshLayout(this, recyclerView);
        refreshLayout.setWrapperLoadMoreEnable(true);
        // Refresh restarts paging and load-more calls reload; both go through pageHelper, so they
        // rely on initData having assigned it.
        refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
            @Override
            public void onRefresh() {
               pageHelper.refresh();
            }

            @Override
            public void onLoadMore() {
                pageHelper.reload();
            }
        });
    }
    /**
     * Ends both the refresh and load-more indicators, whichever was active. The page observer
     * calls it from onComplete.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout != null){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, for example from the credit web page, reloads from the first
        // page and allows the credit link to open again.
        refreshLayout.autoRefresh();
        canRequest = true;
    }

    @Override
    public void initData() {
        clueViewModel = createViewModel(ClueViewModuel.class);
        pageHelper = clueViewModel.getClueManagerPageHelper();
        clueViewModel.getSingleLiveData(new Json.TypeToken<PageHelper<ClueMananger>>(){}.getType()).observe(this,new XplanCallBack(){
            @Override
            public void onSuccess(Object object) {
                handlePageResult((PageHelper<ClueMananger>)object);
            }
            public void handlePageResult (PageHelper<ClueMananger> mangerPageHelper){
                // The first page rebuilds the customer header and replaces the list. Later pages
                // pass the shown data so getEntities can skip a repeated date header; a page with
                // no clues returns null and adds nothing.
                if(mangerPageHelper.isFirstPage()){
                    bindCustomerHeader(mangerPageHelper.data);
                    clueData = mangerPageHelper.data;
                    clueAdapter.setNewData(mangerPageHelper.data.getEntities(null));
                }else {
                    List<SectionEntity<ClueDetailBean.CluesListBean.ListBean>> entities =  mangerPageHelper.data.getEntities(clueAdapter.getData());
                    if(entities != null)
                    clueAdapter.addData((Collection) entities);
                }
               // The offset from the response drives the next request. handleLoadResult gets the
               // number of date groups, not the number of items. Example: 2 dates with 5 cars each
               // report 2.
               if(mangerPageHelper.data != null) {
                   pageHelper.setOffset(mangerPageHelper.data.offset);
                   if(mangerPageHelper.data.clues_list != null)
                   refreshLayout.handleLoadResult(mangerPageHelper.data.clues_list.size());
               }
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                finishRefreshAndLoadMore();
            }
        });
        clueViewModel.prepareClueManager(customerId);
        // Handles the map stored under "credit_url". A missing "url" key does nothing, an empty
        // url shows a retry toast, and a non-empty url opens the web view only while canRequest is
        // true.
        clueViewModel.getSingleLiveData(new Json.TypeToken<Map<String, Object>>() {}.getType(), "credit_url").observe(this,
                new XplanCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        handleUrl((Map)object);
                    }

                    public void handleUrl(Map<String,Object> creditUrlResult) {
                        if (!creditUrlResult.containsKey("url")) {
                            return;
                        }
                         String url = creditUrlResult.get("url").toString();
                        if(!"".equals(url)){
                            if(canRequest){
                              ARouter.getInstance().build("/common/webview")
                                        .withString("weburl", url)
                                         .navigation();
                         // Blocks repeat navigation from later results until the next onResume.
                         canRequest = false;
                            }
                        }else {
                            Toast.makeText(ClueManagerActivity.this, "未获取到信审链接,请稍后再试", Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        // Result of deleteClue from OnDeleteClick. The whole list is reloaded after it.
        clueViewModel.getSingleLiveData(Object.class).observe(this,new XplanCallBack<Object>(){

            @Override
            public void onSuccess(Object object) {
                Toast.makeText(ClueManagerActivity.this, "删除车源成功", Toast.LENGTH_SHORT).show();
               refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Inflates a new header view on each call and sets it as the adapter header, then fills it
     * through a BaseViewHolder.
     */
    private void bindCustomerHeader(final ClueMananger clue) {

        View headerView = LayoutInflater.from(this).inflate(R.layout.order_item_manager_clue_info, null);
        clueAdapter.setHeaderView(headerView);
        BaseViewHolder viewHolder = new BaseViewHolder(headerView);
        // tv_com_name shows only the first character of customer_name, and an empty string when
        // the name is empty. tv_clue_time shows the mobile number in its own color and dials it on
        // tap.
        viewHolder.setText(R.id.tv_customer_name, clue.customer_name)
                .setText(R.id.tv_com_name, StringUtils.isEmpty(clue.customer_name)?"": clue.customer_name.substring(0, 1))
                .setText(R.id.tv_clue_time, clue.mobile)
                .setTextColor(R.id.tv_clue_time, ContextCompat.getColor(this,R.color.color_FF4A90E2))
                .setText(R.id.tv_clue_num, clue.count)
                .setText(R.id.tv_finance_state, clue.getCredit().credit_status_title)
                .setText(R.id.tv_finance_user,"信审人: "+ clue.getCredit().credit_name)
                .setText(R.id.tv_finance_time, "信审有效期: "+clue.getCredit().credit_expire_time);
        TextView mobileView = headerView.findViewById(R.id.tv_clue_time);
        mobileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through callCustomer(String) so PermissionAspect handles CALL_PHONE before
                // PhoneUtils.dial runs.
                callCustomer(clue.mobile);
            }
        });
        viewHolder.setOnClickListener(R.id.cl_credit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // While a swipe menu view is cached, a tap only calls smoothClose() and starts no
                // credit request.
                SwipeMenuLayout viewCache = SwipeMenuLayout.getViewCache();
                if (null != viewCache) {
                    viewCache.smoothClose();
                    return;
                }
               if(clueViewModel != null) {
                   // With the pending status, clueAdapter.getItemCount() must be greater than 2
                   // before statistics are requested. Otherwise the tip dialog is shown.
                   if ("待信审".equals(clue.getCredit().credit_status_title)){
                       // The item count includes the customer header view set above. Example:
                       // header, one date row and one car row give 3 and pass; header and a date
                       // row alone give 2 and show the tip.
                       if (clueAdapter != null && clueAdapter.getItemCount() > 2) {
                          if(canRequest )
                           clueViewModel.loadCreditUrl(customerId);
                       } else {
                           showTipDialog("请至少添加一辆意向车源,\n否则无法进行金融信审",15);
                       }
                   }
                   else {
                       // Any status other than pending review skips the car count check.
                       if(canRequest)
                           clueViewModel.loadCreditUrl(customerId);
                   }
               }
            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled and has a single acknowledge button.
     */
    private void showTipDialog(String text,int s) {
        new RoundDialog.Builder(this)
                .setMessage(text)
                .setCancelable(false)
                .setOkText("知道了")
                .build().show();
    }

    // Body that runs once the permission aspect lets the call proceed
    static final void dialPhone(ClueManagerActivity activity, String mobile, JoinPoint joinPoint) {
        PhoneUtils.dial(mobile);
    }

    // Routes the call through PermissionAspect, which handles CALL_PHONE before dialing
    @NeedPermission(permissions = Manifest.permission.CALL_PHONE)
    @SuppressLint("MissingPermission")
    private void callCustomer(String mobile) {
        try {
            // Builds the execution join point from the static part, with this as both this and
            // target and mobile as the single argument.
            JoinPoint joinPoint = Factory.makeJP(callPhoneStaticPart, this, this, mobile);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // The order must match what ClueManagerActivity$AjcClosure1.run reads: activity,
            // mobile, then join point.
            Object[] state = {this, mobile, joinPoint};
            // Linking the closure makes the returned join point's proceed() run the closure, which
            // calls dialPhone.
            ProceedingJoinPoint proceedingJoinPoint = new ClueManagerActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = ClueManagerActivity.callPhoneAnnotation;
            if (annotation == null) {
                annotation = ClueManagerActivity.class.getDeclaredMethod("callCustomer", String.class).getAnnotation(NeedPermission.class);
                ClueManagerActivity.callPhoneAnnotation = annotation;
            }
            // PermissionAspect decides whether to proceed into dialPhone once the CALL_PHONE check
            // is handled.
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown unchanged and not wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onStateViewAction(View v, PageSate pageSate) {
        // Only the no-network state action retries loading; other states are ignored.
        if (pageSate == PageSate.NO_NETWROK) {
            refreshLayout.autoRefresh();
        }

    }

    @Override
    public void OnItemClick(SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity) {
         // Opens the car's h5_url in the web view; a null entity or a null t does nothing.
         if(entity != null && entity.t != null )
          ARouter.getInstance().build("/common/webview")
                .withString("weburl", entity.t.h5_url)
                .navigation();

    }

    @Override
    public void OnDeleteClick(SectionEntity<ClueDetailBean.CluesListBean.ListBean> entity , int position) {
        Log.d("dev","OnDeleteClickCallBack");
        // When entity or t is null, deleteClue is still called, with an empty params map.
        Map<String,Object> params = new HashMap<>();
        if(entity != null && entity.t != null) {
            params.put("clues_id", entity.t.clues_id);
        }
        clueViewModel.deleteClue(params, customerId);
        // The row is removed at once, before the delete result. getAdapterPosition counts the
        // customer header view, so one is subtracted to get the index into the data list; the
        // success observer then reloads the whole list.
        clueAdapter.remove(position - 1);
    }

    @Override
    public void OnUnableDelete() {
        showTipDialog("车辆已提交询价,不可删除",18);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type T is unchecked, so checked throwables escape undeclared. The
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

}
