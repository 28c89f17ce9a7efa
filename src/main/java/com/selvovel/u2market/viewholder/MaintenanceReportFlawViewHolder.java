/*
 * Binds a vehicle flaw report to one RecyclerView row. bindData parses a saved tab string and
 * resets cached state when the car id changes. It then sizes the body and image areas from the
 * screen width and lets bindTabs cache one FlawTabDataBean per category. Two top tabs switch
 * between a covering view, with three sub-categories that each keep their own selected point
 * index, and a lacquer view, with two sub-categories shown as a list. showBodyImage draws the body
 * picture and its points, refreshFlawImages rebuilds the image list and lookup maps behind the
 * pager, and bindCarBodyClicks links point clicks and page swipes so the badge, caption, counter
 * and arrows follow the selection. Tab and point changes send tracking events whose key depends on
 * pageType.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.DetailsFlawAdapter;
import com.selvovel.u2market.adapter.DetailsFlawAllItemAdapter;
import com.selvovel.u2market.adapter.DetailsLacquerAdapter;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPositionBean;
import com.selvovel.u2market.bean.FlawTabBean;
import com.selvovel.u2market.bean.FlawTabDataBean;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.view.BreatheView;
import com.selvovel.u2market.view.CarDetectionBodyVessel;
import com.selvovel.u2market.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：维修报告车身
 */

public class MaintenanceReportFlawViewHolder extends RecyclerView.ViewHolder {
    /**
     * Bean from the latest bindData call that got past the car-id check; bindTabs reads its tabs.
     */
    private FlawBean flawBean;
    /**
     * Per-category caches that bindTabs fills only while they are null, so the first entry of each
     * big_type wins. bindData clears all five when the car id changes.
     */
    private FlawTabDataBean appearanceData;
    private FlawTabDataBean trimData;
    private FlawTabDataBean constructionData;
    private FlawTabDataBean lacquerAppearanceData;
    private FlawTabDataBean lacquerConstructionData;
    /**
     * Covering sub-category shown in tab 1. The point-click callback and refreshFlawImages read
     * its positions, so it must be set before either runs.
     */
    private FlawTabDataBean currentTabData;
    /**
     * Lacquer sub-category shown in tab 2; it may stay null when no lacquer entry matches the
     * saved selection.
     */
    private FlawTabDataBean currentLacquerTabData;
    /**
     * Position whose images and badge are on screen. Point clicks set it, and so do pager swipes
     * through imageToPosition.
     */
    private FlawPositionBean currentPosition;
    /**
     * Replaced by a new adapter on every refreshFlawImages call.
     */
    private DetailsFlawAdapter flawAdapter;

    private int bodyHeight;
    /**
     * Sub-category chosen in tab 1, using the big_type numbers 1, 2 or 3; -1 means tabParam gave
     * none. Tab switches overwrite it, and the report listener passes it on.
     */
    private int selectedBodyType = -1;
    /**
     * Lacquer sub-category as 1 or 3 (the lacquer tab only reads big_type 1 and 3), or -1 when not
     * set.
     */
    private int selectedLacquerType = -1;
    /**
     * Selected point index per covering sub-category, or -1 when that category has no positions.
     * These are kept apart so switching sub-categories restores each one's last point.
     */
    private int appearancePoint = -1;
    private int trimPoint = -1;
    private int constructionPoint = -1;
    /**
     * Car id of the last full bind. A repeated id makes bindData return early. A null id never
     * matches, because the check starts with lastCarId == null, so it rebinds every time.
     */
    private String lastCarId = null;

    private OnFlawClickListener flawClickListener;
    private String title;
    private Context context;
    private onClickToReportListener reportListener;
    /**
     * 1 shows the covering view, 2 the lacquer view; bindData may overwrite it from tabParam.
     */
    private int currentTab = 1;
    private String carId;
    /**
     * Expected as three underscore-separated integers in the order tab, body type, lacquer type,
     * for example "2_1_3".
     */
    private String tabParam;
    private int screenWidth;
    /**
     * Value 2 selects the inner title, bottom notice and one event key. Value 1 enables the
     * three-row cap and the more link. Other values take the non-2 branches.
     */
    private int pageType = 0;

    /**
     * Every image of the current covering sub-category, in position order; indexes here are pager
     * page indexes.
     */
    private List<FlawImageBean> allFlawImages;
    /**
     * Reverse lookup from an image to the position that owns it, used when the pager page changes.
     * Both maps rely on the beans' equals and hashCode.
     */
    private HashMap<FlawImageBean, FlawPositionBean> imageToPosition;
    private HashMap<FlawPositionBean, List<FlawImageBean>> positionToImages;
    private View itemView;

    //标题头
    public RelativeLayout detailLayout;
    private TextView titleText ;
    /**
     * Top tab for the lacquer view; checking it sets currentTab to 2.
     */
    private RadioButton constructionTab ;
    /**
     * Top tab for the covering view; checking it sets currentTab to 1.
     */
    private RadioButton coveringTab ;//切换1
    /**
     * Shows the category's cat_flaw_desc, and is hidden when that text is empty or no category is
     * shown.
     */
    private TextView flawDescText;
    //车身区域
    private RelativeLayout bodyContainer;
    private ImageView bodyImage ;
    /**
     * Holds the point markers; its callback drives most of the selection state below.
     */
    private CarDetectionBodyVessel carBodyView ;
    //车身瑕疵页签
    private RelativeLayout flawLayout;
    private RadioButton appearanceRadio;
    private RadioButton trimRadio;
    private RadioButton constructionRadio;

    /**
     * Holds the two lacquer sub-category radios; it is shown in place of flawLayout when
     * currentTab is 2.
     */
    private LinearLayout lacquerLayout;
    private RadioButton lacquerAppearanceRadio;
    private RadioButton lacquerConstructionRadio;
    //图片区域
    private WrapContentHeightViewPager flawImagePager ;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView imageDescText;
    private TextView imageCountText ;
    private MyListView flawListView ;
    private RelativeLayout flawImageContainer ;
    private TextView abnormalPortionText;
    /**
     * Shows the 1-based number of the selected position in that position's color.
     */
    private BreatheView positionBadgeView ;
    //标题区域
    private RelativeLayout flawTitleLayout;
    private View flawLineView;
    private LinearLayout reportLayout;
    private View lineView;
    private TextView checkAutoText;
    private TextView moreReportText;
    /**
     * Its height switches between 120dp while flaw images are shown and 350dp while they are
     * hidden.
     */
    private LinearLayout bottomNoticeLayout;

    /**
     * Looks up every child view once. Only detailLayout receives the passed click listener;
     * onFlawPicListener is stored for taps on flaw images.
     */
    public MaintenanceReportFlawViewHolder(View itemView, View.OnClickListener onClickListener, OnFlawClickListener onFlawPicListener) {
        super(itemView);
        this.itemView = itemView;
        this.flawClickListener = onFlawPicListener;
        detailLayout= (RelativeLayout) itemView.findViewById(R.id.rl_Maintenance_Detailed);
        titleText= (TextView) itemView.findViewById(R.id.tv_maintenance_title);
        constructionTab= (RadioButton) itemView.findViewById(R.id.tv_carconstruction);
        coveringTab= (RadioButton) itemView.findViewById(R.id.tv_carcoveringparts);
        flawDescText= (TextView) itemView.findViewById(R.id.tv_err_count);
        bodyContainer= (RelativeLayout) itemView.findViewById(R.id.rl_detectionbody);
        bodyImage= (ImageView) itemView.findViewById(R.id.iv_car_covering_bg);
        carBodyView= (CarDetectionBodyVessel) itemView.findViewById(R.id.rl_carcovering);
        flawLayout= (RelativeLayout) itemView.findViewById(R.id.ll_car_flaw);
        appearanceRadio= (RadioButton) itemView.findViewById(R.id.rb_appearance);
        trimRadio= (RadioButton) itemView.findViewById(R.id.rb_trim);
        constructionRadio= (RadioButton) itemView.findViewById(R.id.rb_construction);
        lacquerLayout= (LinearLayout) itemView.findViewById(R.id.ll_car_lacquer);
        lacquerAppearanceRadio= (RadioButton) itemView.findViewById(R.id.rb_lacquer_appearance);
        lacquerConstructionRadio= (RadioButton) itemView.findViewById(R.id.rb_lacquer_construction);
        flawImagePager= (WrapContentHeightViewPager) itemView.findViewById(R.id.viewpagerflawimg);
        leftArrow= (ImageView) itemView.findViewById(R.id.iv_flawimg_left);
        rightArrow= (ImageView) itemView.findViewById(R.id.iv_flawimg_right);
        imageDescText= (TextView) itemView.findViewById(R.id.iv_flawimg_str);
        imageCountText= (TextView) itemView.findViewById(R.id.iv_flawimg_total);
        flawListView= (MyListView) itemView.findViewById(R.id.lv_flaws);
        flawImageContainer= (RelativeLayout) itemView.findViewById(R.id.rl_flawimgview);
        abnormalPortionText= (TextView) itemView.findViewById(R.id.tv_portion_abnormal);
        positionBadgeView= (BreatheView) itemView.findViewById(R.id.brv_flawimgtype_num);
        flawTitleLayout= (RelativeLayout) itemView.findViewById(R.id.rl_flawtitle);
        flawLineView= (View) itemView.findViewById(R.id.viewflawline);
        reportLayout= (LinearLayout) itemView.findViewById(R.id.ll_MaintenanceReport);
        lineView= (View) itemView.findViewById(R.id.viewlinee);
        checkAutoText= (TextView) itemView.findViewById(R.id.tv_car_checkauto);
        moreReportText= (TextView) itemView.findViewById(R.id.tv_goreport);
        bottomNoticeLayout= (LinearLayout) itemView.findViewById(R.id.bottomnoticell);
        detailLayout.setOnClickListener(onClickListener);
    }

    /**
     * Full bind for one car. The view setup and listener wiring below run only when carId differs
     * from the previous bind, so scrolling back to the same car keeps the user's tab and point
     * choices and ignores the new flawBean.
     */
    public void bindData(Context context, FlawBean flawBean, String carId, String mTitle, int mPageType, String mTabParam) {
        this.tabParam = mTabParam;
        // The tab string is parsed before the car-id check, so a repeat bind with the same car
        // still overwrites currentTab and both selected types while the views stay as they were.
        // Example: "1_2_-1" gives tab 1, trim (2), no lacquer choice. Any count other than three
        // parts is ignored, and a non-numeric part throws NumberFormatException.
        if (!TextUtils.isEmpty(tabParam)) {
            String[] mTabs = tabParam.split("_");
            if (mTabs.length == 3) {
                currentTab = Integer.parseInt(mTabs[0]);
                selectedBodyType = Integer.parseInt(mTabs[1]);
                selectedLacquerType = Integer.parseInt(mTabs[2]);
            }
        }
        this.context = context;
        this.title = mTitle;
        this.carId = carId;
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.pageType = mPageType;
        // A new car drops every cached category and point so bindTabs rebuilds them from the new
        // bean.
        if (lastCarId == null || !lastCarId.equals(this.carId)) {
            lastCarId = this.carId;
            appearanceData = null;
            trimData = null;
            constructionData = null;
            lacquerAppearanceData = null;
            lacquerConstructionData = null;
            currentTabData = null;
            currentLacquerTabData = null;
            appearancePoint = -1;
            trimPoint = -1;
            constructionPoint = -1;
        } else {
            // Same car: nothing below runs.
            return;
        }
        this.flawBean = flawBean;
        // The body area keeps a 335:230 ratio across the screen width minus 40dp. Example: a width
        // of 1080 at density 3 gives 1080 - 120 = 960, and 960 * 230 / 335 = 659 in integer math.
        // The multiplication comes first so the ratio is not truncated to zero.
        bodyHeight = (screenWidth - dpToPx(this.context, 40)) * 230 / 335;
        //设置CarDetectionBodyVessel的高度为bodyHeight
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bodyContainer.getLayoutParams();
        layoutParams.height = bodyHeight;
        bodyContainer.setLayoutParams(layoutParams);
        //设置瑕疵图片区域的高度
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) flawImageContainer.getLayoutParams();
        // The image area uses a 300:200 ratio, so the same 960px width gives a 640px height.
        layoutParams2.height = (screenWidth - dpToPx(this.context, 40)) * 200 / 300;
        flawImageContainer.setLayoutParams(layoutParams2);
        flawImageContainer.requestLayout();

        // pageType 2 shows the inner title bar and bottom notice and hides the clickable header.
        // Other values show the header with the given title, or the default text when the title is
        // empty.
        if (pageType == 2) {
            flawTitleLayout.setVisibility(View.VISIBLE);
            flawLineView.setVisibility(View.VISIBLE);
            detailLayout.setVisibility(View.GONE);
            bottomNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            flawTitleLayout.setVisibility(View.GONE);
            flawLineView.setVisibility(View.GONE);
            bottomNoticeLayout.setVisibility(View.GONE);
            if (TextUtils.isEmpty(title)) {
                titleText.setText("查看详细检测报告");
            } else {
                titleText.setText(title);
            }
            detailLayout.setVisibility(View.VISIBLE);
        }
        // Without at least one tab, the tabs and listeners are not set up; only the separator
        // under a visible header is hidden.
        if (flawBean != null && flawBean.getTab() != null && flawBean.getTab().size() > 0) {
            reportLayout.setVisibility(View.VISIBLE);
            checkAutoText.setText(flawBean.getTitle());
            // bindTabs must run first, because it sets currentTabData and currentLacquerTabData,
            // which the next lines read.
            bindTabs();//绑定页签的标题
            bindCarBodyClicks();//绑定车身按钮的点击
            // Tab 1 rebuilds the pager for the covering sub-category's own clickType and then
            // draws its points; tab 2 draws the lacquer body and its list instead.
            if (currentTab == 1) {
                refreshFlawImages(currentTabData.getClickType());
                showBodyImage(currentTabData);
            } else {
                showBodyImage(currentLacquerTabData);
                bindLacquerPositions(currentLacquerTabData);
            }

            // The radio states are restored only when a saved tabParam was given. On this holder's
            // first bind no listener is attached yet, so these calls only change the checked look.
            // On a later bind, the listeners from the previous bind are still attached and run.
            if (!TextUtils.isEmpty(tabParam)) {
                if (currentTab == 1) {
                    coveringTab.setChecked(true);
                    constructionTab.setChecked(false);
                    flawLayout.setVisibility(View.VISIBLE);
                    lacquerLayout.setVisibility(View.GONE);
                    if (selectedBodyType == 1) {
                        trimRadio.setChecked(false);
                        constructionRadio.setChecked(false);
                        appearanceRadio.setChecked(true);
                    } else if (selectedBodyType == 2) {
                        constructionRadio.setChecked(false);
                        appearanceRadio.setChecked(false);
                        trimRadio.setChecked(true);
                    } else if (selectedBodyType == 3) {
                        trimRadio.setChecked(false);
                        appearanceRadio.setChecked(false);
                        constructionRadio.setChecked(true);
                    }
                } else {
                    coveringTab.setChecked(false);
                    constructionTab.setChecked(true);
                    flawLayout.setVisibility(View.GONE);
                    lacquerLayout.setVisibility(View.VISIBLE);
                    if (selectedLacquerType == 1) {
                        lacquerConstructionRadio.setChecked(false);
                        lacquerAppearanceRadio.setChecked(true);
                    } else if (selectedLacquerType == 3) {
                        lacquerAppearanceRadio.setChecked(false);
                        lacquerConstructionRadio.setChecked(true);
                    }
                    }
            }

            // Each sub-category radio clears its siblings by hand. Those sibling callbacks get
            // isChecked false and do nothing. Re-checking the same radio does not notify again,
            // since CompoundButton only reports real state changes.
            appearanceRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        trimRadio.setChecked(false);
                        constructionRadio.setChecked(false);
                        appearanceRadio.setChecked(true);
                        // currentTabData is switched before refreshFlawImages because that method
                        // reads its positions. The saved point index and clickType are copied onto
                        // the bean so the body view reselects the same marker.
                        currentTabData = appearanceData;
                        currentTabData.setClickPosiontPoint(appearancePoint);
                        currentTabData.setClickType(1);
                        refreshFlawImages(1);
                        showBodyImage(currentTabData);
                        selectedBodyType = 1;
                        if (pageType == 2) {
                            String atPid = "";
                            // The tracking pid comes from the hosting BaseActivity; any other
                            // context sends an empty pid.
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            // In the event key, tab1 is the top tab, tab2 is the sub-category (0
                            // when a top tab itself was switched), and operation=0 marks a tab
                            // change.
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=1/tab2=1/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=1/tab2=1/operation=0","u2_4",true);
                        }
                    }
                }
            });
            // Same flow as the appearance radio, for trim with clickType 2 and trimPoint.
            trimRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        constructionRadio.setChecked(false);
                        appearanceRadio.setChecked(false);
                        trimRadio.setChecked(true);
                        currentTabData = trimData;
                        currentTabData.setClickPosiontPoint(trimPoint);
                        currentTabData.setClickType(2);
                        refreshFlawImages(2);
                        showBodyImage(currentTabData);
                        selectedBodyType = 2;
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=1/tab2=2/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=1/tab2=2/operation=0","u2_4",true);
                        }
                    }
                }
            });
            // Same flow for construction with clickType 3 and constructionPoint.
            constructionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        trimRadio.setChecked(false);
                        appearanceRadio.setChecked(false);
                        constructionRadio.setChecked(true);
                        currentTabData = constructionData;
                        currentTabData.setClickPosiontPoint(constructionPoint);
                        currentTabData.setClickType(3);
                        refreshFlawImages(3);
                        showBodyImage(currentTabData);
                        selectedBodyType = 3;
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=1/tab2=3/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=1/tab2=3/operation=0","u2_4",true);
                        }
                    }
                }
            });
            // Going back to the covering view hides the lacquer list and more link, then redraws
            // whichever covering sub-category was last active, using its stored clickType so its
            // saved point decides whether images show.
            coveringTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        flawListView.setVisibility(View.GONE);
                        moreReportText.setVisibility(View.GONE);

                        coveringTab.setChecked(true);
                        constructionTab.setChecked(false);
                        flawLayout.setVisibility(View.VISIBLE);
                        lacquerLayout.setVisibility(View.GONE);

                        currentTab = 1;
                        refreshFlawImages(currentTabData.getClickType());
                        showBodyImage(currentTabData);
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=1/tab2=0/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=1/tab2=0/operation=0","u2_4",true);
                        }
                    }
                }
            });
            // The lacquer view shows the list. bindLacquerPositions hides the image pager and
            // fills the list from currentLacquerTabData.
            constructionTab.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        flawListView.setVisibility(View.VISIBLE);

                        coveringTab.setChecked(false);
                        constructionTab.setChecked(true);
                        flawLayout.setVisibility(View.GONE);
                        lacquerLayout.setVisibility(View.VISIBLE);
                        currentTab = 2;
                        showBodyImage(currentLacquerTabData);
                        bindLacquerPositions(currentLacquerTabData);
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=2/tab2=0/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=2/tab2=0/operation=0","u2_4",true);
                        }
                    }
                }
            });
            // Lacquer sub-categories only swap the body drawing and list; they do not touch the
            // pager or point indexes.
            lacquerAppearanceRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        lacquerConstructionRadio.setChecked(false);
                        lacquerAppearanceRadio.setChecked(true);
                        currentLacquerTabData = lacquerAppearanceData;
                        showBodyImage(lacquerAppearanceData);
                        bindLacquerPositions(currentLacquerTabData);
                        selectedLacquerType = 1;
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=2/tab2=1/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=2/tab2=1/operation=0","u2_4",true);
                        }

                    }
                }
            });
            // Stored as 3, not 2, to match the big_type that bindTabs reads for this lacquer
            // category.
            lacquerConstructionRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        lacquerAppearanceRadio.setChecked(false);
                        lacquerConstructionRadio.setChecked(true);
                        currentLacquerTabData = lacquerConstructionData;
                        showBodyImage(lacquerConstructionData);
                        bindLacquerPositions(currentLacquerTabData);
                        selectedLacquerType = 3;
                        if (pageType == 2) {
                            String atPid = "";
                            if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                                atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                            }
                            SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=2/tab2=3/operation=0",atPid,true);
                        }else {
                            SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=2/tab2=3/operation=0","u2_4",true);
                        }
                    }
                }
            });

            // The more link is wired only for pageType 1. It passes the top tab and both
            // selections in the same order tabParam carries them, and reads them at click time, so
            // later tab changes are reflected.
            if (pageType == 1) {
                moreReportText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (reportListener != null) {
                            reportListener.onReportClick(currentTab, selectedBodyType, selectedLacquerType);
                        }
                        SSEventUtils.sendEventWithFlag("c", "defect_more_detail#carid=" + carId +"/operation="+currentTab,"u2_4",true);
                    }
                });
            }
        } else {
            // No tabs to show, so the line under a visible header is hidden.
            if (detailLayout.getVisibility() == View.VISIBLE) {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Walks the tabs: type 1 fills the covering categories by big_type 1, 2 or 3, and type 2 fills
     * the lacquer categories by big_type 1 or 3. Each category gets a fixed drawable and a
     * 335-wide design size whose height sets the body aspect ratio, and its first point is
     * preselected when it has positions. Null tabs, null tab_data and null entries are skipped.
     */
    private void bindTabs() {
        for (FlawTabBean tab : flawBean.getTab()) {
            if(tab==null)
            {
                continue;
            }
            if (tab.getType() == 1 ) {
                coveringTab.setText(tab.getName());
                if (tab.getTab_data() == null) {
                    continue;
                }
                for (FlawTabDataBean tabData : tab.getTab_data()) {
                    if(tabData==null)
                    {
                        continue;
                    }
                    // The appearance radio text is refreshed on every match, even when the cache
                    // already holds an earlier entry. The trim and construction labels are set
                    // only when first cached.
                    if (tabData.getBig_type()==1) {
                        if (appearanceData==null) {
                            appearanceData=tabData;
                            appearanceData.setImgUrl(R.drawable.u2_bg_carbodycovering);
                            appearanceData.setImgWith(335);
                            appearanceData.setImghight(211);
                            if (appearanceData.getPositions() != null && appearanceData.getPositions().size() > 0) {
                                // Only the appearance category presets currentPosition to its
                                // first point.
                                currentPosition=appearanceData.getPositions().get(0);
                                appearancePoint =0;
                            }
                        }
                        // Appearance becomes current when nothing was saved (-1) or appearance was
                        // saved (1). Example: a saved value of 2 skips this and lets the trim
                        // branch pick trimData; if no trim entry exists, currentTabData stays
                        // null.
                        if ((currentTabData==null&&selectedBodyType==-1)||(currentTabData==null&&selectedBodyType==1)) {
                            currentTabData=appearanceData;
                            currentTabData.setClickPosiontPoint(appearancePoint);
                            currentTabData.setClickType(1);
                        }
                        appearanceRadio.setText(appearanceData.getCat_name());
                    }
                    if (tabData.getBig_type()==2) {
                        if (trimData==null) {
                            trimData=tabData;
                            trimData.setImgUrl(R.drawable.u2_bg_triming);
                            trimData.setImgWith(335);
                            trimData.setImghight(230);
                            trimRadio.setText(trimData.getCat_name());

                            if (trimData.getPositions() != null && trimData.getPositions().size() > 0) {
                                trimPoint=0;
                            }
                        }
                        if (currentTabData==null&&selectedBodyType==2) {
                            currentTabData=trimData;
                            currentTabData.setClickPosiontPoint(trimPoint);
                            currentTabData.setClickType(2);
                        }

                    }
                    if (tabData.getBig_type()==3) {
                        if (constructionData==null) {
                            constructionData=tabData;
                            constructionData.setImgUrl(R.drawable.u2_bg_carbodycover);
                            constructionData.setImgWith(335);
                            constructionData.setImghight(186);
                            constructionRadio.setText(constructionData.getCat_name());
                            if (constructionData.getPositions() != null && constructionData.getPositions().size() > 0) {
                                constructionPoint =0;
                            }
                        }
                        if (currentTabData==null&&selectedBodyType==3) {
                            currentTabData=constructionData;
                            currentTabData.setClickPosiontPoint(constructionPoint);
                            currentTabData.setClickType(3);
                        }
                        }
                }
            }
            // The lacquer tab uses the same first-entry-wins caching but stores no point indexes;
            // its list is built from the whole positions list.
            if (tab.getType() == 2) {
                constructionTab.setText(tab.getName());
                if (tab.getTab_data() == null) {
                    continue;
                }
                for (FlawTabDataBean tabData : tab.getTab_data()) {
                    if(tabData==null)
                    {
                        continue;
                    }
                    if (tabData.getBig_type()==1) {
                        if (lacquerAppearanceData==null) {
                            lacquerAppearanceData=tabData;
                            lacquerAppearanceData.setImgUrl(R.drawable.u2_bg_carbodycovering);
                            lacquerAppearanceData.setImgWith(335);
                            lacquerAppearanceData.setImghight(211);
                        }
                        // Lacquer appearance is the default when no lacquer type was saved;
                        // lacquer construction is picked only when 3 was saved.
                        if ((currentLacquerTabData==null&&selectedLacquerType==-1)||(currentLacquerTabData==null&&selectedLacquerType==1)) {
                            currentLacquerTabData=lacquerAppearanceData;
                        }

                        lacquerAppearanceRadio.setText(lacquerAppearanceData.getCat_name());
                    }
                    if (tabData.getBig_type()==3) {
                        if (lacquerConstructionData==null) {
                            lacquerConstructionData=tabData;
                            lacquerConstructionData.setImgUrl(R.drawable.u2_bg_carbodycover);
                            lacquerConstructionData.setImgWith(335);
                            lacquerConstructionData.setImghight(186);
                        }
                        if ((currentLacquerTabData==null&&selectedLacquerType==3)) {
                            currentLacquerTabData=lacquerConstructionData;
                        }
                        lacquerConstructionRadio.setText(lacquerConstructionData.getCat_name());
                    }
                }
            }
        }
    }

    /**
     * Draws one category on the body. A null category clears the markers and the description and
     * returns before any size is read.
     */
    private void showBodyImage(FlawTabDataBean tabData) {
        if (tabData == null) {
            carBodyView.removeAllViews();
            flawDescText.setVisibility(View.GONE);
            return;
        }
        // Height follows the category's design ratio. Example: appearance at 960px width gives 960
        // * 211 / 335 = 604. bindTabs sets the width to 335 for each cached category, so the
        // division sees no zero here.
        bodyHeight = (screenWidth - dpToPx(context, 40)) * tabData.getImghight() / tabData.getImgWith();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) bodyImage.getLayoutParams();
        layoutParams1.height = bodyHeight;
        bodyImage.setLayoutParams(layoutParams1);
        bodyImage.requestLayout();
        bodyImage.setImageResource(tabData.getImgUrl());
        // The old markers are removed before setData so points from the previous category do not
        // remain. Markers are added only when positions exist, and the saved point and clickType
        // are passed so the body view can reselect them.
        carBodyView.removeAllViews();
        if (tabData != null && tabData.getPositions() != null && tabData.getPositions().size() != 0) {
            carBodyView.setData(context, screenWidth, tabData.getPositions(), tabData.getImghight(), tabData.getImgWith(),tabData.getClickPosiontPoint(),tabData.getClickType());
        }
        if (!TextUtils.isEmpty(tabData.getCat_flaw_desc())) {
            flawDescText.setText(tabData.getCat_flaw_desc());
            flawDescText.setVisibility(View.VISIBLE);
        } else {
            flawDescText.setVisibility(View.GONE);
        }
    }

    /**
     * -1 (no points in the category) hides the image area and list and makes the bottom notice
     * tall. Any other index shows the image area only if it was hidden and leaves the list as it
     * is.
     */
    private void updateFlawImagesVisibility(int pointIndex) {
        if (pointIndex == -1) {
            flawImageContainer.setVisibility(View.GONE);
            flawListView.setVisibility(View.GONE);
            setBottomNoticeHeight(false);
            Log.e("tester98765 "," 1111");
        } else {
            if (flawImageContainer.getVisibility() == View.GONE) {
                flawImageContainer.setVisibility(View.VISIBLE);
                setBottomNoticeHeight(true);
                Log.e("tester98765 "," 2222");
            }
        }
    }

    /**
     * Converts 120dp or 350dp through ScreenUtils. The cast requires a LinearLayout parent.
     */
    private void setBottomNoticeHeight(boolean imagesShown){
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomNoticeLayout.getLayoutParams();
        if(imagesShown){
            layoutParams.height = ScreenUtils.dip2px(context, 120f);
        }else {
            layoutParams.height = ScreenUtils.dip2px(context, 350f);
        }
        bottomNoticeLayout.setLayoutParams(layoutParams);
    }

    /**
     * clickType chooses which saved point index decides visibility; values other than 1 to 3 skip
     * that step. The image lists are then rebuilt from currentTabData whatever clickType was
     * passed.
     */
    private void refreshFlawImages(int clickType) {
        if (clickType==1){
            updateFlawImagesVisibility(appearancePoint);
        }else if (clickType==2){
            updateFlawImagesVisibility(trimPoint);
        }else if (clickType==3){
            updateFlawImagesVisibility(constructionPoint);
        }

        // The three collections are created on first use and cleared afterwards, so the maps and
        // list always describe the same rebuild.
        if (allFlawImages == null) {
            allFlawImages = new ArrayList<>();
            imageToPosition = new HashMap<>();
            positionToImages = new HashMap<>();
        } else {
            allFlawImages.clear();
            imageToPosition.clear();
            positionToImages.clear();
        }
        if (currentTabData.getPositions()!=null) {
            for (int i = 0; i < currentTabData.getPositions().size(); i++) {
                // Each position is stamped with its index so a pager page can be mapped back to
                // its body marker. Example: positions A (2 images), B (null list) and C (1 image)
                // give pages [a1, a2, c1]; B keeps index 1 but has no pages or map entry.
                currentTabData.getPositions().get(i).setPointPostion(i);
                if (currentTabData.getPositions().get(i).getImg_lists() == null) {
                    continue;
                }
                // A position with a null image list is skipped above, because iterating a null
                // list throws.
                for (FlawImageBean picture : currentTabData.getPositions().get(i).getImg_lists()) {
                    imageToPosition.put(picture, currentTabData.getPositions().get(i));
                }
                positionToImages.put(currentTabData.getPositions().get(i),currentTabData.getPositions().get(i).getImg_lists());
                allFlawImages.addAll(currentTabData.getPositions().get(i).getImg_lists());
            }
        }

        // A new adapter is built on every call and receives the rebuilt list.
        flawAdapter = new DetailsFlawAdapter(context);
        flawAdapter.setFlawImages(allFlawImages);
        flawAdapter.setClickListener(new DetailsFlawAdapter.OnClickListener() {
            @Override
            public void onPicSelected(String picIndex) {
                if (flawClickListener != null) {
                    flawClickListener.onFlawClick(picIndex);
                }
            }
        });
        flawImagePager.setAdapter(flawAdapter);
    }

    private void bindCarBodyClicks() {
        // Registers the body-view callback. It receives the tapped point's index, the sub-category
        // clickType, and whether the call came from the body view's own setData.
        carBodyView.setClickListener(new CarDetectionBodyVessel.OnClickListener() {
            @Override
            public void onFlawClick(int position, int clickType,boolean isFromSetData) {
                // The index is saved for the sub-category the click belongs to, so switching away
                // and back reselects it, and it is mirrored on currentTabData for the next
                // showBodyImage.
                if (clickType==1){
                    appearancePoint=position;
                    currentTabData.setClickPosiontPoint(appearancePoint);
                }else if (clickType==2){
                    trimPoint=position;
                    currentTabData.setClickPosiontPoint(trimPoint);
                }else if (clickType==3){
                    constructionPoint=position;
                    currentTabData.setClickPosiontPoint(constructionPoint);
                }

                // position indexes the positions shown on the body: the lacquer data in tab 2,
                // otherwise currentTabData's, the same list refreshFlawImages paged through.
                currentPosition = (currentTab == 2 ? currentLacquerTabData : currentTabData).getPositions().get(position);
                // The total counts every image in the covering category; null lists count as zero,
                // so it equals allFlawImages' size when both come from the same data. With the A,
                // B, C example it is 3.
                int totalCount=0;
                for (FlawPositionBean positionBean : currentTabData.getPositions()) {
                    if(positionBean.getImg_lists()!=null){
                        totalCount+=positionBean.getImg_lists().size();
                    }
                }
                // A position without images leaves the caption and counter showing their earlier
                // text.
                if (currentPosition.getImg_lists()==null||currentPosition.getImg_lists().size()==0) {

                }else {
                    imageDescText.setText(currentPosition.getImg_lists().get(0).getImg_desc());
                    imageCountText.setText(1+"/" + totalCount);
                }
                // The badge shows the 1-based point number and takes the position's pos_color, or
                // a fixed fallback when that is empty. Color.parseColor throws
                // IllegalArgumentException on a malformed color string.
                positionBadgeView.setInnerRadius(20).setOuterRadius(35).setText(String.valueOf(position+1)).setBreatheColor(Color.parseColor( TextUtils.isEmpty(currentPosition.getPos_color())?"#f4d333":currentPosition.getPos_color())).setInnerColor(Color.parseColor( TextUtils.isEmpty(currentPosition.getPos_color())?"#f4d333":currentPosition.getPos_color()));

                // Jumps the pager, without animation, to the position's first image. Example:
                // clicking C in [a1, a2, c1] goes to page 2, so the left arrow shows and the right
                // arrow hides.
                if (positionToImages.get(currentPosition)!=null&&positionToImages.get(currentPosition).size()>0) {
                    flawImagePager.setCurrentItem(allFlawImages.indexOf(positionToImages.get(currentPosition).get(0)), false);
                    flawImageContainer.setVisibility(View.VISIBLE);
                    setBottomNoticeHeight(true);
                    if (allFlawImages.size() < 1) {
                        leftArrow.setVisibility(View.GONE);
                        rightArrow.setVisibility(View.GONE);
                    } else {
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                    // The first page has nothing to its left.
                    if (allFlawImages.indexOf(positionToImages.get(currentPosition).get(0)) == 0) {
                        leftArrow.setVisibility(View.GONE);
                    }
                    // The last page has nothing to its right; a single page hides both arrows.
                    if (allFlawImages.indexOf(positionToImages.get(currentPosition).get(0)) == allFlawImages.size()-1) {
                        rightArrow.setVisibility(View.GONE);
                    }
                }else {
                    flawImageContainer.setVisibility(View.GONE);
                    setBottomNoticeHeight(false);
                }

                // The flaw list is shown only in the lacquer view and comes from the first image's
                // flaw_descs. pageType 1 caps it at 3 rows and shows the more link; other page
                // types list all rows and make the link INVISIBLE so its space stays.
                if (currentTab==2) {
                    if (currentPosition.getImg_lists() != null && currentPosition.getImg_lists().size() > 0 && currentPosition.getImg_lists().get(0).getFlaw_descs() != null) {
                        flawListView.setVisibility(View.VISIBLE);
                        if (pageType==1){
                            if (currentPosition.getImg_lists().get(0).getFlaw_descs().size()>3){
                                flawListView.setAdapter(new DetailsFlawAllItemAdapter(context, currentPosition.getImg_lists().get(0).getFlaw_descs().subList(0,3)));
                                moreReportText.setVisibility(View.VISIBLE);
                                moreReportText.setText("查看更多瑕疵项");
                            }else {
                                flawListView.setAdapter(new DetailsFlawAllItemAdapter(context, currentPosition.getImg_lists().get(0).getFlaw_descs()));
                                moreReportText.setVisibility(View.GONE);
                            }
                        }else {
                            moreReportText.setVisibility(View.INVISIBLE);
                            flawListView.setAdapter(new DetailsFlawAllItemAdapter(context, currentPosition.getImg_lists().get(0).getFlaw_descs()));
                        }
                    }else {
                        flawListView.setVisibility(View.GONE);
                    }
                } else {
                    flawListView.setVisibility(View.GONE);
                }

                // The page listener is replaced on every point click. A swipe finds the owning
                // position through imageToPosition, updates the badge number and moves the body
                // marker with selectFlaw. The badge color is not changed here.
                flawImagePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        currentPosition = imageToPosition.get(allFlawImages.get(position));
                        positionBadgeView.setText(String.valueOf(currentPosition.getPointPostion()+1));
                        carBodyView.selectFlaw(currentPosition.getPointPostion());
                        if (currentPosition.getImg_lists()==null||currentPosition.getImg_lists().size()==0) {

                        }else {
                            imageDescText.setText(currentPosition.getImg_lists().get(0).getImg_desc());
                            int totalCount=0;
                            for (FlawPositionBean positionBean : currentTabData.getPositions()) {
                                if(positionBean.getImg_lists()!=null){
                                    totalCount+=positionBean.getImg_lists().size();
                                }
                            }
                            // The counter here uses the real page index. Example: page 2 of three
                            // images reads "3/3".
                            imageCountText.setText(position+1 + "/" + totalCount);
                        }

                        // Arrow rules per page: the first page hides left, the last hides right,
                        // and a one-page list hides both. Middle pages show whichever arrows were
                        // hidden.
                        if (position == 0) {
                            leftArrow.setVisibility(View.GONE);
                            if (position == allFlawImages.size() - 1) {
                                rightArrow.setVisibility(View.GONE);
                            } else {
                                rightArrow.setVisibility(View.VISIBLE);
                            }
                        } else if (position == allFlawImages.size() - 1) {
                            leftArrow.setVisibility(View.VISIBLE);
                            rightArrow.setVisibility(View.GONE);
                        } else {
                            if (leftArrow.getVisibility()==View.GONE) {
                                leftArrow.setVisibility(View.VISIBLE);
                            }
                            if (rightArrow.getVisibility()==View.GONE) {
                                rightArrow.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Body-click events are sent only when the callback reports isFromSetData false.
                // operation=1 marks a point click, while tab switches send operation=0.
                if (!isFromSetData){
                    if (pageType == 2) {
                        String atPid = "";
                        if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                            atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                        }else if (MaintenanceReportFlawViewHolder.this.context instanceof BaseActivity){
                            atPid = ((BaseActivity) MaintenanceReportFlawViewHolder.this.context).getPid();
                        }
                        SSEventUtils.sendEventWithFlag("c", "defect_examine#carid="+carId+"/tab1=1/tab2="+clickType+"/operation=1",atPid,true);
                    }else {
                        SSEventUtils.sendEventWithFlag("c", "examine_defect_detail#carid="+carId+"/tab1=1/tab2="+clickType+"/operation=1","u2_4",true);
                    }
                }
            }
        });


        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page; ViewPager keeps the index inside the adapter's range, so
                // the first page stays put.
                flawImagePager.setCurrentItem(flawImagePager.getCurrentItem() - 1);
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps forward one page under the same range rule.
                flawImagePager.setCurrentItem(flawImagePager.getCurrentItem() + 1);
            }
        });
    }

    /**
     * Lacquer data has no image pager, so the image area is hidden and the notice made tall first.
     * The list then shows the positions themselves, capped at 3 rows with the more link for
     * pageType 1. A null or empty category hides the list.
     */
    private void bindLacquerPositions(FlawTabDataBean tabData) {
        flawImageContainer.setVisibility(View.GONE);
        setBottomNoticeHeight(false);
        if (tabData != null && tabData.getPositions() != null && tabData.getPositions().size() > 0) {
            flawListView.setVisibility(View.VISIBLE);
            if (pageType==1){
                if (tabData.getPositions().size()>3){
                    flawListView.setAdapter(new DetailsLacquerAdapter(context, tabData.getPositions().subList(0,3)));
                    moreReportText.setVisibility(View.VISIBLE);
                    moreReportText.setText("查看更多修复项");
                }else {
                    flawListView.setAdapter(new DetailsLacquerAdapter(context, tabData.getPositions()));
                    moreReportText.setVisibility(View.GONE);
                }
            }else {
                moreReportText.setVisibility(View.INVISIBLE);
                flawListView.setAdapter(new DetailsLacquerAdapter(context, tabData.getPositions()));
            }
        } else {
            flawListView.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel. Example: 13dp at density 1.5 is 19.5 + 0.5 = 20.0, which gives
     * 20. The int cast truncates toward zero, so negative values do not round this way.
     */
    public int dpToPx(Context context, double dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

    /**
     * Read only when the more link is clicked, so it can be set before or after bindData.
     */
    public void setReportListener(onClickToReportListener onReportListener) {
        this.reportListener = onReportListener;
    }

    public View getItemView() {
        return itemView;
    }

    public RelativeLayout getFlawLayout() {
        return flawLayout;
    }

    /**
     * Receives currentTab (1 or 2), selectedBodyType and selectedLacquerType; the last two are -1
     * when nothing was chosen.
     */
    public interface onClickToReportListener {
        void onReportClick(int tab, int bodyType, int lacquerType);
    }

    /**
     * Receives the pic_index of the tapped flaw image.
     */
    public interface OnFlawClickListener {
        void onFlawClick(String picIndex);
    }

}
