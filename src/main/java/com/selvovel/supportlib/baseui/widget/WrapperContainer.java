/*
 * Puts a content view and any number of per-state views into one FrameLayout that takes the
 * content view's place in its parent, and shows at most one of them at a time. The constructor
 * does the swap once. addViewState and removeViewState keep stateViews and the frame's children in
 * step, and showViewState makes one state view visible or falls back to the content.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selvovel.supportlib.baseui.interfaces.StateManager;
import com.selvovel.supportlib.beans.PageSate;

import java.util.EnumMap;
import java.util.Map;

/**
 * 页面状态包装：用一个FrameLayout替换内容视图在父布局中的位置，内容视图和各状态视图都放在其中，
 * 同一时刻只显示其中一个
 */
public abstract class WrapperContainer implements StateManager {

    protected StateViewActionListener actionListener;
    /**
     * The EnumMap holds one view per state, so adding a second view for a state replaces the
     * first.
     */
    protected Map<PageSate, View> stateViews = new EnumMap<>(PageSate.class);

    private final Context context;
    private final View contentView;
    private final FrameLayout baseView;

    public WrapperContainer(Context context, View contentView) {
        this.context = context;
        this.contentView = contentView;
        this.baseView = new FrameLayout(context);
        wrapContentView();
    }

    private void wrapContentView() {
        // If the content view has no parent, the frame is built but never attached, and the caller
        // has to add getStateBaseView somewhere.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        int indexInParent = 0;
        if (parent != null) {
            // The container takes the content view's slot and size in the parent.
            indexInParent = parent.indexOfChild(contentView);
            parent.removeView(contentView);
        }
        baseView.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (parent != null) {
            if (lp != null) {
                // Inserting at the old index with the old layout params keeps the frame where the
                // content was, with the same size rules.
                parent.addView(baseView, indexInParent, lp);
            } else {
                parent.addView(baseView, indexInParent);
            }
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void addViewState(PageSate state, View view) {
        View old = stateViews.put(state, view);
        if (old != null) {
            baseView.removeView(old);
        }
        // New state views start hidden and become visible only through showViewState.
        view.setVisibility(View.GONE);
        baseView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void removeViewState(PageSate state) {
        View view = stateViews.remove(state);
        if (view != null) {
            // If that state was showing, the content comes back.
            if (view.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.VISIBLE);
            }
            // The view has already left the map, so showViewState no longer touches it once it is
            // removed from the frame.
            baseView.removeView(view);
        }
    }

    @Override
    public void setViewActionListener(StateViewActionListener l) {
        this.actionListener = l;
    }

    @Override
    public void showViewState(PageSate state) {
        View target = stateViews.get(state);
        for (View view : stateViews.values()) {
            // Every registered view is set on each call, so switching states never leaves two of
            // them visible.
            view.setVisibility(view == target ? View.VISIBLE : View.GONE);
        }
        // A state without a view of its own (SUCCESS, or one never added) shows the content.
        contentView.setVisibility(target == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getStateBaseView() {
        return baseView;
    }
}
