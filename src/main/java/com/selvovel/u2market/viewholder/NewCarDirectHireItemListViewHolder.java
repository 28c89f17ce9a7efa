/*
 * Binds one new-car direct-hire listing to its row views and handles taps on the row. The
 * constructor looks up the views and installs one click listener on the root. bindData stores the
 * current SearchViewListData, and the listener reads it at tap time, so a row tapped before
 * bindData does nothing. setPageFrom must run before bindData, because bindData decides the tag
 * styling. A tap opens the listing's URL in a web view and sends one analytics event.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

public class NewCarDirectHireItemListViewHolder {
    private TextView sourceTagView;
    private TextView zhiGouTagView;
    private TextView nameView;
    private TextView firstPriceView;
    private TextView priceTextView;
    private TextView priceView;
    private ImageView picView;
    private SearchViewListData data;
    private Context context;
    private String pageFrom;

    public NewCarDirectHireItemListViewHolder(Context mContext,View v) {
        this.context = mContext;
        picView = (ImageView) v.findViewById(R.id.ivItemPic);
        nameView = (TextView) v.findViewById(R.id.tvCarWholeName);
        firstPriceView = (TextView) v.findViewById(R.id.tvFirstPrice);
        priceTextView = (TextView) v.findViewById(R.id.tvPriceText);
        priceView = (TextView) v.findViewById(R.id.tvPrice);
        sourceTagView = (TextView) v.findViewById(R.id.tvSourceTag);
        zhiGouTagView = (TextView)v.findViewById(R.id.ivZhiGouTag);

        // There is one listener per holder, and it reads the data field when tapped. Rebinding the
        // holder to another item changes what a later tap opens without registering a new
        // listener.
        v.findViewById(R.id.rootLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data != null){
                    // Rows whose zhizu_url is null or empty ignore taps: no page opens and no
                    // event is sent.
                    if(!TextUtils.isEmpty(data.getZhizu_url())){
                        Intent zhiGouIntent = new Intent();
                        zhiGouIntent.putExtra("SHOW_SHARE_BUTTON",1);
                        zhiGouIntent.putExtra("webview_goto_url",data.getZhizu_url());
                        if(U2MarketModuleImpl.getU2AppModule() != null){
                            // The context is cast to Activity here, so the holder must be built
                            // with an Activity context. SHOW_SHARE_BUTTON=1 asks the page for a
                            // share button.
                            U2MarketModuleImpl.getU2AppModule().openWebViewPage((android.app.Activity) context,zhiGouIntent);
                        }
                        if(context instanceof VehicleDetailsActivity){
                            SSEventUtils.sendEventWithFlag("c","newcar_click_detail#seriesid="+data.getSeriesid(), "u2_4",false);
                        }else {
                            // The event detail grows with newcar_type: 1 sends only brandid, 2
                            // adds seriesid, and 3 adds modeid; other types send nothing. rank is
                            // clickPosition+1, so the row at position 0 reports rank=1.
                            if (data.getNewcar_type() == 1) {
                                SSEventUtils.sendEventWithFlag("c","newcar_click#brandid="+data.getBrandid()+"/seriesid=/modeid=/rank="+(data.getClickPosition()+1)+"/button=2", "u2_2",false);
                            }
                            if (data.getNewcar_type() == 2) {
                                SSEventUtils.sendEventWithFlag("c","newcar_click#brandid="+data.getBrandid()+"/seriesid="+data.getSeriesid()+"/modeid=/rank="+(data.getClickPosition()+1)+"/button=2", "u2_2",false);
                            }
                            if (data.getNewcar_type() == 3) {
                                SSEventUtils.sendEventWithFlag("c","newcar_click#brandid="+data.getBrandid()+"/seriesid="+data.getSeriesid()+"/modeid="+data.getModeid()+"/rank="+(data.getClickPosition()+1)+"/button=2", "u2_2",false);
                            }
                        }
                    }

                }
            }
        });

    }

    /**用以判断当前所在的页面,
     * "vehicleDetails" 车详页
     */
    public void setPageFrom(String pageFrom){
        this.pageFrom = pageFrom;
    }
    public void bindData(SearchViewListData data, final int position){
        this.data = data;

        // 修改智购标签的position
        if("vehicleDetails".equals(this.pageFrom)){
            zhiGouTagView.setBackgroundResource(R.drawable.new_cardetal);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT );
            params.setMargins(ScreenUtils.dip2px(context,12f),ScreenUtils.dip2px(context,12f),0,0);
            zhiGouTagView.setLayoutParams(params);
        }

        ImageLoader.showImageDefault(picView, this.data.getCarimg_src());

        // The title follows newcar_type: 2 shows the series name, 3 the model name, and any other
        // value, 1 included, the brand name.
        if(data.getNewcar_type() == 2){
            nameView.setText(this.data.getSeriesname());
        }else if (data.getNewcar_type() == 3){
            nameView.setText(this.data.getModename());
        }else {
            nameView.setText(this.data.getBrandname());
        }
        firstPriceView.setText(this.data.getMortgage_price());
        // The label and the price are joined with no separator, so label "X" with price "12" shows
        // as "X12".
        priceTextView.setText(this.data.getPrice_text()+this.data.getPrice());
        priceView.setText(this.data.getMonth_price());

        /**
         * 直购车源 专有标签
         */
        if(!TextUtils.isEmpty(this.data.getSource_tag())){
            sourceTagView.setVisibility(View.VISIBLE);
            sourceTagView.setText(this.data.getSource_tag());
        }else {
            sourceTagView.setVisibility(View.GONE);
        }

        /**
         * 直购定制标签
         */
        zhiGouTagView.setText(data.getDp_tag());


    }
}
