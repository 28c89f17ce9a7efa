/*
 * Builds one zoomable page per URL for a GalleryViewPager. When a video list is set, the first
 * videos.size() positions are video pages handed to the attach window, and the later positions map
 * to pics by subtracting the video count. Image pages show a description when their pic has one.
 * Images of one pic type also get flaw markers, drawn after layout from ratio coordinates. All
 * pages share one zoom flag: zooming any page removes its markers, and returning to scale 1.0
 * redraws them. The page being shown is published to the pager as its touchImageView.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrino.usedcar.videoplaylib.AttachNormalWindow;
import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPointOnImg;
import com.selvovel.u2market.bean.Video_list;
import com.selvovel.u2market.view.GalleryViewPager;
import com.selvovel.u2market.view.TouchImageView;
import com.selvovel.u2market.view.touchview.UrlTouchImageView;

import java.util.ArrayList;
import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    /**
     * Indexed by page position minus the video count; read for descriptions, pic type and
     * pic_index when drawing markers.
     */
    private ArrayList<Pic_list> pics;
    /**
     * Occupies the leading pager positions; null means there are no video pages and positions map
     * directly to pics.
     */
    private ArrayList<Video_list> videos;
    /**
     * Each entry is matched to a pic through an equal pic_index, and its first match supplies that
     * image's flaw points.
     */
    private ArrayList<FlawImageBean> flawImages;
    private OnItemClickListener itemClickListener;
    /**
     * Shared by all pages: any page's zoom listener sets it, and instantiateItem and drawFlawPoint
     * read it, so a new page built while zoomed starts without markers.
     */
    private boolean zoomed = false;
    private AttachNormalWindow attachWindow;

    public UrlPagerAdapter(Context ctx, List<String> datasource) {
        super(ctx, datasource);
    }

    public UrlPagerAdapter(Context ctx, List<String> datasource, boolean showProgress) {
        super(ctx, datasource, showProgress);
    }

    public void setPics(ArrayList<Pic_list> pics) {
        this.pics = pics;
    }

    public void setVideos(ArrayList<Video_list> videos) {
        this.videos = videos;
    }

    public void setFlawImages(ArrayList<FlawImageBean> flawImages) {
        this.flawImages = flawImages;
    }

    public void setZoomed(boolean zoomed) {
        this.zoomed = zoomed;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != null) {
            ((GalleryViewPager) container).touchImageView =
                    ((UrlTouchImageView) object).getImageView();
        }
    }

    /**
     * Turns a pager position into a pic index; with 2 videos, position 3 gives pic 1, while
     * position 0 gives -2, so video positions come out negative.
     */
    public int getPicPosition(int position) {
        int picPosition = position;
        if (videos != null) {
            picPosition = position - videos.size();
        }
        return picPosition;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        UrlTouchImageView imageView = new UrlTouchImageView(context, showProgress);

        // items is the URL list the base class holds; an empty URL leaves the page without content
        // but still adds it and its listeners.
        final String url = items.get(position);

        if(!TextUtils.isEmpty(url)){
            if(isVideoPosition(position)){
                imageView.setVideoUrl(url);

                // setAttachWindow must have been called before any video position is instantiated,
                // since attachWindow is dereferenced here.
                attachWindow.attatchToNormalWindow(imageView,url);


            }else {
                // Without pic metadata the URL list alone drives the page, so no description is
                // shown.
                if(pics == null || pics.size() <= 0) {
                    imageView.setUrl(url);
                } else {
                    int picPosition = getPicPosition(position);
                    if (videos != null && position > videos.size()) {
                        picPosition = position - videos.size();
                    }
                    String pic_desc = pics.get(picPosition).getPic_desc();
                    if (!TextUtils.isEmpty(pic_desc)) {
                        imageView.setUrlWithDesc(url, pic_desc);
                    } else {
                        imageView.setUrl(url);
                    }
                }
            }
        }

        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Index 0 puts the new page beneath pages already in the container.
        container.addView(imageView, 0);

        // Reports the pager position, so a listener receives video-inclusive indices rather than
        // pic indices.
        imageView.getImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // Only a scale of exactly 1.0 counts as unzoomed; any other value clears this page's
        // markers and sets the shared flag.
        imageView.getImageView().setOnZoomListener(new TouchImageView.OnZoomListener() {
            @Override
            public void onZoom(float zoomScale) {
                Log.e("devlog", "onZoom | zoomScale -> " + zoomScale);
                if (zoomScale == 1.0f) {
                    zoomed = false;
                    addFlawMarkers(imageView, position);
                } else {
                    zoomed = true;
                    clearFlawMarkers(imageView);
                }
            }
        });

        // Applies the current shared zoom state to the page just built.
        if (zoomed) {
            clearFlawMarkers(imageView);
        } else {
            addFlawMarkers(imageView, position);
        }

        return imageView;
    }


    /**
     * With 2 videos, positions 0 and 1 are video pages; with null videos no position is.
     */
    public boolean isVideoPosition(int position) {
        return videos != null && position <= videos.size() - 1;
    }

    public void setAttachWindow(AttachNormalWindow attachWindow) {
        this.attachWindow =attachWindow;
    }

    /**
     * Queues marker drawing for one page once its image has been laid out; does nothing without
     * flaw data.
     */
    private void addFlawMarkers(final UrlTouchImageView imageView, final int position) {

        if (flawImages == null) {
            return;
        }

        // One child means only the image is present; each flaw point adds two more children
        // (circle and label).
        if(imageView.getChildCount() != 1) {//已添加过缺陷点视图时不再重复创建
            return;
        }

        int picPosition = getPicPosition(position);
        if(videos != null && position > videos.size()){
            picPosition = position - videos.size();
        }

        // Requires a non-negative pic index (so never a video page), pic data, and a pic_type of
        // "1006" on that pic.
        if (picPosition >= 0 && pics != null && pics.size() > 0 && "1006".equals(pics.get(picPosition).getPic_type())) {
            final int picIdx = picPosition;
            // Measured sizes are only known after layout, so drawing waits for it; the listener
            // removes itself and runs once per registration.
            imageView.getImageView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int imgWidth = imageView.getImageView().getMeasuredWidth();
                    int imgHeight = imageView.getImageView().getMeasuredHeight();
                    imageView.getImageView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    List<FlawPointOnImg> flawPointOnImgList = null;
                    if (flawImages != null) {
                        for (int i = 0; i < flawImages.size(); i++) {
                            // Both pic_index values must be non-null; the loop takes the first
                            // flawImages entry whose index matches.
                            if(pics.get(picIdx).getPic_index() != null && flawImages.get(i).getPic_index() != null){
                                if (pics.get(picIdx).getPic_index().equals(flawImages.get(i).getPic_index())) {
                                    flawPointOnImgList = flawImages.get(i).getFlaw_on_img();
                                    break;
                                }
                            }
                        }
                    }

                    if (flawPointOnImgList != null) {
                        //防止反复调用drawFlawPoint()方法，控件重复创建。
                        if(imageView.getChildCount() == flawPointOnImgList.size() * 2 + 1) {
                            return;
                        }
                        for (int i = 0; i < flawPointOnImgList.size(); i++) {
                            FlawPointOnImg item = flawPointOnImgList.get(i);
                            drawFlawPoint(imageView, imgWidth, imgHeight, item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Keeps child 0, the image, and removes every marker view after it.
     */
    private void clearFlawMarkers(UrlTouchImageView imageView) {
        int childCount = imageView.getChildCount();
        if (childCount > 1) {
            imageView.removeViews(1, childCount - 1);
        }
        imageView.requestLayout();
    }

    private void drawFlawPoint(ViewGroup parentView, int imgWidth, int imgHeight, FlawPointOnImg item) {
        // The height passed in is replaced by two thirds of the width: a width of 900 gives 600.
        imgHeight = imgWidth * 2 / 3;

        // Skips points missing text, coordinates or side, so one incomplete point does not stop
        // the others.
        if (item == null || TextUtils.isEmpty(item.getFlaw()) || TextUtils.isEmpty(item.getFlaw_mapid()) || TextUtils.isEmpty(item.getFlaw_point())) {
            return;
        }

        // 缩放状态下不显示点位框
        if(zoomed) {
            return;
        }

        String flawMapId = item.getFlaw_mapid();

        String flawPoint = item.getFlaw_point();
        // flaw_mapid holds "x,y" ratios of the image size; "0.5,0.25" on a 900-wide image gives
        // centre (450, 150).
        String[] arr = flawMapId.split(",");
        float centerXRatio = Float.valueOf(arr[0]);
        float centerYRatio = Float.valueOf(arr[1]);
        float centerXInPixel = imgWidth * centerXRatio;
        float centerYInPixel = imgHeight * centerYRatio;
        boolean labelOnRight = true;
        // "L" puts the label right of the point and "R" puts it on the left; any other value keeps
        // the default right side.
        switch (flawPoint) {
            case "L"://图片左中心到缺陷点的距离 放在右侧
                labelOnRight = true;
                break;

            case "R"://图片右中心到缺陷点的距离 放置在左侧
                labelOnRight = false;
                break;
        }

        // 缺陷点
        ImageView circleView = new ImageView(context);
        RelativeLayout.LayoutParams cpl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        circleView.setLayoutParams(cpl);
        circleView.setImageResource(R.drawable.bg_car_report_flaw_on_img_circle);

        // 缺陷文字和缺陷点
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int circleW = measureWidth(circleView);
        int circleH = measureHeight(circleView);
        int margin = 8;
        // Centres the circle on the point: a 20-pixel circle at x 450 gets left margin 440.
        lp.leftMargin = (int) centerXInPixel - circleW / 2;
        lp.topMargin = (int) centerYInPixel - circleH / 2 + 0;

        // 缺陷文字
        TextView flawView = new TextView(context);
        RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flawView.setLayoutParams(flp);
        flawView.setText(item.getFlaw());
        flawView.setTextColor(context.getResources().getColor(R.color.white));
        flawView.setTextSize(11);
        flawView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_left);
        flawView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int flawW = measureWidth(flawView);
        int flawH = measureHeight(flawView);
        if (labelOnRight) {
            flawView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_left);
            // The label starts past the circle's right edge plus margin: 450 + 10 + 8 = 468.
            clp.leftMargin = (int) centerXInPixel + circleW / 2 + margin;
            clp.topMargin = (int) centerYInPixel - flawH / 2 + 0;
        } else {
            flawView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_right);
            // The label ends before the circle's left edge minus margin, so its left is 450 - 10 -
            // flawW - 8.
            clp.leftMargin = (int) centerXInPixel - circleW / 2 - flawW - margin;
            clp.topMargin = (int) centerYInPixel - flawH / 2 + 0;
        }
        parentView.addView(circleView, lp);
        parentView.addView(flawView, clp);
    }

    /**
     * Measures the view and returns its measured width; measureHeight does the same for height.
     */
    private int measureWidth(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }

    private int measureHeight(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredHeight();
    }

    /**
     * POSITION_NONE makes the pager destroy and recreate every page on notifyDataSetChanged, so
     * new pics, videos or flaw data take effect.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Receives the pager position of the tapped image.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
