/*
 * Fills the inspection-report section of a vehicle detail screen: a list of key check items, the
 * inspector's details, an optional comment, and a check video whose dot markers and quality
 * choices are built from the report data. bindData does all the work and skips repeat binds for
 * the same car id. setVideoWindow must be called before bindData for the video part to be filled.
 * A tap on an item's play button seeks the host activity's player to that item's time, and a tap
 * on a row opens the full report screen; these taps and the host's play and pause callbacks send
 * tracking events tagged with the car id and page id.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.solrino.usedcar.videoplaylib.XinVideoPlayer;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.KeyItemDetailAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.TesterInfoBean;
import com.selvovel.u2market.bean.VideoFormat;
import com.selvovel.u2market.checkreport.CheckReportActivity;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.PhoneCallUtils;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceReportViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private MyListView listView;
    private FrameLayout checkVideoContainer;
    private TextView checkResultView;
    private TextView checkCommentView;
    private TextView masterNameView;
    private TextView masterRoleView;
    private TextView checkDatetimeView;
    private TextView carCheckStatusView;
    private RelativeLayout masterLayout;
    private LinearLayout checkResultLayout;
    private ImageView masterPicView;
    private TextView consultButton;
    private ImageView shareButton;
    private AttachNormalWindow videoWindow;
    private View dividerView;
    private Context context;
    private CarDetailView carDetail;
    private KeyItemDetailAdapter keyItemAdapter;
    /**
     * Wall-clock time when playback last began; onPausePlay uses it to report how many seconds
     * were watched.
     */
    private long playStartTime = 0;
    /**
     * Player position at the last start; it is reported divided by 1000 on pause.
     */
    private long videoStartTime = 0;
    private String carId;
    /**
     * Id of the car last bound. When a rebind carries the same id, bindData returns early and
     * leaves every view and listener as it was.
     */
    private String lastCarId = null;

    public MaintenanceReportViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        this.itemView = itemView;
        listView = (MyListView) itemView.findViewById(R.id.lv_MaintenanceReport);
        checkVideoContainer = (FrameLayout) itemView.findViewById(R.id.flCheckVideo);
        checkResultView = (TextView) itemView.findViewById(R.id.tvCheckResult);
        checkCommentView = (TextView) itemView.findViewById(R.id.tvCheckComment);
        masterNameView = (TextView) itemView.findViewById(R.id.tvMasterName);
        masterRoleView = (TextView) itemView.findViewById(R.id.tvMasterRole);
        checkDatetimeView = (TextView) itemView.findViewById(R.id.tvCheckDatetime);
        carCheckStatusView = (TextView) itemView.findViewById(R.id.tvCarCheckStatus);
        masterLayout = (RelativeLayout) itemView.findViewById(R.id.rlCheckMaster);
        checkResultLayout = (LinearLayout) itemView.findViewById(R.id.llCheckResult);
        masterPicView = (ImageView) itemView.findViewById(R.id.imgMasterPic);
        shareButton = (ImageView) itemView.findViewById(R.id.img_maintenace_share);
        consultButton = (TextView) itemView.findViewById(R.id.tvCarConsult4Maintenance);
        dividerView = itemView.findViewById(R.id.viewLine);
        consultButton.setOnClickListener(onClickListener);
        shareButton.setOnClickListener(onClickListener);
        // The video box gets the full screen width at a 9:16 height ratio (0.5625). For example, a
        // 1080 px wide screen gives 1080 × 0.5625 = 607.5, truncated to a 607 px tall box. The
        // cast requires the box's parent to be a LinearLayout.
        int screenWidth = ScreenUtils.getScreenWidth(itemView.getContext());
        LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) checkVideoContainer
            .getLayoutParams();
        videoLayoutParams.width = screenWidth;
        videoLayoutParams.height = (int) (screenWidth * 0.5625f);
    }

    public void bindData(Context context, CarDetailView carDetail,String carDetailID,String carImageUrl) {
        this.context = context;
        this.carDetail = carDetail;
        this.carId = carDetailID;

        // context, carDetail and carId are updated before this check, so openCheckReport and the
        // tracking events use the newest values even when the views are not rebound.
        if (lastCarId!= null && lastCarId.equals(carId)) {
            return;
        }
        lastCarId = carId;

        // Status "-1" hides the share button; any other value, including null, shows it.
        if ("-1".equals(carDetail.getStatus())) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        CheckReportBean report_data = carDetail.getReport_data();
        if (report_data != null) {
            checkResultView.setText(report_data.getKey_items_tips());
            report_data.getKey_items();
            final List<KeyItemDetailBean> keyDetailItems = report_data
                    .getKey_detail_items();
            checkResultLayout.setVisibility(View.GONE);

            // A new adapter is built on each bind, and the play-button and row listeners below
            // capture this bind's keyDetailItems list.
            keyItemAdapter = new KeyItemDetailAdapter(context, keyDetailItems);
            keyItemAdapter
                    .setOnPlayButtonClickListener(new KeyItemDetailAdapter.OnPlayButtonClick() {

                        @Override
                        public void onPlayButtonClick(int idx, int type) {
                            // The context is cast to VehicleDetailsActivity on every tap, so the
                            // holder must be bound with that activity.
                            XinVideoPlayer videoPlayer = ((VehicleDetailsActivity)context).getVideoView();
                            if (videoPlayer != null && keyDetailItems != null && keyDetailItems.size() > 0 && keyDetailItems.get(idx) != null) {
                                // A negative item time means no seek and no event. The event
                                // divides the time by 1000, so 75500 is reported as start=75.
                                int beginTime = keyDetailItems.get(idx).getTime();
                                if (beginTime >= 0) {
                                    videoPlayer.seekTo((long)beginTime);
                                    videoPlayer.start();
                                    ((VehicleDetailsActivity)context).moveToVisible(checkVideoContainer);
                                    //埋点：视频键点事件
                                    playStartTime = System.currentTimeMillis();
                                    SSEventUtils.sendEventWithFlag("c", "examine_video_detail#carid=" + carId + "/button=" + type + "/start=" + beginTime / 1000,getPid(),true);
                                }
                            }
                        }
                    });
            listView.setAdapter(keyItemAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // A row tap opens the full report, passing the item's type as the section id
                    // and as the button value of the event.
                    if (keyDetailItems != null && keyDetailItems.get(position) != null) {
                        openCheckReport(context, keyDetailItems.get(position).getType());
                        SSEventUtils.sendEventWithFlag("c", "examine_list_detail#carid="+carId+"/button="+keyDetailItems.get(position).getType(), getPid(), true);
                    }
                }
            });

            // Tester details are shown only when the flag is exactly 1. Otherwise the tester block
            // is hidden and the video box gets a 20 dp top margin in its place.
            if (carDetail.getIs_show_tester_data() == 1) {
                masterLayout.setVisibility(View.VISIBLE);
                TesterInfoBean tester_data = carDetail.getTester_data();
                // With the flag set but no tester data, the block is shown with whatever text its
                // views already held.
                if (tester_data != null) {
                    ImageLoader.showRoundImage(masterPicView,
                            tester_data.getTester_pic(),
                            ContextCompat.getDrawable(context,R.drawable.head_car_checker));
                    masterNameView.setText(tester_data.getTester_name());
                    masterRoleView.setText(tester_data.getTester_title());
                    carCheckStatusView.setText(tester_data.getTester_status());
                    checkDatetimeView.setText(tester_data.getTester_date());
                }
            } else {
                masterLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams videoLayoutParams = (LinearLayout.LayoutParams) checkVideoContainer.getLayoutParams();
                videoLayoutParams.topMargin = ScreenUtils.dip2px(context, 20);
            }

            // The comment is shown only when a check object exists and its comment is non-empty.
            if (report_data.getCheck()!=null&&!TextUtils.isEmpty(report_data.getCheck().getComment())){
                checkCommentView.setText(report_data.getCheck().getComment());
                checkCommentView.setVisibility(View.VISIBLE);
            }else {
                checkCommentView.setVisibility(View.GONE);
            }

            // The video part runs only when a window was attached through setVideoWindow. With
            // none, the video box and play buttons keep their earlier state.
            if (videoWindow != null) {
                CheckVideoBean key_video = report_data.getKey_video();

                List<PointDataBean> point_list = new ArrayList<PointDataBean>();
                List<VideoFormatBean> video_list = new ArrayList<VideoFormatBean>();

                // A null key_video, or one without a URL, hides the list's play buttons. With a
                // null key_video the window's dots and formats are left untouched, while an empty
                // URL still resets them to empty lists.
                if(key_video != null){
                    if (TextUtils.isEmpty(key_video.getVideo_url())) {
                        checkVideoContainer.setVisibility(View.GONE);
                        keyItemAdapter.hidePlayButtons();
                    } else {
                        checkVideoContainer.setVisibility(View.VISIBLE);
                        videoWindow.attatchToNormalWindow(checkVideoContainer, key_video.getVideo_url());
                        videoWindow.setVideoThumbnail(key_video.getVideo_img());

                        //添加视频数据点
                        List<DotBean> dot_list = key_video.getDots();
                        if(null != dot_list && dot_list.size() > 0){
                            // Each dot becomes a marker holding its time, with its name as the
                            // toast text.
                            for(DotBean data_bean : dot_list){
                                PointDataBean point_data_bean = new PointDataBean();
                                point_data_bean.setMillTime(data_bean.getTime());
                                point_data_bean.setToastText(data_bean.getName());
                                point_list.add(point_data_bean);
                            }
                        }

                        //添加视频格式以及码率,视频格式类型
                        List<VideoFormat> video_format_list = key_video.getVideo_list();
                        if(null != video_format_list && video_format_list.size() > 0){
                            Log.d("videolog","******video list is not null and size big than 0");
                            // Each format entry becomes a quality option labelled with the entry's
                            // title.
                            for(VideoFormat data_bean : video_format_list){
                                VideoFormatBean format_bean = new VideoFormatBean();
                                format_bean.setVideo_url(data_bean.getVideo_url());
                                format_bean.setVideo_definition(data_bean.getTitle());
                                Log.d("videolog","*****video url is: "+data_bean.getVideo_url());
                                video_list.add(format_bean);
                            }
                        }
                    }

                    videoWindow.setUpPoint(point_list);
                    videoWindow.setVideoFormatList(video_list);

                }else{
                    keyItemAdapter.hidePlayButtons();
                }

                // The divider is shown only when the video box is hidden, the list has items and
                // the tester block is visible.
                if((checkVideoContainer.getVisibility() == View.GONE) &&
                   (keyItemAdapter.getCount() > 0) && (masterLayout.getVisibility()== View.VISIBLE)){
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        }

        ((VehicleDetailsActivity)this.context).setOnVideoPlayListener(new VehicleDetailsActivity.OnVideoPlayListener() {

            @Override
            public void onStartPlay(long startTime) {
                SSEventUtils.sendEventWithFlag("c", "examine_video_detail#carid=" + carId + "/button=1" + "/start=" + startTime / 1000,getPid(),true);
                playStartTime = System.currentTimeMillis();
                videoStartTime = startTime;
            }

            @Override
            public void onPausePlay(long positionMs) {
                // Watched time is the wall-clock seconds since the last start, truncated. A pause
                // 12.8 s after onStartPlay reports time=12, and a position of 95400 reports
                // max=95.
                long time = (long) ((System.currentTimeMillis() - playStartTime)/1000f);
                SSEventUtils.sendEventWithFlag("c", "examine_video_pause_detail#carid=" + carId + "/from=1" + "/time=" + time + "/max=" + (long)(positionMs/1000f) + "/start=" + videoStartTime / 1000,getPid(),true);
            }
        });

    }

    /**
     * True only when the take-look flag is 1 and the zg flag is 0.
     */
    private boolean isLocalTakeLook(){
        return carDetail.getIs_take_look() == 1 && carDetail.getIs_zg_car() == 0;
    }

    //发车检测报告 埋点
    private void openCheckReport(Context context,int daohanId){
        // The phone-call parameters come from the stored context, which must be a
        // VehicleDetailsActivity, while the Intent and the result launch use the context passed
        // in.
        PhoneCallNeedParamBean phoneCallNeedParamBean = ((VehicleDetailsActivity)this.context).getPhoneCallNeedParamBean();
        Intent intent = new Intent(context, CheckReportActivity.class);
        intent.putExtra("is_local_take_look", isLocalTakeLook());
        intent.putExtra("is_zg_car", carDetail.getIs_zg_car() == 1);
        // The car detail reaches the report screen as JSON in a shared static field, not as an
        // extra, so each report opened overwrites it.
        U2Global.carDetailJson = U2Global.gson.toJson(carDetail);
        intent.putExtra("phone_param",phoneCallNeedParamBean);
        intent.putExtra("car_check_data_daohan_id",daohanId);
        intent.putExtra("has_set_record_time",true);

        Log.e("debug8988 ", " 222 is_new = " + carDetail.getReport_data().getIs_new());
        PhoneCallUtils.putCarDetailExtras(intent, carDetail);
        ((Activity)context).startActivityForResult(intent, VehicleDetailsActivity.REQUEST_CODE_CHECKREPORT);
        // This page-view event uses the type "w" and a fixed page id, unlike the click events,
        // which use getPid().
        SSEventUtils.sendEventWithFlag("w", "examine_report_page" + "#carid=" + carId,"u2_45",false);
        Log.e("debug ","examine_report_page" + "#carid=" + carId);
    }

    /**
     * Must be set before bindData; while it is null, bindData skips all video setup.
     */
    public void setVideoWindow(AttachNormalWindow videoWindow) {
        this.videoWindow = videoWindow;
    }

    public FrameLayout getVideoContainer() {
        return checkVideoContainer;
    }

    /**
     * Returns an empty page id when the context is not a VehicleDetailsActivity.
     */
    private String getPid() {
        if (context instanceof VehicleDetailsActivity) {
            return ((VehicleDetailsActivity)context).getPid();
        }
        return "";
    }
}
