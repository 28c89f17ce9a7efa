/*
 * Lays out children left to right in rows, starting a new row when the next child would pass the
 * usable width, and can stop at a maximum row count. onMeasure sizes each child, counts rows and
 * records the last child that fits. On truncation it removes the overflow children and appends the
 * ellipsis view. onLayout then places the remaining children in the same wrapping order, using one
 * shared row height for every row. Callers set spacing, padding mode, row limit and ellipsis
 * before a measure pass, and read getLimitIndex afterwards.
 */
package com.selvovel.xplan.listcomponent.collect.ui.widget.remark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签居左，自动换行
 */
public class AutoLineFeedLayout extends ViewGroup {

    private int horizontalSpacing; // 水平间距
    private int verticalSpacing; // 上下间距
    private boolean useSidePadding = true; // 是否使用两边的padding
    /**
     * -1 never equals the row count, which starts at 1, so by default no row limit applies.
     */
    private int maxLines = -1; // 最大的行数
    /**
     * 0 means unset; the first measure fills it with the tallest measured child, and every later
     * measure and layout reuses that value.
     */
    private int childHeight; // 每个child的高度
    private View ellipsizeView; // 临时显示的省略号
    private int ellipsizeMode; // 省略号的模式，为5时最后一个child靠右摆放

    /**
     * Reset on every measure. It stays 0 when every child fits; the ellipsis branch runs only
     * after truncation.
     */
    private int limitIndex = 0; // 最后一个显示出child的idx

    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChildHeight(int height) {
        this.childHeight = height;
    }

    /**
     * 设置水平间距
     */
    public AutoLineFeedLayout setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
        return this;
    }

    /**
     * 设置垂直间距
     */
    public AutoLineFeedLayout setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
        return this;
    }

    /**
     * 设置是否使用两侧的padding
     */
    public AutoLineFeedLayout setUseSidePadding(boolean useSidePadding) {
        // Unlike the spacing setters, this does not request a layout, so it takes effect only at
        // the next measure.
        this.useSidePadding = useSidePadding;
        return this;
    }

    /**
     * 设置最大的行数
     */
    public AutoLineFeedLayout setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /**
     * After truncation, this is the index of the last original child kept before the ellipsis
     * view.
     */
    public int getLimitIndex() {
        return this.limitIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount(); // 获取child的数量
        if (count == 0) {
            setMeasuredDimension(0, 0);
            return;
        }

        int parentWidthSize = MeasureSpec.getSize(widthMeasureSpec); // 父view的宽度

        // 记录每个child view被摆放的x位置
        int[] childrenX = new int[count];
        // 每一行第一个view的索引
        int lineFirst = 0;
        // 显示的行数
        int lineCount = 1;
        // 每一行的宽度
        int lineWidth = 0;
        // maxHeight
        int maxChildHeight = 0;
        // 能显示的最大宽度，在使用两边的padding时，由于自适应换行，所以左边和右边要至少有一个空出来
        int maxWidth;


        // 最后一个显示出child的idx;不计算ellipse view
        limitIndex = 0;
        boolean truncated = false;

        if (useSidePadding) {
            // With side padding, one spacing is reserved on each side. Example: width 300, no
            // padding and spacing 10 give maxWidth 280.
            maxWidth = parentWidthSize - getPaddingLeft() - getPaddingRight() - 2 * horizontalSpacing;
        } else {
            maxWidth = parentWidthSize - getPaddingLeft() - getPaddingRight();
        }

        for (int childIndex = 0; childIndex < count; childIndex++) {
            View child = getChildAt(childIndex);

            measureChild(heightMeasureSpec, maxWidth, child);
            // lineWidth already includes the trailing spacing of the previous child. Example with
            // maxWidth 280, spacing 10 and widths 100, 100, 100: the first two end at 100 and 210,
            // lineWidth becomes 220, and 220 + 100 > 280 wraps the third child.
            if (lineWidth + child.getMeasuredWidth() > maxWidth) {
                // Overflow on the last allowed row stops the scan, so children from this index on
                // are not counted in maxChildHeight.
                if (lineCount == maxLines) {
                    limitIndex = childIndex - 1;
                    truncated = true;
                    break;
                }
                lineCount++;
                lineFirst = childIndex;
                lineWidth = child.getMeasuredWidth();
            } else {
                lineWidth += child.getMeasuredWidth();
            }
            // Stores the child's right edge relative to the content start; the ellipsis pass tests
            // these edges.
            childrenX[childIndex] = lineWidth;
            lineWidth += horizontalSpacing;
            if (child.getMeasuredHeight() > maxChildHeight)
                maxChildHeight = child.getMeasuredHeight();
        }

        if (childHeight == 0)
            childHeight = maxChildHeight;

        // 计算这个layout的高度
        int height = childHeight * lineCount + (useSidePadding ? lineCount + 1 : lineCount - 1) * verticalSpacing
                + getPaddingTop() + getPaddingBottom();
        // Example: row height 40, two rows and spacing 10 with side padding give 80 + 3 * 10 = 110
        // plus vertical padding. An EXACTLY spec overrides this height, and the width always takes
        // the full spec size.
        setMeasuredDimension(parentWidthSize, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec
                .getSize(heightMeasureSpec) : height);

        // 如果child view不足以显示所有的，那么就在最后一个line上显示一个省略号
        if (truncated) {
            if (ellipsizeView != null) {

                // output in end of title
                if (ellipsizeView.getParent() != null && ellipsizeView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) ellipsizeView.getParent();
                    int index = parent.indexOfChild(ellipsizeView);
                    // Moves or re-parents the ellipsis view so that it ends up as the last child
                    // here; it is left alone when it is already there.
                    if (parent != this || index != count - 1) {
                        parent.removeView(ellipsizeView);
                        addView(ellipsizeView);
                    }
                } else {
                    addView(ellipsizeView);
                }
                measureChild(heightMeasureSpec, parentWidthSize, ellipsizeView);
                int ellipsizeWidth = ellipsizeView.getMeasuredWidth();

                // 如果最后一行在显示了ellipsize_view之后，完全放不下其它view了，则隐藏lineFirst的View
                // 该行前一行的view显示完整
                for (int i = lineFirst; i <= limitIndex; i++) {
                    // Walks the last row and cuts at the first child whose right edge plus spacing
                    // plus ellipsis no longer fits. With edges 100 and 210, maxWidth 280 and
                    // spacing 10, an ellipsis of width 50 keeps both children (270), while one of
                    // width 70 keeps only the first (290 > 280).
                    if ((childrenX[i] + horizontalSpacing + ellipsizeWidth) > maxWidth) {
                        // If the row's first child already fails, limitIndex falls back to the end
                        // of the previous row, and only the ellipsis remains on the last row.
                        limitIndex = i - 1;
                        break;
                    }
                }

                int viewCount = getChildCount();
                if (limitIndex + 1 < viewCount) {
                    // The count leaves out the final child, the ellipsis view, so it survives
                    // while every child between limitIndex and it is removed.
                    removeViews(limitIndex + 1, viewCount - 1 - (limitIndex + 1));
                }

            } else if (limitIndex + 1 < count) {
                // Without an ellipsis view, every child after limitIndex is removed from this
                // layout.
                removeViews(limitIndex + 1, count - (limitIndex + 1));
            }
        }

    }

    /**
     * 堆child进行测量
     *
     * @param heightMeasureSpec 父view的高度的限制条件
     * @param maxWidth          能摆放child的最大宽度
     * @param child             需要测量的child
     */
    private void measureChild(int heightMeasureSpec, int maxWidth, View child) {
        LayoutParams lp = child.getLayoutParams(); // 获取child view的宽高

        // 宽：LayoutParams的宽度>0时为EXACTLY，否则最多为maxWidth（AT_MOST）
        // 高：>=0时为EXACTLY；WRAP_CONTENT时最多为父view的高度（父view的spec为0时不限制）；
        //     MATCH_PARENT时沿用父view的spec
        int childWidthSpec;
        if (lp.width > 0) {
            childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
        } else {
            childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        int childHeightSpec = heightMeasureSpec;
        if (lp.height != LayoutParams.MATCH_PARENT) {
            if (lp.height == LayoutParams.WRAP_CONTENT) {
                if (heightMeasureSpec == 0) {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED);
                } else {
                    childHeightSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                }
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
        }
        // 调用child view的measure方法，是的布局参数生效
        child.measure(childWidthSpec, childHeightSpec);
    }


    /**
     * 添加用省略号的view
     */
    public void setEllipsizeView(View view) {
        setEllipsize(3, view);
    }

    /**
     * 设置省略号的view及其模式
     */
    public void setEllipsize(int ellipsizeMode, View view) {
        this.ellipsizeMode = ellipsizeMode;
        this.ellipsizeView = view;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount(); // 获取child的数量
        if (count == 0)
            return;
        int parentWidth = r - l; // 父view的宽度

        // These offsets give each row the same usable width as maxWidth in onMeasure, so rows
        // break at the same children.
        int contentLeft = getPaddingLeft() + (useSidePadding ? horizontalSpacing : 0);
        int contentRight;

        int contentTop = getPaddingTop() + (useSidePadding ? verticalSpacing : 0);

        // 可摆放内容的右边界
        if (useSidePadding) {
            contentRight = parentWidth - getPaddingRight() - horizontalSpacing;
        } else {
            contentRight = parentWidth - getPaddingRight();
        }

        for (int i = 0; i < count; i++) {

            View child = getChildAt(i);

            int childWidth = child.getMeasuredWidth();
            int childHeight = this.childHeight;

            int childRight = contentLeft + childWidth;
            int childBottom = contentTop + childHeight;

            // Applies the same wrap test as onMeasure and moves down by one shared row height plus
            // verticalSpacing.
            if (childRight > contentRight) {
                contentLeft = getPaddingLeft() + (useSidePadding ? horizontalSpacing : 0);
                contentTop += verticalSpacing + childHeight;

                childRight = contentLeft + childWidth;
                childBottom = contentTop + childHeight;

            }

            contentLeft += childWidth + horizontalSpacing;

            // In mode 5 the last child (the ellipsis view when truncation appended it) is pinned
            // to the right edge of its row instead of following the previous child.
            if (ellipsizeView != null && ellipsizeMode == 5 && i == count - 1) {
                int right = getWidth() - getPaddingRight() - (useSidePadding ? horizontalSpacing : 0);
                child.layout(right - childWidth, contentTop, right, childBottom);
            } else {
                child.layout(contentLeft - horizontalSpacing - childWidth, contentTop, contentLeft - horizontalSpacing, childBottom);
            }
            // Each laid-out child is made visible here, so a hidden state set by callers does not
            // last past layout.
            child.setVisibility(VISIBLE); // 布局完成后显示child

        }

    }
}
