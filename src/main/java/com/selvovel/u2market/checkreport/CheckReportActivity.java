/*
 * Shows a used car's inspection report as a grouped RecyclerView under a horizontal strip of
 * section tabs, with a 16:9 player on top when the report has a key video URL and timed items.
 * onCreate reads the intent extras and asks CheckReportPresenter for the report. onRequestSuccess
 * then runs initUI, buildContent and setupVideoPlayer in that order, so the adapter exists before
 * buildContent fills it and videoMode is known before the player is set up. buildContent flattens
 * the nested report into typed CheckReportDataSet rows and records in groupPositions the row where
 * each tab starts; the scroll listener, tab clicks and onRefrshPosion all read or shift that
 * array. While scrolling into the last section the video area shrinks and the player moves to a
 * small floating window, and it grows back on the way up. Player callbacks forward segment ranges
 * and titles to the player and report playback, loading and button events through SSEventUtils.
 */
package com.selvovel.u2market.checkreport;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.IjkVideoView;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.ResourceUtils;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceDialog;
import com.selvovel.u2market.bargain.BargainActivity;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.PriceAnalysisBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.VehicleDetailsController;
import com.selvovel.u2market.utils.IWannerDiscountUtils;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.vehicledetail.EnterChatUtils;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;
import com.selvovel.u2market.view.SmartVideoViewGroup;
import com.selvovel.u2market.viewholder.MaintenanceReportFlawViewHolder;
import com.selvovel.xinplayer.listener.SimpleVideoCallBack;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车辆检测报告
 */

public class CheckReportActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnErrorListener, AttachNormalWindow.OnReloadListener, IjkVideoView.MakePointInterface, XinVideoPlayer.MediaControllerActionCallBack, CheckReportAdapter.ClickCheckItem, CheckReportContract.View, RefreshDaoHanPositionListener {
    /**
     * Car identity taken from the intent in initView; carId keys the presenter request, the saved
     * play position and nearly every analytics event.
     */
    private String carId;
    private String carName;
    private String carImageUrl;
    private String serieId;
    private String cityId;
    private String carType;
    /**
     * Parcelable from the phone_param extra, passed unchanged to PhoneCallUtils.dialPhone in
     * phoneConsult.
     */
    private PhoneCallNeedParamBean phoneCallParam = null;
    private TextView titleView = null;
    private LinearLayout bottomLayout = null;

    private LinearLayout daohanRootLayout = null;
    private LinearLayout daohanLayout = null;
    private RecyclerView recyclerView = null;
    private WrappedLinearLayoutManager layoutManager = null;

    private AskingPriceDialog askingPriceDialog = null;//询底价dialog

    /**
     * Adapter position where each tab's rows start, with one closing entry more than there are
     * tabs so the last tab also has an end. Built in buildContent, shifted by onRefrshPosion, and
     * read by the scroll listener, tab clicks and the initial scroll.
     */
    private int[] groupPositions = null;
    /**
     * Tab titles in tab order: the detail group names, then the flaw section title when the report
     * has flaw tabs.
     */
    private String[] groupNames = null;
    /**
     * Time value of each top-level group as it stands after buildContent has processed it, handed
     * to the adapter through setHeaderInfo.
     */
    private int[] groupVideoTimes = null;

    /**
     * Number of tabs; buildContent replaces the initial 6 with the group count, plus one when the
     * flaw section has tabs.
     */
    private int groupCount = 6;
    /**
     * Range of tab indices treated as on screen in the horizontal strip; selectTab scrolls the
     * strip and slides this range whenever a tab outside it is selected.
     */
    private int firstVisibleTab = 0;
    private int lastVisibleTab = 0;
    private ArrayList<View> tabViews = new ArrayList<>();
    private List<CheckReportDataSet> dataSets = null;
    private CheckReportAdapter adapter = null;
    private CheckReportBean reportBean = null;

    /**
     * On entry this is a group type from the intent; buildContent turns it into the index of the
     * matching tab, or -1 when none matches, and later code scrolls to that tab.
     */
    private int daohanId = -1;//导航id
    /**
     * Dash-separated type path whose first three parts are matched in buildContent against group,
     * sub item and leaf types to choose a row to highlight.
     */
    private String categoryIds;
    /**
     * Value of the ask_price extra, -1 when absent; in the last branch of initUI only the value 1
     * keeps the ask-price button visible.
     */
    private int askPriceFlag = 0;
    private String carDetailKey;
    private CarDetailView carDetailView;
    private boolean isVideoShown = false;

    private HorizontalScrollView tabScrollView = null;
    /**
     * Sent as the from value of the pause event in pausePlay.
     */
    private int playFrom = 3;//播放方式 3.开始按钮 4.选择检测项播放
    /**
     * Operation code attached to loading events: 1 after the start button, 2 after a seek, 3 after
     * a definition change or a window button press.
     */
    private int operationType = 1;

    /**
     * Recorded when loading starts and sent together with the end time in the loading_end_video
     * event.
     */
    private long loadStartTime = 0;//缓冲开始时间
    /**
     * Set by onDefinitionChanged so that the seek following a definition switch keeps
     * operationType at 3 instead of 2; seekToPlay clears it again.
     */
    private boolean definitionChanged = false;

    private int scrollOffsetX = 0;
    private int scrollOffsetY = 0;

    private CheckReportPresenter presenter;
    IWannerDiscountUtils discountUtils = new IWannerDiscountUtils();

    /**
     * Runs the same build sequence as onRequestSuccess on whatever reportBean currently holds,
     * whenever a message reaches this handler.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            initUI();
            buildContent();
            setupVideoPlayer();
            setLoadingLayout(false);
            statusViewManager.hideAll();
        }
    };

    /**
     * While loading both the video area and the tab strip are hidden; when loading ends only the
     * strip is shown again, because buildContent sets the video area's visibility from videoMode.
     */
    private void setLoadingLayout(boolean loading) {
        if (loading) {
            videoScrollView.setVisibility(View.GONE);
            daohanRootLayout.setVisibility(View.GONE);
        } else {
            daohanRootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initView must run first: it reads the extras and binds the views that setLoadingLayout and
     * StatusViewManager use. The request goes out last, and its outcome arrives in
     * onRequestSuccess or onLoadError.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_report);
        initView();
        setLoadingLayout(true);
        statusViewManager = new StatusViewManager(statusContainer, getLayoutInflater());
        statusViewManager.showLoading();

        presenter = new CheckReportPresenter(this);
        presenter.loadCheckReport(carId);
    }

    private boolean pausedByActivity = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            pausedByActivity = false;
            videoPlayer.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // While playing, the position is saved under carId so that a later attatchToNormalWindow
        // can start from it; when the player reports state 6 the stored position is 0 instead.
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            if (videoPlayer.getCurrentState() == 6) {
                PlayRecordGlobal.putPlayRecord(carId, Long.valueOf(0L));
            } else {
                PlayRecordGlobal.putPlayRecord(carId, Long.valueOf(videoPlayer.getCurrentPosition()));
            }
        }

        // The pause happens whether or not a position was saved above.
        if (videoPlayer != null) {
            pausedByActivity = true;
            videoPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player once the activity is destroyed.
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Extras are read before any view lookup so carDetailView and the car flags exist by the time
     * initUI chooses button labels.
     */
    public void initView() {
        carId = getIntent().getStringExtra("car_id");
        carImageUrl = getIntent().getStringExtra("webview_goto_url");
        serieId = getIntent().getStringExtra("serie_id2");
        cityId = getIntent().getStringExtra("city_id");
        carType = getIntent().getStringExtra("car_type");
        carName = getIntent().getStringExtra("car_name");
        daohanId = getIntent().getIntExtra("car_check_data_daohan_id", -1);
        categoryIds = getIntent().getStringExtra("car_check_data_category_ids");
        askPriceFlag = getIntent().getIntExtra("ask_price", -1);
        // The detail JSON is read from U2Global.carDetailJson and only parsed when non-empty, so
        // carDetailView can stay null.
        carDetailKey = U2Global.carDetailJson;
        isFlawItem = getIntent().getBooleanExtra("car_check_flawitem", false);
        typeFlawId = getIntent().getStringExtra("car_typeflaw_id");
        isZgCar = getIntent().getBooleanExtra("is_zg_car", false);
        isLocalTakeLook = getIntent().getBooleanExtra("is_local_take_look", false);
        phoneCallParam = (PhoneCallNeedParamBean) getIntent().getParcelableExtra("phone_param");
        // Parsed with U2Global.gson only when the JSON is non-empty; otherwise carDetailView stays
        // null.
        if (!TextUtils.isEmpty(carDetailKey)) {
            carDetailView = U2Global.gson.fromJson(carDetailKey, CarDetailView.class);
        }
        videoLayout = (LinearLayout) findViewById(R.id.videoll);
        videoScrollView = (ScrollView) findViewById(R.id.videosl);
        videoRootLayout = (LinearLayout) findViewById(R.id.videorootll);
        videoTitleBar = (RelativeLayout) findViewById(R.id.videotitle);
        titleView = (TextView) findViewById(R.id.tvTitle);
        daohanLayout = (LinearLayout) findViewById(R.id.daohan);
        daohanRootLayout = (LinearLayout) findViewById(R.id.daohanroot);
        tabScrollView = (HorizontalScrollView) findViewById(R.id.horizonscrollview);
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        statusContainer = (FrameLayout) findViewById(R.id.flContainer);
        bottomLayout = (LinearLayout) findViewById(R.id.bottomll);
        videoTitleText = (TextView) findViewById(R.id.videotitltname);
        backButton = (ImageView) findViewById(R.id.imgVideoBtBack);
        videoViewGroup = (ViewGroup) findViewById(R.id.videoviewll);
        normalScreenLayout = (ViewGroup) findViewById(R.id.ll_normal_screen);
        smallScreenView = (SmartVideoViewGroup) findViewById(R.id.rl_small_screen);
        smallVideoContainer = (ViewGroup) findViewById(R.id.small_video);
        smallScreenDismissView = (ImageView) findViewById(R.id.small_screen_dismiss);
        smallScreenDismissView.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        findViewById(R.id.imgBtBack).setOnClickListener(this);
        findViewById(R.id.tvAskPrice).setOnClickListener(this);
        findViewById(R.id.tvPhoneConsult).setOnClickListener(this);

        // The video title bar starts fully transparent; the scroll listener raises its alpha as
        // the video area shrinks.
        videoTitleBar.getBackground().mutate().setAlpha(0);
        backButton.setOnClickListener(this);
        titleView.setText("检测报告");
    }

    /**
     * Must run before buildContent, which calls setSelectedPosition and replaceData on the adapter
     * created here. The adapter is built while dataSets is still null; buildContent supplies the
     * list later through replaceData.
     */
    public void initUI() {
        TextView askPriceTxt = (TextView) findViewById(R.id.tvAskPrice);
        TextView phoneConsultTxt = (TextView) findViewById(R.id.tvPhoneConsult);
        // Labels follow three cases in order: a phone contact gives the discount and online
        // service labels; otherwise CommonGlobal.enabled with isZgCar or isLocalTakeLook takes the
        // label from the A/B test group (b, c, or any other); otherwise, unless ask_price was 1,
        // the ask button is hidden and the consult button takes the orange background.
        if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
            askPriceTxt.setText("我要优惠");
            phoneConsultTxt.setText("在线客服");
        } else if (CommonGlobal.enabled && (isZgCar || isLocalTakeLook)) {
            askPriceTxt.setVisibility(View.VISIBLE);
            String abGroup = ABGlobal.askPriceGroup;
            if ("b".equals(abGroup)) {
                // B 组 --> 我要优惠
                askPriceTxt.setText("我要优惠");
            } else if ("c".equals(abGroup)) {
                askPriceTxt.setText("砍价");
            } else {
                // A 组和其他组 --> 询底价
                askPriceTxt.setText("询底价");
            }
        } else if (askPriceFlag != 1) {
            askPriceTxt.setVisibility(View.GONE);
            phoneConsultTxt.setBackgroundColor(ContextCompat.getColor(this, R.color.color_f85d00));
            phoneConsultTxt.setTextColor(Color.WHITE);
        }

        layoutManager = new WrappedLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CheckReportAdapter(this, dataSets, this, carId);
        adapter.setVideoWindow(this);
        adapter.setCheckItemListener(this);
        // Opens the gallery at the tapped picture index, titled with brand and series; nothing
        // happens when the index or the detail JSON is empty.
        adapter.setFlawClickListener(new MaintenanceReportFlawViewHolder.OnFlawClickListener() {
            @Override
            public void onFlawClick(String picIndex) {
                if (TextUtils.isEmpty(picIndex) || TextUtils.isEmpty(carDetailKey)) {
                    return;
                }
                Intent intent = new Intent(getThis(), UsedCarGalleryActivity.class);
                intent.putExtra("isTopPicRunGallery", "mdist");
                intent.putExtra("click_item_tag", picIndex);
                Log.e("checklog8988 ", " checkreport pos = " + picIndex);
                intent.putExtra("pic_list_title", carDetailView.getBrandname() + " " + carDetailView.getSerialname());
                intent.putExtra("car_detail", carDetailKey);
                startActivity(intent, 0, 0);
            }
        });
        adapter.setFlawSource(typeFlawId);
        recyclerView.setAdapter(adapter);
        // Each scroll first maps the first visible row onto a tab and selects it; then, in video
        // mode only, it resizes the video area by the scroll delta.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("checklog0965 ", " dx = " + dx + " dy =" + dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int first = 0;
                if (layoutManager instanceof WrappedLinearLayoutManager) {
                    first = ((WrappedLinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }

                // Tab i covers rows groupPositions[i] through groupPositions[i+1]-1, and the last
                // tab covers everything from its start onward. Example: with groupPositions {0, 9,
                // 20, 31} and three tabs, first visible row 12 selects tab 1 and row 25 selects
                // tab 2.
                for (int i = 0; i < groupCount; i++) {
                    if (i < groupCount - 1) {
                        if (first >= groupPositions[i] && first <= groupPositions[i + 1] - 1) {
                            selectTab(i);
                            // Leaving the last tab clears isBottomSectionVisible and arms
                            // isScrollingVideo, so the next upward scroll can grow the video back.
                            if (isBottomSectionVisible) {
                                Log.e("checklog8976 ", " xiaci invisible");
                                isBottomSectionVisible = false;
                                isScrollingVideo = true;
                            }
                            break;
                        }
                    } else {
                        if (first >= groupPositions[i]) {
                            // Entering the last tab sets isBottomSectionVisible and arms
                            // isScrollingVideo, so downward scrolling starts shrinking the video.
                            if (!isBottomSectionVisible) {
                                Log.e("checklog8976 ", " xiaci visible");
                                isBottomSectionVisible = true;
                                isScrollingVideo = true;
                            }
                            selectTab(i);
                            break;
                        }

                    }
                }

                // Only video mode 1 has a video area to resize; in mode 0 maxVideoHeight stays 0
                // and the alpha division below is never reached.
                if (videoMode != 1) {
                    return;
                }
                if (isScrollingVideo) {
                    if (isBottomSectionVisible) {
                        // Scrolling down shrinks the area by dy pixels. Example with
                        // maxVideoHeight 405: dy 45 takes videoHeight from 405 to 360 and the
                        // title bar alpha to 255 - 360*255/405 = 255 - 226 = 29, so the bar fades
                        // in as the video leaves.
                        if (dy > 0) {
                            ViewGroup.LayoutParams params = videoScrollView.getLayoutParams();
                            params.width = ScreenUtils.getScreenWidth((Context) getThis());
                            params.height = videoHeight - dy - 0;
                            videoHeight = params.height;
                            if (videoHeight >= 0) {
                                videoScrollView.setLayoutParams(params);
                                Log.e("checklog0965 22222222", " dx = " + dx + " dy =" + dy);
                                videoTitleBar.getBackground().mutate().setAlpha(255 - videoHeight * 255 / maxVideoHeight);
                            } else {

                                // Once the height would drop below zero it is clamped to 0 and
                                // resizing stops until re-armed; the player moves to the small
                                // window, the title text appears and the plain back icon is used.
                                params.height = 0;
                                videoHeight = 0;
                                videoScrollView.setLayoutParams(params);
                                isScrollingVideo = false;

                                if (isNormalScreen) {
                                    attachToSmallWindow();
                                    isNormalScreen = false;
                                    videoTitleText.setVisibility(View.VISIBLE);
                                    backButton.setImageDrawable(getResources().getDrawable(R.drawable.topbar_icon_back));
                                }
                                videoTitleBar.getBackground().mutate().setAlpha(255 - videoHeight * 255 / maxVideoHeight);
                                Log.e("checklog0965 3333333", " dx = " + dx + " dy =" + dy);
                            }
                        }
                    } else {
                        // Scrolling up (dy negative) grows the area by -dy; while the height stays
                        // within maxVideoHeight the player comes back from the small window if it
                        // was there, and the title text is hidden.
                        if (dy < 0) {
                            ViewGroup.LayoutParams params = videoScrollView.getLayoutParams();
                            params.width = ScreenUtils.getScreenWidth((Context) getThis());
                            params.height = videoHeight - dy + 0;
                            videoHeight = params.height;

                            if (videoHeight <= maxVideoHeight) {

                                videoScrollView.setLayoutParams(params);
                                videoTitleBar.getBackground().mutate().setAlpha(255 - videoHeight * 255 / maxVideoHeight);
                                if (!isNormalScreen) {
                                    smallToNormalScreen();
                                    isNormalScreen = true;
                                    videoTitleText.setVisibility(View.GONE);
                                    backButton.setImageDrawable(getResources().getDrawable(R.drawable.checkreportbackicon));
                                }
                            } else {
                                // Past the maximum the height is clamped to maxVideoHeight, which
                                // gives alpha 0, and resizing stops until the next arming.
                                params.height = maxVideoHeight;
                                videoHeight = maxVideoHeight;
                                videoScrollView.setLayoutParams(params);
                                isScrollingVideo = false;
                                reachedBottom = true;
                                videoTitleBar.getBackground().mutate().setAlpha(255 - videoHeight * 255 / maxVideoHeight);
                            }
                        }
                    }
                }

            }
        });
    }

    /**
     * True while the first visible row belongs to the last tab; toggled by the scroll listener and
     * cleared by updateVideoViewSize.
     */
    private boolean isBottomSectionVisible = false;

    private boolean reachedBottom = false;

    /**
     * Current and full pixel height of the video area; buildContent sets both to width*9/16 in
     * video mode, and they stay 0 otherwise, which is why updateVideoViewSize checks
     * maxVideoHeight before dividing by it.
     */
    private int videoHeight = 0;
    private int maxVideoHeight = 0;

    /**
     * Passed to the adapter through setFlawSource.
     */
    private String typeFlawId;

    /**
     * When set, buildContent targets the last tab, which is the flaw section when the report has
     * flaw tabs.
     */
    private boolean isFlawItem;
    private boolean isZgCar;
    private boolean isLocalTakeLook;

    /**
     * 0 or 1; buildContent sets 1 only when the key video URL is non-empty and at least one
     * third-level item has a time of 0 or more.
     */
    private int videoMode = 0;
    /**
     * Number of leaf rows given a video index in buildContent; also passed to the player as the
     * total count in setVideoRange.
     */
    private int checkItemVideoCount = 0;
    private String firstCheckItemName = "";
    /**
     * Leaf row matched by categoryIds, or null; bindVideoData uses its time range, video index and
     * neighbouring names to set up the player.
     */
    CheckReportDataSet currentFlawDataSet = null;
    /**
     * Counts group headers, sub items, and leaf rows under a sub item with non-zero status; its
     * value when the first matched leaf is reached becomes firstAnchorPosition.
     */
    private int itemCounter = 0;//当前条目序号
    /**
     * Stays -1 until a leaf matches categoryIds; after that it is used instead of the tab start as
     * the initial scroll target.
     */
    private int firstAnchorPosition = -1;

    /**
     * 构建检测内容
     */
    private void buildContent() {
        // Nothing can be built until onRequestSuccess stores a report.
        if (reportBean == null) {
            return;
        }

        dataSets = new ArrayList<>();
        // One tab per top-level detail group, plus one more when the flaw section has a non-empty
        // tab list.
        groupCount = reportBean.getKey_detail_items().size();

        if (reportBean.getKey_flaws() != null && reportBean.getKey_flaws().getTab() != null && reportBean.getKey_flaws().getTab().size() > 0)
            groupCount++;

        groupVideoTimes = new int[groupCount];
        groupNames = new String[groupCount];
        // One more entry than tabs so that the last tab also has an end position.
        groupPositions = new int[groupCount + 1];
        groupPositions[0] = 0;

        firstVisibleTab = 0;
        // The visible tab window starts as 0 to 3 when there are six or more tabs and spans every
        // tab otherwise; with no tabs the previous lastVisibleTab stays.
        if (groupCount >= 6) {
            lastVisibleTab = 3;
        } else if (groupCount > 0) {
            lastVisibleTab = groupCount - 1;
        }

        Log.e("checklog ", " items size = " + groupCount);
        // Reports with is_new 1 are marked as new on each leaf row and are the only ones whose
        // leaves can get a video index.
        boolean selectType = (reportBean.getIs_new() == 1);
        // Scans every third-level item for a time of 0 or more; the two outer loops stop as soon
        // as one is found.
        if (reportBean.getKey_video() != null && reportBean.getKey_video().getVideo_url() != null && !TextUtils.isEmpty(reportBean.getKey_video().getVideo_url())) {
            for (int i = 0; i < reportBean.getKey_detail_items().size() && videoMode != 1; i++) {
                List<KeyItemDetailBean> beans = reportBean.getKey_detail_items().get(i).getSub_data();
                if (beans != null && beans.size() > 0) {
                    for (int j = 0; j < beans.size() && videoMode != 1; j++) {
                        List<KeyItemDetailBean> detailBeans = beans.get(j).getSub_data();
                        if (detailBeans != null && detailBeans.size() > 0) {
                            for (int k = 0; k < detailBeans.size(); k++) {
                                if (detailBeans.get(k).getTime() >= 0) {
                                    videoMode = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (videoMode == 1) {
                groupPositions[0] = 1;
            }
            groupPositions[0] = 0;
        }

        // In video mode the top search bar gives way to the video title bar.
        if (videoMode == 1) {
            topSearchBar.setVisibility(View.GONE);
        } else {
            topSearchBar.setVisibility(View.VISIBLE);
        }

        if (groupPositions[0] == 1) {
            CheckReportDataSet dataSet = new CheckReportDataSet();
            dataSet.setItemType(11);
            dataSet.setVideoBean(reportBean.getKey_video());
            dataSets.add(dataSet);
        }

        int index = 0;

        // An introduction row goes before the groups; its presence later shifts every group start
        // after entry 0 by one.
        if (reportBean.getIntroduction_text() != null && !TextUtils.isEmpty(reportBean.getIntroduction_text())) {
            CheckReportDataSet dataSet = new CheckReportDataSet();
            dataSet.setItemType(16);
            dataSet.setLabel(reportBean.getIntroduction_text());
            dataSets.add(dataSet);
            index++;
        }

        String[] ids = null;

        // Example: categoryIds 3-7-12 gives {3, 7, 12}; a group of type 3 is a first match, its
        // sub item of type 7 a second match, and that sub item's leaf of type 12 the selected row.
        // Fewer than three parts matches nothing, and a part that is not a number is caught and
        // printed without a match.
        if (!TextUtils.isEmpty(categoryIds)) {
            ids = categoryIds.split("-");
        }
        int detailId = 1;
        int videoId = 0;
        int daohanTab = -1;
        for (int i = 1; i <= reportBean.getKey_detail_items().size(); i++) {
            KeyItemDetailBean itemDetailBean = reportBean.getKey_detail_items().get(i - 1);
            CheckReportDataSet dataSet = new CheckReportDataSet();
            groupNames[i - 1] = itemDetailBean.getName();
            // Group header row; itemIndex is its adapter position as counted by index, which
            // includes the introduction row when present.
            dataSet.setItemType(12);
            dataSet.setItemIndex(index);
            boolean firstMatch = false;

            if (ids != null) {
                try {
                    if (ids.length > 2) {
                        if (itemDetailBean.getType() == Integer.parseInt(ids[0]))
                            firstMatch = true;
                    }
                } catch (Exception e) {
                    firstMatch = false;
                    e.printStackTrace();
                }
            }

            if (groupPositions[0] == 0) {
                itemDetailBean.setTime(-1);
            }

            // Groups with a time of 0 or more get consecutive video ids starting at 0.
            if (itemDetailBean.getTime() >= 0) {
                itemDetailBean.setVideoid(videoId);
                videoId++;
            }
            dataSet.setDetailBean(itemDetailBean);
            dataSets.add(dataSet);
            index++;
            itemCounter++;
            groupVideoTimes[i - 1] = itemDetailBean.getTime();
            // On entry daohanId holds a group type from the intent. Here the index of the first
            // tab with that type is noted; after the loop it replaces daohanId, or -1 if none.
            if (-1 != daohanId && daohanTab == -1 && daohanId == itemDetailBean.getType()) {
                daohanTab = i - 1;
            }

            // Counts this group's rows: its header, each sub item and each leaf. Example: two sub
            // items with three leaves each give 1 + 2 + 6 = 9, so the next group starts 9 rows
            // after this one.
            int realGroupCount = 1;

            for (int j = 0; j < itemDetailBean.getSub_data().size(); j++) {
                KeyItemDetailBean detailBean = itemDetailBean.getSub_data().get(j);
                CheckReportDataSet detailBeanBid = new CheckReportDataSet();
                detailBeanBid.setItemType(13);
                detailBeanBid.setItemIndex(index);
                boolean secondMatch = false;
                if (firstMatch && ids != null) {
                    try {
                        if (ids.length > 2) {
                            if (detailBean.getType() == Integer.parseInt(ids[1]))
                                secondMatch = true;
                        }
                    } catch (Exception e) {
                        secondMatch = false;
                        e.printStackTrace();
                    }
                }

                // A sub item and its leaves share one key built from detailId, which rises once
                // per sub item across all groups; groupid ties each row to its tab.
                detailBean.setKey("" + detailId);
                detailBean.setGroupid(i - 1);
                detailBean.setExpand(0);
                detailBean.setItemid(j + 1);
                detailBeanBid.setDetailBean(detailBean);
                detailBeanBid.setSubItems(detailBean.getSub_data());
                dataSets.add(detailBeanBid);
                index++;
                itemCounter++;
                realGroupCount++;

                for (int k = 0; k < detailBean.getSub_data().size(); k++) {
                    KeyItemDetailBean bean = detailBean.getSub_data().get(k);
                    CheckReportDataSet beanCheck = new CheckReportDataSet();
                    beanCheck.setItemType(14);
                    beanCheck.setItemIndex(index);
                    // A matching leaf sets its sub item's status to 1, becomes the adapter's
                    // selected row and is kept as currentFlawDataSet for bindVideoData.
                    if (secondMatch && ids != null) {
                        try {
                            if (ids.length > 2) {
                                if (bean.getType() == Integer.parseInt(ids[2])) {
                                    detailBean.setStatus(1);
                                    adapter.setSelectedPosition(index);
                                    currentFlawDataSet = beanCheck;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Leaves count towards itemCounter only under a sub item with non-zero status,
                    // and the first count after a match fixes firstAnchorPosition.
                    if (detailBean.getStatus() != 0) {
                        itemCounter++;
                        if (currentFlawDataSet != null && firstAnchorPosition == -1) {
                            firstAnchorPosition = itemCounter;
                        }
                    }
                    bean.setKey("" + detailId);
                    bean.setGroupid(i - 1);
                    bean.setExpand(0);
                    beanCheck.setDetailBean(bean);
                    beanCheck.setVideoMode(videoMode);
                    beanCheck.setNewReport((selectType ? 1 : 0));
                    // Only new-format reports in video mode give leaves with a positive time a
                    // 1-based video index; the first such leaf's name is kept in
                    // firstCheckItemName.
                    if (videoMode == 1 && selectType && bean.getTime() > 0) {
                        checkItemVideoCount++;
                        beanCheck.setVideoIndex(checkItemVideoCount);
                        if (checkItemVideoCount == 1) {
                            firstCheckItemName = bean.getName();
                        }
                    }
                    dataSets.add(beanCheck);
                    index++;
                    realGroupCount++;
                }
                detailId++;
            }

            // Each group starts where the previous one started plus that group's row count, so
            // groupPositions[i] ends up as the first row of tab i.
            groupPositions[i] = realGroupCount + groupPositions[i - 1];
        }
        // From here daohanId is a tab index, or -1 when the intent named no type or no group type
        // matched.
        daohanId = daohanTab;

        if (reportBean.getKey_flaws() != null && reportBean.getKey_flaws().getTab() != null && reportBean.getKey_flaws().getTab().size() > 0) {
            // The flaw tab starts where the detail groups end, and its closing entry is set two
            // rows later.
            groupPositions[groupCount] = groupPositions[groupCount - 1] + 2;
            groupNames[groupCount - 1] = reportBean.getKey_flaws().getTitle();
        }

        // Tabs are added in order, and addTab computes tabWidth, so the width is known when the
        // initial tab scroll below uses it.
        for (int i = 0; i < groupCount; i++) {
            addTab(groupNames[i], i);
        }

        for (int i = 0; i < groupVideoTimes.length; i++) {
            Log.e("checklog ", " video index " + i + " = " + groupVideoTimes[i]);
        }

        // The flaw row is appended last whether or not the flaw section has tabs.
        CheckReportDataSet dataSet = new CheckReportDataSet();
        dataSet.setItemType(15);
        dataSet.setFlawBean(reportBean.getKey_flaws());
        dataSets.add(dataSet);

        // The introduction row sits at position 0, so every group start after the first moves down
        // one row. Example: {0, 9, 20} becomes {0, 10, 21}.
        if (reportBean.getIntroduction_text() != null && !TextUtils.isEmpty(reportBean.getIntroduction_text())) {
            for (int i = 1; i < groupPositions.length; i++) {
                groupPositions[i]++;
            }
        }

        if (videoMode == 1) {
            // The video area takes the full screen width at 16:9; a 720-pixel screen gives
            // 720*9/16 = 405. The scroll view and root get the same height so they start fully
            // expanded.
            ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();
            videoLayoutParams.width = ScreenUtils.getScreenWidth((Context) getThis());
            videoLayoutParams.height = videoLayoutParams.width * 9 / 16;
            videoHeight = videoLayoutParams.height;
            maxVideoHeight = videoHeight;
            videoLayout.setLayoutParams(videoLayoutParams);

            ViewGroup.LayoutParams videoScrollLayoutParams = videoScrollView.getLayoutParams();
            videoScrollLayoutParams.width = ScreenUtils.getScreenWidth((Context) getThis());
            videoScrollLayoutParams.height = videoHeight;
            videoScrollView.setLayoutParams(videoScrollLayoutParams);

            ViewGroup.LayoutParams videoRootLayoutParams = videoRootLayout.getLayoutParams();
            videoRootLayoutParams.width = ScreenUtils.getScreenWidth((Context) getThis());
            videoRootLayoutParams.height = videoHeight;
            videoRootLayout.setLayoutParams(videoRootLayoutParams);

            videoLayout.setVisibility(View.VISIBLE);
            videoScrollView.setVisibility(View.VISIBLE);
            videoTitleBar.setVisibility(View.VISIBLE);
        } else {
            videoLayout.setVisibility(View.GONE);
            videoScrollView.setVisibility(View.GONE);
            videoTitleBar.setVisibility(View.GONE);
        }

        // The header gets the key video URL, or an empty string when there is no key video, along
        // with the per-group times.
        adapter.setHeaderInfo(reportBean.getKey_video() != null ? reportBean.getKey_video().getVideo_url() : "", "", groupVideoTimes);
        // bindVideoData only acts when both a matched row and a player exist;
        // attatchToNormalWindow calls it again once the player is created.
        bindVideoData();
        adapter.replaceData(dataSets, checkItemVideoCount);

        if (dataSets.size() > 0) {
            adapter.notifyDataSetChanged();
        }

        // An entry marked as a flaw item always targets the last tab.
        if (isFlawItem) {
            daohanId = groupCount - 1;
        }
        if (-1 != daohanId) {
            // When the target tab lies past the visible window, the strip scrolls by whole tab
            // widths after layout. Example: daohanId 5, lastVisibleTab 3 and tabWidth 216 scroll
            // 432 pixels.
            if (daohanId > lastVisibleTab) {
                tabScrollOffset = tabWidth * (daohanId - lastVisibleTab);
                tabScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        tabScrollView.smoothScrollTo(tabScrollOffset, 0);
                    }
                });
            }
            // A matched leaf takes priority over the tab start as the scroll target.
            if (firstAnchorPosition != -1) {
                scrollToItem(layoutManager, recyclerView, firstAnchorPosition);
            } else {
                scrollToItem(layoutManager, recyclerView, groupPositions[daohanId]);
            }

            // For flaw entries the tab start is applied again 50 ms later with
            // scrollToPositionWithOffset, aligning it to the top of the list.
            if (isFlawItem) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.scrollToPositionWithOffset(groupPositions[daohanId], 0);
                    }
                }, 50);
            }
        }
    }

    /**
     * Kept in a field so the Runnable posted to the tab strip can read it.
     */
    private int tabScrollOffset = 0;

    @Override
    public void onClick(View v) {
        // Both back buttons finish with result -1, which is Activity.RESULT_OK.
        if (v.getId() == R.id.imgVideoBtBack || v.getId() == R.id.imgBtBack) {
            Log.e("checklog8988 ", " finish()");
            setResult(-1);
            finish();
        } else if (v.getId() == R.id.tvAskPrice) {
            // With a phone contact this button opens chat with code 2. Otherwise the player is
            // paused first; with CommonGlobal.enabled and isZgCar or isLocalTakeLook, group b
            // opens the discount dialog, group c the bargain screen and any other group the
            // ask-price dialog, while without those conditions the ask-price dialog is used. Each
            // non-chat path sends the same bottomprice_examine event.
            if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
                EnterChatUtils.enterChat("2", carDetailView, getThis(), "CheckReportActivity");
                SSEventUtils.sendEvent("c", new StringBuilder("im_examine").append("#carid=" + carId).append("/type=" + carType).append("/button=2").toString(), "u2_45", false);
            } else {
                if (videoPlayer != null) {
                    pausedByActivity = true;
                    videoPlayer.pause();
                }
                //询底价区分 ABC 对照组
                if (CommonGlobal.enabled) {
                    if (isZgCar || isLocalTakeLook) {
                        String abGroup = ABGlobal.askPriceGroup;
                        if ("b".equals(abGroup)) {
                            // B 组 --> 我要优惠
                            discountUtils.showDialog(getThis(), carId, serieId, "check_report", "", "");
                            SSEventUtils.sendEvent("c", "bottomprice_examine" + "#carid=" + carId, getPid(), false);
                        } else if ("c".equals(abGroup)) {
                            //C组 -> 砍价实验
                            BargainActivity.start(getThis(), carId, "check_report");
                            SSEventUtils.sendEvent("c", "bottomprice_examine" + "#carid=" + carId, getPid(), false);
                        } else {
                            // A 组和其他组 --> 询底价
                            askPrice();
                            SSEventUtils.sendEvent("c", "bottomprice_examine" + "#carid=" + carId, getPid(), false);
                        }
                    } else {
                        askPrice();
                        SSEventUtils.sendEvent("c", "bottomprice_examine" + "#carid=" + carId, getPid(), false);
                    }

                } else {
                    askPrice();
                    SSEventUtils.sendEvent("c", "bottomprice_examine" + "#carid=" + carId, getPid(), false);
                }
            }
        } else if (v.getId() == R.id.tvPhoneConsult) {
            // With a phone contact this button opens chat with code 1; otherwise it dials through
            // phoneConsult.
            if (VehicleDetailsController.hasPhoneContact(carDetailView)) {
                EnterChatUtils.enterChat("1", carDetailView, getThis(), "CheckReportActivity");
                SSEventUtils.sendEvent("c", new StringBuilder("im_examine").append("#carid=" + carId).append("/type=" + carType).append("/button=1").toString(), "u2_45", false);
            } else {
                phoneConsult();
            }
        } else if (v.getId() == R.id.small_screen_dismiss) {
            // Closing the small window stops the player and returns it to the normal container.
            if (videoPlayer != null) {
                videoPlayer.stop();
            }

            smallToNormalScreen();
            SSEventUtils.sendEvent("c", "close_small_screen#carid=" + carId, getPid(), false);
        }
    }

    /**
     * Each tab view is stored at its index in tabViews, which selectTab reads, and appended to the
     * strip. A click scrolls to the tab's start unless that tab is already selected, and every tab
     * except the last also restores the full video height.
     */
    private void addTab(String name, final int index) {
        View view = LayoutInflater.from(getThis()).inflate(R.layout.item_detail_tab, null);
        TextView tvTabItem = (TextView) view.findViewById(R.id.tv_detail_tab_item);
        if (tvTabItem != null) {
            tvTabItem.setText(name);
        }
        tabViews.add(index, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTabIndex != index) {
                    layoutManager.scrollToPositionWithOffset(groupPositions[index], 0);
                }
                if (index != groupCount - 1) {
                    updateVideoViewSize();
                }
                Log.e("checklog0021 ", " onclick index = " + index + " daohanposition =" + groupPositions[index]);
                SSEventUtils.sendEvent("c", "tab_examine#carid=" + carId + "/tab=" + (index + 1), getPid(), true);
                Log.e("checklog ", "tab_examine#carid=" + carId + "/tab=" + (index + 1));
            }
        });
        // From five tabs up each tab is a fifth of the screen wide; fewer tabs split the screen
        // evenly. Example: a 1080-pixel screen with 3 tabs gives 360 each.
        if (groupCount >= 5) {
            tabWidth = ScreenUtils.getScreenWidth((Context) this) / 5;
        } else if (groupCount > 0) {
            tabWidth = ScreenUtils.getScreenWidth((Context) this) / groupCount;
        }
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        daohanLayout.addView(view, params);
    }

    /**
     * Restores the video area to full height, which makes the title bar alpha 0, and resets the
     * scroll flags so the next scroll into the last section can shrink it again. A player in the
     * small window is brought back to the normal container.
     */
    public void updateVideoViewSize() {
        ViewGroup.LayoutParams params = videoScrollView.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth((Context) getThis());
        params.height = maxVideoHeight;
        videoHeight = maxVideoHeight;
        videoScrollView.setLayoutParams(params);
        isScrollingVideo = true;
        isBottomSectionVisible = false;

        if (maxVideoHeight > 0) {
            videoTitleBar.getBackground().mutate().setAlpha(255 - videoHeight * 255 / maxVideoHeight);
        }
        if (!isNormalScreen) {
            smallToNormalScreen();
            isNormalScreen = true;
            videoTitleText.setVisibility(View.GONE);
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.checkreportbackicon));
        }
    }

    /**
     * Computed in addTab and used in pixel scroll amounts for the tab strip; 0 until the first tab
     * is added.
     */
    private int tabWidth = 0;
    /**
     * -1 means no tab is selected yet, so the first selectTab call always proceeds.
     */
    private int selectedTabIndex = -1;

    /**
     * Example: with window 0..3, selecting tab 5 scrolls right by two tab widths and slides the
     * window to 2..5; selecting tab 0 from there scrolls left two widths back to 0..3. The
     * previous tab's text returns to dark grey with its underline hidden, and the new one turns
     * orange with its underline shown.
     */
    private void selectTab(int index) {
        if (selectedTabIndex == index) {
            return;
        }

        if (index < firstVisibleTab) {
            tabScrollView.smoothScrollBy(-tabWidth * (firstVisibleTab - index) * 1, 0);
            int moveCount = firstVisibleTab - index;
            firstVisibleTab -= moveCount;
            lastVisibleTab -= moveCount;
            Log.e("checklog ", " left -> first = " + firstVisibleTab + " end =" + lastVisibleTab);
        } else if (index > lastVisibleTab) {
            tabScrollView.smoothScrollBy(tabWidth * (index - lastVisibleTab) * 1, 0);
            int moveCount = index - lastVisibleTab;
            firstVisibleTab += moveCount;
            lastVisibleTab += moveCount;
            Log.e("checklog ", " right -> first = " + firstVisibleTab + " end =" + lastVisibleTab + " move = " + (tabWidth * moveCount));
        }

        selectedTabIndex = index;

        if (selectedTabView != null) {
            TextView textView = (TextView) selectedTabView.findViewById(R.id.tv_detail_tab_item);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#1b1b1b"));
            }
            if (selectedTabView.findViewById(R.id.v_detail_tab_item_line) != null) {
                selectedTabView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.GONE);
            }
        }

        selectedTabView = tabViews.get(index);
        if (selectedTabView != null) {
            TextView textView = (TextView) selectedTabView.findViewById(R.id.tv_detail_tab_item);
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#f85d00"));
            }
            if (selectedTabView.findViewById(R.id.v_detail_tab_item_line) != null) {
                selectedTabView.findViewById(R.id.v_detail_tab_item_line).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Armed when the first visible row crosses into or out of the last tab; the scroll listener
     * resizes the video only while this is set and clears it when the height reaches 0 or the
     * maximum.
     */
    private boolean isScrollingVideo = false;

    private View selectedTabView = null;

    private ScrollView videoScrollView;

    /**
     * A target at or above the first visible row, or below the last, is brought in with
     * scrollToPosition; a target already on screen is scrolled up by its child's top offset.
     * Example: first visible 4, target 6, child 2's top at 300 scrolls by 300 pixels. Negative
     * targets are ignored.
     */
    private void scrollToItem(LinearLayoutManager manager, final RecyclerView recyclerView, int targetItem) {
        if (targetItem < 0) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        if (targetItem <= firstItemPosition) {
            recyclerView.scrollToPosition(targetItem);
        } else if (targetItem <= lastItemPosition) {
            int top = recyclerView.getChildAt(targetItem - firstItemPosition).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(targetItem);
        }
    }

    @Override
    public void onRefrshPosion(int type, int groupPosition, int deltaHeight) {
        if (groupPosition + 1 >= groupPositions.length)
            return;
        if (type == 0) {
            for (int i = groupPosition + 1; i < groupPositions.length; i++)
                groupPositions[i] = groupPositions[i] - deltaHeight;
        } else if (1 == type) {
            for (int i = groupPosition + 1; i < groupPositions.length; i++)
                groupPositions[i] = groupPositions[i] + deltaHeight;
        }
        Log.e("checklog912 ", " groupid = " + groupPosition + " " + Arrays.toString(groupPositions));
    }

    /**
     * Hides the tab strip and scrolls the list back to its first row.
     */
    public void onShowVideoView() {
        daohanRootLayout.setVisibility(View.GONE);
        scrollToItem(layoutManager, recyclerView, 0);
    }

    /**
     * initUI creates the adapter that buildContent fills, and buildContent sets videoMode, which
     * setupVideoPlayer reads, so the order of these calls must stay.
     */
    @Override
    public void onRequestSuccess(CheckReportBean bean) {
        reportBean = bean;
        initUI();
        buildContent();
        setupVideoPlayer();
        setLoadingLayout(false);
        statusViewManager.hideAll();
    }

    /**
     * Maps the player's definition index to a clarity code: 0 gives 3, 1 gives 2, anything else 1.
     * The time noted when loading starts is sent together with the end time when loading stops.
     */
    @Override
    public void onLoading(boolean loading) {
        int definition = videoPlayer.getCurrentDefinition();
        int clarity = 1;
        if (definition == 0) {
            clarity = 3;
        } else if (definition == 1) {
            clarity = 2;
        }
        if (loading) {
            SSEventUtils.sendEvent("c",
                    "loading_start_video" + "#" + "carid=" + carId + "/operation=" + operationType + "/clarity=" + clarity, getPid(), false);
            loadStartTime = System.currentTimeMillis();
        } else {
            long loadEndTime = System.currentTimeMillis();
            SSEventUtils.sendEvent("c",
                    "loading_end_video" + "#" + "carid=" + carId + "/operation=" + operationType + "/clarity=" + clarity + "/ts1=" + loadStartTime + "/ts2=" + loadEndTime, getPid(), false);
        }
    }

    /**
     * Reports the seek direction type given by the player.
     */
    @Override
    public void fastForwardOrRewind(int type) {
        SSEventUtils.sendEvent("c", "forward_rewind_video#operation=" + type, getPid(), false);
    }

    @Override
    public void brightnessChanged() {
        SSEventUtils.sendEvent("c", "brightness_control_video", getPid(), false);
    }

    /**
     * Shows a no-network view whose retry button repeats the same report request.
     */
    public void onLoadError() {
        statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCheckReport(carId);
            }
        });
    }

    /**
     * Builds the dialog with the current city and the check_report source; dismissing it resumes
     * the player and VideoPlayerUtils, undoing the pause made in onClick.
     */
    public void askPrice() {
        askingPriceDialog = new AskingPriceDialog.Builder(this, carId, carImageUrl,
                serieId, CityInfoProvider.getCityView(this).getCityid(),
                "check_report", carType, 0, false).create();
        askingPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (videoPlayer != null) {
                    pausedByActivity = false;
                    videoPlayer.resume();
                }
                VideoPlayerUtils.resumeVideo();
            }
        });
        askingPriceDialog.show();
    }

    @Override
    public void onStartLoading() {

    }

    @Override
    public void onFinishLoading() {

    }

    public void onLoadSuccess(PriceAnalysisBean analysisBean) {

    }

    @Override
    public void setPresenter(CheckReportContract.Presenter presenter) {

    }

    /**
     * The dismiss callback clears itself after firing, so each dial resumes playback once.
     */
    public void phoneConsult() {
        PhoneCallUtils.setDismissCallBack(new PhoneCallUtils.DialogDismissCallBack() {
            @Override
            public void onDismissed() {
                if (videoPlayer != null) {
                    pausedByActivity = false;
                    videoPlayer.resume();
                }
                VideoPlayerUtils.resumeVideo();
                PhoneCallUtils.setDismissCallBack(null);
            }
        });

        PhoneCallUtils.dialPhone(9, phoneCallParam, this);
    }

    /**
     * Page id sent with most events in this activity.
     */
    @Override
    public String getPid() {
        return "u2_45";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public void pressPoint(int position) {

    }

    public void reload(int recordPosition, int path) {

    }

    /**
     * When VideoPlayerUtils.onBackPressed returns false the player is set back to its normal
     * screen state and the activity stays; otherwise it finishes with result -1.
     */
    @Override
    public void onBackPressed() {
        if (!VideoPlayerUtils.onBackPressed()) {
            videoPlayer.setNormalScreenState();
            return;
        }
        setResult(-1);
        super.onBackPressed();

    }

    /**
     * Tracks whether the player sits in the main video area; the scroll listener and
     * updateVideoViewSize flip it when moving the player between windows.
     */
    private boolean isNormalScreen = true;

    /**
     * Stores the container and URL, then returns at once for an empty URL. The player is created
     * only on the first call with a URL; later calls only rebind the matched row's range through
     * bindVideoData.
     */
    @Override
    public void attatchToNormalWindow(ViewGroup container, String videoUrl) {
        videoContainer = container;
        this.videoUrl = videoUrl;
        if (TextUtils.isEmpty(this.videoUrl)) {
            return;
        }

        if (videoPlayer == null) {
            videoPlayer = new XinVideoPlayer(this);
            videoPlayer.setCallBack(new SimpleVideoCallBack() {
                @Override
                public void onPlayStateChanged(int oldState, int newState) {
                    if (swipeBackLayout != null) {
                        // New play state 1 disables the swipe-back edge by setting its width to 0.
                        // Any other state restores the default width.
                        if (newState == 1) {
                            swipeBackLayout.setBackTriggerWidth(0);
                        } else {
                            swipeBackLayout.setBackTriggerWidth(ResourceUtils.getDimension(getThis(), R.dimen.back_trigger_width));
                        }
                    }
                }
            });
            videoPlayer.setCarId(carId);
            videoPlayer.setPlayTag(getClass().getSimpleName());
            // A position saved by onPause lets playback resume where it stopped; 0 means nothing
            // was saved.
            long time = PlayRecordGlobal.getPlayRecord(carId);
            Log.d("videolog", "checkreportactivity has read the record time:::" + time);
            if (time != 0) {
                videoPlayer.setPlayFirstPosition(time);
            }

            videoPlayer.setMakePointCallBack(this);
            videoPlayer.setActionCallBack(this);

            // With exactly three formats the source depends on the network: entry 2 on wifi, entry
            // 0 otherwise, and both entries' sizes, when present, must parse as long to set the
            // flow thresholds. Any other list falls back to the plain URL.
            if (reportBean.getKey_video() != null
                    && reportBean.getKey_video().getVideo_list() != null
                    && reportBean.getKey_video().getVideo_list().size() == 3) {
                String netWorkType = NetworkUtils.getNetworkType(this);

                if ("wifi".equals(netWorkType)) {
                    videoPlayer.setVideoPath(reportBean.getKey_video().getVideo_list().get(2).getVideo_url());
                } else {
                    videoPlayer.setVideoPath(reportBean.getKey_video().getVideo_list().get(0).getVideo_url());
                }
                String fluentSize = reportBean.getKey_video().getVideo_list().get(0).getSize();
                String hdSize = reportBean.getKey_video().getVideo_list().get(2).getSize();
                if (!TextUtils.isEmpty(fluentSize) && !TextUtils.isEmpty(hdSize)) {
                    long fs = Long.parseLong(fluentSize);
                    long hd = Long.parseLong(hdSize);
                    Log.d("videolog", "*******CheckReportActivity set video size fluentsize:" + fs + "hd_size:" + hd);
                    videoPlayer.setFlowThresholds(fs, hd);
                }
            } else {
                videoPlayer.setVideoPath(this.videoUrl);
            }

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoPlayer.setLayoutParams(params);
            // The car name appears on the player only when the detail's report data has
            // is_open_video_title equal to "1".
            if (carDetailView != null && carDetailView.getReport_data() != null && !TextUtils.isEmpty(carDetailView.getReport_data().getIs_open_video_title()) && carDetailView.getReport_data().getIs_open_video_title().equals("1")) {
                videoPlayer.setCarName(carDetailView.getCarname());
            }
            videoContainer.addView(videoPlayer);
        }

        bindVideoData();
    }

    /**
     * Sets the player's range from the matched row's time and end time, with its video index and
     * the total count, and its previous and next titles from the adapter by the row's item index.
     * Size thresholds need a size list with entries at 0 and 2 whose values parse as long.
     */
    private void bindVideoData() {
        if (currentFlawDataSet != null) {
            if (videoPlayer != null) {
                videoPlayer.setVideoRange(currentFlawDataSet.getDetailBean().getTime(), currentFlawDataSet.getDetailBean().getEnd_time(), currentFlawDataSet.getVideoIndex(), checkItemVideoCount);
                videoPlayer.setUpAndNextTitles(adapter.getPrevVideoName(currentFlawDataSet.getItemIndex()), adapter.getNextVideoName(currentFlawDataSet.getItemIndex()));

                if (currentFlawDataSet.getDetailBean().getSize() != null && !TextUtils.isEmpty(currentFlawDataSet.getDetailBean().getSize().get(0).getSize()) && !TextUtils.isEmpty(currentFlawDataSet.getDetailBean().getSize().get(2).getSize())) {
                    videoPlayer.setFlowThresholds(Long.parseLong(currentFlawDataSet.getDetailBean().getSize().get(0).getSize()), Long.parseLong(currentFlawDataSet.getDetailBean().getSize().get(2).getSize()));
                }
            }

        }
    }

    private ViewGroup videoContainer;
    private XinVideoPlayer videoPlayer;
    private RelativeLayout topSearchBar;
    private RelativeLayout videoTitleBar;
    private TextView videoTitleText;
    private ImageView backButton;
    private ViewGroup videoViewGroup;
    private ViewGroup normalScreenLayout;
    private SmartVideoViewGroup smallScreenView;
    private ViewGroup smallVideoContainer;
    private ImageView smallScreenDismissView;

    private String videoUrl;
    private FrameLayout statusContainer;
    private StatusViewManager statusViewManager;
    private LinearLayout videoLayout;
    private LinearLayout videoRootLayout;

    /**
     * Acts only while playing in screen state 0 and attached to a parent; the parent is emptied,
     * the player handed to the floating view and its state set to 2, which smallToNormalScreen and
     * onCompletion check.
     */
    public void attachToSmallWindow() {
        if (videoPlayer == null || !videoPlayer.isPlaying() || videoPlayer.getCurrentScreenState() != 0) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
        if (viewGroup == null) {
            return;
        }
        videoPlayer.setVideoScreenState(2);
        viewGroup.removeAllViews();
        smallScreenView.setVideoPlayer(videoPlayer);
        smallScreenView.setVisibility(View.VISIBLE);
        smallVideoContainer.addView(videoPlayer);
    }

    @Override
    public void onCompletion(int screenState) {
        Log.e("checklog8988 ", " onCompltion");
        if (adapter != null) {
            adapter.updatePlayMode(1);
        }

        // Completion in screen state 2 returns the player from the small window.
        if (screenState == 2) {
            smallToNormalScreen();
        }
    }

    /**
     * A drag on the seek bar, or a seek through the toast, switches the adapter to play mode 2.
     */
    @Override
    public void seekBarProgressDrag(long currentMilli) {
        if (adapter != null) {
            adapter.updatePlayMode(2);
        }
    }

    @Override
    public void seekWithClickToast(long currentMilli) {
        seekBarProgressDrag(currentMilli);
    }

    /**
     * Acts only in screen state 2 and returns early when the normal container already holds just
     * the player. Otherwise the player's current parent is emptied, the small window hidden, and
     * the player re-added to the normal container in state 0.
     */
    @Override
    public void smallToNormalScreen() {
        if (videoPlayer == null || videoPlayer.getCurrentScreenState() != 2) {
            return;
        }

        if (videoContainer.getChildCount() == 1 && videoContainer.getChildAt(0) == videoPlayer) {
            return;
        }

        ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();
        smallScreenView.setVisibility(View.GONE);

        videoContainer.addView(videoPlayer);
        videoPlayer.setVideoScreenState(0);
    }

    private List<PointDataBean> pointDataList;
    private String videoThumbnailUrl;
    private List<VideoFormatBean> videoFormatList;

    /**
     * Each point becomes both a check-item entry, with its time as start, end -1 and its toast
     * text as name, and a point marker on the player. A null list skips the check items but is
     * still passed on as markers.
     */
    @Override
    public void setUpPoint(List<PointDataBean> pointDataList) {
        this.pointDataList = pointDataList;

        List<CheckVideoItemBean> videoItems = new ArrayList<>();
        if (pointDataList != null) {
            for (PointDataBean bean : pointDataList) {
                CheckVideoItemBean itemBean = new CheckVideoItemBean();
                itemBean.tab_video_begin_time = bean.getMillTime();
                itemBean.tab_video_end_time = -1;
                itemBean.tab_video_name = bean.getToastText();
                videoItems.add(itemBean);
            }

            videoPlayer.setCheckItemVideos(videoItems);
        }
        videoPlayer.setPointDataBeanList(pointDataList);
    }

    /**
     * Forwards the list with the module's definition switch delays when a player exists; the list
     * is kept in a field either way.
     */
    @Override
    public void setVideoFormatList(List<VideoFormatBean> videoFormatList) {
        this.videoFormatList = videoFormatList;
        if (videoPlayer != null) {
            videoPlayer.setVideoFormatList(this.videoFormatList, U2MarketModuleImpl.getU2AppModule().getDefinitionSwitchDelays());
        }
    }

    @Override
    public void setVideoThumbnail(String videoThumbnailUrl) {
        this.videoThumbnailUrl = videoThumbnailUrl;
        videoPlayer.setVideoThumb(videoThumbnailUrl);
    }

    /**
     * Toggles the window's keep-screen-on flag as the player requests.
     */
    @Override
    public void keepScreenOn(boolean keep) {
        if (keep) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Sets the range and titles before seeking to startTime so playback lands at the start of the
     * chosen segment; when both size strings are non-empty they must parse as long.
     */
    @Override
    public void switchVideo(int startTime, int endTime, int videoIndex, int videoCount, String prevName, String nextName, String fluentSize, String hdSize) {
        Log.e("checklog8988 (sw)", " st = " + startTime + " et = " + endTime + " id = " + videoIndex + " total = " + videoCount + " ud = " + prevName + " dd = " + nextName);
        if (videoPlayer != null) {
            Log.e("checklog8988 (sw)", " 3333333333333 ");
            long seekPosition = startTime;
            videoPlayer.setVideoRange(seekPosition, endTime, videoIndex, videoCount);
            videoPlayer.setUpAndNextTitles(prevName, nextName);

            if (!TextUtils.isEmpty(fluentSize) && !TextUtils.isEmpty(hdSize)) {
                long fluent_Size = Long.parseLong(fluentSize);
                long hd_Size = Long.parseLong(hdSize);
                videoPlayer.setFlowThresholds(fluent_Size, hd_Size);
            }
            videoPlayer.setSeekPosition(seekPosition);
        }
    }

    /**
     * isVideoPlaying guards videoPlayType so only the first play call of a session records its
     * type; pausePlay resets both, to false and 7.
     */
    private boolean isVideoPlaying = false;
    private int videoPlayType = 7;
    private long playStartTimeValue = 0;
    private long pauseTime = 0;

    /**
     * Switches the player to the chosen item's segment and reports button 4 with the start in
     * whole seconds, for example 65400 ms sent as 65.
     */
    @Override
    public void onCheckItemVideoPlay(int startTime, int endTime, int videoIndex, int videoCount, String prevName, String nextName, String fluentSize, String hdSize, int checkType) {
        Log.e("checklog8988 ", " starttime = " + startTime + " endtime = " + endTime + " currid = " + videoIndex + " total = " + videoCount + " updesc = " + prevName + " downdesc = " + nextName);
        switchVideo(startTime, endTime, videoIndex, videoCount, prevName, nextName, fluentSize, hdSize);

        SSEventUtils.sendEvent("c", "examine_video_detail" + "#" + "carid=" + carId + "/button=4" + "/start=" + startTime / 1000, getPid(), true);
    }

    /**
     * Seeks only; it also sets playFrom to 4 and restarts the play timer that pausePlay measures
     * from.
     */
    @Override
    public void onCheckItemVideoPlay(int startTime, int checkType) {
        videoPlayer.setSeekPosition((long) startTime);
        if (!isVideoPlaying) {
            videoPlayType = checkType;
            isVideoPlaying = true;
        }
        Log.e("checklog ", " videoplay type = " + checkType);
        playFrom = 4;
        playStartTimeValue = System.currentTimeMillis();
        Log.e("checklog ", "examine_video_detail" + "#" + "carid=" + carId + "/button=4");
    }

    /**
     * The list follows the requested position only when no player exists or it is not playing.
     */
    @Override
    public void onRefreshPostion(int position) {
        if (videoPlayer != null && !videoPlayer.isPlaying() || videoPlayer == null) {
            scrollToItem(layoutManager, recyclerView, position);
        }
    }

    /**
     * Replay restarts from position 0.
     */
    @Override
    public void onRePlay() {
        if (videoPlayer != null) {
            videoPlayer.setSeekPosition(0L);
        }
    }

    /**
     * Moves the player from whatever holds it back into the normal container and hides the small
     * window.
     */
    @Override
    public void onError() {

        ViewGroup viewGroup = (ViewGroup) videoPlayer.getParent();
        if (viewGroup == null) {
            return;
        }
        viewGroup.removeAllViews();
        smallScreenView.setVisibility(View.GONE);
        videoContainer.addView(videoPlayer);
    }

    /**
     * Starts the play timer, remembers the start position for the pause event, gives the session
     * type 7 if none is set, and reports button 3 with the start in seconds.
     */
    @Override
    public void startPlay(long milli) {
        playStartTimeValue = System.currentTimeMillis();
        playStartPosition = milli;
        if (!isVideoPlaying) {
            videoPlayType = 7;
            isVideoPlaying = true;
        }
        SSEventUtils.sendEvent("c", "examine_video_detail" + "#" + "carid=" + carId + "/button=3" + "/start=" + milli / 1000, getPid(), true);
    }

    /**
     * A seek counts as operation 2 unless it is the one that follows a definition change.
     */
    @Override
    public void seekToPlay(long milli) {
        if (!definitionChanged) {
            operationType = 2;
        }
        definitionChanged = false;
    }

    @Override
    public void muteChanged(boolean isMuted) {
        SSEventUtils.sendEvent("c", "mute_examine_video" + "#" + "carid=" + carId + "/operation=" + (isMuted ? 1 : 0), "u2_45", true);
    }

    /**
     * A press on the start button marks playFrom 3 and operation 1 for later events.
     */
    @Override
    public void startButtonPressed() {
        playFrom = 3;
        operationType = 1;
    }

    /**
     * Example: play started at clock 10000 ms and paused at 25500 ms gives time 15; milli 42000
     * gives max 42. The pause then ends the session.
     */
    @Override
    public void pausePlay(long milli) {
        pauseTime = System.currentTimeMillis();
        long pauseTimeValue = (pauseTime - playStartTimeValue) / 1000;
        long maxPlayTime = milli / 1000;
        SSEventUtils.sendEvent("c", "examine_video_pause_detail" + "#" + "carid=" + carId + "/from=" + playFrom + "/time=" + pauseTimeValue + "/max=" + maxPlayTime + "/start=" + playStartPosition / 1000, getPid(), true);
        Log.e("checklog ", "examine_video_pause_detail" + "#" + "carid=" + carId + "/from=" + playFrom + "/time=" + pauseTimeValue + "/max=" + maxPlayTime);
        videoPlayType = 7;
        isVideoPlaying = false;
    }


    /**
     * Volume keys go to the player and are still handled normally. Back is consumed while the
     * player locks it, and when VideoPlayerUtils.onBackPressed returns false the player returns to
     * normal screen state instead of leaving.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (videoPlayer != null) {
                videoPlayer.onVolumeChanged(keyCode);
            }
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer != null && videoPlayer.isBackKeyLocked(keyCode)) {
                return true;
            }
            boolean onBackPressed = VideoPlayerUtils.onBackPressed();
            if (!onBackPressed) {
                videoPlayer.setNormalScreenState();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sent as the start value, in seconds, of the pause event.
     */
    private long playStartPosition = 0;//开始播放位置

    /**
     * Nothing happens outside video mode. In video mode the key video URL is non-empty, so
     * attatchToNormalWindow creates the player that setUpPoint, setVideoFormatList and
     * setVideoThumbnail then use. Dots become markers with time and name, and formats become
     * definitions with URL and title.
     */
    private void setupVideoPlayer() {

        if (videoMode == 0) {
            return;
        }
        attatchToNormalWindow(videoLayout, reportBean.getKey_video().getVideo_url());
        if (reportBean.getKey_video() != null) {

            List<DotBean> dots = reportBean.getKey_video().getDots();
            List<PointDataBean> pointDataBeans = new ArrayList<>();
            List<VideoFormatBean> videoFormatBeans = new ArrayList<>();
            if (dots != null && dots.size() > 0) {
                for (DotBean dotBean : dots) {
                    PointDataBean pointDataBean = new PointDataBean();
                    pointDataBean.setMillTime(dotBean.getTime());
                    pointDataBean.setToastText(dotBean.getName());
                    pointDataBeans.add(pointDataBean);
                }
            }

            List<VideoFormat> videoFormats = reportBean.getKey_video().getVideo_list();
            if (videoFormats != null && videoFormats.size() > 0) {
                for (VideoFormat format : videoFormats) {
                    VideoFormatBean videoFormatBean = new VideoFormatBean();
                    videoFormatBean.setVideo_url(format.getVideo_url());
                    videoFormatBean.setVideo_definition(format.getTitle());
                    videoFormatBeans.add(videoFormatBean);
                }
            }

            setUpPoint(pointDataBeans);
            setVideoFormatList(videoFormatBeans);
            setVideoThumbnail(reportBean.getKey_video().getVideo_img());
        }
    }

    /**
     * The previous-segment button asks the adapter for action 1 and reports operation 2.
     */
    @Override
    public void subsectionUpVideo() {
        Log.e("checklog8988 ", " subsectionUpVideo() ");
        adapter.playVideoAction(1);
        SSEventUtils.sendEvent("c", "video_status_click" + "#" + "carid=" + carId + "/operation=2", getPid(), false);
    }

    /**
     * The next-segment button asks the adapter for action 2 and reports operation 3.
     */
    @Override
    public void subsectionNextVideo() {
        Log.e("checklog8988 ", " subsectionNextVideo() ");
        adapter.playVideoAction(2);
        SSEventUtils.sendEvent("c", "video_status_click" + "#" + "carid=" + carId + "/operation=3", getPid(), false);
    }

    /**
     * Replay asks the adapter for action 0.
     */
    @Override
    public void RepeactVideo(boolean afterCompletion) {
        adapter.playVideoAction(0);
    }

    /**
     * Action 0 is reported as operation 1 and any other as 2; later loading events carry operation
     * 3.
     */
    @Override
    public void onQueryWindowButtonPressed(int action) {
        SSEventUtils.sendEvent("c", new StringBuilder("video_picture_detail").append("#operation=").append((action == 0) ? 1 : 2).toString(), getPid(), true);
        operationType = 3;
    }

    @Override
    public void onDefinitionChanged(int definitionIndex) {
        definitionChanged = true;
        operationType = 3;
    }
}
