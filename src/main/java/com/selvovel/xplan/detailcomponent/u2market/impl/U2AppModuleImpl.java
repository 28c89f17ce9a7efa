package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.umeng.socialize.UMShareAPI;
import com.solrino.usedcar.videoplaylib.DelayVideoTime;
import com.selvovel.commonmodules.utils.ShowShareBoardUtils;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.LocalCacheBean;
import com.selvovel.modules.dependence.interfaces.ICityViewDao;
import com.selvovel.modules.dependence.interfaces.ILocalDataUtils;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.dependence.interfaces.ISubscriptionLocalUtils;
import com.selvovel.modules.dependence.interfaces.IU2HX;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.onlineconfig.OnlineConfigInfo;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.router.framework.IPluginModule;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.JumpUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;
import com.selvovel.utils.basic.FileUtils;
import com.selvovel.xplan.detailcomponent.u2market.db.MCarSourceCompareDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MCollectDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MOrderDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MSeenDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.LocalDataUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.SubscriptionLocalUtils;
import com.selvovel.xplan.detailcomponent.webview.WebViewActivity;
import com.selvovel.xplan.detailcomponent.webview.WebViewHalfCarActivity;
import com.selvovel.xplan.detailcomponent.webview.WebViewMaintenanceReportActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Answers the market module's host-app requests from Global state and local DAOs. Methods with
 * empty bodies accept the call and do nothing.
 */
public class U2AppModuleImpl implements IU2AppModule {

    /**
     * These fields are static, so all instances share the manager from the most recent constructor
     * call. That lets getMarketModule work from static callers.
     */
    private static IModuleManager moduleManager;
    private static IU2MarketModule marketModule;

    public U2AppModuleImpl(IModuleManager manager) {
        moduleManager = manager;
    }

    /**
     * Looks the module up lazily and keeps it. Returns null while no manager is set or the lookup
     * fails, and tries again on the next call.
     */
    public static final IU2MarketModule getMarketModule() {
        if (marketModule == null && moduleManager != null) {
            IPluginModule pluginMd = moduleManager.getModule(
                    "IUsedvehicleDetail",
                    IU2MarketModule.class,
                    null);
            if (pluginMd != null && pluginMd instanceof IU2MarketModule) {
                marketModule = (IU2MarketModule) pluginMd;
            }
        }
        return marketModule;
    }

    @Override
    public String getAppName() {
        return Global.appConfig.getAppName();
    }

    @Override
    public String getToken() {
        return ApiKeyUtils.getClientId();
    }

    @Override
    public String getUserId() {
        return Global.uuid;
    }

    @Override
    public void openHome(Activity activity) {

    }

    @Override
    public void openPageForResult(Activity activity, int requestCode) {

    }

    @Override
    public void openWebPage(Activity activity, String url, int parms) {

    }

    @Override
    public void initSdk(Context context) {

    }

    @Override
    public ArrayList<String> getHistoryList() {
        return Global.recentKeys;
    }

    @Override
    public void startPage(Context context, Intent intent) {

    }

    /**
     * Opens the main page whenever an intent is given. The intent's own target and extras are not
     * passed along.
     */
    @Override
    public void launchActivity(Activity activity, Intent intent) {
        if (intent!=null){
            ARouter.getInstance()
                    .build("/main/mainpage")
                    .navigation(activity);
        }
    }

    @Override
    public void addMessageListener(Context context, MessageCountListener messageCountListener) {

    }

    @Override
    public void removeMessageListener(Context context, MessageCountListener messageCountListener) {

    }

    @Override
    public void showToast(Context context, int level, String msg) {

    }

    @Override
    public void openListPage(Activity activity, Intent intent) {

    }

    /**
     * Any component already set on the intent is overwritten, so detail pages always open
     * WebViewActivity.
     */
    @Override
    public void openDetailPage(Activity activity, Intent intent) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewActivity.class));
            activity.startActivity(intent);
        }
    }

    /**
     * type is ignored and the request code is always 11, so results must be matched against 11.
     */
    @Override
    public void openActivityForResult(Activity activity, Intent intent, int type) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewActivity.class));
            activity.startActivityForResult(intent,11);
        }
    }

    @Override
    public void openDetailPageForResult(Activity activity, Intent intent, int requestCode) {

    }

    /**
     * Search requests are sent to WebViewHalfCarActivity, whatever target the intent carried.
     */
    @Override
    public void openSearchPage(Activity activity, Intent intent) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewHalfCarActivity.class));
            activity.startActivity(intent);
        }
    }

    @Override
    public void openSellPage(Activity activity, Intent intent) {

    }

    /**
     * Loan requests open WebViewMaintenanceReportActivity, whatever target the intent carried.
     */
    @Override
    public void openLoanPage(Activity activity, Intent intent) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewMaintenanceReportActivity.class));
            activity.startActivity(intent);
        }
    }

    @Override
    public void openSubscribePage(Activity activity, Intent intent) {

    }

    @Override
    public void openOwnerPage(Activity activity, Intent intent) {

    }

    @Override
    public void openMyCarPage(Activity activity, Intent intent) {

    }

    @Override
    public void openActivity(Activity activity, Intent intent) {

    }

    @Override
    public void openComparePage(Activity activity, Intent intent) {
        if (intent != null) {
            JumpUtils.startActivity(activity, intent);
        }
    }

    /**
     * Always false; setLogin does not change it.
     */
    @Override
    public boolean isLogin() {
        return false;
    }

    @Override
    public int getMessageCount() {
        return Global.getSubscriptionCount();
    }

    /**
     * Dereferences getMarketModule directly, so this throws NullPointerException when the module
     * cannot be found.
     */
    @Override
    public String getAppTag() {
        return getMarketModule().getCityView(Global.appContext).getCityid();
    }

    @Override
    public DelayVideoTime getDelayVideoTime() {
        return loadDelayTime();
    }

    @Override
    public String getChannelId() {
        // The channel id comes from the list name of the seen-list DAO.
        return MSeenDAOImpl.getInstance().getListName();
    }

    @Override
    public void setCity(String cityid) {
        Analytics.getInstance().trackPage(cityid);
    }

    @Override
    public void setLogin(boolean isLogin) {
    }

    @Override
    public ImBean getImBean() {
        return Global.imBean;
    }

    @Override
    public void checkUpdate(Context context) {

    }

    @Override
    public View getHeaderView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public FilteUIBean getFilter() {
        return Global.filterUiBean;
    }

    @Override
    public void saveFilter(FilteUIBean filter) {
        Global.filterUiBean = filter;
    }

    /**
     * Each call builds a new LocalDataUtils on the app context. The returned wrapper exposes
     * saving only.
     */
    @Override
    public ILocalDataUtils getLocalDataUtils() {

        final LocalDataUtils localDataUtils=new LocalDataUtils(Global.appContext);
        return new ILocalDataUtils() {
            @Override
            public void saveLocalCache(LocalCacheBean bean) {
                localDataUtils.save(bean);
            }
        };
    }

    @Override
    public ISubscriptionLocalUtils getSubscriptionUtils() {
        // Each call creates a new SubscriptionLocalUtils. Only the subscribed check is exposed.
        final SubscriptionLocalUtils subscriptionLocalUtils=new SubscriptionLocalUtils();
        return new ISubscriptionLocalUtils() {
            @Override
            public boolean isSubscribed(String brand_id) {
                return subscriptionLocalUtils.isSubscribed(brand_id);
            }

        };
    }

    @Override
    public ISearchHistoryDao getSearchHistoryDao() {
        return null;
    }

    @Override
    public ICityViewDao getCityViewDao() {
        return null;
    }

    @Override
    public LocalVehicleListDAO getFavoriteDao() {
        // Favorites use MCarSourceCompareDAOImpl. The getters below pair history with
        // MSeenDAOImpl, compare with MOrderDAOImpl and browse with MCollectDAOImpl.
        return MCarSourceCompareDAOImpl.getInstance();
    }

    @Override
    public LocalVehicleListDAO getHistoryDao() {
        return MSeenDAOImpl.getInstance();
    }

    @Override
    public LocalVehicleListDAO getCompareDao() {
        return MOrderDAOImpl.getInstance();
    }

    @Override
    public LocalVehicleListDAO getBrowseDao() {
        return MCollectDAOImpl.getInstance();
    }

    @Override
    public void reset() {

    }

    @Override
    public IReserveLocalDao getReserveDao() {
        return null;
    }

    @Override
    public void requestLocation(ArrayList<CityView> arrayList, OnLocationSuccessListener onLocationSuccessListener) {

        // handleLocation has no body, so the listener is never called.
        handleLocation(arrayList, onLocationSuccessListener);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void setFlag(boolean bl1, int type) {

    }

    @Override
    public void refreshCity(Context context) {

    }

    @Override
    public String getCurrentCity() {
        // Returns Global.sourceTag, not the city id that getAppTag returns.
        return Global.sourceTag;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public void clearCache(Context context) {

    }

    @Override
    public IU2HX getU2HX() {
        return new U2HXImpl();
    }

    @Override
    public void logout() {
        // Logging out here only closes a visible share board.
        ShowShareBoardUtils.dismissIfShowing();
    }

    @Override
    public void setTabIndex(int tabIndex) {

        Global.saveSubNum(tabIndex);
    }

    @Override
    public void handleActivityResult(Context activity, int requestCode, int resultCode, Intent data) {

        // Passes activity results to the UMeng share flow, which needs them to complete a share.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class getHomeClass() {
        try {
            // Prefers the host main activity by name. If that class is not in the build, the
            // vehicle details screen is returned.
            return Class.forName("com.selvovel.xplan.MainActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return VehicleDetailsActivity.class;
    }

    @Override
    public Context getAppContext() {
        return Global.appContext;
    }

    @Override
    public String getCityName() {
        return null;
    }

    /**
     * Reads the newest online config for Global.onlineConfigKey and parses its file as
     * DelayVideoTime. Returns null when no config exists. Gson returns null for empty content and
     * throws on malformed JSON; neither case is caught here.
     */
    public static DelayVideoTime loadDelayTime() {
        OnlineConfigInfo onlineConfigInfo = OnlineConfigInfo.loadLatest(Global.onlineConfigKey, true);
        DelayVideoTime delayVideoTime = null;
        if (onlineConfigInfo != null) {
            String content = FileUtils.readString(new File(onlineConfigInfo.filePath));
            delayVideoTime = new Gson().fromJson(content, DelayVideoTime.class);
        }
        return delayVideoTime;
    }

    private void handleLocation(ArrayList<CityView> arrayList, final OnLocationSuccessListener onLocationSuccessListener) {

    }
}
