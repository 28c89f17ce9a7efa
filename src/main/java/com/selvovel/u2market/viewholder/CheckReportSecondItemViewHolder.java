/*
 * RecyclerView holder for a second-level check-report row with a name, status icon, description
 * and optional video play button. bind compares measured text widths to choose between a one-line
 * description beside the title and a separate description block. It fills a sub-list of
 * descriptions when one is present, colours the row and picks the status icon. It also decides
 * whether the row may start a video. A click on the name or the play button then reports the row
 * position to the listener set with setVideoClickListener.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.commonmodules.view.MyListView;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.selvovel.u2market.bean.XiaCiDescBean;
import com.selvovel.u2market.checkreport.XiaCiDescAdapter;

import java.util.ArrayList;

public class CheckReportSecondItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private Context context = null;

    private View itemView = null;
    private TextView nameView = null;
    private ImageView statusView = null;
    private ImageView playView = null;
    private TextView descView = null;
    private TextView descTopView = null;
    private RelativeLayout descLayout = null;
    private RelativeLayout playLayout = null;
    private MyListView descListView;

    private KeyItemDetailBean item = null;

    private CheckReportTitleViewHolder.CheckReportVideoClickListener videoClickListener = null;

    /**
     * The adapter position saved at bind and passed to onVideoPlay; -1 before the first bind.
     */
    private int position = -1;
    private int mode = 0;
    private boolean canPlay = false;

    private XiaCiDescAdapter adapter;

    private ArrayList<XiaCiDescBean> descList = new ArrayList<>();

    public CheckReportSecondItemViewHolder(Context context, View view) {

        super(view);
        this.context = context;
        initViews(view);

    }

    private void initViews(View view) {

        nameView = (TextView) view.findViewById(R.id.name);
        statusView = (ImageView) view.findViewById(R.id.status);
        descView = (TextView) view.findViewById(R.id.desc);
        descTopView = (TextView) view.findViewById(R.id.desctop);
        descLayout = (RelativeLayout) view.findViewById(R.id.descrl);
        playView = (ImageView) view.findViewById(R.id.videoplay);
        playLayout = (RelativeLayout) view.findViewById(R.id.playrl);
        descListView = (MyListView) view.findViewById(R.id.xiacidesc);

        // Clears click handling at creation; bind attaches this holder as the listener only for
        // playable rows.
        playView.setOnClickListener(null);
        statusView.setOnClickListener(null);
    }

    public void bind(Context context, KeyItemDetailBean item, int position, int videoMode, int newReport, boolean highlighted) {
        this.context = context;
        this.item = item;
        this.position = position;
        this.mode = videoMode;

        //初始下次描述
        int titleOfWidth = (int) (ScreenUtils.dip2px(this.context,124)+measureTextWidth(this.context,this.item.getName(),12));
        // The space left for a description beside the title is the screen width minus 124 dp and
        // the name width at 12 sp. For example, 1080 px at density 3 with a 100 px name gives 1080
        // - 372 - 100 = 608 px.
        int descWidth = ScreenUtils.getScreenWidth(this.context) - titleOfWidth;
        Log.e("testuser ", " measure width = " + descWidth + " textSize = " + measureTextWidth(this.context,this.item.getDesc(),11));
        // A description narrower than that space at 11 sp goes on one line next to the title. A
        // longer one goes in the separate block, which stays hidden when there is no description.
        if (this.item.getDesc_n() != null && descWidth > measureTextWidth(this.context,this.item.getDesc_n(),11)) {
            descTopView.setVisibility(View.VISIBLE);
            descLayout.setVisibility(View.GONE);
            descTopView.setText(this.item.getDesc_n());
        } else {
            descTopView.setVisibility(View.GONE);
            descLayout.setVisibility(View.VISIBLE);
            descView.setText(this.item.getDesc_n());
            if (this.item.getDesc_n() == null) {
                descLayout.setVisibility(View.GONE);
            }
        }

        // A non-empty desc_list also hides descTopView.
        if (null != this.item.getDesc_list() && this.item.getDesc_list().size()>0) {

            descTopView.setVisibility(View.GONE);

            // A new adapter is created on each bind with a non-empty list; with an empty or null
            // list the list view keeps the adapter from an earlier bind.
            adapter = new XiaCiDescAdapter(this.item.getDesc_list(), this.context);
            descListView.setAdapter(adapter);

        }

        if (!TextUtils.isEmpty(this.item.getName())) {
            nameView.setText(this.item.getName());
        }
        // Colour and icon follow the highlighted argument, not the canPlay field computed below.
        if (highlighted == false) {
            nameView.setTextColor(Color.parseColor("#999999"));
            playView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_play));
        } else {
            nameView.setTextColor(Color.parseColor("#f85d00"));
            playView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.icon_playing));
        }
        // Status 1 shows the error icon and the sub-list. Status 2 shows the no-video icon and
        // dims the name to alpha 101, replacing the colour set above. Any other value shows the
        // pass icon and hides the sub-list.
        if (this.item.getStatus() == 1) {
            statusView.setImageResource(R.drawable.icerror);

            // For an error row the block text is set again, even when the one-line view was chosen
            // above.
            if(this.item.getDesc_n() != null && !TextUtils.isEmpty(this.item.getDesc_n())){
                descView.setText(this.item.getDesc_n());
                descListView.setVisibility(View.VISIBLE);
            }

        } else if (this.item.getStatus() == 2) {
            statusView.setImageResource(R.drawable.icnovideo);
            descListView.setVisibility(View.GONE);
            nameView.setTextColor(Color.argb(101, 153, 153, 153));
        } else {
            statusView.setImageResource(R.drawable.icpass);
            descListView.setVisibility(View.GONE);
        }
        // The field is true only for newReport 1, mode 1 and a non-negative time. Listeners from
        // an earlier bind stay attached, but a false flag blocks playback in onClick.
        this.canPlay = false;
        if (newReport == 1) {
            if (this.mode == 1) {
                if (this.item.getTime() < 0) {
                    playView.setVisibility(View.GONE);
                } else {
                    playView.setVisibility(View.VISIBLE);
                    this.canPlay = true;
                    playView.setOnClickListener(this);
                    nameView.setOnClickListener(this);
                }
            } else {
                playView.setVisibility(View.GONE);
            }
        } else {
            playView.setVisibility(View.GONE);
        }
    }

    public void setVideoClickListener(CheckReportTitleViewHolder.CheckReportVideoClickListener listener) {
        this.videoClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the name and play views trigger playback; clicks from any other view are ignored.
        if (v.getId() == R.id.name || v.getId() == R.id.videoplay) {
            // Both a listener and the flag from the latest bind are required.
            if (videoClickListener != null && canPlay) {
                videoClickListener.onVideoPlay(position);
                Log.e("testuser32987 ", " mVideoPlay onclick  canvideoplay = " + canPlay);
            }

        }
    }

    /**
     * Returns the width in pixels of content at fontSize sp, using scaledDensity so the user's
     * font scale applies; e.g. 12 sp at scaledDensity 3 gives a 36 px text size. Null content
     * measures 0.
     */
    public float measureTextWidth(Context context, String content, int fontSize) {
        if(content == null)
            return 0;
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize * context.getResources().getDisplayMetrics().scaledDensity);
        return paint.measureText(content);
    }
}
