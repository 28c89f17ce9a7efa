package com.selvovel.modules.service.mainmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrino.usedcar.videoplaylib.DelayVideoTime;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.ImBean;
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
import com.selvovel.router.framework.IPluginModule;

import java.util.ArrayList;

/**
 * Host app services used by the market module. It is obtained through static getters that return
 * null when no manager is set or nothing matching is registered, so callers must check before use.
 */
public interface IU2AppModule extends IPluginModule {

    /**
     * 打开线上卖车页面
     *
     * @param context context
     * @param intent  intent
     */
    void openSellPage(Activity context, Intent intent);

    /**
     * 打开检测报告页面
     *
     * @param context context
     * @param intent  intent
     */
    void openMaintenanceReportPage(Activity context, Intent intent);

    /**
     * 打开主机 Home
     *
     * @param context 上下文
     */
    void openHome(Activity context);

    /**
     * 打开 二手车列表页
     *
     * @param context 上下文
     */
    void openListPage(Activity context, Intent intent);

    /**
     * 设置 TabIndex
     */
    void setTabIndex(int position);

    /**
     * The intent is passed through as given. As with the other open methods, which page opens is
     * decided by the implementation.
     */
    void openSubscribePage(Activity activity, Intent intent);

    /**
     * Takes no intent, so the target page is fixed by the implementation. requestCode identifies
     * the result when it comes back.
     */
    void openPageForResult(Activity context, int requestCode);

    /**
     * 打开我的车辆信息页面
     */
    void openMyCarPage(Activity context, Intent intent);

    /**
     * 打开 评估Tab 或者 线上卖车的Tab
     *
     * @param context 上下文
     */
    void openOwnerPage(Activity context, Intent intent);

    /**
     * 车型比较
     */
    void openComparePage(Activity context, Intent intent);

    /**
     * Has the same signature as openMainPage. The types cannot tell the two apart, so pick by
     * the behaviour of the implementation.
     */
    void openActivity(Activity activity, Intent intent);

    void openMainPage(Activity activity, Intent intent);

    /**
     * 打开 h5 page
     */
    void openWebPage(Activity context, String url, int requestCode);

    /**
     * 初始化
     *
     * @param context 上下文
     */
    void initSdk(Context context);

    /**
     * Takes the three values of an Activity result. requestCode matches the one given when the
     * page was opened.
     */
    void handleActivityResult(Context context, int requestCode, int resultCode, Intent data);

    /**
     * 显示toast
     *
     * @param context 上下文
     * @param type 显示时长   Toast.LENGTH_LONG | Toast.LENGTH_SHORT
     * @param text mToast显示内容
     */
    void showToast(Context context, int type, String text);

    /**
     * 打开某个 Activity
     *
     * @param context 上下文
     * @param intent 意图
     */
    void startPage(Context context, Intent intent);

    /**
     * 添加 消息监听
     */
    void addMessageListener(Context context,
                            MessageCountListener listener);


    /**
     * 保存该用户的筛选条件
     *    @param filteUIBean 封装需要保存的筛选实体
     */
    void saveFilter(FilteUIBean filteUIBean);

    /**
     * 设置当前的城市信息
     *    @param cityName 城市名称
     */
    void setCity(String cityName);

    /**
     * cityViews and the listener are handed to the implementation. The result arrives through the
     * listener, not as a return value.
     */
    void requestLocation(ArrayList<CityView> cityViews, OnLocationSuccessListener listener);

    /**
     * 设置当前的模式
     *    @param isDebug true 本地模式 false 其他模式
     */
    void setDebug(boolean isDebug);

    /**
     * 设置选择条件标志
     *    @param value 条件值
     *    @param desc 条件
     */
    void setFlag(boolean value, int desc);

    /**
     * 在WebViewActivity中打开网页
     *
     * @param context 上下文
     * @param intent 意图
     */
    void openWebViewPage(Activity context, Intent intent);

    /**
     * 打开某个页面
     *
     * @param context 上下文
     * @param intent 意图
     */
    void openDetailPageForResult(Activity context, Intent intent, int requestCode);

    /**
     * Opens the intent in WebViewActivity. Unlike openActivity, this takes a requestCode so the
     * opened page can return a result to the calling activity.
     */
    void openWebViewPageForResult(Activity activity, Intent intent, int requestCode);

    /**
     * 获取登陆时的 token
     *
     * @return 用户 token
     */
    String getToken();

    /**
     * 清理缓存
     *
     * @param context 上下文
     */
    void clearCache(Context context);

    /**
     * 移除 消息监听
     *
     * @param context 上下文
     * @param listener 消息监听
     */
    void removeMessageListener(Context context,
                               MessageCountListener listener);

    /**
     * 设置登陆的状态
     *
     * @param isLogin 是否登陆状态
     */
    void setLogin(boolean isLogin);

    /**
     * @return 获取用户Id
     */
    String getUserId();

    /**
     * 打开 搜索页
     *
     * @param context 上下文
     */
    void openSearchPage(Activity context, Intent intent);

    /**
     * 检查更新
     *
     * @param context 上下文
     */
    void checkUpdate(Context context);

    /**
     * 手动刷新城市
     *
     * @param context 上下文
     */
    void refreshCity(Context context);

    /**
     * 查看推荐车源列表
     *
     * @return 返回车源 ID列表
     */
    ArrayList<String> getHistoryList();

    /**
     * @return 获取城市名称
     */
    String getCityName();

    /**
     * 重置
     */
    void reset();

    /**
     * 创建 header 对象
     *
     * @return header
     */
    View getHeaderView();

    /**
     * 创建 Footer 对象
     *
     * @return footer
     */
    View getFooterView();

    /**
     * 获取 已筛选的条件
     */
    FilteUIBean getFilter();

    /**
     * May be null like any other module-provided object; check before use.
     */
    ILocalDataUtils getLocalDataUtils();

    /**
     * 获取Context对象 (上下文)
     *
     * @return context对象
     */
    Context getAppContext();

    /**
     * @return 是否登陆
     */
    boolean isLogin();

    /**
     * @return 获取首页 Class
     */
    Class getHomeClass();

    IU2HX getU2HX();

    /**
     * @return 主页名称
     */
    String getAppName();

    /**
     * @return 当前城市
     */
    String getCurrentCity();

    /**
     * @return 预约单对象
     */
    IReserveLocalDao getReserveDao();

    /**
     * @return 城市列表 Dao
     */
    ICityViewDao getCityViewDao();

    /**
     * @return 历史搜索 Dao
     */
    ISearchHistoryDao getSearchHistoryDao();

    /**
     * @return 收藏 DAO
     */
    LocalVehicleListDAO getFavoriteDao();

    /**
     * @return  历史 Dao
     */
    LocalVehicleListDAO getHistoryDao();

    /**
     * @return 浏览 DAO
     */
    LocalVehicleListDAO getBrowseDao();

    /**
     * Returns the same DAO type as the favorite, history and browse getters. Each getter returns a
     * separate store by name, so mixing them up still compiles.
     */
    LocalVehicleListDAO getCompareDao();

    /**
     * @return 消息个数
     */
    int getMessageCount();

    String getPageTitle();

    /**
     * Called by UserUtils.logout after the user has been logged out.
     */
    void onLoggedOut();

    /**
     * 获取im传递信息
     */
    ImBean getImBean();

    /**
     * @return 退出 Tag
     */
    String getAppTag();

    /**
     * 获取渠道ID
     */
    String getChannelId();

    /**
     * Another host-provided helper; nothing here guarantees a non-null return.
     */
    ISubscriptionLocalUtils getSubscriptionUtils();


    DelayVideoTime getDelayVideoTime();

    // Members the market and common modules call (named as they call them).

    /** Video definition settings; the same online config as getDelayVideoTime. */
    DelayVideoTime getVideoDefinitionConfig();

    DelayVideoTime getDefinitionSwitchDelays();

    /** Subscription checks; the same helper as getSubscriptionUtils. */
    ISubscriptionLocalUtils getSubscriptionLocalUtils();

    /** Timestamps ts1..ts4 of one market search, reported once four are collected. */
    ArrayList<String> getTimestampList();

    IImModule getImModule();

    IImModule getChatModule();

    IContactRecordModule getContactRecordModule();

    IContactRecordModule getCallRecorder();

    IContactRecordModule getCallRecordModule();

    ICityViewDao getCityCache();

    IMarketSwitcher getMarketSwitcher();

    /** The host's bottom tab bar and its RadioGroup; null when the host shows none. */
    View getTabBar();

    View getTabGroup();

    String getCityId();

    String getLocationCityId();

    String getBaseUrl();

    String getBrowsedCarIds();

    int getSubscriptionCount();

    void setSubscriptionCount(int count);

    void setNeedRefresh(boolean needRefresh);

    void setMarketClick(boolean marketClick);

    void setHomeEnterFlag(boolean homeEnter);

    boolean isHomeEnterFlag();

    Class getAliasedActivityClass();

    String getAliasedClassName();

    void onPageResume(String pageName);

    void startLoginForResult(Activity activity, Intent intent, int requestCode);

    void startLoginActivityForResult(Activity activity, Intent intent, int requestCode);

    void startQuestionWebViewActivity(Activity activity, Intent intent);

    void startMainActivity(Activity activity, Intent intent);

    void startCarListActivity(Activity activity, Intent intent);

    void startShopActivity(Activity activity, Intent intent);

    void startShopDetail(Activity activity, Intent intent);

    void startShopEvaluate(Activity activity, Intent intent);

    void openShopMap(Activity activity, Intent intent);

    void startQuestionSearchActivity(Activity activity, Intent intent);

    void startPostWishList(Activity activity, Intent intent);

    void startHelpSeekCar(Activity activity, Intent intent);

    void startMaintenanceReport(Activity activity, Intent intent);

    void startImMain(Activity activity, int type);

    void openChatList(Activity activity);

    void openFootprint(Activity activity);

    void pauseImService();

    void resumeImService(Activity activity);

    void releaseImService(Activity activity);

    void onPhoneCalled(Context context, Intent intent);

    void handleContactIntent(Context context, Intent intent);

    void setCallStatus(boolean called, int code);

    void setPhoneCallState(boolean called, int code);

    void setContactState(boolean contacted, int code);

    void beforeOpenVehicleDetail(Context context);

    void onOpenVehicleDetail(Context context);

    void onCarItemClick(Activity activity, String carId, int position);

    void onShopCarClick(Context context, int position, String carId);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
