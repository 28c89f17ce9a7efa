/*
 * Shows two car listings side by side in one list row: the left one always, and the right one only
 * when it is not null. The constructor looks up every view for both halves once from the row view.
 * bind then fills each half in the same order: status labels, image, title, price, registration
 * year, badges, mileage, secondary price and lock state. Before applying badges it resets them, so
 * a reused row keeps no badge from its last item. Tapping a half goes to openDetail, which starts
 * the vehicle detail screen and then calls trackClick to send events chosen by the tag given to
 * setSource.
 */
package com.selvovel.u2market.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.TimeUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.market.CarMarketConstant;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

public class DoubleViewHolder {

    private final String TYPE_ZERO = "0";
    private final String TYPE_ONE = "1";
    private final String TYPE_TWO = "2";
    private final String TYPE_THREE = "3";
    private final String TYPE_FIVE = "5";

    /**
     * Used for dimension lookups, starting activities and hiding the keyboard; openDetail casts it
     * to Activity, so it must be one.
     */
    private Context context;

    /**
     * Clickable outer container of the left half; its padding and click listener are replaced on
     * every bind.
     */
    public LinearLayout leftRoot;
    public ViewGroup leftTextPanel;
    public ImageView leftSuperPriceTag;//超值
    public ImageView leftHalfPriceTag;//半价车推荐
    public ImageView leftDirectBuyTag;//直购
    public ImageView leftNoBargainTag;//免打折
    public ImageView leftNewArrival;//新上
    public ImageView leftPicture;
    public TextView leftCarName;
    public TextView leftPrice;
    public TextView leftHalfPrice;
    public TextView leftMileage;
    public TextView leftAge;//车辆上牌时间
    public TextView leftSoldLabel;
    public TextView leftOffShelfLabel;
    public ImageView leftCertifiedIcon;  // 认证
    public TextView leftMerchant;  // 经销商
    public ImageView leftYuanIcon;  // 原厂认证
    public ImageView leftPersonalIcon;  // 个人认证
    public LinearLayout leftItemLayout;
    public ImageView leftYichengPayTag; // 先行赔付Icon
    /**
     * Set to INVISIBLE rather than GONE when there is no right item, so it still takes up its
     * space in the row.
     */
    public LinearLayout rightRoot;

    public ViewGroup rightTextPanel;
    public ImageView rightSuperPriceTag;//超值
    public ImageView rightHalfPriceTag;//半价车推荐
    public ImageView rightDirectBuyTag;//直购
    public ImageView rightNoBargainTag;//免打折
    public ImageView rightNewArrival;
    public ImageView rightPicture;
    public TextView rightCarName;
    public TextView rightPrice;
    public TextView rightHalfPrice;
    public TextView rightMileage;
    public TextView rightAge;//车辆上牌日期
    public TextView rightSoldLabel;
    public TextView rightOffShelfLabel;
    public ImageView rightCertifiedIcon;  // 认证
    public TextView rightMerchant;  // 经销商
    public ImageView rightYuanIcon;  // 原厂认证
    public ImageView rightPersonalIcon;  // 个人认证
    public LinearLayout rightItemLayout;
    public ImageView rightYichengPayTag; // 先行赔付Icon

    /**
     * Tells trackClick which screen produced the list; when null, trackClick returns at once and
     * sends nothing.
     */
    private String sourceTag;
    /**
     * When non-empty, openDetail adds it to the detail intent as "artid", and trackClick adds it
     * to the web_runCarList event.
     */
    private String artId;

    /**
     * Both halves live in one row layout and use separate view IDs, the right-hand ones ending in
     * 2. Every ID must exist in the row view, or the later setVisibility and setText calls throw
     * NullPointerException.
     */
    public DoubleViewHolder(Context context, View convertView) {
        this.context=context;
        leftRoot= (LinearLayout) convertView.findViewById(R.id.root_left);
        this.leftTextPanel=(ViewGroup)convertView.findViewById(R.id.vgNormallTextPanel);
        this.leftSuperPriceTag=(ImageView)convertView.findViewById(R.id.ivChaoZhiTag);
        this.leftHalfPriceTag=(ImageView)convertView.findViewById(R.id.ivHalfPriceTag);
        this.leftDirectBuyTag=(ImageView)convertView.findViewById(R.id.ivZhiGouTag);
        this.leftNoBargainTag=(ImageView)convertView.findViewById(R.id.ivNoBargainTag);
        this.leftNewArrival=(ImageView)convertView.findViewById(R.id.ivNewArrival);
        this.leftPicture = (ImageView) convertView.findViewById(R.id.ivItemPic);
        this.leftCarName = (TextView) convertView.findViewById(R.id.tvCarWholeName);
        this.leftPrice = (TextView) convertView.findViewById(R.id.tvPrice);
        this.leftHalfPrice=(TextView)convertView.findViewById(R.id.tvHalfPrice);
        this.leftMileage = (TextView) convertView.findViewById(R.id.tvMileage);
        this.leftAge = (TextView) convertView.findViewById(R.id.tvAge);
        this.leftSoldLabel = (TextView) convertView.findViewById(R.id.tvYiShou);
        this.leftOffShelfLabel = (TextView) convertView.findViewById(R.id.tvXiaJia);
        this.leftCertifiedIcon = (ImageView) convertView.findViewById(R.id.ivUxin);
        this.leftMerchant = (TextView) convertView.findViewById(R.id.tvMerchant);
        this.leftYuanIcon = (ImageView) convertView.findViewById(R.id.ivYuan);
        this.leftPersonalIcon = (ImageView) convertView.findViewById(R.id.ivGeRen);
        this.leftItemLayout = (LinearLayout) convertView.findViewById(R.id.llItemDouble);
        this.leftYichengPayTag = (ImageView) convertView.findViewById(R.id.ivyichengpayTag);

        rightRoot= (LinearLayout)convertView.findViewById(R.id.root_right);
        this.rightTextPanel=(ViewGroup)convertView.findViewById(R.id.vgNormallTextPanel2);
        this.rightSuperPriceTag=(ImageView)convertView.findViewById(R.id.ivChaoZhiTag2);
        this.rightHalfPriceTag=(ImageView)convertView.findViewById(R.id.ivHalfPriceTag2);
        this.rightDirectBuyTag=(ImageView)convertView.findViewById(R.id.ivZhiGouTag2);
        this.rightNoBargainTag=(ImageView)convertView.findViewById(R.id.ivNoBargainTag2);
        this.rightNewArrival=(ImageView)convertView.findViewById(R.id.ivNewArrival2);
        this.rightPicture = (ImageView) convertView.findViewById(R.id.ivItemPic2);
        this.rightCarName = (TextView) convertView.findViewById(R.id.tvCarWholeName2);
        this.rightPrice = (TextView) convertView.findViewById(R.id.tvPrice2);
        this.rightHalfPrice=(TextView)convertView.findViewById(R.id.tvHalfPrice2);
        this.rightMileage = (TextView) convertView.findViewById(R.id.tvMileage2);
        this.rightAge = (TextView) convertView.findViewById(R.id.tvAge2);
        this.rightSoldLabel = (TextView) convertView.findViewById(R.id.tvYiShou2);
        this.rightOffShelfLabel = (TextView) convertView.findViewById(R.id.tvXiaJia2);
        this.rightCertifiedIcon = (ImageView) convertView.findViewById(R.id.ivUxin2);
        this.rightMerchant = (TextView) convertView.findViewById(R.id.tvMerchant2);
        this.rightYuanIcon = (ImageView) convertView.findViewById(R.id.ivYuan2);
        this.rightPersonalIcon = (ImageView) convertView.findViewById(R.id.ivGeRen2);
        this.rightItemLayout = (LinearLayout) convertView.findViewById(R.id.llItemDouble2);
        this.rightYichengPayTag = (ImageView) convertView.findViewById(R.id.ivyichengpayTag2);
    }

    /**
     * left must be non-null. right may be null, which hides the right half. position is not read:
     * each click uses the item's own getClickPosition(). Every bind pads the bottom by one divider
     * height, and showDivider also pads the top by the same amount.
     */
    public void bind(final SearchViewListData left, final SearchViewListData right,final  int position, boolean showDivider){
        if(showDivider){
            leftRoot.setPadding(0,context.getResources().getDimensionPixelSize(R.dimen.dividerline),0,context.getResources().getDimensionPixelSize(R.dimen.dividerline));
            rightRoot.setPadding(0,context.getResources().getDimensionPixelSize(R.dimen.dividerline),0,context.getResources().getDimensionPixelSize(R.dimen.dividerline));
        }else{
            leftRoot.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.dividerline));
            rightRoot.setPadding(0,0,0,context.getResources().getDimensionPixelSize(R.dimen.dividerline));
        }
        // Status "-1" shows the sold label and "-2" the off-shelf label. Any other value hides
        // both, including null, because the literal comes first in equals.
        if ("-1".equals(left.getStatus())) {
            leftSoldLabel.setVisibility(View.VISIBLE);
            leftOffShelfLabel.setVisibility(View.GONE);
        } else if ("-2".equals(left.getStatus())) {
            leftSoldLabel.setVisibility(View.GONE);
            leftOffShelfLabel.setVisibility(View.VISIBLE);
        } else {
            leftSoldLabel.setVisibility(View.GONE);
            leftOffShelfLabel.setVisibility(View.GONE);
        }
        String leftImageUrl = left.getCarimg_src();
        // With an empty URL no load is started, so the ImageView keeps whatever image it already
        // had.
        if (!TextUtils.isEmpty(leftImageUrl)) {
            ImageLoader.showImageDefault(leftPicture, leftImageUrl);
        }
        if (!TextUtils.isEmpty(left.getDays_text())) {
            // Puts a non-empty days_text in brackets before the name, e.g. days_text "3天", series
            // "A", name "B" gives "[3天] A B".
            leftCarName.setText("[" + left.getDays_text() + "] " + left.getCarserie() + " " + left.getCarname());
        } else {
            leftCarName.setText(left.getCarserie() + " " + left.getCarname());
        }
        // Sets the full price first so the branches below can overwrite it with the down payment
        // or the lock message.
        leftPrice.setText(left.getPrice());
        leftAge.setText(TimeUtils.formatYearChinese(left.getCarnotime()));

        //4S店 不显示“新上”标签
        if ("1".equals(left.getIs_4s())) {
            leftNewArrival.setVisibility(View.GONE);
        } else if ("1".equals(left.getMortgage())) {
            leftNewArrival.setVisibility(View.GONE);
            // For mortgage listings the main price field shows the down payment, and the secondary
            // price block further down shows the full price instead.
            leftPrice.setText(left.getShoufu_price());
        } else if ("1".equals(left.getCaricontype()) && "0".equals(left.getIcon_show_zg())) {
            // New-arrival is shown only when the car is not 4S, not a mortgage, has caricontype
            // "1" and icon_show_zg exactly "0". bindLeftBadges may hide it again.
            leftNewArrival.setVisibility(View.VISIBLE);
        } else {
            leftNewArrival.setVisibility(View.GONE);
        }
        // The reset has to come first: bindLeftBadges only switches these badges on for matching
        // qa_type values and never hides them itself.
        hideLeftBadges();
        bindLeftBadges(left);

        // Mileage follows the price text, e.g. mileage "3.5" is shown as "/3.5公里".
        leftMileage.setText("/" + left.getMileage()+"公里");
        // Half-car takes priority over mortgage. With is_relative_half_car "1" and a down payment
        // present, the down payment is shown here. With mortgage "1" alone, the full price is
        // shown here, while leftPrice already holds the down payment.
        if("1".equals(left.getIs_relative_half_car())&&!TextUtils.isEmpty(left.getShoufu_price())){
            leftHalfPrice.setText(left.getShoufu_price());
            leftHalfPrice.setVisibility(View.VISIBLE);
        }else if("1".equals(left.getMortgage())&&!TextUtils.isEmpty(left.getPrice())){
            leftHalfPrice.setText(left.getPrice());
            leftHalfPrice.setVisibility(View.VISIBLE);
        }else{
            leftHalfPrice.setVisibility(View.GONE);
        }
        // A locked car with a lock message shows that message in gray in place of the price and
        // hides the secondary price. openDetail also ignores taps on locked cars.
        if (left.getIs_lock() != null && left.getIs_lock().equals("1")) {
            if (! TextUtils.isEmpty(left.getLock_msg())) {
                leftHalfPrice.setVisibility(View.GONE);
                leftPrice.setVisibility(View.VISIBLE);
                leftPrice.setText(left.getLock_msg());
                leftPrice.setTextColor(Color.GRAY);
            }
        } else {
            // Unlocked cars get the normal price color again, undoing the gray left by a locked
            // item bound to this row before.
            leftPrice.setTextColor(Color.parseColor("#ff5a37"));
        }
        leftRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind, so it always captures the item currently
                // shown.
                openDetail(left, left.getClickPosition(), leftPicture);
            }
        });

        // Binding stops here when there is no right item. The right views keep their earlier
        // content but are not visible.
        if(right==null){
            rightRoot.setVisibility(View.INVISIBLE);
            return;
        }
        else{
            // Needed because an earlier bind of this reused row may have hidden the right half.
            rightRoot.setVisibility(View.VISIBLE);
        }

        // The right half repeats the left-half steps one for one, using the right views; a change
        // to one side needs the same change on the other.
        if ("-1".equals(right.getStatus())) {
            rightSoldLabel.setVisibility(View.VISIBLE);
            rightOffShelfLabel.setVisibility(View.GONE);
        } else if ("-2".equals(right.getStatus())) {
            rightSoldLabel.setVisibility(View.GONE);
            rightOffShelfLabel.setVisibility(View.VISIBLE);
        } else {
            rightSoldLabel.setVisibility(View.GONE);
            rightOffShelfLabel.setVisibility(View.GONE);
        }
        String rightImageUrl = right.getCarimg_src();
        if (!TextUtils.isEmpty(rightImageUrl)) {
            ImageLoader.showImageDefault(rightPicture, rightImageUrl);
        }
        if (!TextUtils.isEmpty(right.getDays_text())) {
            rightCarName.setText("[" + right.getDays_text() + "] " + right.getCarserie() + " " + right.getCarname());
        } else {
            rightCarName.setText(right.getCarserie() + " " + right.getCarname());
        }
        rightPrice.setText(right.getPrice());
        rightAge.setText(TimeUtils.formatYearChinese(right.getCarnotime()));

        //4S店 不显示“新上”标签
        if ("1".equals(right.getIs_4s())) {
            rightNewArrival.setVisibility(View.GONE);
        } else if ("1".equals(right.getMortgage())) {
            rightNewArrival.setVisibility(View.GONE);
            rightPrice.setText(right.getShoufu_price());
        } else if ("1".equals(right.getCaricontype()) && "0".equals(right.getIcon_show_zg())) {
            rightNewArrival.setVisibility(View.VISIBLE);
        } else {
            rightNewArrival.setVisibility(View.GONE);
        }
        hideRightBadges();
        bindRightBadges(right);

        rightMileage.setText("/" + right.getMileage()+"公里");
        if("1".equals(right.getIs_relative_half_car())&&!TextUtils.isEmpty(right.getShoufu_price())){
            rightHalfPrice.setText(right.getShoufu_price());
            rightHalfPrice.setVisibility(View.VISIBLE);
        }else if("1".equals(right.getMortgage())&&!TextUtils.isEmpty(right.getPrice())){
            rightHalfPrice.setText(right.getPrice());
            rightHalfPrice.setVisibility(View.VISIBLE);
        }else{
            rightHalfPrice.setVisibility(View.GONE);
        }
        if (right.getIs_lock() != null && right.getIs_lock().equals("1")) {
            if (! TextUtils.isEmpty(right.getLock_msg())) {
                rightHalfPrice.setVisibility(View.GONE);
                rightPrice.setVisibility(View.VISIBLE);
                rightPrice.setText(right.getLock_msg());
                rightPrice.setTextColor(Color.GRAY);
            }
        } else {
            rightPrice.setTextColor(Color.parseColor("#ff5a37"));
        }
        rightRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(right, right.getClickPosition(), rightPicture);
            }
        });
    }
    /**
     * 绑定左侧标签
     * @param data SearchViewListData
     */
    private void bindLeftBadges(SearchViewListData data) {
        // qa_type must be non-null, because a switch on a null String throws NullPointerException.
        // "1" shows the original-factory icon, "2" shows the merchant title when it is non-empty,
        // and "5" shows the certified icon. Any other value leaves all of them hidden by
        // hideLeftBadges.
        switch (data.getQa_type()) {
            case "1":
                leftYuanIcon.setVisibility(View.VISIBLE);
                break;
            case "2":
                if (!TextUtils.isEmpty(data.getIdentification_title())) {
                    leftMerchant.setVisibility(View.VISIBLE);
                    leftMerchant.setText(data.getIdentification_title());
                } else {
                    leftMerchant.setVisibility(View.GONE);
                }
                break;
            case "5":
                leftCertifiedIcon.setVisibility(View.VISIBLE);
                break;
        }

        if ("1".equals(data.getIs_person())) {
            leftPersonalIcon.setVisibility(View.GONE);
        } else {
            leftPersonalIcon.setVisibility(View.GONE);
        }

        // The three price tags shut each other out in this order: direct-buy, then super-price,
        // then new-arrival. For example, compare_price_state "1" with icon_show_zg "1" leaves only
        // direct-buy visible.
        if ((data.getCompare_price_state() != null && "1".equals(data.getCompare_price_state()))) {
            if (leftNewArrival.getVisibility()==View.VISIBLE) {
                leftNewArrival.setVisibility(View.GONE);
            }
            leftSuperPriceTag.setVisibility(View.VISIBLE);
        } else {
            leftSuperPriceTag.setVisibility(View.GONE);
        }

        // 直购
        if ("1".equals(data.getIcon_show_zg())) {
            if (leftNewArrival.getVisibility()==View.VISIBLE) {
                leftNewArrival.setVisibility(View.GONE);
            }
            if(leftSuperPriceTag.getVisibility()==View.VISIBLE){
                leftSuperPriceTag.setVisibility(View.GONE);
            }
            leftDirectBuyTag.setVisibility(View.VISIBLE);
        } else {
            leftDirectBuyTag.setVisibility(View.GONE);
        }
    }
    /**
     * 绑定右则标签
     * @param data SearchViewListData
     */
    private void bindRightBadges(SearchViewListData data) {
        // Applies the same rules and tag order as bindLeftBadges, using the right-side views.
        switch (data.getQa_type()) {
            case "1":
                rightYuanIcon.setVisibility(View.VISIBLE);
                break;
            case "2":
                if (!TextUtils.isEmpty(data.getIdentification_title())) {
                    rightMerchant.setVisibility(View.VISIBLE);
                    rightMerchant.setText(data.getIdentification_title());
                } else {
                    rightMerchant.setVisibility(View.GONE);
                }
                break;
            case "5":
                rightCertifiedIcon.setVisibility(View.VISIBLE);
                break;
        }

        if ("1".equals(data.getIs_person())) {
            rightPersonalIcon.setVisibility(View.GONE);
        } else {
            rightPersonalIcon.setVisibility(View.GONE);
        }

        if ((data.getCompare_price_state() != null && "1".equals(data.getCompare_price_state()))) {
            if (rightNewArrival.getVisibility()==View.VISIBLE) {
                rightNewArrival.setVisibility(View.GONE);
            }
            rightSuperPriceTag.setVisibility(View.VISIBLE);
        } else {
            rightSuperPriceTag.setVisibility(View.GONE);
        }

        // 直购
        if ("1".equals(data.getIcon_show_zg())) {
            if (rightNewArrival.getVisibility()==View.VISIBLE) {
                rightNewArrival.setVisibility(View.GONE);
            }
            if(rightSuperPriceTag.getVisibility()==View.VISIBLE){
                rightSuperPriceTag.setVisibility(View.GONE);
            }
            rightDirectBuyTag.setVisibility(View.VISIBLE);
        } else {
            rightDirectBuyTag.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏左侧标签
     */
    private void hideLeftBadges() {
        // Only the qualification badges are reset here; bind and the badge methods set the price
        // tags and new-arrival on every call.
        leftCertifiedIcon.setVisibility(View.GONE);
        leftMerchant.setVisibility(View.GONE);
        leftYuanIcon.setVisibility(View.GONE);
        leftPersonalIcon.setVisibility(View.GONE);
    }

    /**
     * 隐藏右侧标签
     */
    private void hideRightBadges() {
        rightCertifiedIcon.setVisibility(View.GONE);
        rightMerchant.setVisibility(View.GONE);
        rightYuanIcon.setVisibility(View.GONE);
        rightPersonalIcon.setVisibility(View.GONE);
    }
    public void setSource(String sourceTag){
        // Only stored here; it is read when a half is tapped, so it can be set at any time before
        // the user taps.
        this.sourceTag=sourceTag;
    }
    public void setArtId(String artId){
        this.artId=artId;
    }

    /**
     * Hides the keyboard first. A locked car (is_lock "1") then stops here, so it neither
     * navigates nor sends events.
     */
    private void openDetail(SearchViewListData listData, int position, ImageView picture) {
        InputUtils.hideKeyboardFromActivity((Activity) context);
        if (!TextUtils.isEmpty(listData.getIs_lock()) && "1".equals(listData.getIs_lock())) {
            return;
        }
        // The detail screen gets car_id, position, is_recommend and, when set, artid.
        Intent intent = new Intent(context, VehicleDetailsActivity.class);
        intent.putExtra("car_id", listData.getCarid());
        intent.putExtra("position", position);
        Bundle bundle = new Bundle();
        intent.putExtra("position", position);
        intent.putExtra("is_recommend", listData.getIs_recommend());
        if(!TextUtils.isEmpty(artId)){
            intent.putExtra("artid",artId);
        }
        try {
            // Hands the tapped thumbnail's bitmap to the detail screen through a static field. If
            // the drawable is not a BitmapDrawable, the exception is printed and the field keeps
            // its earlier value.
            U2Global.placeholderBitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Placed in finally, so the detail screen still opens when taking the bitmap fails.
            intent.putExtras(bundle);
            context.startActivity(intent);
        }

        trackClick(position, listData);
        "search_list".equals(sourceTag);
    }
    /**
     * Can send two events: first a rank event whose form depends on the source tag, then a common
     * carlist_click event for every non-null tag. Ranks start at 1, so position 0 is reported as
     * rank 1.
     */
    private void trackClick(int position, SearchViewListData dataitem) {
        if(sourceTag==null){
            return;
        }
        if(sourceTag.equals("search_list")||sourceTag.equals("home_search")){
            // 搜索来源只上报下方的列表点击事件
        }else if(sourceTag.equals("home_price_direct")){
            // Position 4 gives "pricecarlist/rank/5".
            String u2_c_index = "pricecarlist/rank/"+(position+1);
            SSEventUtils.sendEvent("c",u2_c_index);
        }else if(sourceTag.equals("advanced_filter")){
            String u2_c_index = "screencarlist/rank/"+(position+1);
            SSEventUtils.sendEvent("c",u2_c_index);
        }else if (sourceTag.equals("brand_filter_direct")) {
            String u2_c_index = "screencarlist/rank/" + (position + 1);
            SSEventUtils.sendEvent("c", u2_c_index);
        }else if(sourceTag.equals("half_price_recommend")||sourceTag.equals("half_price")){
            // The rank and is_recommend are joined with no separator, e.g. position 2,
            // is_recommend "1" and carid "88" give "halfcarlist/rank/31/carid/88".
            String u2_c_index = "halfcarlist"+"/rank/"+(position+1)+dataitem.getIs_recommend()+"/carid/"+dataitem.getCarid();
            SSEventUtils.sendEvent("c",u2_c_index);
        }else if(sourceTag.equals("web_runCarList")){
            String artid =  "";
            if(TextUtils.isEmpty(artId)){
                artid = "";
            }else{
                artid=artId;
            }
            // An empty artId still adds "artid=" with no value at the end.
            String u2_index = "car_click_link"+"#rank="+(position+1)+"/carid="+dataitem.getCarid()+"/artid="+artid;
            SSEventUtils.sendEventWithFlag("c",u2_index,"u2_2",false);
        }
        int type;
        // straight_range_type must be non-null, because equals is called on it. "0" or "3" gives
        // result 1; any other value gives 0.
        if(dataitem.getStraight_range_type().equals("0")||dataitem.getStraight_range_type().equals("3")){
            type = 1;
        }else{
            type = 0;
        }
        String pid ="";
        // pid comes from the host when it is a BaseActivity; any other context sends an empty pid.
        if(context instanceof BaseActivity){
            BaseActivity tmpActivity=(BaseActivity) context;
            pid=tmpActivity.getPid();
        }else{
            pid =  "";
        }
        //超值标签
        String compare_price_state="";
        // A null or any value other than "1" is sent as "0".
        if(dataitem.getCompare_price_state() != null && "1".equals(dataitem.getCompare_price_state())) {
            compare_price_state= "1";
        }else {
            compare_price_state= "0";
        }
        //是否带有视频车源
        String is_support_video = "1".equals(dataitem.getIs_support_video()) ? "1" : "0";

        // Built as key=value pairs joined by "/". page, word and class are read from static fields
        // at tap time, so they reflect whatever market state is current then, not the state at
        // bind time.
        String u2_index = "carlist_click" + "#type=" + dataitem.getIs_zg_car() + "/rank=" + (position + 1) + "/AI_num=" + dataitem.getIs_recommend() + "/carid=" + dataitem.getCarid() + "/mold=" + dataitem.getStraight_range_type() +
                "/page=" + U2Global.marketType + "/word=" + CarMarketConstant.searchSource + "/class=" + CarMarketConstant.searchKeyword+"/result="+type+"/icon="+dataitem.getIs_yicheng_pay()+"/label="+compare_price_state
                + "/video=" +is_support_video;
        SSEventUtils.sendEventWithFlag("c", u2_index, pid,false);
    }
    public void applyBackground(){
        // Kept apart from bind; bind never changes these backgrounds, so a row keeps this color
        // once it is applied.
        ViewCompat.setBackground(leftItemLayout, context.getResources().getDrawable(R.color.half_car_background));
        ViewCompat.setBackground(rightItemLayout,context.getResources().getDrawable(R.color.half_car_background));

    }
}
