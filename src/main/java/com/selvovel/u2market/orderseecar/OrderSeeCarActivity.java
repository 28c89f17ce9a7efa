/*
 * Shows one car listing and lets the user pick a viewing day and submit a reservation for it.
 * onCreate finds the views, then initUI creates the presenter (which registers itself through
 * setPresenter), reads the car and the allowed time strings from the launching intent, and fills
 * the car card through setData. Tapping the time field opens a picker over those strings. Tapping
 * commit turns the chosen "yyyy年MM月dd日" prefix into "yyyy-MM-dd" and hands it to the presenter,
 * which answers through the loading, success and failure callbacks. Success opens the schedule
 * details screen and closes this one, and the onResume and onPause timestamps report how long the
 * page stayed in front.
 */
package com.selvovel.u2market.orderseecar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.ReservationSubmit;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListFragment;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.utils.ui.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderSeeCarActivity extends BaseActivity implements OrderSeeCarContract.View {

    private ImageView ivSeeCarTime;
    private TextView tvOrderSeeCarTime;
    private TextView tvSelectSeeCarTime;
    private TextView tvCommit;

    private View vStateLine1;
    private View vStateLine2;
    /**
     * Set in onResume and read in onPause, so each dwell report covers only the latest time the
     * screen was in front.
     */
    private long resumeTime;
    /**
     * Built in onCreate over root_view once initViews has found it; only the presenter's loading
     * callbacks use it, and those follow a submit.
     */
    private StatusViewManager statusViewManager;
    private TextView tvPhone;

    /**
     * Strings from the "times" intent extra; the picker lists them and the chosen entry becomes
     * the time field's text, which commit later parses.
     */
    private ArrayList<String> timeList;
    /**
     * Car read from the intent bundle; it supplies the ids for submission, fills the card, and is
     * forwarded to the next screen on success.
     */
    private SearchViewListData carData;
    /**
     * Day part of the chosen time (the text before the first space), kept so the success callback
     * can pass it on as "reservationTime".
     */
    private String selectedTime;

    /**
     * qa_type 取值
     */
    private final String qaTypeFirst = "1";
    /**
     * These values and qaTypeFirst are final Strings set from literals, so they are compile-time
     * constants and can serve as case labels in setData's switch.
     */
    private final String qaTypeSecond = "2";
    private final String qaTypeFifth = "5";

    /**
     * Views of the car card, looked up in initViews and shown, hidden or filled by setData,
     * hideAllTags and rlInsuranceShow.
     */
    public ImageView ivNoBargainTag;
    public ImageView ivZhiGouTag;
    public TextView mYichengpayTag;
    public ImageView ivNewArrival;
    public ImageView mVideoTag;
    public TextView mMonthlyprice;
    public ImageView chaozhi_iv;
    /**
     * 车源的缩略图
     */
    public FixedRatioImageView ivItemPic;
    /**
     * 车源名称
     */
    public TextView tvCarWholeName;
    /**
     * 车源价格
     */
    public TextView tvPrice;
    /**
     * 车源首付
     */
    public TextView tvHalfPrice;
    /**
     * 车源所在城市
     */
    public TextView tvCityName;
    /**
     * 车源车龄
     */
    public TextView tvAge;

    /**
     * Filled as " / " plus mileage plus "公里", so it reads as a continuation of the age text before
     * it.
     */
    public TextView tvMileage;
    /**
     * 车源商家类型
     */
    public TextView tvMerchant;

    /**
     * Badges picked by qa_type in setData; hideAllTags hides most of them first, and
     * rlInsuranceShow(false) hides them for an unknown qa_type.
     */
    public ImageView ivYuan;
    public ImageView ivGeRen;
    public ImageView ivNewCar;
    public TextView ivUxin;
    public TextView tvXunDiJia;
    public ImageView ivExclusive;
    public TextView tvInsuranceDesc;
    public TextView tvcarvehicle;
    /**
     * Container into which StatusViewManager puts its loading overlay.
     */
    public FrameLayout root_view;
    public ImageView ivYiShou;
    public ImageView ivXiaJia;
    public View vInsuranceTopLine;
    /**
     * Set from getNewCarHalf in setData; when non-null the card is filled from it and the used-car
     * fields are skipped.
     */
    public NewCar newCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_see_car);
        // initViews must run first, because initUI and setData write into the views it finds.
        initViews();
        initUI();
        // Created after initUI, which is fine because the loading overlay is first requested only
        // when the user submits.
        statusViewManager = new StatusViewManager(null, root_view, LayoutInflater.from(this));
        // Page-view event tagged with this screen's page id from getPid.
        SSEventUtils.sendEventWithFlag("w", "appointment_car_page",getPid(),false);
    }


    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);

        ivSeeCarTime = findViewById(R.id.iv_see_car_time);
        tvOrderSeeCarTime = findViewById(R.id.tv_order_see_car_time);
        tvSelectSeeCarTime = findViewById(R.id.tv_select_see_car_time);
        tvSelectSeeCarTime.setOnClickListener(this);

        tvPhone = findViewById(R.id.tv_phone);

        tvCommit = findViewById(R.id.tv_commit);
        tvCommit.setOnClickListener(this);

        vStateLine1 = findViewById(R.id.v_order_see_car_state_line1);
        vStateLine2 = findViewById(R.id.v_order_see_car_state_line2);

        root_view = findViewById(R.id.root_view);
        chaozhi_iv = findViewById(R.id.chaozhi_iv);
        ivNoBargainTag = findViewById(R.id.ivNoBargainTag);
        ivZhiGouTag = findViewById(R.id.ivZhiGouTag);
        mYichengpayTag = findViewById(R.id.ivyichengpayTag);
        ivNewArrival = findViewById(R.id.ivNewArrival);
        mVideoTag = findViewById(R.id.ivvideoTag);
        mMonthlyprice = findViewById(R.id.tvmonthlyprice);
        ivItemPic = findViewById(R.id.ivItemPic);

        tvInsuranceDesc = findViewById(R.id.tvInsuranceDesc);
        vInsuranceTopLine = findViewById(R.id.vInsuranceTopLine);

        tvCarWholeName = findViewById(R.id.tvCarWholeName);
        tvPrice = findViewById(R.id.tvPrice);
        tvHalfPrice = findViewById(R.id.tvHalfPrice);
        tvCityName = findViewById(R.id.tvCityName);
        tvAge = findViewById(R.id.tvAge);
        tvMileage = findViewById(R.id.tvMileage);
        ivYiShou = findViewById(R.id.ivYiShou);
        ivXiaJia = findViewById(R.id.ivXiaJia);
        tvMerchant = findViewById(R.id.tvMerchant);
        ivYuan = findViewById(R.id.ivYuan);
        ivGeRen = findViewById(R.id.ivGeRen);
        ivNewCar = findViewById(R.id.ivNewCar);
        ivUxin = findViewById(R.id.ivUxin);
        tvXunDiJia = findViewById(R.id.tvXunDiJia);
        ivExclusive = findViewById(R.id.ivExclusive);
        tvcarvehicle = findViewById(R.id.tvcarvehicle);
    }

    public void initUI(){
        /**
         * presenter初始化
         */
        new OrderSeeCarPresenter(this);

        // The launching intent must carry a "carInfoBundle" bundle; getBundleExtra returns null
        // without it and this chained call throws.
        carData = (SearchViewListData) getIntent().getBundleExtra("carInfoBundle").getSerializable("carInfo");
        // Null when the "times" extra is absent; onClick then ignores taps on the time field.
        timeList = getIntent().getStringArrayListExtra("times");
        // Marks the first step of the progress header as current: a step icon, white label text
        // and 3dp margins on the two connector lines.
        ivSeeCarTime.setImageResource(R.drawable.order_see_car_time);
        tvOrderSeeCarTime.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vStateLine1.getLayoutParams();
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vStateLine2.getLayoutParams();
        params1.leftMargin = getResources().getDimensionPixelSize(R.dimen.text_padding_3dp);
        setData(carData);

        // The phone field is filled only for a logged-in user and otherwise keeps its layout text.
        if (CommonGlobal.userLoginInfo != null) {
            tvPhone.setText(CommonGlobal.userLoginInfo.getMobile());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        // Integer division truncates the dwell time: a stay of 12,345 ms is reported as time=12.
        super.onPause();
        //离开预约页时上报停留时长（秒）
        SSEventUtils.sendEventWithFlag("q", "appointment_car_quit#time=" + (System.currentTimeMillis() - resumeTime) / 1000,getPid(), false);
    }

    @Override
    public void onClick(View view) {
        // The back arrow, the time field and the commit button are all routed here through
        // setOnClickListener(this) in initViews.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_select_see_car_time) {
            // The picker needs both the car (for the event's car id) and the time list; if either
            // is missing the tap does nothing.
            if (carData != null && timeList != null){
                SSEventUtils.sendEventWithFlag("c", "date_appointment_car#carid=" + carData.getCarid(),getPid(), false);
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // setPicker gets a single list, so options1 is the index into timeList;
                        // option2 and options3 are not used.
                        String time = timeList.get(options1);
                        tvSelectSeeCarTime.setText(time);
                    }
                })
                        .setContentTextSize(15)
                        .setSubmitColor(Color.parseColor("#f85d00"))
                        .setCancelColor(Color.BLACK)
                        .setTitleBgColor(Color.WHITE)
                        .setBgColor(Color.WHITE)
                        .setTextColorCenter(Color.BLACK)
                        .build();
                pvCustomOptions.setPicker(timeList);
                pvCustomOptions.show();
            }
        } else if (view.getId() == R.id.tv_commit) {
            // The field shows the placeholder "请选择时间" until a time is picked, so that text counts
            // as no selection, just like an empty field.
            String timeStr = tvSelectSeeCarTime.getText().toString();
            String datetime = "";
            if (!TextUtils.isEmpty(timeStr) && !"请选择时间".equals(timeStr)) {
                // Only the text before the first space is taken as the day, and it must match
                // "yyyy年MM月dd日" for the conversion below.
                String temp[] = timeStr.split(" ");
                if (temp != null && temp.length > 0) {
                    selectedTime = temp[0];
                    try {
                        // If parsing throws, datetime stays "" and the submission below still goes
                        // ahead with that empty date.
                        Date onlyDate = new SimpleDateFormat("yyyy年MM月dd日").parse(selectedTime);
                        //yyyy-MM-dd 格式日期
                        datetime = new SimpleDateFormat("yyyy-MM-dd").format(onlyDate);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Starts the asynchronous request; the outcome comes back through
                    // requestCarReservationSubmitSuccess or requestCarReservationSubmitFail. The
                    // commit button is disabled just after, and only the failure callback enables
                    // it again.
                    presenter.submitReservation(
                            carData.getCarid(),
                            carData.getCityid(),
                            carData.getMarket_id(),//车源市场
                            CityInfoProvider.getCityView(U2Global.appContext).getCityid(),//用户所在城市id(定位城市 不是当前搜索的城市市场)
                            datetime //用户希望的看车日期（只到天，"yyyy-MM-dd"格式）
                    );

                    // A logged-out user yields an empty value, so the event then ends with
                    // "tel_num=".
                    String telNum="";
                    if(CommonGlobal.userLoginInfo != null){
                        telNum = CommonGlobal.userLoginInfo.getMobile();
                    }
                    SSEventUtils.sendEventWithFlag("c", "appointment_car_submit#carid=" + carData.getCarid()+"/tel_num="+telNum,getPid(), false);
                    //防止2次点击 未等到下一个界面时
                    tvCommit.setClickable(false);
                }
            } else {
                // Reached for an empty field or the placeholder, and nothing is submitted.
                ToastUtils.show(this, "请选择预约时间");
            }
        }
    }

    /**
     * Fills the card in one of two modes. A non-null getNewCarHalf gives the new-car layout (name,
     * image, class and displacement, starting price, status badge) and returns; otherwise the
     * used-car layout runs. A null argument leaves every view unchanged.
     */
    public void setData(SearchViewListData mDataBean) {
        if (mDataBean == null) {
            return;
        }

        // Clears the badges first, so badges set by an earlier call do not carry over to this
        // listing.
        hideAllTags();
        newCar = mDataBean.getNewCarHalf();
        if (newCar != null) {

            ivNewCar.setVisibility(View.VISIBLE);
            ivNewArrival.setVisibility(View.GONE);
            tvCarWholeName.setText(newCar.getCarserie() + " " + newCar.getCarname());

            // When a city name exists it goes in brackets in front, replacing the plain name set
            // just above.
            if (!TextUtils.isEmpty(newCar.getCityname())) {
                tvCarWholeName.setText("[" + newCar.getCityname() + "] " + newCar.getCarserie() + " " + newCar.getCarname());
            }
            String url = newCar.getCarimg_src();
            if (!TextUtils.isEmpty(url)) {

                ImageLoader.showImageDefault(ivItemPic, url);
            }

            // In new-car mode the city field holds class level and displacement joined by "/".
            tvCityName.setText(newCar.getClasslevel() + "/" + newCar.getDisplacement());

            // Adds the suffix "起" after the minimum price.
            tvPrice.setText(newCar.getMinprice() + "起");

            // Status "-1" shows ivYiShou and "-2" shows ivXiaJia; any other value, null included,
            // hides both.
            if ("-1".equals(newCar.getStatus())) {

                ivYiShou.setVisibility(View.VISIBLE);
                ivXiaJia.setVisibility(View.GONE);
            } else if ("-2".equals(newCar.getStatus())) {

                ivYiShou.setVisibility(View.GONE);
                ivXiaJia.setVisibility(View.VISIBLE);
            } else {
                ivYiShou.setVisibility(View.GONE);
                ivXiaJia.setVisibility(View.GONE);
            }

            // Returning here skips all the used-car logic, so views such as chaozhi_iv and the
            // payment fields keep the visibility they already had.
            return;
        }
        /**
         * 超值标签
         */
        if (mDataBean.getCompare_price_state() != null) {
            String comparePriceState = mDataBean.getCompare_price_state();
            // Only the exact value "1" shows the tag; any other value, or null, hides it.
            if ("1".equals(comparePriceState)) {
                chaozhi_iv.setVisibility(View.VISIBLE);
            } else {
                chaozhi_iv.setVisibility(View.GONE);
            }
        } else {
            chaozhi_iv.setVisibility(View.GONE);
        }

        // Same status-to-badge mapping as the new-car branch, read from the used-car fields.
        if ("-1".equals(mDataBean.getStatus())) {

            ivYiShou.setVisibility(View.VISIBLE);
            ivXiaJia.setVisibility(View.GONE);
        } else if ("-2".equals(mDataBean.getStatus())) {

            ivYiShou.setVisibility(View.GONE);
            ivXiaJia.setVisibility(View.VISIBLE);
        } else {
            ivYiShou.setVisibility(View.GONE);
            ivXiaJia.setVisibility(View.GONE);
        }
        /***
         * 直购标签
         */
        if ("1".equals(mDataBean.getIcon_show_zg())) {
            ivZhiGouTag.setVisibility(View.VISIBLE);
        } else {
            ivZhiGouTag.setVisibility(View.GONE);
        }
        // tvXunDiJia is always hidden for a used car.
        tvXunDiJia.setVisibility(View.GONE);
        // Number of condition tags; the default qa_type branch reads it to decide whether the
        // description and the tag line come back.
        int labels = 0;
        /**
         * 设置车源保险标签
         */
        rlInsuranceShow(true);

        /**
         * 车源标签判断
         */
        if (mDataBean.getCar_condition_tag() != null && mDataBean.getCar_condition_tag().size() > 0) {
            // Each tag is followed by one space, so tags A and B give "A B ". The tag line then
            // replaces the show_text description.
            labels = mDataBean.getCar_condition_tag().size();
            StringBuilder stringBuilder = new StringBuilder();
            for (String conditionTag : mDataBean.getCar_condition_tag()) {
                stringBuilder.append(conditionTag).append(" ");
            }
            tvcarvehicle.setText(stringBuilder.toString());
            tvcarvehicle.setVisibility(View.VISIBLE);
            tvInsuranceDesc.setVisibility(View.GONE);
        } else {
            tvInsuranceDesc.setText(mDataBean.getShow_text());
            tvInsuranceDesc.setVisibility(View.VISIBLE);
            tvcarvehicle.setVisibility(View.GONE);
        }

        // A null qa_type skips the switch and keeps the tag-line or description choice made above.
        // A String switch compares with equals, so only exact "1", "2" or "5" match a case.
        if (mDataBean.getQa_type() != null) {
            switch (mDataBean.getQa_type()) {
                case qaTypeFirst:
                    ivYuan.setVisibility(View.VISIBLE);
                    break;
                case qaTypeSecond:
                    // qa_type "2" shows the merchant text only when identification_title is
                    // non-empty.
                    if (!TextUtils.isEmpty(mDataBean.getIdentification_title())) {
                        tvMerchant.setVisibility(View.VISIBLE);
                        tvMerchant.setText(mDataBean.getIdentification_title());
                    } else {
                        tvMerchant.setVisibility(View.GONE);
                    }
                    break;
                case qaTypeFifth:
                    // qa_type "5" shows ivUxin.
                    ivUxin.setVisibility(View.VISIBLE);
                    break;
                default:
                    // Any other qa_type hides the whole insurance row, then shows both the
                    // description and the tag line again only if the listing had condition tags
                    // (labels > 0).
                    rlInsuranceShow(false);
                    if (labels > 0) {
                        tvInsuranceDesc.setText(mDataBean.getShow_text());
                        tvInsuranceDesc.setVisibility(View.VISIBLE);
                        tvcarvehicle.setVisibility(View.VISIBLE);
                    } else {
                        tvInsuranceDesc.setVisibility(View.GONE);
                        tvcarvehicle.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        if ("1".equals(mDataBean.getIs_person())) {
            ivGeRen.setVisibility(View.GONE);
        } else {
            ivGeRen.setVisibility(View.GONE);
        }

        // The image is loaded only for a non-empty URL; otherwise ivItemPic keeps whatever it
        // showed before.
        String url = mDataBean.getCarimg_src();
        if (!TextUtils.isEmpty(url)) {

            ImageLoader.showImageDefault(ivItemPic, url);
        }

        // A non-empty days_text goes in brackets in front of the series and name.
        if (!TextUtils.isEmpty(mDataBean.getDays_text())) {
            tvCarWholeName.setText("[" + mDataBean.getDays_text() + "] " + mDataBean.getCarserie() + " " + mDataBean.getCarname());
        } else {
            tvCarWholeName.setText(mDataBean.getCarserie() + " " + mDataBean.getCarname());
        }
        tvPrice.setText(mDataBean.getPrice());


        // City, age and mileage read as one line: city c, age a and mileage 5 give "c / " + a + "
        // / 5公里".
        if (!TextUtils.isEmpty(mDataBean.getCityname())) {
            tvCityName.setText(mDataBean.getCityname() + " / ");
            tvCityName.setTextColor(getResources().getColor(R.color.color_838383));
        } else {
            tvCityName.setText("");
        }
        tvAge.setText(TimeUtils.formatYearChinese(mDataBean.getCarnotime()));
        tvMileage.setText(" / " + mDataBean.getMileage() + "公里");


        // Checks run in order (is_4s, then mortgage, then caricontype "1" with icon_show_zg "0"),
        // and only that third case shows ivNewArrival.
        if ("1".equals(mDataBean.getIs_4s())) {
            ivNewArrival.setVisibility(View.GONE);
        } else if ("1".equals(mDataBean.getMortgage())) {
            ivNewArrival.setVisibility(View.GONE);
            tvPrice.setText(mDataBean.getPrice());
        } else if ("1".equals(mDataBean.getCaricontype()) && "0".equals(mDataBean.getIcon_show_zg())) {
            ivNewArrival.setVisibility(View.VISIBLE);
        } else {
            ivNewArrival.setVisibility(View.GONE);
        }

        // Both payment fields hide only when shoufu_price is empty and month_pay is empty or "0".
        // Otherwise tvHalfPrice shows, even if empty, and the monthly line shows when month_pay is
        // non-empty and not "0". Example: shoufu empty and month_pay 1500 give a visible empty
        // tvHalfPrice and "月供1500元".
        if (TextUtils.isEmpty(mDataBean.getShoufu_price()) && (TextUtils.isEmpty(mDataBean.getMonth_pay()) || ("0".equals(mDataBean.getMonth_pay())))) {
            mMonthlyprice.setVisibility(View.GONE);
            tvHalfPrice.setVisibility(View.GONE);
        } else {
            tvHalfPrice.setText(mDataBean.getShoufu_price());
            tvHalfPrice.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mDataBean.getMonth_pay()) && !("0".equals(mDataBean.getMonth_pay()))) {
                mMonthlyprice.setText("月供" + mDataBean.getMonth_pay() + "元");
                mMonthlyprice.setVisibility(View.VISIBLE);
            } else {
                mMonthlyprice.setVisibility(View.GONE);
            }
        }

        // An is_yicheng_pay of "1" hides ivZhiGouTag and ivNewArrival even if earlier steps showed
        // them, so this check must stay after those steps.
        if (!TextUtils.isEmpty(mDataBean.getIs_yicheng_pay()) && "1".equals(mDataBean.getIs_yicheng_pay())) {
            mYichengpayTag.setVisibility(View.VISIBLE);
            if (ivZhiGouTag.getVisibility() == View.VISIBLE) {
                ivZhiGouTag.setVisibility(View.GONE);
            }

            if (ivNewArrival.getVisibility() == View.VISIBLE) {
                ivNewArrival.setVisibility(View.GONE);
            }
        } else {
            mYichengpayTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mDataBean.getIs_support_video()) && "1".equals(mDataBean.getIs_support_video())) {
            mVideoTag.setVisibility(View.VISIBLE);
        } else {
            mVideoTag.setVisibility(View.GONE);
        }

        /***
         * 车源是否锁定显示
         */
        if (mDataBean.getIs_lock() != null && mDataBean.getIs_lock().equals("1")) {

            // A locked listing with a lock message shows that message in gray in place of the
            // price and hides both payment fields. A locked listing without a message keeps its
            // price text and its current color.
            if (!TextUtils.isEmpty(mDataBean.getLock_msg())) {
                tvHalfPrice.setVisibility(View.GONE);
                mMonthlyprice.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(mDataBean.getLock_msg());
                tvPrice.setTextColor(Color.GRAY);
            }
        } else {
            tvPrice.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Hides the qa_type badges, the new-car badge and the tag line; sale status, price and
     * promotional tags are set by setData's own branches.
     */
    private void hideAllTags() {
        ivUxin.setVisibility(View.GONE);
        tvMerchant.setVisibility(View.GONE);
        ivYuan.setVisibility(View.GONE);
        ivNewCar.setVisibility(View.GONE);
        ivGeRen.setVisibility(View.GONE);
        tvcarvehicle.setVisibility(View.GONE);
    }

    /**
     * true shows only the top line and the description. false hides the top line, the description,
     * the tag line and the badges listed in that branch.
     */
    public void rlInsuranceShow(boolean isShow) {
        if (isShow) {
            vInsuranceTopLine.setVisibility(View.VISIBLE);
            tvInsuranceDesc.setVisibility(View.VISIBLE);
        } else {
            vInsuranceTopLine.setVisibility(View.GONE);
            ivExclusive.setVisibility(View.GONE);
            ivGeRen.setVisibility(View.GONE);
            ivYuan.setVisibility(View.GONE);
            ivUxin.setVisibility(View.GONE);
            tvMerchant.setVisibility(View.GONE);
            tvInsuranceDesc.setVisibility(View.GONE);
            tvcarvehicle.setVisibility(View.GONE);
            ivNewCar.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the presenter before the request is sent, so statusViewManager must exist by then.
     */
    @Override
    public void requestLoadingShow() {
        statusViewManager.showLoadingOverlay();
    }

    @Override
    public void requestLoadingFinsh() {
        statusViewManager.hideAll();
    }


    /**
     * 预约提交成功 跳转到 预约看车排期界面
     */
    @Override
    public void requestCarReservationSubmitSuccess(ReservationSubmit reservationSubmit) {
        // Passes the source screen name, the chosen day in its display form, and a bundle with the
        // result and the car under the same "carInfoBundle"/"carInfo" keys this screen reads its
        // own input from.
        Intent i = new Intent(this, SeeCarScheduleDetailsActivity.class);
        i.putExtra("origin", "OrderSeeCarActivity");
        i.putExtra("reservationTime", selectedTime);
        //传递预约结果和车源数据
        Bundle bundle = new Bundle();
        // This can be null when the response carried no data; the presenter reports success either
        // way.
        bundle.putSerializable("reservationSuccess", reservationSubmit);
        bundle.putSerializable("carInfo", carData);
        i.putExtra("carInfoBundle", bundle);
        startActivity(i);
        /**
         * 记录预约成功的车源carid
         */
        if (carData != null) {
            // The field is static, so the car id stays set after this activity finishes.
            SeeCarListFragment.RESERVATION_SUBMIT_SUCCESS_CARID = carData.getCarid();
        }
        finish();
    }

    @Override
    public void requestCarReservationSubmitFail(String errorMsg) {
        // Enables commit again after the submit disabled it, so the user can retry; the toast for
        // the error comes separately through showToastTv.
        tvCommit.setClickable(true);
    }

    @Override
    public void showToastTv(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    /**
     * Set by OrderSeeCarPresenter's constructor through setPresenter during initUI, and null
     * before that.
     */
    private OrderSeeCarContract.Presenter presenter;

    @Override
    public void setPresenter(OrderSeeCarContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getPid() {
       // Page id attached to every analytics event this screen sends.
       return "u2_74";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

}
