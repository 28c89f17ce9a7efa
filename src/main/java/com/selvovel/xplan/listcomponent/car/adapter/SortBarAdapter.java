/*
 * Draws the sort bar entries from NameValueBean items and runs one shared PopupWindow that drops
 * below the bar to hold a filter panel the caller supplies. refreshItem and updateItemName redraw
 * a single entry in place through the holder kept on its child view. showPopup builds and sizes
 * the window on first use and only swaps the panel on later calls. Its dismiss listener deselects
 * the entry and nulls the window, so the next call rebuilds it. The entry at position 3 also
 * carries a count badge managed by updateBadge.
 */
package com.selvovel.xplan.listcomponent.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovel.supportlib.baseui.adapter.RecyclerAdapter;
import com.selvovel.supportlib.baseui.widget.SortLinearLayout;
import com.selvovel.xplan.commonbeans.car.NameValueBean;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.car.widget.BadgeView;

import java.util.ArrayList;

/**
 * @description 此类负责处理筛选按钮刷新和对应页面弹窗的加载
 */
public class SortBarAdapter extends RecyclerAdapter<NameValueBean> {

    /**
     * Set true by showPopup and set false only by dismissPopup; the dismiss listener does not
     * touch it.
     */
    public boolean popupShowing = false;
    private View selectedView;
    private PopupWindow popupWindow;
    private Context context;
    private TextView badgeTextView;
    private BadgeView badgeView;             //红点view
    private final SortLinearLayout sortLayout;


    /**
     * The passed context inflates the popup and the badge, while the base adapter gets the sort
     * layout's own context.
     */
    public SortBarAdapter(Context context, SortLinearLayout sortLayout, ArrayList<NameValueBean> items) {
        super(sortLayout.getContext(), items);
        this.sortLayout = sortLayout;
        this.context = context;
    }


    @Override
    protected int getLayoutId(int layoutId) {
        return R.layout.list_home_fragment_sort_item;
    }

    @Override
    public void convert(final com.selvovel.supportlib.baseui.adapter.EViewHolder holder, NameValueBean item, final int position) {
        final TextView textView = holder.getView(R.id.tvSortName);
        textView.setText(item.name);
        // Index 3 is the badge target, and redrawing it calls updateBadge(0), which sets the count
        // back to zero and restores the down arrow; other entries show their own end icon.
        if (position == 3) {
            //筛选布局，筛选按钮
            badgeTextView = textView;
            updateBadge(0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.icon, 0);
        }

        boolean selected = holder.getItemView().isSelected();

        textView.setSelected(selected);

    }

    /**
     * 更新筛选项文字和图片
     *
     * @param index    更新项的索引
     * @param newItem 更新的筛选项bean对象
     */
    public void refreshItem(int index, NameValueBean newItem) {
        // Assumes every child of sortLayout carries its holder as its tag, and index must be a
        // valid child position.
        com.selvovel.supportlib.baseui.adapter.EViewHolder viewHolder = (com.selvovel.supportlib.baseui.adapter.EViewHolder) sortLayout.getChildAt(index).getTag();
        convert(viewHolder, newItem, index);
    }

    /**
     * 更新筛选项文字
     *
     * @param index   更新项的索引
     * @param newName 更新的筛选项文字
     */
    public void updateItemName(int index, String newName) {
        NameValueBean old = dataList.get(index);
        // The new name goes on the bean returned by clone() and is only drawn; nothing here writes
        // it into dataList.
        NameValueBean newBean = old.clone();
        newBean.name = newName;
        refreshItem(index,newBean);
    }


    /**
     * 显示弹窗，展示具体的筛选项布局
     * @param selectedView 触发弹窗的筛选项目;
     * @param content      <b>(不要为null)</b>弹窗的具体布局;
     * @return 返回PopupWindow对象;
     */
    public PopupWindow showPopupAnchored(View selectedView, View content) {
        // Anchoring to the activity's content frame lets the popup reach down to the bottom of
        // that frame.
        View contentView =  sortLayout.getRootView().findViewById(android.R.id.content);
        return showPopup(selectedView, content, contentView);
    }

    /**
     * 显示弹窗，展示具体的筛选项布局
     *
     * @param selectedView 触发弹窗的筛选项目;
     * @param content      <b>(不要为null)</b>弹窗的具体布局;
     * @param anchor       位置参照View;
     * @return 返回PopupWindow对象;
     */
    public PopupWindow showPopup(View selectedView, View content, View anchor) {
        popupShowing = true;
        //若未创建则创建具体布局容器,作为弹窗窗口ContentView;
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View contentView = LayoutInflater.from(context).inflate(R.layout.list_home_fragment_sort_pop, null);
            popupWindow.setContentView(contentView);
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            popupWindow.setBackgroundDrawable(dw);

            int[] locSortLayout = new int[2];
            sortLayout.getLocationOnScreen(locSortLayout);
            int[] locedRecl = new int[2];
            if (anchor != null) {
                anchor.getLocationOnScreen(locedRecl);
                // Example: the bar sits at screen y 300 with height 120, and the anchor sits at y
                // 250 with height 1800. Then 1800 - 120 - 300 + 250 = 1630, the gap from the bar's
                // bottom (420) to the anchor's bottom (2050). That gap is where showAsDropDown
                // starts the window.
                int sortLayHeith = sortLayout.getHeight();
                int recylHeith = anchor.getHeight();
                //弹窗高度 = 参照View高度 - sortLayout高度 - sortLayout屏幕Y坐标 + 参照View屏幕Y坐标
                int height = recylHeith - sortLayHeith
                        - locSortLayout[1] + locedRecl[1];

                selectedView.setSelected(true);

                popupWindow.setHeight(height);
                popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                popupWindow.showAsDropDown(sortLayout, 0, 0);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (SortBarAdapter.this.selectedView != null) {
                            SortBarAdapter.this.selectedView.setSelected(false);
                            SortBarAdapter.this.selectedView = null;
                        }
                        // Nulling the field makes the next showPopup build a new window and
                        // recompute its height.
                        popupWindow = null;
                    }
                });
            }
        } else {
            //已经创建过了只需要修改弹窗窗口的子布局就好
            selectedView.setSelected(true);
            // On reuse the window stays open: the new entry is highlighted first, then the
            // previously stored one is deselected.
            if (this.selectedView != null) {
                this.selectedView.setSelected(false);
            }
        }

        //弹窗点击空白处关闭
        popupWindow.getContentView().findViewById(R.id.shadow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        // Only this inner frame is emptied and refilled, so the shadow and the outer layout
        // persist across calls. content must have no parent yet, or addView throws
        // IllegalStateException.
        FrameLayout realPopuLay = (FrameLayout) popupWindow.getContentView().findViewById(R.id.flPopu);
        //存储此次选中的筛选项
        this.selectedView = selectedView;
        //移除掉弹窗窗口中具体布局子布局以实现复用
        realPopuLay.removeAllViews();
        //将具体布局放入弹窗窗口子布局中
        realPopuLay.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return popupWindow;
    }

    /**
     * 关闭筛选弹窗
     */
    public void dismissPopup() {
        // dismiss() fires the listener set in showPopup, which clears the selected entry and the
        // window field.
        popupShowing = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    private void initBadge(TextView target) {
        badgeView = new BadgeView(context);
        badgeView.setTargetView(target);
        badgeView.setTextColor(Color.WHITE);
        float textSize = 7;
        badgeView.setTextSize(textSize);
        int b_padding = 5;
        int b_padding_h = 15;
        badgeView.setBadgePadding(0, b_padding, b_padding_h, 25);
        badgeView.setBadgeBackground(9, Color.parseColor("#ff5a37"));
        badgeView.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
    }

    public void updateBadge(int size) {
        // The badge is created once, on the first call, and stays bound to whatever badgeTextView
        // held at that moment.
        if (badgeView == null) {
            initBadge(badgeTextView);
        }
        badgeView.setBadgeCount(size);

        // Zero hides the badge and shows the down arrow; any other count clears the arrow and
        // shows the badge, so after each call only one of them is visible.
        if (size == 0) {
            badgeView.setVisibility(View.GONE);
            badgeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.list_black_down_arrow_icon, 0);
        } else {
            badgeTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            badgeView.setVisibility(View.VISIBLE);
        }
    }

}
