/*
 * Pages ad banners in a ViewPager as an endless carousel. With two or more ads the count is
 * reported as Integer.MAX_VALUE and each position maps to an ad by modulo, while a single ad
 * yields one page. Each page inflates the carousel item, shows the ad label if the ad asks for it,
 * loads the first creative image through ImageLogo, and on a click reports it through DataHelper
 * before notifying the listener. The list is held by reference, so setList, addList and clearList
 * act on the caller's list and then force all pages to be rebuilt.
 */
package com.selvovel.ads.helper;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvovel.ads.R;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.ads.widget.XinAdsBase;

import java.util.ArrayList;
import java.util.List;

public class XinADCarouselAdapter extends PagerAdapter {
    private Context mContext;
    private List<AdBean> mList;
    private XinAdsBase.OnAdClickListener mOnAdClickListener;

    public XinADCarouselAdapter(Context mContext, List<AdBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        if (mList == null || mList.size() == 0) {
            return 0;
        }
        // Example with three ads: pages 0, 1, 2 and 3 map to ads 0, 1, 2 and 0, so swiping in
        // practice never reaches an end.
        return (mList != null && mList.size() == 1) ? 1 : Integer.MAX_VALUE;
    }

    /**
     * Number of distinct ads, for callers that need it rather than the inflated page count.
     */
    public int getRealCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes notifyDataSetChanged destroy and recreate the
        // visible pages, so list updates take effect at once.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        RelativeLayout rl = (RelativeLayout) View.inflate(mContext, R.layout.item_carousel, null);
        TextView labelView = (TextView) rl.findViewById(R.id.tv_label);
        // Only source "2" moves the label to the bottom-right corner with its own size, margins,
        // 10sp text and background; other sources keep the layout's label.
        switch (DataConfig.source) {
            case "2":
                int lWidth = DensityUtils.getPixel(R.dimen.label_width_c);
                int lHeight = DensityUtils.getPixel(R.dimen.label_height_c);
                int marginR = DensityUtils.getPixel(R.dimen.label_margin_right);
                int marginB = DensityUtils.getPixel(R.dimen.label_margin_bottom);
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(lWidth, lHeight);
                rlParams.setMargins(0, 0, marginR, marginB);
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                labelView.setLayoutParams(rlParams);
                labelView.setTextSize(10);
                labelView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ads_label_bg_c));
                break;
        }
        ViewUtils.setVisibility(labelView, mList.get(position % mList.size()).getExt().getShow_label());
        ImageView imageView = new ImageView(mContext);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted at index 0 so the image is drawn beneath the label and any other children of
        // the item layout.
        rl.addView(imageView, 0);
        final AdBean adBean = mList.get(position % mList.size());
        // The click is reported even when the listener is not called; the callback fires only if
        // the ad has both an ID and a landing URL.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //过滤快速点击
                if (ClickUtils.get().isFastClick()) return;
                //上报点击
                DataHelper.onClick(adBean);
                //点击事件回调
                if (mOnAdClickListener != null && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
                    mOnAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), adBean.getRank());
                }
            }
        });
        // Both listener methods return false, so Glide still passes success and failure on to
        // ImageLogo; dontAnimate shows the image without a fade.
        Glide
                .with(DataConfig.appContext)
                .load(adBean.getAdm().get(0).getImg())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                        return false;
                    }
                })
                .dontAnimate()
                .into(new ImageLogo(imageView));
        ((ViewPager) container).addView(rl);
        return rl;
    }

    public void setList(List<AdBean> list) {
        if (mList == null) mList = new ArrayList<>();
        // The previous list is emptied in place before the reference is replaced; passing the same
        // list again keeps its contents.
        if (mList != list) mList.clear();
        mList = list;
        notifyDataSetChanged();
    }

    public void addList(List<AdBean> list) {
        if (mList == null) mList = new ArrayList<>();
        // Appends to the held list, which is the caller's own list object when it came from the
        // constructor or setList.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearList() {
        if (mList == null) return;
        mList.clear();
        notifyDataSetChanged();
    }

    public void setAdClickListener(XinAdsBase.OnAdClickListener listener) {
        mOnAdClickListener = listener;
    }
}
