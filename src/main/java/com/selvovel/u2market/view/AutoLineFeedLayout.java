/*
 * Lays child views out left to right and wraps to a new row when the next one would pass the right
 * edge, with gaps between items and between rows. onMeasure counts the rows and sizes the layout
 * from them. Once a row limit is reached, it also removes the surplus children and appends a
 * placeholder. onLayout then places the remaining children with the same wrap test, which both
 * passes must keep in step.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.u2market.R;

/**
 * 自动换行的视图
 */

public class AutoLineFeedLayout extends LinearLayout {

    private int childViewWidthSpace;
    //vertical
    private int childHeightSpace;//行与行之间的距离
    /**
     * Once filled in from the tallest child, this value stays set, so later measures keep that
     * height even if the children change.
     */
    private int childHeight; //如果为0 则取得最高的。
    private int childPaddingTopHeight = 0;//顶部的高度。
    //warp的行数
    private int lines = -1;
    //达到限制的个数，超过这个不显示。
    private int limtIndex = 0;

    private View waitView;

    public AutoLineFeedLayout(Context context) {
        super(context);
    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public AutoLineFeedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Unlike the spacing setters, this requests no new layout, so it applies at the next measure
     * pass; setLines behaves the same way.
     */
    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    /**
     * 子view之间的横向间距
     *
     * @param childViewWidthSpace
     */
    public void setChildViewWidthSpace(int childViewWidthSpace) {
        this.childViewWidthSpace = childViewWidthSpace;
        requestLayout();
    }

    /**
     * 行与行之间的距离
     *
     * @param childHeightSpace
     */
    public void setChildHeightSpace(int childHeightSpace) {
        this.childHeightSpace = childHeightSpace;
        requestLayout();
    }

    /**
     * 顶部的高度
     *
     * @param childPaddingTopHeight
     */
    public void setChildPaddingTopHeight(int childPaddingTopHeight) {
        this.childPaddingTopHeight = childPaddingTopHeight;
        requestLayout();
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    /**
     * Last child index kept by the latest measure pass; 0 means nothing was trimmed.
     */
    public int getLimtIndex() {

        return limtIndex;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int i) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int[] itemWidths = new int[count];
        //左右边距都有
        //计算多少行
        int allWidth = 0;
        int row = 1;
        int maxHeight = 0;
        limtIndex = 0;
        for (int index = 0; index < count; index++) {
            View view = getChildAt(index);
            // Unspecified specs let each child report its natural size regardless of this layout's
            // width.
            view.measure(0, 0);
            int childwidth = view.getMeasuredWidth();
            allWidth += childwidth + childViewWidthSpace;
            // allWidth is the running right edge of the row, including one gap per item. For
            // example, with width 300, gap 10 and three 100-wide children it goes 110, 220, then
            // 330, which passes 290. So the third child starts row 2 with allWidth 110.
            if(allWidth > width-childViewWidthSpace){
                allWidth = childwidth + childViewWidthSpace + 0;
                row++;
                // row grows only after a wrap, so with the default lines of -1, or with 1, it
                // never equals lines and nothing is trimmed. Otherwise index is the first child of
                // row lines, and index - 1 is the last child before it.
                if(row == lines) {
                    limtIndex = index -1;//计算行数如果等于最大的行数，那么记录下最后一个可以展示的index
                }
            }
            itemWidths[index] = allWidth;
            if(view.getMeasuredHeight() > maxHeight){
                maxHeight = view.getMeasuredHeight();
            }
        }
        if(childHeight == 0) {
            childHeight = maxHeight;
        }
        // One gap goes above each row plus one below the last. For example, 2 rows of height 60
        // with gap 10 and top 0 give 120 + 30 = 150.
        setMeasuredDimension(width,row * childHeight + (row + 1)  * childHeightSpace + childPaddingTopHeight);
        if(limtIndex >0) {
            View waitView = createWaitView();
            waitView.measure(0, 0);
            int waitTextWidth = waitView.getMeasuredWidth();
            int lastRightWidth = itemWidths[limtIndex] + waitTextWidth + childViewWidthSpace;
            //计算最后一行的
            if(lastRightWidth <= width - childViewWidthSpace){
                removeChildrenFrom(limtIndex+1);
            }else{
                removeChildrenFrom(limtIndex);
            }
            addView(waitView);
        }
    }

    public void setWaitText(View waitView){
        this.waitView = waitView;
    }

    //获取等待的展示的view
    private View createWaitView() {
        if(waitView!=null){
            return waitView;
        }else{
            // Without a custom placeholder, a new one is inflated on each call; it starts GONE and
            // onLayout makes it visible.
            View view = View.inflate(getContext(), R.layout.item_search_history_text, null);
            TextView history = (TextView) view.findViewById(R.id.tvSearchHistory);
            history.setBackgroundResource(R.drawable.bg_mystu_tag_item);
            history.setText("等...");
            history.setEnabled(false);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.c29));
            history.setLayoutParams(layoutParams);
            int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.item_list_pic_padding);
            history.setGravity(Gravity.CENTER);
            history.setPadding(horizontalPadding, 0, horizontalPadding,0);
            view.setVisibility(View.GONE);
            return view;
        }

    }

    public void removeChildrenFrom(int startIndex) {
        int count = getChildCount();
        // Removes the current last child count - startIndex times, so a startIndex at or past the
        // child count removes nothing.
        for(int index = startIndex; index<count ; index++){
            removeViewAt(getChildCount() -1);
        }
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b1) {
        int width = r - l;
        int paddingTop = childPaddingTopHeight;
        int childCount = getChildCount();
        int currentRight = 0;
        for(int index=0; index<childCount; index++ ){
            View child = getChildAt(index);
            int measure = child.getMeasuredWidth();
            int measureHeight = child.getMeasuredHeight();
            int left = currentRight + childViewWidthSpace;
            int top = paddingTop + childHeightSpace;
            int right = left + measure;
            int bottom = top + measureHeight;
            if(right > width - childViewWidthSpace){
                //换行
                currentRight = 0;
                left = currentRight + childViewWidthSpace;
                top = bottom + childHeightSpace;
                //可以不判断是否超过了屏幕
                right = left + measure;
                bottom = top + measureHeight;
                paddingTop = top - childHeightSpace;
            }
            child.layout(left,top,right,bottom);
            child.setVisibility(VISIBLE);
            if(child instanceof RelativeLayout){
                View view = child.findViewById(R.id.tvSearchHistory);
                if(view!=null && view instanceof TextView){
                    ((TextView) view).setEllipsize(TextUtils.TruncateAt.END);

                }
            }
            currentRight = right;
        }
    }
}
