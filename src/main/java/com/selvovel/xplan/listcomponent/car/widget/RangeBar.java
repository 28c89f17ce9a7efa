/*
 * A horizontal two-thumb range selector that keeps a left and a right integer value in 0..maxValue
 * and maps them linearly onto a track between horizontal insets. Each inset is the view padding
 * plus the larger of half a thumb's width and half the width of the nearest end label. onMeasure
 * and onDraw share that geometry with onTouchEvent, so a touch x converts back to the same value
 * scale. Dragging edits the raw fields directly and reports step-snapped values to the listener on
 * each move and on release, when the stored values are snapped too. Setters return this for
 * chaining.
 */
package com.selvovel.xplan.listcomponent.car.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.xplan.listcomponent.R;

import java.math.BigDecimal;

public class RangeBar extends View {

    /**
     * Applied to the thumb drawables so a thumb under a finger can show its pressed look, and
     * cleared when the gesture ends.
     */
    private static final int[] PRESSED_STATE = new int[]{android.R.attr.state_pressed};
    private static final int[] EMPTY_STATE = new int[]{};
    private int defaultColor;
    private int selectedColor;
    private String[] labels;
    private int textColor;
    /**
     * Thickness of the track in pixels; half of it is also the corner radius, which gives the
     * track rounded ends.
     */
    private int lineHeight;
    private OnChangeListener changeListener;
    /**
     * 最大的值
     */
    private int maxValue;
    /**
     * 默认开始的位置
     */
    private int leftValue = 0;
    /**
     * 默认结束的位置
     */
    private int rightValue;
    /**
     * 可以拖动的最小间距
     */
    private int minGap = 1;

    /**
     * Vertical gap between the bottom of the thumb row and the top of the label text; used in both
     * measuring and drawing.
     */
    private int textPadding;
    private Paint paint;
    /**
     * One rectangle reused for both the background track and the selected segment on every draw.
     */
    private RectF barRect = new RectF();
    /**
     * 拖动模式
     * 未拖动：0、拖动位置1：左拖动 2:右拖动 3：双指拖动
     */
    private int touchMode;
    /**
     * 拖柄的图标
     */
    private Drawable leftThumb;
    /**
     * initView assigns the same Drawable instance to both thumb fields, so pressed state and
     * bounds are shared; onDraw sets bounds right before each draw so both positions still render.
     */
    private Drawable rightThumb;

    /**
     * 最小的步数
     */
    private BigDecimal minStep = BigDecimal.valueOf(1);

    /**
     * Each constructor only forwards to View and then initView; no custom XML attributes are read.
     */
    public RangeBar(Context context) {
        super(context);
        initView(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Loads sizes and colours from resources, starts with maxValue 100 and the range 0..100, and
     * prepares one centred, anti-aliased text paint that also fills the track shapes.
     */
    private void initView(Context context) {
        lineHeight = getResources().getDimensionPixelOffset(R.dimen.rangebar_lineheight);
        selectedColor = getResources().getColor(R.color.vertical_chose_right_check);
        defaultColor = getResources().getColor(R.color.rangebar_default);
        textColor = getResources().getColor(R.color.rangebar_text);
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.rangebar_text);
        textPadding = context.getResources().getDimensionPixelSize(R.dimen.rangebar_textpadd);
        maxValue = 100;
        rightValue = 100;
        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
        leftThumb = rightThumb = ContextCompat.getDrawable(context, R.drawable.common_rangebar_dot);;
    }

    /**
     * 设置底部的标签
     */
    public RangeBar setLabels(String[] labels) {
        // Label count affects measured height, so a new layout pass is requested rather than only
        // a redraw.
        this.labels = labels;
        requestLayout();
        return this;
    }

    /**
     * maxValue is the divisor in every value-to-pixel and pixel-to-value mapping, so it must be
     * non-zero; the current left and right values are not clamped to it.
     */
    public RangeBar setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
        return this;
    }

    /**
     * Stored as given, with no ordering, gap or step check.
     */
    public RangeBar setRange(int leftValue, int rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        invalidate();
        return this;
    }

    public BigDecimal getMinStep() {
        return minStep;
    }

    /**
     * Snaps to the nearest multiple of minStep via roundToStep, then rescales to minStep's scale;
     * with the default step 1 (scale 0) a raw 37 stays 37, while a step of 5 would turn 37 into 35
     * and 38 into 40.
     */
    public int getLeftValue() {
        return BigDecimal.valueOf(roundToStep(leftValue, minStep.intValue())).setScale(minStep.scale(), BigDecimal.ROUND_HALF_UP).intValue();
    }

    public int getRightValue() {
        return BigDecimal.valueOf(roundToStep(rightValue, minStep.intValue())).setScale(minStep.scale(), BigDecimal.ROUND_HALF_UP).intValue();
    }

    /**
     * Neither remeasures nor redraws; the new padding appears at the next measure or draw.
     */
    public void setTextPadding(int padding) {
        textPadding = padding;
    }

    public RangeBar setOnChangeListener(OnChangeListener listener) {
        this.changeListener = listener;
        return this;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = View.MeasureSpec.getMode(heightMeasureSpec);
        if (height == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
        } else {
            int h = Math.max(Math.max(leftThumb.getMinimumHeight(), rightThumb.getMinimumHeight()), lineHeight);
            int totalHeight = h + getPaddingTop() + getPaddingBottom();
            if (labels != null && labels.length != 0) {
                Paint.FontMetrics fontMetrics = paint.getFontMetrics();
                totalHeight += (fontMetrics.bottom - fontMetrics.top) + textPadding;
            }
            setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), totalHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //顶部的间距
        int bottom = getPaddingTop();
        int width = getWidth();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int leftThumbWidth = leftThumb.getMinimumWidth() / 2;
        int rightThumbWidth = rightThumb.getMinimumWidth() / 2;
        // The vertical half-extent is taken from the drawable's width, so each thumb is drawn as a
        // square of its minimum width.
        int leftThumbRadiusHeight = leftThumb.getMinimumWidth() / 2;
        int rightThumbRadiusHeight = rightThumb.getMinimumWidth() / 2;
        int h = Math.max(Math.max(leftThumb.getMinimumHeight(), rightThumb.getMinimumHeight()), lineHeight);
        int leftPadding;
        int rightPadding;
        if (labels != null && labels.length != 0) {
            int len = labels.length;
            String leftLabel = labels[0];
            String rightLabel = labels[len - 1];
            // Half the end label's width is used because the text is centre-aligned on its x
            // position, so the label must not spill past the padding.
            leftPadding = Math.max(leftThumbWidth, (int) (leftLabel == null ? 0 : paint.measureText(leftLabel) / 2));
            rightPadding = Math.max(rightThumbWidth, (int) (rightLabel == null ? 0 : paint.measureText(rightLabel) / 2));
            float start = leftPadding + paddingLeft;
            // Labels are spread evenly from the left inset to the right inset; e.g. width 300, no
            // padding, insets 10 and 5 labels give dis 70 and x positions 10, 80, 150, 220, 290.
            float dis = (width - paddingRight - rightPadding - start) / (len - 1);
            paint.setColor(textColor);
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // fontMetrics.top is negative, so subtracting it puts the top of the text textPadding
            // below the thumb row.
            float y = bottom + h + textPadding - fontMetrics.top;
            for (int i = 0; i < len; i++) {
                String label = labels[i];
                // Null or empty labels are drawn as an empty string, keeping their slot in the
                // spacing.
                label = TextUtils.isEmpty(label) ? "" : label;
                canvas.drawText(label, start + i * dis, y, paint);
            }
        } else {
            leftPadding = leftThumbWidth;
            rightPadding = rightThumbWidth;
        }

        int leftWidth = paddingLeft + leftPadding;
        int rightWidth = width - rightPadding - paddingRight;

        // Value to pixel: with maxValue 100 and a track from 10 to 290, a value of 50 gives 50 *
        // 280 / 100 + 10 = 150; the integer multiply happens before the divide.
        int rightValue = this.rightValue * (rightWidth - leftWidth) / maxValue + leftWidth;
        int leftValue = this.leftValue * (rightWidth - leftWidth) / maxValue + leftWidth;

        // The track is centred vertically inside the thumb row.
        int centerH = bottom + h / 2;
        int startHeight = centerH - lineHeight / 2;
        int endHeight = startHeight + lineHeight;
        paint.setColor(defaultColor);
        barRect.set(leftWidth, startHeight, rightWidth, endHeight);
        // The full track goes down first in the default colour, and the selected segment between
        // the two thumbs is painted over it.
        canvas.drawRoundRect(barRect, lineHeight / 2, lineHeight / 2, paint);
        paint.setColor(selectedColor);
        barRect.set(leftValue, startHeight, rightValue, endHeight);
        canvas.drawRoundRect(barRect, lineHeight / 2, lineHeight / 2, paint);
        // Each thumb is centred on its value's pixel position and drawn immediately, before the
        // shared drawable's bounds move for the other thumb.
        leftThumb.setBounds(leftValue - leftThumbWidth, centerH - leftThumbRadiusHeight, leftValue + leftThumbWidth, centerH + leftThumbRadiusHeight);
        leftThumb.draw(canvas);
        rightThumb.setBounds(rightValue - rightThumbWidth, centerH - rightThumbRadiusHeight, rightValue + rightThumbWidth, centerH + rightThumbRadiusHeight);
        rightThumb.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any Throwable raised while handling is caught and ignored, and the method still returns
        // true so the view keeps receiving the gesture.
        try {
            float x = event.getX();
            int paddingLeft = getPaddingLeft();
            int paddingRight = getPaddingRight();
            int width = getWidth();
            int leftThumbWidth = leftThumb.getMinimumWidth() / 2;
            int rightThumbWidth = rightThumb.getMinimumWidth() / 2;
            // Repeats onDraw's inset rule so touch coordinates map to the same track ends that
            // were drawn.
            if (labels != null && labels.length != 0) {
                int len = labels.length;
                String leftLabel = labels[0];
                String rightLabel = labels[len - 1];
                leftThumbWidth = Math.max(leftThumbWidth, (int) (leftLabel == null ? 0 : paint.measureText(leftLabel) / 2));
                rightThumbWidth = Math.max(rightThumbWidth, (int) (rightLabel == null ? 0 : paint.measureText(rightLabel) / 2));
            }

            int leftWidth = paddingLeft + leftThumbWidth;
            int rightWidth = width - rightThumbWidth - paddingRight;

            int rightValue = this.rightValue * (rightWidth - leftWidth) / maxValue;
            int leftValue = this.leftValue * (rightWidth - leftWidth) / maxValue;

            Log.i("dasfasadf", event.getAction() + "  ");
            // Masking the action lets the pointer-down and pointer-up cases match whatever pointer
            // index is encoded in the upper bits.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // A press that misses both thumbs is consumed but leaves the mode at 0; a hit
                    // stops the parent from intercepting the drag.
                    touchMode = hitTestThumb(x, leftWidth, rightWidth);
                    if (touchMode == 0) {
                        return true;
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                    // ORs in the second pointer's hit, so left (1) plus right (2) becomes mode 3;
                    // a miss by the second finger leaves the mode unchanged.
                    touchMode |= hitTestThumb(event.getX(1), leftWidth, rightWidth);
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Re-tests pointer 0's x to pick the thumb that stays under drag, and snaps
                    // the other thumb's stored value to the step.
                    touchMode = hitTestThumb(x, leftWidth, rightWidth);
                    if (touchMode == 1) {
                        this.rightValue = getRightValue();
                    } else if (touchMode == 2) {
                        this.leftValue = getLeftValue();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int step = minStep.intValue();
                    // The listener gets released=true only on lift or cancel; during moves it gets
                    // false. The values it receives are already snapped, matching what is stored
                    // next.
                    notifyListener(true);
                    rightThumb.setState(EMPTY_STATE);
                    leftThumb.setState(EMPTY_STATE);
                    touchMode = 0;
                    // Stored values are snapped so the next drag starts from step-aligned
                    // positions.
                    this.leftValue = getLeftValue();
                    this.rightValue = getRightValue();
                    invalidate();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;

                case MotionEvent.ACTION_MOVE:

                    // Pixel to value, clamped to 0..maxValue and truncated; with the track 10..290
                    // and maxValue 100, x 150 gives (140 * 100 / 280) = 50 and any x left of 10
                    // gives 0.
                    int touchValue = (int) Math.min(Math.max(((x - leftWidth) * maxValue / (rightWidth - leftWidth)), 0), maxValue);
                    if (touchMode == 1) {
                        // The left thumb moves freely while the gap stays above minGap; otherwise
                        // it pushes the right thumb ahead of it, e.g. minGap 1, right 50, touch 49
                        // gives left 49 and right 50, unless the right thumb is already at
                        // maxValue, where both are pinned.
                        if (this.rightValue - touchValue > minGap) {
                            this.leftValue = touchValue;
                        } else {
                            if (this.rightValue >= maxValue) {
                                this.rightValue = maxValue;
                                this.leftValue = maxValue - minGap;
                            } else {
                                this.leftValue = touchValue;
                                this.rightValue = this.leftValue + minGap;//结束位置向右偏移
                            }
                        }
                    } else if (touchMode == 2) {
                        // Mirror of the left-thumb rule: the right thumb pushes the left one down
                        // to keep minGap, or both are pinned at 0 and minGap.
                        if (touchValue - this.leftValue > minGap) {
                            this.rightValue = touchValue;
                        } else {
                            if (this.leftValue <= 0) {
                                this.leftValue = 0;
                                this.rightValue = minGap;
                            } else {
                                this.rightValue = touchValue;
                                this.leftValue = this.rightValue - minGap;//开始位置向左偏移
                            }
                        }
                    } else if (touchMode == 3) {
                        // In two-finger mode the larger mapped value becomes the right end and the
                        // smaller the left, and the pair is applied only when they are more than
                        // minGap apart.
                        int secondX = (int) Math.min(Math.max(((event.getX(1) - leftWidth) * maxValue / (rightWidth - leftWidth)), 0), maxValue);
                        if (touchValue > secondX) {
                            if (Math.abs(secondX - touchValue) > minGap) {
                                this.rightValue = touchValue;
                                this.leftValue = secondX;
                            }
                        } else {
                            if (Math.abs(secondX - touchValue) > minGap) {
                                this.leftValue = touchValue;
                                this.rightValue = secondX;
                            }
                        }
                    }
                    int vStep = minStep.intValue();

                    // Called on every move, including mode 0, with released set to false.
                    notifyListener(false);
                    invalidate();
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
        }

        return true;
    }

    private void notifyListener(boolean released) {
        if (changeListener != null) {
            // Reports the step-snapped getter values rather than the raw fields.
            changeListener.onRangeChanged(this, getLeftValue(), getRightValue(), released);
        }
    }

    /**
     * Rounds half up to a multiple of step for non-negative values, e.g. value 37 and step 5 give
     * (37 + 2) / 5 * 5 = 35; step must be non-zero.
     */
    private int roundToStep(int value, int step) {
        return ((value + (step / 2)) / step * step);
    }

    /**
     * Hit zones use only half the thumb width around each thumb's pixel centre, with open bounds.
     * The left thumb is tested first, so it wins where the zones overlap. Returns 1 for left, 2
     * for right and 0 for neither, and marks a hit thumb as pressed.
     */
    private int hitTestThumb(float x, int leftWidth, int rightWidth) {
        int leftThumbWidth = leftThumb.getMinimumWidth() / 2;
        int rightThumbWidth = rightThumb.getMinimumWidth() / 2;
        int rightValue = this.rightValue * (rightWidth - leftWidth) / maxValue + leftWidth;
        int leftValue = this.leftValue * (rightWidth - leftWidth) / maxValue + leftWidth;
        if (leftValue - leftThumbWidth < x && x < leftValue + leftThumbWidth) {
            leftThumb.setState(PRESSED_STATE);
            return 1;
        } else if (rightValue - rightThumbWidth < x && x < rightValue + rightThumbWidth) {
            rightThumb.setState(PRESSED_STATE);
            return 2;
        }
        return 0;
    }


    /**
     * Receives the view, the snapped left and right values, and whether the finger has lifted or
     * the gesture was cancelled.
     */
    public static interface OnChangeListener {
        public void onRangeChanged(View barview, int left, int right, boolean released);
    }

}
