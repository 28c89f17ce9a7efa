/*
 * Shows a row of configuration highlight items, each with an icon and a name, and opens a web page
 * for the tapped item's URL. bind hides the section for a null or empty list; otherwise
 * inflateSpots clears the container and inflates one item view per config, tagging each view with
 * its index. A tap passes that index to onSpotClick, which checks the list and the URL, sends an
 * event with carId and the 1-based rank, then asks the app module to open the page. setCarId
 * should run before any tap so the event carries the id. The Context given to bind must be an
 * Activity, because onSpotClick casts it.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.Custom_configs;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.utils.device.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ConfigurationHighlightViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private LinearLayout configSpotLayout;
    private LinearLayout spotContainer;
    private RelativeLayout checkDetailLayout;
    private ArrayList<ImageView> spotIcons;
    private String carId;
    private Context context;

    /**
     * The given listener handles taps on the check-detail area; the holder does not handle that
     * click itself.
     */
    public ConfigurationHighlightViewHolder(View itemView, View.OnClickListener listener) {
        super(itemView);
        rootView=itemView;
        configSpotLayout=(LinearLayout)rootView.findViewById(R.id.ll_config_spot);
        spotContainer=(LinearLayout)rootView.findViewById(R.id.brightSpotParentLLy);
        checkDetailLayout=(RelativeLayout)rootView.findViewById(R.id.ll_check_detail);
        checkDetailLayout.setOnClickListener(listener);

    }

    /**
     * An empty or null list hides the whole section; a non-empty list shows it.
     */
    public void bind(Context c, List<Custom_configs> customConfigses){
        if(customConfigses==null || customConfigses.size()==0){
            configSpotLayout.setVisibility(View.GONE);
        }else{
            configSpotLayout.setVisibility(View.VISIBLE);
            inflateSpots(c,customConfigses);
        }
    }

    private void inflateSpots(final Context c, final List<Custom_configs> customConfigses) {
        spotIcons=new ArrayList<>();

        // Removing the old children first stops a rebind from appending a second set of items to
        // the recycled container.
        spotContainer.removeAllViews();

        // Stored so the margin conversion and the Activity cast in onSpotClick both use the
        // context of the latest bind.
        context=c;
        for (int i=0;i<customConfigses.size();i++) {
            final Custom_configs pos = customConfigses.get(i);
            // Inflated without a parent, so the layout params set below are the only ones the item
            // gets.
            View itemViewSpot = LayoutInflater.from(c).inflate(R.layout.include_activity_detail_bright_spot_item_view, null);
            ImageView ivLD = (ImageView) itemViewSpot.findViewById(R.id.ivLD);
            TextView tvLD = (TextView) itemViewSpot.findViewById(R.id.tvLD);
            final LinearLayout spotLayout = (LinearLayout) itemViewSpot.findViewById(R.id.llD);
            // The index is kept in the view tag and read back at tap time; e.g. the third item
            // carries tag 2.
            spotLayout.setTag(i);
            spotLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position=(Integer)spotLayout.getTag();
                    onSpotClick(customConfigses,position);
                }
            });

            ImageLoader.showImageDefault(ivLD, pos.getIcon());
            tvLD.setText(pos.getConfigname());

            // The first item gets no left margin and each later one gets an 18dp left margin, so
            // the spacing falls only between items.
            if(i==0){
                LinearLayout.LayoutParams paramsLLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsLLy.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                itemViewSpot.setLayoutParams(paramsLLy);
                spotContainer.addView(itemViewSpot);
            }else{
                LinearLayout.LayoutParams paramsLLy = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsLLy.setMargins(DisplayUtils.dp2px(context,18.0F),0,0,0);
                paramsLLy.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                itemViewSpot.setLayoutParams(paramsLLy);
                spotContainer.addView(itemViewSpot);
            }
        }
    }


    private void onSpotClick(List<Custom_configs> customConfigses, int position) {

        // A tap on an empty list, an out-of-range index or an item with an empty URL does nothing:
        // no event is sent and no page opens.
        if (customConfigses == null || customConfigses.size() <= 0){
            return;
        }else{
            if (customConfigses.size() <= position){
                return;
            }
            if(TextUtils.isEmpty((customConfigses.get(position)).getUrl())){
                return;
            }
        }
        // Rank is 1-based; e.g. the first item for car 123 gives
        // "collocation_point#carid=123/rank=1", and an unset carId concatenates as "null".
        String conf = "collocation_point#carid=" + carId + "/rank=" + (position + 1);
        SSEventUtils.sendEventWithFlag("c", conf, "u2_4", true);
        Intent axpmIntent = new Intent();
        // The item's config name is passed as the page title and its URL as the target, under
        // these two extra keys.
        axpmIntent.putExtra("webview_tv_title", customConfigses.get(position).getConfigname());
        axpmIntent.putExtra("webview_goto_url", customConfigses.get(position).getUrl());
        // If no app module is registered, the event has still been sent but no page opens.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            U2MarketModuleImpl.getU2AppModule().openWebViewPage((Activity) context, axpmIntent);
        }

    }


    public void setCarId(String carId) {
        this.carId=carId;
    }
}
