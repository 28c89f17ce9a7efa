/*
 * Sizes itself to the car body diagram's aspect ratio for a given width, then adds one point view
 * per part whose detection precision is 1. bindDetectionData stores the container width, image
 * size, type and colors that each point view is set up with, then triggers the point drawing
 * itself. So addImpairedPoints has nothing to add before bindDetectionData has run.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.selvovel.u2market.bean.Gujia_lists;
import com.selvovel.u2market.bean.Maintenance_report_color;

import java.util.List;

/**
 * 车身检测黑板的视图
 *
 */
public class CarDetectionBodyRelativeLayout extends RelativeLayout {

    private List<Gujia_lists> gujiaLists; //检测点位的数据

    private int imageHeight;
    private int imageWidth;

    private Context context;
    private int imageType;  //图片的类型

    private List<Maintenance_report_color> maintenanceColors;
    private int viewHeight;
    private int viewWidth;

    public CarDetectionBodyRelativeLayout(Context context) {
        super(context);
    }

    public CarDetectionBodyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarDetectionBodyRelativeLayout(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
    }

    /**
     * 绑定车身信息
     * @param context
     * @param width                 //容器的宽度
     * @param gujiaLists            //车身检测数据
     * @param imageHeight           //车身图的高（参考）
     * @param imageWidth            //车身图的宽（参考）
     */
    public void bindDetectionData(Context context, int width, List<Gujia_lists> gujiaLists, int imageHeight, int imageWidth, int imageType, List<Maintenance_report_color> maintenanceColors) {
        this.context = context;
        this.viewWidth = width;
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
        // The height is then set to keep the image ratio over the width minus 40dp, multiplying
        // before the integer division. For example, width 1080 at density 3 gives 1080 - 120 =
        // 960, and a 1200x600 image gives 960 * 600 / 1200 = 480. An imageWidth of 0 throws.
        this.imageType = imageType;
        //计算高度
        viewHeight = (this.viewWidth - dpToPx(this.context, 40)) * this.imageHeight / this.imageWidth;
        this.gujiaLists = gujiaLists;
        this.maintenanceColors = maintenanceColors;
        //重新设置高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // getLayoutParams must have returned RelativeLayout.LayoutParams, so this view needs a
        // RelativeLayout parent and params already set.
        layoutParams.height = viewHeight;
        setLayoutParams(layoutParams);
        requestLayout();
        //输入数据画点
        addImpairedPoints();
    }

    /**
     * Only entries with precision 1 get a point. Nothing here removes points added earlier, so
     * each call adds another set.
     */
    public void addImpairedPoints() {
        if (gujiaLists != null && gujiaLists.size() != 0) {
            for (Gujia_lists gujiaList : gujiaLists) {
                if (gujiaList.getPrecision() == 1) {//精确检测
                    ImpairedPointImageView impairedPointImageView = new ImpairedPointImageView(context);
                    //加入到展示中
                    impairedPointImageView.setup(context, gujiaList.getPart_key(), gujiaList.getDamage_status(), viewWidth, viewHeight, imageHeight,
                            imageWidth, imageType, maintenanceColors);
                    addView(impairedPointImageView);
                }

            }
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    public int dpToPx(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        int result = (int) (dpValue * scale + 0.5);
        return result;
    }
}
