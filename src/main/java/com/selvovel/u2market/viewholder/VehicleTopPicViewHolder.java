/*
 * Shows the car detail page's photo pager with a page counter, the car number, status icons and
 * positioned tag labels on the current photo. bind sets the status flags and icons, then
 * setupPager may insert a copy of the first photo at the head of the list when the report has a
 * key video, builds a DetailsVPAdapter, jumps to curPosition and draws the tags. The page-change
 * listener then redraws tags, counter and status icons on each swipe, reading soldFlag and
 * offShelfFlag as bind left them. tagViewCount links addTagViews and addTagView: it counts the tag
 * views last appended to the container so the next call can remove exactly those from its end.
 */
package com.selvovel.u2market.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.commonmodules.bean.Pic_tag_list;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.DetailsVPAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class VehicleTopPicViewHolder extends RecyclerView.ViewHolder {

    WrapContentHeightViewPager picViewPager;

    TextView carIdView;

    TextView pageIndicator;

    ImageView soldIcon;

    ImageView offShelfIcon;

    private RelativeLayout topLayout;

    private DetailsVPAdapter picAdapter;

    /**
     * Set by bind from the status and read by the page listener to restore the icons whenever page
     * 0 is selected; bind keeps it and offShelfFlag from both being true.
     */
    private boolean soldFlag;

    private boolean offShelfFlag;

    ImageView videoIcon;

    private ViewGroup tagContainer;

    /**
     * Number of tag views appended to the end of tagContainer by the last initialising pass.
     * Cleanup removes that many children from the end, so the tags must stay the container's last
     * children.
     */
    private int tagViewCount;

    private String carId = null;

    private Bitmap placeholderBitmap;

    private String carImageUrl;

    /**
     * True when the report carries a non-empty key-video url; passed to the adapter as hasVideo.
     */
    private boolean firstPicIsVideoCopy = false;

    public VehicleTopPicViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);

        tagContainer = (ViewGroup) itemView.findViewById(R.id.detail_top_root_view);
        picViewPager = (WrapContentHeightViewPager) itemView.findViewById(R.id.vpVehicleDetailsTop);
        pageIndicator = (TextView) itemView.findViewById(R.id.tvVehicleDetailsTop);
        carIdView = (TextView) itemView.findViewById(R.id.tvVehicleDetailCityName);
        soldIcon = (ImageView) itemView.findViewById(R.id.ivYiShou);
        offShelfIcon = (ImageView) itemView.findViewById(R.id.ivXiaJia);
        topLayout = (RelativeLayout) itemView.findViewById(R.id.rlVehicleDetailsTop);
        videoIcon = (ImageView) itemView.findViewById(R.id.imVideoIconVehicleDetail);

    }

    /**
     * carDetailView must be non-null because getCarid is called first. Status "-1" shows soldIcon
     * and also turns off swiping with setScrollable(false); "-2" shows offShelfIcon and does not
     * change swiping; any other value hides both icons.
     */
    public void bind(Context context, final CarDetailView carDetailView, String picListTitle, String carImageUrl, Bitmap placeholderBitmap, int curPosition) {

        carId = carDetailView.getCarid();

        if ("-1".equals(carDetailView.getStatus())) {
            soldIcon.setVisibility(View.VISIBLE);
            offShelfIcon.setVisibility(View.GONE);
            picViewPager.setScrollable(false);
            soldFlag = true;
            offShelfFlag = false;
        } else if ("-2".equals(carDetailView.getStatus())) {
            soldIcon.setVisibility(View.GONE);
            offShelfIcon.setVisibility(View.VISIBLE);
            soldFlag = false;
            offShelfFlag = true;
        } else {
            soldIcon.setVisibility(View.GONE);
            offShelfIcon.setVisibility(View.GONE);
            soldFlag = false;
            offShelfFlag = false;
        }
        this.carImageUrl = carImageUrl;
        this.placeholderBitmap = placeholderBitmap;
        carIdView.setText("编号:" + carDetailView.getCarid());
        setupPager(context, carDetailView, picListTitle, curPosition);

    }

    /**
     * Returns without touching the pager when the detail or its photo list is null or empty, so
     * the counter and tags keep whatever they showed before.
     */
    private void setupPager(final Context context, final CarDetailView carDetailData, String picListTitle, int curPosition) {

        if (carDetailData == null) {
            return;
        }
        final List<Pic_list> picList = carDetailData.getPic_list();
        if (picList == null || picList.size() == 0) {
            return;
        }

        String title = picListTitle;
        //如果有视频，复制第一张图，到列表中
        if (carDetailData.getReport_data().getKey_video() != null
                && !TextUtils.isEmpty(carDetailData.getReport_data().getKey_video().getVideo_url())) {
            // The copy is inserted into the list object getPic_list returned, and the Iscopypic
            // check on its head skips the insert when a copy is already there. For example 4
            // photos become 5, with entries 0 and 1 showing the same image.
            Pic_list pic_list_first = picList.get(0);
            if (!pic_list_first.Iscopypic()) {
                Pic_list pic_list_first_copy = new Pic_list();
                pic_list_first_copy.setPic_src_big(pic_list_first.getPic_src_big());
                pic_list_first_copy.setPic_src(pic_list_first.getPic_src());
                pic_list_first_copy.setPic(pic_list_first.getPic());
                pic_list_first_copy.setPic_src_small(pic_list_first.getPic_src_small());
                pic_list_first_copy.setIscopypic(true);
                pic_list_first_copy.setType(pic_list_first.getType());
                pic_list_first_copy.setPic_tag_list(pic_list_first.getPic_tag_list());
                picList.add(0, pic_list_first_copy);
            }
            firstPicIsVideoCopy = true;
        } else {
            firstPicIsVideoCopy = false;
        }

        // The counter is 1-based and counts the list after any copy was added; curPosition 0 with
        // 5 entries shows "1/5".
        pageIndicator.setText(curPosition + 1 + "/" + picList.size());

        picAdapter = new DetailsVPAdapter(context, picList);
        picAdapter.setCarDetail(carDetailData);
        picAdapter.setPicListTitle(title);
        picAdapter.setCarState(carDetailData.getStatus());
        picAdapter.setMortgage(carDetailData.getMortgage());
        picAdapter.setCarId(carDetailData.getCarid());
        picAdapter.setHasVideo(firstPicIsVideoCopy);
        picViewPager.setAdapter(picAdapter);
        // Keeps up to 5 pages on each side of the current one alive instead of recreating them on
        // each swipe.
        picViewPager.setOffscreenPageLimit(5);

        // Jumps without animation. When starting past page 0 the status icons are hidden here, the
        // same rule the page listener applies to non-zero pages.
        setCurrentPage(curPosition);
        if (curPosition != 0) {
            soldIcon.setVisibility(View.GONE);
            offShelfIcon.setVisibility(View.GONE);
        }

        // Draws tags for the start page; cleanup first removes the tags counted by an earlier
        // bind, then isInit resets the count so the next page change removes these.
        addTagViews(context, true, true, tagContainer, picList, curPosition);

        // setOnPageChangeListener replaces any listener set by an earlier bind; this one captures
        // this bind's picList and context.
        picViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {

                // Tags are rebuilt before the counter changes. Only page 0 can show a status icon,
                // chosen from the flags bind stored.
                addTagViews(context, true, true, tagContainer, picList, position);
                pageIndicator.setText(position + 1 + "/" + picList.size());

                if (position == 0) {
                    if (soldFlag) {
                        soldIcon.setVisibility(View.VISIBLE);
                        offShelfIcon.setVisibility(View.GONE);
                    } else if (offShelfFlag) {
                        soldIcon.setVisibility(View.GONE);
                        offShelfIcon.setVisibility(View.VISIBLE);
                    } else {
                        soldIcon.setVisibility(View.GONE);
                        offShelfIcon.setVisibility(View.GONE);
                    }
                } else {
                    soldIcon.setVisibility(View.GONE);
                    offShelfIcon.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * With isCleanTag true, the last tagViewCount children of the container are removed first;
     * with isInit true the count then restarts at zero. A tag is drawn only when its name,
     * direction and id are all non-empty, and position must be a valid index into picList. With 2
     * tags shown and a new page holding 3 valid tags, 2 views are removed and tagViewCount ends at
     * 3. With isInit false the new views are not counted, so later cleanups leave them in place.
     */
    public void addTagViews(final Context context, boolean isInit, final boolean isCleanTag, ViewGroup detail_top_root_view, final List<Pic_list> picList, int position) {

        if (picList == null || picList.size() == 0) {
            return;
        }
        if (isCleanTag) {
            for (int i = 0; i < tagViewCount; i++) {
                detail_top_root_view.removeViewAt(detail_top_root_view.getChildCount() - 1);
            }
        }
        if (isInit) { //是否是初始化
            tagViewCount = 0;
        }
        // A null entry, or one without a tag list, leaves the container with no tags after the
        // cleanup.
        Pic_list pic = picList.get(position);
        ArrayList<Pic_tag_list> picTagList = null;
        if (pic != null) {
            picTagList = pic.getPic_tag_list();
        }
        if (picTagList != null) {
            for (int i = 0; i < picTagList.size(); i++) {
                Pic_tag_list pic_tag = picTagList.get(i);
                String tagname = pic_tag.getTagname();
                String tagid = pic_tag.getTagid();
                String x_direction = pic_tag.getX_direction();
                float x_pos = pic_tag.getX_pos();// 标签X坐标
                float y_pos = pic_tag.getY_pos();// 标签Y坐标
                if (!TextUtils.isEmpty(tagname) && !TextUtils.isEmpty(x_direction) && !TextUtils.isEmpty(tagid)) {
                    addTagView(context, isInit, isCleanTag, detail_top_root_view, x_pos, y_pos, tagname, x_direction);

                }
            }
        }
    }

    /**
     * x_pos and y_pos are percentages of the screen width and of the top image height. A left tag
     * that would start off screen is redone as a right tag, unless a right tag would not fit
     * either, in which case it stays a left tag. A right tag that would pass the right
     * edge is redone as a left tag.
     */
    private void addTagView(Context context, boolean isInit, boolean isCleanTag, ViewGroup detail_top_root_view, float x_pos, float y_pos, String tagname, String x_direction) {
        // Both branches measure the label and the c1-sized icon, then turn percentages into
        // pixels: x is x_pos/100 of U2Global.screenWidth, the icon top is y_pos/100 of the top
        // image height, and the label top adds half of c1 and subtracts half the label's height so
        // the label is centred on the icon. Any direction other than "left" or "right" adds
        // nothing.
        if ("left".equals(x_direction)) {
            View leftTagView = LayoutInflater.from(context).inflate(R.layout.include_vechile_view_pager_tag_left, null);
            TextView tvtag = (TextView) leftTagView.findViewById(R.id.tvtag);
            ImageView ivtag = (ImageView) leftTagView.findViewById(R.id.ivTag);

            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvtag.setText(tagname);
            tvtag.setLayoutParams(tvParams);
            tvtag.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.c1),
                    context.getResources().getDimensionPixelSize(R.dimen.c1));
            ivtag.setLayoutParams(ivParams);
            ivtag.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label starts this far left of x so that label plus half the icon end at x: with
            // screenWidth 1080, x_pos 50 (540 px), a 200 px label and a 40 px icon, leftMargin is
            // 540 - 200 - 20 = 320.
            int leftMargin = (int) (x_pos / 100 * U2Global.screenWidth - tvtag.getMeasuredWidth() - ivtag.getMeasuredWidth() / 2);

            // A left tag is drawn when it fits, or when a right tag would overflow too, so at most
            // one switch of direction happens. With x_pos 10 (108 px), leftMargin is 108 - 200 -
            // 20 = -112, and since 108 + 20 + 200 = 328 < 1080 the tag is redone as a right tag.
            if (leftMargin >= 0 || x_pos / 100 * U2Global.screenWidth + ivtag.getMeasuredWidth()
                    / 2 + tvtag.getMeasuredWidth() >= U2Global.screenWidth) {
                int topMargin = (int) (y_pos / 100 * context.getResources().getDimensionPixelSize(R.dimen.details_activity_top_image_height)
                        + context.getResources().getDimensionPixelSize(R.dimen.c1)
                        / 2 - tvtag.getMeasuredHeight()
                        / 2);
                tvParams.setMargins(
                        leftMargin,
                        topMargin,
                        0, 0);
                ivParams.setMargins(
                        0,
                        (int) (y_pos / 100 * context.getResources().getDimensionPixelSize(R.dimen.details_activity_top_image_height)),
                        0, 0);
                // Only the icon is animated; the view is appended to the end of the container and
                // counted only in an initialising pass.
                ivtag.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_animation));

                detail_top_root_view.addView(leftTagView);

                if (isInit) {
                    tagViewCount++;
                }

            } else {
                addTagView(context, isInit, isCleanTag, detail_top_root_view, x_pos, y_pos, tagname, "right");
            }

        } else if ("right".equals(x_direction)) {
            View rightTagView = LayoutInflater.from(context).inflate(R.layout.include_vechile_view_pager_tag_right, null);
            TextView tvtag = (TextView) rightTagView.findViewById(R.id.tvtag);
            ImageView ivtag = (ImageView) rightTagView.findViewById(R.id.ivTag);
            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.c1),
                    context.getResources().getDimensionPixelSize(R.dimen.c1));
            ivtag.setLayoutParams(ivParams);
            ivtag.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            tvtag.setText(tagname);
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tvtag.setLayoutParams(tvParams);
            tvtag.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A right tag centres the icon on x and puts the label after it. With x = 540, 540 +
            // 20 + 200 = 760 < 1080, so it is drawn with an icon left margin of 540 - 20 = 520.
            if (x_pos / 100 * U2Global.screenWidth + ivtag.getMeasuredWidth()
                    / 2 + tvtag.getMeasuredWidth() < U2Global.screenWidth) {
                int iconLeftMargin = (int) (x_pos / 100 * U2Global.screenWidth - ivtag.getMeasuredWidth() / 2);
                int topMargin = (int) (y_pos / 100 * context.getResources().getDimensionPixelSize(R.dimen.details_activity_top_image_height)
                        + context.getResources().getDimensionPixelSize(R.dimen.c1)
                        / 2 - tvtag.getMeasuredHeight() / 2);
                ivParams.setMargins(
                        iconLeftMargin,
                        (int) (y_pos / 100 * context.getResources().getDimensionPixelSize(R.dimen.details_activity_top_image_height)),
                        0, 0);
                tvParams.setMargins(
                        0,
                        topMargin,
                        0,
                        0);
                ivtag.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scale_animation));
                detail_top_root_view.addView(rightTagView);
                if (isInit) {
                    tagViewCount++;
                }
            } else {
                // Overflow on the right falls back to a left tag, where the same overflow test
                // makes the left branch draw even if it starts off screen.
                addTagView(context, isInit, isCleanTag, detail_top_root_view, x_pos, y_pos, tagname, "left");
            }
        }
    }

    /**
     * Switches page without the smooth-scroll animation.
     */
    public void setCurrentPage(int position) {
        picViewPager.setCurrentItem(position, false);
    }
}
