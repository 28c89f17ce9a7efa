/*
 * Shows one used car's pictures and inspection video full screen. An outer pager holds a video
 * page and a picture page when the car detail carries tab videos, and only the picture page
 * otherwise. onCreate parses the CarDetailView JSON, and bindCarInfo copies its fields and builds
 * the video tabs and picture category tabs, whose builders fill the URL lists the two
 * UrlPagerAdapters page through. The XinVideoPlayer is created the first time
 * attatchToNormalWindow gets a video path; afterwards player callbacks, video tabs and the detail
 * strip share selectedVideoIndex, videoMode, skipNextSeek and videoSelectPending to keep the
 * highlighted segment matching playback. The back key, the back button and handler message 0 each
 * return the current picture index as "click_item", while the bottom bar starts chat, phone calls
 * and the check report screen.
 */
package com.selvovel.u2market.vehicledetail.usedcargallery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.CheckVideoItemBean;
import com.solrino.usedcar.videoplaylib.IjkVideoView;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinMuteManager;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.BasePagerAdapter;
import com.selvovel.u2market.adapter.UrlPagerAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailVideoItemBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.TabVideo;
import com.selvovel.u2market.bean.UsedcarGalleyVideoDetailBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.bean.Video_list;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.VehicleDetailsController;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.PhoneNumberUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsPicListActivity;
import com.selvovel.u2market.view.GalleryViewPager;
import com.selvovel.u2market.view.RecycleFlowView;
import com.selvovel.u2market.view.TouchImageView;
import com.selvovel.xinplayer.utils.VideoPlayerUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Besides being the screen, the activity acts as the presenter's view, the normal-window host and
 * action callback of the video player, and the listener for TouchImageView taps, so most fields
 * below are state shared between onCreate, the click handlers and those callbacks.
 */
public class UsedCarGalleryActivity extends BaseActivity implements AttachNormalWindow, AttachNormalWindow.OnCompleteListener, AttachNormalWindow.OnReloadListener, XinVideoPlayer.MediaControllerActionCallBack, UsedCarGalleryContact.View, TouchImageView.OnImageClickListener {
    /**
     * Gets at most one Video_list entry, built by initVideoTabs for the whole-vehicle video, and
     * is handed to the video pager adapter.
     */
    private ArrayList<Video_list> videoList = new ArrayList<>();
    /**
     * Entry 0 is the whole video and entry i greater than 0 backs video tab i - 1; stays null when
     * report_data or its key_video is absent, which removes the video page.
     */
    private ArrayList<TabVideo> tabVideos;//车辆视频列表数据
    /**
     * Filled by buildPicTabs in step with picBigUrls, so index i of both lists describes the same
     * picture; pictures with an empty big URL go into neither.
     */
    private ArrayList<Pic_list> loadedPics = new ArrayList<>();//大图资源列表
    private ArrayList<Pic_list> picList;//小图资源列表
    /**
     * Position in the picture pager; the result handed back to the caller adds one to it when
     * videos exist, because the caller counts the video as item 0.
     */
    private int currentIndex;//当前index
    /**
     * Holds only the whole video's URL, so the video pager has a single page.
     */
    private List<String> videoUrls;//视频页URL地址List
    /**
     * Ordered by picture category, following the key order of the pic_title map, and within a
     * category by picList order; its size is the denominator of the page counter.
     */
    private List<String> picBigUrls;//大图URI地址List
    /**
     * Pages of the outer pager, either picView alone or videoView then picView; switchTab and
     * onPageSelected treat index 0 as video and 1 as pictures.
     */
    private List<View> pageViews;//整屏整页视图
    private UrlPagerAdapter videoPagerAdapter;//视频ViewPager Adapter
    private UrlPagerAdapter picPagerAdapter;//图片ViewPager Adapter
    private PagerAdapter wholePagerAdapter;//页面ViewPager Adapter
    /**
     * Text such as "/20" appended to the one-based page number in pageCounter; recomputed on each
     * picture change.
     */
    private static String pageCountSuffix;
    private TextView pageCounter;
    private ImageView saveButton;
    private static final String galleryDirPath = Environment.getExternalStorageDirectory() + "/SampleAutoApp/";
    private FastClickUtils fastClickUtils;
    private Map<String, String> picTitleMap;
    /**
     * buildPicTabs first stores each category's start offset here and then rewrites it in place
     * into per-category picture counts.
     */
    private int[] picTabCounts;
    /**
     * Held at "1" in this class, which makes bindCarInfo, onItemChanged and syncPicTabSelection
     * use the category tab strip on the picture page.
     */
    private String tabMode = "1";
    private LinearLayout navTabLayout;
    private TextView checkAllText;
    /**
     * Filled first with the video tab names by initVideoTabs and then with the picture category
     * names by buildPicTabs, since bindCarInfo calls them in that order; computeTabOffset reads
     * names from its start.
     */
    private ArrayList<String> tabNames = new ArrayList();
    private TextView telText;
    private EditText phoneEdit;
    private String personTel, mobileType, mobile;
    private int carSource;
    private String carId;
    private String carName = "";
    private boolean itemChanged = false;
    /**
     * Set just before code selects a picture tab itself, so the tab listener skips moving the
     * picture pager to that tab's first picture; the listener clears it again.
     */
    private boolean tabSyncing = false;
    /**
     * Self reference used by the handler when it registers the TouchImageView click listener.
     */
    private UsedCarGalleryActivity activity = null;
    private int screenHeight = 0;
    private int picAreaHeight = 0;
    private int videoAreaHeight = 0;
    private int topOffset = 0;
    private String jinrongCarId;
    private String topPicRunGallery;
    private String origin;
    private CarDetailView carDetail;
    private int contentHeight = 0;
    private int bottomBarHeight = 0;
    /**
     * Guards pauseVideo and resumeVideoView so each pause is matched by one resume and repeated
     * calls do nothing.
     */
    private boolean videoPaused = false;
    private TextView carNameText;
    private TextView carPriceText;
    private String priceText;
    private String mortgagePrice;
    private ViewPager wholeViewPager;
    View videoView;
    View picView;
    RelativeLayout videoRoot;
    private String zgCarFlag;
    private ImageButton backButton;
    private TabLayout picCategoryTab;
    private TabLayout videoCategoryTab;
    private GalleryViewPager videoPager;
    private GalleryViewPager picPager;
    private XinVideoPlayer videoPlayer;
    private RelativeLayout topSearchBar;
    private LinearLayout actionBoard;
    private RelativeLayout chatLayout;
    private RelativeLayout checkReportLayout;
    private ImageView collectIcon;
    private LinearLayout bottomBar;
    private RelativeLayout bargainLayout;
    private ViewGroup fullScreenLayout;
    private RelativeLayout carDetailLayout;
    private RelativeLayout normalScreenLayout;
    private ViewGroup normalScreenParent;
    private String videoPath;
    private List<PointDataBean> pointDataList;
    private String videoThumbnail;
    private List<VideoFormatBean> videoFormats;
    private String selectedPicIndex;
    private TextView bargainText;
    private LinearLayout checkAllLayout;
    private TextView videoTabText;
    private TextView picTabText;
    private View videoIndicator;
    private View picIndicator;
    private ImageView videoIcon, picIcon;
    private View topBarLayout;
    private View hideLayout;
    private Button knowNumButton;
    private Dialog callDialog;
    private Dialog freePhoneDialog;
    private LinearLayout extraNumLayout;
    private ImageView firstTabIcon;
    private TextView firstVideoText;
    private LinearLayout firstVideoLayout;
    private RelativeLayout videoTopLayout;
    private RecycleFlowView recycleFlowView;
    private int videoMode;//0代表单视频模式，1代表多视频模式。
    private int currentPage = 0;//视频容器:0, 图片容器:1
    /**
     * 0 means the whole video shown by firstVideoLayout; a value i greater than 0 means video tab
     * i - 1 and tabVideos entry i.
     */
    private int selectedVideoIndex;//选中的视频Index
    private boolean videoPageShown = false;//视频容器是否显示了，true代表显示，false代表不显示
    private List<DetailVideoItemBean> detailVideoItems;//视频详细列表
    private UsedcarGalleyVideoDetailBean videoDetail;//视频详细数据
    /**
     * Assigned only through setPresenter; initPresenter uses it right after constructing
     * UsedCarGalleryPresenter with this view, so that construction has to lead to setPresenter
     * being called first.
     */
    private UsedCarGalleryContact.Presenter presenter;
    private RelativeLayout placeholderLayout = null;

    private boolean returnedFromCheckReport = false;//是否从检测报告页返回
    /**
     * Index of the picture tab whose label carries the highlight color; tab listeners reset the
     * old label to white before moving it.
     */
    private int selectedPicTab = 0;
    /**
     * One-shot flag read by onImageClick and cleared at its end; when set, that call leaves the
     * save button alone and, while showing the bars, also shows the video tab strip.
     */
    boolean suppressToggle = false;
    /**
     * Running picture count used by buildPicTabs for each category's start tag; initVideoTabs runs
     * before it, so every video tab gets tag 0.
     */
    private int picCount = 0;
    /**
     * Kept in a field because the Runnable posted by scrollVideoTabs reads it later, after the
     * call has returned.
     */
    private int scrollOffset = 0;

    /**
     * Message 0 finishes the screen with the same result as the back button; message 1, posted 200
     * ms after each onResume, registers this activity as the image click listener the first time
     * only.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    Intent intent = getIntent();
                    // Example: on picture 3 with videos present the result is 4; with the video
                    // indicator visible the result is 0, since the caller counts the video as item
                    // 0.
                    if (tabVideos != null && tabVideos.size() > 0) {
                        currentIndex = currentIndex + 1;
                    }
                    if (videoIndicator.getVisibility() == View.VISIBLE) {
                        currentIndex = 0;
                    }
                    intent.putExtra("click_item", currentIndex);
                    setResult(Activity.RESULT_OK, intent);
                    getThis().finish();
                    break;
                case 1:
                    // imageClickBound makes the registration happen once even though onResume
                    // posts message 1 on every resume.
                    if (!imageClickBound) {
                        imageClickBound = true;
                        TouchImageView.setOnImgClickListener(activity);
                    }
                    break;
            }
        }
    };



    private int defaultTabType = 2;
    /**
     * Operation code reported with the loading events: 1 after the start button, 2 after a user
     * seek, 3 after a definition change or the query-window button.
     */
    private int playOperation = 1;
    private long loadStartTime;
    /**
     * Set by onDefinitionChanged so the seek the player makes while switching definition is not
     * recorded as a user seek.
     */
    private boolean definitionChanging = false;
    /**
     * Builds the screen in a fixed order: views first, then the car data, then adapters and the
     * starting position. initScreenSizes must run before layoutViews, which reads its heights, and
     * both list fields below must exist before bindCarInfo fills them.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_usedcar_gallery);
        this.pageViews = new ArrayList<>();
        initScreenSizes();
        initViews();
        // Created before bindCarInfo because initVideoTabs and buildPicTabs add to these lists.
        videoUrls = new ArrayList<>();
        picBigUrls = new ArrayList<>();
        topPicRunGallery = getIntent().getStringExtra("isTopPicRunGallery");
        origin = getIntent().getStringExtra("origin");
        directPlay = getIntent().getStringExtra("directplay");
        Log.e("gallerylog ", " directplay = " + directPlay);
        selectedPicIndex = getIntent().getStringExtra("click_item_tag");
        Log.e("gallerylog "," id2222 = "+selectedPicIndex);
        // The incoming index counts the video as item 0 when the car has videos; the branches
        // below shift it back by one.
        currentIndex = getIntent().getIntExtra("click_item", 0);
        Log.e("gallerylog "," id111 = "+currentIndex);
        // When U2Global.carDetailJson holds a value, onCreate uses it instead of the intent extra; the
        // check-report click stores the car detail JSON there. If the parse yields null, the
        // activity finishes at once.
        String carDetailData = U2Global.carDetailJson == null ? getIntent().getStringExtra("car_detail") : U2Global.carDetailJson;
        carDetail = U2Global.gson.fromJson(carDetailData, CarDetailView.class);
        if (carDetail == null) {
            finish();
            return;
        }
        // bindCarInfo iterates this list while building picture tabs.
        picList = (ArrayList<Pic_list>) carDetail.getPic_list();
        bindCarInfo();
        layoutViews();
        // INVISIBLE instead of GONE keeps the space of the missing price or name in the layout.
        if (!TextUtils.isEmpty(priceText)) {
            carPriceText.setText(priceText);
        } else {
            carPriceText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(carName)){
            carNameText.setText(carName);
        }else {
            carNameText.setVisibility(View.INVISIBLE);
        }
        // Computed here because bindCarInfo has just filled picBigUrls.
        pageCountSuffix = "/" + picBigUrls.size();
        // The video adapter gets this activity as its AttachNormalWindow, whose
        // attatchToNormalWindow builds the player in the container it receives.
        videoPagerAdapter = new UrlPagerAdapter(this, videoUrls, false);
        videoPagerAdapter.setAttachWindow(this);
        videoPagerAdapter.setVideos(videoList);
        picPagerAdapter = new UrlPagerAdapter(this, picBigUrls, true);
        picPagerAdapter.setPics(loadedPics);
        // Collects every image list under report_data.key_flaws, walking tabs, their tab_data and
        // their positions and skipping null entries at every level; stays null when there is no
        // key_flaws and is empty when it has no images.
        ArrayList<FlawImageBean> flawImages = null;
        if (carDetail != null && carDetail.getReport_data() != null && carDetail.getReport_data().getKey_flaws() != null) {
            flawImages = new ArrayList<>();
            FlawBean bean = carDetail.getReport_data().getKey_flaws();
            if (bean != null) {
                List<FlawTabBean> tabs = bean.getTab();
                if (tabs != null) {
                    for (FlawTabBean tabBean : tabs) {
                        if (tabBean != null) {
                            List<FlawTabDataBean> tabDataBeans = tabBean.getTab_data();
                            if (tabDataBeans != null) {
                                for (FlawTabDataBean tabDataBean : tabDataBeans) {
                                    if (tabDataBean != null) {
                                        List<FlawPositionBean> positionBeans = tabDataBean.getPositions();
                                        if (positionBeans != null) {
                                            for (FlawPositionBean positionBean : positionBeans) {
                                                if (positionBean != null) {
                                                    if (positionBean.getImg_lists() != null) {
                                                        flawImages.addAll(positionBean.getImg_lists());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        picPagerAdapter.setFlawImages(flawImages);
        videoPagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChanged(int position) {
                Log.e("gallerylog ", " video layout click ...");
            }
        });

        // Runs when the picture pager settles on a new item: updates the counter, stops a playing
        // video when the item is not a video position, then highlights the category tab that
        // contains the item.
        picPagerAdapter.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
            @Override
            public void onItemChanged(int item) {
                Log.e("gallerylog ", " onItemChange =" + item);

                currentIndex = item;
                pageCountSuffix = "/" + picBigUrls.size();
                // Example: item 4 of 20 pictures shows "5/20".
                pageCounter.setText((currentIndex + 1) + pageCountSuffix);
                if (!videoPagerAdapter.isVideoPosition(item)) {
                    if (videoPlayer != null && videoPlayer.isInPlayingState()) {
                        ctrlVideoState(true);
                    }
                    if (loadedPics != null && loadedPics.size() > 0) {
                    }
                }
                int mCurrentPagerIndex;
                mCurrentPagerIndex = currentIndex;
                // Each tab's tag is the index of its first picture, and the first tag is 0, so the
                // loop below always passes tab 0 and tabIdx is at least 1.
                int tabCount = picTitleMap != null ? picTitleMap.size() : 0;
                if ("1".equals(tabMode) && tabCount > 0) {
                    int tabIdx = 0;
                    // Stops at the first tab starting after the current item; the tab before it
                    // holds the item. Example: tags 0, 5, 12 and item 7 stop at tabIdx 2, so tab 1
                    // is selected; item 15 runs to tabIdx 3, the tab count, so the last tab is
                    // selected.
                    while (tabIdx < tabCount) {
                        int tabStart = ((Integer) picCategoryTab.getTabAt(tabIdx).getTag()).intValue();
                        if (mCurrentPagerIndex < tabStart) {
                            break;
                        } else {
                            tabIdx++;
                        }
                    }
                    if (tabIdx == tabCount) {
                        if (!picCategoryTab.getTabAt(tabIdx - 1).isSelected()) {
                            // Set before select so the tab listener keeps the pager on the item
                            // the user swiped to instead of jumping to the tab's first picture.
                            tabSyncing = true;
                            picCategoryTab.getTabAt(tabIdx - 1).select();
                        }
                    } else {
                        if (!picCategoryTab.getTabAt(tabIdx - 1).isSelected()) {
                            tabSyncing = true;
                            picCategoryTab.getTabAt(tabIdx - 1).select();
                            // Moves the highlight color from the previously marked label to the
                            // new one, then records the new tab index.
                            if (selectedPicTab != (tabIdx - 1)) {
                                ((TextView) picCategoryTab.getTabAt(tabIdx - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#f85d00"));
                                ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#ffffff"));
                                selectedPicTab = tabIdx - 1;
                                picCategoryTab.getTabAt(selectedPicTab).select();
                            }
                        }
                    }
                }
                itemChanged = true;
            }
        });
        fastClickUtils = new FastClickUtils();
        // Keeps three pages on each side of the current video page alive.
        videoPager.setOffscreenPageLimit(3);
        videoPager.setAdapter(videoPagerAdapter);
        picPager.setAdapter(picPagerAdapter);
        wholePagerAdapter = new WholePageAdapter(pageViews);
        wholeViewPager.setAdapter(wholePagerAdapter);
        // Keeps the tab labels, save button, video playback and currentPage in step when the user
        // swipes between the video page (0) and the picture page (1).
        wholeViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

                switch (i) {
                    case 0:
                        currentPage = 0;
                        videoTabText.setTextColor(Color.parseColor("#f85d00"));
                        picTabText.setTextColor(Color.parseColor("#f1f1f1"));
                        videoPageShown = true;
                        saveButton.setVisibility(View.GONE);
                        resumeVideoView();
                        // When the bars are hidden because a picture was tapped, onImageClick with
                        // suppressToggle set brings them back and shows the video tab strip
                        // without touching the save button.
                        if (navTabLayout.getVisibility() != View.VISIBLE) {
                            suppressToggle = true;
                            onImageClick();
                        }
                        break;
                    case 1:
                        currentPage = 1;
                        pauseVideo();
                        videoTabText.setTextColor(Color.parseColor("#f1f1f1"));
                        picTabText.setTextColor(Color.parseColor("#f85d00"));
                        videoPageShown = false;
                        saveButton.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // When the caller named a picture by pic_index, the matching entry's pic_src is looked up
        // among the big URLs and the picture page opens there, or on the first picture if it is
        // absent; with several matches the last one decides.
        if (!TextUtils.isEmpty(selectedPicIndex)) {
            for (int i = 0; i < picList.size(); i++) {
                if (picList.get(i).getPic_index() != null && picList.get(i).getPic_index().equals(selectedPicIndex)) {
                    int index = picBigUrls.indexOf((picList.get(i).getPic_src()));
                    if (index != -1) {
                        currentIndex = index;
                        picPager.setCurrentItem(index, false);
                        switchTab(2, true);
                    } else {
                        picPager.setCurrentItem(0, false);
                        switchTab(2, true);
                    }
                }
            }
        } else {
            // Example with videos: click_item 3 opens picture 2 and, because it is above 0, the
            // picture page; click_item 0 leaves the outer pager on the video page. Without videos
            // the index is used as is.
            int idx = getIntent().getIntExtra("click_item", 0);
            if(tabVideos != null){
                if (tabVideos != null && tabVideos.size() > 0) {
                    picPager.setCurrentItem(idx - 1, false);
                } else {
                    picPager.setCurrentItem(idx, false);
                    switchTab(2, true);
                }
            }else{
                picPager.setCurrentItem(idx, false);
                switchTab(2, true);
            }

            // Also shows the picture page when tabVideos is null or the index points past the
            // video.
            if (idx > 0||tabVideos == null) {
                switchTab(2, true);
            }
        }


        videoPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("gallerylog", " onclick() ");
                // Two taps within the FastClickUtils threshold of 20 cancel any pending finish
                // message 0.
                if (fastClickUtils.isFastClick(20)) {
                    messageHandler.removeMessages(0);
                    return;
                }
            }
        });
        // Runs after the picture pager has been positioned, so the category tab matches the
        // starting picture.
        syncPicTabSelection();
        // Video details are only requested when there are tab videos to attach them to.
        if (tabVideos != null && tabVideos.size() != 0) {
            initPresenter();
        }
    }

    /**
     * The presenter answers through onVideoDetailLoaded, which fills the detail strip for the
     * selected tab.
     */
    private void initPresenter() {
        new UsedCarGalleryPresenter(this);
        presenter.loadVideoDetail(carId);
    }


    /**
     * true stops the player and false starts it; onItemChanged passes true when the picture pager
     * leaves a video position.
     */
    public void ctrlVideoState(boolean flag) {
        if (flag) {
            videoPlayer.stop();//暂停播放
        } else {
            videoPlayer.start();//继续播放
        }
    }

    /**
     * videoView and picView are inflated on their own and only joined to the window when
     * WholePageAdapter adds them, so their children are looked up on those views rather than with
     * findViewById.
     */
    private void initViews() {
        wholeViewPager = (ViewPager) findViewById(R.id.mWholeViewPager);
        videoView = LayoutInflater.from(this).inflate(R.layout.activity_usedcar_gallery_vp_video, null);
        picView = LayoutInflater.from(this).inflate(R.layout.activity_usedcar_gallery_vp_pic, null);
        activity = this;
        videoRoot = (RelativeLayout) videoView.findViewById(R.id.videoroot);
        videoTopLayout = (RelativeLayout) videoView.findViewById(R.id.video_top1);
        fullScreenLayout = (ViewGroup) findViewById(R.id.fullscreen);
        normalScreenLayout = (RelativeLayout) findViewById(R.id.normal_screen);
        carDetailLayout = (RelativeLayout) findViewById(R.id.car_detail_layout);
        carNameText = (TextView) findViewById(R.id.tv_CarName);
        carPriceText = (TextView) findViewById(R.id.tv_CarPrice);
        picCategoryTab = (TabLayout) picView.findViewById(R.id.pic_category_tab);
        videoCategoryTab = (TabLayout) videoView.findViewById(R.id.video_category_tab);
        checkAllText = (TextView) picView.findViewById(R.id.tvCheckAll);
        checkAllLayout = (LinearLayout) picView.findViewById(R.id.ll_check_all);
        telText = (TextView) findViewById(R.id.tv_tel);
        videoPager = (GalleryViewPager) videoView.findViewById(R.id.gvpVehicleDetails);
        picPager = (GalleryViewPager) picView.findViewById(R.id.gppVehicleDetails);
        recycleFlowView = (RecycleFlowView) videoView.findViewById(R.id.recycle_flow_view);
        // A tap on the detail strip while the whole video is selected first moves the selection to
        // video tab 1, then plays the tapped detail segment.
        recycleFlowView.setOnItemClickListener(new RecycleFlowView.OnItemClickListener() {//视频列表
            @Override
            public void onItemClick(int position) {
                // skipNextSeek makes any playVideoSegment run by the tab selection callback return
                // early, so the seek done by playDetailVideo is the one that stands.
                if (selectedVideoIndex == 0) {
                    selectedVideoIndex = 1;
                    skipNextSeek = true;
                    updateVideoTabState(1, 0);
                }
                playDetailVideo(position);
            }

        });
        topSearchBar = (RelativeLayout) findViewById(R.id.relLayTopSearchBar);
        backButton = (ImageButton) findViewById(R.id.imgBtBack);
        saveButton = (ImageView) findViewById(R.id.ivVehicleGallery);
        pageCounter = (TextView) picView.findViewById(R.id.tvVehicleGallery);
        actionBoard = (LinearLayout) findViewById(R.id.actionBoard);
        bottomBar = (LinearLayout) findViewById(R.id.llVehicleDetailBottom);
        chatLayout = (RelativeLayout) findViewById(R.id.rlLiaoTian);
        checkReportLayout = (RelativeLayout) findViewById(R.id.check_report);
        collectIcon = (ImageView) findViewById(R.id.ivShouCang);
        bargainLayout = (RelativeLayout) findViewById(R.id.rlBargin);
        bargainText = (TextView) findViewById(R.id.tvBargin);
        videoIcon = (ImageView) videoView.findViewById(R.id.videoyy);
        picIcon = (ImageView) picView.findViewById(R.id.picyy);
        videoTabText = (TextView) findViewById(R.id.videotxt);
        picTabText = (TextView) findViewById(R.id.pictxt);
        videoIndicator = findViewById(R.id.videoindicator);
        picIndicator = findViewById(R.id.picindicator);
        topBarLayout = (View) picView.findViewById(R.id.top1);
        hideLayout = (View) picView.findViewById(R.id.hidelayout);
        firstTabIcon = (ImageView) videoView.findViewById(R.id.first_tab_icon);
        firstVideoText = (TextView) videoView.findViewById(R.id.first_video_txt);
        firstVideoLayout = (LinearLayout) videoView.findViewById(R.id.ll_first_video);
        firstVideoLayout.setOnClickListener(this);
        navTabLayout = (LinearLayout) findViewById(R.id.daohantab);
        saveButton.setOnClickListener(this);
        checkAllLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        checkReportLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        bargainLayout.setOnClickListener(this);
        videoTabText.setOnClickListener(this);
        picTabText.setOnClickListener(this);
        hideLayout.setOnClickListener(this);
        // A tap on the video area only arms suppressToggle, so the next onImageClick leaves the
        // save button as it is.
        videoRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suppressToggle = true;
            }
        });
    }

    /**
     * Copies car fields, arranges the bottom bar, decides which outer pages exist and builds both
     * tab strips; onCreate depends on it filling videoUrls, picBigUrls and pageViews before the
     * adapters are created.
     */
    private void bindCarInfo() {
        carId = carDetail.getCarid();
        if (!TextUtils.isEmpty(carId)) {
            SSEventUtils.sendEventWithFlag("w", "car_picture_page#carid=" + carId, getPid(), false);//客户端页面浏览
        }
        carName = carDetail.getCarname();
        mortgagePrice = carDetail.getMortgage_price();
        carSource = carDetail.getCar_source();
        zgCarFlag = carDetail.getIs_zg_car() + "";
        mobile = carDetail.getMobile();
        mobileType = carDetail.getMobile_type();
        // With a phone contact the bargain button is hidden and the chat button takes weight 4;
        // otherwise both show and chat takes weight 2. The later is_show_online_chat check can
        // still hide chat.
        if (VehicleDetailsController.hasPhoneContact(carDetail)) {
            bargainLayout.setVisibility(View.GONE);
            chatLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(chatLayout.getLayoutParams());
            chartParams.weight = 4;
            chartParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8_5), getResources().getDimensionPixelSize(R.dimen.dp_7_5));
            chatLayout.setLayoutParams(chartParams);
        } else {
            bargainLayout.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams chartParams = new LinearLayout.LayoutParams(chatLayout.getLayoutParams());
            chartParams.weight = 2;
            chartParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.dp_8_5), getResources().getDimensionPixelSize(R.dimen.dp_7_5));
            chatLayout.setLayoutParams(chartParams);
        }
        CheckReportBean checkReportBean = carDetail.getReport_data();
        // A car detail without report_data is treated as having no tab videos.
        if (checkReportBean != null && checkReportBean.getKey_video() != null) {
            tabVideos = (ArrayList<TabVideo>) checkReportBean.getKey_video().getTab_video_list();
        }
        if (tabVideos == null || tabVideos.size() == 0) {//没有视频
            findViewById(R.id.videolayout).setVisibility(View.GONE);//视频模块移除
            pageViews.add(picView);
            saveButton.setVisibility(View.VISIBLE);//图片保存按钮显示
            videoPageShown = false;
        } else {//有视频
            pageViews.add(videoView);
            pageViews.add(picView);
            saveButton.setVisibility(View.GONE);
            videoPageShown = true;
        }
        if (carDetail.getPerson_data() != null) {
            personTel = carDetail.getPerson_data().getTel();
        }
        if (carDetail.getPrice() != null && !TextUtils.isEmpty(carDetail.getPrice())) {
            priceText = carDetail.getPrice();
        }
        jinrongCarId = carDetail.getJinrong_carid();
        if (carDetail.getIs_show_online_chat() == 0) {
            chatLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.VISIBLE);
        }
        // The tab listener is attached after initVideoTabs, so its initial highlight does not fire
        // the listener.
        if (tabVideos != null && tabVideos.size() > 0) {//检测报告显示视频筛选条
            initVideoTabs();
            if (tabNames.size() > 0) {
                videoCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        Log.e("gallerylog ", "onTabSelected video module select id = " + tab.getPosition() + " mLaseSelectVideoId = " + selectedVideoIndex);
                        // Acts when the tab differs from the current selection, or on the first
                        // choice while videoSelectPending is still true, even if the indexes
                        // match. The tab position plus one gives the tabVideos index.
                        if (tab.getPosition() + 1 != selectedVideoIndex || videoSelectPending) {
                            updateVideoTabState(tab.getPosition() + 1, selectedVideoIndex);//选中的更新到已选中
                            selectedVideoIndex = tab.getPosition() + 1;
                            loadDetailVideos(selectedVideoIndex);
                            playVideoSegment(selectedVideoIndex);//选中的视频播放
                            videoSelectPending = false;
                            // The analytics rank is one-based, so the first video tab reports rank
                            // 1.
                            String tabText = ((TextView) videoCategoryTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            SSEventUtils.sendEventWithFlag("c", "video_car_picture#carid=" + carId + "/tab=" + tabText + "/rank=" + (tab.getPosition() + 1), getPid(), true);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        Log.e("gallerylog ", "onTabUnselected video module select id = " + tab.getPosition());
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        Log.e("gallerylog ", "onTabReselected video module select id = " + tab.getPosition());
                        // Reselecting a tab runs the same steps as selecting it, but plays the
                        // segment before loading its detail list.
                        if (tab.getPosition() + 1 != selectedVideoIndex || videoSelectPending) {
                            updateVideoTabState(tab.getPosition() + 1, selectedVideoIndex);
                            selectedVideoIndex = tab.getPosition() + 1;
                            playVideoSegment(selectedVideoIndex);
                            loadDetailVideos(selectedVideoIndex);
                            videoSelectPending = false;
                            String tabText = ((TextView) videoCategoryTab.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            SSEventUtils.sendEventWithFlag("c", "video_car_picture#carid=" + carId + "/tab=" + tabText + "/rank=" + (tab.getPosition() + 1), getPid(), true);
                        }
                    }
                });
            }
        }
        if (carDetail != null && carDetail.getIs_show_car_detection() == 1) {
            checkReportLayout.setVisibility(View.VISIBLE);
        } else {
            checkReportLayout.setVisibility(View.GONE);
        }
        // pic_title maps a picture type to its tab label; each key becomes one category tab.
        if ("1".equals(tabMode)) {//检测报告显示图片筛选条
            picTitleMap = carDetail.getPic_title();
            // The array is sized once pic48_title is known to be present.
            if (picTitleMap != null) {
                picTabCounts = new int[picTitleMap.size()];
                buildPicTabs();
                picCategoryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // A user tap jumps the pager to the tab's first picture, stored as the
                        // tab's tag; a selection made by code while syncing skips the jump.
                        if (!tabSyncing) {
                            picPager.setCurrentItem(((Integer) tab.getTag()).intValue(), false);
                        }

                        // Label colors and the analytics event change only when a different tab
                        // becomes selected; the flag reset below runs in every case.
                        if (tab.getPosition() != selectedPicTab) {
                            ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#f85d00"));
                            ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#ffffff"));
                            selectedPicTab = tab.getPosition();
                            String tabText = ((TextView) tab.getCustomView().findViewById(R.id.tabtext)).getText().toString();
                            SSEventUtils.sendEventWithFlag("c", "tab_car_picture#carid=" + carId + "/tab=" + tabText + "/rank=" + (tab.getPosition()+1), getPid(), true);
                        }
                        tabSyncing = false;
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
            }
        } else {
            for (Pic_list pic_list : picList) {
                String picUrl = pic_list.getPic_src_big();
                if (TextUtils.isEmpty(picUrl)) {
                    picUrl = pic_list.getPic_src();
                }
                if (!TextUtils.isEmpty(picUrl)) {
                }
            }
        }
    }

    /**
     * Index 0, the whole video, and indexes past the end are ignored; otherwise the entry's
     * video_location_id picks its detail list out of the presenter data. Before that data arrives
     * nothing changes, and onVideoDetailLoaded calls this again.
     */
    private void loadDetailVideos(int index) {
        if (tabVideos != null) {
            int size = tabVideos.size();
            // The list put in detailVideoItems may be null when the location id has no details.
            if (index > 0 && index < size) {
                String video_location_id = tabVideos.get(index).getVideo_location_id();
                if (videoDetail != null && videoDetail.video_detail != null) {
                    detailVideoItems = videoDetail.video_detail.get(video_location_id);
                    recycleFlowView.setDatas(detailVideoItems);
                }
            }
        }
    }


    /**
     * Example on a 1080 px wide screen: the picture area is 1080 * 2 / 3 = 720 px and the video
     * area 1080 * 9 / 16 = 607 px after integer division.
     */
    private void initScreenSizes() {
        bottomBarHeight = ScreenUtils.dip2px(getThis(), 120.0f);
        picAreaHeight = ScreenUtils.getScreenWidth((Context) this) * 2 / 3;
        videoAreaHeight = ScreenUtils.getScreenWidth((Context) this) * 9 / 16;
        contentHeight = ScreenUtils.getScreenHeight(getThis()) - bottomBarHeight;
        screenHeight = ScreenUtils.getScreenHeight(getThis());
        topOffset = ScreenUtils.dip2px(getThis(), 48.0f);
    }

    /**
     * Positions the page widgets in pixels from the sizes computed by initScreenSizes; each cast
     * assumes the parent layout type declared in the XML.
     */
    private void layoutViews() {
        // The picture pager fills the screen height but starts topOffset (48 dp) down, below the
        // top bar.
        LinearLayout.LayoutParams wholePageParams = (LinearLayout.LayoutParams) picPager.getLayoutParams();
        wholePageParams.height = ScreenUtils.getScreenHeight(this);
        wholePageParams.width = ScreenUtils.getScreenWidth((Context) this);
        wholePageParams.setMargins(0, topOffset, 0, 0);
        picPager.setLayoutParams(wholePageParams);
        // The category tabs sit 10 dp below the picture area, at topOffset plus picAreaHeight.
        RelativeLayout.LayoutParams tabParams = (RelativeLayout.LayoutParams) picCategoryTab.getLayoutParams();
        tabParams.setMargins(ScreenUtils.dip2px(getThis(), 10.0f), topOffset + picAreaHeight + ScreenUtils.dip2px(getThis(), 10.0f), ScreenUtils.dip2px(getThis(), 0.0f), 0);
        picCategoryTab.setLayoutParams(tabParams);
        // The page counter sits 40 dp above the bottom of the picture area, 25 dp from the right.
        RelativeLayout.LayoutParams pageNumParams = (RelativeLayout.LayoutParams) pageCounter.getLayoutParams();
        pageNumParams.setMargins(ScreenUtils.dip2px(getThis(), 0.0f), topOffset + picAreaHeight - ScreenUtils.dip2px(getThis(), 40.0f), ScreenUtils.dip2px(getThis(), 25.0f), 0);
        pageCounter.setLayoutParams(pageNumParams);
        //视频模块高度调整
        LinearLayout.LayoutParams videoPageParams = (LinearLayout.LayoutParams) videoPager.getLayoutParams();
        // The video pager keeps a 16:9 frame at full screen width.
        videoPageParams.height = ScreenUtils.getScreenWidth((Context) this) * 9 / 16;
        videoPageParams.width = ScreenUtils.getScreenWidth((Context) this);
        videoPageParams.setMargins(0, topOffset, 0, 0);
        videoPager.setLayoutParams(videoPageParams);

        // The 250 dp panel behind the tabs starts where the picture area ends.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBarLayout.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth((Context) this);
        layoutParams.height = ScreenUtils.dip2px(getThis(), 250.0f);
        layoutParams.setMargins(0, topOffset + picAreaHeight, 0, 0);
        topBarLayout.setLayoutParams(layoutParams);
        // The picture icon is placed 50 dp in from the right edge, level with the bottom of the
        // picture area.
        RelativeLayout.LayoutParams picParams = (RelativeLayout.LayoutParams) picIcon.getLayoutParams();
        picParams.setMargins(ScreenUtils.getScreenWidth((Context) this) - ScreenUtils.dip2px(getThis(), 50.0f), topOffset + picAreaHeight, ScreenUtils.dip2px(getThis(), 0.0f), 0);
        picIcon.setLayoutParams(picParams);
    }

    /**
     * Builds one tab per pic_title key and gathers the matching pictures behind it, so pictures
     * end up grouped by category in the pager.
     */
    private void buildPicTabs() {
        Iterator<String> it = picTitleMap.keySet().iterator();
        picCount = 0;
        int i = 0, size = 0;
        while (it.hasNext()) {
            String picType = it.next();
            String tabName = picTitleMap.get(picType);
            Log.e("gallerylog ", " add tab name = " + tabName);
            // The tag is the running count before this category's pictures are added, which is the
            // pager index of its first picture.
            picCategoryTab.addTab(picCategoryTab.newTab().setCustomView(createPicTabView(tabName)).setTag(Integer.valueOf(picCount)), false);
            picTabCounts[i++] = picCount;

            tabNames.add(tabName);
            for (int j = 0; j < picList.size(); j++) {
                Pic_list pic_list = picList.get(j);
                // picCount counts every matching picture, including those skipped below for an
                // empty big URL.
                if (picType.equals(pic_list.getPic_type())) {
                    picCount = picCount + 1;
                    String bigPicUrl = pic_list.getPic_src_big();
                    if (!TextUtils.isEmpty(bigPicUrl)) {
                        loadedPics.add(pic_list);
                        picBigUrls.add(bigPicUrl);
                    }
                }

            }
        }
        // Turns start offsets into counts: starts 0, 5, 12 with 20 URLs give counts 5, 7 and 20 -
        // 12 = 8 for the last tab.
        for (i = 0; i < picTabCounts.length - 1; i++) {
            picTabCounts[i] = picTabCounts[i + 1] - picTabCounts[i];
            size = size + picTabCounts[i];
        }
        picTabCounts[picTabCounts.length - 1] = picBigUrls.size() - size;
        for (i = 0; i < picTabCounts.length; i++) {
            Log.e("gallerylog ", " size = " + picTabCounts[i]);
        }
        Log.e("gallerylog ", " pic listsize = " + picList.size());
        // Hides the separator on the last tab and marks the starting tab with the highlight color.
        picCategoryTab.getTabAt(picTitleMap.size() - 1).getCustomView().findViewById(R.id.indicator).setVisibility(View.GONE);
        ((TextView) picCategoryTab.getTabAt(selectedPicTab).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#f85d00"));
    }

    /**
     * Tab view with an icon, used for the video tabs. createPicTabView below builds the
     * text-only picture tab.
     */
    private View createTabView(String text, int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.icon_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tabtext);
        textView.setText(text);
        ((ImageView) view.findViewById(R.id.tabicon)).setImageResource(resId);
        return view;
    }

    /**
     * Text-only tab view for a picture category.
     */
    private View createPicTabView(String tabName) {
        View view = LayoutInflater.from(this).inflate(R.layout.pic_icon_view, null);
        TextView textView = (TextView) view.findViewById(R.id.tabtext);
        textView.setText(tabName);
        return view;
    }

    @SuppressLint("LongLogTag")
    private void syncPicTabSelection() {
        int mCurrentPagerIndex = currentIndex;
        int tabCount = picTitleMap != null ? picTitleMap.size() : 0;
        if ("1".equals(tabMode) && tabCount > 0) {//检测报告，图片模块显示筛选条样式，分类移动
            int i = 0, tabIdx;
            while (i < tabCount) {
                int tabStart = ((Integer) picCategoryTab.getTabAt(i).getTag()).intValue();
                if (mCurrentPagerIndex < tabStart) {
                    break;
                } else {
                    i++;
                }
            }
            tabIdx = i;
            // When currentIndex is at or past the last tab's start, the last tab is the one to
            // select.
            if (tabIdx == tabCount) {
                if (!picCategoryTab.getTabAt(tabIdx - 1).isSelected()) {
                    tabSyncing = true;
                    scrollPicTab(tabIdx - 1);
                    picCategoryTab.getTabAt(tabIdx - 1).select();
                }
                return;
            }
            if (!picCategoryTab.getTabAt(tabIdx - 1).isSelected()) {
                tabSyncing = true;
                scrollPicTab(tabIdx - 1);
                picCategoryTab.getTabAt(tabIdx - 1).select();
            }
        }
    }


    /**
     * 根据视频播放的时间，获取对应的车辆视频片段List的位置
     */
    private int findVideoIndexByTime(long time) {
        if (tabVideos == null || tabVideos.size() == 0) {
            return -1;
        }
        for (int i = 1; i < tabVideos.size(); i++) {
            if (time >= tabVideos.get(i).getTab_video_begin_time() && time < tabVideos.get(i).getTab_video_end_time()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 根据进度条的的时间，获取对应的详细片段List的位置
     */
    private int findDetailIndexByTime(long time) {
        Log.d("videolog", "getSmallVideoIdByTime() called with: time = [" + (time) + "]");
        if (detailVideoItems != null) {
            for (int i = 0; i < detailVideoItems.size(); i++) {
                Log.d("videolog", "getSmallVideoIdByTime() called with: time = [" + time + "]****" + detailVideoItems.get(i).begin_time + "***" + detailVideoItems.get(i).end_time);
                if (time >= Long.parseLong(detailVideoItems.get(i).begin_time) && time <= Long.parseLong(detailVideoItems.get(i).end_time)) {
                    return i;
                }
            }
        }
        return -1;
    }


    /**
     * Each video tab is treated as 110 dp wide. Mode 1 scrolls one tab left, mode 2 one tab right,
     * and mode 0 by the distance from selectedVideoIndex to index: from 5 to 2 it scrolls 330 dp
     * left. Callers call it before updating selectedVideoIndex.
     */
    private void scrollVideoTabs(int mode, int index) {
        if (mode == 1) {//-1 - 视频
            scrollOffset = -1 * ScreenUtils.dip2px(getThis(), 110.0f);
        } else if (mode == 2) {//1 + 视频
            scrollOffset = ScreenUtils.dip2px(getThis(), 110.0f);
        } else if (mode == 0) {//用户手动拖拽或点击
            scrollOffset = -1 * ScreenUtils.dip2px(getThis(), 110 * (selectedVideoIndex - index));
        }
        // Posted so the scroll runs after pending layout; it reads scrollOffset when it runs.
        videoCategoryTab.post(new Runnable() {
            @Override
            public void run() {
                videoCategoryTab.smoothScrollBy(scrollOffset, 0);
            }
        });
    }


    /**
     * Selects the tab, then scrolls the strip to an estimated start position converted from dp to
     * pixels.
     */
    private void scrollPicTab(int index) {
        if (picCategoryTab.getTabAt(index) != null) {
            picCategoryTab.getTabAt(index).select();
        }
        final int offset = (int) (computeTabOffset(index) * getResources().getDisplayMetrics().density);

        picCategoryTab.post(new Runnable() {
            @Override
            public void run() {
                picCategoryTab.smoothScrollTo(offset, 0);
            }
        });
    }


    /**
     * Estimates the tab's position in dp from name lengths: 14 dp per character plus 12 dp per
     * earlier tab. Example: earlier names of 2 and 3 characters with selectedTab 2 give 5 * 14 + 2
     * * 12 = 94.
     */
    private int computeTabOffset(int selectedTab) {
        String res = "";
        for (int i = 0; i < selectedTab; i++) {
            res = res + tabNames.get(i);
        }
        return res.length() * 14 + selectedTab * 12;
    }


    /**
     * Entry 0 is the whole video. Its URL becomes the only page of the video pager, added once
     * while videoUrls is empty, and its name goes on firstVideoLayout. Entry i > 0 becomes tab i -
     * 1. The final call highlights the starting selection, which is index 0 unless already
     * changed.
     */
    private void initVideoTabs() {
        if (tabVideos != null && tabVideos.size() > 0 && videoUrls.size() <= 0) {//把第一个视频url放进视频页数据
            videoUrls.add(tabVideos.get(0).getTab_video_url());
            Video_list video_list = new Video_list();
            video_list.setVideo_url(tabVideos.get(0).getTab_video_url());
            video_list.setVideo_type("1");
            videoList.add(video_list);
        }

        if (tabVideos != null && tabVideos.size() > 0) {
            for (int i = 0; i < tabVideos.size(); i++) {
                if (i != 0) {
                    // All video tab tags equal picCount, which is still 0 here because
                    // buildPicTabs has not run yet.
                    videoCategoryTab.addTab(videoCategoryTab.newTab().setCustomView(createTabView(tabVideos.get(i).getTab_video_name(), R.drawable.tab_play_icon)).setTag(Integer.valueOf(picCount)), false);
                } else {
                    firstVideoText.setText(tabVideos.get(i).getTab_video_name());
                }
                tabNames.add(tabVideos.get(i).getTab_video_name());
            }
            updateVideoTabState(selectedVideoIndex, selectedVideoIndex);//更新选中视频
        }
    }


    /**
     * Single handler for the views given this activity as click listener in initViews; each branch
     * is matched on the view id.
     */
    @SuppressLint("LongLogTag")
    public void onClick(View view) {
        if (view.getId() == R.id.imgBtBack) {
            Intent intent = getIntent();
            // Same result adjustment as on the back key: plus one for the video entry, or 0 while
            // the video page is showing.
            if (tabVideos != null && tabVideos.size() > 0) {
                currentIndex = currentIndex + 1;
            }

            if (videoPageShown == true) {
                currentIndex = 0;
            }
            intent.putExtra("click_item", currentIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (view.getId() == R.id.ivVehicleGallery) {
            {
                try {
                    // Saves whatever the current TouchImageView shows; a drawable that is not a
                    // BitmapDrawable, or a write error, lands in the catch and shows the failure
                    // toast. The file is named by the current time.
                    saveBitmap(((BitmapDrawable) picPager.touchImageView.getDrawable()).getBitmap(), TimeUtils.formatNow("yyyyMMdd_HHmmss") + ".jpg");
                    Toast.makeText(getThis(), "图片已保存至" + galleryDirPath + "文件夹", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(getThis(), "保存图片失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                return;
            }
        } else if (view.getId() == R.id.ll_check_all) {
            // Opens the full picture list with request code 17; onActivityResult moves the pager
            // to the picture chosen there.
            Intent picListIntent = new Intent(getThis(), VehicleDetailsPicListActivity.class);
            picListIntent.putExtra("pic_list_title", getIntent().getStringExtra("pic_list_title"));
            picListIntent.putExtra("pic48_title", U2Global.gson.toJson(picTitleMap));
            picListIntent.putParcelableArrayListExtra("pic_list", picList);
            startActivityForResult(picListIntent, 17);
            SSEventUtils.sendEventWithFlag("c", "viewall_pic#carid=" + carId, getPid(), true);
        } else if (view.getId() == R.id.check_report) {//查看检测报告按钮
            Intent intent = new Intent(getThis(), CheckReportActivity.class);
            intent.putExtra("car_id", carId);//car id
            intent.putExtra("is_local_take_look", isLocalTakeLook());
            intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
            // The detail JSON goes into U2Global rather than the intent; request code 8001 lets
            // onActivityResult put the player back to normal screen.
            U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
            intent.putExtra("phone_param", buildPhoneParam());
            intent.putExtra("has_set_record_time", true);//设置上次视频播放的时间
            PhoneCallUtils.putCarDetailExtras(intent, carDetail);
            startActivityForResult(intent, 8001);
        } else if (view.getId() == R.id.btnFreePhone) {//免费电话确认按钮
            // Numbers starting with 1 must pass the mobile check; any other number must pass the
            // fixed-line check. The second check below requires one of the two to pass.
            pauseVideo();
            String freePhoneNo = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(freePhoneNo)) {
                Toast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (freePhoneNo.startsWith("1")) {
                    if (!PhoneNumberUtils.isMobileNumber(freePhoneNo)) {
                        Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (!PhoneNumberUtils.isFixedLineNumber(freePhoneNo)) {
                        Toast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            if (!PhoneNumberUtils.isMobileNumber(freePhoneNo) && !PhoneNumberUtils.isFixedLineNumber(freePhoneNo)) {
                Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
            } else {
                // After the request is sent the number is stored, the car is marked as called and
                // the dialog closes; the server answer is handled in submitFreePhone.
                submitFreePhone();
                SPUtils.setFreeNumberValue(freePhoneNo);
                markCallRecord();
                if (freePhoneDialog != null && freePhoneDialog.isShowing()) {
                    freePhoneDialog.dismiss();
                }
                SSEventUtils.sendEventWithFlag("c", "tel_free_confirm_pic#carid=" + carId + "/tel_num=" + freePhoneNo + "/type=" + carDetail.getIs_zg_car(), getPid(), false);
            }
        } else if (view.getId() == R.id.rlLiaoTian) {//IM咨询
            // The analytics event is sent before the null check, so it goes out even when the chat
            // cannot open.
            SSEventUtils.sendEventWithFlag("c", "im_pic#carid=" + carId + "/type=" + carDetail.getIs_zg_car(), getPid(), false);

            if (carDetail == null) {
                Toast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            // Builds the chat greeting from brand, series, model, mileage and price, followed by
            // the car's mobile web page link.
            String textmessage = "您好，我在示例平台看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname() + carDetail.getModename() + "】，行驶【" + carDetail.getMileage() + "】，售价【" + carDetail.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" +
                    MarketURLConfig.getMobileWebHost() + "/" +
                    carDetail.getCityename() + "/che" + carDetail.getCarid() + ".html";

            if (U2MarketModuleImpl.getU2AppModule() != null) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("textmessage", textmessage);
                map.put("userid", carDetail.getIm_username());
                map.put("to_skill", carDetail.getIm_is_ext());
                map.put("skill_name", carDetail.getIm_is_ext_queuename());
                map.put("car_city", carDetail.getCityname());
                map.put("carid", carId);
                map.put("is_zg_car", "" + carDetail.getIs_zg_car());
                map.put("purchase", "" + carDetail.getIs_zg_car());
                map.put("origin", "UsedCarGalleryActivity");
                map.put("carname", carDetail.getCarname());
                // The chat card shows registration year and mileage; the price line adds the down
                // payment when mortgage_price is present.
                map.put("yeaermilege", TimeUtils.formatYearChinese(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
                if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                    map.put("pricer", carDetail.getPrice());
                } else {
                    map.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
                }
                // Picture count goes as a string, and the first picture's small URL is sent as the
                // card image when pictures exist.
                map.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size()) : "0");
                if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                    map.put("carpic", carDetail.getPic_list().get(0).getPic_src());
                }
                U2MarketModuleImpl.getU2AppModule().getImModule().startChat(getThis(), map);
            }
        } else if (view.getId() == R.id.baichengactionBoard) {
            // Same chat launch as the branch above, reached from a different view id.
            SSEventUtils.sendEventWithFlag("c", "im_pic#carid=" + carId + "/type=" + carDetail.getIs_zg_car(), getPid(), false);
            if (carDetail == null) {
                Toast.makeText(getThis(), "当前网络不好，请重试", Toast.LENGTH_SHORT).show();
                return;
            }
            String textmessage = "您好，我在示例平台看到您发的【" + carDetail.getBrandname() + carDetail.getSerialname() + carDetail.getModename() + "】，行驶【" + carDetail.getMileage() + "】，售价【" + carDetail.getPrice() + "】很感兴趣，我想了解一下车的情况。\n" +
                    MarketURLConfig.getMobileWebHost() + "/" +
                    carDetail.getCityename() + "/che" + carDetail.getCarid() + ".html";

            if (U2MarketModuleImpl.getU2AppModule() != null) {
                ArrayMap<String, String> map = new ArrayMap<>();
                map.put("textmessage", textmessage);
                map.put("userid", carDetail.getIm_username());
                map.put("to_skill", carDetail.getIm_is_ext());
                map.put("skill_name", carDetail.getIm_is_ext_queuename());
                map.put("car_city", carDetail.getCityname());
                map.put("carid", carId);
                map.put("is_zg_car", "" + carDetail.getIs_zg_car());
                map.put("purchase", "" + carDetail.getIs_zg_car());
                map.put("origin", "UsedCarGalleryActivity");
                map.put("carname", carDetail.getCarname());
                map.put("yeaermilege", TimeUtils.formatYearChinese(carDetail.getRegist_date()) + " | " + carDetail.getMileage());
                if (TextUtils.isEmpty(carDetail.getMortgage_price())) {
                    map.put("pricer", carDetail.getPrice());
                } else {
                    map.put("pricer", carDetail.getPrice() + " 首付" + carDetail.getMortgage_price());
                }
                map.put("isshowcarpic", carDetail.getPic_list() != null ? String.valueOf(carDetail.getPic_list().size()) : "0");
                if (carDetail.getPic_list() != null && carDetail.getPic_list().size() > 0) {
                    map.put("carpic", carDetail.getPic_list().get(0).getPic_src());
                }
                U2MarketModuleImpl.getU2AppModule().getImModule().startChat(getThis(), map);
            }
        } else if (view.getId() == R.id.rlBargin) {
            pauseVideo();
            // Mobile type "1" first asks the server for a dedicated number and dials once the
            // answer or error comes back; other types dial the known numbers at once.
            if ("1".equals(mobileType)) {
                requestContactInfo();
            } else {
                dialDealer();
            }
        } else if (view.getId() == R.id.videotxt) {//视频模块
            switchTab(1, false);
            SSEventUtils.sendEventWithFlag("c", "switch_car_picture#carid=" + carId + "/tab=视频", "u2_9", true);
        } else if (view.getId() == R.id.pictxt) {//图片模块
            switchTab(2, false);
            SSEventUtils.sendEventWithFlag("c", "switch_car_picture#carid=" + carId + "/tab=图片", "u2_9", true);
        } else if (view.getId() == R.id.hidelayout) {
            onImageClick();
        } else if (view.getId() == R.id.ll_first_video) {//车辆整视频按钮
            // Acts when another video is selected or no manual choice has happened yet; scrolls
            // the strip to its start and plays the whole video from entry 0.
            if (selectedVideoIndex != 0 || videoSelectPending == true) {
                videoCategoryTab.smoothScrollTo(0, 0);
                updateVideoTabState(0, selectedVideoIndex);//选中的更新到已选中
                selectedVideoIndex = 0;
                playVideoSegment(selectedVideoIndex);
                videoSelectPending = false;
                String tabText = tabVideos.get(0).getTab_video_name();
                SSEventUtils.sendEventWithFlag("c", "video_car_picture#carid=" + carId + "/tab=" + tabText + "/rank=1", getPid(), true);
            }
        }
    }

    /**
     * True only for a take-look car that is not a zg car.
     */
    private boolean isLocalTakeLook() {
        return carDetail.getIs_take_look() == 1 && carDetail.getIs_zg_car() == 0;
    }

    /**
     * Bundles the contact data the check report screen needs; person and dealer phones stay unset
     * when their data blocks are missing.
     */
    private PhoneCallNeedParamBean buildPhoneParam() {
        PhoneCallNeedParamBean phoneCallNeedParamBean = new PhoneCallNeedParamBean();
        phoneCallNeedParamBean.setCarid(carDetail.getCarid());
        phoneCallNeedParamBean.setCarSource(carDetail.getCar_source());
        phoneCallNeedParamBean.setMobile(carDetail.getMobile());
        if (carDetail.getPerson_data() != null) {
            phoneCallNeedParamBean.setPersonTel(carDetail.getPerson_data().getTel());
        }
        if (carDetail.getDealer_data() != null) {
            phoneCallNeedParamBean.setDealerTel(carDetail.getDealer_data().getTel());
        }
        phoneCallNeedParamBean.setIs_to_move_in(carDetail.getIs_zg_car());
        phoneCallNeedParamBean.setMobileType(carDetail.getMobile_type());
        return phoneCallNeedParamBean;
    }

    /**
     * Number returned by the contact request; once set, dialDealer prefers it over the car's own
     * numbers.
     */
    private String specialPhone;

    /**
     * Both success and failure end in dialDealer, so a failed request still dials a fallback
     * number.
     */
    private void requestContactInfo() {
        TreeMap<String, String> urlParams = RequestParamsUtilsU2Market.buildParams();
        urlParams.put("carid", carId);
        String channel = ApkUtils.getChannel(getThis());
        if (!TextUtils.isEmpty(channel)) {
            urlParams.put("mem", channel);
        }

        U2MarketModuleImpl.getU2HttpModule().request(getThis(), MarketURLConfig.getCrmTele(), urlParams, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String o) {
                try {
                    // A parse error, or a body without data, leaves specialPhone as it was.
                    Type type = new TypeToken<JsonBean<String>>() {
                    }.getType();
                    JsonBean<String> bean = U2Global.gson.fromJson(responseString, type);
                    specialPhone = bean.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialDealer();
            }

            @Override
            public void onFailure(int errorCode, Exception e, String msg, String url) {
                dialDealer();
            }
        });
    }

    /**
     * Chooses the number in order: specialPhone, then the car's mobile, then the seller's personal
     * phone; nothing is dialed when all are missing.
     */
    private void dialDealer() {
        if (UserUtils.isLoggedIn()) {
            FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(), FingerprintUtils.fingerprintKeyThree);
        }
        String mobile;

        if (!TextUtils.isEmpty(specialPhone)) {
            mobile = specialPhone;
        } else {
            if (!TextUtils.isEmpty(this.mobile)) {
                mobile = this.mobile;
            } else if (carSource == 2) {
                mobile = personTel;
            } else {
                mobile = personTel;
            }
        }
        if (mobile == null)
            return;
        // For a number of the form X,Y with X not empty, the part after the first comma is an
        // extension shown in its own dialog before the full string is dialed; an empty part or a
        // leading comma dials directly.
        if (mobile.indexOf(",") > 0) {
            String number = mobile.substring(mobile.indexOf(",") + 1);
            if (!TextUtils.isEmpty(number)) {
                showExtraNumberDialog(number, mobile);
            } else {
                callPhone(mobile);
            }
        } else {
            callPhone(mobile);
        }
    }

    /**
     * When the app op check returns 1 only a permission dialog is shown and nothing is dialed or
     * logged; otherwise the call goes out or CALL_PHONE is requested with code 1000.
     */
    private void callPhone(final String mobile) {
        if (ApkUtils.checkAppOp(getApplicationContext(), 13) == 1) {
            showCallPermissionDialog();
        } else {
            SSEventUtils.sendEventWithFlag("c", "tel_consulting_pic#carid=" + carId + "/400_num=" + mobile + "/type=" + zgCarFlag, getPid(), false);
            if (PermissionChecker.checkSelfPermission(this, "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                PhoneCallCommonUtils.callPhone(UsedCarGalleryActivity.this, mobile);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.CALL_PHONE"}, 1000);
            }
            // The called mark, statistics, call log and app module notice are sent whether the
            // call started or the permission was only requested.
            markCallRecord();
            StatisticEventUtils.onEvent(getThis(), "Cardetails_tel");
            requestCallLog();

            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().onPhoneCalled((Context) getThis(), new Intent());
                U2MarketModuleImpl.getU2AppModule().setPhoneCallState(true, 1005);
            }
        }
    }


    private void markCallRecord() {
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().getCallRecordModule().addCalledCar(carId);
        }
    }

    /**
     * Reports the call to the server; skipped without a car id, and the response is ignored.
     */
    private void requestCallLog() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
        if (carId != null)
            params.put("carid", String.valueOf(carId));
        else
            return;
        params.put("client_type", String.valueOf(2));
        if (UserUtils.isLoggedIn()) {
            params.put("caller_id", CommonGlobal.userLoginInfo.getMobile());
        }
        params.put("type", String.valueOf(2));
        U2MarketModuleImpl.getU2HttpModule().request(getThis(), MarketURLConfig.getTeleLog(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String o) {
            }

            @Override
            public void onFailure(int errorCode, Exception e, String msg, String url) {
            }
        });
    }


    private void showCallPermissionDialog() {
        // On MIUI a custom dialog opens the system app permission editor for this package;
        // elsewhere an AlertDialogHelper with confirm and cancel buttons that both just close it.
        if (ApkUtils.isMiui()) {

            final Dialog dialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
            View dialogView = LayoutInflater.from(getThis()).inflate(R.layout.dialog_call_tip_miui, null);
            dialog.setContentView(dialogView);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            ((TextView) dialogView.findViewById(R.id.tvOpen)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("extra_pkgname", getThis().getPackageName());
                        getThis().startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            final AlertDialogHelper builder = new AlertDialogHelper(getThis());
            builder.setTitle("您的手机需要开启通话权限才可以拨打电话");
            builder.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.getDialog().dismiss();
                }
            });
            builder.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.getDialog().dismiss();
                }
            });
        }
    }


    /**
     * Shows the extension digit by digit in a full-screen dialog; the confirm button closes it and
     * dials the full string passed in.
     */
    private void showExtraNumberDialog(final String number, final String fullNumber) {
        char[] numberChars = number.toCharArray();

        callDialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
        View dialogView = LayoutInflater.from(getThis()).inflate(R.layout.call_consult_dialog, null);
        extraNumLayout = (LinearLayout) dialogView.findViewById(R.id.ll_extra_num);
        knowNumButton = (Button) dialogView.findViewById(R.id.btn_know_num);
        // One square TextView per character, so an extension of 3 digits gives 3 boxes.
        for (int i = 0; i < numberChars.length; i++) {
            TextView textView = new TextView(getThis());
            LinearLayout.LayoutParams numLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num), getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
            numLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            numLayoutParams.gravity = Gravity.CENTER;
            textView.setText("" + numberChars[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.c16));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_call_consult_number);
            extraNumLayout.addView(textView, numLayoutParams);
        }
        Window window = callDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);

        callDialog.setContentView(dialogView);
        callDialog.show();
        callDialog.setCancelable(true);
        callDialog.setCanceledOnTouchOutside(true);
        knowNumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callDialog != null && callDialog.isShowing()) {
                    callDialog.dismiss();
                    StatisticEventUtils.onEvent(getThis(), "Cardetails_tel_fenjihao");
                    callPhone(fullNumber);
                }
            }
        });
    }


    /**
     * Handles results only when the called screen returned RESULT_OK (-1).
     */
    @SuppressLint("LongLogTag")
    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        if (i1 == -1) {
            switch (i) {
                case 17://查看全部图片
                    Log.e("gallerylog ", " onActivityResult item pos = " + intent.getIntExtra("click_item", 0));
                    // The list screen counts the video as item 0 when videos exist, so one is
                    // subtracted for the picture pager.
                    if (tabVideos == null || tabVideos.size() == 0) {//没视频
                        picPager.setCurrentItem(intent.getIntExtra("click_item", 0), false);
                        currentIndex = intent.getIntExtra("click_item", 0);
                    } else {//有视频模块
                        picPager.setCurrentItem(intent.getIntExtra("click_item", 0) - 1, false);
                        currentIndex = intent.getIntExtra("click_item", 0) - 1;
                    }
                    break;
                case 8001://整车检测
                    // Returning from the check report puts the player back into normal screen and
                    // sets returnedFromCheckReport, which the following onResume uses to resync
                    // the video tabs without seeking.
                    if (videoPlayer != null) {
                        videoPlayer.setNormalScreenState();
                        returnedFromCheckReport = true;
                    }
                    break;

            }
        }
    }

    /**
     * Creates only the last folder level. The JPEG is written at quality 80. Write errors are
     * printed and rethrown. The media scan broadcast makes the file visible to gallery apps.
     */
    private void saveBitmap(Bitmap bitmap, String fileName)
            throws IOException {
        File fp = new File(galleryDirPath);
        if (!fp.exists()) {
            fp.mkdir();
        }
        File f = new File(galleryDirPath + fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(f));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        getThis().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));

    }

    /**
     * Back first lets the player handle a lock or full screen; only then is the result set and the
     * key passed on, so the default handling closes the screen. Volume keys go to the player and
     * are also passed on.
     */
    @SuppressLint("LongLogTag")
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer != null && videoPlayer.isBackKeyLocked(keyCode)) {
                return true;
            }

            // A false return leaves full screen instead of closing the activity.
            if (!VideoPlayerUtils.onBackPressed()) {
                videoPlayer.setNormalScreenState();
                return true;
            }
            Intent intent = getIntent();
            if (tabVideos != null && tabVideos.size() > 0) {
                currentIndex = currentIndex + 1;
            }
            if (videoIndicator.getVisibility() == View.VISIBLE) {
                currentIndex = 0;
            }
            intent.putExtra("click_item", currentIndex);
            setResult(Activity.RESULT_OK, intent);
        }
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) && videoPlayer != null) {
            videoPlayer.onVolumeChanged(keyCode);
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideoView();
        Message message = Message.obtain();
        message.what = 1;
        messageHandler.sendMessageDelayed(message, 200L);
        StatisticEventUtils.onEventWithLog("VehicleDetailsGalleryActivity", this);
    }

    @Override
    public void onRePlay() {
        if (videoPlayer != null) {
            videoPlayer.setSeekPosition(0L);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null && (videoPlayer.isPlaying())) {
            if (videoPlayer.getCurrentState() == 6) {//播放完成时存0
                PlayRecordGlobal.putPlayRecord(carId, (long) 0);
            } else {
                PlayRecordGlobal.putPlayRecord(carId, videoPlayer.getCurrentPosition());
            }
        }
        pauseVideo();
        StatisticEventUtils.onEventAll("VehicleDetailsGalleryActivity", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null) {
            videoPlayer.release();
            XinMuteManager.notifyMuteChanged();
        }
    }

    public void onConfigurationChanged(Configuration paramConfiguration) {
        if (paramConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            messageHandler.post(new Runnable() {
                public void run() {
                }
            });
        }
        super.onConfigurationChanged(paramConfiguration);
    }


    /**
     * Pager over a fixed list of prebuilt page views; destroyItem does nothing, so instantiated
     * pages stay attached to the container.
     */
    public class WholePageAdapter extends PagerAdapter {
        private List<View> pageList;

        public WholePageAdapter(List<View> pageList) {
            this.pageList = pageList;
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object source) {
            return view == source;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageList.get(position));
            return pageList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * Asks the server to connect the number typed in phoneEdit with the car's seller; success
     * uploads that number as a fingerprint and shows a notice, failure shows the server message.
     */
    private void submitFreePhone() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
        params.put("carid", String.valueOf(carId));
        params.put("client_type", String.valueOf(2));
        params.put("client_phone", phoneEdit.getText().toString());
        U2MarketModuleImpl.getU2HttpModule().request(getThis(), MarketURLConfig.getApiOutCall(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String responseString, String o) {
                FingerprintUtils.uploadFingerprint(phoneEdit.getText().toString(), FingerprintUtils.fingerprintKeyTwo);
                showTransferWarn();
            }

            @Override
            public void onFailure(int errorCode, Exception e, String msg, String url) {
                Toast.makeText(getThis(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The notice closes itself after 2000 ms if it is still showing.
     */
    private void showTransferWarn() {
        Dialog dialog;
        try {
            dialog = new Dialog(getThis(), R.style.umeng_socialize_popup_dialog);
            dialog.setContentView(LayoutInflater.from(getThis()).inflate(R.layout.free_phone_dialog_transfer_warn, null));
            dialog.show();

            final Dialog finalDialog = dialog;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (finalDialog != null && finalDialog.isShowing()) {
                        finalDialog.dismiss();
                    }
                }
            }, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call with a path builds and configures the player, then adds it to the container;
     * later calls move the existing player into the new container. An empty path only records the
     * container and path.
     */
    @Override
    public void attatchToNormalWindow(ViewGroup videoContainer, String videoPath) {
        this.normalScreenParent = videoContainer;
        this.videoPath = videoPath;
        if (TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoPlayer == null) {
            videoPlayer = new XinVideoPlayer(this);
            videoPlayer.setCarId(carId);
            if (tabVideos != null) {
                List<CheckVideoItemBean> checkItemVideoList = new ArrayList<>();
                for (TabVideo tabVideo : tabVideos) {
                    // Entries whose name starts with the whole-vehicle label are left out of the
                    // check item list given to the player.
                    if (!tabVideo.getTab_video_name().startsWith("整车视频")) {
                        CheckVideoItemBean itemBean = new CheckVideoItemBean();
                        itemBean.tab_video_begin_time = tabVideo.getTab_video_begin_time();
                        itemBean.tab_video_end_time = tabVideo.getTab_video_end_time();
                        itemBean.tab_video_name = tabVideo.getTab_video_name();
                        itemBean.tab_video_url = tabVideo.getTab_video_url();
                        checkItemVideoList.add(itemBean);
                    }
                }
                videoPlayer.setCheckItemVideos(checkItemVideoList);
            }
            videoPlayer.setPlayTag(getClass().getSimpleName());
            // A saved position of 0 means start from the beginning, so no first position is set.
            long record = PlayRecordGlobal.getPlayRecord(carId);
            Log.d("videolog", "usedcargalleryactivity has read the record time::::" + record);
            if (record != 0) {
                videoPlayer.setPlayFirstPosition(record);
            }
            videoPlayer.setActionCallBack(this);
            if (carDetail.getReport_data() != null && !TextUtils.isEmpty(carDetail.getReport_data().getIs_open_video_title()) &&
                    carDetail.getReport_data().getIs_open_video_title().equals("1")) {
                videoPlayer.setCarName(carDetail.getCarname());
            }
            videoPlayer.setMakePointCallBack(pointCallback);
            List<PointDataBean> pointDataBeanList = new ArrayList<>();

            if (tabVideos != null && tabVideos.size() > 0) {//设置整视频
                // The progress bar spans the whole video, from 0 to entry 0's end time. Reading
                // entry 1's name is only done when there are at least two tab videos.
                videoPlayer.setVideoRange(0, tabVideos.get(0).getTab_video_end_time(), 0, tabVideos.size() - 1); //初始化进度条
                videoPlayer.setUpAndNextTitles("", tabVideos.size() > 1 ? tabVideos.get(1).getTab_video_name() : "");
            }
            if (carDetail.getReport_data() != null && carDetail.getReport_data().getKey_video() != null) {
                List<DotBean> dotBeanList = carDetail.getReport_data().getKey_video().getDots();
                List<VideoFormat> videoFormatList = carDetail.getReport_data().getKey_video().getVideo_list();
                // With exactly three formats, Wi-Fi plays the third URL and other networks the
                // first; otherwise videoPath is used. Flow thresholds come from the first and
                // third format sizes.
                if (videoFormatList != null && videoFormatList.size() == 3) {
                    if ("wifi".equals(NetworkUtils.getNetworkType(this))) {
                        videoPlayer.setVideoPath(videoFormatList.get(2).getVideo_url());
                    } else {
                        videoPlayer.setVideoPath(videoFormatList.get(0).getVideo_url());
                    }
                    String size_one = videoFormatList.get(0).getSize();
                    String size_three = videoFormatList.get(2).getSize();
                    if (!TextUtils.isEmpty(size_one) && !TextUtils.isEmpty(size_three)) {
                        long fluentsize = Long.parseLong(size_one);
                        long hd_size = Long.parseLong(size_three);
                        Log.d("videolog", "*******UsedCarGalleryActivity set video size fluentsize:" + fluentsize + "hd_size:" + hd_size);
                        videoPlayer.setFlowThresholds(fluentsize, hd_size);
                    }
                } else {
                    videoPlayer.setVideoPath(videoPath);
                }
                // Each dot becomes a progress bar marker with its time and name.
                if (dotBeanList != null && dotBeanList.size() > 0) {
                    for (int i = 0; i < dotBeanList.size(); i++) {
                        PointDataBean pointDataBean = new PointDataBean();
                        pointDataBean.setMillTime(dotBeanList.get(i).getTime());
                        pointDataBean.setToastText(dotBeanList.get(i).getName());
                        pointDataBeanList.add(pointDataBean);
                    }

                }

                if (videoFormatList != null && videoFormatList.size() > 0) {
                    // The definition list is built once and reused when the player is recreated.
                    if (videoFormats == null || videoFormats.size() == 0) {
                        videoFormats = new ArrayList<>();
                        for (VideoFormat info : videoFormatList) {
                            VideoFormatBean videoInfo = new VideoFormatBean();
                            videoInfo.setVideo_url(info.getVideo_url());
                            videoInfo.setVideo_definition(info.getTitle());
                            videoFormats.add(videoInfo);
                        }
                    }
                    videoPlayer.setVideoFormatList(videoFormats, U2MarketModuleImpl.getU2AppModule().getVideoDefinitionConfig());
                }
            }
            // Called after the player exists, because setUpPoint writes to it.
            setUpPoint(pointDataBeanList);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoPlayer.setLayoutParams(layoutParams);
            normalScreenParent.addView(videoPlayer);
            CheckReportBean reportBean = carDetail.getReport_data();
            if (reportBean != null && reportBean.getKey_video() != null) {
                setVideoThumbnail(reportBean.getKey_video().getVideo_img());
            }
            // The caller asks for autoplay by passing "directplay" equal to "1".
            if (directPlay != null && directPlay.equals("1")) {
                if (videoPlayer != null) {
                    videoPlayer.start();
                }
            }
        } else {
            if (videoPlayer.getParent() != null) {
                ((ViewGroup) videoPlayer.getParent()).removeAllViews();
            }
            normalScreenParent = videoContainer;
            normalScreenParent.addView(videoPlayer);
        }
    }

    public void attachToSmallWindow() {

    }

    public void reload(int attachType, int playType) {

    }

    @Override
    public void setUpPoint(List<PointDataBean> pointDataList) {
        this.pointDataList = pointDataList;
        videoPlayer.setPointDataBeanList(pointDataList);
    }

    @Override
    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
        videoPlayer.setVideoThumb(videoThumbnail);
    }

    @Override
    public void setVideoFormatList(List<VideoFormatBean> list) {
    }

    @Override
    public void keepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void smallToNormalScreen() {

    }

    @Override
    public void onCompletion(int screenState) {
        // Only completion reported in screen state 2 triggers smallToNormalScreen.
        if (screenState == 2) {
            smallToNormalScreen();
        }
    }

    @Override
    public String getPid() {
        return "u2_9";
    }

    /**
     * Receives player events: replay and previous or next segment move the tab or detail
     * selection, and the rest only record analytics or playOperation.
     */
    IjkVideoView.MakePointInterface pointCallback = new IjkVideoView.MakePointInterface() {
        @Override
        public void RepeactVideo(boolean from_start) {// 检测视频播放重播回调
            Log.e("gallerylog ", " UsedcarGalleryActivity repeatVideo() from_start = " + from_start);
            // In detail mode a replay not from the start replays the current detail segment;
            // otherwise from_start resets the selection to the whole video and the selected tab
            // segment plays again.
            if (videoMode == VIDEO_MODE_MULTIPLE && !from_start) {//多视频模式，重播当前详细片段
                playDetailVideo(currentDetailIndex);
            } else {
                if (tabVideos != null && tabVideos.size() > 0) {//单视频模式或from_start时，重播筛选条视频
                    if (from_start) {
                        updateVideoTabState(0, selectedVideoIndex);
                        selectedVideoIndex = 0;
                    }
                    playVideoSegment(selectedVideoIndex);
                } else {
                    if (videoPlayer != null) {
                    }
                }
            }
            SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=1", getPid(), false);
        }

        @Override
        public void startPlay(long millTime) {//视频播放回调
            playStartPosition = millTime;
            playStartTime = System.currentTimeMillis();
            SSEventUtils.sendEventWithFlag("c", "examine_video_detail#carid=" + carId + "/button=2/start=" + millTime / 1000, "u2_9", true);
        }

        @Override
        public void pausePlay(long millTime) {// 检测视频暂停回调
            // Example: paused 12.5 s after start gives time=12; max is the position in whole
            // seconds and videoid is the one-based selection.
            long duration = (long) ((System.currentTimeMillis() - playStartTime) / 1000.0f);
            SSEventUtils.sendEventWithFlag("c", "video_pause_car_picture#carid=" + carId + "/time=" + duration +
                    "/max=" +(long)(millTime/1000.0f)+ "/videoid=" + (selectedVideoIndex + 1), "u2_9", true);
        }

        @Override
        public void seekToPlay(long progress) {
            if (!definitionChanging) {
                playOperation = 2;
            }
            definitionChanging = false;
        }

        @Override
        public void muteChanged(boolean isMute) {
            SSEventUtils.sendEventWithFlag("c", "mute_examine_video#carid=" + carId + "/operation=" + (isMute ? 1 : 0), "u2_9", true);
        }

        @Override
        public void startButtonPressed() {
            playOperation = 1;
        }

        @Override
        public void subsectionUpVideo() {
            if (videoPlayer != null) {
                if (videoMode == VIDEO_MODE_MULTIPLE) {//上一个详细视片段
                    playDetailVideo(currentDetailIndex - 1);
                } else {//上一个筛选条
                    int upIndex = selectedVideoIndex - 1;
                    updateVideoTabState(upIndex, selectedVideoIndex);
                    if (upIndex == 0) {
                        selectedVideoIndex = 0;
                    }
                    playVideoSegment(selectedVideoIndex);
                    scrollVideoTabs(1, 0);
                }
                SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=2", getPid(), false);
            }
        }
        @Override
        public void subsectionNextVideo() {//下一个筛选条
            if (videoPlayer != null) {
                if (videoMode == VIDEO_MODE_MULTIPLE) {//下一个详细视片段
                    playDetailVideo(currentDetailIndex + 1);
                } else {//下一个筛选条
                    updateVideoTabState(selectedVideoIndex + 1, selectedVideoIndex);
                    playVideoSegment(selectedVideoIndex);
                    scrollVideoTabs(2, 0);
                }
                SSEventUtils.sendEventWithFlag("c", "video_status_click#carid=" + carId + "/operation=3", getPid(), false);
            }
        }

        @Override
        public void onDefinitionChanged(int index) {
            playOperation = 3;
            definitionChanging = true;
        }

        @Override
        public void onQueryWindowButtonPressed(int type) {
            SSEventUtils.sendEventWithFlag("c", "video_picture_detail#operation=" + (type == 0 ? 1 : 2), getPid(), true);
            playOperation = 3;
        }

        @Override
        public void onLoading(boolean loading) {
            int currentDefinition = videoPlayer.getCurrentDefinition();
            int clarity = 1;
            if (currentDefinition == 0) {
                clarity = 3;
            } else if (currentDefinition == 1) {
                clarity = 2;
            }
            if (loading) {//loading开始
                SSEventUtils.sendEventWithFlag("c", "loading_start_video#carid=" + carId + "/operation=" + playOperation + "/clarity=" + clarity, getPid(), false);
                loadStartTime = System.currentTimeMillis();
            } else {//loading结束
                long loadEndTime = System.currentTimeMillis();
                SSEventUtils.sendEventWithFlag("c", "loading_end_video#carid=" + carId + "/operation=" + playOperation + "/clarity=" + clarity + "/ts1=" + loadStartTime + "/ts2=" + loadEndTime, getPid(), false);
            }
        }

        @Override
        public void fastForwardOrRewind(int type) {
            SSEventUtils.sendEventWithFlag("c", "forward_rewind_video#operation=" + type, getPid(), false);
        }

        @Override
        public void brightnessChanged() {
            SSEventUtils.sendEventWithFlag("c", "brightness_control_video", getPid(), false);
        }
    };

    private long playStartTime = 0;
    private long playStartPosition = 0;
    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public void onVideoDetailLoaded(UsedcarGalleyVideoDetailBean data) {
        this.videoDetail = data;
        if (videoDetail != null) {
            if (selectedVideoIndex == 0) {
                loadDetailVideos(1);
            } else {
                loadDetailVideos(selectedVideoIndex);
            }
        }
    }

    public void initUI() {

    }

    @Override
    public void setPresenter(UsedCarGalleryContact.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Switches to detail mode, sets up the segment and seeks to its begin time.
     */
    private void playDetailVideo(int index) {
        videoMode = VIDEO_MODE_MULTIPLE;
        playDetailSegment(index);
        if (detailVideoItems != null) {
            DetailVideoItemBean bean = detailVideoItems.get(index);
            videoPlayer.setSeekPosition(Long.parseLong(bean.begin_time));
        }
    }


    /**
     * -1 from a failed time lookup leaves everything as it is.
     */
    private void playDetailSegment(int index) {
        if (index == -1) {
            return;
        }
        if (detailVideoItems != null) {
            currentDetailIndex = index;
            DetailVideoItemBean bean = detailVideoItems.get(index);
            Log.d("videolog", "begin_time: " + Integer.parseInt(bean.begin_time) + "end_time: " + Integer.parseInt(bean.end_time));
            // Sets the progress range to the segment, the label to its one-based position of the
            // list size, and the previous and next titles to its neighbours, which are empty at
            // either end.
            videoPlayer.setVideoCategoryType(1);
            String pre = "";
            String next = "";
            if (index > 0) {
                pre = detailVideoItems.get(index - 1).name;
            }
            if (index + 1 < detailVideoItems.size()) {
                next = detailVideoItems.get(index + 1).name;
            }
            videoPlayer.setUpAndNextTitles(pre, next);
            videoPlayer.setVideoRange(Integer.parseInt(bean.begin_time), Integer.parseInt(bean.end_time), index + 1, detailVideoItems.size());
            // Flow thresholds come from the first and third size entries of the segment.
            String size_one = bean.size.get(0).size;
            String size_three = bean.size.get(2).size;
            if (!TextUtils.isEmpty(size_one) && !TextUtils.isEmpty(size_three)) {
                videoPlayer.setFlowThresholds(Long.parseLong(size_one), Long.parseLong(size_three));
            }
            recycleFlowView.setSelectedPosition(index);
        }
    }


    private static final int VIDEO_MODE_SINGLE = 0;//单视频模式
    private static final int VIDEO_MODE_MULTIPLE = 1;//多视频模式
    private int currentDetailIndex;//当前播放详细index
    /**
     * While true, the first tab or whole-video tap acts even if it matches the current selection;
     * cleared by the first such tap.
     */
    private boolean videoSelectPending = true;//尚未手动选择视频
    private boolean skipNextSeek = false;//判断seekto时是否跳过播放step


    private boolean imageClickBound = false;
    /**
     * Read from the intent; "1" starts the player as soon as attatchToNormalWindow creates it.
     */
    private String directPlay;

    /**
     * Plays tab entry index in tab mode: sets up its range and seeks to its begin time, unless
     * skipNextSeek swallows this one call or the screen just came back from the check report,
     * where the current position is kept.
     */
    private void playVideoSegment(int index) {

        if (skipNextSeek) {//是否跳过设置detailVideoItem播放
            skipNextSeek = false;
            return;

        }
        videoMode = VIDEO_MODE_SINGLE;//单视频模式
        skipNextSeek = false;
        int size = tabVideos.size();
        switchVideo(index);
        if (index >= 0 && index < size && videoPlayer != null) {
            if (returnedFromCheckReport == false) {
                videoPlayer.setSeekPosition(tabVideos.get(index).getTab_video_begin_time());
            }
        }
    }


    /**
     * Sets the player's range, labels and flow thresholds for tabVideos entry index without
     * seeking. Example with five entries: index 2 shows "2 of 4" with entry 1's name as previous
     * and entry 3's as next; index 0 spans the whole video with count 0.
     */
    private void switchVideo(int index) {
        int size = tabVideos.size();
        if (index == 0) {//重播整视频
            videoPlayer.setVideoCategoryType(0);
            videoPlayer.setVideoRange(tabVideos.get(index).getTab_video_begin_time(), tabVideos.get(index).getTab_video_end_time(), index, 0);
            if (tabVideos.get(index).getTab_video_size() != null) {
                if (tabVideos.get(index).getTab_video_size() != null && tabVideos.get(index).getTab_video_size().size() >= 3) {
                    String size_one = tabVideos.get(index).getTab_video_size().get(0).getSize();
                    String size_three = tabVideos.get(index).getTab_video_size().get(2).getSize();
                    if (!TextUtils.isEmpty(size_one) && !TextUtils.isEmpty(size_three)) {
                        videoPlayer.setFlowThresholds(Long.parseLong(size_one), Long.parseLong(size_three));
                    }
                    Log.e("gallerylog ", " size1 = " + tabVideos.get(index).getTab_video_size().get(0).getSize() + " size2 =" + tabVideos.get(index).getTab_video_size().get(2).getSize());
                }
            }
        }
        if (index > 0 && index < size && videoPlayer != null) {
            Log.e("gallerylog ", " switchvideo（） starttime =" + tabVideos.get(index).getTab_video_begin_time() + " endtime = " + tabVideos.get(index).getTab_video_end_time());
            videoPlayer.setVideoCategoryType(0);
            videoPlayer.setVideoRange(tabVideos.get(index).getTab_video_begin_time(), tabVideos.get(index).getTab_video_end_time(), index, size - 1);
            String pre = "";
            String next = "";
            if (index - 1 >= 0) {
                pre = tabVideos.get(index - 1).getTab_video_name();
            }

            if (index + 1 < size) {
                next = tabVideos.get(index + 1).getTab_video_name();
            }
            videoPlayer.setUpAndNextTitles(pre, next);
            if (tabVideos.get(index).getTab_video_size() != null) {
                if (tabVideos.get(index).getTab_video_size() != null && tabVideos.get(index).getTab_video_size().size() >= 3) {
                    String size_one = tabVideos.get(index).getTab_video_size().get(0).getSize();
                    String size_three = tabVideos.get(index).getTab_video_size().get(2).getSize();
                    if (!TextUtils.isEmpty(size_one) && !TextUtils.isEmpty(size_three)) {
                        videoPlayer.setFlowThresholds(Long.parseLong(size_one), Long.parseLong(size_three));
                    }
                    Log.e("gallerylog ", " size1 = " + tabVideos.get(index).getTab_video_size().get(0).getSize() + " size2 =" + tabVideos.get(index).getTab_video_size().get(2).getSize());
                }
            }
        }
    }


    /**
     * Clears the look of the old selection, then marks the new one; index 0 is firstVideoLayout
     * and i greater than 0 is video tab i - 1. Selecting a tab here runs the tab listener when it
     * was not already selected.
     */
    private void updateVideoTabState(int updateIndex, int selectedIndex) {
        if (selectedIndex == 0) {
            firstTabIcon.setVisibility(View.GONE);
            firstVideoText.setTextColor(Color.parseColor("#ffffff"));
            firstVideoLayout.setBackgroundResource(R.drawable.first_video_unselected_bg);
            if (videoCategoryTab.getTabAt(0) != null) {
                videoCategoryTab.getTabAt(0).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
            }
        } else if (selectedIndex > 0) {
            ((TextView) videoCategoryTab.getTabAt(selectedIndex - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#ffffff"));
            videoCategoryTab.getTabAt(selectedIndex - 1).getCustomView().setSelected(false);
            videoCategoryTab.getTabAt(selectedIndex - 1).getCustomView().findViewById(R.id.ll_tab_content).setBackgroundResource(R.drawable.first_video_unselected_bg);
            videoCategoryTab.getTabAt(selectedIndex - 1).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.INVISIBLE);
            videoCategoryTab.clearFocus();
            videoCategoryTab.getTabAt(selectedIndex - 1).getCustomView().findViewById(R.id.tabicon).setVisibility(View.GONE);
        }

        if (updateIndex == 0) {
            firstTabIcon.setVisibility(View.VISIBLE);
            firstVideoText.setTextColor(Color.parseColor("#f85d00"));
            firstVideoLayout.setBackgroundResource(R.drawable.first_video_selected_bg);
            // Marking the whole video also fills the detail strip with tab 1's details.
            loadDetailVideos(1);
            if (videoCategoryTab.getTabAt(0) != null) {
                videoCategoryTab.getTabAt(0).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            }
        } else if (updateIndex > 0) {
            ((TextView) videoCategoryTab.getTabAt(updateIndex - 1).getCustomView().findViewById(R.id.tabtext)).setTextColor(Color.parseColor("#f85d00"));
            videoCategoryTab.getTabAt(updateIndex - 1).getCustomView().setSelected(true);
            videoCategoryTab.getTabAt(updateIndex - 1).getCustomView().findViewById(R.id.ll_tab_content).setBackgroundResource(R.drawable.first_video_selected_bg);
            videoCategoryTab.getTabAt(updateIndex - 1).getCustomView().findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            if (!videoCategoryTab.getTabAt(updateIndex - 1).isSelected()) {
                videoCategoryTab.getTabAt(updateIndex - 1).select();
            }
            videoCategoryTab.getTabAt(updateIndex - 1).getCustomView().findViewById(R.id.tabicon).setVisibility(View.VISIBLE);
        }
    }


    /**
     * Player pause is skipped when videoPaused is already set, so repeated calls do nothing.
     */
    private void pauseVideo() {
        if (videoPlayer != null&&videoPaused == false) {
            videoPaused = true;
            videoPlayer.pause();
        }
    }

    /**
     * Resumes only on the video page. After the check report screen it also resyncs the tabs to
     * the current position once.
     */
    public void resumeVideoView() {
        if (currentPage == 0 && videoPlayer != null && videoPaused == true) {
            videoPaused = false;
            videoPlayer.resume();
        }
        if (returnedFromCheckReport == true) {
            seekBarProgressDrag(videoPlayer.getCurrentPosition());
            returnedFromCheckReport = false;
        }
    }

    /**
     * Type 1 shows the video page and type 2 the picture page, setting labels, playback and save
     * button before moving the outer pager; the second argument is not read.
     */
    private void switchTab(int type, boolean loadTab) {
        if (type == 1) {//视频模块
            if (navTabLayout.getVisibility() != View.VISIBLE) {//不可见
                suppressToggle = true;
                onImageClick();
            }
            currentPage = 0;
            resumeVideoView();
            videoTabText.setTextColor(Color.parseColor("#f85d00"));
            picTabText.setTextColor(Color.parseColor("#f1f1f1"));
            videoPageShown = true;
            wholeViewPager.setCurrentItem(0);
            saveButton.setVisibility(View.GONE);
        } else if (type == 2) {
            currentPage = 1;
            pauseVideo();
            videoTabText.setTextColor(Color.parseColor("#f1f1f1"));
            picTabText.setTextColor(Color.parseColor("#f85d00"));
            videoPageShown = false;
            wholeViewPager.setCurrentItem(1);
            saveButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void seekBarProgressDrag(long position) {//同步筛选条与视频进度
        if (videoMode == VIDEO_MODE_MULTIPLE && selectedVideoIndex != -1 && position >= tabVideos.get(selectedVideoIndex).getTab_video_begin_time() && position <= tabVideos.get(selectedVideoIndex).getTab_video_end_time()) {//如果多视频模式，就获取详细视频index
            int detailIndex = findDetailIndexByTime(position);
            if (detailIndex != -1) {
                playDetailSegment(detailIndex);//滑动到详细视频片段的点上
            }
        } else {//单视频模式，从筛选条选择详细视频片段
            if (selectedVideoIndex == 0) {
                return;
            }
            //获取当前播放的时间对应的筛选条视频的index
            int videoIndex = findVideoIndexByTime(position);
            // A position outside every segment falls back to the whole video in tab mode.
            if (videoIndex == -1) {
                videoMode = VIDEO_MODE_SINGLE;//进度在片段列表中找不到位置时，对应整车视频
                videoIndex = 0;
            }
            //滚动到当前播放视频的tab
            scrollVideoTabs(0, videoIndex);
            // Saved and restored because updateVideoTabState can run the tab listener, which calls
            // playVideoSegment and sets tab mode.
            int mode = videoMode;
            // Example: tab mode with segments [0, 30000) and [30000, 60000) and tab 1 selected;
            // dragging to 45000 finds index 2, sets skipNextSeek so the listener's
            // playVideoSegment does not seek back to 30000, and sets the range 30000 to 60000.
            if (videoIndex != selectedVideoIndex && videoIndex != 0) {//进度落在其他筛选条视频上时跳过下一次片段播放
                skipNextSeek = true;
            } else {
                skipNextSeek = false;
            }
            updateVideoTabState(videoIndex, selectedVideoIndex);//设置当前视频位置
            videoMode = mode;
            selectedVideoIndex = videoIndex;
            loadDetailVideos(selectedVideoIndex);
            // Tab mode only sets the range; detail mode picks the detail segment of the newly
            // loaded list that holds the position.
            if (videoMode == VIDEO_MODE_SINGLE) {//单视频播放
                switchVideo(videoIndex);
            } else {//多视频播放
                playDetailSegment(findDetailIndexByTime(position));//滑动到详细视频片段的点上
            }


        }
    }

    @Override
    public void seekWithClickToast(long position) {//切换视频
        if (selectedVideoIndex == 0) {
            return;
        }
        int videoIndex = findVideoIndexByTime(position);
        scrollVideoTabs(0, videoIndex);
        updateVideoTabState(videoIndex, selectedVideoIndex);
        selectedVideoIndex = videoIndex;
        loadDetailVideos(selectedVideoIndex);
        switchVideo(videoIndex);
    }


    @Override
    public void onImageClick() {//点击图片，切换导航条等控件的显示
        Log.e("imagelog ", " onImagClick()");
        if (navTabLayout.getVisibility() == View.VISIBLE) {
            carDetailLayout.setVisibility(View.GONE);
            // With suppressToggle set the save button keeps its current visibility, so page and
            // tab switches do not show it on the video page.
            if (suppressToggle) {

            } else {
                saveButton.setVisibility(View.GONE);
            }
            navTabLayout.setVisibility(View.GONE);
            picCategoryTab.setVisibility(View.GONE);
            checkAllLayout.setVisibility(View.GONE);
            topBarLayout.setVisibility(View.GONE);
            pageCounter.setVisibility(View.GONE);
            picIcon.setVisibility(View.GONE);
            picPagerAdapter.setZoomed(true);
            picPagerAdapter.notifyDataSetChanged();
        } else if (navTabLayout.getVisibility() == View.GONE) {
            carDetailLayout.setVisibility(View.VISIBLE);
            if (suppressToggle) {

            } else {
                saveButton.setVisibility(View.VISIBLE);
            }
            navTabLayout.setVisibility(View.VISIBLE);
            picCategoryTab.setVisibility(View.VISIBLE);
            checkAllLayout.setVisibility(View.VISIBLE);
            topBarLayout.setVisibility(View.VISIBLE);
            pageCounter.setVisibility(View.VISIBLE);
            picIcon.setVisibility(View.VISIBLE);
            picPagerAdapter.setZoomed(false);
            picPagerAdapter.notifyDataSetChanged();
            // Set by switchTab and page selection, which restore the bars while on the video page,
            // so the video tab strip is shown too.
            if (suppressToggle) {
                videoCategoryTab.setVisibility(View.VISIBLE);
            }
        }
        // Cleared on every call, so suppressToggle affects only the next toggle.
        suppressToggle = false;
    }
}
