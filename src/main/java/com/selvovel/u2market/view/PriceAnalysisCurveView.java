/*
 * Draws a price trend as a smooth curve through caller-supplied points, plus a second copy shifted
 * down and closed against a fixed baseline to form a filled area. setCurvePoints copies the points
 * into topPoints and builds upperControlPoints. onDraw then strokes the upper curve, rebuilds
 * bottomPoints and lowerControlPoints from topPoints on every draw, fills the lower shape, and
 * hands its region to the RegionListener. Both curves use one scheme: a quadratic first segment,
 * cubic middle segments and a quadratic last segment, with two control points per interior point.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.u2market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格走势折线画图
 */

public class PriceAnalysisCurveView extends View {

    private Paint strokePaint;
    private Paint fillPaint;
    private Paint maskPaint;
    /**
     * Holds the caller's list itself. onDraw only checks it for null or empty and draws from the
     * copies in topPoints.
     */
    private List<Point> sourcePoints = new ArrayList<>();

    RectF bounds = new RectF();
    Region boundsRegion = new Region();
    Region clipRegion;

    /**
     * Y of the bottom edge of the filled shape: 172.5 dp converted to pixels.
     */
    private int baseY;

    /**
     * Holds two entries per interior point i: index 2i-2 is the control before point i, and 2i-1
     * is the control after it. So n points give 2(n-2) entries.
     */
    private List<Point> upperControlPoints = new ArrayList<>();
    private List<Point> lowerControlPoints = new ArrayList<>();
    /**
     * Extra downward shift of the lower curve, applied together with a fixed 8 px.
     */
    int offset = 0;

    private List<Point> topPoints = new ArrayList<>();
    private List<Point> bottomPoints = new ArrayList<>();

    public PriceAnalysisCurveView(Context context) {
        this(context, null);
    }

    public PriceAnalysisCurveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceAnalysisCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(ContextCompat.getColor(context, R.color.color_f85d00));
        strokePaint.setStyle(Paint.Style.STROKE);//画笔--空心
        strokePaint.setDither(true);
        strokePaint.setStrokeWidth(5.0F); //画笔笔尖像素
        baseY = ScreenUtils.dip2px(context, 172.5F);

        //透明填充
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(context, R.color.transparent));

        //实心
        maskPaint = new Paint();
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.BLACK);

        clipRegion = new Region();
    }


    /**
     * @param sourcePoints 点数值
     * @param offset       底部偏移位置
     */
    public void setCurvePoints(ArrayList<Point> sourcePoints, int h, int offset) {
        this.sourcePoints = sourcePoints;
        this.offset = offset;
        // The fields are assigned before this check. So a null or empty list makes the next onDraw
        // return early, even though topPoints still holds the earlier points.
        if (sourcePoints == null || sourcePoints.size() == 0) {
            return;
        }
        topPoints.clear();
        bottomPoints.clear();
        for (int i = 0; i < sourcePoints.size(); i++) {
            // Each point is copied into both lists, so the y values rewritten in bottomPoints
            // during onDraw never reach the caller's points or topPoints.
            Point tempPoint = new Point(sourcePoints.get(i));
            Point tempPoint2 = new Point(sourcePoints.get(i));
            topPoints.add(i, tempPoint);
            bottomPoints.add(i, tempPoint2);
        }
        //计算中点坐标
        List<Point> midPoints = computeMidPoints(topPoints);
        //计算其他点中点坐标
        List<Point> ohterMidPoints = computeMidPointsOther(midPoints);
        // Only the upper control points are built here. The lower ones depend on offset and are
        // rebuilt in every onDraw.
        computeControlPoints(topPoints, midPoints, ohterMidPoints, true);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least three points are needed, because the first and last segments each take their
        // control point from an interior point.
        if (sourcePoints == null || sourcePoints.size() == 0 || topPoints.size() < 3) {
            return;
        }
        Path path = new Path();

        //绘制上部分曲线
        for (int i = 0; i < topPoints.size(); i++) {
            if (i == 0) {
                path.moveTo(topPoints.get(i).x, topPoints.get(i).y);
                // The first segment is a quadratic from point 0 to point 1 through the control
                // before point 1.
                path.quadTo(upperControlPoints.get(i).x, upperControlPoints.get(i).y, topPoints.get(i + 1).x, topPoints.get(i + 1).y);
            } else if (i < topPoints.size() - 2) {
                // A middle segment from i to i+1 is a cubic through the control after point i
                // (index 2i-1) and the control before point i+1 (index 2i).
                path.cubicTo(upperControlPoints.get(2 * i - 1).x, upperControlPoints.get(2 * i - 1).y, upperControlPoints.get(2 * i).x, upperControlPoints.get(2 * i).y,
                        topPoints.get(i + 1).x, topPoints.get(i + 1).y);
            } else if (i == topPoints.size() - 2) {
                // The last segment starts a new subpath at point n-2 and runs a quadratic to the
                // last point through the final entry, which is the control after point n-2.
                path.moveTo(topPoints.get(i).x, topPoints.get(i).y);
                path.quadTo(upperControlPoints.get(upperControlPoints.size() - 1).x, upperControlPoints.get(upperControlPoints.size() - 1).y, topPoints.get(i + 1).x, topPoints.get(i + 1).y);
            }
        }
        canvas.drawPath(path, strokePaint);

        //绘制下部分填充
        for (int i = 0; i < topPoints.size(); i++) {
            //设置偏移距离
            bottomPoints.get(i).set(topPoints.get(i).x, topPoints.get(i).y + offset + 8);
        }
        //计算中点坐标
        List<Point> midPoints2 = computeMidPoints(bottomPoints);
        //计算其他点中点坐标
        List<Point> ohterMidPoints2 = computeMidPointsOther(midPoints2);
        computeControlPoints(bottomPoints, midPoints2, ohterMidPoints2, false);

        Path path2 = new Path();
        for (int i = 0; i < bottomPoints.size(); i++) {
            if (i == 0) {
                path2.moveTo(bottomPoints.get(i).x, bottomPoints.get(i).y);
                path2.quadTo(lowerControlPoints.get(i).x, lowerControlPoints.get(i).y, bottomPoints.get(i + 1).x, bottomPoints.get(i + 1).y);
            } else if (i < bottomPoints.size() - 2) {
                path2.cubicTo(lowerControlPoints.get(2 * i - 1).x, lowerControlPoints.get(2 * i - 1).y, lowerControlPoints.get(2 * i).x, lowerControlPoints.get(2 * i).y,
                        bottomPoints.get(i + 1).x, bottomPoints.get(i + 1).y);
            } else if (i == bottomPoints.size() - 2) {
                path2.moveTo(bottomPoints.get(i).x, bottomPoints.get(i).y);
                path2.quadTo(lowerControlPoints.get(lowerControlPoints.size() - 1).x, lowerControlPoints.get(lowerControlPoints.size() - 1).y, bottomPoints.get(i + 1).x, bottomPoints.get(i + 1).y);
            }
        }

        // The open lower curve is drawn with fillPaint, which uses R.color.transparent, before the
        // path is extended below.
        canvas.drawPath(path2, fillPaint);

        //绘制底部
        path2.lineTo(bottomPoints.get(bottomPoints.size()-1).x, baseY);
        path2.lineTo(0, baseY);
        path2.lineTo(bottomPoints.get(0).x, bottomPoints.get(0).y);

        path2.close();

        canvas.drawPath(path2, fillPaint);

        // The bounding box, truncated to ints, limits the region built from the closed path. The
        // same clipRegion object is refilled and passed to the listener on every draw.
        path2.computeBounds(bounds, true);
        boundsRegion.set((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        clipRegion.setPath(path2, boundsRegion);
        if (regionListener != null) {
            regionListener.onRegionChanged(clipRegion);
        }
    }

    /**
     * 取第一个点坐标与第二个点坐标的中点
     */
    private List<Point> computeMidPoints(List<Point> showPoints) {
        List<Point> midPoints = new ArrayList<Point>();
        midPoints.clear();
        for (int i = 0; i < showPoints.size(); i++) {
            if (i == showPoints.size() - 1) {
                return midPoints;
            }
            // Computes the integer midpoint of each neighbouring pair. n points give n - 1
            // midpoints, and an empty list gives none.
            Point point = new Point((showPoints.get(i).x + showPoints.get(i + 1).x) / 2, (showPoints.get(i).y + showPoints.get(i + 1).y) / 2);
            midPoints.add(point);
        }
        return midPoints;
    }

    /**
     * 取第一个点坐标与第二个点坐标的中点
     */
    private List<Point> computeMidPointsOther(List<Point> pointList) {
        List<Point> midPoints = new ArrayList<Point>();
        for (int i = 0; i < pointList.size(); i++) {
            if (i == pointList.size() - 1) {
                return midPoints;
            }
            // Applies the same rule to the midpoints, so n points end with n - 2 second-level
            // midpoints, one per interior point.
            Point point = new Point((pointList.get(i).x + pointList.get(i + 1).x) / 2, (pointList.get(i).y + pointList.get(i + 1).y) / 2);
            midPoints.add(point);
        }
        return midPoints;
    }

    /**
     * 计算控制点
     */
    private void computeControlPoints(List<Point> showPoints, List<Point> midPoints, List<Point> ohterMidPoints, boolean isUpper) {
        if (isUpper) {
            upperControlPoints.clear();
            for (int i = 0; i < showPoints.size(); i++) {
                if (i == 0 || (i == showPoints.size() - 1)) {
                    continue;
                }
                Point point1 = new Point();
                Point point2 = new Point();
                // The midpoints around point i are shifted by point i minus their own midpoint, so
                // they are centred on point i. For example, (0,100), (100,0), (200,100) give
                // midpoints (50,50) and (150,50), which centre on (100,50). The shift is (0,-50),
                // so the controls are (50,0) and (150,0).
                point1.x = showPoints.get(i).x - ohterMidPoints.get(i - 1).x + midPoints.get(i - 1).x;
                point1.y = showPoints.get(i).y - ohterMidPoints.get(i - 1).y + midPoints.get(i - 1).y;
                point2.x = showPoints.get(i).x - ohterMidPoints.get(i - 1).x + midPoints.get(i).x;
                point2.y = showPoints.get(i).y - ohterMidPoints.get(i - 1).y + midPoints.get(i).y;
                //上方控制点Y不能为负（值越小，高度越大）
                if (point1.y < 0) {
                    point1.x = showPoints.get(i - 1).x;
                    point1.y = showPoints.get(i - 1).y;
                    point1.x = point1.x + 20;
                }

                //控制点X不能为负
                if (point1.x < 0) {
                    point1.x = showPoints.get(i - 1).x;
                    point1.y = showPoints.get(i - 1).y;
                    point1.y = point1.y - 20;
                }

                upperControlPoints.add(point1);
                upperControlPoints.add(point2);
            }
        } else {
            lowerControlPoints.clear();
            for (int i = 0; i < showPoints.size(); i++) {
                if (i == 0 || (i == showPoints.size() - 1)) {
                    continue;
                }
                Point point1 = new Point();
                Point point2 = new Point();
                // Uses the same construction and clamping as the upper branch, but fills
                // lowerControlPoints.
                point1.x = showPoints.get(i).x - ohterMidPoints.get(i - 1).x + midPoints.get(i - 1).x;
                point1.y = showPoints.get(i).y - ohterMidPoints.get(i - 1).y + midPoints.get(i - 1).y;
                point2.x = showPoints.get(i).x - ohterMidPoints.get(i - 1).x + midPoints.get(i).x;
                point2.y = showPoints.get(i).y - ohterMidPoints.get(i - 1).y + midPoints.get(i).y;

                if (point1.y < 0) {
                    point1.x = showPoints.get(i - 1).x;
                    point1.y = showPoints.get(i - 1).y;
                    point1.x = point1.x + 20;
                }
                //控制点X不能为负
                if (point1.x < 0) {
                    point1.x = showPoints.get(i - 1).x;
                    point1.y = showPoints.get(i - 1).y;
                    point1.y = point1.y - 20;
                }

                lowerControlPoints.add(point1);
                lowerControlPoints.add(point2);
            }
        }
    }

    /**
     * Notified with the lower filled region after each completed draw, and skipped while null.
     */
    private RegionListener regionListener;

    public interface RegionListener {
        void onRegionChanged(Region region);
    }

    public void setRegionListener(RegionListener regionListener) {
        this.regionListener = regionListener;
    }
}
