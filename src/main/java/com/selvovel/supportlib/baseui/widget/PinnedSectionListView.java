/*
 * A ListView that draws its rows and then draws a copy of the current section header at the top,
 * with an optional shadow. dispatchDraw finds the nearest header at or above the first visible
 * row, gets a view for it through obtainPinnedView, and shifts it up as the next header
 * approaches. The pinned view, its position and its type are cached across frames, and setAdapter
 * and the data observer reset that cache. isPinnedPosition asks the adapter, unwrapped from any
 * header/footer wrapper, whether a row's view type is pinned.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题吸顶的ListView：适配器实现PinnedSectionListAdapter，isItemViewTypePinned为true的行是分组标题，
 * 当前分组的标题固定绘制在列表顶部，下一个标题到达时将其顶出
 */
public class PinnedSectionListView extends ListView {

    private boolean shadowVisible = true;
    /**
     * Drawn in the strip just below the pinned header, fading from the first color at the top to
     * the second at the bottom.
     */
    private final GradientDrawable shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x33000000, 0x00000000});
    private final int shadowHeight;

    /**
     * pinnedView is not a child of the list. It is measured, laid out and drawn by hand in
     * dispatchDraw.
     */
    private View pinnedView;
    private int pinnedPosition = -1;
    private int pinnedType = -1;

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4dp converted to pixels. At a density of 2.0 this is 8px.
        shadowHeight = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * 是否在吸顶标题下方绘制阴影
     */
    public void setShadowVisible(boolean visible) {
        this.shadowVisible = visible;
        invalidate();
    }

    /**
     * Any change of the data makes the pinned header fetch its view again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Only the position is reset, so pinnedView and pinnedType are kept and the next draw
            // can still offer the old view to getView for reuse.
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedPosition = -1;
        }
    };

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        // Moves the observer from the old adapter to the new one, so only changes in the current
        // adapter reset the cache.
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        pinnedView = null;
        pinnedType = -1;
        pinnedPosition = -1;
        super.setAdapter(adapter);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The rows are drawn first so that the pinned header ends up on top of them.
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int section = findSectionPosition(adapter, first);
        if (section < 0) {
            return;
        }
        View firstChild = getChildAt(0);
        // No pinned copy is needed while the section's own header row is first and has not
        // scrolled above the top padding.
        if (section == first && firstChild.getTop() >= getPaddingTop()) {
            // The header is fully on screen in its own place.
            return;
        }
        View header = obtainPinnedView(adapter, section);
        int headerHeight = header.getHeight();

        // The next header pushes the pinned one up as it reaches it.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (isPinnedPosition(adapter, position)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                // Example: a header height of 40 and a next header whose top is 25px below the
                // padding give an offset of -15. The pinned header is drawn 15px higher and slides
                // out as the next one arrives.
                if (top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }

        int save = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        // Clipping to the header plus the shadow keeps the copy from drawing over rows outside
        // that strip.
        canvas.clipRect(0, 0, header.getWidth(), headerHeight + (shadowVisible ? shadowHeight : 0));
        header.draw(canvas);
        if (shadowVisible) {
            shadowDrawable.setBounds(0, headerHeight, header.getWidth(), headerHeight + shadowHeight);
            shadowDrawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    private View obtainPinnedView(ListAdapter adapter, int position) {
        if (pinnedView == null || pinnedPosition != position) {
            int type = adapter.getItemViewType(position);
            // The previous pinned view is handed back for reuse only when it has the same type.
            pinnedView = adapter.getView(position, pinnedType == type ? pinnedView : null, this);
            pinnedType = type;
            pinnedPosition = position;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
        // A fixed height in the row's layout params is enforced. Otherwise the header is measured
        // with no height limit.
        if (lp != null && lp.height > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        // Laid out at the origin because dispatchDraw positions it with a canvas translation.
        pinnedView.layout(0, 0, pinnedView.getMeasuredWidth(), pinnedView.getMeasuredHeight());
        return pinnedView;
    }

    /**
     * @return position所在分组的标题位置（position之前或自身的最后一个标题），没有则返回-1
     */
    private int findSectionPosition(ListAdapter adapter, int position) {
        // Clamped to the last row so that a position past the end still scans existing rows. For
        // example, with headers at 0 and 5, position 7 gives 5.
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinnedPosition(adapter, i)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isPinnedPosition(ListAdapter adapter, int position) {
        if (position < 0 || position >= adapter.getCount()) {
            return false;
        }
        // Header and footer views added to the list wrap the adapter and report a negative type.
        ListAdapter wrapped = adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        int type = adapter.getItemViewType(position);
        // A negative type, or an adapter that is not a PinnedSectionListAdapter, means the row is
        // never pinned.
        return type >= 0 && wrapped instanceof PinnedSectionListAdapter
                && ((PinnedSectionListAdapter) wrapped).isItemViewTypePinned(type);
    }

    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * @return 该类型的行是否是吸顶的分组标题
         */
        boolean isItemViewTypePinned(int viewType);
    }
}
