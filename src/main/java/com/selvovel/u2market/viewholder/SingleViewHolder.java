/*
 * Binds one car-listing row to a SearchViewListData and adapts its layout, tags and click
 * behaviour to the host screen named by the fromPage string. A constructor first finds every child
 * view through bindViews. After that, bindData must run for each item. It clears the reusable
 * tags, stores the item in searchData for the similar-car button, and installs click listeners
 * that capture that item and its position. A row tap goes either to an ItemClickDelegate, or
 * through screen-specific tracking into onItemClicked, which opens the vehicle detail page or
 * notifies a schedule listener and then reports statistics. Listeners and strings such as
 * pageSource, artId and scheduleEnded are set through setters and read during bindData or at click
 * time, so set them before binding.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.commonmodules.view.MyGridView;
import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.GuessLikeFeedbackAdapter;
import com.selvovel.u2market.askprice.AskingPriceDialog;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.GuessLikeFeedbackBean;
import com.selvovel.u2market.compare.CarSourceCompareActivity;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.helper.SoldCarController;
import com.selvovel.u2market.market.CarMarketConstant;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.u2market.seecarlist.SeeCarListFragment;
import com.selvovel.u2market.similarcar.SimilarCarActivity;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.utils.ZhuGeMarketConstant;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;
import com.selvovel.u2market.view.ImageSpanExtend;
import com.selvovel.utils.device.DisplayUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * A plain holder object that extends nothing and wraps an inflated row view; adapters set its many
 * public view fields directly.
 */
public class SingleViewHolder {
    /**
     * 页面来源
     */
    private String pageSource = "";
    /**
     * Item from the latest bindData. The similar-car listener installed once in bindViews reads
     * this field at click time, so it always acts on the item bound most recently.
     */
    private SearchViewListData searchData = null;
    /**
     * Taken from the bound item on every bindData. When it is non-null, the row is drawn in the
     * new-car layout and bindData returns early.
     */
    private NewCar newCarHalf;
    /**
     * Container for the whole row; bindData replaces its click listener on every call.
     */
    public ViewGroup rootLine;
    public ImageView chaoZhiTag;
    public ImageView noBargainTag;
    public TextView yiChengPayTag;
    public ImageView newArrivalTag;
    public ImageView videoTag;
    public TextView monthlyPriceText;
    public FixedRatioImageView carPic;
    public TextView carWholeName;
    public TextView priceText;
    public TextView halfPriceText;
    public TextView cityNameText;
    public TextView ageText;
    public ImageView zhiGouTag;
    public TextView mileageText;
    public ImageView yiShouTag;
    public ImageView xiaJiaTag;
    public TextView merchantName;
    public ImageView geRenTag;
    public ImageView newCarTag;
    public TextView uxinTag;
    public TextView xunDiJiaText;
    public ImageView exclusiveTag;
    public TextView similarCarButton;
    public TextView carVehicleText;
    public TextView validText;
    /**
     * Feedback button; bindData shows it only when pageSource is home_guess_like and the A/B group
     * is "a".
     */
    public ImageView deleteButton;
    /**
     * Found only when fromPage is SeeCarListFragment and null otherwise, so bindData guards it
     * before use.
     */
    private RelativeLayout deleteLayout;
    private TextView scheduleStateText;
    public View insuranceTopLine;
    public TextView insuranceDesc;
    /**
     * Row of see-car-list action buttons; like the fields below it, it exists only in
     * SeeCarListFragment mode.
     */
    private LinearLayout operationLayout;
    private TextView discountsText;
    private TextView loansText;
    private TextView orderText;
    private TextView serviceText;
    /**
     * Dialog built on the most recent ask-price tap; each tap creates and shows a new one.
     */
    private AskingPriceDialog askingPriceDialog;
    /**
     * Notified instead of opening the detail page when a row is tapped on SeeCarScheduleFragment.
     */
    private onClickGotoSeeCarScheudle gotoScheduleListener;
    /**
     * Passed unchanged as the isEnded argument to gotoScheduleListener.
     */
    private String scheduleEnded;
    private OnClickLikeListion likeListener;
    private ImageView likeButton;
    /**
     * Cast to Activity, BaseActivity, CarSourceCompareActivity or SeeCarListActivity depending on
     * fromPage and the action, so it must be an activity of the matching type for those paths.
     */
    private Context context;

    /**
     * Optional article id, added to the detail intent and to the web_runCarList click event when
     * it is non-empty.
     */
    private String artId;
    public ImageView yuanTag;
    private int position;

    /**
     * Host screen identifier, compared as exact string literals to pick layout and tracking. Null
     * or empty means a plain list with none of the special branches.
     */
    private String fromPage;
    /**
     * When non-null, supplies the page id used for the compare-screen tap event.
     */
    private ICarSourceCompareAct compareAct;
    /**
     * Supplies the car shown on the host detail page, so recommendation taps can report its
     * status; set through setVehicleDetailsAct.
     */
    private IVehicleDetailsAct vehicleDetailsAct;
    /**
     * When non-null, supplies the page id for the subscription-screen tap event.
     */
    private IMySubscriptionAct subscriptionAct;

    /**
     * Implemented by the compare screen to expose its tracking page id.
     */
    public static interface ICarSourceCompareAct {
        public String getComparePid();
    }

    /**
     * Implemented by the detail screen so this holder can read the status of the car being viewed.
     */
    public static interface IVehicleDetailsAct {
        public CarDetailView getCarDetail();
    }
    /**
     * Implemented by the subscription screen to expose its tracking page id.
     */
    public static interface IMySubscriptionAct {
        public String getSubscriptionPid();
    }

    /**
     * Server flags arrive as strings, so comparisons use string codes like these rather than ints.
     */
    private final String valueZero = "0";
    private final String valueOne = "1";
    private final String valueTwo = "2";
    private final String valueThree = "3";
    private final String valueFive = "5";

    /**
     * Sent as carid1 in the SimilarCarActivity tap event; it stays empty unless the four-argument
     * constructor set it.
     */
    private String similarCarId = "";//点击item时，上个页面的相似车ID，用于统计
    /**
     * Set to true by bindViews when fromPage is SeeCarListFragment and can be overridden by
     * setSeeCarListMode. When true, bindData hides the tag strip after filling it.
     */
    private boolean seeCarListMode = false;//看车单模式，区别于普通车源列表

    /**
     * Receives the dismiss and submit events from the guess-like feedback popup; each call is
     * skipped while this is null.
     */
    private OnGuessLikeFeedbackListener feedbackListener;

    /**
     * Target of the see-car-list action buttons. Each handler checks it for null at click time, so
     * it may be set after binding.
     */
    private OnSeeCarListOperation seeCarOperationListener;

    public void setOnSeeCarOperationListener(OnSeeCarListOperation listener) {
        this.seeCarOperationListener = listener;
    }

    /**
     * 看车单列表操作
     */
    public static interface OnSeeCarListOperation {
        /**
         * Wired to the discount button on every non-edit bind of a see-car-list row.
         */
        void onPriceDiscount(SearchViewListData data);
        /**
         * Wired only when is_show_daikuan is "1"; otherwise the loans button has no listener and
         * taps do nothing.
         */
        void onLoans(SearchViewListData data);
        /**
         * Used by the order button when is_show_reservation is "1".
         */
        void onReservation(SearchViewListData data);
        /**
         * Used by the same order button when a reservation is not offered, so exactly one of these
         * two callbacks is wired per bind.
         */
        void onCustomerService(SearchViewListData data);
        /**
         * Wired only when is_show_online_chat is "1"; otherwise the service button is greyed and
         * has no listener.
         */
        void onOnlineChat(SearchViewListData data);
    }

    /**
     * Switches a checkbox row between edit layout and normal layout. Edit layout shows the
     * checkbox, places the picture to its right and sets the left margin to 0. Normal layout hides
     * the checkbox and sets the margin from dimension c5. It dereferences checkIcon, picFrame and
     * bottomLine, which only the three- and four-argument constructors look up for the compare and
     * see-car screens.
     */
    public void setCompareMode(boolean isCompareMode) {
        if (isCompareMode) {
            checkIcon.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) picFrame.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.iv_check);
            ((RelativeLayout.LayoutParams) picFrame.getLayoutParams()).leftMargin = 0;
            // Both modes clear the tag strip and hide the divider; bindData fills the strip again
            // after this call where needed.
            setInsuranceVisible(false);
            bottomLine.setVisibility(View.GONE);
        } else {
            checkIcon.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) picFrame.getLayoutParams()).leftMargin = DensityUtils.getPixel(R.dimen.c5);
            setInsuranceVisible(false);
            bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Layout applied by the constructor to compare and see-car rows: the same as edit mode, except
     * that the bottom divider is shown.
     */
    public void showCompareCheckbox() {
        checkIcon.setVisibility(View.VISIBLE);
        ((RelativeLayout.LayoutParams) picFrame.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, R.id.iv_check);
        ((RelativeLayout.LayoutParams) picFrame.getLayoutParams()).leftMargin = 0;
        setInsuranceVisible(false);
        bottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Passing true only reveals the divider and description text. It does not bring back the tags
     * that false hides; bindData turns those on one by one afterwards.
     */
    public void setInsuranceVisible(boolean hasInsurance) {
        if (hasInsurance) {
            insuranceTopLine.setVisibility(View.VISIBLE);
            insuranceDesc.setVisibility(View.VISIBLE);
        } else {
            insuranceTopLine.setVisibility(View.GONE);
            exclusiveTag.setVisibility(View.GONE);
            geRenTag.setVisibility(View.GONE);
            yuanTag.setVisibility(View.GONE);
            uxinTag.setVisibility(View.GONE);
            merchantName.setVisibility(View.GONE);
            insuranceDesc.setVisibility(View.GONE);
            carVehicleText.setVisibility(View.GONE);
            newCarTag.setVisibility(View.GONE);
        }
    }

    //车源对比
    private FrameLayout picFrame;
    private ImageView yxAuthIcon;
    /**
     * Null unless the holder was built for the compare or see-car screens. bindData checks it for
     * null, while setCompareMode and showCompareCheckbox assume it exists.
     */
    public ImageView checkIcon;
    private View bottomLine;

    /**
     * Plain-list constructor. fromPage stays null, so none of the compare or see-car views are
     * looked up.
     */
    public SingleViewHolder(Context context, View itemView) {
        bindViews(context, itemView);
    }

    /**
     * fromPage is assigned before bindViews because bindViews reads it to decide whether to find
     * the see-car-list views.
     */
    public SingleViewHolder(Context context, View itemView, String fromPage) {
        this.fromPage = fromPage;
        bindViews(context, itemView);
        // Only compare and see-car rows have the checkbox column. The base layout is set up once
        // here, and bindData adjusts the checkbox state per item.
        if (!TextUtils.isEmpty(fromPage) && ("CarSourceCompareActivity".equals(fromPage) || "SeeCarListFragment".equals(fromPage))) {
            yxAuthIcon = (ImageView) itemView.findViewById(R.id.iv_yx_authentication);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            picFrame = (FrameLayout) itemView.findViewById(R.id.ivItemPic_fl);
            bottomLine = itemView.findViewById(R.id.vllVS2BottomLine);
            showCompareCheckbox();
        }
    }

    /**
     * Same as the three-argument constructor, plus the id of the car whose similar list is shown,
     * which goes into the similar-car tap event.
     */
    public SingleViewHolder(Context context, View itemView, String fromPage, String carId) {
        this.fromPage = fromPage;
        similarCarId = carId;
        bindViews(context, itemView);
        if (!TextUtils.isEmpty(fromPage) && ("CarSourceCompareActivity".equals(fromPage) || "SeeCarListFragment".equals(fromPage))) {
            yxAuthIcon = (ImageView) itemView.findViewById(R.id.iv_yx_authentication);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_check);
            picFrame = (FrameLayout) itemView.findViewById(R.id.ivItemPic_fl);
            bottomLine = itemView.findViewById(R.id.vllVS2BottomLine);
            showCompareCheckbox();
        }
    }

    /**
     * Finds every child view by id and installs the one listener that does not depend on the bound
     * item. An id missing from the inflated layout leaves its field null.
     */
    private void bindViews(Context context, View itemView) {
        this.context = context;
        rootLine = (ViewGroup) itemView.findViewById(R.id.rootLine);
        this.chaoZhiTag = (ImageView) itemView.findViewById(R.id.chaozhi_iv);
        this.noBargainTag = (ImageView) itemView.findViewById(R.id.ivNoBargainTag);
        this.zhiGouTag = (ImageView) itemView.findViewById(R.id.ivZhiGouTag);
        this.yiChengPayTag = (TextView) itemView.findViewById(R.id.ivyichengpayTag);
        this.newArrivalTag = (ImageView) itemView.findViewById(R.id.ivNewArrival);
        this.videoTag = (ImageView) itemView.findViewById(R.id.ivvideoTag);
        this.monthlyPriceText = (TextView) itemView.findViewById(R.id.tvmonthlyprice);
        this.carPic = (FixedRatioImageView) itemView.findViewById(R.id.ivItemPic);
        this.insuranceDesc = (TextView) itemView.findViewById(R.id.tvInsuranceDesc);
        this.insuranceTopLine = itemView.findViewById(R.id.vInsuranceTopLine);
        this.carWholeName = (TextView) itemView.findViewById(R.id.tvCarWholeName);
        this.priceText = (TextView) itemView.findViewById(R.id.tvPrice);
        this.halfPriceText = (TextView) itemView.findViewById(R.id.tvHalfPrice);
        this.cityNameText = (TextView) itemView.findViewById(R.id.tvCityName);
        this.ageText = (TextView) itemView.findViewById(R.id.tvAge);
        this.mileageText = (TextView) itemView.findViewById(R.id.tvMileage);
        this.yiShouTag = (ImageView) itemView.findViewById(R.id.ivYiShou);
        this.xiaJiaTag = (ImageView) itemView.findViewById(R.id.ivXiaJia);
        this.merchantName = (TextView) itemView.findViewById(R.id.tvMerchant);
        this.yuanTag = (ImageView) itemView.findViewById(R.id.ivYuan);
        this.geRenTag = (ImageView) itemView.findViewById(R.id.ivGeRen);
        this.newCarTag = (ImageView) itemView.findViewById(R.id.ivNewCar);
        this.uxinTag = (TextView) itemView.findViewById(R.id.ivUxin);
        this.xunDiJiaText = (TextView) itemView.findViewById(R.id.tvXunDiJia);
        this.exclusiveTag = (ImageView) itemView.findViewById(R.id.ivExclusive);
        this.carVehicleText = (TextView) itemView.findViewById(R.id.tvcarvehicle);
        this.scheduleStateText = (TextView) itemView.findViewById(R.id.ivSeeScheduleSate);
        this.likeButton = (ImageView) itemView.findViewById(R.id.iv_islike);
        this.similarCarButton = (TextView) itemView.findViewById(R.id.lookupsimilarcar);
        this.deleteButton = (ImageView) itemView.findViewById(R.id.ivDelete);

        // These views exist only in the see-car-list layout. With the two-argument constructor,
        // fromPage is still null at this point, so this block is skipped.
        if (!TextUtils.isEmpty(fromPage) && "SeeCarListFragment".equals(fromPage)) {
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rl_delete);
            validText = (TextView) itemView.findViewById(R.id.tv_valid);
            operationLayout = (LinearLayout) itemView.findViewById(R.id.llSeeCarListOperation);
            discountsText = (TextView) itemView.findViewById(R.id.tvDiscounts);
            loansText = (TextView) itemView.findViewById(R.id.tvLoans);
            orderText = (TextView) itemView.findViewById(R.id.tvOrder);
            serviceText = (TextView) itemView.findViewById(R.id.tvService);
            seeCarListMode = true;
        }

        // 类似车源单击事件
        similarCarButton.setOnClickListener(new View.OnClickListener() {
            // Reads the searchData field instead of a captured item, so it needs at least one
            // bindData to have run. It sends a similar_carlist event with rank and car id, then
            // opens the similar-car screen.
            @Override
            public void onClick(View v) {
                //类似车源点击统计
                SSEventUtils.sendEventWithFlag("c", "similar_carlist#rank=" + searchData.getRank()
                        + "/carid=" + searchData.getCarid(), "u2_91", false);
                Log.e("tester9876543 ", " rank = " + searchData.getRank());
                // Opens SimilarCarActivity with this row's car as the reference.
                gotoSimilarCar(searchData);
            }
        });
    }

    /**
     * Overrides the mode derived from fromPage. It only changes whether bindData hides the tag
     * strip, not which views were looked up.
     */
    public void setSeeCarListMode(boolean seeCarListMode) {
        this.seeCarListMode = seeCarListMode;
    }

    /**
     * Toggles the item's compare selection on the host CarSourceCompareActivity and keeps three
     * things in step: the checkbox icon, the activity's compare list and the item's own flag.
     * Items whose status is not "1" are ignored. A new selection also sends a car_add event with
     * the activity's current tab and page id.
     */
    public void onCompareSelect(int position, SearchViewListData val) {
        CarSourceCompareActivity activity = (CarSourceCompareActivity) context;
        if (activity == null) return;
        if (!"1".equals(val.getStatus())) {
            return;
        }
        if (val.isCarSourceCompareSelect()) {
            checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            activity.deleteCompareCar(val.getCarid());
            val.setCarSourceCompareSelect(false);
        } else {
            checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
            activity.addCompareCar(val);
            val.setCarSourceCompareSelect(true);
                /*统计：点击机加选车、车源对比和看车单的加选车源*/
            SSEventUtils.sendEventWithFlag("c",
                    "car_add#type=" + ((CarSourceCompareActivity) context).getTab()
                            + "/carid=" + val.getCarid(),
                    activity.getPid(), true);
        }
    }

    /**
     * Same toggle for the see-car list, delegating to the SeeCarListFragment that
     * SeeCarListActivity is currently showing. No status filter or tracking event is applied here.
     */
    public void onSeeCarSelect(int position, SearchViewListData val) {
        SeeCarListActivity activity = (SeeCarListActivity) context;
        if (activity == null) return;
        SeeCarListFragment fragment = null;
        if (activity.curFragment != null && activity.curFragment instanceof SeeCarListFragment) {
            fragment = (SeeCarListFragment) activity.curFragment;
        }
        if (val.isCarSourceCompareSelect()) {
            checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
            fragment.deleteSelectCar(val.getCarid());
            val.setCarSourceCompareSelect(false);
        } else {
            checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
            fragment.addSelectCar(val);
            val.setCarSourceCompareSelect(true);
        }
    }

    public void setVehicleDetailsAct(IVehicleDetailsAct act) {
        this.vehicleDetailsAct = act;
    }

    /**
     * Draws one item and rewires every per-item listener. The anonymous listeners capture data and
     * position, so each bind replaces the previous item's handlers. Order matters: reset, then
     * mode-specific controls, then either the new-car branch (which returns early) or the used-car
     * branch for text, price and tags, then the schedule, like and feedback sections. A null item
     * returns at once and leaves the row showing its previous content.
     */
    public void bindData(final SearchViewListData data, final int position) {
        if (data == null) {
            return;
        }
        // Kept for the similar-car button installed in bindViews.
        this.searchData = data;
        this.position = position;
        // Rows are recycled, so tags shown for an earlier item are hidden before this item decides
        // which ones to show.
        resetViews();
        // The similar-car button needs both the item flag "1" and A/B group "b". For example, flag
        // "1" with group "a" gives GONE, and a null flag also gives GONE.
        if (data.getIs_show_find_similar() != null) {
            if (data.getIs_show_find_similar().equals("1")) {
                if (ABGlobal.findSimilarGroup.equals("b")) {
                    similarCarButton.setVisibility(View.VISIBLE);
                } else {
                    similarCarButton.setVisibility(View.GONE);
                }
            } else {
                similarCarButton.setVisibility(View.GONE);
            }
        } else {
            similarCarButton.setVisibility(View.GONE);
        }
        /*车源对比点击事件处理*/
        if (!TextUtils.isEmpty(fromPage) && "CarSourceCompareActivity".equals(fromPage)) {
            // On this screen both the checkbox and the picture toggle selection. Because carPic
            // handles its own click, a tap on the photo toggles selection instead of reaching the
            // row listener.
            if (checkIcon != null) {
                checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCompareSelect(position, data);
                    }
                });
                // The icon is restored from the item because the recycled view may still show
                // another item's selection.
                if (data.isCarSourceCompareSelect()) {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                } else {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                }
            }
            if (carPic != null) {
                carPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCompareSelect(position, data);
                    }
                });
                if (data.isCarSourceCompareSelect()) {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                } else {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                }
            }
            valueFive.equals(data.getQa_type());
        }
        /*看车单点击事件处理*/
        else if (!TextUtils.isEmpty(fromPage) && "SeeCarListFragment".equals(fromPage)) {
            // Edit mode is read from the host activity at bind time, so the list has to be rebound
            // after edit mode changes for the checkboxes to appear or disappear.
            if (((SeeCarListActivity) context).isEdit()) {
                setCompareMode(true);
                // In edit mode the validity label shows for any is_valid other than "1", including
                // null.
                if ("1".equals(data.getIs_valid())) {
                    validText.setVisibility(View.GONE);
                } else {
                    validText.setVisibility(View.VISIBLE);
                }
                operationLayout.setVisibility(View.GONE);
            } else {
                setCompareMode(false);
                validText.setVisibility(View.GONE);
                // The action buttons are hidden for items that SoldCarController reports as sold
                // or deleted, and shown for every other status.
                if (SoldCarController.isSold(data.getStatus()) || SoldCarController.isDeleted(data.getStatus())) {
                    operationLayout.setVisibility(View.GONE);
                } else {
                    operationLayout.setVisibility(View.VISIBLE);
                }
                discountsText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (seeCarOperationListener != null) {
                            seeCarOperationListener.onPriceDiscount(data);
                        }
                    }
                });
                // The loans button look depends on is_show_daikuan. With "1" it gets the enabled
                // icon, mid-grey text and a listener. Anything else gets the disabled icon,
                // lighter grey text and a null listener.
                Drawable drawable;
                if (!TextUtils.isEmpty(data.getIs_show_daikuan()) && data.getIs_show_daikuan().equals("1")) {
                    drawable = context.getResources().getDrawable(R.drawable.ic_see_car_list_item_loans_enable);
                    loansText.setTextColor(Color.parseColor("#848484"));
                    loansText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (seeCarOperationListener != null) {
                                seeCarOperationListener.onLoans(data);
                            }
                        }
                    });
                } else {
                    drawable = context.getResources().getDrawable(R.drawable.ic_see_car_list_item_loans_unable);
                    loansText.setTextColor(Color.parseColor("#CCCCCC"));
                    loansText.setOnClickListener(null);
                }
                // setCompoundDrawables draws with whatever bounds the drawable already has, so
                // they are set here from its minimum size before it is attached above the text.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                loansText.setCompoundDrawables(null, drawable, null, null);
                loansText.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.c15));
                // One button serves either reservation or phone service; it is relabelled and
                // rewired on every bind, so a recycled row never keeps the wrong action.
                if (!TextUtils.isEmpty(data.getIs_show_reservation()) && data.getIs_show_reservation().equals("1")) {
                    orderText.setText("预约看车");
                    orderText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (seeCarOperationListener != null) {
                                seeCarOperationListener.onReservation(data);
                            }
                        }
                    });
                } else {
                    orderText.setText("电话客服");
                    orderText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (seeCarOperationListener != null) {
                                seeCarOperationListener.onCustomerService(data);
                            }
                        }
                    });
                }
                // Online chat gets the orange style and a listener only when the flag is "1";
                // otherwise it gets the grey background and its listener is cleared.
                if (!TextUtils.isEmpty(data.getIs_show_online_chat()) && data.getIs_show_online_chat().equals("1")) {
                    serviceText.setTextColor(Color.parseColor("#F85D00"));
                    serviceText.setBackgroundResource(R.drawable.shape_see_car_list_item_service_bg);
                    serviceText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (seeCarOperationListener != null) {
                                seeCarOperationListener.onOnlineChat(data);
                            }
                        }
                    });
                } else {
                    serviceText.setTextColor(Color.parseColor("#CCCCCC"));
                    serviceText.setBackgroundResource(R.drawable.shape_see_car_list_item_service_grey_bg);
                    serviceText.setOnClickListener(null);
                }

            }
            /*checkIcon 点击事件*/
            if (checkIcon != null) {
                // Wired in both edit and normal mode; in normal mode the checkbox is hidden by
                // setCompareMode(false), so it cannot be tapped.
                checkIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSeeCarSelect(position, data);
                    }
                });
                if (data.isCarSourceCompareSelect()) {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_checked);
                } else {
                    checkIcon.setImageResource(R.drawable.icon_compare_list_unchecked);
                }
            }
            // Swipe-delete area. Deletion is handed to the current SeeCarListFragment, which owns
            // the list data.
            if (deleteLayout != null) {
                deleteLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SeeCarListActivity activity = (SeeCarListActivity) context;
                        if (activity.curFragment != null && activity.curFragment instanceof SeeCarListFragment) {
                            ((SeeCarListFragment) activity.curFragment).slideDeleteSelectCar(data);
                        }
                    }
                });
            }
        }
        /*车源item点击事件*/
        rootLine.setOnClickListener(new View.OnClickListener() {
            // When a delegate is set, it takes over the tap completely: no tracking, no detail
            // page and no schedule callback.
            @Override
            public void onClick(View view) {
                // 点击了车源条目外部总控制层事件触发
                if (mItemClickDelegate != null) {
                    mItemClickDelegate.onItemClick(position);
                    return;
                }
                //车源对比点击事件处理
                if (TextUtils.isEmpty(fromPage) || !"CarSourceCompareActivity".equals(fromPage)) {
                    // Each host screen sends its own click event. Only the default branch also
                    // notifies the app module through onCarItemClick.
                    if (!TextUtils.isEmpty(fromPage) && "VehicleDetailsActivity".equals(fromPage)) {
                        String carid = data.getCarid();
                        String operation = "";
                        if (vehicleDetailsAct != null) {
                            CarDetailView carDetailView = vehicleDetailsAct.getCarDetail();
                            if (data != null) {
                                if (carDetailView != null) {
                                    // operation encodes the host car's status: "-1" gives "0", "1"
                                    // gives "1", and anything else leaves it empty. For example, a
                                    // detail page whose car status is "-1" at list position 2
                                    // reports rank=3 and operation=0.
                                    if ("-1".equals(carDetailView.getStatus())) {
                                        operation = "0";
                                    } else if ("1".equals(carDetailView.getStatus())) {
                                        operation = "1";
                                    }
                                }
                                SSEventUtils.sendEventWithFlag("c",
                                        "recommendation#rank=" + (position + 1) + "/carid=" + carid + "/type=" + data.getIs_zg_car() +
                                                "/operation=" + operation + "/label=" + data.getCompare_price_state() + "/video=" + data.getIs_support_video()
                                        , "u2_4", false);
                            }
                        }
                        Analytics.getInstance().addEvent().element("detail_similar");
                    } else if (!TextUtils.isEmpty(fromPage) && "SeeCarListFragmentGuessLike".equals(fromPage)) {
                        //猜你喜欢点击统计
                        if (data != null) {
                            SSEventUtils.sendEventWithFlag("c",
                                    "car_click_see_list#rank=" + (position + 1)
                                            + "/carid=" + data.getCarid()
                                            + "/type=" + data.getIs_zg_car()
                                            + "/icon=" + data.getIs_yicheng_pay()
                                    , "u2_73", false);
                        }
                    } else if (!TextUtils.isEmpty(fromPage) && "SimilarCarActivity".equals(fromPage)) {
                        //点击了类似车源
                        if (data != null) {
                            // rank here is the position itself with 0 mapped to 1, unlike the
                            // position + 1 used elsewhere; positions 0 and 1 both report rank=1.
                            SSEventUtils.sendEventWithFlag("c",
                                    "car_click_similar#rank=" + (position != 0 ? position : 1)
                                            + "/carid=" + data.getCarid()
                                            + "/carid1=" + similarCarId
                                    , "u2_92", false);
                        }
                    } else {
                        // Default branch for plain lists and any other screen names.
                        if (U2MarketModuleImpl.getU2AppModule() != null) {
                            U2MarketModuleImpl.getU2AppModule().onCarItemClick((Activity) context, data.getCarid(), position);
                        }
                        // Subscription taps report from=1 and Direct taps report from=2. Both use
                        // the item's clickPosition plus one rather than the bound position.
                        if (!TextUtils.isEmpty(fromPage) && "MySubscriptionActvity".equals(fromPage)) {
                            if (subscriptionAct != null)
                                SSEventUtils.sendEventWithFlag("c",
                                        "car_click_subscript#carid=" + data.getCarid() + "/rank=" + (data.getClickPosition() + 1) + "/from=" + "1",
                                        subscriptionAct.getSubscriptionPid(), false);
                        } else if (!TextUtils.isEmpty(fromPage) && "DirectActivity".equals(fromPage)) {
                            SSEventUtils.sendEventWithFlag("c", "car_click_subscript#carid=" + data.getCarid() + "/rank=" + (data.getClickPosition() + 1) + "/from=" + "2",
                                    "u2_41", false);
                        }
                    }
                } else {
                    // Compare-screen taps send a car_click_compare event with the activity's
                    // current tab and a 1-based rank.
                    if (compareAct != null) {
                        String pid = compareAct.getComparePid();
                        SSEventUtils.sendEventWithFlag("c", "car_click_compare#carid=" + data.getCarid() + "/type="
                                        + ((CarSourceCompareActivity) context).getTab() + "/rank=" + (position + 1),
                                pid, false);
                    }
                }
                // Every path except the delegate ends here, including the compare screen. The
                // detail page and the later tracking receive the item's own clickPosition, not the
                // adapter position.
                onItemClicked(data, data.getClickPosition());
            }
        });
        /*【询底价】点击弹出询价对话框*/
        xunDiJiaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pre-event depends on the source. half_price sends page=3. Otherwise, if the app
                // module exists, it only marks a market click; if not, page=2 is sent. After that,
                // a second event with page equal to U2Global.marketType is sent in every case.
                if ("half_price".equals(pageSource)) {
                    SSEventUtils.sendEvent("c", "bottomprice#carid=" + data.getCarid() + "/page=3" + "/type=" + data.getIs_zg_car());
                } else {
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().setMarketClick(true);
                    } else {
                        SSEventUtils.sendEvent("c", "bottomprice#carid=" + data.getCarid() + "/page=2" + "/type=" + data.getIs_zg_car());
                    }
                }
                // Stays empty when the context is not a BaseActivity; the event is still sent with
                // the empty page id.
                String hostPid = "";
                if (context instanceof BaseActivity) {
                    hostPid = ((BaseActivity) context).getPid();
                }
                SSEventUtils.sendEventWithFlag("c", "bottomprice#carid=" + data.getCarid() + "/page=" + U2Global.marketType + "/type=" + data.getIs_zg_car(), hostPid, false);
                // Builds the inquiry dialog from the item's car id, image and series, the current
                // city id and pageSource; a new dialog is created on every tap.
                AskingPriceDialog.Builder builder = new AskingPriceDialog.Builder(context, data.getCarid(), data.getCarimg(), data.getSeriesid(),
                        CityInfoProvider.getCityView(U2Global.appContext).getCityid(), pageSource, data.getIs_zg_car(), 0, true);
                askingPriceDialog = builder.create();
                askingPriceDialog.show();
            }
        });
        /*车源是否喜欢*/
        likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips isLikeSate between "1" and "0" on the item object itself, so the state
                // survives rebinding of that same object. Any value other than "1", including
                // null, counts as not liked and becomes "1". The listener then receives the new
                // value.
                if (!TextUtils.isEmpty(data.getIsLikeSate()) && data.getIsLikeSate().equals("1")) {
                    data.setIsLikeSate("0");
                    likeButton.setBackgroundResource(R.drawable.bg_schedulerecommend_no);
                } else {
                    data.setIsLikeSate("1");
                    likeButton.setBackgroundResource(R.drawable.bg_schedulerecommend_ok);
                }
                if (likeListener != null) {
                    likeListener.onLikeStateChanged(data.getIsLikeSate());
                }
            }
        });
        /*新车车源类型显示转换*/
        newCarHalf = data.getNewCarHalf();
        // A null value means a used-car row. The else branch draws the new-car layout and returns
        // before the schedule, like and feedback sections.
        if (newCarHalf == null) {
            // Status "-1" shows yiShouTag and "-2" shows xiaJiaTag. Only other statuses may show
            // the video tag, and only when is_support_video is "1".
            if ("-1".equals(data.getStatus())) {
                yiShouTag.setVisibility(View.VISIBLE);
                xiaJiaTag.setVisibility(View.GONE);
            } else if ("-2".equals(data.getStatus())) {
                yiShouTag.setVisibility(View.GONE);
                xiaJiaTag.setVisibility(View.VISIBLE);
            } else {
                yiShouTag.setVisibility(View.GONE);
                xiaJiaTag.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(data.getIs_support_video()) && "1".equals(data.getIs_support_video())) {
                    videoTag.setVisibility(View.VISIBLE);
                } else {
                    videoTag.setVisibility(View.GONE);
                }
            }

            // The ask-price button needs is_show_ask_price "1" and is hidden on the see-car-list
            // and schedule-detail screens. On the compare screen neither inner branch runs, so the
            // button keeps its previous visibility there.
            if ("1".equals(data.getIs_show_ask_price())) {
                if (TextUtils.isEmpty(fromPage) || !"CarSourceCompareActivity".equals(fromPage)) {
                    if (!TextUtils.isEmpty(fromPage) && "SeeCarListFragment".equals(fromPage)) {
                        xunDiJiaText.setVisibility(View.GONE);
                    } else if (!TextUtils.isEmpty(fromPage) && "make_schedule_detail".equals(fromPage)) {
                        xunDiJiaText.setVisibility(View.GONE);
                    } else {
                        xunDiJiaText.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                xunDiJiaText.setVisibility(View.GONE);
            }
            // Shows the divider and description first; the steps below decide which tag or text
            // actually remains visible.
            setInsuranceVisible(true);

            // Counts condition tags so that the qa_type default case knows whether to keep the tag
            // text.
            int conditionTagCount = 0;
            if (!TextUtils.isEmpty(fromPage) && "CarSourceCompareActivity".equals(fromPage)) {//车源对比
                setInsuranceVisible(false);
            } else {
                // Condition tags are joined with a space after each, so ["A","B"] gives "A B ".
                // When tags are present they replace the show_text description.
                if ((data.getCar_condition_tag() != null && data.getCar_condition_tag().size() > 0)) {
                    conditionTagCount = data.getCar_condition_tag().size();
                    StringBuilder stringBuilder = new StringBuilder();
                    Iterator<String> iterator = data.getCar_condition_tag().iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        stringBuilder.append(next).append(" ");
                    }
                    carVehicleText.setText(stringBuilder.toString());
                    carVehicleText.setVisibility(View.VISIBLE);
                    insuranceDesc.setVisibility(View.GONE);
                } else {
                    insuranceDesc.setText(data.getShow_text());
                    insuranceDesc.setVisibility(View.VISIBLE);
                    carVehicleText.setVisibility(View.GONE);
                }
            }
            if (data.getQa_type() != null) {
                String qa_type = data.getQa_type();
                // A one-character string's hashCode equals its char code, so 49, 50 and 53 select
                // "1", "2" and "5", and the equals checks reject other strings with the same hash.
                // 65535 marks no match and leads to the default case.
                char qaTypeCase = 65535;
                switch (qa_type.hashCode()) {
                    case 49:
                        if (qa_type.equals("1")) {
                            qaTypeCase = 0;
                        }
                        break;
                    case 50:
                        if (qa_type.equals("2")) {
                            qaTypeCase = 1;
                        }
                        break;
                    case 53:
                        if (qa_type.equals("5")) {
                            qaTypeCase = 2;
                        }
                        break;
                }
                // qa_type "1" shows yuanTag. "2" puts identification_title into merchantName when
                // it is non-empty. "5" shows uxinTag. A null qa_type skips this step and keeps the
                // earlier choices.
                switch (qaTypeCase) {
                    case 0:
                        yuanTag.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(data.getIdentification_title())) {
                            merchantName.setVisibility(View.VISIBLE);
                            merchantName.setText(data.getIdentification_title());
                        } else {
                            merchantName.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        uxinTag.setVisibility(View.VISIBLE);
                        break;
                    // Any other qa_type clears the whole strip. For example, with qa_type "3" and
                    // two condition tags, carVehicleText and insuranceDesc come back, now showing
                    // show_text, while the divider stays hidden.
                    default:
                        setInsuranceVisible(false);
                        if (conditionTagCount > 0) {
                            insuranceDesc.setText(data.getShow_text());
                            insuranceDesc.setVisibility(View.VISIBLE);
                            carVehicleText.setVisibility(View.VISIBLE);
                        } else {
                            insuranceDesc.setVisibility(View.GONE);
                            carVehicleText.setVisibility(View.GONE);
                        }
                        break;

                }
            }
            // See-car-list rows hide the strip after it has been filled, so none of the qa_type or
            // condition-tag choices above stay visible.
            if (seeCarListMode) {//看车单列表UI隐藏
                setInsuranceVisible(false);
            }
            if ("1".equals(data.getIs_person())) {
                geRenTag.setVisibility(View.GONE);
            } else {
                geRenTag.setVisibility(View.GONE);
            }
            // An empty image source skips loading.
            String carImgSrc = data.getCarimg_src();
            if (!TextUtils.isEmpty(carImgSrc)) {
                ImageLoader.showImageDefault(carPic, carImgSrc);
            }
            // With days_text the title reads "[days] series name"; without it, "series name".
            if (!TextUtils.isEmpty(data.getDays_text())) {
                carWholeName.setText("[" + data.getDays_text() + "] " + data.getCarserie() + " " + data.getCarname());
            } else {
                carWholeName.setText(data.getCarserie() + " " + data.getCarname());
            }
            // Requires getTags() to be non-null. For a promotion flag of "1", the title gets a
            // four-character label in front, and the ImageSpanExtend covering characters 0 to 4
            // draws an image in place of that label.
            if (data.getTags().getIs_today_promotion_sale() != null && data.getTags().getIs_today_promotion_sale().equals("1")) {
                SpannableString spanna = new SpannableString("今日特惠" + "  " + carWholeName.getText());
                ImageSpanExtend span = new ImageSpanExtend(context, R.drawable.icon_market_item_single);
                spanna.setSpan(span, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                carWholeName.setText(spanna);
            }
            priceText.setText(data.getPrice());
            // The city ends with " / " so that the line reads city / age / mileage; with no city,
            // the line starts at the age.
            if (!TextUtils.isEmpty(data.getCityname())) {
                cityNameText.setText(data.getCityname() + " / ");
                Resources resources = context.getResources();
                cityNameText.setTextColor(resources.getColor(R.color.color_838383));
            } else {
                cityNameText.setText("");
            }
            ageText.setText(TimeUtils.formatYearChinese(data.getCarnotime()));
            mileageText.setText(" / " + data.getMileage() + "公里");

            // newArrivalTag is hidden for is_4s "1" and for mortgage "1". Otherwise it shows only
            // when caricontype is "1" and icon_show_zg is "0".
            if ("1".equals(data.getIs_4s())) {
                newArrivalTag.setVisibility(View.GONE);
            } else {
                if ("1".equals(data.getMortgage())) {
                    newArrivalTag.setVisibility(View.GONE);
                    priceText.setText(data.getPrice());
                } else {
                    if ("1".equals(data.getCaricontype()) && "0".equals(data.getIcon_show_zg())) {
                        newArrivalTag.setVisibility(View.VISIBLE);
                    } else {
                        newArrivalTag.setVisibility(View.GONE);
                    }
                }
            }

            // Both payment texts are hidden when there is no down payment and month_pay is empty
            // or "0". A down payment alone shows halfPriceText without the monthly text. For
            // example, shoufu_price "30000" with month_pay "0" shows only halfPriceText.
            if (TextUtils.isEmpty(data.getShoufu_price()) && (TextUtils.isEmpty(data.getMonth_pay()) || "0".equals(data.getMonth_pay()))) {
                monthlyPriceText.setVisibility(View.GONE);
                halfPriceText.setVisibility(View.GONE);
            } else {
                halfPriceText.setText(data.getShoufu_price());
                halfPriceText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(data.getMonth_pay()) || "0".equals(data.getMonth_pay())) {
                    monthlyPriceText.setVisibility(View.GONE);
                } else {
                    monthlyPriceText.setText("月供" + data.getMonth_pay() + "元");
                    monthlyPriceText.setVisibility(View.VISIBLE);
                }
            }

            /*超值标签*/
            if (data.getCompare_price_state() != null && "1".equals(data.getCompare_price_state())) {
                if (newArrivalTag.getVisibility() == View.VISIBLE) {
                    newArrivalTag.setVisibility(View.GONE);
                }
                chaoZhiTag.setVisibility(View.VISIBLE);
            } else {
                chaoZhiTag.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getIs_yicheng_pay()) && "1".equals(data.getIs_yicheng_pay())) {
                yiChengPayTag.setVisibility(View.VISIBLE);
            } else {
                yiChengPayTag.setVisibility(View.GONE);
            }
            if ("1".equals(data.getIcon_show_zg())) {
                if (chaoZhiTag.getVisibility() == View.VISIBLE) {
                    chaoZhiTag.setVisibility(View.GONE);
                }
                zhiGouTag.setVisibility(View.VISIBLE);
            } else {
                zhiGouTag.setVisibility(View.GONE);
            }

            // A locked item with a non-empty lock_msg shows that message in grey instead of the
            // price and hides the payment texts. Unlocked items reset the price colour, because
            // the recycled view may still be grey. onItemClicked also ignores taps on locked
            // items.
            if (data.getIs_lock() != null && data.getIs_lock().equals("1")) {
                if (!TextUtils.isEmpty(data.getLock_msg())) {
                    halfPriceText.setVisibility(View.GONE);
                    monthlyPriceText.setVisibility(View.GONE);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(data.getLock_msg());
                    priceText.setTextColor(Color.GRAY);
                }
            } else {
                priceText.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            // New-car rows use the same status tags as used-car rows but never show the video tag.
            if ("-1".equals(data.getStatus())) {
                yiShouTag.setVisibility(View.VISIBLE);
                xiaJiaTag.setVisibility(View.GONE);
            } else if ("-2".equals(data.getStatus())) {
                yiShouTag.setVisibility(View.GONE);
                xiaJiaTag.setVisibility(View.VISIBLE);
            } else {
                yiShouTag.setVisibility(View.GONE);
                xiaJiaTag.setVisibility(View.GONE);
            }

            // Image, names, city, class level, displacement and minimum price all come from
            // newCarHalf rather than the item.
            String carImgSrc = newCarHalf.getCarimg_src();
            if (!TextUtils.isEmpty(carImgSrc)) {
                ImageLoader.showImageDefault(carPic, carImgSrc);
            }
            carWholeName.setText(newCarHalf.getCarserie() + " " + newCarHalf.getCarname());
            if (!TextUtils.isEmpty(newCarHalf.getCityname())) {
                // A non-empty city overwrites the title just set, adding a bracketed city prefix.
                carWholeName.setText("[" + newCarHalf.getCityname() + "] " + newCarHalf.getCarserie() + " " + newCarHalf.getCarname());
            }
            // 车辆类型/排量
            cityNameText.setText(newCarHalf.getClasslevel() + "/" + newCarHalf.getDisplacement());
            newCarTag.setVisibility(View.VISIBLE);
            newArrivalTag.setVisibility(View.GONE);

            // 最低价
            priceText.setText(newCarHalf.getMinprice() + "起");
            // Returning here means new-car rows do not update the schedule badge, the like button
            // or the feedback button.
            return;
        }
        /*看车日程列表的状态显示*/
        if (!TextUtils.isEmpty(fromPage) && "SeeCarScheduleFragment".equals(fromPage)) {
            // Schedule rows show a state badge, dark for is_ended "1" and orange otherwise. They
            // also hide the price tags and the insurance strip.
            setInsuranceVisible(false);
            scheduleStateText.setVisibility(View.VISIBLE);
            if (data.getIs_ended() != null && data.getIs_ended().equals("1")) {
                scheduleStateText.setText("看车结束");
                scheduleStateText.setBackgroundColor(Color.parseColor("#585858"));
            } else {
                scheduleStateText.setText("待安排");
                scheduleStateText.setBackgroundColor(Color.parseColor("#f85d00"));
            }
            newArrivalTag.setVisibility(View.GONE);
            noBargainTag.setVisibility(View.GONE);
            zhiGouTag.setVisibility(View.GONE);
            chaoZhiTag.setVisibility(View.GONE);
            insuranceTopLine.setVisibility(View.GONE);
            insuranceDesc.setVisibility(View.GONE);
        }
        /*车源item下的按钮显示*/
        if (!TextUtils.isEmpty(data.getIs_show_like_tag()) && data.getIs_show_like_tag().equals("1")) {
            // The like button is shown only when is_show_like_tag is "1", and its background
            // reflects isLikeSate at bind time.
            if (!TextUtils.isEmpty(data.getIsLikeSate()) && data.getIsLikeSate().equals("1")) {
                likeButton.setBackgroundResource(R.drawable.bg_schedulerecommend_ok);
            } else {
                likeButton.setBackgroundResource(R.drawable.bg_schedulerecommend_no);
            }
            likeButton.setVisibility(View.VISIBLE);
        } else {
            likeButton.setVisibility(View.GONE);
        }
        /*根据AB测试的指定分组显示反馈删除按钮*/
        if (pageSource.equals("home_guess_like") && "a".equals(ABGlobal.guessLikeFeedbackGroup)) {
            // Shown only when pageSource is home_guess_like and the feedback A/B group is "a";
            // calling equals requires pageSource to be non-null.
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }

        /*猜你喜欢反馈弹窗*/
        deleteButton.setOnClickListener(new View.OnClickListener() {
            // Opens a popup of dismissal reasons next to the delete button. onFeedbackDismissed
            // fires as soon as the button is tapped, before any reason is chosen. Positions passed
            // out are clickPosition + 1.
            @Override
            public void onClick(View v) {
                if (feedbackListener != null) {
                    feedbackListener.onFeedbackDismissed(data.getCarid(), data.getClickPosition() + 1);
                }

                /*设置内容*/
                final View feedbackView = LayoutInflater.from(context).inflate(R.layout.layout_guess_like_feedback, null);
                final ImageView ivTriTop = (ImageView) feedbackView.findViewById(R.id.ivTriTop);
                final ImageView ivTriBottom = (ImageView) feedbackView.findViewById(R.id.ivTriBottom);
                final TextView tvReason = (TextView) feedbackView.findViewById(R.id.tvReason);
                final TextView tvSubmit = (TextView) feedbackView.findViewById(R.id.tvSubmit);
                MyGridView gvReason = (MyGridView) feedbackView.findViewById(R.id.gvReason);
                // The new list holds the same bean objects as U2Global.guessLikeFeedbacks, so
                // clearing the checked flags here also resets the global beans.
                final List<GuessLikeFeedbackBean> list = new ArrayList<>();
                list.addAll(U2Global.guessLikeFeedbacks);
                for (int i = 0; i < list.size(); i++) {
                    GuessLikeFeedbackBean bean = list.get(i);
                    bean.setChecked(false);
                }
                final GuessLikeFeedbackAdapter adapter = new GuessLikeFeedbackAdapter(context, list);
                gvReason.setAdapter(adapter);

                gvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Toggles one reason and counts the checked ones again. With zero
                        // selected, both labels return to their defaults; with one or more, the
                        // count is shown and the submit label changes to confirm.
                        list.get(position).setChecked(!list.get(position).isChecked());
                        adapter.setBeans(list);
                        int count = 0;
                        for (GuessLikeFeedbackBean bean : list) {
                            if (bean.isChecked()) {
                                count++;
                            }
                        }
                        if (count == 0) {
                            tvReason.setText("选择具体理由");
                            tvSubmit.setText("不感兴趣");
                        } else {
                            tvReason.setText("已选" + count + "个理由");
                            tvSubmit.setText("确定");
                        }
                    }
                });

                /*创建弹窗，计算宽高*/
                feedbackView.measure(0, 0);
                // measure(0, 0) above passes UNSPECIFIED specs, so the measured width and height
                // are known for placing the popup before it is shown.
                final PopupWindow pop = new PopupWindow(context);
                pop.setContentView(feedbackView);
                pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                pop.setAnimationStyle(R.style.FadeInOut);
                // A background drawable is set so that, together with outside-touchable and
                // focusable, a touch outside the popup can close it.
                pop.setBackgroundDrawable(new BitmapDrawable());
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                // Restores full window opacity whenever the popup closes, undoing the dimming
                // applied just before it is shown.
                pop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        if (context instanceof Activity) {
                            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                            params.alpha = 1;
                            ((Activity) context).getWindow().setAttributes(params);
                        }
                    }
                });

                /*背景变暗*/
                if (context instanceof Activity) {
                    // Dims the host window to 70% while the popup is open; non-activity contexts
                    // skip dimming.
                    WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                    params.alpha = 0.7f;
                    ((Activity) context).getWindow().setAttributes(params);
                }
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int screenWith = DisplayUtils.getScreenWidth(context);
                int screenHeight = DisplayUtils.getScreenHeight(context);
                int popWidth = feedbackView.getMeasuredWidth();
                int popHeight = feedbackView.getMeasuredHeight();
                // The popup opens below the button when the button's top is in the upper half of
                // the screen, otherwise above it, with the arrow image that matches.
                boolean inUpperHalf = location[1] < screenHeight / 2 ? true : false;
                if (inUpperHalf) {
                    ivTriTop.setVisibility(View.VISIBLE);
                    ivTriBottom.setVisibility(View.GONE);
                    // The popup's right edge lines up with the button's centre. For example, a
                    // button at x=900 with width 60 and a popup 400 wide gives x=530.
                    pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popWidth, location[1] + v.getHeight());
                } else {
                    ivTriTop.setVisibility(View.GONE);
                    ivTriBottom.setVisibility(View.VISIBLE);
                    // Above the button, y is the button's top minus the measured popup height.
                    pop.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.getWidth() / 2 - popWidth, location[1] - popHeight);
                }
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no reason selected, the fixed reason "1" is submitted. Otherwise
                        // the selected num_ids are joined with commas.
                        List<String> reasonIds = new ArrayList<String>();
                        int count = 0;
                        for (GuessLikeFeedbackBean bean : list) {
                            if (bean.isChecked()) {
                                count++;
                                reasonIds.add(bean.getNum_id());
                            }
                        }
                        if (count == 0) {
                            if (feedbackListener != null) {
                                feedbackListener.onFeedbackSubmitted(data.getCarid(), "1", data.getClickPosition() + 1);
                            }
                            pop.dismiss();
                        } else {
                            StringBuilder reasonbuilder = new StringBuilder();
                            for (String reasonId : reasonIds) {
                                reasonbuilder.append(reasonId).append(",");
                            }
                            // Cuts the trailing comma, so ids 2 and 4 give "2,4"; count > 0
                            // guarantees at least one character to cut.
                            String reason = reasonbuilder.substring(0, reasonbuilder.length() - 1);
                            if (feedbackListener != null) {
                                feedbackListener.onFeedbackSubmitted(data.getCarid(), reason, data.getClickPosition() + 1);
                            }
                            pop.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * pageSource must not be null when bindData runs, since equals is called on it there;
     * reportItemClick returns early on null.
     */
    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * Hides only the six strip tags that bindData turns on selectively; every other view is set
     * explicitly on each bind.
     */
    private void resetViews() {
        uxinTag.setVisibility(View.GONE);
        merchantName.setVisibility(View.GONE);
        yuanTag.setVisibility(View.GONE);
        newCarTag.setVisibility(View.GONE);
        geRenTag.setVisibility(View.GONE);
        carVehicleText.setVisibility(View.GONE);
    }


    /**
     * 跳转类似车源页面
     *
     * @param similarCarData
     */
    private void gotoSimilarCar(SearchViewListData similarCarData) {
        // Passes the car id and the whole item serialised with U2Global.gson, so
        // SimilarCarActivity receives the reference car.
        Intent intent = new Intent(context, SimilarCarActivity.class);
        intent.putExtra("car_id", similarCarData.getCarid());
        //携带前一个页面车源信息过去
        String similarCarJson = U2Global.gson.toJson(similarCarData);
        intent.putExtra("similar_car_data", similarCarJson);
        context.startActivity(intent);
    }

    /**
     * When non-null, row taps go only to this delegate.
     */
    private ItemClickDelegate mItemClickDelegate;

    /**
     * 车源条目点击自定义事件接口
     */
    public interface ItemClickDelegate {
        void onItemClick(int position);
    }


    /**
     * Hides the keyboard first, which requires an Activity context. Locked items (is_lock "1")
     * then do nothing. Otherwise schedule rows notify gotoScheduleListener, all other rows open
     * the detail page, and both then report tracking.
     */
    private void onItemClicked(SearchViewListData data, int position) {
        /* 隐藏键盘*/
        InputUtils.hideKeyboardFromActivity((Activity) context);
        if (TextUtils.isEmpty(data.getIs_lock()) || !"1".equals(data.getIs_lock())) {
            if (!TextUtils.isEmpty(fromPage) && "SeeCarScheduleFragment".equals(fromPage)) {//看车单列表车源加入待安排
                if (null != gotoScheduleListener) {
                    gotoScheduleListener.onGotoSeeCarSchedule(data, scheduleEnded);
                }
            } else {
                /* 跳转到车源详情页面*/
                gotoVehicleDetail(data, position);
                StatisticEventUtils.onEvent(context, "CarDetail_enter");//统计

                final boolean isVehiclePason = "1".equals(data.getMortgage());
                onCarDetailOpened(isVehiclePason, position, data);
            }
            //统计
            reportItemClick(position, data);
        }
    }

    //猜你喜欢反馈标签点击事件接口
    public interface OnGuessLikeFeedbackListener {
        //不显示该车源的事件响应
        void onFeedbackDismissed(String carId, int position);

        //提交反馈事件
        void onFeedbackSubmitted(String carId, String reasonIds, int position);
    }

    private void onCarDetailOpened(boolean isReplacement, int position, SearchViewListData searchViewListData) {

    }

    /**
     * 打开车辆详情页
     *
     * @param data
     */
    private void gotoVehicleDetail(final SearchViewListData data, int position) {
        // Starts VehicleDetailsActivity for result with request code 11 from the host
        // BaseActivity. It passes car id, image, position, is_recommend and, when set, artId.
        Intent intent = new Intent(context, VehicleDetailsActivity.class);
        intent.putExtra("car_id", data.getCarid());
        intent.putExtra("car_image", data.getCarimg());
        Bundle data1 = new Bundle();
        intent.putExtra("position", position);
        intent.putExtra("is_recommend", data.getIs_recommend());


        if (!TextUtils.isEmpty(artId)) {
            intent.putExtra("artid", artId);
        }

        try {
            // Stores the bitmap currently shown in carPic as a shared placeholder. If the drawable
            // is not a GlideBitmapDrawable the cast throws; the exception is only printed and the
            // finally block still opens the page.
            U2Global.placeholderBitmap = ((GlideBitmapDrawable) carPic.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            intent.putExtras(data1);
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                // The app module gets its hook before the activity starts.
                U2MarketModuleImpl.getU2AppModule().beforeOpenVehicleDetail(context);
            }
            ((BaseActivity) context).startActivityForResult(intent, 11);
        }
    }

    /**
     * 点击车源后的统计上报
     */
    private void reportItemClick(int position, SearchViewListData data) {
        // Sends one event chosen by pageSource, then, separately, a carlist_click event when the
        // host page id is u2_2, u2_3 or u2_91. Ranks are 1-based from the passed position, except
        // carlist_click, which uses clickAllPosition + 1.
        if (pageSource == null) {
            return;
        }
        // Shop detail taps are handed to the app module with the raw position and car id.
        if (pageSource.equals("shop_vehicle_detail")) {
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().onShopCarClick(context, position, data.getCarid());
            }
        } else if (pageSource.equals("search_list") || pageSource.equals("home_search")) {
        } else if (pageSource.equals("market")) {
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().setMarketClick(true);
            }
        } else if ("home_price_direct".equals(pageSource)) {
            // The event path has the form pid/rank/N; for example, position 4 gives
            // pricecarlist/rank/5.
            String pid = "pricecarlist";
            SSEventUtils.sendEvent("c", pid + "/rank/" + (position + 1));// 统计
        } else if ("advanced_filter".equals(pageSource)) {
            String pid = "screencarlist";
            SSEventUtils.sendEvent("c", pid + "/rank/" + (position + 1));// 统计
        } else if ("brand_filter_direct".equals(pageSource)) {
            String pid = "screencarlist";
            SSEventUtils.sendEvent("c", pid + "/rank/" + (position + 1));
        } else if ("half_price_recommend".equals(pageSource) || "half_price".equals(pageSource)) {
            // Half-price sources add is_recommend and the car id to the same rank path.
            String pid = "halfcarlist";
            SSEventUtils.sendEvent("c", pid + "/rank/" + (position + 1) + "/" + data.getIs_recommend() + "/carid/" + data.getCarid());
        } else if ("web_runCarList".equals(pageSource)) {
            String zhugePid = "u2_2";
            String aticleId = "";
            if (!TextUtils.isEmpty(artId)) {
                aticleId = artId;
            }

            SSEventUtils.sendEventWithFlag("c", "car_click_link#rank=" + (position + 1) + "/carid=" + data.getCarid()
                    + "/artid=" + aticleId, zhugePid, false);
        } else if ("home_guess_like".equals(pageSource)) {
            String pid = "u2_1";
            //首页猜你喜欢统计
            String component = (data != null && "1".equals(data.getCompare_price_state())) ? "1" : "0";
            String video = (data != null && "1".equals(data.getIs_support_video())) ? "1" : "0";
            String type = (data != null && "1".equals(data.getIs_zg_car())) ? "1" : "0";
            SSEventUtils.sendEventWithFlag("c",
                    "car_click_guesslike_home#rank=" + (position + 1)
                            + "/carid=" + data.getCarid() + "/icon=" + data.getIs_yicheng_pay()
                            + "/type=" + type + "/label=" + component + "/video=" + video
                    , pid, false);
            Analytics.getInstance().addEvent().element("home_guess");
            // Any failure while building or sending the city property is caught and ignored, so
            // the tap flow continues.
            try {
                JSONObject props = ZhuGeEvent.newProperties();
                props.put("城市", CityInfoProvider.getCityView(context).getCityname());
                ZhuGeEvent.track(context, ZhuGeMarketConstant.homeGuessLikeLabel, props);
            } catch (Exception e) {
            }
        } else if ("intelligent_series".equals(pageSource)) {
            String zhugePid = "u2_71";
            SSEventUtils.sendEventWithFlag("c",
                    "car_click_intelligence_source#rank=" + (position + 1) + "/carid=" + data.getCarid()
                            + "/type=" + data.getIs_zg_car() + "/icon=" + data.getIs_yicheng_pay()
                    , zhugePid, false);
        }

        // Stays empty for hosts that are not a BaseActivity, which matches none of the three ids
        // below.
        String pid = "";
        if (context instanceof BaseActivity) {
            pid = ((BaseActivity) context).getPid();
        }
        if (pid.equals("u2_2") || pid.equals("u2_3") || pid.equals("u2_91")) {//此处为车源列表车源点击事件统计
            String component = (data != null && "1".equals(data.getCompare_price_state())) ? "1" : "0";
            String video = (data != null && "1".equals(data.getIs_support_video())) ? "1" : "0";
            // The search keyword, source and result flag come from shared search state rather than
            // the item.
            SSEventUtils.sendEventWithFlag("c",
                    "carlist_click#type=" + data.getIs_zg_car()
                            + "/rank=" + (data.getClickAllPosition() + 1)
                            + "/AI_num=" + data.getIs_recommend()
                            + "/carid=" + data.getCarid() + "/mold=" + data.getStraight_range_type() + "/page=" + U2Global.marketType
                            + "/word=" + CarMarketConstant.searchKeyword + "/class=" + CarMarketConstant.searchSource
                            + "/result=" + U2Global.localResultFlag + "/icon=" + data.getIs_yicheng_pay()
                            + "/label=" + component + "/video=" + video
                    , pid, false);
        }
    }

    /**
     * 设置半价车背景
     */
    public void setCarBackground() {
        // Applies a colour resource as the background drawable of the whole row.
        rootLine.setBackgroundDrawable(context.getResources().getDrawable(R.color.half_car_background));
    }

    public void setOnLikeListener(OnClickLikeListion listen) {
        this.likeListener = listen;
    }

    public static interface OnClickLikeListion {
        public void onLikeStateChanged(String state);
    }

    public void setOnGotoScheduleListener(onClickGotoSeeCarScheudle listen) {
        this.gotoScheduleListener = listen;
    }

    public static interface onClickGotoSeeCarScheudle {
        public void onGotoSeeCarSchedule(SearchViewListData data, String isEnded);
    }

    /**
     * Forwarded as isEnded to gotoScheduleListener; the schedule badge in bindData reads the
     * item's is_ended instead.
     */
    public void setScheduleEnded(String isEnded) {
        this.scheduleEnded = isEnded;
    }

    /**
     * Used when opening the detail page and in the web_runCarList event; set it before the row is
     * tapped.
     */
    public void setArtId(String artId) {
        this.artId = artId;
    }
}
