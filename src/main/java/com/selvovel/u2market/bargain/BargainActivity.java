/*
 * Runs the bargain screen, where a user picks a bid price for one car on a seek bar and submits it
 * with a phone number. The static start methods put the car id, origin and source into static
 * fields. onCreate then asks BargainPresenter to load offer data, and onRequestSuccess fills the
 * car card, sets the seek bar range from the price list and places the bar. Dragging the bar maps
 * progress to a price between price_list entries 1 and 5 and moves the arrow and hint label, and
 * that displayed price is the bid that gets submitted. A successful commit saves the number, opens
 * the confirm dialog and sends a tracking event; the dialog's modify button reopens the phone
 * dialog to change the number through editEnquiryPhone.
 */
package com.selvovel.u2market.bargain;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.ViewUtils;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;

import java.math.BigDecimal;

/**
 * The activity is its own click, seek bar and contract view listener, so onClick dispatches on
 * view id for the screen and for both dialogs.
 */
public class BargainActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BargainContract.View {

    private BargainBean bargainBean;
    private EditPhoneBean editPhoneBean;
    /**
     * Enquiry id from a successful type-1 commit, passed to editEnquiryPhone when the user changes
     * the number; it stays 0 until then.
     */
    private int enquiryId = 0;
    private SeekBar seekBar;
    private TextView titleText;
    private TextView price01Text;
    private TextView price02Text;
    private TextView price03Text;
    private TextView price04Text;
    private TextView price05Text;
    private TextView bargainPriceText;
    private TextView reasonText;
    private TextView rankText;
    private ImageView arrowImage;
    private View bidPriceRegion;
    private View leftRegion;
    private TextView tagText;
    /**
     * Built on the first showPhoneDialoge call and reused afterwards; phoneEdit, submitButton and
     * closeImage are views inside it.
     */
    private Dialog phoneDialog = null;
    private EditText phoneEdit;
    private TextView submitButton;
    private TextView phoneText;
    private TextView confirmButton;
    private TextView modifyButton;
    private ImageView closeImage;
    /**
     * Built on the first showConfirmDialoge call and reused; phoneText, confirmButton and
     * modifyButton are views inside it.
     */
    private AlertDialog confirmDialog = null;
    private Context activityContext;
    private StatusViewManager statusViewManager;
    private LinearLayout rootLayout;
    /**
     * Set in onResume; refreshSeekBar ignores progress changes until then.
     */
    private boolean resumed = false;
    private TextView validText;
    private RelativeLayout deleteLayout;
    private ImageView likeImage;
    private TextView scheduleStateText;
    private ViewGroup rootLine;

    private ImageView valueTagImage;
    private ImageView noBargainTagImage;
    private ImageView zhiGouTagImage;
    private TextView yichengPayTagText;
    private ImageView newArrivalImage;
    private ImageView videoTagImage;
    private TextView monthlyPriceText;
    private FixedRatioImageView itemPicImage;
    private TextView insuranceDescText;
    private View insuranceTopLine;
    private TextView carWholeNameText;
    private TextView priceText;
    private TextView halfPriceText;
    private TextView cityNameText;
    private TextView ageText;
    private TextView mileageText;
    private TextView yiShouText;
    private TextView xiaJiaText;
    private TextView merchantText;
    private ImageView yuanImage;
    private ImageView personalImage;
    private ImageView newCarImage;
    private TextView uxinText;
    private TextView xunDiJiaText;
    private ImageView exclusiveImage;
    private TextView carVehicleText;

    public SearchViewListData mListData;

    /**
     * Seek bar range; it stays 200 unless onRequestSuccess replaces it with the integer part of
     * the top price times 100.
     */
    public int maxProgress = 200;
    //滑动条宽度：屏幕宽度减去两侧各20dp
    private int trackWidth = 0;

    private BargainPresenter presenter;
    /**
     * Whether the last commit reply allowed further changes; it controls the modify button and
     * starts as true.
     */
    private boolean hasLastTimes = true;
    /**
     * Chooses what the phone dialog's submit does: false sends a new offer, true edits the phone
     * number on enquiryId.
     */
    private boolean isModifying = false;

    /**
     * Static so start can hand the values over before the activity exists; every instance reads
     * the latest values, and the three-argument start leaves mFrom as the last caller set it.
     */
    public static String mCarId;
    public static String mOrigin;
    public static String mFrom;

    /**
     * Number used for the latest submission; it is written to SPUtils only after a successful
     * commit.
     */
    private String phoneNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burgain);
        ViewUtils.inject(this);
        activityContext = this;
        initUI();
        //创建presenter
        presenter = new BargainPresenter(this);
        //发起请求
        presenter.loadBargain(mCarId, "");
    }

    /**
     * Launches through an explicit component; the values travel in the static fields, not in the
     * intent.
     */
    public static void start(Context context, String carid, String origin) {
        mCarId = carid;
        mOrigin = origin;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, BargainActivity.class));
        context.startActivity(intent);
    }

    public static void start(Context context, String carid, String origin, String from) {
        mCarId = carid;
        mOrigin = origin;
        mFrom = from;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, BargainActivity.class));
        context.startActivity(intent);
    }

    public void initUI() {
        rootLayout = (LinearLayout) findViewById(R.id.root);
        rootLine = (ViewGroup) findViewById(R.id.rootLine);
        valueTagImage = (ImageView) findViewById(R.id.chaozhi_iv);
        noBargainTagImage = (ImageView) findViewById(R.id.ivNoBargainTag);
        zhiGouTagImage = (ImageView) findViewById(R.id.ivZhiGouTag);
        yichengPayTagText = (TextView) findViewById(R.id.ivyichengpayTag);
        newArrivalImage = (ImageView) findViewById(R.id.ivNewArrival);
        videoTagImage = (ImageView) findViewById(R.id.ivvideoTag);
        monthlyPriceText = (TextView) findViewById(R.id.tvmonthlyprice);
        itemPicImage = (FixedRatioImageView) findViewById(R.id.ivItemPic);
        insuranceDescText = (TextView) findViewById(R.id.tvInsuranceDesc);
        insuranceTopLine = findViewById(R.id.vInsuranceTopLine);
        carWholeNameText = (TextView) findViewById(R.id.tvCarWholeName);
        priceText = (TextView) findViewById(R.id.tvPrice);
        halfPriceText = (TextView) findViewById(R.id.tvHalfPrice);
        cityNameText = (TextView) findViewById(R.id.tvCityName);
        ageText = (TextView) findViewById(R.id.tvAge);
        mileageText = (TextView) findViewById(R.id.tvMileage);
        yiShouText = (TextView) findViewById(R.id.tvYiShou);
        xiaJiaText = (TextView) findViewById(R.id.tvXiaJia);
        merchantText = (TextView) findViewById(R.id.tvMerchant);
        yuanImage = (ImageView) findViewById(R.id.ivYuan);
        personalImage = (ImageView) findViewById(R.id.ivGeRen);
        newCarImage = (ImageView) findViewById(R.id.ivNewCar);
        uxinText = (TextView) findViewById(R.id.ivUxin);
        xunDiJiaText = (TextView) findViewById(R.id.tvXunDiJia);
        exclusiveImage = (ImageView) findViewById(R.id.ivExclusive);
        carVehicleText = (TextView) findViewById(R.id.tvcarvehicle);

        scheduleStateText = (TextView) findViewById(R.id.ivSeeScheduleSate);
        likeImage = (ImageView) findViewById(R.id.iv_islike);
        tagText = (TextView) findViewById(R.id.tag);
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
        validText = (TextView) findViewById(R.id.tv_valid);

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        titleText = (TextView) findViewById(R.id.tvTitle);
        price01Text = (TextView) findViewById(R.id.price01);
        price02Text = (TextView) findViewById(R.id.price02);
        price03Text = (TextView) findViewById(R.id.price03);
        price04Text = (TextView) findViewById(R.id.price04);
        price05Text = (TextView) findViewById(R.id.price05);
        bargainPriceText = (TextView) findViewById(R.id.bargainprice);
        reasonText = (TextView) findViewById(R.id.reasionalregion);
        rankText = (TextView) findViewById(R.id.rank);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        bidPriceRegion = findViewById(R.id.bidpriceregion);
        leftRegion = findViewById(R.id.leftregion);
        findViewById(R.id.imgBtBack).setOnClickListener(this);
        findViewById(R.id.burgain).setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        titleText.setText("发起砍价");
        insuranceDescText.setVisibility(View.GONE);
        //创建statusView
        statusViewManager = new StatusViewManager((FrameLayout) findViewById(R.id.container), getLayoutInflater());
    }

    /**
     * Computes trackWidth, which the bar geometry in setData and refreshSeekBar depends on, so
     * this must run before them.
     */
    public void initData(SearchViewListData listData) {
        mListData = listData;
        trackWidth = ScreenUtils.getScreenWidth((Context) this) - ScreenUtils.dip2px(this, 40);

        if (mListData.getCompare_price_state() != null && !"".equals(mListData.getCompare_price_state())) {
            if ("1".equals(mListData.getCompare_price_state())) {
                valueTagImage.setVisibility(View.VISIBLE);
            } else {
                valueTagImage.setVisibility(View.GONE);
            }
        } else {
            valueTagImage.setVisibility(View.GONE);
        }


        if (mListData.getIs_yicheng_pay().equals("1")) {
            yichengPayTagText.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(mListData.getIs_support_video())) {
            if ("1".equals(mListData.getIs_support_video())) {
                videoTagImage.setVisibility(View.VISIBLE);
            } else {
                videoTagImage.setVisibility(View.GONE);
            }
        } else {
            videoTagImage.setVisibility(View.GONE);
        }

        if (mListData.getCarimg_src() != null) ImageLoader.showImageDefault(itemPicImage, mListData.getCarimg_src());
        carWholeNameText.setText(mListData.getCarserie() + " " + mListData.getCarname());
        // Shows the first four characters of carnotime as the year, so that value must be at least
        // four characters long.
        ageText.setText(mListData.getCarnotime().substring(0, 4) + "年 / ");
        mileageText.setText(mListData.getMileage() + "公里");
        priceText.setText(mListData.getPrice());
        if (!TextUtils.isEmpty(mListData.getShoufu_price())) {
            halfPriceText.setVisibility(View.VISIBLE);
            halfPriceText.setText(mListData.getShoufu_price());
        }

        // A month_pay of "0" is treated like a missing one, and the label is left as the layout
        // set it.
        if (!TextUtils.isEmpty(mListData.getMonth_pay()) && !mListData.getMonth_pay().equals("0")) {
            monthlyPriceText.setVisibility(View.VISIBLE);
            monthlyPriceText.setText("月供" + mListData.getMonth_pay() + "元");
        }

        // These badges are hidden whatever the data says.
        insuranceTopLine.setVisibility(View.GONE);
        exclusiveImage.setVisibility(View.GONE);
        personalImage.setVisibility(View.GONE);
        yuanImage.setVisibility(View.GONE);
        uxinText.setVisibility(View.GONE);
        merchantText.setVisibility(View.GONE);
        newCarImage.setVisibility(View.GONE);
        carVehicleText.setVisibility(View.GONE);
        insuranceDescText.setVisibility(View.GONE);
    }

    /**
     * Expects price_list to hold at least six entries: index 0 is the initial bid shown in
     * bargainPriceText, and indices 1 to 5 label the scale, with 1 at the low end and 5 at the
     * high end of the bar.
     */
    public void setData() {
        bargainPriceText.setText(bargainBean.getPrice_list().get(0));
        price01Text.setText(bargainBean.getPrice_list().get(1));
        price02Text.setText(bargainBean.getPrice_list().get(2));
        price03Text.setText(bargainBean.getPrice_list().get(3));
        price04Text.setText(bargainBean.getPrice_list().get(4));
        price05Text.setText(bargainBean.getPrice_list().get(5));
        // Position of the initial bid on the bar; at the top end the reason text is hidden.
        int position = getProgressByPrice();
        if (position == maxProgress) {
            reasonText.setVisibility(View.GONE);
        }
        // Starts the thumb at the top end; when this changes the progress it fires
        // onProgressChanged, which (once resumed) rewrites bargainPriceText with the price for
        // maxProgress.
        seekBar.setProgress(maxProgress);
        ViewGroup.LayoutParams layParams = leftRegion.getLayoutParams();
        layParams.width = trackWidth * position / maxProgress;
        layParams = bidPriceRegion.getLayoutParams();
        // Splits the track by the initial position: for example, trackWidth 1000 px and position
        // 600 of 1200 give the bid region (1200 - 600) / 1200 of 1000 = 500 px.
        layParams.width = trackWidth * (maxProgress - position) / maxProgress;
        bidPriceRegion.setLayoutParams(layParams);

    }

    /**
     * Prefills the field from the saved bargain number, falling back to the app's free number;
     * when both are empty, the field keeps whatever it already held.
     */
    public void showPhoneDialoge() {
        if (phoneDialog == null) {
            phoneDialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            View phoneDialogView = LayoutInflater.from(getThis()).inflate(R.layout.bargain_dialoge, null);
            phoneEdit = (EditText) phoneDialogView.findViewById(R.id.phoneet);
            submitButton = (TextView) phoneDialogView.findViewById(R.id.submit);
            closeImage = (ImageView) phoneDialogView.findViewById(R.id.close);
            //设置上次填的手机号
            if (!TextUtils.isEmpty(SPUtils.getBargainNumber())) {
                phoneEdit.setText(SPUtils.getBargainNumber());
            } else if (!TextUtils.isEmpty(SPUtils.getFreeNumberFromApp())) {
                phoneEdit.setText(SPUtils.getFreeNumberFromApp());
            }

            submitButton.setOnClickListener(this);
            closeImage.setOnClickListener(this);
            phoneDialog.addContentView(phoneDialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            phoneDialog.show();
        } else {
            //设置上次填的手机号
            if (!TextUtils.isEmpty(SPUtils.getBargainNumber())) {
                phoneEdit.setText(SPUtils.getBargainNumber());
            } else if (!TextUtils.isEmpty(SPUtils.getFreeNumberFromApp())) {
                phoneEdit.setText(SPUtils.getFreeNumberFromApp());
            }
            phoneDialog.show();
        }
    }

    /**
     * On the first call the dialog is inflated and titleText is reassigned to the dialog's title
     * view, so after that the field no longer points at the screen title.
     */
    public void showConfirmDialoge() {
        if (confirmDialog == null) {
            confirmDialog = new AlertDialog.Builder(getThis(), R.style.theme_dialog)
                    .create();
            View confirmDialogView = View.inflate(this, R.layout.bargain_confirm_dialoge, null);
            titleText = (TextView) confirmDialogView.findViewById(R.id.alertdialog_title);
            phoneText = (TextView) confirmDialogView.findViewById(R.id.phonetv);
            confirmButton = (TextView) confirmDialogView.findViewById(R.id.confirm);
            modifyButton = (TextView) confirmDialogView.findViewById(R.id.modify);
            if (!TextUtils.isEmpty(SPUtils.getBargainNumber())) {
                phoneText.setText("手机号码：" + SPUtils.getBargainNumber());
            } else if (!TextUtils.isEmpty(SPUtils.getFreeNumberFromApp())) {
                phoneText.setText("手机号码：" + SPUtils.getFreeNumberFromApp());
            }
            // The modify button shows only while the last commit reply reported changes left.
            if (hasLastTimes) {
                modifyButton.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.GONE);
            }
            confirmButton.setOnClickListener(this);
            modifyButton.setOnClickListener(this);
            // show() runs before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            confirmDialog.show();
            confirmDialog.setContentView(confirmDialogView);
        } else {
            if (!TextUtils.isEmpty(SPUtils.getBargainNumber())) {
                phoneText.setText("手机号码：" + SPUtils.getBargainNumber());
            } else if (!TextUtils.isEmpty(SPUtils.getFreeNumberFromApp())) {
                phoneText.setText("手机号码：" + SPUtils.getFreeNumberFromApp());
            }
            if (hasLastTimes) {
                modifyButton.setVisibility(View.VISIBLE);
            } else {
                modifyButton.setVisibility(View.GONE);
            }
            confirmDialog.show();
        }
    }

    /**
     * Maps the initial bid (index 0) onto the bar, from index 1 at 0 to index 5 at maxProgress,
     * and clamps values outside that span to the ends. The differences are taken in cents and cast
     * to int before scaling: with 10.00, 12.00, a bid of 11.00 and maxProgress 1200, the result is
     * 100 * 1200 / 200 = 600.
     */
    private int getProgressByPrice() {
        if (Double.parseDouble(bargainBean.getPrice_list().get(0)) >= Double.parseDouble(bargainBean.getPrice_list().get(5))) {
            return maxProgress;
        }
        if (Double.parseDouble(bargainBean.getPrice_list().get(0)) <= Double.parseDouble(bargainBean.getPrice_list().get(1))) {
            return 0;
        }
        // Integer division truncates, so a bid between two steps rounds down to the lower one.
        return (int) ((Double.parseDouble(bargainBean.getPrice_list().get(0)) * 100) - (Double.parseDouble(bargainBean.getPrice_list().get(1)) * 100)) * maxProgress / (int) ((Double.parseDouble(bargainBean.getPrice_list().get(5)) * 100) - (Double.parseDouble(bargainBean.getPrice_list().get(1)) * 100));
    }

    /**
     * Inverse of getProgressByPrice: a linear interpolation from index 1 at progress 0 to index 5
     * at maxProgress, rounded to two decimals with mode 4 (half up). With 10.00 and 12.00,
     * progress 600 of 1200 gives 11.0.
     */
    private double getPriceByProgress(int progress) {
        double price = (Double.parseDouble(bargainBean.getPrice_list().get(5)) - Double.parseDouble(bargainBean.getPrice_list().get(1))) * progress / maxProgress + Double.parseDouble(bargainBean.getPrice_list().get(1));
        BigDecimal bd = new BigDecimal(price);
        bd = bd.setScale(2, 4);
        return bd.doubleValue();
    }


    /**
     * Uses the same order as the dialogs: the saved bargain number first, then the app's free
     * number, else an empty string.
     */
    public String getPhoneNumber() {
        if (!TextUtils.isEmpty(SPUtils.getBargainNumber())) {
            return SPUtils.getBargainNumber();
        } else if (!TextUtils.isEmpty(SPUtils.getFreeNumberFromApp())) {
            return SPUtils.getFreeNumberFromApp();
        }
        return "";
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBtBack) {
            finish();
        } else if (v.getId() == R.id.burgain) {
            // A fresh bid always goes through submitPriceOffer; only the modify button switches
            // submit to editEnquiryPhone.
            isModifying = false;
            // With no stored number, the phone dialog collects one first, and its submit button
            // then sends the offer.
            if (TextUtils.isEmpty(SPUtils.getFreeNumberFromApp()) && TextUtils.isEmpty(SPUtils.getBargainNumber())) {
                showPhoneDialoge();
            } else {
                phoneNumber = getPhoneNumber();
                // The bid sent is the text now in bargainPriceText, which is the price from the
                // last seek bar refresh.
                presenter.submitPriceOffer(bargainPriceText.getText().toString(), getPhoneNumber(), mListData);
            }

        } else if (v.getId() == R.id.confirm) {
            // Closing the confirm dialog also closes the screen.
            confirmDialog.dismiss();
            finish();
        } else if (v.getId() == R.id.modify) {
            // Marks the next phone dialog submit as a number change for the existing enquiry.
            isModifying = true;
            confirmDialog.dismiss();
            showPhoneDialoge();
        } else if (v.getId() == R.id.close) {
            phoneDialog.dismiss();
            InputUtils.hideKeyboard(this, phoneEdit);
        } else if (v.getId() == R.id.submit) {
            // Only a number that passes isMobileNO is sent; otherwise the dialog stays open and a
            // toast is shown.
            if (isMobileNO(phoneEdit.getText().toString())) {

                phoneDialog.dismiss();
                phoneNumber = phoneEdit.getText().toString();
                if (!isModifying) {
                    presenter.submitPriceOffer(bargainPriceText.getText().toString(), phoneNumber, mListData);
                } else {
                    // Reuses enquiryId from the earlier successful type-1 commit.
                    presenter.editEnquiryPhone(bargainPriceText.getText().toString(), phoneNumber, enquiryId, mListData);
                }
            } else {
                Toast.makeText(getThis(), "您输入的手机号不正确", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and also for programmatic setProgress calls such as the one in
        // setData.
        refreshSeekBar(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Recomputes the hint, price text, arrow and label position for a progress value, and does
     * nothing before onResume has run.
     */
    public void refreshSeekBar(int progress) {
        if (!resumed) {
            return;
        }
        // The bands use integer math on maxProgress: with 1200, a progress of 720 and up is very
        // high, 300 to 719 is average, and below 300 is slightly low.
        if (progress >= maxProgress * 60 / 100) {
            rankText.setText("极高");
            tagText.setText("成交概率极高，建议立即出价");
        } else if (progress >= maxProgress * 25 / 100 && progress < maxProgress * 60 / 100) {
            rankText.setText("一般");
            tagText.setText("成交概率一般，建议尝试出价");
        } else if (progress >= 0 && progress < maxProgress * 25 / 100) {
            rankText.setText("略低");
            tagText.setText("成交概率略低，建议提高出价");
        }
        // The hint label is treated as 230 dp wide; the left and right widths measure from the
        // thumb to each screen edge, including the 20 dp side margin.
        int decorationWidth = ScreenUtils.dip2px(getThis(), 230);
        int leftOfThumbWidth = trackWidth * progress / maxProgress + ScreenUtils.dip2px(getThis(), 20);
        int rightOfThumbWidth = trackWidth * (maxProgress - progress) / maxProgress + ScreenUtils.dip2px(getThis(), 20);
        // Concatenating the double gives text such as "11.0", and this text is what gets submitted
        // as the bid.
        bargainPriceText.setText(getPriceByProgress(progress) + "");
        int interval = trackWidth * progress / maxProgress;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) arrowImage.getLayoutParams();

        // The arrow's left margin runs from 20 dp at progress 0 to trackWidth - 10 dp at
        // maxProgress, and it sits 34 dp from the top.
        params.setMargins((trackWidth - ScreenUtils.dip2px(getThis(), 30)) * progress / maxProgress + ScreenUtils.dip2px(getThis(), 20), ScreenUtils.dip2px(getThis(), 34), 0, 0);

        arrowImage.setLayoutParams(params);

        // Pins the label to the left edge when centring it on the thumb would cross the left side,
        // pins it to the right edge when centring would cross the right side, and otherwise
        // centres it on the thumb.
        if (leftOfThumbWidth <= decorationWidth / 2) {
            FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) tagText.getLayoutParams();
            parmas.setMargins(0, 0, 0, 0);
            tagText.setLayoutParams(parmas);
        } else if (rightOfThumbWidth <= decorationWidth / 2) {
            FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) tagText.getLayoutParams();
            parmas.setMargins(ScreenUtils.getScreenWidth((Context) this) - decorationWidth, 0, 0, 0);
            tagText.setLayoutParams(parmas);
        } else {
            FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) tagText.getLayoutParams();
            parmas.setMargins(leftOfThumbWidth - (decorationWidth / 2), 0, 0, 0);
            tagText.setLayoutParams(parmas);
        }
        // At the very top the label is pinned to the right edge, overriding the choice above.
        if (progress == maxProgress) {
            FrameLayout.LayoutParams parmas = (FrameLayout.LayoutParams) tagText.getLayoutParams();
            parmas.setMargins(ScreenUtils.getScreenWidth((Context) this) - decorationWidth, 0, 0, 0);
            tagText.setLayoutParams(parmas);
        }
    }

    /**
     * Derives the bar range from the top price: with index 5 at 12.5, (int) 12.5 = 12, and 12 *
     * 10000 / 100 gives maxProgress 1200. A top price below 1 keeps the previous range. The range
     * is set before setData so that its setProgress and position math use it.
     */
    @Override
    public void onRequestSuccess(BargainBean response) {
        statusViewManager.hideAll();
        bargainBean = response;
        if ((int) (Double.parseDouble(bargainBean.getPrice_list().get(5))) * 10000 > 0) {
            maxProgress = (int) (Double.parseDouble(bargainBean.getPrice_list().get(5))) * 10000 / 100;
        }
        seekBar.setMax(maxProgress);
        // The car card uses the first carinfo entry, replacing any list data held before.
        mListData = response.getCarinfo().get(0);
        initData(mListData);
        setData();
    }

    /**
     * Type 1 succeeds only when the reply is non-null with status 3; it then records enquiryId,
     * saves the number and shows the confirm dialog, and otherwise it shows the server message.
     * Type 2 always takes the success path and keeps the existing enquiryId. Any other type does
     * nothing.
     */
    @Override
    public void onCommitRequestSuccess(EditPhoneBean response, String response_mess, int requestType) {
        statusViewManager.hideAll();
        editPhoneBean = response;
        String valid = "0";
        if (requestType == 1) {
            if (editPhoneBean != null && editPhoneBean.getStatus() == 3) {
                valid = "1";
                enquiryId = editPhoneBean.getEnquiry_id();
                // The number is saved before sendTrackData so that the tracked tel_num, read back
                // through getPhoneNumber, is the one just submitted.
                SPUtils.setBargainNumber(phoneNumber);
                hasLastTimes = editPhoneBean.getLast_times() > 0 ? true : false;
                showConfirmDialoge();
                sendTrackData(valid + "");
            } else {
                //提交出价失败
                Toast.makeText(getThis(), response_mess, Toast.LENGTH_SHORT).show();
            }
        } else if (requestType == 2) {
            //提交询价成功
            valid = "1";
            SPUtils.setBargainNumber(phoneNumber);
            // A null reply counts as no changes left, which hides the modify button.
            hasLastTimes = editPhoneBean != null && editPhoneBean.getLast_times() > 0 ? true : false;
            showConfirmDialoge();
            sendTrackData(valid + "");
        }
    }

    /**
     * Sends one click event whose name, button index and page id depend on mOrigin, and an origin
     * not listed sends nothing. tel_num comes from the saved number, not from the phoneNumber
     * field.
     */
    public void sendTrackData(String valid) {
        if (mOrigin.equals("detail_top")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/type=" + mListData.getIs_zg_car() + "/valid=" + valid + "/button=1", "u2_4", false);
        } else if (mOrigin.equals("price_analysis")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/type=" + mListData.getIs_zg_car() + "/valid=" + valid + "/button=2", "u2_12", false);
        } else if (mOrigin.equals("detail_bottom")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/type=" + mListData.getIs_zg_car() + "/valid=" + valid + "/button=3", "u2_4", false);
        } else if (mOrigin.equals("check_report")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_examine" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/valid=" + valid, "u2_45", false);
        } else if (mOrigin.equals("vehicle_check_report")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_track" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/valid=" + valid, "u2_14", false);
        } else if (mOrigin.equals("vehicle_condition_summary")) {
            // This is the only origin that reports mFrom.
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_report" + "#carid=" + mCarId + "/tel_num=" + getPhoneNumber() + "/from=" + mFrom + "/valid=" + valid, "u2_47", false);
        }
    }

    /**
     * Empty because the activity builds its own presenter in onCreate.
     */
    @Override
    public void setPresenter(BargainContract.Presenter presenter) {
    }

    @Override
    public void startLoading() {
        statusViewManager.showLoading();
    }

    @Override
    public void startLightLoading() {
        statusViewManager.showLoadingOverlay();
    }

    @Override
    public void finishLoading() {
        statusViewManager.hideAll();
    }

    /**
     * Every reported error, including a failed initial load, is tracked with valid 0.
     */
    @Override
    public void loadError(String errorMessage) {
        statusViewManager.hideAll();
        sendTrackData("0");
        Toast.makeText(getThis(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more, as in 13812345678.
     * A null or empty value is rejected before matching.
     */
    public boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) return false;
        return mobiles.matches("[1][3456789]\\d{9}");
    }

    @Override
    public String getPid() {
        return "u2_4";
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }
}
