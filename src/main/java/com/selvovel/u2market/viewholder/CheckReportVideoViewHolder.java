/*
 * Sizes a video container to the screen and, on first bind, attaches a player window to it with
 * the video's URL, seek markers and quality options. initView fixes the container size in the
 * constructor. bindData converts the bean's DotBean and VideoFormat lists into the player
 * library's PointDataBean and VideoFormatBean lists. setNormalWindow must be called before
 * bindData, which dereferences the window.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.solrino.usedcar.videoplaylib.PointDataBean;
import com.solrino.usedcar.videoplaylib.VideoFormatBean;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.DotBean;
import com.selvovel.u2market.bean.VideoFormat;

import java.util.ArrayList;
import java.util.List;

public class CheckReportVideoViewHolder extends RecyclerView.ViewHolder{
    private View rootView = null;
    private Context context = null;

    private TextView titleText = null;
    private LinearLayout videoContainer = null;
    private AttachNormalWindow normalWindow;

    private String videoTitle = null;
    private String coverUrl = null;
    private int[] sizeArray = null;

    private CheckVideoBean videoBean = null;
    private boolean bound = false;

    private String sourceTag = null;

    public CheckReportVideoViewHolder(Context c, View view) {
        super(view);
        context = c;
        initView(view);
    }

    private void initView(View view) {
        videoContainer= (LinearLayout) view.findViewById(R.id.videoll);
        ViewGroup.LayoutParams layoutParams=videoContainer.getLayoutParams();
        // screen width minus 40dp, 16:9 aspect
        layoutParams.width=ScreenUtils.getScreenWidth(context)- ScreenUtils.dip2px(context,40.0F);
        // Height follows from the width at 16:9; e.g. a 1080px screen minus 40dp at 3x density
        // (120px) gives width 960 and height 540.
        layoutParams.height=layoutParams.width*9/16;
        videoContainer.setLayoutParams(layoutParams);
    }

    public void bindData(Context c, CheckVideoBean videoBean,String sourceTag) {
        context = c;

        // Only the first call binds. Later calls update context and return, keeping the first
        // bean, tag and player setup even if a different bean is passed.
        if (bound) {
            return;
        }
        bound = true;
        this.videoBean = videoBean;
        this.sourceTag=sourceTag;

        normalWindow.attatchToNormalWindow(videoContainer, this.videoBean.getVideo_url());

        List<DotBean> dots = this.videoBean.getDots();
        List<PointDataBean>  list=new ArrayList<>();
        List<VideoFormatBean>  videoList = new ArrayList<>();
        // A null or empty dot list yields an empty marker list rather than skipping setUpPoint, so
        // the window always receives a list.
        if(dots != null && dots.size() >0){
            for (DotBean dot: dots) {
                PointDataBean pointDataBean = new PointDataBean();
                pointDataBean.setMillTime(dot.getTime());
                pointDataBean.setToastText(dot.getName());
                list.add(pointDataBean);
            }
        }
        List<VideoFormat> video_list = this.videoBean.getVideo_list();
        if(video_list != null && video_list.size() >0){
            for (VideoFormat videoFormat : video_list) {
                VideoFormatBean videoFormatBean = new VideoFormatBean();
                videoFormatBean.setVideo_url(videoFormat.getVideo_url());
                // Each format's title is passed as its video definition, paired with that format's
                // URL.
                videoFormatBean.setVideo_definition(videoFormat.getTitle());
                videoList.add(videoFormatBean);
            }
        }
        // Markers, formats and thumbnail are set only after attatchToNormalWindow has attached the
        // window to the container.
        normalWindow.setUpPoint(list);
        normalWindow.setVideoFormatList(videoList);
        normalWindow.setVideoThumbnail(videoBean.getVideo_img());
    }

    public void setNormalWindow(AttachNormalWindow normalWindow) {
        this.normalWindow = normalWindow;
    }

}
