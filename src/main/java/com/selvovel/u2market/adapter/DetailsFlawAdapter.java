/*
 * Shows a pager of flaw photos. Each page loads one image and, after the image view is laid out,
 * places a dot and a text label over it for each flaw point, at positions given as fractions of
 * the image size. setFlawImages supplies the list and refreshes the pager. instantiateItem
 * inflates a page, loads the picture and registers a one-shot layout listener that calls
 * addFlawMarker for every point. addFlawMarker turns the fractional center into pixels using the
 * measured image size, and uses measureWidth and measureHeight to size the dot and label before
 * adding them to the page's container. Tapping an image reports that image's pic_index to the
 * listener set with setClickListener.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.bean.FlawPointOnImg;
import com.selvovel.u2market.global.ImageLoader;

import java.util.List;

/**
 * 车辆瑕疵图片 viewPager 的适配器
 */

public class DetailsFlawAdapter extends PagerAdapter {

    //数据
    private Context context;
    /**
     * A null list is allowed and makes the pager empty. Click handlers read this field again by
     * position when a tap happens, so replacing the list changes what a tap on an existing page
     * reports.
     */
    private List<FlawImageBean> flawImages;


    /**
     * 构造方法
     *
     * @param context
     */
    public DetailsFlawAdapter(Context context) {
        this.context = context;
    }

    /**
     * 设置数据源
     *
     * @param flawImages
     */
    public void setFlawImages(List<FlawImageBean> flawImages) {

        this.flawImages = flawImages;

        //通知界面刷新
        notifyDataSetChanged();
    }

    /**
     * 条目的数量
     *
     * @return
     */
    @Override
    public int getCount() {
        return flawImages == null ? 0 : flawImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page root itself, so the page view and its key
        // object are the same instance.
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        // Inflated without a parent; the page is attached to the ViewPager at the end of this
        // method.
        View view = View.inflate(context, R.layout.item_vehicle_details_viewpager_defect, null);
        final RelativeLayout markerContainer = (RelativeLayout) view.findViewById(R.id.rlContainer);
        final ImageView imageView = (ImageView) view.findViewById(R.id.ivVehicleDetailsTop);
        //图片的url
        String img = flawImages.get(position).getImg();
        //标记点位的信息，可能为null
        final List<FlawPointOnImg> points = flawImages.get(position).getFlaw_on_img();
        try {
            //加载图片
            ImageLoader.showImageDefault(imageView, img);
            //给标记点位增加控件
            if (points != null && points.size() > 0) {
                // The markers need the image view's laid-out size, which is not known until layout
                // runs, so the work waits for the first global layout pass. No listener is added
                // when the point list is null or empty.
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取iv的宽和高
                        int ivWidth = imageView.getMeasuredWidth();
                        int ivHeight = imageView.getMeasuredHeight();

                        // Removed before any marker work, so the callback does its work once per
                        // page even though layout passes repeat.
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        //每个点位添加圆点和文字两个控件，已添加过则不再重复添加
                        if (markerContainer.getChildCount() == points.size() * 2 + 1) {
                            return;
                        }
                        // Points are handled in list order. A null or incomplete point is skipped
                        // inside addFlawMarker without affecting the others.
                        for (int i = 0; i < points.size(); i++) {
                            addFlawMarker(markerContainer, ivWidth, ivHeight, points.get(i));
                        }

                    }
                });
            }
        } catch (Exception e) {
            // Failures while loading the image or registering the listener are only logged. The
            // page is still attached and returned, just without markers.
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, taps are ignored.
                if (clickListener != null) {
                    clickListener.onPicSelected(flawImages.get(position).getPic_index());
                }
            }
        });
        //将条目布局添加到viewPager中
        ((ViewPager) container).addView(view);
        //返回条目布局，而不是imageView
        return view;
    }

    /**
     * Single receiver for image taps, set through setClickListener; it may be null.
     */
    private OnClickListener clickListener;

    public interface OnClickListener {

        void onPicSelected(String pic_index);
    }

    public void setClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 给标记点位增加控件
     *
     * @param parentView 父容器
     * @param ivWidth    imageView的宽
     * @param ivHeight   imageView的高
     * @param point      flaw的数据信息
     */
    private void addFlawMarker(ViewGroup parentView, int ivWidth, int ivHeight, FlawPointOnImg point) {

        // A point missing its label text, its position string or its side flag adds nothing, so
        // the container then holds fewer than two marker views for that point.
        if (point == null) {
            return;
        }
        if (TextUtils.isEmpty(point.getFlaw()) || TextUtils.isEmpty(point.getFlaw_mapid()) || TextUtils.isEmpty(point.getFlaw_point())) {
            return;
        }
        //中心点的x,y相对于图片宽高的比例，以逗号分隔
        String flawMapid = point.getFlaw_mapid();

        String flawPoint = point.getFlaw_point();
        // flaw_mapid must hold at least two comma-separated numbers, x first, each a fraction of
        // the image size.
        String[] splitXy = flawMapid.split(",");

        float centerXTmp = Float.valueOf(splitXy[0]);
        float centerYTmp = Float.valueOf(splitXy[1]);

        //按比例计算中心点在图片上的x,y坐标
        float centerX = ivWidth * centerXTmp;
        // Example: a mapid of "0.25,0.5" on an 800 by 400 image gives a center of (200, 200).
        float centerY = ivHeight * centerYTmp;

        //文字是否显示在圆点右侧，"R"时显示在左侧
        boolean isRight = true;
        // Only "R" moves the label to the left of the dot; "L" and any other value keep the
        // default right side.
        switch (flawPoint) {
            case "L":
                isRight = true;
                break;
            case "R":
                isRight = false;
                break;
        }

        //圆点
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.bg_car_report_flaw_on_img_circle);
        RelativeLayout.LayoutParams lp_circle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The dot is measured while still detached, so half its size can be used to center it on
        // the point.
        int circleWidth = measureWidth(imageView);
        int circleHeight = measureHeight(imageView);
        //坐标是从左上角原点开始的像素，圆点中心对齐到计算出的中心点
        lp_circle.leftMargin = (int) centerX - circleWidth / 2;
        // Continuing the example with a 20 by 20 dot, the margins are 190 left and 190 top, which
        // puts the dot's center at (200, 200).
        lp_circle.topMargin = (int) centerY - circleHeight / 2;

        //文字提示
        TextView textView = new TextView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(params);
        textView.setText(point.getFlaw());
        textView.setTextColor(context.getResources().getColor(R.color.white));
        textView.setTextSize(11);
        // The side-specific branch below sets this background again. It is already in place when
        // the text is measured just after.
        textView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_left);
        textView.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //仅测量view
        int textWidth = measureWidth(textView);
        int textHeight = measureHeight(textView);

        if (isRight) {//右
            textView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_left);
            // Right side: the label starts 8 px past the dot's right edge and is centered
            // vertically on the point. In the example this gives 200 + 10 + 8 = 218.
            lp.leftMargin = (int) centerX + circleWidth / 2 + 8;
            lp.topMargin = (int) centerY - textHeight / 2;
        } else {//左边
            textView.setBackgroundResource(R.drawable.bg_car_report_flaw_on_img_to_right);
            // Left side: the label ends 8 px before the dot's left edge. With a 60 px wide label,
            // 200 - 10 - 60 - 8 = 122.
            lp.leftMargin = (int) centerX - circleWidth / 2 - textWidth - 8;//圈+文字+间距
            lp.topMargin = (int) centerY - textHeight / 2;
        }
        //添加到viewGroup中(文字放到圆点上面)
        parentView.addView(imageView, lp_circle);
        parentView.addView(textView, lp);
    }

    /**
     * 测量控件
     *
     * @param view
     */
    private int measureWidth(View view) {
        view.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Returns the width from this measure pass. The view is not attached yet, so this is the
        // only size available when the margins are computed.
        return view.getMeasuredWidth();
    }

    /**
     * 测量控件
     *
     * @param view
     */
    private int measureHeight(View view) {
        view.measure(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // measureWidth and measureHeight each run their own measure pass, so calling both measures
        // the view twice.
        return view.getMeasuredHeight();
    }

}
