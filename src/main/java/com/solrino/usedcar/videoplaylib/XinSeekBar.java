/*
 * Extends the compat seek bar to draw labelled dots from a caller-filled Param list on top of the
 * standard bar, and to ask its SetUpPoint callback for marker setup when it widens. Padding is
 * fixed at 33 dp on each side at construction. onDraw draws every Param dot, and shows its text
 * only once progress reaches that Param's minProgress.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class XinSeekBar extends AppCompatSeekBar {

    public static class Param {
        /** 达到该进度后显示文字 */
        int minProgress;
        /** 文字内容 */
        String text;
        /** 显示位置的X坐标 */
        int pointX;
        /** 文字宽度 */
        float textWidth;

    }

    private Paint paint;
    private int height;
    private int width;
    private List<Param> paramList = new ArrayList<Param>();
    private int leftPadding;
    private Context context;
    /** 视频总时长 */
    private int duration;
    private SetUpPoint callBack;

    public XinSeekBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public XinSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public XinSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // A stroke width of 20 with a round cap makes each drawPoint in onDraw a 20 px round dot.
        paint.setStrokeWidth(20f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(30f);//设置文字大小
        setPadding(DeviceUtils.dip2px(context, 33), 0, DeviceUtils.dip2px(context, 33), 0);
        // Read once here, so later padding changes don't move the drawn dots.
        leftPadding = getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paramList != null) {
            for (Param param : paramList) {
                //param.pointX 点对应在x位置
                //getProgress() 当前seekbar进度，按1000份算
                float y = height / 2f;
                canvas.drawPoint(leftPadding + param.pointX, y, paint);
                //显示文字
                if (getProgress() >= param.minProgress) {
                    // The text is centered on the dot using the caller-supplied textWidth and
                    // drawn 30 px above the bar's vertical middle.
                    canvas.drawText(param.text, leftPadding + param.pointX - param.textWidth / 2, y - 30, paint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.height = h;
        this.width = w;
        Log.d("jie", "***************onSizeChanged***mWidth********" + width);

        // Acts only on a resize that widens a bar that was already laid out (old sizes above 0),
        // and only in screen state 1; example: width 600 to 1000 in state 1 schedules setUpPoints
        // 200 ms later, while the first layout (oldw 0) schedules nothing.
        if (this.height > 0 && this.width > 0 && oldw > 0 && oldh > 0 && this.width > oldw) {
            if (callBack != null && callBack.getCurrentScreenState() == 1) {
                Log.d("jie", "****************landspace*********" + width + "paddingLeft:" + getPaddingLeft() + "paddingRight:" + getPaddingRight());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The width and paddings are read when the runnable runs, not when it was
                        // posted.
                        callBack.setUpPoints(width, getPaddingLeft(), getPaddingRight());
                    }
                }, 200);
            }
        }
    }

    public void setSetUpPointCallBack(SetUpPoint callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns the live list, so Params added to it are drawn on the next onDraw.
     */
    public List<Param> getParamList() {
        return paramList;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public interface SetUpPoint {
        void setUpPoints(int barWidth, int paddingLeft, int paddingRight);

        int getCurrentScreenState();
    }
}
