/*
 * Shows the detail page for one used car. It reads the car id from intent extras or a link Uri,
 * asks a DetailPageContract presenter for the detail, and renders the returned sections in a
 * RecyclerView through VehicleDetailsAdapter. The presenter answers through the View callbacks
 * (onCarDetailDataOk, onRecommendDataOk, onResponseCollect, addTab, clearTab), and most click
 * handlers then read the carDetail field those callbacks store. One scroll listener drives most
 * page state: it highlights the tab under the header, docks the inspection video into a small
 * floating window or back into its cell, toggles the back-to-top and reserve buttons, switches the
 * header between transparent and opaque, and sends once-per-page browse-depth events. Exposures of
 * recommended cars are queued and sent when 20 are waiting, 10 seconds after scrolling stops, or
 * on pause. The player is built when the adapter first attaches a video cell, its position is
 * saved per car on pause, and it is released in onDestroy.
 */
package com.selvovel.u2market.vehicledetail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.IjkVideoView;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinMuteManager;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.cache.CacheCallback;
import com.selvovel.cache.CacheKey;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.ParamsEvent;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.Hashids;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.ResourceUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.interfaces.MessageCountListener;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceDialog;
import com.selvovel.u2market.bargain.BargainActivity;
import com.selvovel.u2market.bean.CarBubble;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.CheckerDataBean;
import com.selvovel.u2market.bean.DirectPurchaseBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.PurchaseAssistantBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.u2market.footprint.FootprintDialog;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.helper.VehicleDetailsController;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.PhoneNumberUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.utils.URLUtils;
import com.selvovel.u2market.vehicle_check.VehicleCheckRecordActivity;
import com.selvovel.u2market.vehicledetail.bean.CarParamInfoBean;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;
import com.selvovel.u2market.view.SmartVideoViewGroup;
import com.selvovel.u2market.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.u2market.viewholder.MaintenanceReportViewHolder;
import com.selvovel.u2market.viewholder.VehicleDetailDealerInfoViewHolder;
import com.selvovel.u2market.viewholder.VehicleHistoryViewHolder;
import com.selvovel.u2market.viewholder.VehiclePicViewHolder;
import com.selvovel.u2market.viewholder.VehicleSourceStatusViewHolder;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;
import com.selvovel.xplan.commonbeans.collect.ShareTypeInfo;
import com.selvovel.xplan.commonbeans.event.RefreshCollectListMsg;
import com.selvovel.xplan.commonbeans.event.RemoveCollectMsg;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;
import com.selvovel.xplan.commonwidget.RemarkRoundDialog;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.ui.widget.share.ShareBottomDialog;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Implements the player's AttachNormalWindow hooks so VehicleDetailsAdapter can hand over a video
 * cell, and DetailPageContract.View so the presenter can push data. onClick further down is also
 * the listener for the views bound in bindViews and for buttons inside the free-phone and colour
 * dialogs.
 */
public class VehicleDetailsActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, MessageCountListener, DetailPageContract.View {

    /**
     * Message code for uiHandler, sent once 10 seconds after the detail request in initIntentData;
     * its handler stores the car's serial id through SPUtils.addGuessLike.
     */
    private static final int RESET_GUESS_FLAG = 2;
    /**
     * Message code for uiHandler that hides the bubble; showCarBubble sends it delayed by the
     * detail's qipao_show value in seconds.
     */
    private static final int HIDE_CAR_BUBBLE = 3;
    /**
     * Request code for both CheckReportActivity launches; on RESULT_OK with this code,
     * onActivityResult resumes the player instead of entering its switch on request codes.
     */
    public static final int REQUEST_CODE_CHECKREPORT = 8001;

    private RelativeLayout rlChat;
    private LinearLayout llSecond;
    private FrameLayout vgContainer;
    private ImageView iv_shadow;
    private ImageView ivShare;
    private ImageView ivShouCang;
    private ImageView ivCompare;
    private ImageView imgCarList;
    private ImageView imgChat;
    private ImageButton imgBtBack;
    private Button showtip;
    private EditText freePhoneEdit;
    private TextView tvTitle;
    private TextView tvCarListNum;
    private TextView tvChatNum;
    private View v_line;
    /**
     * Comes from the car_id extra or, when that is empty, from the car_id query parameter of the
     * launch Uri. It keys the play record, the local lists, the detail request and most events.
     */
    private String carId;
    /**
     * Taken from the car_image extra; copied into the type 0 and type 7 sections and preferred as
     * the compare-page image.
     */
    private String carImageUrl;
    /**
     * Set only on the Uri launch path; when non-empty, onBackPressed opens the main page before
     * finishing instead of returning result 9.
     */
    private String fromParam;
    /**
     * The is_recommend extra, passed to PhoneCallUtils.dialCarDetail and phoneCallParam, and sent
     * as AI_num in free-phone events.
     */
    private String recommendFlag;
    private String modeId;
    /**
     * Created together with askPriceDialog in initAskPriceDialog. Callers run askPrice() first and
     * set the source afterwards, and that order is what makes it non-null at that point.
     */
    AskingPriceDialog.Builder askPriceBuilder;
    /**
     * Reset on each onStart; onStop subtracts it to report how long the page has been visible
     * since the last start.
     */
    private long startTimeMillis;
    /**
     * Receives start and pause positions in milliseconds, forwarded from the player's make-point
     * callbacks; it may stay null, and both forwards check for that.
     */
    private OnVideoPlayListener videoPlayListener;
    /**
     * Set to true by updateBottomBar when detail data arrives. While true, the reserve-watch cell
     * opens phone consult type 12, and initReserveButton leaves the reserve button's visibility
     * alone.
     */
    private boolean newStyle;
    private Dialog colorDialog;
    private ImageView focusImage;
    private ViewGroup llFocus;
    private ViewGroup llShare;
    private Button createClueButton;
    private RemarkRoundDialog remarkDialog;
    private View selectedTab;
    /**
     * Screen height in pixels, read in initIntentData.
     */
    private int screenHeight;
    private int listPosition;
    /**
     * Bottom bar height in pixels, read in initIntentData. It is the base distance for lifting the
     * back-to-top and reserve buttons in the translation animations.
     */
    private int bottomBarHeight;
    /**
     * Price layout top margin in pixels, read in initIntentData.
     */
    private int priceMarginTop;
    /**
     * Section list as delivered by the presenter. The scroll listener looks up getIndex() at the
     * last visible adapter position, so its order must match the adapter data.
     */
    private List<DetailsPageDataSet> detailsDataSets;
    private LinearLayout ll_detail_tab;
    private View v_detail_tab_line;
    private AskingPriceDialog askPriceDialog;
    /**
     * Built by buildReserveDialog with source "1" and kept, or rebuilt on each reserve-watch click
     * with source "2". onConfigurationChanged dismisses it.
     */
    private ReserveDialog reserveDialog;
    /**
     * Built anew on each onCarDetailDataOk and null until then; screens launched before that
     * receive a null phone_param extra.
     */
    private PhoneCallNeedParamBean phoneCallParam;// 打电话需要的参数
    /**
     * Last URL given to attatchToNormalWindow; it is the fallback video path when the report has
     * no three-entry video list.
     */
    private String videoUrl;
    private LinearLayout bottomLayout;
    /**
     * Last point list given to setUpPoint; kept even when no player exists yet.
     */
    private List<PointDataBean> pointDataList;
    private List<VideoFormatBean> videoFormatList;//视频清晰度
    private ImageView smallScreenDismissImage;
    /**
     * Image that flies to the list icon in onReserveSuccess; once its fade ends it is removed from
     * rl_detail_bottom and set to null.
     */
    private ImageView reserveFlyImage;
    /**
     * Created on the first pull-down and reused on later ones.
     */
    private FootprintDialog footprintDialog;
    private Button bubbleButton;
    /**
     * Built once by showFreePhoneDialog and reused; its input field is freePhoneEdit.
     */
    private Dialog freePhoneDialog;
    /**
     * Assigned only in setPresenter; initPresenter calls start() on it right after constructing
     * VehicleDetailsPresenter with this view.
     */
    private DetailPageContract.Presenter presenter;
    /**
     * Null until the first onCarDetailDataOk. Most click handlers and the scroll listener read it
     * without a null check, so they depend on the data having arrived.
     */
    private CarDetailView carDetail;
    private PullToRefreshRecyclerView details_recyclerview;
    private VehicleDetailsAdapter vehicleDetailsAdapter;
    private StatusViewManager statusViewManager;
    /**
     * The four DAOs come from the app module in onCreate and stay null when that module is absent.
     * recentDao is read in setHeaderTransparent, favoriteDao in updateLocalVehicleList, historyDao
     * in recordBrowse, and followDao when setting addPK.
     */
    private LocalVehicleListDAO recentDao;
    private LocalVehicleListDAO favoriteDao;
    private LocalVehicleListDAO historyDao;
    private LocalVehicleListDAO followDao;
    private SmartVideoViewGroup smartVideoGroup; //小窗容器
    private RelativeLayout fullscreenLayout;
    private ViewGroup videoContainer;//竖屏情况下的容器
    /**
     * Created once in attatchToNormalWindow and moved between videoContainer and smallVideoLayout;
     * onDestroy releases it and sets it to null.
     */
    private XinVideoPlayer videoView;
    private RelativeLayout normalScreenLayout;
    private RelativeLayout smallVideoLayout;
    private RelativeLayout rootLayout;
    private RelativeLayout relLayTopSearchBar;
    private RelativeLayout rl_detail_bottom;
    private RelativeLayout rlCarList;
    private RelativeLayout rlShouCang;
    /**
     * Content shown by bubbleRunnable through showCarBubble; with null, the button appears but
     * gets no background image and no click action.
     */
    private CarBubble carBubble = null;
    /**
     * The origin extra, "" when absent; web_h5 and mini_program make onBackPressed open the main
     * page before finishing.
     */
    private String origin = "";
    /**
     * The amid extra, "" when absent, replaced by "artid=<artid>" when an artid extra is present;
     * callFreePhone strips that prefix off again.
     */
    private String amid = "";
    private String artid = "";
    private String imUsername = "";
    private String contactName = "";
    private String userType = "";
    /**
     * The isMyCar extra. When true, the share icon and bottom bar are hidden and the local
     * favourite list is left alone.
     */
    private boolean isMyCar = false;
    /**
     * Adapter position from which the back-to-top button shows; it stays 0 until the scroll
     * listener captures it.
     */
    private int backTopThreshold = 0;
    private boolean shownFlag = false;
    /**
     * Keeps the page-view and ask-price exposure events in onCarDetailDataOk to the first data
     * delivery.
     */
    private boolean firstViewReported = false;
    /**
     * Recommended-car rows not yet reported; addExposureData appends to it, and
     * flushExposureEvents sends and clears it.
     */
    private List<SearchViewListData> pendingExposures = new ArrayList<>();
    /**
     * Recommended-car rows seen in the last reportExposure pass. A row still visible is not queued
     * again, and onPause clears the list so rows visible after returning are queued anew.
     */
    private List<SearchViewListData> visibleExposures = new ArrayList<>();
    /**
     * Adapter positions of the tab targets. addTab, clearTab and shiftRecommendTabPosition keep it
     * index-aligned with tabViews.
     */
    private ArrayList<Integer> tabPositions = new ArrayList<>();
    private ArrayList<View> tabViews = new ArrayList<>();
    /**
     * Target position of the last tab click, read by the follow-up correction in onScrolled; -1
     * before any click.
     */
    private int pendingScrollPosition = -1;
    /**
     * onReserveSuccess moves the fly image by endLocation minus startLocation on each axis.
     */
    private int[] startLocation = new int[2];
    private int[] endLocation = new int[2];
    /**
     * Cleared by updateBottomBar when the entrance flag for the chosen A/B group is 0.
     */
    private boolean showClueEntrance = true;
    /**
     * Chosen in updateBottomBar from ABGlobal.abTestType and read by the tvAbTest click.
     */
    private int abGroup = 0; // 1:询底价 2:优惠弹框 3:砍价 4:免费电话
    /**
     * Set when onReserveSuccess receives a count other than empty or "0".
     */
    private boolean reserveSucceeded = false;
    /**
     * Shows the discount dialog for A/B group 2.
     */
    private IWannerDiscountUtils discountUtils = new IWannerDiscountUtils();
    private FastClickUtils fastClickUtils = new FastClickUtils();
    /**
     * True only while the page itself holds the player paused. pauseVideo sets it only when it
     * really pauses, and resumeVideoView resumes only when it is set, so a dialog's dismissal
     * undoes only a pause that pauseVideo made.
     */
    private boolean videoPaused = false;
    /**
     * Reported as operation in the loading start and end events.
     */
    private int videoOperation = 1; //1 初始状态  2进度调节  3清晰度调节
    /**
     * Time the last loading phase began; sent as ts1, with the end time as ts2.
     */
    private long loadingStartTime = 0L;
    /**
     * Set by the player's start-button callback. It lets attachToSmallWindow move the player in
     * state 3 even when isInPlayingState is false.
     */
    private boolean startButtonPressed = false;
    /**
     * Set by moveToPosition after a jump with scrollToPosition; the next onScrolled call clears it
     * and applies a one-time offset correction.
     */
    private boolean scrollDownPending = false;
    private boolean scrollUpPending = false;
    /**
     * Created while the activity is constructed on the main thread, so its messages run there;
     * onDestroy sets it to null.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESET_GUESS_FLAG:
                    try {
                        // An empty serial id is stored as 0; a non-numeric one throws
                        // NumberFormatException, which the catch prints and swallows.
                        SPUtils.addGuessLike(getThis(), "".equals(carDetail.getSerialid()) ? 0 : Integer.parseInt(carDetail.getSerialid()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case HIDE_CAR_BUBBLE:
                    hideCarBubble();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Mobile web page of the car, built in onCarDetailDataOk as host + "/" + encoded city id +
     * "/che" + carid + ".html", so carid 123 gives a path ending in /che123.html. It is the link
     * added to IM greetings and passed to the parameter page.
     */
    private String carHtmlUrl = "";
    /**
     * Once-per-activity flags for the browse-depth events in onScrolled; each is set when its
     * event goes out and is never reset.
     */
    private boolean picExposed = false;
    private boolean recommendExposed = false;
    private boolean maintenExposed = false;
    private boolean fileExposed = false;
    private boolean trendExposed = false;
    private boolean buyExposed = false;
    private boolean examineExposed = false;
    private boolean checkExposed = false;
    private boolean reserveVisible = false;
    /**
     * Tracks whether the reserve button was lifted for the back-to-top state, so the up and down
     * animations run once per crossing of backTopThreshold.
     */
    private boolean reserveTopShown = false;

    /**
     * Click handler for views inside list cells, passed to the adapter in initRecyclerView. It
     * branches on view id, and most branches read carDetail directly.
     */
    public View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_check_detail) {
                // Copies the fields the parameter page needs into a parcelable bean, including the
                // web URL and the contact name resolved in onCarDetailDataOk.
                CarParamInfoBean carParamInfo = new CarParamInfoBean();
                carParamInfo.setCarid(carId);
                carParamInfo.setModeid(carDetail.getModeid());
                carParamInfo.setBrandname(carDetail.getBrandname());
                carParamInfo.setSerialname(carDetail.getSerialname());
                carParamInfo.setModename(carDetail.getModename());
                carParamInfo.setMileage(carDetail.getMileage());
                carParamInfo.setPrice(carDetail.getPrice());
                carParamInfo.setIm_username(carDetail.getIm_username());
                carParamInfo.setIm_url(carHtmlUrl);
                carParamInfo.setIs_zg_car(String.valueOf(carDetail.getIs_zg_car()));
                carParamInfo.setIm_is_ext(carDetail.getIm_is_ext());
                carParamInfo.setIm_is_ext_queuename(carDetail.getIm_is_ext_queuename());
                carParamInfo.setCityname(carDetail.getCityname());
                carParamInfo.setUsername(contactName);
                carParamInfo.setUserType(userType);
                carParamInfo.setCarname(carDetail.getCarname());
                carParamInfo.setRegist_date(carDetail.getRegist_date());
                carParamInfo.setMortgage_price(carDetail.getMortgage_price());
                carParamInfo.setPic_list(carDetail.getPic_list());
                carParamInfo.setStatus(carDetail.getStatus());
                Intent intent = new Intent(getThis(), ParameterActivity.class);
                intent.putExtra("car_detail", carParamInfo);
                startActivity(intent);
            } else if (id == R.id.rlPurchaseMore || id == R.id.llAdvantage_lists || id == R.id.imgDirectPurchase) {
                // The three direct-purchase views share one branch: imgDirectPurchase opens the
                // into-wap URL, and the other two open the plain wap URL.
                DirectPurchaseBean directPurchaseBean = carDetail.getDirect_purchase_message();

                if (directPurchaseBean != null) {
                    // The click event is sent before the URL check, so an empty URL still logs a
                    // click but opens nothing.
                    SSEventUtils.sendEventWithFlag("c", "direct_car_details", getPid(), true);
                    Intent directPurchaseIntent = new Intent();
                    directPurchaseIntent.putExtra("webview_tv_title", "全国直购");
                    directPurchaseIntent.putExtra("webview_tv_constant_title", true);
                    if (id == R.id.imgDirectPurchase) {
                        if (TextUtils.isEmpty(directPurchaseBean.getDirect_purchase_into_wap_url())) {
                            return;
                        }
                        directPurchaseIntent.putExtra("webview_goto_url", URLUtils.buildUrl(carDetail.getDirect_purchase_message().getDirect_purchase_into_wap_url()));
                    } else {
                        if (TextUtils.isEmpty(directPurchaseBean.getDirect_purchase_wap_url())) {
                            return;
                        }
                        directPurchaseIntent.putExtra("webview_goto_url", URLUtils.buildUrl(carDetail.getDirect_purchase_message().getDirect_purchase_wap_url()));
                    }

                    directPurchaseIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), directPurchaseIntent);
                    }
                }
            } else if (id == R.id.tvDownPayment || id == R.id.rl_jinrong) {
                // A sold car opens no finance page and sends no events.
                if (SoldCarController.isSold(carDetail)) {
                    return;
                }
                StatisticEventUtils.onEvent(getThis(), "Harfcardetails_intruduce");
                StatisticEventUtils.onEvent(getThis(), "Halfcar_ziliao");
                if (carDetail == null) {
                    return;
                }
                trackEvent(carId, "C-车辆详情-金融入口");
                SSEventUtils.sendEventWithFlag("c", "half_plan#carid=" + carDetail.getCarid(), getPid(), true);
                Intent financePlanIntent = new Intent();
                financePlanIntent.putExtra("car_id", carDetail.getCarid());
                // Without h5_url_lists the web page opens with no goto URL; url_post is passed
                // either way.
                if (carDetail.getH5_url_lists() != null) {
                    financePlanIntent.putExtra("webview_goto_url", carDetail.getH5_url_lists().getJrfa_url());
                }
                financePlanIntent.putExtra("url_post", "url_post");
                financePlanIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), financePlanIntent);
                }
            } else if (id == R.id.llReturnCarDetails) {
                Intent returnPolicyIntent = new Intent();
                returnPolicyIntent.putExtra("webview_goto_url", MarketURLConfig.getChengnuo().getUrl());
                returnPolicyIntent.putExtra("webview_tv_title", "了解退车详情");
                returnPolicyIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), returnPolicyIntent);
                }
            } else if (id == R.id.llActivateProject) {
                Intent activatePlanIntent = new Intent();
                activatePlanIntent.putExtra("webview_goto_url", MarketURLConfig.getCommonActivate().getUrl());
                activatePlanIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), activatePlanIntent);
                }
            } else if (id == R.id.tv_phone) {
                // Dials the common service number stored under commonTel.
                PhoneCallCommonUtils.callPhone(getThis(), ShareUtil.getDefaultString("commonTel"));
            } else if (id == R.id.tvDownPrice) {//底价
                // askPrice() must run before setSource, because it creates askPriceBuilder on
                // first use.
                SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPid(), false);
                askPrice();
                askPriceBuilder.setSource("detail_top");
                trackEvent(carId, "C-车辆详情页-询底价");
            } else if (id == R.id.tvServiceConsult) {
                hideCarBubble();
                // Dial type 8 marks the service-consult cell; PhoneCallUtils works out the number
                // from carDetail.
                PhoneCallUtils.dialCarDetail(8, carDetail, getThis(), recommendFlag, amid);
            } else if (id == R.id.authen_zixun) {
                hideCarBubble();
                // Cars with a hidden phone and an extension go to IM with origin button "6"; the
                // others dial with type 13.
                if (VehicleDetailsController.isPhoneHiddenWithExt(carDetail)) {
                    SSEventUtils.sendEventWithFlag("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=4", getPid(), false);
                    startImChat(carHtmlUrl, "6");
                } else {
                    PhoneCallUtils.dialCarDetail(13, carDetail, getThis(), recommendFlag, amid);
                }
            } else if (id == R.id.rl_Maintenance_Detailed) {
                // The full detail is also put into U2Global.carDetailJson as JSON alongside the
                // explicit extras; onDestroy clears it.
                Intent checkReportIntent = new Intent(getThis(), CheckReportActivity.class);
                checkReportIntent.putExtra("phone_param", phoneCallParam);
                checkReportIntent.putExtra("is_local_take_look", isLocalTakeLook());
                checkReportIntent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
                PhoneCallUtils.putCarDetailExtras(checkReportIntent, carDetail);
                startActivityForResult(checkReportIntent, REQUEST_CODE_CHECKREPORT);
                SSEventUtils.sendEventWithFlag("c", "examine_report_detail#carid=" + carId, getPid(), true);
                SSEventUtils.sendEventWithFlag("w", "examine_report_page#carid=" + carId, "u2_45", false);
            } else if (id == R.id.tvCarConsult) {
                startImChat(carHtmlUrl, "");
            } else if (id == R.id.tvCarConsult4Maintenance) {
                // Origin button "2" marks IM started from the maintenance cell.
                SSEventUtils.sendEventWithFlag("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=6", getPid(), false);
                startImChat(carHtmlUrl, "2");
            } else if (id == R.id.tvCarConsult4History) {
                // The history cell consults by phone with type 2.
                phoneConsult(2);
            } else if (id == R.id.rlCarAssistantDetails) {
                showCarAssistant(getThis(), carDetail);
            } else if (id == R.id.rl_head) {   //【车源动态】
                // Passes status, reservation flag, take-look flag and zg flag along with the phone
                // parameters and detail extras.
                Intent checkRecordIntent = new Intent(getThis(), VehicleCheckRecordActivity.class);
                checkRecordIntent.putExtra("phone_param", phoneCallParam);
                checkRecordIntent.putExtra("status", carDetail.getStatus());
                checkRecordIntent.putExtra("reservation", carDetail.getIs_make_appointment());
                checkRecordIntent.putExtra("is_local_take_look", isLocalTakeLook());
                checkRecordIntent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1 ? true : false);
                PhoneCallUtils.putCarDetailExtras(checkRecordIntent, carDetail);
                startActivity(checkRecordIntent);
                trackEvent(carId, "C-详情页-车源动态");
                SSEventUtils.sendEventWithFlag("c", "state_track#carid=" + carId, getPid(), true);
            } else if (id == R.id.carpriceanalyse) {
                // Opens only when a non-empty price-analysis URL is present.
                if (carDetail != null && carDetail.getH5_url_lists() != null && !TextUtils.isEmpty(carDetail.getH5_url_lists().getPrice_analysis_url())) {
                    Intent intent_carpriceanalyse = new Intent();
                    intent_carpriceanalyse.putExtra("webview_goto_url", carDetail.getH5_url_lists().getPrice_analysis_url());
                    intent_carpriceanalyse.putExtra("SHOW_SHARE_BUTTON", 1);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), intent_carpriceanalyse);
                    }
                }
            } else if (id == R.id.tvCheckDetailsMaintains || id == R.id.rlMaintenanceDetailed) {
                SSEventUtils.sendEventWithFlag("c", "two_maintenance_record#carid=" + carId, getPid(), true);
                // Type 10 opens the report page; openMaintenanceReport shows a toast instead when
                // there is no report URL.
                openMaintenanceReport(10);
            } else if (id == R.id.tvReserveWatchCar) {
                // With newStyle, which updateBottomBar sets true, this cell consults by phone;
                // otherwise a fresh reserve dialog with source "2" is built on each click.
                if (newStyle) {
                    phoneConsult(12);
                } else {
                    ReserveDialog.Builder reserveBuilder = new ReserveDialog.Builder(VehicleDetailsActivity.this, carDetail.getCarid(), String.valueOf(carDetail.getIs_zg_car()), "2");
                    reserveBuilder.setOnRequestReserveListener(new ReserveDialog.onRequestReserveListener() {
                        @Override
                        public void onReserveSucceeded() {
                            // A successful reservation shows the two-second transfer notice.
                            showTransferWarn();
                        }
                    });
                    reserveDialog = reserveBuilder.create();
                    reserveDialog.show();
                    SSEventUtils.sendEventWithFlag("c", "appointment_car_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=2", getPid(), false);
                    trackEvent(carId, "C-车辆详情页-预约看车");
                }
            } else if (id == R.id.tvAbTest) {
                // Cars with an IM extension, whether the phone is hidden or shown, go to IM with
                // origin button "5"; otherwise the A/B group picks the action. For abTestType "c"
                // the group is 3 and the bargain page opens, and group 4 takes the free-phone
                // path, which sends its own event.
                if (VehicleDetailsController.isPhoneHiddenWithExt(carDetail) || VehicleDetailsController.isPhoneShownWithExt(carDetail)) {
                    SSEventUtils.sendEventWithFlag("c", "im#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=3", "u2_4", false);
                    startImChat(carHtmlUrl, "5");
                } else {
                    switch (abGroup) {
                        case 1:
                            askPrice();
                            askPriceBuilder.setSource("detail_top");
                            SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPid(), false);
                            break;
                        case 2:
                            discountUtils.showDialog(getThis(), carId, carDetail.getSerialid(), "detail_top", "", "" + carDetail.getIs_zg_car());
                            SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPid(), false);
                            break;
                        case 3:
                            BargainActivity.start(getThis(), carId, "detail_top");
                            SSEventUtils.sendEventWithFlag("c", "bottomprice_vehicle_details#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPid(), false);
                            break;
                        case 4:
                            callFreePhone();
                            break;
                        default:
                            break;
                    }
                }
            } else if (id == R.id.tvShowAllCarInfo) {
                // Flips the show-all flag and asks the presenter to rebuild the sections from the
                // same detail.
                if (carDetail != null) {
                    carDetail.setShowAll(!carDetail.isShowAll());
                    presenter.showCarDetail(getThis(), carDetail);
                }
            } else if (id == R.id.rl_color_area) {
                showColorDialog();
            } else if (id == R.id.img_maintenace_share) {
                XStatisticManager.trackClick(true, "x_5", "share_detail", "button", "1");
                // The three share icons use the jc_share, da_share and ls_share entries of
                // share_lists, with share codes 1, 3 and 2 and without report options.
                shareDetail((CarDetailView.ShareBean) carDetail.getShare_lists().get("jc_share"), false, 1);
            } else if (id == R.id.img_archive_share) {
                XStatisticManager.trackClick(true, "x_5", "share_detail", "button", "3");
                shareDetail((CarDetailView.ShareBean) carDetail.getShare_lists().get("da_share"), false, 3);
            } else if (id == R.id.img_history_share) {
                XStatisticManager.trackClick(true, "x_5", "share_detail", "button", "2");
                shareDetail((CarDetailView.ShareBean) carDetail.getShare_lists().get("ls_share"), false, 2);
            }
        }
    };
    /**
     * These three buttons live in root_view and are bound in bindViews.
     */
    private Button reserveTopButton = null;
    private Button backTopButton = null;
    private Button phoneConsultButton = null;
    /**
     * True when the phone is hidden and an extension exists. updateBottomBar reads it, so
     * onCarDetailDataOk sets it just before that call.
     */
    private boolean isSpecialCar = false;
    /**
     * Shows the bubble for carBubble; hideCarBubble and onDestroy remove it from uiHandler.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            showCarBubble(carBubble);
        }
    };
    /**
     * True between showCarBubble and hideCarBubble; the reserve animations use it to pick their
     * start and end offsets.
     */
    private boolean bubbleShowing = false;
    /**
     * Main-thread handler that carries only flushExposureRunnable.
     */
    Handler scrollHandler = new Handler();
    /**
     * Posted with a 10-second delay after each idle scroll and each resume, always after removing
     * the earlier post, so it fires 10 seconds after the last of those events.
     */
    Runnable flushExposureRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("zm", "run: =======");
            flushExposureEvents();
        }
    };
    EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }
    };

    /**
     * Read from outside the activity; true once detail data has arrived.
     */
    public boolean isNewStyle() {
        return newStyle;
    }

    public void setOnVideoPlayListener(OnVideoPlayListener videoPlayListener) {
        this.videoPlayListener = videoPlayListener;
    }

    /**
     * Implemented by code that follows playback; the activity forwards the player's start and
     * pause callbacks with the position in milliseconds.
     */
    public interface OnVideoPlayListener {
        void onStartPlay(long positionMs);

        void onPausePlay(long positionMs);
    }

    @Override
    public String getPageName() {
        // The page name and the pid "u2_4" label the events this page sends.
        return "detail";
    }

    @Override
    public String getPid() {
        return "u2_4";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start of the visible period measured by the quit event in onStop.
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the play position for this car so a later open of the page can continue from it;
        // in state 6 the record is set to 0 instead.
        if (videoView != null && videoView.isPlaying()) {
            if (videoView.getCurrentState() == 6) {
                PlayRecordGlobal.putPlayRecord(carId, 0L);
            } else {
                PlayRecordGlobal.putPlayRecord(carId, videoView.getCurrentPosition());
            }
        }
        // The record is written before pausing, because the isPlaying check above would fail once
        // the player is paused.
        pauseVideo();
        // The pending timer is dropped and queued exposures are flushed now. Clearing
        // visibleExposures makes rows still on screen count again after onResume.
        scrollHandler.removeCallbacks(flushExposureRunnable);
        flushExposureEvents();
        visibleExposures.clear();

        // The IM service is paused here and resumed in onResume.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().pauseImService();
        }
    }

    private void pauseVideo() {
        // Pauses only when the page has not already paused the player and its state is none of 8,
        // -1, 6 and 7; only a real pause sets videoPaused.
        if (videoView != null && !videoPaused && videoView.getCurrentState() != 8 && videoView.getCurrentState() != -1 && videoView.getCurrentState() != 6 && videoView.getCurrentState() != 7) {
            Log.d("vplayer", "pauseVideoView() called");
            videoPaused = true;
            videoView.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (carDetail != null) {
            // Duration is in whole seconds: 95,400 ms since onStart is reported as time=95.
            // Nothing is sent if detail data never arrived.
            SSEventUtils.sendEventWithFlag("q", "detail_quit#carid=" + carDetail.getCarid() + "/time=" + (System.currentTimeMillis() - startTimeMillis) / 1000L, getPid(), false);
        }
    }

    public void showUpPostion_ReserveTop() {
        // Called when the list passes backTopThreshold; the reserve button exists once bindViews
        // has run.
        if (reserveTopButton != null) {
            animateReserveUp(reserveTopButton);
        }
    }

    private void animateReserveUp(View view) {
        // Lifts the reserve button. With the bubble showing it goes from -height to
        // -(bottomBarHeight + reserve_list_top1): with a 150 px bar and a 30 px dimen it ends at
        // -180 px. Without the bubble it goes from 0 to -bottomBarHeight.
        if (bubbleShowing) {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top1);
            ObjectAnimator
                    .ofFloat(view, "translationY", -view.getHeight(), -extraDistance)
                    .setDuration(500).start();
        } else {
            ObjectAnimator
                    .ofFloat(view, "translationY", 0, -bottomBarHeight)
                    .setDuration(500).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only a pause made by pauseVideo, restarts the 10-second exposure timer, and
        // queues the recommended rows visible right now.
        resumeVideoView();
        scrollHandler.removeCallbacks(flushExposureRunnable);
        scrollHandler.postDelayed(flushExposureRunnable, 10 * 1000);
        if (details_recyclerview != null) {
            this.reportExposure((RecyclerView) details_recyclerview.getRefreshableView());
        }

        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().resumeImService(getThis());
        }
    }

    public void resumeVideoView() {
        // Undoes a pause made by pauseVideo; the dialogs call it from their dismiss listeners.
        if (videoView != null && videoPaused) {
            videoPaused = false;
            videoView.resume();
        }
    }

    public void onMessageCountReceived(int unreadCount) {
        // Shows only whether unread messages exist; the count itself is not written into
        // tvChatNum.
        if (unreadCount <= 0) {
            tvChatNum.setVisibility(View.GONE);
        } else {
            tvChatNum.setVisibility(View.VISIBLE);
        }
    }

    public void showDownPostion_ReserveTop() {
        if (reserveTopButton != null) {
            animateReserveDown(reserveTopButton);
        }
    }

    private void animateReserveDown(View view) {
        // Reverses animateReserveUp: back to -height with the bubble showing, and back to 0
        // otherwise.
        if (bubbleShowing) {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top1);
            ObjectAnimator
                    .ofFloat(view, "translationY", -extraDistance, -view.getHeight())
                    .setDuration(500).start();
        } else {
            ObjectAnimator
                    .ofFloat(view, "translationY", -bottomBarHeight, 0)
                    .setDuration(500).start();
        }
    }

    /**
     * 将指定布局滚动到列表可见区域的中间
     */
    public void moveToVisible(final FrameLayout ll) {
        // Scrolls so the view's centre lands at the centre of the band between the header and the
        // bottom bar. With a 1920 px screen, 100 px tabs, a 150 px top bar, no navigation bar and
        // a 150 px bottom bar, halfLayoutHeight is 760. A 400 px view at y 1500 gets target 810
        // and diff -690, and smoothScrollBy(0, 690) moves it up to 810.
        try {
            int[] location = new int[2];
            ll.getLocationInWindow(location);
            int screenHeight = ScreenUtils.getScreenHeight(this);
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getThis());

            int halfLayoutHeight = (int) ((screenHeight - ll_detail_tab.getHeight() - relLayTopSearchBar.getHeight() - navigationBarHeight - bottomLayout.getHeight()) / 2.0F);

            int diff = (int) (halfLayoutHeight + relLayTopSearchBar.getHeight() + ll_detail_tab.getHeight() + navigationBarHeight - ll.getHeight() / 2.0F) - location[1];
            ((RecyclerView) details_recyclerview.getRefreshableView()).smoothScrollBy(0, -diff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化详情页RecyclerView
     */
    private void initRecyclerView() {
        // Pull modes are disabled here and again one second after onCreate.
        details_recyclerview.setMode(PullToRefreshBase.Mode.DISABLED);

        // onScrolled reads first and last visible positions only when the manager is this wrapped
        // type, which is the one set here.
        WrappedLinearLayoutManager manager = new WrappedLinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) details_recyclerview.getRefreshableView()).setLayoutManager(manager);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Change animations are off, so changed rows rebind in place instead of cross-fading.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        ((RecyclerView) details_recyclerview.getRefreshableView()).setItemAnimator(defaultItemAnimator);

        // Shared scratch array for window locations in the scroll callbacks below.
        final int[] location = new int[2];
        final int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getThis());
        ScreenUtils.getScreenHeight(getThis());

        details_recyclerview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down does not refresh anything. It ends the refresh state at once and shows
                // the footprint dialog, unless the activity is finishing.
                details_recyclerview.onRefreshComplete();
                if (footprintDialog == null) {
                    footprintDialog = new FootprintDialog(getThis(), carId);
                }
                if (!isFinishing()) {
                    footprintDialog.show();
                }

                SSEventUtils.sendEventWithFlag("c", "footprint_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car(), getPid(), true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        //监听RecyclerView滚动事件
        ((RecyclerView) details_recyclerview.getRefreshableView()).addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // When scrolling stops, the flush timer restarts and the visible recommended rows
                // are queued.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollHandler.removeCallbacks(flushExposureRunnable);
                    scrollHandler.postDelayed(flushExposureRunnable, 10 * 1000);
                    reportExposure(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.i("neo", "dy = " + dy);
                // Positions come from the wrapped manager; any other manager leaves both at 0.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                boolean isWrapped = layoutManager instanceof WrappedLinearLayoutManager;
                int firstVisibleItem;
                int lastVisibleItem;
                if (isWrapped) {
                    WrappedLinearLayoutManager linearManager = (WrappedLinearLayoutManager) layoutManager;
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();
                    firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                } else {
                    firstVisibleItem = 0;
                    lastVisibleItem = 0;
                }

                View lastVisibleChild = layoutManager.findViewByPosition(lastVisibleItem);

                // dy > 0 means the content is moving up. Each branch below calls
                // attachToSmallWindow or smallToNormalScreen, and each of these acts only from its
                // own screen state, so calling them on every frame moves the player only on a
                // change.
                if (dy > 0) {
                    RecyclerView.ViewHolder firstViewHolder = recyclerView.getChildViewHolder(layoutManager.findViewByPosition(firstVisibleItem));
                    RecyclerView.ViewHolder lastViewHolder = recyclerView.getChildViewHolder(lastVisibleChild);
                    if (firstViewHolder instanceof MaintenanceReportViewHolder) {
                        FrameLayout flCheckVideo = ((MaintenanceReportViewHolder) firstViewHolder).getVideoContainer();
                        flCheckVideo.getLocationInWindow(location);
                        // If the report cell is the first visible row, the player docks once the
                        // bottom of its video box has gone under the header. With the box at y 200
                        // and 300 px tall, a 150 px top bar, 100 px tabs and no navigation bar,
                        // thresholdDown is 250 and the player stays in the cell.
                        int thresholdDown = location[1] + flCheckVideo.getHeight() - relLayTopSearchBar.getHeight() - ll_detail_tab.getHeight() - navigationBarHeight;

                        Log.e("avthresholdDown", thresholdDown + "-thresholdDown");
                        Log.e("avthresholdDown", flCheckVideo.getHeight() + "-flCheckVideo.getHeight()");
                        Log.e("avthresholdDown", relLayTopSearchBar.getHeight() + "-relLayTopSearchBar.getHeight()");
                        Log.e("avthresholdDown", ll_detail_tab.getHeight() + "-ll_detail_tab.getHeight()");
                        Log.e("avthresholdDown", navigationBarHeight + "-navigationBarHeight");

                        if (thresholdDown <= 0) {
                            attachToSmallWindow();
                        } else {
                            smallToNormalScreen();
                        }

                    } else if (lastViewHolder instanceof MaintenanceReportViewHolder) {
                        ((MaintenanceReportViewHolder) lastViewHolder).getVideoContainer().getLocationInWindow(location);
                        // With the report cell as the last visible row, a video-box top below the
                        // bottom bar's top means the box is covered, so the player docks;
                        // otherwise it returns to the cell.
                        int[] bottomLocation = new int[2];
                        bottomLayout.getLocationInWindow(bottomLocation);

                        if (location[1] - bottomLocation[1] > 0) {
                            attachToSmallWindow();
                        } else {
                            smallToNormalScreen();
                        }
                    } else {
                        // No report cell is at either end, so a playing player docks.
                        attachToSmallWindow();
                    }
                } else {
                    // Moving down: the flaw cell or the report cell as last row decides; any other
                    // last row docks the player.
                    RecyclerView.ViewHolder lastViewHolder = recyclerView.getChildViewHolder(lastVisibleChild);
                    if (lastViewHolder instanceof MaintenanceReportFlawViewHolder) {
                        ((MaintenanceReportFlawViewHolder) lastViewHolder).getFlawLayout().getLocationInWindow(location);
                        int count = presenter.getTabCount();
                        // The flaw layout's top must stay below the header plus a band of count*50
                        // + (count-1)*0.5 + 10 dp for the player to return to its cell; with 6
                        // tabs the band is 312.5 dp.
                        if (location[1] - navigationBarHeight - relLayTopSearchBar.getHeight() - ll_detail_tab.getHeight() - ScreenUtils.dip2px(getApplicationContext(), count * 50 + (count - 1) * 0.5F + 10.0F) > 0) {
                            smallToNormalScreen();
                        } else {
                            attachToSmallWindow();
                        }
                    } else if (lastViewHolder instanceof MaintenanceReportViewHolder) {
                        ((MaintenanceReportViewHolder) lastViewHolder).getVideoContainer().getLocationInWindow(location);
                        int[] bottomLocation = new int[2];
                        bottomLayout.getLocationInWindow(bottomLocation);

                        if (location[1] - bottomLocation[1] > 0) {
                            attachToSmallWindow();
                        } else {
                            smallToNormalScreen();
                        }
                    } else {
                        attachToSmallWindow();
                    }
                }

                // Walks the tabs from last to first. The first visible target whose top has
                // reached the header line selects its tab and ends the walk, and a visible target
                // still below the line selects the tab before it. With targets at 0, 3 and 7 and
                // rows 2–6 visible, target 3 at +40 px selects the first tab, and at -10 px it
                // selects the second.
                for (int i = tabPositions.size() - 1; i >= 0; i--) {
                    int pos = tabPositions.get(i);
                    if (pos >= firstVisibleItem && pos <= lastVisibleItem) {
                        // The child index is the position minus the first visible position; a
                        // missing child is skipped.
                        View itemView = recyclerView.getChildAt(pos - firstVisibleItem);
                        if (itemView == null) {
                            continue;
                        }
                        int[] itemViewLocation = new int[2];
                        itemView.getLocationInWindow(itemViewLocation);
                        int itemViewY = itemViewLocation[1] - relLayTopSearchBar.getHeight() - ll_detail_tab
                                .getHeight() - ScreenUtils.getStatusBarHeight(VehicleDetailsActivity.this);
                        if (itemViewY <= 0) {
                            selectTab(tabViews.get(i));
                            break;
                        } else if (i > 0) {
                            selectTab(tabViews.get(i - 1));
                        }
                    }
                }

                // A downward jump leaves the target at the bottom edge; once it is laid out it is
                // pulled up under the header. The correction runs once, on the first onScrolled
                // after the jump.
                if (scrollDownPending) {
                    scrollDownPending = false;
                    int childIndex = pendingScrollPosition - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                        //将顶部栏的高度也计入目标值，滚动后目标位于顶部栏下方
                        recyclerView.scrollBy(0, recyclerView.getChildAt(childIndex).getTop()
                                - relLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
                    }
                }

                // An upward jump puts the target at the top; scrolling back by the header height
                // shows it just below the header bar.
                if (scrollUpPending) {
                    scrollUpPending = false;
                    int childIndex = pendingScrollPosition - ((WrappedLinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                        recyclerView.getChildAt(childIndex).getTop();
                        recyclerView.scrollBy(0, -relLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
                    }
                }

                //滑到底部时选中最后一个tab
                if (isSlideToBottom(recyclerView)) {
                    // Runs after the tab walk, so at the bottom it overrides whatever the walk
                    // picked.
                    selectTab(tabViews.get(tabViews.size() - 1));
                }

                if (isWrapped) {
                    // backTopThreshold is captured once, from the first callback where
                    // lastVisibleItem > 0. If items 0–3 fill the first screen it becomes 3. The
                    // back-to-top button then shows once firstVisibleItem reaches 3.
                    if (lastVisibleItem > 0 && backTopThreshold == 0) {
                        backTopThreshold = lastVisibleItem;
                    }

                    //照片曝光
                    if (!picExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 15) {
                        picExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=pic/carid=" + carDetail.getCarid(), getPid(), true);
                    }

                    //推荐车源曝光
                    if (!recommendExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 17) {
                        recommendExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=recommend/carid=" + carDetail.getCarid(), getPid(), true);
                    }
                    //维修曝光
                    if (!maintenExposed && (detailsDataSets.get(lastVisibleItem).getIndex() == 19 || detailsDataSets.get(lastVisibleItem).getIndex() == 21)) {
                        maintenExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=mainten/carid=" + carDetail.getCarid(), getPid(), true);
                    }

                    //档案
                    if (!fileExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 4) {
                        // When the file section (4) appears, rows from the first visible up to the
                        // one before the last are searched for the trend section (2), so trend is
                        // still counted when both came into view together.
                        fileExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=file/carid=" + carDetail.getCarid(), getPid(), true);
                        if (!trendExposed) {
                            for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
                                if (detailsDataSets.get(i).getIndex() == 2) {
                                    trendExposed = true;
                                    SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=trend/carid=" + carDetail.getCarid(), getPid(), true);
                                    break;
                                }
                            }
                        }
                    }

                    //趋势
                    if (!trendExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 2) {
                        trendExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=trend/carid=" + carDetail.getCarid(), getPid(), true);
                    }

                    //买车
                    if (!buyExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 9) {
                        buyExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=buycar/carid=" + carDetail.getCarid(), getPid(), true);
                    }
                    //检测
                    if (!examineExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 7) {
                        // Section 7 sends two separate one-time events, the examine exposure here
                        // and the car-condition exposure below, each with its own flag.
                        SSEventUtils.sendEventFull("e", "", "examine_report#carid=" + carId, "", getPid(), false);
                        examineExposed = true;
                        SSEventUtils.sendEventWithFlag("c", "browse_depth_detail#pos=examine/carid=" + carDetail.getCarid(), getPid(), true);
                    }
                    //车况曝光
                    if (!checkExposed && detailsDataSets.get(lastVisibleItem).getIndex() == 7) {
                        try {
                            // from is "1" when the inspector data has a non-empty description,
                            // else "0"; operation is "2" when is_show_car_detection is 1, else
                            // "1". A failure leaves checkExposed false, so a later scroll frame
                            // tries again.
                            String from = "0";
                            if (carDetail.getMaintenance_report_info() != null) {
                                CheckerDataBean checkerData = carDetail.getMaintenance_report_info()
                                        .getJianceshi_data();
                                if (checkerData != null && !TextUtils.isEmpty(checkerData.getJiance_describe())) {
                                    from = "1";
                                }
                            }

                            String operation = carDetail != null
                                    ? carDetail.getIs_show_car_detection() == 1 ? "2" : "1" : "1";

                            SSEventUtils.sendEventFull("e", "", "carcondition_consult_expo#carid=" + carId + "/from=" +
                                    from + "/operation=" + operation, "", getPid(), false);
                            checkExposed = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // At or past backTopThreshold, the back-to-top button shows and the reserve button
                // is lifted once; scrolling back above it hides the button and lowers the reserve
                // button once.
                if (backTopButton != null && reserveTopButton != null) {
                    if (firstVisibleItem >= backTopThreshold) {
                        backTopButton.setVisibility(View.VISIBLE);
                        if (!reserveTopShown) {
                            showUpPostion_ReserveTop();
                            reserveTopShown = true;
                        }
                    } else {
                        backTopButton.setVisibility(View.GONE);
                        if (reserveTopShown) {
                            showDownPostion_ReserveTop();
                            reserveTopShown = false;
                        }
                    }
                }

                // Header style depends on row 0: if it is not laid out, the header turns opaque.
                // scrollDistance is how far its top has gone above the screen, and past its height
                // minus the top bar and status bar the header is opaque; for a 600 px row, a 144
                // px top bar and a 72 px status bar that is beyond 384 px.
                View firstChild = layoutManager.findViewByPosition(0);
                if (firstChild == null) {
                    setHeaderTransparent(false);
                    return;
                }
                int[] locationOnScreen = new int[2];
                firstChild.getLocationOnScreen(locationOnScreen);
                int top = locationOnScreen[1];
                int scrollDistance = -top;
                Log.e("devtrace893211 ", " y = " + scrollDistance);
                if (scrollDistance > firstChild.getHeight() - getResources()
                        .getDimensionPixelSize(R.dimen.topbar_height) - getStatusBarHeight()) {
                    setHeaderTransparent(false);
                } else if (top != 0 || firstVisibleItem <= 0) {
                    setHeaderTransparent(true);
                }
            }
        });

        // The adapter gets this activity as its AttachNormalWindow, which is how video cells hand
        // over their container and URL.
        vehicleDetailsAdapter = new VehicleDetailsAdapter(VehicleDetailsActivity.this);
        vehicleDetailsAdapter.setNormalWindow((AttachNormalWindow) VehicleDetailsActivity.this);
        vehicleDetailsAdapter.setClickListener(headerClickListener);
        vehicleDetailsAdapter.setHistoryClickListener(new VehicleHistoryViewHolder.OnClickListener() {
            @Override
            public void onItemClick(String rowTitle) {
                // History rows: with a phone contact a tap opens chat from origin "4". Otherwise
                // the odometer and mileage rows dial with types 3 and 4, and other rows do
                // nothing.
                if (VehicleDetailsController.hasPhoneContact(carDetail)) {
                    EnterChatUtils.enterChat("4", carDetail, VehicleDetailsActivity.this, "VehicleDetailsActivity");
                } else if ("里程表".equals(rowTitle)) {
                    PhoneCallUtils.dialCarDetail(3, carDetail, getThis(), recommendFlag, amid);
                } else if ("里程数".equals(rowTitle)) {
                    PhoneCallUtils.dialCarDetail(4, carDetail, getThis(), recommendFlag, amid);
                }
            }
        });
        vehicleDetailsAdapter.setDealerInfoClickListener(new VehicleDetailDealerInfoViewHolder.
                DetailDealerInfoClickInterface() {
            @Override
            public void onStoresClick(String info) {
                try {
                    StatisticEventUtils.onEvent(getThis(), "Cardetails_toshopdetails");
                    Intent intent = new Intent();
                    intent.putExtra("my_shop_id", info);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().startShopDetail(getThis(), intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEvaluationClick(String info) {
                Intent intent = new Intent();
                StatisticEventUtils.onEvent(getThis(), "Cardetails_Evaluate");
                intent.putExtra("my_shop_id", info);
                if (U2MarketModuleImpl.getU2AppModule() != null) {
                    U2MarketModuleImpl.getU2AppModule().startShopEvaluate(getThis(), intent);
                }
            }
        });
        vehicleDetailsAdapter.setReserveListener(new VehicleSourceStatusViewHolder
                .OnVehicleReserve() {
        });
        vehicleDetailsAdapter.setFlawClickListener(new MaintenanceReportFlawViewHolder
                .OnFlawClickListener() {
            @Override
            public void onFlawClick(String picIndex) {
                // An empty picture index opens nothing; otherwise the gallery opens on the tapped
                // flaw picture, with the full detail placed in U2Global.carDetailJson.
                if (!TextUtils.isEmpty(picIndex)) {
                    Intent intent = new Intent(getThis(), UsedCarGalleryActivity.class);
                    intent.putExtra("isTopPicRunGallery", "mdist");
                    intent.putExtra("click_item_tag", picIndex);
                    Log.e("devtrace8988 111111", " id = " + picIndex);
                    intent.putExtra("pic_list_title", carDetail.getBrandname() + " " + carDetail.getSerialname());
                    U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
                    startActivity(intent, 0, 0);
                }
            }
        });
        vehicleDetailsAdapter.setReportClickListener(new MaintenanceReportFlawViewHolder
                .onClickToReportListener() {
            @Override
            public void onReportClick(int tab, int bodyType, int lacquerType) {
                // Opens the report on a specific flaw: car_typeflaw_id joins tab, body type and
                // lacquer type with underscores, so 1, 3 and 2 give "1_3_2".
                Intent intent = new Intent(getThis(), CheckReportActivity.class);
                intent.putExtra("is_local_take_look", isLocalTakeLook());
                intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                intent.putExtra("phone_param", phoneCallParam);
                U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
                intent.putExtra("car_check_flawitem", true);
                intent.putExtra("car_typeflaw_id", tab + "_" + bodyType + "_" + lacquerType);
                PhoneCallUtils.putCarDetailExtras(intent, carDetail);
                startActivityForResult(intent, REQUEST_CODE_CHECKREPORT);
                SSEventUtils.sendEventWithFlag("w", "examine_report_page#carid=" + carId, "u2_45", false);
            }
        });

        vehicleDetailsAdapter.setVehiclePicClickListener(new VehiclePicViewHolder.VehiclePicOnClick() {
            @Override
            public void onPicClick(Pic_list pic) {
                SSEventUtils.sendEventWithFlag("c", "pic_browse#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/button=2", getPid(), true);

                // Status "-2" stops here, after the browse event has already been sent.
                if ("-2".equals(carDetail.getStatus())) {
                    return;
                }
                Intent intent = new Intent(getThis(), UsedCarGalleryActivity.class);

                intent.putExtra("car_name", carDetail.getCarname());
                intent.putExtra("car_id", carId);
                intent.putExtra("isTopPicRunGallery", "mdist");
                if (!TextUtils.isEmpty(carDetail.getJinrong_carid())) {
                    intent.putExtra("car_jinrongid", carDetail.getJinrong_carid());
                }
                Log.e("devtrace8988 222222", " id = null");
                intent.putExtra("mortgage", carDetail.getMortgage());
                intent.putExtra("mobile", carDetail.getMobile());
                intent.putExtra("mobile_type", carDetail.getMobile_type());
                intent.putExtra("person_tel", carDetail.getPerson_data().getTel());
                intent.putExtra("car_source", carDetail.getCar_source());
                intent.putExtra("car_type", "" + carDetail.getIs_zg_car());
                // car_price becomes "首付" plus the mortgage price whenever mortgage is "1" or a
                // mortgage price exists; only otherwise is the full price sent.
                if ("1".equals(carDetail.getMortgage())) {
                    intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                } else {
                    if (!TextUtils.isEmpty(carDetail.getMortgage_price())) {
                        if ("1".equals(carDetail.getHalf_status())) {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        } else {
                            intent.putExtra("car_price", "首付" + carDetail.getMortgage_price());
                        }
                    } else {
                        intent.putExtra("car_price", carDetail.getPrice());
                    }
                }
                // When the report has at least one key video, the gallery index is shifted by one:
                // picture location 4 is sent as 5.
                int click_item = pic.getPicLoaction();
                U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
                intent.putExtra("click_item", carDetail.getReport_data() != null && carDetail.getReport_data().getKey_video() != null && carDetail.getReport_data().getKey_video().getVideo_list() != null && carDetail.getReport_data().getKey_video().getVideo_list().size() > 0 ? click_item + 1 : click_item);
                intent.putExtra("pic_list_title", tvTitle.getText().toString());
                intent.putExtra("pic48_title", U2Global.gson.toJson(carDetail.getPic_title()));
                intent.putExtra("is_pic38", carDetail.getIs_show_pic_label());
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("pic_list", (ArrayList) carDetail.getPic_list());
                intent.putExtras(bundle);
                startActivity(intent, 0, 0);
            }
        });
        ((RecyclerView) details_recyclerview.getRefreshableView()).setAdapter(vehicleDetailsAdapter);
    }

    /**
     * 判断recyclerview是否滑动到底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        // The bottom is reached when the visible extent plus the scroll offset covers the range:
        // extent 1800 and offset 3200 against range 5000 gives true. A null view gives false.
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    private void initStatusView() {
        // The status overlay leaves room for the bottom bar plus the top-button margin.
        int topButtonMargin = getResources().getDimensionPixelSize(R.dimen
                .top_button_margin_bottom);
        int bottomBarHeightPx = getResources().getDimensionPixelSize(R.dimen.store_details_activity_bottom_bar_height);
        statusViewManager = new StatusViewManager(topButtonMargin + bottomBarHeightPx, details_recyclerview.getRefreshableView(),
                vgContainer, getLayoutInflater());
    }

    private int getStatusBarHeight() {
        // Reads the platform's status_bar_height dimension; the result is 0 when that resource is
        // not found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setHeaderTransparent(boolean transparent) {
        // 8 is View.GONE and 0 is View.VISIBLE, so repeat calls with the same argument skip the
        // icon swaps. Transparent mode also hides the tab bar and its line, and opaque mode shows
        // them.
        if (transparent) {
            if (8 != v_line.getVisibility()) {
                iv_shadow.setImageResource(R.drawable.shadow_detail);
                iv_shadow.setBackgroundColor(Color.parseColor("#00000000"));
                v_line.setVisibility(View.GONE);
                imgBtBack.setImageResource(R.drawable.xiamgqingye_icon_back_white);
                ivShare.setImageResource(R.drawable.xiamgqingye_icon_fenxiang_white);
                ivCompare.setImageResource(R.drawable.car_source_compare);
                imgCarList.setImageResource(R.drawable.u2market_details_icon_record_white);
                imgChat.setImageResource(R.drawable.u2market_details_icon_chat_white);
                ignoreFlag(recentDao.containsVehicle(String.valueOf(carId)));
            }
            if (8 != v_detail_tab_line.getVisibility()) {
                ll_detail_tab.setVisibility(View.GONE);
                v_detail_tab_line.setVisibility(View.GONE);
            }
        } else {
            if (v_line.getVisibility() != 0) {
                iv_shadow.setImageDrawable(new ColorDrawable());
                iv_shadow.setBackgroundColor(Color.parseColor("#ffffff"));
                v_line.setVisibility(View.VISIBLE);
                imgBtBack.setImageResource(R.drawable.xiamgqingye_icon_back);
                ivShare.setImageResource(R.drawable.xiamgqingye_icon_fenxiang_gray);
                ivCompare.setImageResource(R.drawable.car_source_compare_gray);
                imgCarList.setImageResource(R.drawable.u2market_details_icon_record_gray);
                imgChat.setImageResource(R.drawable.u2market_details_icon_chat_black);
                ignoreFlag(recentDao.containsVehicle(String.valueOf(carId)));
            }
            if (v_detail_tab_line.getVisibility() != 0) {
                ll_detail_tab.setVisibility(View.VISIBLE);
                v_detail_tab_line.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setPresenter(DetailPageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void buildReserveDialog() {
        // Source "1" marks the reserve button; showReserveDialog builds this once and keeps it.
        ReserveDialog.Builder reserveBuilder = new ReserveDialog.Builder(VehicleDetailsActivity.this, carId, String.valueOf(carDetail.getIs_zg_car()), "1");
        reserveBuilder.setOnRequestReserveListener(new ReserveDialog.onRequestReserveListener() {
            @Override
            public void onReserveSucceeded() {
                showTransferWarn();
            }
        });
        reserveDialog = reserveBuilder.create();
    }

    @Override
    public void onCarDetailDataFailure() {
        // Retry requests the same car again through the presenter.
        this.statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                presenter.requestCarDetail(VehicleDetailsActivity.this, carId);
            }
        });
    }

    private void setBottomClickable(boolean clickable) {
        // Disabled in bindViews and enabled once detail data arrives.
        llSecond.setClickable(clickable);
        ivCompare.setClickable(clickable);
        ivShare.setClickable(clickable);
        rlChat.setClickable(clickable);
    }

    @Override
    public void onNetWorkOk() {
        statusViewManager.hideAll();
    }

    @Override
    public void onCarDetailDataOk(CarDetailView result, List<DetailsPageDataSet> detailsPageDatas, boolean isCacheFresh) {

        // Analytics failures are swallowed so they cannot stop the rendering below.
        try {
            JSONObject zhuge_params = ZhuGeEvent.newProperties();
            zhuge_params.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            if ("1".equals(result.getMortgage())) {
                zhuge_params.put("车源类型", "付一半");
            } else {
                zhuge_params.put("车源类型", "全价车");
            }
            zhuge_params.put("车辆ID", result.getCarid());
            zhuge_params.put("车源所在城市", result.getCityname());
            zhuge_params.put("车系名称", result.getSerialname());
            zhuge_params.put("品牌名称", result.getBrandname());
            ZhuGeEvent.track(getThis(), "P-车辆详情页数据请求次数", zhuge_params);
        } catch (Exception e) {
        }

        XStatisticManager.trackPage(false, "x_5", "vehicle_details_page", "carid", carId, "type", "" + result.getIs_zg_car(), "isfn", "" + result.getIs_jr_car());
        // Data and detail are stored first, because updateBottomBar, the phone parameters and the
        // adapter calls below all read them.
        this.detailsDataSets = detailsPageDatas;
        this.carDetail = result;
        carHtmlUrl = MarketURLConfig.getMobileWebHost() + "/" + encodeCityId(this.carDetail.getCityid()) + "/che" + this.carDetail.getCarid() + ".html";

        // isSpecialCar must be set before updateBottomBar, which branches on it.
        if (VehicleDetailsController.isPhoneHiddenWithExt(carDetail)) {
            isSpecialCar = true;
        } else {
            isSpecialCar = false;
        }

        updateBottomBar();

        // An is_collect of "1" shows the red icon.
        updateCollectIcon("1".equals(carDetail.getIs_collect()));

        ivShare.setVisibility(View.VISIBLE);
        ivCompare.setVisibility(View.VISIBLE);
        rl_detail_bottom.setVisibility(View.VISIBLE);

        //打电话需要用的参数
        phoneCallParam = new PhoneCallNeedParamBean();
        phoneCallParam.setCarid(carDetail.getCarid());
        phoneCallParam.setCarSource(carDetail.getCar_source());
        phoneCallParam.setMobile(carDetail.getMobile());
        if (carDetail.getPerson_data() != null)
            phoneCallParam.setPersonTel(carDetail.getPerson_data().getTel());
        if (carDetail.getDealer_data() != null)
            phoneCallParam.setDealerTel(carDetail.getDealer_data().getTel());
        phoneCallParam.setIs_to_move_in(carDetail.getIs_zg_car());
        phoneCallParam.setMobileType(carDetail.getMobile_type());
        phoneCallParam.setAmid(amid);
        phoneCallParam.setIs_recommend(recommendFlag);

        // The compare flag is read from followDao on every delivery.
        carDetail.setAddPK(followDao.containsVehicle(carId));

        setBottomClickable(true);
        // A sold-out car ("-2") stops here: the adapter is not given the sections, and the notice
        // is posted to run after the current frame.
        if ("-2".equals(result.getStatus())) {
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    showSoldOutDialog();
                }
            });
            return;
        }
        // The price-analysis exposure is sent on each delivery while it is enabled, unlike the
        // page-view event below.
        if (result.getIs_show_price_analysis() != 0) {
            try {
                SSEventUtils.sendEventFull("e", "", "price_analyze_expo#carid=" + result.getCarid() + "/type=" + result.getIs_zg_car(), "", getPid(), false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvTitle.setText(carDetail.getBrandname() + " " + carDetail.getSerialname());
        tvTitle.setMaxEms(9);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Sections get page-level values the presenter lacks: type 0 gets the title and list
        // image, type 5 the car id, and type 7 the car id and image.
        for (int i = 0; i < detailsPageDatas.size(); i++) {
            if (detailsPageDatas.get(i).getIndex() == 0) {
                detailsPageDatas.get(i).setPicListTitle(tvTitle.getText().toString());
                detailsPageDatas.get(i).setCarImageUrl(carImageUrl);
            } else if (detailsPageDatas.get(i).getIndex() == 5) {
                detailsPageDatas.get(i).setCarId(carId);
            } else if (detailsPageDatas.get(i).getIndex() == 7) {
                detailsPageDatas.get(i).setCarId(carId);
                detailsPageDatas.get(i).setCarImageUrl(carImageUrl);
            }
        }

        // Re-adds this car to the local favourite list.
        updateLocalVehicleList();

        // The reserve button is wired only for cars that accept appointments.
        if (carDetail.getIs_make_appointment() == 1) {
            initReserveButton();
        }

        // Status "-1" hides share, favourite, compare and chat. hideBottomBar then removes
        // the bottom bar and the list margins.
        if ("-1".equals(result.getStatus())) {
            llSecond.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivShouCang.setVisibility(View.GONE);
            ivCompare.setVisibility(View.GONE);
            rlChat.setVisibility(View.GONE);
            hideBottomBar();
            if (reserveTopButton != null) {
                reserveTopButton.setVisibility(View.GONE);
            }
            if (backTopButton != null) {
                backTopButton.setVisibility(View.GONE);
            }
        } else if (!isMyCar) {
            rl_detail_bottom.setVisibility(View.VISIBLE);
        }

        modeId = carDetail.getModeid();

        // Contact for IM and the parameter page: car source 2 uses the person data and the others
        // the dealer name, and userType is "1" only for a non-source-2 car whose IM user type is
        // 1.
        if (result.getCar_source() == 2) {// 微车源
            imUsername = result.getIm_username();
            contactName = result.getPerson_data().getContact_name();
            userType = "2";
        } else {//普通车源
            imUsername = result.getIm_username();
            contactName = result.getDealer_data().getDealername();
            if (result.getIm_user_type() == 1) {
                userType = "1";
            } else {
                userType = "2";
            }
        }

        vehicleDetailsAdapter.setData(detailsPageDatas);
        vehicleDetailsAdapter.setCarDetail(carDetail);
        // The page-view and ask-price exposure events go out once per activity even when data is
        // delivered again. valid is inverted: isCacheFresh true sends valid=0.
        Boolean isHalf = "1".equals(this.carDetail.getMortgage());
        if (!firstViewReported) {
            firstViewReported = true;
            if (isHalf) {
                SSEventUtils.sendEventWithFlag("w", "halfvehicle_details_page#carid=" + carDetail.getCarid() + "/valid=" + (isCacheFresh ? "0" : "1"), getPid(), false);
            } else {
                SSEventUtils.sendEventWithFlag("w", "vehicle_details_page#carid=" + carDetail.getCarid() + "/valid=" + (isCacheFresh ? "0" : "1"), getPid(), false);
            }
            if (result.getIs_show_ask_price() == 1) {
                try {
                    SSEventUtils.sendEventFull("e", "", "bottomparice#carid=" + result.getCarid(), "", getPid(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Counts half-price cars opened one after another with different ids: a half car whose id
        // differs from the stored one bumps isHalfCarReadTimes and stores its id, until the count
        // is 5 or isHalfCarReadFive is set. Opening A, A, B raises the count by 2.
        if (isHalf && !carId.equals(ShareUtil.getString("halfcarid"))) {
            if (5 != ShareUtil.getInt("isHalfCarReadTimes") && !ShareUtil.getBoolean("isHalfCarReadFive")) {
                ShareUtil.putInt("isHalfCarReadTimes", ShareUtil.getInt("isHalfCarReadTimes") + 1);
                ShareUtil.putString("halfcarid", carId);
            }
        }
    }

    private void updateBottomBar() {
        // Runs on every data delivery; phone consult is hidden, and the collect cell is hidden
        // when CommonGlobal.enabled is set.
        phoneConsultButton.setVisibility(View.GONE);

        this.newStyle = true;
        if (CommonGlobal.enabled) {
            rlShouCang.setVisibility(View.GONE);
        } else {
            rlShouCang.setVisibility(View.VISIBLE);
        }
        // Special cars leave abGroup unchanged. Otherwise abTestType picks the group: "a" gives 1,
        // "b" 2, "c" 3, "d" 4, and anything else 1.
        if (isSpecialCar) {
            reserveTopButton.setVisibility(View.GONE);
            rlCarList.setVisibility(View.VISIBLE);
        } else if (this.newStyle) {
            reserveTopButton.setVisibility(View.GONE);
            rlCarList.setVisibility(View.VISIBLE);
            String abTestType = ABGlobal.abTestType;
            if ("b".equals(abTestType)) {
                abGroup = 2;
                // For groups 1 to 3, a 0 in the matching ab_entrance_control flag turns
                // showClueEntrance off; group 4 has no flag, and a false value is not set back to
                // true here.
                if (carDetail.getAb_entrance_control() != null && carDetail.getAb_entrance_control().getClues_yh_entrance() == 0) {
                    showClueEntrance = false;
                }
            } else if ("a".equals(abTestType)) {
                abGroup = 1;
                if (carDetail.getAb_entrance_control() != null && carDetail.getAb_entrance_control().getClues_xdj_entrance() == 0) {
                    showClueEntrance = false;
                }
            } else if ("c".equals(abTestType)) {
                abGroup = 3;
                if (carDetail.getAb_entrance_control() != null && carDetail.getAb_entrance_control().getClues_kj_entrance() == 0) {
                    showClueEntrance = false;
                }
            } else if ("d".equals(abTestType)) {
                abGroup = 4;
            } else {
                abGroup = 1;
                if (carDetail.getAb_entrance_control() != null && carDetail.getAb_entrance_control().getClues_xdj_entrance() == 0) {
                    showClueEntrance = false;
                }
            }
        } else {
            rlCarList.setVisibility(View.GONE);
            abGroup = 0;
        }
        boolean currentStyle = this.newStyle;
    }

    private boolean isLocalTakeLook() {
        // Local take-look means the take-look flag is 1 on a car whose is_zg_car is 0.
        return (carDetail.getIs_take_look() == 1 && carDetail.getIs_zg_car() == 0);
    }

    private void ignoreFlag(boolean flag) {
    }

    /**
     * 车辆已下架提示
     */
    private void showSoldOutDialog() {
        // Does nothing once the activity is finishing. The confirm button returns result 9 and
        // closes the page, and the dialog is neither cancelable nor closed by outside touches.
        if (isFinishing()) {
            return;
        }
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(getThis());
        dialogHelper.setTitle("该车已下架");
        dialogHelper.setConfirmButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.getDialog().dismiss();
                setResult(9);
                getThis().finish();
            }
        }).setCancelButton("", null).setCanceledOnTouchOutside(false).setCancelable(false);
    }

    @Override
    public void onRecommendDataOk(List<DetailsPageDataSet> detailsPageDataSet) {
        // Replaces the adapter data with the presenter's new section list.
        vehicleDetailsAdapter.setData(detailsPageDataSet);
    }

    @Override
    public void onResponseCollect(boolean collect) {
        // The stored flag follows the server answer. A new collect opens the remark dialog, an
        // uncollect refreshes collect lists, and RemoveCollectMsg goes out in both cases.
        updateCollectIcon(collect);
        carDetail.setIs_collect(collect ? "1" : "0");
        if (collect) {
            showRemarkDialog();
        } else {
            RxBus.getInstance().post(new RefreshCollectListMsg());
        }
        RxBus.getInstance().post(RemoveCollectMsg.create(carId, collect));
    }

    @Override
    public void addTab(final String title, final int tabPosition) {
        // Inflated without a parent, tagged with its title, and appended to tabViews and
        // tabPositions at the same index; weight 1 shares the bar width equally.
        View view = LayoutInflater.from(getThis()).inflate(R.layout
                .item_detail_tab, null);
        view.setTag(title);
        TextView tv_detail_tab_item = (TextView) view.findViewById(R.id.tv_detail_tab_item);
        if (tv_detail_tab_item != null) {
            tv_detail_tab_item.setText(title);
        }
        tabViews.add(view);
        tabPositions.add(tabPosition);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolling happens first. The event then maps the title to a tab name, with "车况"
                // and "历史" both sent as maintenance and unknown titles as an empty tab.
                tabScrollPostion(view);
                String tab = "";
                if ("车辆".equals(view.getTag())) {
                    tab = "car";
                } else if ("档案".equals(view.getTag())) {
                    tab = "file";
                } else if ("检测".equals(view.getTag())) {
                    tab = "examine";
                } else if ("车图".equals(view.getTag())) {
                    tab = "picture";
                } else if ("推荐".equals(view.getTag())) {
                    tab = "recommend";
                } else if ("车况".equals(view.getTag()) || "历史".equals(view.getTag())) {
                    tab = "maintenance";
                }
                SSEventUtils.sendEventWithFlag("c", "navigation_tab_detail#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/tab=" + tab, getPid(), true);

            }
        });
        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
        ll_detail_tab.addView(view, vParams);
    }

    @Override
    public void clearTab() {
        // Clears the bar and both lists together so they stay aligned.
        ll_detail_tab.removeAllViews();
        tabViews.clear();
        tabPositions.clear();
    }

    public void tabScrollPostion(View v) {
        // The view must be one added by addTab, since its index picks the target position. The
        // first tab makes the header transparent and any later tab makes it opaque.
        selectTab(v);
        int index = tabViews.indexOf(v);
        if (index == 0) {
            setHeaderTransparent(true);
        } else if (index > 0) {
            setHeaderTransparent(false);
        }
        pendingScrollPosition = tabPositions.get(index);
        moveToPosition((RecyclerView) details_recyclerview.getRefreshableView(),
                pendingScrollPosition);
    }

    public void moveToPosition(RecyclerView recyclerView, int position) {
        // Negative positions are ignored. With rows 4–9 visible, target 2 jumps with
        // scrollToPosition and marks an upward correction, target 6 scrolls by child 2's top minus
        // the header height, and target 12 jumps and marks a downward correction for onScrolled.
        if (position < 0) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        // 第一个可见位置
        int firstItem = manager.findFirstVisibleItemPosition();
        // 最后一个可见位置
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            recyclerView.scrollToPosition(position);
            scrollUpPending = true;
        } else if (position <= lastItem) {
            View childOne = recyclerView.getChildAt(position - firstItem);
            recyclerView.scrollBy(0, childOne.getTop() - relLayTopSearchBar.getHeight() - ll_detail_tab.getHeight());
        } else {
            // 目标在最后可见项之后，先滚动到可见，滚动回调中再置顶
            recyclerView.scrollToPosition(position);
            scrollDownPending = true;
        }
    }

    public void shiftRecommendTabPosition(int rowDelta) {
        // Only the tab tagged "推荐" is shifted by rowDelta: a position of 12 with rowDelta +4 becomes
        // 16. Every other tab keeps its position.
        for (int i = 0; i < tabViews.size(); i++) {
            if ("推荐".equals(tabViews.get(i).getTag())) {
                tabPositions.set(i, tabPositions.get(i) + rowDelta);
            }
        }
    }

    public void reload(int tag, int count) {
    }

    private void selectTab(View tab) {
        // Reselecting the current tab does nothing. Otherwise the tab bar is shown if hidden, the
        // old tab goes back to dark text with no underline, and the new one gets orange text and
        // its underline.
        if (this.selectedTab == tab) {
            return;
        }
        if (ll_detail_tab.getVisibility() == View.GONE) {
            ll_detail_tab.setVisibility(View.VISIBLE);
            v_detail_tab_line.setVisibility(View.VISIBLE);
        }
        if (this.selectedTab != null) {
            TextView tv_detail_tab_item = (TextView) this.selectedTab.findViewById(R.id
                    .tv_detail_tab_item);
            if (tv_detail_tab_item != null) {
                tv_detail_tab_item.setTextColor(Color.parseColor("#1b1b1b"));
            }
            if (this.selectedTab.findViewById(R.id
                    .v_detail_tab_item_line) != null) {
                this.selectedTab.findViewById(R.id
                        .v_detail_tab_item_line).setVisibility(View.GONE);
            }
        }
        this.selectedTab = tab;
        if (this.selectedTab != null) {
            TextView tv_detail_tab_item = (TextView) this.selectedTab.findViewById(R.id.tv_detail_tab_item);
            if (tv_detail_tab_item != null) {
                tv_detail_tab_item.setTextColor(Color.parseColor("#f85d00"));
            }
            if (this.selectedTab.findViewById(R.id
                    .v_detail_tab_item_line) != null) {
                this.selectedTab.findViewById(R.id
                        .v_detail_tab_item_line).setVisibility(View.VISIBLE);
            }
        }
    }

    public void onReserveSuccess(final String carsCount) {
        // Empty or "0" hides the count. Otherwise it broadcasts add_follow_action, flies the image
        // for 700 ms, shows the count, then fades the image out in 200 ms and removes it; errors
        // are printed and skipped.
        if (TextUtils.isEmpty(carsCount) || "0".equals(carsCount)) {
            tvCarListNum.setVisibility(View.GONE);
        } else {
            sendBroadcast(new Intent("add_follow_action"));
            reserveSucceeded = true;
            try {
                reserveFlyImage.setVisibility(View.VISIBLE);
                reserveFlyImage.animate().translationY(endLocation[1] - startLocation[1]).
                        translationX(endLocation[0] - startLocation[0]).setDuration(700).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        tvCarListNum.setVisibility(View.VISIBLE);
                        tvCarListNum.setText(carsCount);
                        reserveFlyImage.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                rl_detail_bottom.removeView(reserveFlyImage);
                                reserveFlyImage = null;
                            }
                        }).start();
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onReserveNumOk(String carsCount) {
        // Same empty-or-"0" rule as onReserveSuccess, without the animation.
        if (TextUtils.isEmpty(carsCount) || "0".equals(carsCount)) {
            tvCarListNum.setVisibility(View.GONE);
        } else {
            tvCarListNum.setVisibility(View.VISIBLE);
            tvCarListNum.setText(carsCount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isNoAddSwipeBack = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_details);

        if (U2MarketModuleImpl.getU2AppModule() != null) {
            recentDao = U2MarketModuleImpl.getU2AppModule().getBrowseDao();
            favoriteDao = U2MarketModuleImpl.getU2AppModule().getFavoriteDao();
            historyDao = U2MarketModuleImpl.getU2AppModule().getHistoryDao();
            followDao = U2MarketModuleImpl.getU2AppModule().getFavoriteDao();
        }
        // Views are bound first, and the presenter and statusViewManager must exist before
        // initIntentData, which shows the loading overlay and sends the detail request.
        bindViews();
        initPresenter();
        initRecyclerView();
        initStatusView();
        initIntentData();
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            // Registers this activity for unread-message counts; onDestroy removes it.
            U2MarketModuleImpl.getU2AppModule().addMessageListener(getThis(), this);
        }
        // Pull modes are disabled again one second after creation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                details_recyclerview.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }, 1000);
    }

    /**
     * intent初始化的数据
     */
    private void initIntentData() {
        // A missing origin or amid becomes an empty string. A non-empty artid replaces amid, so
        // artid 55 gives "artid=55".
        origin = getIntent().getStringExtra("origin");
        if (TextUtils.isEmpty(origin)) {
            origin = "";
        }
        amid = getIntent().getStringExtra("amid");
        if (amid == null) {
            amid = "";
        }

        artid = getIntent().getStringExtra("artid");
        if (!TextUtils.isEmpty(artid)) {
            amid = "artid=" + artid;
        }
        isMyCar = getIntent().getBooleanExtra("isMyCar", false);
        screenHeight = ScreenUtils.getScreenHeight(getThis());
        Intent intent = getIntent();
        carId = intent.getStringExtra("car_id");
        ParamsEvent paramsEvent = new ParamsEvent();
        paramsEvent.carid = carId;
        Analytics.getInstance()
                .getCurrentEvent()
                .params(paramsEvent);
        carImageUrl = intent.getStringExtra("car_image");

        // Link launches carry no car_id extra, so car_id and from come from the Uri query. With no
        // Uri at all the method returns before any request is made.
        if (TextUtils.isEmpty(carId)) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            try {
                fromParam = data.getQueryParameter("from");
                carId = data.getQueryParameter("car_id");
                String channel = data.getQueryParameter("channel");
                if (TextUtils.isEmpty(channel)) {
                    channel = "";
                }
                StringBuilder builder = new StringBuilder("/location");
                if (U2Global.locationInfo != null) {
                    builder.append("/").append(U2Global.locationInfo.getLongitude()).
                            append(",").append(U2Global.locationInfo.getLatitude()).append(",2");
                }
                // Reports the app open with the link's channel, or "" when there is none.
                SSEventUtils.sendEventWithFlag("c", "m_openapp#from=" + channel, "", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        listPosition = intent.getIntExtra("position", 0);
        recommendFlag = intent.getStringExtra("is_recommend");
        tvTitle.setText("");

        // onNetWorkOk hides this overlay, and onCarDetailDataFailure replaces it with a retry
        // view.
        this.statusViewManager.showLoadingOverlay();

        presenter.requestCarDetail(this, carId);
        // Schedules the guess-like record 10 seconds after the request; the handler reads
        // carDetail at that time.
        uiHandler.sendEmptyMessageDelayed(RESET_GUESS_FLAG, 10 * 1000);

        bottomBarHeight = getResources().getDimensionPixelOffset(R.dimen.store_details_activity_bottom_bar_height);
        priceMarginTop = getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicle_price_layout_margintop);
        // Own cars hide the share icon and the bottom bar.
        if (isMyCar)
            hideShareIcon();
        boolean currentStyle = this.newStyle;
    }

    private void initAskPriceDialog() {
        // Uses the first picture, or "" if there is none; dismissing the dialog undoes a pause
        // made by pauseVideo.
        String pic = "";
        if (carDetail != null && carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
            pic = ((Pic_list) carDetail.getPic_list().get(0)).getPic();
        }
        askPriceBuilder = new AskingPriceDialog.Builder(this, carId, pic, carDetail.getSerialid(), CityInfoProvider.getCityView(U2Global.appContext).getCityid(), "detail", String.valueOf(carDetail.getIs_zg_car()), 0, false);
        askPriceDialog = askPriceBuilder.create();
        askPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resumeVideoView();
            }
        });
    }

    private void showCarAssistant(Context context, CarDetailView carDetail) {
        // Builds a new full-screen bottom-style dialog on each call, filled from
        // gouchezhushou_data; a null detail shows nothing.
        if (carDetail == null) return;
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.dialog_car_assistant);
        View view = dialog.findViewById(R.id.imgDelete);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        PurchaseAssistantBean gouchezhushou_data = carDetail.getGouchezhushou_data();
        if (gouchezhushou_data != null) {
            ArrayList<PurchaseAssistantBean.Premium_services> premium_services = gouchezhushou_data.getPremium_services();
            setTextIfPresent(dialog.findViewById(R.id.tvText1), gouchezhushou_data.getText1());
            setTextIfPresent(dialog.findViewById(R.id.tvText2), gouchezhushou_data.getText2());
            LinearLayout llService = (LinearLayout) dialog.findViewById(R.id.llService);

            if (llService != null && premium_services != null) {
                llService.removeAllViews();
                // One row per non-null service. Every row after the first gets a 15 dp top margin,
                // and the note line shows only when the note is non-empty.
                for (int i = 0; i < premium_services.size(); i++) {
                    PurchaseAssistantBean.Premium_services premium_services1 = premium_services.get(i);
                    if (premium_services1 != null) {
                        View v = LayoutInflater.from(context).inflate(R.layout.item_car_assistant, llService, false);
                        setTextIfPresent(v.findViewById(R.id.tvServiceName), premium_services1.getTitle());
                        setTextIfPresent(v.findViewById(R.id.tvServiceIntroduction), premium_services1.getIntroduce());
                        TextView tvNote = (TextView) v.findViewById(R.id.tvServiceNote);
                        if (!TextUtils.isEmpty(premium_services1.getNote())) {
                            tvNote.setVisibility(View.VISIBLE);
                            setTextIfPresent(tvNote, premium_services1.getNote());
                        }
                        if (i != 0) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            lp.setMargins(0, ScreenUtils.dip2px(context, 15.0F), 0, 0);
                            v.setLayoutParams(lp);
                        }
                        llService.addView(v);
                    }
                }
            }
        }
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setWindowAnimations(R.style.AnimRightInRightOut);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void setTextIfPresent(View view, String text) {
        // Sets the text only when the view exists and is a TextView.
        if (null != view) {
            if (view instanceof TextView) {
                ((TextView) view).setText(text);
            }
        }
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        // The instance is not kept here; presenter is assigned only in setPresenter, so start()
        // needs that assignment to have happened during construction.
        new VehicleDetailsPresenter(this);
        presenter.start();
    }

    private void bindViews() {
        // The reserve, phone-consult and back-to-top buttons are looked up inside root_view.
        rootLayout = (RelativeLayout) findViewById(R.id.root_view);
        reserveTopButton = (Button) rootLayout.findViewById(R.id.reserve_btTop);
        phoneConsultButton = (Button) rootLayout.findViewById(R.id.viewPhoneConsult);
        backTopButton = (Button) rootLayout.findViewById(R.id.btTop);
        fullscreenLayout = (RelativeLayout) findViewById(R.id.fullscreen);
        normalScreenLayout = (RelativeLayout) findViewById(R.id.rl_normal_screen);
        smartVideoGroup = (SmartVideoViewGroup) findViewById(R.id.flCheckVideoSmall);
        smallVideoLayout = (RelativeLayout) findViewById(R.id.small_video);
        bottomLayout = (LinearLayout) findViewById(R.id.llVehicleDetailBottom);
        smallScreenDismissImage = (ImageView) findViewById(R.id.small_screen_dismiss);
        vgContainer = (FrameLayout) findViewById(R.id.vgContainer);
        details_recyclerview = (PullToRefreshRecyclerView) findViewById(R.id.details_recyclerview);
        relLayTopSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        llSecond = (LinearLayout) findViewById(R.id.llSecond);
        iv_shadow = (ImageView) findViewById(R.id.iv_shadow);
        imgCarList = (ImageView) findViewById(R.id.imgCarList);
        imgChat = (ImageView) findViewById(R.id.imgChat);
        ivShare = (ImageView) findViewById(R.id.ivShare);
        ivShouCang = (ImageView) findViewById(R.id.ivShouCang);
        ivCompare = (ImageView) findViewById(R.id.ivCompare);
        v_line = findViewById(R.id.v_line);

        imgBtBack = (ImageButton) findViewById(R.id.imgBtBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCarListNum = (TextView) findViewById(R.id.tvCarListNum);
        tvChatNum = (TextView) findViewById(R.id.tvChatNum);
        showtip = (Button) findViewById(R.id.showtip);
        rl_detail_bottom = (RelativeLayout) findViewById(R.id.rl_detail_bottom);
        rlCarList = (RelativeLayout) findViewById(R.id.rlCarList);
        rlChat = (RelativeLayout) findViewById(R.id.rlChat);
        rlShouCang = (RelativeLayout) findViewById(R.id.rlShouCang);
        rl_detail_bottom.setVisibility(View.GONE);
        llFocus = (ViewGroup) findViewById(R.id.llFocus);
        llShare = (ViewGroup) findViewById(R.id.llShare);

        focusImage = (ImageView) findViewById(R.id.imgFocus);
        createClueButton = (Button) findViewById(R.id.btn_create_clue);
        // These views route their clicks to onClick in this class.
        createClueButton.setOnClickListener(this);
        llFocus.setOnClickListener(this);
        llShare.setOnClickListener(this);
        smallScreenDismissImage.setOnClickListener(this);
        ivCompare.setOnClickListener(this);

        imgBtBack.setOnClickListener(this);

        ivShare.setOnClickListener(this);
        imgChat.setOnClickListener(this);
        llSecond.setOnClickListener(this);
        rlChat.setOnClickListener(this);

        phoneConsultButton.setOnClickListener(this);
        rlShouCang.setOnClickListener(this);
        ll_detail_tab = (LinearLayout) findViewById(R.id.ll_detail_tab);
        v_detail_tab_line = findViewById(R.id.v_detail_tab_line);
        // Back-to-top first docks a playing player into the small window, then jumps to the top of
        // the list.
        backTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachToSmallWindow();
                ((RecyclerView) details_recyclerview.getRefreshableView()).scrollToPosition(0);
            }
        });
        // A tap on the small window only sends the enlarge event here.
        smartVideoGroup.setOnSmartVideoOperateListener(new SmartVideoViewGroup.OnSmartVideoOperateListener() {
            @Override
            public void onClick() {
                SSEventUtils.sendEventWithFlag("c", "enlarge_small_screen#carid=" + carId, getPid(), false);
            }
        });

        // Bottom actions stay disabled until onCarDetailDataOk enables them.
        setBottomClickable(false);
    }

    /**
     * 根据不同的页面状态隐藏分享按钮
     */
    private void hideShareIcon() {
        // INVISIBLE keeps the icon's space in the top bar.
        ivShare.setVisibility(View.INVISIBLE);
        hideBottomBar();
    }

    private void hideBottomBar() {
        // Margins are reset to zero so the list fills the space the bar left.
        rl_detail_bottom.setVisibility(View.GONE);
        FrameLayout.LayoutParams relParams = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        relParams.setMargins(0, 0, 0, 0);
        details_recyclerview.setLayoutParams(relParams);
    }

    private void initReserveButton() {
        // Visibility changes only when newStyle is false, and with the owner-rent module present
        // the button stays hidden. The click handler is attached in every case.
        if (!newStyle) {
            if (U2MarketModuleImpl.getOwnerrentModule() != null) {
                reserveTopButton.setVisibility(View.GONE);
            } else {
                reserveTopButton.setVisibility(View.VISIBLE);
            }
        }
        reserveTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SSEventUtils.sendEventWithFlag("c", "appointment_car_detail#carid=" + carId + "/type=" + carDetail.getIs_zg_car() + "/button=1", getPid(), false);
                showReserveDialog();
            }
        });

    }

    private void recordBrowse() {
        // Adds this car to the history list after a confirmed free-phone request.
        historyDao.addVehicle(carDetail.getCarid());
    }

    /**
     * 跳转免费电话
     */
    private void callFreePhone() {
        pauseVideo();
        // An amid of "artid=55" becomes "55" and adds "/artid/55" to the event; an empty amid adds
        // nothing.
        String newArtid = amid.replace("artid=", "");
        String fromArtid = !TextUtils.isEmpty(newArtid) ? "/artid/" + newArtid : "";
        SSEventUtils.sendEventWithFlag("c", "tel_free_detail#carid=" + carId + "/AI_num=" + recommendFlag + "/type=" + carDetail.getIs_zg_car() + fromArtid, getPid(), false);
        trackEvent(carId, "C-车辆详情页-免费电话");
        showFreePhoneDialog();
        hideCarBubble();
    }

    /**
     * 电话咨询
     */
    private void phoneConsult(int type) {
        // Pauses first. With the owner-rent module it shows the free-phone dialog instead of
        // dialing; otherwise the dismiss callback resumes the video and then removes itself, so it
        // fires once.
        pauseVideo();
        if (U2MarketModuleImpl.getOwnerrentModule() != null) {
            showFreePhoneDialog();
        } else {
            PhoneCallUtils.setDismissCallBack(new PhoneCallUtils.DialogDismissCallBack() {
                @Override
                public void onDismissed() {
                    resumeVideoView();
                    PhoneCallUtils.setDismissCallBack(null);
                }
            });
            PhoneCallUtils.dialCarDetail(type, carDetail, getThis(), recommendFlag, amid);
            trackEvent(carId, "C-车辆详情页-电话咨询");
        }
        hideCarBubble();
    }

    private void trackEvent(String vehicleId, String eventName) {
        // Sends a ZhuGeEvent with the city and car id; errors are only printed.
        try {
            JSONObject properties = ZhuGeEvent.newProperties();
            properties.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            properties.put("车辆ID", vehicleId);
            ZhuGeEvent.track(getThis(), eventName, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交免费电话
     */
    private void submitFreePhone() {
        // Posts carid, client_type 2 and the entered number to the out-call API. Success uploads
        // the number as a fingerprint and shows the transfer notice, and failure shows the server
        // message as a toast.
        String newArtid = amid.replace("artid=", "");
        if (!TextUtils.isEmpty(newArtid)) {
            String fromArtid = "/artid/" + newArtid;
        }
        SSEventUtils.sendEventWithFlag("c", "tel_free_confirm_detail#carid=" + carId + "/AI_num=" + recommendFlag + "/type=" + carDetail.getIs_zg_car() + "/tel_num=" + freePhoneEdit.getText().toString(), getPid(), false);
        StatisticEventUtils.onEvent(getThis(), "Cardetails_tel_free_confirm");
        TreeMap<String, String> paramsMap = RequestParamsUtilsU2Market.buildBaseParams();
        paramsMap.put("carid", String.valueOf(carId));
        paramsMap.put("client_type", String.valueOf(2));
        paramsMap.put("client_phone", freePhoneEdit.getText().toString());
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getApiOutCall(), paramsMap, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String response, String msg) {
                FingerprintUtils.uploadFingerprint(freePhoneEdit.getText().toString(), FingerprintUtils.fingerprintKeyTwo);
                showTransferWarn();
            }

            @Override
            public void onFailure(int errorCode, Exception e, String m, String url) {
                Toast.makeText(getThis(), m, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 免费电话提示框
     */
    private void showTransferWarn() {
        try {
            // Shows the notice and dismisses it after 2 seconds if it is still showing.
            final Dialog warningDialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
            warningDialog.setContentView(LayoutInflater.from(getThis()).inflate(R.layout.free_phone_dialog_transfer_warn, null));
            warningDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (warningDialog != null && warningDialog.isShowing()) {
                        warningDialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示免费电话dialog
     */
    private void showFreePhoneDialog() {
        // Built once; later calls only refill and show it. The field gets the saved free-phone
        // number, or the logged-in user's mobile if none was saved, with the cursor at the end and
        // the keyboard raised.
        if (null == freePhoneDialog) {
            freePhoneDialog = new Dialog(VehicleDetailsActivity.this, R.style.umeng_socialize_popup_dialog);
            freePhoneDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeVideoView();
                }
            });
            View freePhoneView = LayoutInflater.from(getThis()).inflate(R.layout.free_phone_dialog, null);
            freePhoneEdit = (EditText) freePhoneView.findViewById(R.id.etfreePhone);
            freePhoneView.findViewById(R.id.btnFreePhone).setOnClickListener(this);
            freePhoneEdit.setOnClickListener(this);
            freePhoneDialog.addContentView(freePhoneView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (null == freePhoneEdit) {
            return;
        }
        if (!"".equals(SPUtils.getFreeNumberFromApp())) {
            freePhoneEdit.setText(SPUtils.getFreeNumberFromApp());
        } else if (UserUtils.isLoggedIn()) {
            freePhoneEdit.setText(CommonGlobal.userLoginInfo.getMobile());
        }
        freePhoneEdit.setSelection(freePhoneEdit.getText().toString().length());
        InputUtils.showKeyboard(getThis(), freePhoneEdit);
        freePhoneDialog.show();
    }

    /**
     * 详情显示颜色提示框
     */
    private void showColorDialog() {
        // Pauses the video first, and the dialog's dismissal undoes that pause. The colour prompt
        // is set only when the dialog is first built.
        pauseVideo();
        if (null == colorDialog) {
            colorDialog = new Dialog(VehicleDetailsActivity.this, R.style.umeng_socialize_popup_dialog);
            colorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    resumeVideoView();
                }
            });
            View colorView = LayoutInflater.from(getThis()).inflate(R.layout.car_color_dialog, null);
            TextView tv_color_hint = (TextView) colorView.findViewById(R.id.tv_color_hint);
            if (!TextUtils.isEmpty(carDetail.getColor_prompt())) {
                tv_color_hint.setText(carDetail.getColor_prompt());
            }
            colorView.findViewById(R.id.tv_i_know).setOnClickListener(this);
            colorDialog.addContentView(colorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        colorDialog.show();
    }

    /**
     * 进入IM咨询
     */
    private void startImChat(String linkUrl, String originButton) {
        // The greeting is followed, on a new line, by linkUrl: the car page or report URL.
        String content = "您好，我在星途平台看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname() + carDetail.getModename() +
                "】，行驶【" + carDetail.getMileage() + "】，售价【" + carDetail.getPrice() +
                "】很感兴趣，我想了解一下车的情况。\n" +
                linkUrl;

        // Everything the chat screen needs goes into one map; nothing happens without the app
        // module.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            ArrayMap paramsMap = new ArrayMap<>();
            paramsMap.put("textmessage", content);
            paramsMap.put("userid", carDetail.getIm_username());
            paramsMap.put("to_skill", carDetail.getIm_is_ext());
            paramsMap.put("skill_name", carDetail.getIm_is_ext_queuename());
            paramsMap.put("car_city", carDetail.getCityname());
            paramsMap.put("username", contactName);

            paramsMap.put("usertype", userType);
            paramsMap.put("carid", carId);
            paramsMap.put("is_zg_car", "" + carDetail.getIs_zg_car());
            paramsMap.put("purchase", "" + carDetail.getIs_zg_car());
            paramsMap.put("carname", carDetail.getCarname());
            // yeaermilege joins the formatted registration year and the mileage with " | ".
            paramsMap.put("yeaermilege", TimeUtils.formatYearChinese(carDetail.getRegist_date()) + " | " + carDetail.getMileage());

            if (!TextUtils.isEmpty(carDetail.getMortgage_price())) {
                // pricer shows the price plus the down payment when a mortgage price exists.
                paramsMap.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
            } else {
                paramsMap.put("pricer", carDetail.getPrice());
            }

            // isshowcarpic carries the picture count as text, "0" for no list; carpic is the first
            // picture's source.
            paramsMap.put("isshowcarpic", null != carDetail.getPic_list() ? String.valueOf(carDetail.getPic_list().size()) : "0");
            if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                paramsMap.put("carpic", ((Pic_list) carDetail.getPic_list().get(0)).getPic_src());
            }
            paramsMap.put("origin", "VehicleDetailsActivity");
            paramsMap.put("origin_button", originButton);
            U2MarketModuleImpl.getU2AppModule().getImModule().startChat(getThis(), paramsMap);
        }
    }

    private String encodeCityId(String cityId) {
        // An empty city id gives ""; otherwise the numeric id is Hashids-encoded, and a
        // non-numeric id throws NumberFormatException.
        return !TextUtils.isEmpty(cityId) ? new Hashids().encode(Long.parseLong(cityId)) : "";
    }

    @Override
    public void onClick(View v) {
        // Handles the top-bar, bottom-bar and dialog buttons that were given this activity as
        // listener.
        int id = v.getId();
        if (id == R.id.imgBtBack) {
            onBackPressed();
        } else if (id == R.id.rlDianHua) {
            StatisticEventUtils.onEvent(getThis(), "Cardetails_tel_free");
            callFreePhone();
        } else if (id == R.id.btnFreePhone) {
            // 确认免费电话
            pauseVideo();
            // Free-phone confirm: empty input stops with a toast.
            String freePhoneString = freePhoneEdit.getText().toString();
            if (TextUtils.isEmpty(freePhoneString)) {
                Toast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            }

            // Numbers starting with "1" must pass isMobileNumber, and all others isFixedLineNumber. The later
            // check accepts either.
            if (freePhoneString.startsWith("1")) {
                if (!PhoneNumberUtils.isMobileNumber(freePhoneString)) {
                    Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (!PhoneNumberUtils.isFixedLineNumber(freePhoneString)) {
                Toast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            InputUtils.hideKeyboard(getThis(), freePhoneEdit);
            if (!PhoneNumberUtils.isMobileNumber(freePhoneString) && !PhoneNumberUtils.isFixedLineNumber(freePhoneString)) {
                Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            } else {
                // On success it submits the request, saves the number for next time, records the
                // browse, tracks the event, then closes the dialog.
                submitFreePhone();
                SPUtils.setFreeNumberValue(freePhoneString);
                recordBrowse();
                trackEvent(carId, "C-车辆详情页-免费电话-确认");
                if (freePhoneDialog != null && freePhoneDialog.isShowing()) {
                    freePhoneDialog.dismiss();
                }
            }
        } else if (id == R.id.tv_i_know) {
            if (colorDialog != null && colorDialog.isShowing()) {
                colorDialog.dismiss();
            }
        } else if (id == R.id.rlBargin) {
            phoneConsult(5);
        } else if (id == R.id.imgChat) {
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().openChatList(this);
            }
        } else if (id == R.id.ivShare || id == R.id.llShare) {
            // Top-bar and bottom share both use detail_share with report options, differing only
            // in share code 5 or 4.
            if (carDetail == null) {
                return;
            }
            SSEventUtils.sendEventWithFlag("c", "share_car#carid=" + carDetail.getCarid(), getPid(), true);
            StatisticEventUtils.onEvent(getThis(), "Cardetails_share");
            if (id == R.id.ivShare) {
                XStatisticManager.trackClick(true, "x_5", "share_detail", "button", "5");
                shareDetail((CarDetailView.ShareBean) carDetail.getShare_lists().get("detail_share"), true, 5);
            } else {
                XStatisticManager.trackClick(true, "x_5", "share_detail", "button", "4");
                shareDetail((CarDetailView.ShareBean) carDetail.getShare_lists().get("detail_share"), true, 4);
            }
            trackEvent(carId, "C-车辆详情页-分享");
        } else if (id == R.id.tv_phone) {
            PhoneCallCommonUtils.callPhone(getThis(), ShareUtil.getDefaultString("commonTel"));
        } else if (id == R.id.ivCompare) {
            Intent followIntent = new Intent(this, CarSourceCompareActivity.class);

            // Car details go along only when status is "1"; otherwise the compare page opens
            // without them.
            if (null != carDetail && "1".equals(carDetail.getStatus())) {
                followIntent.putExtra("carid", carDetail.getCarid());
                followIntent.putExtra("CarSerialname", carDetail.getBrandname() + " " + carDetail.getSerialname());
                followIntent.putExtra("CarModename", carDetail.getCarname());
                if (!TextUtils.isEmpty(carImageUrl)) {
                    followIntent.putExtra("CarDetailImg", carImageUrl);
                } else if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                    followIntent.putExtra("CarDetailImg", ((Pic_list) carDetail.getPic_list().get(0)).getPic_src());
                }
            }

            followIntent.putExtra("add_compare_from", "add_compare_from_compare");
            startActivity(followIntent);
            SSEventUtils.sendEventWithFlag("c", "compare_car#carid=" + carId, getPid(), true);
        } else if (v.getId() == R.id.small_screen_dismiss) {
            // Closing the small window stops playback and puts the player back in its cell.
            videoView.stop();
            smallToNormalScreen();
            SSEventUtils.sendEventWithFlag("c", "close_small_screen#carid=" + carId, getPid(), false);
        } else if (id == R.id.rlChat) {
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                SSEventUtils.sendEventWithFlag("c", "im_list_detail#carid=" + carDetail.getCarid() + "/type=" + carDetail.getIs_zg_car(), getPid(), false);
                U2MarketModuleImpl.getU2AppModule().startImMain(getThis(), -1);
            }
        } else if (id == R.id.viewPhoneConsult) {
            phoneConsult(5);
        } else if (id == R.id.llFocus) {
            collectCar();
        } else if (id == R.id.btn_create_clue) {
            // Opens the add-clue route with the car id and from=detail.
            XStatisticManager.trackClick(false, "x_5", "create_clue_detail", "carid", carId, "type", "" + carDetail.getIs_zg_car());

            ARouter.getInstance().build("/order/addclue")
                    .withString("car_id", carId)
                    .withString("from", "detail")
                    .navigation();
        }
    }

    private void collectCar() {
        // Sends the current collect state so the presenter can toggle it; the answer arrives in
        // onResponseCollect.
        if (null == carDetail) {
            return;
        }
        presenter.collectCar(this, carId, "1".equals(carDetail.getIs_collect()));
        XStatisticManager.trackClick(true, "x_5", "collect_detail", "carid", carId, "type", "" + carDetail.getIs_zg_car());
    }

    private void showRemarkDialog() {
        // Built once per activity and reused.
        if (remarkDialog == null) {
            remarkDialog = new RemarkRoundDialog(this, carId);
            remarkDialog.setOnClickCallback(new RoundDialog.OnClickCallback() {
                @Override
                public void onOkClick() {
                    XStatisticManager.trackClick(true, "x_5", "collect_submit_home", "carid", carId, "type", "" + carDetail.getIs_zg_car());
                }

                @Override
                public void onCancelClick() {
                }
            });
        }
        remarkDialog.show();
    }

    private void updateCollectIcon(boolean isCollect) {
        if (isCollect) {
            focusImage.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.u2market_details_icon_focus_red));
        } else {
            focusImage.setImageDrawable(ContextCompat.getDrawable(getThis(), R.drawable.u2market_details_icon_focus_gray));
        }
    }

    /**
     * 对车进行分享
     */
    private void shareDetail(CarDetailView.ShareBean shareBean, boolean isShowReport, int shareTo) {
        // Pauses first. shareType is fixed at 196, and shareCode carries the number of the button
        // that was tapped.
        pauseVideo();
        ShareTypeInfo shareTypeInfo = new ShareTypeInfo(true, true, isShowReport, isShowReport);
        XplanShareInfo shareInfo = new XplanShareInfo();
        shareInfo.carId = carId;
        shareInfo.title = shareBean.getTitle();
        shareInfo.shareUrl = shareBean.getH5_url();
        shareInfo.thumbImgUrl = shareBean.getPic_url();
        shareInfo.describe = shareBean.getText();
        shareInfo.shareCode = shareTo;
        shareInfo.shareType = 196;
        new ShareBottomDialog(this, shareTypeInfo, shareInfo).show();
    }

    private void askPrice() {
        // Pauses through VideoPlayerUtils rather than pauseVideo, then builds the dialog and
        // builder on first use.
        VideoPlayerUtils.pauseVideo();
        if (askPriceDialog == null) {
            initAskPriceDialog();
        }
        askPriceDialog.show();
    }

    private void showReserveDialog() {
        // Pauses, builds the source "1" dialog on first use, and shows it.
        pauseVideo();
        if (reserveDialog == null) {
            buildReserveDialog();
        }
        reserveDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When present, the app module sees every result first. Only RESULT_OK is handled here:
        // request 1 opens the report page, request 2 resumes the player and moves the top picture
        // to the returned click_item, and REQUEST_CODE_CHECKREPORT resumes the player.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().handleActivityResult(getThis(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode != REQUEST_CODE_CHECKREPORT) {
                switch (requestCode) {
                    case 1:
                        openMaintenanceReport(10);
                        break;
                    case 2:
                        if (videoView != null) {
                            videoView.resume();
                        }
                        vehicleDetailsAdapter.updateTopPicPosition(data.getIntExtra("click_item", 0));
                        break;
                    default:
                        break;
                }
            } else {
                if (videoView != null) {
                    videoView.resume();
                }
                Log.e("devtrace98709 ", " CHECKREPORTPAGEFINISH");
            }
        }
    }

    /**
     * 10: 打开检测报告页面  11: 以检测报告发起IM咨询
     */
    public void openMaintenanceReport(int type) {
        // Needs a report with a non-empty wap URL; otherwise a network-error toast shows. Type 10
        // opens the report page with the detail as JSON and contact data, and type 11 opens IM
        // with the report URL as link, origin button "2" when is_jianceshi is 1 and "3" otherwise.
        if (carDetail.getMaintenance_report_info() != null && !TextUtils.isEmpty(carDetail.getMaintenance_report_info().getWap_url())) {
            switch (type) {
                case 10: {
                    Intent intent = new Intent();
                    intent.putExtra("h5_detail_url", carDetail.getMaintenance_report_info().getWap_url());
                    intent.putExtra("is_show_ask_price", String.valueOf(carDetail.getIs_show_ask_price()));
                    intent.putExtra("webview_goto_url", carImageUrl);
                    intent.putExtra("car_type", carDetail.getIs_zg_car());
                    intent.putExtra("car_detail", U2Global.gson.toJson(carDetail));
                    intent.putExtra("mobile", carDetail.getMobile());
                    intent.putExtra("mobile_type", carDetail.getMobile_type());
                    intent.putExtra("car_source", carDetail.getCar_source());
                    intent.putExtra("person_tel", carDetail.getPerson_data().getTel());
                    intent.putExtra("dealer_tel", carDetail.getDealer_data().getTel());
                    intent.putExtra("check_status", carDetail.getMaintenance_report_info().getCheck_status());
                    intent.putExtra("carid", carId);
                    intent.putExtra("seriesid", carDetail.getSerialid());
                    intent.putExtra("is_local_take_look", isLocalTakeLook());
                    intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
                    intent.putExtra("status", carDetail.getStatus());
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openMaintenanceReportPage(this, intent);
                    }
                    break;
                }
                case 11: {
                    String button = carDetail.getMaintenance_report_info() != null
                            && carDetail.getMaintenance_report_info().getIs_jianceshi() == 1 ? "2" : "3";
                    startImChat(carDetail.getMaintenance_report_info().getWap_url(), button);
                    break;
                }
                default:
                    break;
            }
        } else {
            Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released and nulled, and listeners and timers are removed.
        // The detail JSON in U2Global.carDetailJson is cleared.
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            XinMuteManager.release();
            videoView = null;
        }
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().removeMessageListener(getThis(), this);
        }
        uiHandler.removeMessages(RESET_GUESS_FLAG);
        if (bubbleRunnable != null) {
            Log.e("rjf", "removeCallbacks");
            uiHandler.removeCallbacks(bubbleRunnable);
            // Set to null after the bubble callback is removed; hideCarBubble checks for null
            // before using it.
            uiHandler = null;
        }
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().releaseImService(getThis());
        }
        U2Global.carDetailJson = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys with a player go to the player and then to default handling. For back, a
        // locked player consumes the key, and a false from VideoPlayerUtils.onBackPressed returns
        // the player to normal screen and consumes the key.
        if ((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN && keyCode != KeyEvent.KEYCODE_VOLUME_UP) || videoView == null) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (videoView != null && videoView.isBackKeyLocked(keyCode)) {
                    return true;
                }
                if (!VideoPlayerUtils.onBackPressed()) {
                    videoView.setNormalScreenState();
                    return true;
                }
            }
            return super.onKeyDown(keyCode, event);
        }
        videoView.onVolumeChanged(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRePlay() {
        if (videoView != null) {
            // Replay restarts from 0 ms.
            videoView.setSeekPosition(0L);
        }
    }

    @Override
    public void onBackPressed() {
        // With a player, a false from VideoPlayerUtils.onBackPressed only leaves full screen.
        // Ordinary launches return result 9 and close; push, link, web_h5 and mini_program
        // launches open the main page first.
        if (!VideoPlayerUtils.onBackPressed() && videoView != null) {
            videoView.setNormalScreenState();
            return;
        }
        if (!getIntent().getBooleanExtra("isFromPush", false) && TextUtils.isEmpty(fromParam) && !"web_h5".equals(origin) && !"mini_program".equals(origin)) {
            setResult(9);
            finish();
            return;
        }
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().openMainPage(getThis(), new Intent());
        }
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.d("vplayer", "onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
        super.onWindowFocusChanged(hasFocus);
    }

    private void reportExposure(RecyclerView recyclerView) {
        // Queues recommended rows (section 17) that have come into view, and returns when a
        // position is negative or only one row is visible. With rows 10–14 visible, 12 and 13
        // recommended and 12 seen last time, only 13 is queued, and visibleExposures then holds
        // both.
        int[] positions = new int[2];
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            positions = getVisiblePositions((LinearLayoutManager) layoutManager);
        }

        if (ApkUtils.isDebuggable(U2Global.appContext)) {
            Log.e("zm", "addToCacheExposureEvents: firstVisible=" + positions[0] + " lastVisible=" + positions[1]);
        }

        if (positions[0] < 0
                || positions[1] < 0
                || positions[0] >= positions[1])
            return;
        List<SearchViewListData> listTmp = new ArrayList<>();
        try {
            for (int i = positions[0]; i <= positions[1]; i++) {
                DetailsPageDataSet detailsPageDataSet = (DetailsPageDataSet) (vehicleDetailsAdapter
                        .getData().get(i));
                if (null == detailsPageDataSet || detailsPageDataSet.getIndex() != 17) {
                    continue;
                }
                listTmp.add(detailsPageDataSet.getSearchData());
                if (visibleExposures.contains(detailsPageDataSet.getSearchData())) {
                    continue;
                }

                addExposureData(detailsPageDataSet.getSearchData());
                if (ApkUtils.isDebuggable(U2Global.appContext))
                    Log.e("zm", "location=" + detailsPageDataSet.getSearchData().getClickPosition() + " item Carserie = " + detailsPageDataSet.getSearchData().getCarserie() + " carname=" + detailsPageDataSet.getSearchData().getCarname());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Replaced even after an exception, with the rows gathered before it.
        visibleExposures = listTmp;
    }

    private int[] getVisiblePositions(LinearLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()};
    }

    private void requestCachedSimilar(final Context context, String carid) {
        // Warms the similar-cars cache for one car: the key is the similar-list URL with the car
        // id, the user id when logged in, and the search city. An entry counts as valid within one
        // hour either side of now; otherwise fetchBean requests synchronously and stamps the time,
        // and deliver ignores the result.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", String.valueOf(carid));

        if (UserUtils.isLoggedIn()) {
            params.put("userid", CommonGlobal.userLoginInfo.getUserid());
        }
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        CacheKey cacheKey = new CacheKey(MarketURLConfig.getSimilarList().getUrl(), params);
        U2MarketModuleImpl.getU2HttpModule().loadFromCache(context, cacheKey, new CacheCallback(cacheKey) {
            @Override
            public boolean isValid(UxinCacheBean fileIBean) {
                // 缓存一小时内有效
                return fileIBean != null && Math.abs(fileIBean.ts - System.currentTimeMillis()) < 3600000L;
            }

            @Override
            public UxinCacheBean fetchBean(CacheKey key) {
                UxinCacheBean uxinCacheBean = new UxinCacheBean();
                uxinCacheBean.cacheKey = URLUtils.appendParams(key.baseUrl, key.params);
                uxinCacheBean.cacheValue = U2MarketModuleImpl.getU2HttpModule().requestSync(context,
                        key.baseUrl, key.params);
                uxinCacheBean.ts = System.currentTimeMillis();
                return uxinCacheBean;
            }

            @Override
            public void deliver(UxinCacheBean fileIBean) {
            }
        });
    }

    public CarDetailView getCarDetailView() {
        return carDetail;
    }

    public PhoneCallNeedParamBean getPhoneCallNeedParamBean() {
        return phoneCallParam;
    }

    public PullToRefreshRecyclerView getPrtRecyclerView() {
        return details_recyclerview;
    }

    public RelativeLayout getRelLayTopSearchBar() {
        return relLayTopSearchBar;
    }

    public LinearLayout getLl_detail_tab() {
        return ll_detail_tab;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Open dialogs are dismissed before the configuration change is passed on.
        if (colorDialog != null && colorDialog.isShowing()) {
            colorDialog.dismiss();
        }
        if (askPriceDialog != null && askPriceDialog.isShowing()) {
            askPriceDialog.dismiss();
        }
        if (reserveDialog != null && reserveDialog.isShowing()) {
            reserveDialog.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void attatchToNormalWindow(ViewGroup v, String url) {
        // Container and URL are stored on every call, but the player is built only on the first
        // call with a non-empty URL; later calls do not move it into the new container.
        this.videoContainer = v;
        this.videoUrl = url;
        if (TextUtils.isEmpty(this.videoUrl)) {
            return;
        }
        if (videoView == null) {//第一次进入的时候
            videoView = new XinVideoPlayer(VehicleDetailsActivity.this);
            videoView.setCallBack(new SimpleVideoCallBack() {
                @Override
                public void onScreenStateChanged(int oldScreenState, int newScreenState) {
                    // New screen state 1 disables swipe-back by setting the trigger width to 0, and
                    // any other state restores back_trigger_width. Going from screen state 2 to 0
                    // also brings the player back from the small window.
                    if (newScreenState == 1) {
                        if (swipeBackLayout != null) {
                            swipeBackLayout.setBackTriggerWidth(0);
                        }
                    } else {
                        if (swipeBackLayout != null) {
                            swipeBackLayout.setBackTriggerWidth(ResourceUtils.getDimension(getThis(), R.dimen.back_trigger_width));
                        }
                        if (oldScreenState == 2 && newScreenState == 0) {
                            smallToNormalScreen();
                        }
                    }
                }
            });
            videoView.setCarId(carId);
            //根据carid读取播放历史记录

            long playtime = PlayRecordGlobal.getPlayRecord(carId);
            Log.d("vplayer", "vehicleDetailsActivity has read the record time:::" + playtime);
            // A position saved in onPause becomes the start point; 0 starts from the beginning.
            if (playtime != 0L) {
                videoView.setPlayFirstPosition(playtime);
            }

            if (carDetail != null) {
                CheckReportBean reportBean = carDetail.getReport_data();

                // With exactly three report video entries, Wi-Fi plays entry 2 and other networks
                // play entry 0, and the two sizes set the flow thresholds, so "12" and "40" become
                // 12 and 40. A non-numeric size throws NumberFormatException, and any other list
                // length falls back to videoUrl.
                if (reportBean != null && reportBean.getKey_video() != null && reportBean.getKey_video().getVideo_list() != null && reportBean.getKey_video().getVideo_list().size() == 3) {
                    if ("wifi".equals(NetworkUtils.getNetworkType(VehicleDetailsActivity.this))) { //wifi
                        videoView.setVideoPath(((VideoFormat) reportBean.getKey_video().getVideo_list().get(2)).getVideo_url());
                    } else { //移动网络
                        videoView.setVideoPath(((VideoFormat) reportBean.getKey_video().getVideo_list().get(0)).getVideo_url());
                    }
                    //取出视频的大小
                    String size1 = ((VideoFormat) reportBean.getKey_video().getVideo_list().get(0)).getSize();
                    String size2 = ((VideoFormat) reportBean.getKey_video().getVideo_list().get(2)).getSize();
                    if (!TextUtils.isEmpty(size1) && !TextUtils.isEmpty(size2)) {
                        long fluentsize = Long.parseLong(size1);
                        long hd_size = Long.parseLong(size2);
                        Log.d("vplayer", "*******VehicleDetailsActivity set video size fluentsize:" + fluentsize + "hd_size:" + hd_size);
                        videoView.setFlowThresholds(fluentsize, hd_size);
                    }

                } else
                    videoView.setVideoPath(videoUrl);
            }
            // The car name overlays the video only when is_open_video_title is "1".
            if (carDetail.getReport_data() != null && !TextUtils.isEmpty(carDetail.getReport_data().getIs_open_video_title()) && carDetail.getReport_data().getIs_open_video_title().equals("1"))
                videoView.setCarName(carDetail.getCarname());

            // videoOperation records the last user action for the loading events: 1 for start, 2
            // for seek, 3 for a definition change or window button.
            videoView.setMakePointCallBack(new IjkVideoView.MakePointInterface() {

                @Override
                public void pausePlay(long positionMs) {
                    if (videoPlayListener != null)
                        videoPlayListener.onPausePlay(positionMs);
                }

                @Override
                public void startPlay(long positionMs) {
                    if (videoPlayListener != null)
                        videoPlayListener.onStartPlay(positionMs);
                }

                @Override
                public void seekToPlay(long positionMs) {
                    videoOperation = 2;
                }

                @Override
                public void muteChanged(boolean mute) {
                    SSEventUtils.sendEventWithFlag("c", "mute_examine_video#carid=" + carId + "/operation=" + (mute ? 1 : 0), "u2_4", true);
                }

                @Override
                public void startButtonPressed() {
                    startButtonPressed = true;
                    videoOperation = 1;
                }

                @Override
                public void subsectionUpVideo() {
                    SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=2", getPid(), false);
                }

                @Override
                public void subsectionNextVideo() {
                    SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=3", getPid(), false);
                }

                @Override
                public void RepeactVideo(boolean afterCompletion) {
                    // Screen state 2 sends the small-window replay event; other states send
                    // operation 1.
                    if (videoView.getCurrentScreenState() == 2) {
                        //小屏点击重播
                        SSEventUtils.sendEventWithFlag("c", "replay_small_screen#carid=" + carId, getPid(), false);
                    } else {
                        SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=1", getPid(), false);
                    }
                }

                @Override
                public void onQueryWindowButtonPressed(int action) {
                    SSEventUtils.sendEventWithFlag("c", "video_picture_detail#operation=" + (action == 0 ? 1 : 2), getPid(), true);
                    videoOperation = 3;
                }

                @Override
                public void onDefinitionChanged(int definition) {
                    videoOperation = 3;
                }

                @Override
                public void onLoading(boolean startLoading) {
                    // Definition 0 is reported as clarity 3, definition 1 as 2, and any other as
                    // 1.
                    int definition = videoView.getCurrentDefinition();
                    int quality = 1;
                    if (definition == 0) {
                        quality = 3;
                    } else if (definition == 1) {
                        quality = 2;
                    }
                    if (startLoading) {
                        SSEventUtils.sendEventWithFlag("c", "loading_start_video#carid=" + carId + "/operation=" + videoOperation + "/clarity=" + quality, getPid(), false);
                        loadingStartTime = System.currentTimeMillis();
                    } else {
                        long loadingEndTime = System.currentTimeMillis();
                        // The end event carries both timestamps; if no start was seen, ts1 is 0.
                        SSEventUtils.sendEventWithFlag("c", "loading_end_video#carid=" + carId + "/operation=" + videoOperation + "/clarity=" + quality + "/ts1=" + loadingStartTime + "/ts2=" + loadingEndTime, getPid(), false);
                    }
                }

                @Override
                public void fastForwardOrRewind(int action) {
                    SSEventUtils.sendEventWithFlag("c", "forward_rewind_video#operation=" + action, getPid(), false);
                }

                @Override
                public void brightnessChanged() {
                    SSEventUtils.sendEventWithFlag("c", "brightness_control_video", getPid(), false);
                }
            });

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // Fills and centres the player in the cell's container.
            param.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.setLayoutParams(param);
            videoContainer.addView(videoView);
        }
    }

    @Override
    public void setUpPoint(List<PointDataBean> pointDataList) {

        // Each point becomes a chapter that starts at its time, with end -1 and its toast text as
        // name. Without a player only the list is stored.
        this.pointDataList = pointDataList;
        if (videoView != null) {
            List<CheckVideoItemBean> videos = new ArrayList<>();
            for (PointDataBean pointDataBean : pointDataList) {
                CheckVideoItemBean pointBean = new CheckVideoItemBean();
                pointBean.tab_video_begin_time = pointDataBean.getMillTime();
                pointBean.tab_video_end_time = -1L;
                pointBean.tab_video_name = pointDataBean.getToastText();
                videos.add(pointBean);
            }
            videoView.setCheckItemVideos(videos);
            videoView.setPointDataBeanList(pointDataList);
        }
    }

    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoList) {
        // Stored; the player gets it, with the module's delay time, only when it already exists
        // and the app module is present.
        this.videoFormatList = videoList;
        if (videoView != null && U2MarketModuleImpl.getU2AppModule() != null) {
            videoView.setVideoFormatList(videoFormatList, U2MarketModuleImpl.getU2AppModule().getDelayVideoTime());
        }
    }

    @Override
    public void setVideoThumbnail(String thumbnail) {
        if (videoView != null && !TextUtils.isEmpty(thumbnail)) {
            videoView.setVideoThumb(thumbnail);
        }
    }

    @Override
    public void keepScreenOn(boolean keepScreenOn) {
        // Adds or clears FLAG_KEEP_SCREEN_ON on this window.
        if (keepScreenOn)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onCompletion(int screenState) {// 2：小屏播放完成
        // Finishing in the small window returns the player to its cell.
        if (screenState == 2) {
            smallToNormalScreen();
        }
    }

    public void attachToSmallWindow() {
        // Docks only from screen state 0, when playing, or when the start button was pressed and
        // the state is 3. removeAllViews empties the whole current parent, then the player goes
        // into smallVideoLayout with state 2.
        if (videoView != null && videoView.getCurrentScreenState() == 0 && (videoView.isInPlayingState() || (startButtonPressed && videoView.getCurrentState() == 3))) {
            ViewGroup viewGroup = (ViewGroup) videoView.getParent();
            if (viewGroup == null) return;
            viewGroup.removeAllViews();//播放器切到小窗前先从原容器移除
            smartVideoGroup.setVideoPlayer(videoView);
            smartVideoGroup.setVisibility(View.VISIBLE);
            smallVideoLayout.addView(videoView);
            videoView.setVideoScreenState(2);
        }
    }

    @Override
    public void smallToNormalScreen() {
        // Acts only from screen state 2, and only when the cell container does not already hold
        // just the player. It empties the small parent, hides the small group and re-adds the
        // player with state 0.
        if (videoView == null || videoView.getCurrentScreenState() != 2) {
            return;
        }

        if (videoContainer.getChildCount() == 1 && videoContainer.getChildAt(0) == videoView) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) videoView.getParent();
        if (viewGroup == null) return;
        viewGroup.removeAllViews();
        smartVideoGroup.setVisibility(View.GONE);
        videoContainer.addView(videoView);
        videoView.setVideoScreenState(0);
    }

    public XinVideoPlayer getVideoView() {
        return videoView;
    }

    private void updateLocalVehicleList() {
        // Own cars and car source 2 are skipped; otherwise the id is removed if present and then
        // added again.
        if (isMyCar || carDetail == null) {
            return;
        }
        if (carDetail.getCar_source() == 2) {
            return;
        }
        if (favoriteDao.containsVehicle(carId)) {
            favoriteDao.removeVehicle(carId);
            favoriteDao.getVehicleCount();
        }
        favoriteDao.addVehicle(carId);
    }

    private void showCarBubble(final CarBubble carBubble) {
        // Marks the bubble as shown and schedules HIDE_CAR_BUBBLE after qipao_show seconds, so 5
        // gives 5000 ms. The back-to-top button rises by the bar height, and the reserve button's
        // lift depends on whether back-to-top is visible.
        bubbleShowing = true;
        uiHandler.sendEmptyMessageDelayed(HIDE_CAR_BUBBLE, carDetail.getQipao_show() * 1000);
        boolean showMargin = false;
        //将底部按钮往上抬
        if (backTopButton != null) {
            ObjectAnimator
                    .ofFloat(backTopButton, "translationY", 0, -bottomBarHeight)
                    .setDuration(500).start();
            showMargin = backTopButton.getVisibility() == View.VISIBLE ? true : false;
        }
        if (reserveTopButton != null) {
            animateReserveByBubble(showMargin ? 1 : 0, reserveTopButton);
        }

        bubbleButton = (Button) findViewById(R.id.showtip);
        bubbleButton.setVisibility(View.VISIBLE);
        bubbleButton.setTextSize(12f);
        bubbleButton.setTextColor(getResources().getColor(R.color.color_7e2c1a));
        bubbleButton.setGravity(Gravity.LEFT);
        // Type "1" uses the local bubble drawable and takes its width from the decoded bitmap.
        // Other types load the image with Glide as the background, and an empty image URL returns
        // before a click listener is set.
        if (carBubble != null) {
            if ("1".equals(carBubble.getType())) {
                bubbleButton.setBackgroundResource(R.drawable.btn_car_detail_bubble_selector);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                Bitmap mbitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.car_detail_bubble);
                bubbleButton.setWidth(mbitmap.getWidth());
                bubbleButton.setText(carBubble.getText());
            } else {
                if (TextUtils.isEmpty(carBubble.getImg())) {
                    return;
                }
                Glide.with(getThis()).load(carBubble.getImg()).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        showThumbnail(resource, glideAnimation);
                    }

                    public void showThumbnail(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        bubbleButton.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                });
            }
            bubbleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap opens jump_url in the web page when it is non-empty.
                    if (!TextUtils.isEmpty(carBubble.getJump_url())) {
                        Intent bubbleIntent = new Intent();
                        bubbleIntent.putExtra("webview_goto_url", URLUtils.buildUrl(carBubble.getJump_url()));
                        bubbleIntent.putExtra("SHOW_SHARE_BUTTON", 1);
                        if (U2MarketModuleImpl.getU2AppModule() != null) {
                            U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), bubbleIntent);
                        }
                    }
                }
            });
        }
    }

    private void animateReserveByBubble(int showMargin, View view) {
        // With back-to-top visible, the reserve button goes from -height to -(bar +
        // reserve_list_top1); otherwise it goes from 0 to -(bar + reserve_list_top). With a 150 px
        // bar and a 20 px dimen, the second case ends at -170 px.
        if (showMargin != 0) {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top1);
            ObjectAnimator
                    .ofFloat(view, "translationY", -view.getHeight(), -extraDistance)
                    .setDuration(500).start();
        } else {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top);
            ObjectAnimator
                    .ofFloat(view, "translationY", 0, -extraDistance)
                    .setDuration(500).start();
        }
    }

    private void hideCarBubble() {
        // Nothing happens unless the bubble is showing. The back-to-top button drops back to 0,
        // and the reserve button is lowered using the top1 offset only when back-to-top exists and
        // is visible.
        if (!bubbleShowing) return;
        int showMargin = 1;
        if (backTopButton != null) {
            ObjectAnimator
                    .ofFloat(backTopButton, "translationY", -bottomBarHeight, 0)
                    .setDuration(500).start();
            if (backTopButton.getVisibility() != View.VISIBLE) {
                showMargin = 0;
            }
        } else {
            showMargin = 0;
        }
        if (reserveTopButton != null) {
            animateReserveBackByBubble(showMargin, reserveTopButton);
        }

        // bubbleRunnable is a field that is never reassigned, so this block runs on each call: the
        // flag clears and the button hides.
        if (bubbleRunnable != null) {
            Log.e("rjf", "removeCallbacks");
            bubbleShowing = false;
            bubbleButton.setVisibility(View.GONE);
            if (uiHandler != null) {
                uiHandler.removeCallbacks(bubbleRunnable);
            }
        }
    }

    private void animateReserveBackByBubble(int showMargin, View view) {
        // Reverses animateReserveByBubble with the same two offsets.
        if (showMargin != 0) {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top1);
            ObjectAnimator
                    .ofFloat(view, "translationY", -extraDistance, -view.getHeight())
                    .setDuration(500).start();
        } else {
            int extraDistance = bottomBarHeight + U2Global.appContext.getResources().getDimensionPixelOffset(R.dimen.details_activity_vehicledetails_reserve_list_top);
            ObjectAnimator
                    .ofFloat(view, "translationY", -extraDistance, 0)
                    .setDuration(500).start();
        }
    }

    private void flushExposureEvents() {
        // Nothing is sent for an empty queue. Each non-null entry becomes
        // "p#<position+1>,c#<carid>,type#…,label#…,video#…;", and the trailing ";" is removed, so
        // position 0, car 88, type 1, label 2 and video 0 give "p#1,c#88,type#1,label#2,video#0".
        if (pendingExposures.size() <= 0) return;

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < pendingExposures.size(); i++) {
            SearchViewListData data = pendingExposures.get(i);
            if (null != data) {
                sb.append("p#").append(data.getClickPosition() + 1).append(",")
                        .append("c#").append(data.getCarid()).append(",")
                        .append("type#").append(data.getIs_zg_car()).append(",")
                        .append("label#").append(data.getCompare_price_state()).append(",")
                        .append("video#").append(data.getIs_support_video()).append(";");
            }
        }
        // The queue is cleared before sending, so a failed send does not retry those entries. If
        // every entry was null the builder is empty and deleteCharAt throws, and the catch then
        // drops the event.
        pendingExposures.clear();
        try {
            sb.deleteCharAt(sb.length() - 1);
            SSEventUtils.sendEventFull("e",
                    "",
                    "similar_expo",
                    sb.toString(),
                    getPid(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addExposureData(SearchViewListData searchViewListData) {
        // Null data is ignored. On Wi-Fi each queued car also warms its similar-cars cache.
        if (null != searchViewListData) {
            pendingExposures.add(searchViewListData);
            // A batch is flushed as soon as it reaches 20 entries. Smaller batches wait for
            // flushExposureRunnable or onPause.
            if (pendingExposures.size() >= 20) {
                flushExposureEvents();
            }

            //wifi下预取相似车源
            if ("wifi".equals(NetworkUtils.getNetworkType(this))) {
                requestCachedSimilar(this, searchViewListData.getCarid());
            }
        }
    }

    public void onIsCarAdded(String msg) {
    }

    public void onIWannerDiscountSuccess() {
    }

    public void initUI() {
    }
}
