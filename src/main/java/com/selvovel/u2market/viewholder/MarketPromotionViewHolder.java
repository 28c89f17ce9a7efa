/*
 * Shows one promotion card with the car name, image, a struck-through price and a countdown whose
 * label depends on the promotion status, and opens the promotion's web page when tapped.
 * startCountdown runs a java.util.Timer that ticks once a second on its own thread. Each tick
 * takes one second off the remaining time, writes it back into the promotion bean and posts day or
 * hour/minute/second text to the UI thread. The timer stops at zero, calling the listener set
 * through setPromotionListener, or when the host Activity is destroyed. The context must be an
 * Activity, because each tick and the click handler cast it.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.MarketPromotion;
import com.selvovel.commonmodules.view.ArcProgressBar;
import com.selvovel.commonmodules.view.FixedRatioImageView;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.URLUtils;

import java.text.SimpleDateFormat;
import java.util.Timer;
import java.util.TimerTask;

public class MarketPromotionViewHolder {
    /**
     * Remaining countdown in seconds; it stays -1 until startCountdown first runs.
     */
    long remainingTime = -1;
    /**
     * These are fields rather than locals so the UI-thread Runnables can read the values from the
     * latest tick.
     */
    long days;
    long hours;
    long minutes;
    long seconds;
    private TextView promotionText; //启动时间
    private TextView hoursView; //倒计时小时数
    private TextView minuteView; //倒计时分钟数
    private TextView secondView;//倒计时秒钟数
    private FixedRatioImageView carImageView;//封面
    private TextView carNameView;
    private TextView priceView;
    private RelativeLayout rootLayout;
    private ArcProgressBar progressBar; //进度百分比
    private View lineView;
    private Context context;
    private MarketPromotion promotion;//实体bean
    Timer countDownTimer;
    /**
     * Prevents a second timer from starting. While it is true, a call to startCountdown with a
     * non-zero time only replaces remainingTime, and the running timer keeps decrementing the new
     * value.
     */
    private boolean timerRunning = false;
    private onUpdataPromotionInterface promotionListener;
    private LinearLayout hoursLayout;
    private LinearLayout dayLayout;
    private TextView dayView;

    public MarketPromotionViewHolder(Context context,View view){
        initViews(context,view);
    }

    private void initViews(Context context,View view){
        this.context = context;
        hoursView = (TextView)view.findViewById(R.id.tv_hours);
        promotionText = (TextView)view.findViewById(R.id.tv_promotion_str);
        minuteView = (TextView)view.findViewById(R.id.tv_minute);
        secondView = (TextView)view.findViewById(R.id.tv_second);
        carImageView = (FixedRatioImageView)view.findViewById(R.id.ivItemPic);
        carNameView = (TextView)view.findViewById(R.id.tv_carname);
        priceView = (TextView)view.findViewById(R.id.tv_price);
        progressBar = (ArcProgressBar)view.findViewById(R.id.arcbar);
        rootLayout = (RelativeLayout)view.findViewById(R.id.rootLine);
        hoursLayout = (LinearLayout)view.findViewById(R.id.ll_hours);
        dayLayout = (LinearLayout) view.findViewById(R.id.ll_day);
        dayView = (TextView)view.findViewById(R.id.tv_day);
        lineView = view.findViewById(R.id.view_linen);
    }

    public void bindData(MarketPromotion promotionBean,boolean isShowline){
        this.promotion = promotionBean;
        if(promotion != null){
            carNameView.setText(promotion.getCar_name());
            ImageLoader.showImageDefault(carImageView,promotion.getCar_pic());
            // Status 1 counts down to the start with the progress bar hidden. Status 2 counts down
            // to the end and shows the sold percent, with an empty percent shown as 0. Status 5
            // counts down to the next round and leaves the bar's visibility as it was. Any other
            // status starts no countdown.
            if(promotion.getStatus().equals("1")){ //即将开售
                promotionText.setText("距开始还有");
                startCountdown(promotion.getTime());
                progressBar.setVisibility(View.GONE);
            }else if(promotion.getStatus().equals("2")){
                promotionText.setText("距结束还有");
                startCountdown(promotion.getTime());
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(TextUtils.isEmpty(promotion.getPercent())?0:Integer.parseInt(promotion.getPercent()));
            }else if(promotion.getStatus().equals("5")){
                promotionText.setText("已结束 距下期开始");
                startCountdown(promotion.getTime());
            }

            if(promotion.isShowline()){
                lineView.setVisibility(View.VISIBLE);
            }else{
                lineView.setVisibility(View.GONE);
            }
            // The whole price string is struck through, spaces included; a price of 12.5 becomes "
            // ¥ 12.5 " with the line across all of it.
            SpannableString spanString = new SpannableString(" ¥ "+promotion.getCar_price() + " ");
            StrikethroughSpan span = new StrikethroughSpan();
            spanString.setSpan(span, 0, spanString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceView.setText(spanString);
            rootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The result of this page comes back to the Activity under request code 12.
                    intent.putExtra("webview_goto_url",URLUtils.buildUrl(promotion.getActivity_url()));
                    intent.putExtra("SHOW_HIDE_REFRESH_BUTTON",false);
                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                        U2MarketModuleImpl.getU2AppModule().openWebViewPageForResult((Activity) context, intent, 12);
                    }
                    SSEventUtils.sendEventWithFlag("c","activity_carlist",context instanceof BaseActivity ? ((BaseActivity)context).getPid() : "", true);
                }
            });
        }
    }

    public void setPromotionListener(onUpdataPromotionInterface listener){
        this.promotionListener = listener;
    }

    public void startCountdown(long time) {
        new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        try {
            remainingTime = time;
            // A time of zero stops any running timer and fires onPromotionEnd at once, without
            // starting a new timer.
            if(remainingTime==0){
                if (timerRunning) {
                    countDownTimer.cancel();
                    timerRunning = false;
                }
                if(promotionListener != null){
                    promotionListener.onPromotionEnd();
                }
            }
            // A period of 1000 ms with no delay means the first tick runs at once and already
            // takes one second off.
            if (!timerRunning && remainingTime!=0) {
                timerRunning = true;
                countDownTimer = new Timer();
                countDownTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Once the host activity is destroyed the timer is cancelled, so its thread
                        // no longer holds the activity and its views.
                        if (((Activity) context).isDestroyed()) {
                            countDownTimer.cancel();
                            timerRunning = false;
                            return;
                        }
                        // Writing the count back into the bean means a later bindData with the
                        // same bean restarts from the current value.
                        remainingTime--;
                        promotion.setTime(remainingTime);
                        // From one day upward only the whole day count is shown; 90061 s gives
                        // days=1 and hides the hour row. Below a day, 3725 s splits into 1 h, 2
                        // min and 5 s and shows as 01:02:05.
                        days = remainingTime/(24*60*60);//天数
                        if(days==0){
                            hours = remainingTime/(60*60);
                            minutes = (remainingTime-hours*60*60)/60;
                            seconds = remainingTime-hours*60*60-minutes*60;
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Single-digit values get a leading zero, so 5 shows as "05".
                                    hoursView.setText(String.valueOf(hours).length() == 1 ? "0"+hours : String.valueOf(hours));
                                    minuteView.setText(String.valueOf(minutes).length() == 1 ? "0"+minutes : String.valueOf(minutes));
                                    secondView.setText(String.valueOf(seconds).length() == 1 ? "0"+seconds : String.valueOf(seconds));
                                    hoursLayout.setVisibility(View.VISIBLE);
                                    dayLayout.setVisibility(View.GONE);
                                }
                            });
                        } else {
                            ((Activity)context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dayView.setText(String.valueOf(days));
                                    hoursLayout.setVisibility(View.GONE);
                                    dayLayout.setVisibility(View.VISIBLE);
                                }
                            });
                        }

                        // Ends only on a tick where all four parts come out as zero, which happens
                        // when remainingTime reaches 0.
                        if (0L == days && hours == 0L && minutes == 0L && seconds == 0L) {
                            if(promotionListener != null){
                                promotionListener.onPromotionEnd();
                            } //结束，调用回调
                            countDownTimer.cancel();
                            timerRunning =false;
                        }
                    }
                }, 0, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called from the timer thread when a tick reaches zero, or from the caller's thread when
     * startCountdown is given zero.
     */
    public interface onUpdataPromotionInterface{
        void onPromotionEnd();
    }
}
