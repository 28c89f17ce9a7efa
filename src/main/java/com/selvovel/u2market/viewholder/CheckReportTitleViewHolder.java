/*
 * Fills a report row's name, total-count and flaw-count text, tints the flaw count by status, and
 * shows a play icon whose tap reports the bound item's video id to a listener. The constructor
 * looks up the views and wires the icon click once. After that, bind swaps in a new bean and
 * repaints, so a recycled holder reuses the same views. Both bind and setVideoClickListener must
 * run before the icon is tapped, because the click handler reads both fields.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.KeyItemDetailBean;

public class CheckReportTitleViewHolder extends RecyclerView.ViewHolder{
    private View rootView=null;
    private Context context=null;
    private TextView nameText=null;
    private TextView totalItemText=null;
    private  TextView flawItemText=null;
    private ImageView videoPlayIcon=null;
    private String label=null;

    private KeyItemDetailBean keyItemDetail=null;//每一个视频点

    private CheckReportVideoClickListener videoClickListener=null;

    /**
     * Callback for the play icon; the int it receives is the bound bean's video id, not the
     * adapter position.
     */
    public interface CheckReportVideoClickListener{
        public void onVideoPlay(int index);
    }

    private boolean hasSetParams=false;
    public CheckReportTitleViewHolder(Context c,View view){
        super(view);
        context=c;
        initViews(view);
    }

    private void initViews(View view){
        nameText=(TextView)view.findViewById(R.id.name);
        totalItemText=(TextView)view.findViewById(R.id.totalitemcount);
        flawItemText=(TextView)view.findViewById(R.id.yc);
        videoPlayIcon=(ImageView)view.findViewById(R.id.videoplay);

        // The handler reads keyItemDetail when the tap happens, so it reports whichever bean was
        // bound last.
        videoPlayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoClickListener.onVideoPlay(keyItemDetail.getVideoid());
            }
        });
    }

    private void bindData(){
        // Null or empty text leaves the previous value in place, so a recycled row can keep text
        // from an earlier bean.
        if(!TextUtils.isEmpty(keyItemDetail.getName())){
            nameText.setText(keyItemDetail.getName());
        }
        if(!TextUtils.isEmpty(keyItemDetail.getTotal_item())){
            totalItemText.setText(keyItemDetail.getTotal_item());
        }
        if(!TextUtils.isEmpty(keyItemDetail.getFlaw_item())){
            flawItemText.setText(keyItemDetail.getFlaw_item());
        }
        // Status 1 and status 0 each pair a stroke background with a text color of the same hex
        // value; any other status keeps the colors from the previous bind.
        if(keyItemDetail.getStatus()==1){
            flawItemText.setBackgroundResource(R.drawable.f3d334strok);
            flawItemText.setTextColor(Color.parseColor("#f3d334"));
        }else if(keyItemDetail.getStatus()==0){
            flawItemText.setBackgroundResource(R.drawable.a5c972strok);
            flawItemText.setTextColor(Color.parseColor("#a5c972"));
        }
        // A negative time hides the play icon and zero or more shows it, e.g. time -1 gives GONE
        // and time 0 gives VISIBLE.
        if(keyItemDetail.getTime()<0){
            videoPlayIcon.setVisibility(View.GONE);
        }else{
            videoPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    public void bind(Context c,KeyItemDetailBean bean,String label){
        context=c;
        keyItemDetail=bean;
        this.label=label;
        bindData();
    }

    public void setVideoClickListener(CheckReportVideoClickListener videoClickListener){
        this.videoClickListener=videoClickListener;
    }
}
