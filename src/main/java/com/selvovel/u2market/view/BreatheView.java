/*
 * Draws a dot with a shadow and a centered label, plus a ring that grows and fades while
 * breathing. A Handler posts breatheRunnable once per duration, and each run restarts a 0-to-1
 * ValueAnimator whose value drives the ring's size and alpha in onDraw. onDraw calls invalidate at
 * its end, and invalidate is overridden to redraw only while the window has focus. So frames keep
 * coming as long as focus lasts, and they restart when it returns.
 */
package com.selvovel.u2market.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带呼吸动画的圆点视图
 */
public class BreatheView extends View implements ValueAnimator.AnimatorUpdateListener {
    private Paint paint;//画笔
    private int breatheColor = Color.parseColor("#f4d333");
    private int innerColor = Color.parseColor("#f4d333");
    private int textColor = Color.parseColor("#ffffff");

    //中心点坐标
    private float centerX;
    private float centerY;

    //内外圆半径
    private float innerRadius = 30;
    private float outerRadius = 40;

    private int alpha = 255;

    private boolean breathing = false;//标识在呼吸

    private long duration = 2000;//一次呼吸周期

    //默认 2 秒
    private int interval = 2000;//停下时候呼吸的间隔

    private String text = "";//中间显示的文字

    private float textSize = 30;
    Shader shader = null;

    private Context context;

    private float animValue;
    private ValueAnimator animator;//动画

    private Handler handler;

    public BreatheView(Context context) {
        this(context, null);
    }

    public BreatheView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BreatheView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
        textSize = dpToPx(context, 9.0);
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        animator = ValueAnimator.ofFloat(0, 1.0f).setDuration(duration);
        animator.addUpdateListener(this);

        if (handler == null) {
            handler = new Handler();
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These are integer halves of the size. Every circle is drawn 2dp up and left of this
        // point and sized from centerX, so the width sets the dot size.
        centerX = w / 2;
        centerY = h / 2;
    }

    public BreatheView setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        return this;
    }

    public BreatheView setOuterRadius(float outerRadius) {
        this.outerRadius = outerRadius;
        return this;
    }

    public BreatheView setText(String text) {
        this.text = text;
        return this;
    }

    public BreatheView setBreatheColor(int breatheColor) {
        this.breatheColor = breatheColor;
        return this;
    }

    public BreatheView setInnerColor(int innerColor) {
        this.innerColor = innerColor;
        return this;
    }


    @Override
    public void invalidate() {
        // Skipping redraws without window focus ends the self-sustaining loop from onDraw;
        // onWindowFocusChanged starts it again.
        if (hasWindowFocus()) super.invalidate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            invalidate();
        }
    }

    public BreatheView startBreathing() {

        // Removing first keeps repeated starts from queuing more than one runnable.
        handler.removeCallbacks(breatheRunnable);
        handler.post(breatheRunnable);
        return this;
    }

    /**
     * 停止晃动
     */
    public void stopBreathing() {
        // The running animator is not cancelled here; only the ring drawing stops, because
        // breathing is false.
        breathing = false;
        handler.removeCallbacks(breatheRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if breathing was left on and the runnable was not cleared by a finishing
        // Activity.
        if (breathing && breatheRunnable != null) {
            startBreathing();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both the scheduled runs and the animator stop on detach, but breathing stays true so
        // onAttachedToWindow can resume.
        handler.removeCallbacks(breatheRunnable);
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private Runnable breatheRunnable = new Runnable() {
        @Override
        public void run() {
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                handler.removeCallbacks(breatheRunnable);
                // Once the Activity is finishing, the runnable drops itself and is not scheduled
                // again.
                breatheRunnable = null;
            } else {
                startAnimator();
                //一个周期循环
                handler.postDelayed(this, duration);
            }
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (breathing) {
            paint.setColor(breatheColor);
            // Alpha falls linearly from 255 to 0 over one cycle; at animValue 0.5 it is (int)
            // 127.5 = 127.
            paint.setAlpha((int) (alpha - alpha * animValue));
            // Ring radius grows from (centerX - 1dp) / 2 by up to (centerX - 3dp) / 2. dpToPx here
            // returns an unrounded float with .5 added.
            canvas.drawCircle(centerX - BreatheView.this.dpToPx(context, 2), centerY - BreatheView.this.dpToPx(context, 2), (centerX - BreatheView.this.dpToPx(context, 3)) / 2 * animValue + (centerX - BreatheView.this.dpToPx(context, 1)) / 2, paint);
        }
        //绘制外部背景
        paint.setAntiAlias(true);
        paint.setAlpha(30);
        // The shadow is a radial gradient 4dp wider than half of centerX, drawn at alpha 30. The
        // shader is cleared afterwards so later circles and text draw in flat color.
        shader = new RadialGradient(centerX - BreatheView.this.dpToPx(context, 2), centerY - BreatheView.this.dpToPx(context, 2), centerX / 2 + dpToPx(context, 4), Color.parseColor("#d6000000"),
                Color.parseColor("#00000000"), Shader.TileMode.MIRROR);
        paint.setShader(shader);
        canvas.drawCircle(centerX - BreatheView.this.dpToPx(context, 2), centerY - BreatheView.this.dpToPx(context, 2), centerX / 2 + dpToPx(context, 4), paint);
        paint.setShader(null);
        paint.setAlpha(255);

        //绘制内部圆
        paint.setColor(innerColor);
        canvas.drawCircle(centerX - BreatheView.this.dpToPx(context, 2), centerY - BreatheView.this.dpToPx(context, 2), centerX / 2 - BreatheView.this.dpToPx(context, 1), paint);

        //绘制文字
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离

        // Moves the baseline down by half the text box height minus the descent, so the text's
        // vertical middle sits on the dot's center.
        int baseLineY = (int) (centerY - BreatheView.this.dpToPx(context, 2) + ((bottom - top) / 2 - bottom));//基线中间点的y轴计算公式
        // Appending an empty string makes a null text print as "null".
        canvas.drawText((text + ""), centerX - BreatheView.this.dpToPx(context, 2), baseLineY, paint);
        invalidate();
    }

    public void startAnimator() {
        breathing = true;
        animator.start();
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        animValue = (float) animation.getAnimatedValue();
    }

    public float dpToPx(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        float result = (float) (dpValue * scale + 0.5);
        return result;
    }
}
