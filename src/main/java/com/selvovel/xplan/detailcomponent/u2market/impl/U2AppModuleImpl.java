/*
 * Host-side implementation of the IU2AppModule that the market and common modules call back into.
 * It answers queries from state held in Global, ApiKeyUtils and the city service, and opens host
 * pages either by rewriting an intent's component or through ARouter routes. It hands out DAO
 * singletons and small adapter objects, and accepts many calls without acting on them. The market
 * module is looked up lazily from the IModuleManager given to the constructor. Location requests
 * go through handleLocation, which reads stored coordinates, asks CityRepository and maps the
 * answer onto the caller's city list. Video delay settings are parsed from the latest online
 * config file on every request.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.umeng.socialize.UMShareAPI;
import com.solrino.usedcar.videoplaylib.DelayVideoTime;
import com.selvovel.commonmodules.utils.ShowShareBoardUtils;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.CityViewCacheBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.LocalCacheBean;
import com.selvovel.modules.dependence.interfaces.ICityViewDao;
import com.selvovel.modules.dependence.interfaces.IContactRecordModule;
import com.selvovel.modules.dependence.interfaces.IImModule;
import com.selvovel.modules.dependence.interfaces.IMarketSwitcher;
import com.selvovel.modules.dependence.interfaces.ILocalDataUtils;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.dependence.interfaces.ISubscriptionLocalUtils;
import com.selvovel.modules.dependence.interfaces.IU2HX;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.dependence.interfaces.OnLocationSuccessListener;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.onlineconfig.OnlineConfigInfo;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.router.framework.IPluginModule;
import com.selvovel.u2market.footprint.FootprintDialog;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.JumpUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;
import com.selvovel.utils.basic.FileUtils;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.detailcomponent.u2market.db.MCarSourceCompareDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MCollectDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MOrderDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.MSeenDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.db.SearchHistoryDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.LocalDataUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.SubscriptionLocalUtils;
import com.selvovel.xplan.detailcomponent.webview.WebViewActivity;
import com.selvovel.xplan.detailcomponent.webview.WebViewHalfCarActivity;
import com.selvovel.xplan.detailcomponent.webview.WebViewMaintenanceReportActivity;
import com.selvovel.xplan.listcomponent.city.CityRepository;
import com.selvovel.xplan.routerservice.CityService;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class U2AppModuleImpl implements IU2AppModule {

    /**
     * Both fields are static, so every instance shares them, and each new instance replaces the
     * manager used for later lookups.
     */
    private static IModuleManager moduleManager;
    private static IU2MarketModule marketModule;

    public U2AppModuleImpl(IModuleManager manager) {
        moduleManager = manager;
    }

    public static final IU2MarketModule getMarketModule() {
        // Until the module is found, each call retries the lookup. It returns null while the
        // manager is unset or the registered module is not an IU2MarketModule. Once found, the
        // module is cached for good.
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
        // The app's label; no config object holds the name.
        return Global.appContext.getApplicationInfo().loadLabel(Global.appContext.getPackageManager()).toString();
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
        // The Global list itself is returned, so changes made by the caller show up in
        // Global.recentKeys.
        return Global.recentKeys;
    }

    @Override
    public void startPage(Context context, Intent intent) {

    }

    @Override
    public void openMainPage(Activity activity, Intent intent) {
        // The intent only decides whether navigation happens. None of its extras reach the
        // /main/mainpage route.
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
     * Any component already set on the intent is overwritten, so these pages always open
     * WebViewActivity.
     */
    @Override
    public void openWebViewPage(Activity activity, Intent intent) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewActivity.class));
            activity.startActivity(intent);
        }
    }

    /**
     * requestCode is ignored and 11 is always used, so results must be matched against 11.
     */
    @Override
    public void openWebViewPageForResult(Activity activity, Intent intent, int requestCode) {
        if (intent!=null){
            intent.setComponent(new ComponentName(activity,WebViewActivity.class));
            activity.startActivityForResult(intent,11);
        }
    }

    @Override
    public void openDetailPageForResult(Activity activity, Intent intent, int requestCode) {

    }

    @Override
    public void openSearchPage(Activity activity, Intent intent) {
        if (intent!=null){
            // Whatever target the intent named, search opens WebViewHalfCarActivity.
            intent.setComponent(new ComponentName(activity,WebViewHalfCarActivity.class));
            activity.startActivity(intent);
        }
    }

    @Override
    public void openSellPage(Activity activity, Intent intent) {

    }

    /**
     * Opens WebViewMaintenanceReportActivity, whatever target the intent carried.
     */
    @Override
    public void openMaintenanceReportPage(Activity activity, Intent intent) {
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
            // Unlike the web-view pages, the intent keeps its own target and is passed to
            // JumpUtils unchanged.
            JumpUtils.startActivity(activity, intent);
        }
    }

    @Override
    public boolean isLogin() {
        // This host always reports logged out, and setLogin below keeps nothing, so the answer
        // never changes.
        return false;
    }

    @Override
    public int getMessageCount() {
        return Global.getSubscriptionCount();
    }

    @Override
    public String getAppTag() {
        // The tag is the city id of the market module's city view, so the market module must
        // already be registered with the manager.
        return getMarketModule().getCityView(Global.appContext).getCityid();
    }

    @Override
    public DelayVideoTime getDelayVideoTime() {
        return loadDelayTime();
    }

    @Override
    public String getChannelId() {
        // The channel id is the id string built by the seen-vehicles DAO, the same store that
        // getHistoryDao returns.
        return MSeenDAOImpl.getInstance().getVehicleIds();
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
        // The filter lives only in Global, so getFilter returns the same object until the next
        // save.
        Global.filterUiBean = filter;
    }

    @Override
    public ILocalDataUtils getLocalDataUtils() {

        // Each call builds a new LocalDataUtils, captured by the returned adapter, which passes
        // saveLocalCache straight to its save method.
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
        return SearchHistoryDAOImpl.getInstance();
    }

    @Override
    public ICityViewDao getCityViewDao() {
        return cityViewDao;
    }

    @Override
    public LocalVehicleListDAO getFavoriteDao() {
        // Each of these four getters returns a DAO singleton. MSeenDAOImpl also backs getChannelId
        // and getBrowsedCarIds, so records added through getHistoryDao appear in both strings.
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

    /**
     * Bookings made on this device are kept in the app database.
     */
    @Override
    public IReserveLocalDao getReserveDao() {
        // Each call returns a fresh adapter. A failed insert is printed and dropped, so the caller
        // cannot tell that the booking was not stored.
        return new IReserveLocalDao() {
            @Override
            public void addLoaclReserve(ReserveDao reserve) {
                try {
                    Global.dbUtils.saveBindingId(reserve);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void requestLocation(ArrayList<CityView> arrayList, OnLocationSuccessListener onLocationSuccessListener) {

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
        // The current city is whatever Global.sourceTag holds, not the id that getCityId reads
        // from the city service.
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
    public void onLoggedOut() {
        // Being told of a logout only closes a visible share board.
        ShowShareBoardUtils.dismissIfShowing();
    }

    @Override
    public void setTabIndex(int tabIndex) {

        this.tabIndex = tabIndex;
    }

    @Override
    public void handleActivityResult(Context activity, int requestCode, int resultCode, Intent data) {

        // Activity results are forwarded to UMShareAPI so that share and login flows started by
        // the Umeng SDK can finish.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Class getHomeClass() {
        try {
            // The host main class is found by name. If it is missing, VehicleDetailsActivity is
            // returned instead, so the result is never null. getAliasedActivityClass and
            // getAliasedClassName both depend on this.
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

    public static DelayVideoTime loadDelayTime() {
        // When no online config exists for Global.onlineConfigKey, the result is null. The file is
        // read and parsed again on every call, so getDelayVideoTime, getVideoDefinitionConfig and
        // getDefinitionSwitchDelays each reflect the latest stored config.
        OnlineConfigInfo onlineConfigInfo = OnlineConfigInfo.loadLatest(Global.onlineConfigKey, true);
        DelayVideoTime delayVideoTime = null;
        if (onlineConfigInfo != null) {
            String content = FileUtils.readString(new File(onlineConfigInfo.filePath));
            delayVideoTime = new Gson().fromJson(content, DelayVideoTime.class);
        }
        return delayVideoTime;
    }

    // ---- members the market and common modules call ----

    private final ArrayList<String> timestampList = new ArrayList<>();
    private boolean homeEnterFlag;
    private int tabIndex;

    /**
     * A single IImModule serves both getImModule and getChatModule. startChat reads the "userid"
     * and "textmessage" entries from params.
     */
    private final IImModule imModule = new IImModule() {
        @Override
        public void startChat(Activity activity, Map<String, String> params) {
            // Sends the car's text message to the seller's IM user, as the H5 detail page does.
            EMMessage message = EMMessage.createTxtSendMessage(params.get("userid"), params.get("textmessage"));
            EMClient.getInstance().chatManager().sendMessage(message);
        }
    };

    /**
     * This host keeps no list of contacted cars (the callers report each call to the server
     * themselves), so the records are accepted and not kept.
     */
    private final IContactRecordModule contactRecord = new IContactRecordModule() {
        @Override
        public void saveContactedCar(String carId) {
        }

        @Override
        public void recordCall(String carId) {
        }

        @Override
        public void addCalledCar(String carId) {
        }
    };

    /** One cached city list per request URL, in the app database. */
    private final ICityViewDao cityViewDao = new ICityViewDao() {
        @Override
        public void saveOrUpdateCache(CityViewCacheBean cache) {
            try {
                CityViewCacheBean old = Global.dbUtils.findFirst(Selector.from(CityViewCacheBean.class)
                        .where(WhereBuilder.b("url", "=", cache.getUrl())));
                // Reusing the old row's id makes saveOrUpdate overwrite that city list. When no
                // row matches the URL, the cache is inserted as a new row.
                if (old != null) {
                    cache.setId(old.getId());
                }
                Global.dbUtils.saveOrUpdate(cache);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The same route as openMainPage is used, but without its intent check, so it always
     * navigates.
     */
    private final IMarketSwitcher marketSwitcher = new IMarketSwitcher() {
        @Override
        public void switchToHomeMarket(Activity activity) {
            // The host's home page holds its car list.
            ARouter.getInstance().build("/main/mainpage").navigation(activity);
        }
    };

    private static CityService cityService() {
        // The result is null when no CityService is registered with ARouter, which getCityId
        // checks for.
        return ARouter.getInstance().navigation(CityService.class);
    }

    @Override
    public DelayVideoTime getVideoDefinitionConfig() {
        return getDelayVideoTime();
    }

    @Override
    public DelayVideoTime getDefinitionSwitchDelays() {
        return getDelayVideoTime();
    }

    @Override
    public ISubscriptionLocalUtils getSubscriptionLocalUtils() {
        return getSubscriptionUtils();
    }

    @Override
    public ArrayList<String> getTimestampList() {
        // Each instance owns one mutable list, and callers receive that list itself, not a copy.
        return timestampList;
    }

    @Override
    public IImModule getImModule() {
        return imModule;
    }

    @Override
    public IImModule getChatModule() {
        return imModule;
    }

    @Override
    public IContactRecordModule getContactRecordModule() {
        return contactRecord;
    }

    @Override
    public IContactRecordModule getCallRecorder() {
        return contactRecord;
    }

    @Override
    public IContactRecordModule getCallRecordModule() {
        return contactRecord;
    }

    @Override
    public ICityViewDao getCityCache() {
        return cityViewDao;
    }

    @Override
    public IMarketSwitcher getMarketSwitcher() {
        return marketSwitcher;
    }

    /** The main page's tabs (one RadioGroup, bar and group alike) while it hosts the market list. */
    private WeakReference<View> tabBar = new WeakReference<>(null);

    public void setTabBar(View tabs) {
        // A weak reference keeps the module from holding the page's views alive. getTabBar and
        // getTabGroup return null before setTabBar is called and after the view has been
        // collected.
        tabBar = new WeakReference<>(tabs);
    }

    @Override
    public View getTabBar() {
        return tabBar.get();
    }

    @Override
    public View getTabGroup() {
        return tabBar.get();
    }

    @Override
    public String getCityId() {
        CityService service = cityService();
        // The result is null when the city service is absent, and otherwise the city code it
        // holds.
        return service == null ? null : service.getCityCode();
    }

    /**
     * The located city is kept only by the city picker that asked requestLocation, so the chosen
     * city stands for the located one.
     */
    @Override
    public String getLocationCityId() {
        return getCityId();
    }

    /**
     * The host's API base without its trailing '/', since the callers add their own.
     */
    @Override
    public String getBaseUrl() {
        String base = Api.baseUrl;
        // Only one trailing slash is removed. For example, "api/" becomes "api" and "api//"
        // becomes "api/".
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /**
     * Comma-joined ids of the cars seen on this device, newest first.
     */
    @Override
    public String getBrowsedCarIds() {
        // Records with ids 7, 3 and 9 give "7,3,9". A null record list, or an empty one, gives an
        // empty string.
        StringBuilder ids = new StringBuilder();
        List<? extends LocalVehidleListBean> records = MSeenDAOImpl.getInstance().getRecords();
        if (records != null) {
            for (LocalVehidleListBean record : records) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(record.vId);
            }
        }
        return ids.toString();
    }

    @Override
    public int getSubscriptionCount() {
        return Global.getSubscriptionCount();
    }

    @Override
    public void setSubscriptionCount(int count) {
        Global.saveSubNum(count);
    }

    // The host's pages read no refresh or market-click state: accepted and not kept.

    @Override
    public void setNeedRefresh(boolean needRefresh) {
    }

    @Override
    public void setMarketClick(boolean marketClick) {
    }

    @Override
    public void setHomeEnterFlag(boolean homeEnter) {
        this.homeEnterFlag = homeEnter;
    }

    @Override
    public boolean isHomeEnterFlag() {
        return homeEnterFlag;
    }

    /**
     * The page name the statistics use for the home class is its own simple name.
     */
    @Override
    public Class getAliasedActivityClass() {
        // Both alias methods go through getHomeClass, so when the main class is missing they give
        // VehicleDetailsActivity and its simple name.
        return getHomeClass();
    }

    @Override
    public String getAliasedClassName() {
        return getHomeClass().getSimpleName();
    }

    @Override
    public void onPageResume(String pageName) {
        // onPageResume records the page the same way setCity records a city id.
        Analytics.getInstance().trackPage(pageName);
    }

    @Override
    public void startLoginForResult(Activity activity, Intent intent, int requestCode) {
        // The intent must not be null, because its extras are read without a check. requestCode is
        // passed through unchanged, unlike in openWebViewPageForResult.
        ARouter.getInstance().build("/user/login").with(intent.getExtras()).navigation(activity, requestCode);
    }

    @Override
    public void startLoginActivityForResult(Activity activity, Intent intent, int requestCode) {
        startLoginForResult(activity, intent, requestCode);
    }

    @Override
    public void startMainActivity(Activity activity, Intent intent) {
        openMainPage(activity, intent);
    }

    /**
     * The host's car list is on its main page.
     */
    @Override
    public void startCarListActivity(Activity activity, Intent intent) {
        openMainPage(activity, intent);
    }

    /**
     * The dealer's map page is a web page: it opens in the host's web view.
     */
    @Override
    public void openShopMap(Activity activity, Intent intent) {
        // The "shop_map" extra becomes the web view's "weburl". When the extra is absent, the page
        // opens with a null URL.
        ARouter.getInstance().build("/common/webview")
                .withString("weburl", intent.getStringExtra("shop_map"))
                .navigation(activity);
    }

    /**
     * The maintenance report page reads the extras the detail page puts (carid, seriesid, ...).
     */
    @Override
    public void startMaintenanceReport(Activity activity, Intent intent) {
        // Unlike openMaintenanceReportPage, there is no null check here, so the intent is
        // required.
        intent.setComponent(new ComponentName(activity, WebViewMaintenanceReportActivity.class));
        activity.startActivity(intent);
    }

    @Override
    public void openFootprint(Activity activity) {
        // The footprint dialog is opened with an empty string as its second argument.
        new FootprintDialog(activity, "").show();
    }

    // The host has no shop, question, wish-list or chat-list pages: these accept the call and do
    // nothing, like openSellPage and the other pages it lacks.

    @Override
    public void startShopActivity(Activity activity, Intent intent) {
    }

    @Override
    public void startShopDetail(Activity activity, Intent intent) {
    }

    @Override
    public void startShopEvaluate(Activity activity, Intent intent) {
    }

    @Override
    public void startQuestionSearchActivity(Activity activity, Intent intent) {
    }

    @Override
    public void startQuestionWebViewActivity(Activity activity, Intent intent) {
    }

    @Override
    public void startPostWishList(Activity activity, Intent intent) {
    }

    @Override
    public void startHelpSeekCar(Activity activity, Intent intent) {
    }

    @Override
    public void startImMain(Activity activity, int type) {
    }

    @Override
    public void openChatList(Activity activity) {
    }

    // The IM stand-in keeps no connection to pause, resume or release.

    @Override
    public void pauseImService() {
    }

    @Override
    public void resumeImService(Activity activity) {
    }

    @Override
    public void releaseImService(Activity activity) {
    }

    @Override
    public void onPhoneCalled(Context context, Intent intent) {
    }

    @Override
    public void handleContactIntent(Context context, Intent intent) {
    }

    @Override
    public void setCallStatus(boolean called, int code) {
    }

    @Override
    public void setPhoneCallState(boolean called, int code) {
    }

    @Override
    public void setContactState(boolean contacted, int code) {
    }

    @Override
    public void beforeOpenVehicleDetail(Context context) {
    }

    @Override
    public void onOpenVehicleDetail(Context context) {
    }

    @Override
    public void onCarItemClick(Activity activity, String carId, int position) {
    }

    @Override
    public void onShopCarClick(Context context, int position, String carId) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This gives the same handling as handleActivityResult, so the share SDK receives these
        // results too.
        handleActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Asks the server for the city at the position LocationService stored, as the app's city page
     * does, and hands on the city of arrayList with the same id. The listener gets null when no
     * position is stored, the lookup fails or no city of the list matches.
     */
    private void handleLocation(final ArrayList<CityView> arrayList, final OnLocationSuccessListener onLocationSuccessListener) {
        // The coordinates are read as strings. The listener must be non-null, since every path
        // calls it exactly once.
        String latitude = SPUtils.getInstance().getString("latitude");
        String longitude = SPUtils.getInstance().getString("longitude");
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            // With no stored position, the listener is answered at once on the calling thread and
            // no request is made.
            onLocationSuccessListener.onLocationSuccess(null);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("lon", longitude);
        params.put("lat", latitude);
        new CityRepository().getCityByLocation(params).observe(new ResourceCallBack<Response<CityBean>>() {
            @Override
            public void onSuccess(Response<CityBean> response) {
                // The first city in arrayList whose id equals the server's city id is chosen. When
                // the server's city is not in the list, or the reply has no data or id, null is
                // passed on.
                CityView located = null;
                if (response != null && response.isSuccess() && response.data != null
                        && !TextUtils.isEmpty(response.data.getCityid())) {
                    for (CityView cityView : arrayList) {
                        if (response.data.getCityid().equals(cityView.getCityid())) {
                            located = cityView;
                            break;
                        }
                    }
                }
                onLocationSuccessListener.onLocationSuccess(located);
            }

            @Override
            public void onError(int code, String msg) {
                onLocationSuccessListener.onLocationSuccess(null);
            }
        });
    }
}
