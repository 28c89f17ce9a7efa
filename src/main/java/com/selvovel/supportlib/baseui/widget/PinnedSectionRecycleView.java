/*
 * A RecyclerView that pins the current section header at the top through an item decoration drawn
 * over the rows. The decoration finds the closest pinned item at or above the first child, gets a
 * view for it from obtainPinnedView, and shifts it up as the next pinned child approaches.
 * obtainPinnedView keeps one holder of its own: it creates a new one only when the view type
 * changes and binds again only when the position changes. setAdapter and the data observer clear
 * that cache. The pinned view types come from the Pinnedable passed to setPinable, and nothing is
 * pinned until one is set.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 分组标题吸顶的RecyclerView：setPinable给出哪些viewType是分组标题，当前分组的标题固定绘制在顶部，
 * 下一个标题到达时将其顶出
 */
public class PinnedSectionRecycleView extends RecyclerView {

    /**
     * isPinnedPosition does not check this for null itself. Its only callers are in onDrawOver,
     * which returns early while this is null.
     */
    private Pinnedable pinable;

    private ViewHolder pinnedHolder;
    private int pinnedType = -1;
    private int pinnedPosition = -1;

    /**
     * Any change of the data makes the pinned header bind again.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Clearing the position forces obtainPinnedView to bind the holder again on the next
            // draw. The holder itself is kept for reuse.
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            pinnedPosition = -1;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            pinnedPosition = -1;
        }
    };

    public PinnedSectionRecycleView(Context context) {
        this(context, null);
    }

    public PinnedSectionRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinnedSectionRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This decoration's onDrawOver runs after the children are drawn, so the pinned header
        // covers them.
        addItemDecoration(new PinnedSectionDecoration());
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        pinnedHolder = null;
        pinnedType = -1;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    public void setPinable(Pinnedable pinable) {
        this.pinable = pinable;
        // Redraws so the decoration applies the new set of pinned types immediately.
        invalidate();
    }

    private boolean isPinnedPosition(Adapter adapter, int position) {
        // getChildAdapterPosition can return NO_POSITION (-1), which the lower bound turns into
        // false.
        return position >= 0 && position < adapter.getItemCount()
                && pinable.isPinned(adapter.getItemViewType(position));
    }

    private View obtainPinnedView(Adapter adapter, int position) {
        int type = adapter.getItemViewType(position);
        if (pinnedHolder == null || pinnedType != type) {
            pinnedHolder = adapter.createViewHolder(this, type);
            pinnedType = type;
            // A new holder has nothing bound yet, so the position is reset to force the bind
            // below.
            pinnedPosition = -1;
        }
        if (pinnedPosition != position) {
            adapter.bindViewHolder(pinnedHolder, position);
            pinnedPosition = position;
        }
        View view = pinnedHolder.itemView;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Measured to the list's inner width. A fixed height in its layout params is kept;
        // otherwise the height is unlimited.
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private class PinnedSectionDecoration extends ItemDecoration {
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            Adapter adapter = getAdapter();
            if (pinable == null || adapter == null || getChildCount() == 0) {
                return;
            }
            View firstChild = getChildAt(0);
            int first = getChildAdapterPosition(firstChild);
            if (first == NO_POSITION) {
                return;
            }
            int section = -1;
            // Scans backward from the first child. With headers at 0 and 5 and the first child at
            // 7, section becomes 5.
            for (int i = Math.min(first, adapter.getItemCount() - 1); i >= 0; i--) {
                if (isPinnedPosition(adapter, i)) {
                    section = i;
                    break;
                }
            }
            // Skipped while the section's own header is the first child and still lies fully below
            // the top padding.
            if (section < 0 || (section == first && firstChild.getTop() >= getPaddingTop())) {
                return;
            }
            View header = obtainPinnedView(adapter, section);
            int headerHeight = header.getHeight();

            // The next header pushes the pinned one up as it reaches it.
            int offset = 0;
            for (int i = 1; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isPinnedPosition(adapter, getChildAdapterPosition(child))) {
                    int top = child.getTop() - getPaddingTop();
                    if (top < headerHeight) {
                        // With a header 40px high and the next header 10px below the padding, the
                        // offset is -30, so the pinned copy is pushed up by 30px.
                        offset = top - headerHeight;
                    }
                    break;
                }
            }

            int save = c.save();
            c.translate(getPaddingLeft(), getPaddingTop() + offset);
            // No shadow is drawn here, so only the header's own area is clipped.
            c.clipRect(0, 0, header.getWidth(), headerHeight);
            header.draw(c);
            c.restoreToCount(save);
        }
    }

    public interface Pinnedable {
        /**
         * @return 该viewType的项是否是吸顶的分组标题
         */
        boolean isPinned(int viewType);
    }
}
