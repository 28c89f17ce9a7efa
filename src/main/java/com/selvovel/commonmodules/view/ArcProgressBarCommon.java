/*
 * Draws a circular gauge as a 270-degree track with a progress arc over it, plus a two-line
 * percentage label. Only the two-argument constructor reads colors and stroke widths from XML
 * attributes. setProgress turns a percentage into a sweep angle and asks for a redraw. onDraw sets
 * up the paints on each frame, then draws the track, the progress arc, the label and an outline of
 * the view.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.selvovel.commonmodules.R;

public class ArcProgressBarCommon extends View {

	private Paint backgroundPaint = new Paint();
	private Paint progressPaint = new Paint();
	private TextPaint textPaint = new TextPaint();

	private float backgroundStrokeWidth;
	private float progressStrokeWidth;

	private int backgroundColor;
	private int progressColor;

	/**
	 * Degrees of the progress arc, recomputed from progress in setProgress and read by onDraw.
	 */
	private int progressSweep;
	private int progress;

	/**
	 * Angles are measured clockwise from three o'clock, so starting at 135 and sweeping 270 ends
	 * at 45, leaving the gap at the bottom.
	 */
	private int startAngle= 135;
	private int sweepAngle = 270;

	public ArcProgressBarCommon(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcProgressBar);
		float density = getResources().getDisplayMetrics().density;
		backgroundColor = typedArray.getColor(R.styleable.ArcProgressBar_arcBackgroundColor, 0xFFE5E5E5);
		progressColor = typedArray.getColor(R.styleable.ArcProgressBar_arcProgressColor, 0xFFF85D00);
		// The 3dp fallback is converted to pixels with the screen density.
		backgroundStrokeWidth = typedArray.getDimension(R.styleable.ArcProgressBar_arcBackgroundStrokeWidth, 3 * density);
		progressStrokeWidth = typedArray.getDimension(R.styleable.ArcProgressBar_arcProgressStrokeWidth, 3 * density);
		typedArray.recycle();

	}

	public ArcProgressBarCommon(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setProgress(int i) {
		// Maps percent onto the 270-degree track: 50 gives 135 degrees, and 33 gives 89.1, which
		// is truncated to 89.
		progressSweep =(int) (sweepAngle* (i/100f));
		progress=i;
		// postInvalidate lets callers on any thread schedule onDraw.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();

		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
		backgroundPaint.setStrokeWidth(backgroundStrokeWidth);

		progressPaint.setColor(progressColor);
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStrokeWidth(progressStrokeWidth);

		textPaint.setColor(progressColor);
		textPaint.setTextSize(30);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);

		// Insets the arc by an eighth of each side: a 400x400 view gives (50,50,350,350), and a
		// non-square view draws an elliptical arc.
		int margin = width/8;
		int vmargin = height/8;
		RectF arcRect = new RectF(margin,vmargin,width-margin,height-vmargin);//画圆弧的矩形
		RectF rect = new RectF(0,0,width,height);


		canvas.drawArc(arcRect, (float)(startAngle), (float)sweepAngle, false, backgroundPaint);
		canvas.drawArc(arcRect, (float)(startAngle), (float)progressSweep, false, progressPaint);
		String pro=progress+"%";
		StaticLayout myStaticLayout=new StaticLayout("参与\n" + pro, textPaint, (int)(arcRect.width()), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// Saves the canvas so the label's translation doesn't shift the outline drawn afterwards.
		canvas.save();
		// The label's top sits at a quarter of the height, e.g. y=100 in a 400-pixel-tall view.
		canvas.translate(rect.width() / 2, rect.centerY()/2);
		myStaticLayout.draw(canvas);
		canvas.restore();
		// Outlines the full view bounds with the track paint.
		canvas.drawRect(rect, backgroundPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

}
