/*
 * Shows a full-screen price filter popup with two ways to pick a range: a grid of fixed price
 * labels and a two-thumb range bar. A grid tap turns its label into a min and max, moves the bar,
 * writes them into the filter bean, caches the filter, reports to the OnPriceClickListener and
 * closes. Dragging the bar only updates the text and the stored indices until the confirm button
 * reports them the same way. updateRangeText keeps the shown label, selectedPrice and priceParam
 * in step, and setPriceLabel highlights the matching grid cell. Both selection paths call
 * priceClickListener without a null check, so it must be set first.
 */
package com.selvovel.u2market.sortbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.view.UxinRangeBarNoDesc;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 筛选的价格popup window
 */
public class PriceFilterPopWindow extends PopupWindow implements View.OnClickListener, UxinRangeBarNoDesc.OnUxinRangeBarActionUpListener
{
    private Activity activity;
    // 整个view的布局
    private View contentView;

    private UxinRangeBarNoDesc rangeBar;

    // 价格选中文本
    private TextView selectedPriceText;
    // 价格的选择
    private GridView priceGrid;
    // 价格的适配器
    private PricePopAdapter priceAdapter;

    // 整个布局
    public ViewGroup priceUpLayout;
    //确定键
    public Button confirmButton;
    // 选中的价格
    private String selectedPrice;
    // 价格列表
    private ArrayList<String> priceLabels;
    /**
     * The constructor's updateRange call sets this to 60.
     */
    private int rightIndex = 51;
    private int leftIndex = 0;
    /**
     * Range in "min-max" form that is sent with the new-car statistics event; it is empty for the
     * unlimited range.
     */
    private String priceParam = "";
    private boolean isNewCarList = false;
    /**
     * Shared filter state; when set, its jia_ge range receives the chosen indices. While it is
     * null, updateRange always resets to the full range.
     */
    private FilteUIBean filterBean;

    /**
     * Grid cell last highlighted by a tap, kept so the next tap can reset its background.
     */
    protected TextView selectedPriceView;

    /**
     * 筛选
     */
    public interface OnPriceClickListener
    {
        public void onPriceSelected(String priceMin, String priceMax, String priceLabel);
    }

    public OnPriceClickListener priceClickListener;

    private void bindViews(View view)
    {
        rangeBar = (UxinRangeBarNoDesc)view.findViewById(R.id.rsbJiaGe);
        selectedPriceText = (TextView)view.findViewById(R.id.tvPriceSelected);
        priceGrid = (GridView)view.findViewById(R.id.gvPrice);
        priceUpLayout = (ViewGroup)view.findViewById(R.id.pop_price_up);
        confirmButton = (Button)view.findViewById(R.id.bt_confirm);
    }


    /**
     * 设置
     */
    public void setPriceClickListener(OnPriceClickListener listener)
    {
        this.priceClickListener = listener;
    }

    public PriceFilterPopWindow(Activity activity, boolean isNewCarList)
    {
        this.activity = activity;
        this.isNewCarList = isNewCarList;
        // 加载LayOut
        contentView = LayoutInflater.from(this.activity).inflate(R.layout.popupwindow_price_type, null);
        // Views must be bound before setupPriceList, which uses the range bar, grid and button.
        bindViews(contentView);
        // 获取手机屏幕的宽
        int width = ScreenUtils.getScreenWidth((Context) activity);
        setContentView(contentView);
        // 设置宽
        setWidth(width);
        // 设置高
        setHeight(ScreenUtils.getScreenHeight(activity));
        // 设置外部可以
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        ColorDrawable dw = new ColorDrawable(0);
        // 设置背景
        setBackgroundDrawable(dw);
        // This runs while filterBean is still null, so the initial updateRange shows the full 0–60
        // range.
        setupPriceList();
    }

    public void setFilterBean(FilteUIBean filterBean)
    {
        this.filterBean = filterBean;
    }

    public void setPriceLabel(String priceLabel)
    {
        this.selectedPrice = priceLabel;
        // Re-highlights the grid at once; an empty or unmatched label leaves no cell selected.
        syncSelectionInList();
    }

    /**
     * 初始化价格列表及点击事件
     */
    private void setupPriceList()
    {
        priceLabels = new ArrayList<String>();
        // Labels and statistics values are parallel arrays indexed by grid position, so value[i]
        // is what the event reports for str[i].
        final String[] str = new String[]{"不限价格", "5万以下", "5万-10万", "10万-15万", "15万-20万", "20万-30万", "30万-50万", "50万以上"};
        final String[] value = new String[]{"", "0-5", "5-10", "10-15", "15-20", "20-30", "30-50", "50-"};
        for (int i = 0; i < str.length; i++)
        {
            priceLabels.add(str[i]);
        }

        priceAdapter = new PricePopAdapter(activity, priceLabels);
        priceGrid.setAdapter(priceAdapter);
        // This must follow priceAdapter's creation, because updateRange ends in setPriceLabel,
        // which clears and sets the adapter's selection.
        updateRange(true, true);

        rangeBar.setOnUxinRangeBarActionUpListener(this);
        confirmButton.setOnClickListener(this);

        priceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long rowId)
            {
                HashMap<String, String> priceMap = new HashMap<String, String>();
                priceMap.put("价格", str[position]);
                // Resets the first visible cell, which holds the 不限价格 label when the grid is
                // scrolled to the top. A tap changes backgrounds directly and does not change the
                // adapter's selectedPosition.
                parent.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_category_radiobutton_default));
                if(selectedPriceView != null){
                    selectedPriceView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_category_radiobutton_default));
                }
                TextView tv = (TextView)convertView;
                tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_category_radiobutton_checked));
                selectedPriceView = tv;

                // Labels become whole numbers that are used directly as range bar indices.
                // Examples: 不限价格 gives 0 and 60, 5万以下 gives 0 and 5, 5万-10万 gives 5 and 10, and
                // 50万以上 gives 50 and 60.
                int min = Integer.valueOf(getPriceMin(str[position]));
                int max = Integer.valueOf(getPriceMax(str[position]));
                updateRangeText(min, max);
                rangeBar.setRangeIndex(min, max);
                if (filterBean!= null && filterBean.jia_ge != null)
                {
                    filterBean.jia_ge.setLeftIndex(min);
                    filterBean.jia_ge.setRightIndex(max);
                }
                FilterUtils.cacheAdvancedFilter(activity);
                if (filterBean == CommonGlobal.filteUiBean)
                {
                    Log.e("rjf", "yige ");
                }
                Log.e("rjf"," str[position]------"+str[position]);
                // Unlike the confirm path, the listener gets the label's own min and max strings,
                // for example "5" and "10", not values mapped through Filters.priceValues.
                priceClickListener.onPriceSelected(getPriceMin(str[position]), getPriceMax(str[position]), str[position]);
                PriceFilterPopWindow.this.dismiss();
                if (isNewCarList)
                {
                    if (U2MarketModuleImpl.getStatXinModule()==null){
                        // Returning here only skips the statistics event; the popup has already
                        // been dismissed.
                        return;
                    }
                    U2MarketModuleImpl.getStatXinModule().onEvent("c", "newcar_price_list" + "#price=" + value[position]);
                }
            }
        });
    }

    /**
     * 更新价格的状态
     *
     * @param selectable  价格是否可选，false 时不做任何改动
     * @param fullRange 是否重置为全部价格范围
     */
    public void updateRange(boolean selectable, boolean fullRange)
    {
        // With selectable false this call changes nothing.
        if (selectable)
        {
            // The full 0–60 range is also used when there is no saved jia_ge to restore.
            if (fullRange || filterBean == null || filterBean.jia_ge == null)
            {
                leftIndex = 0;
                rightIndex = 60;
                rangeBar.setRangeIndex(leftIndex, rightIndex);
                updateRangeText(leftIndex, rightIndex);
            }
            else
            {
                leftIndex = filterBean.jia_ge.getLeftIndex();
                rightIndex = filterBean.jia_ge.getRightIndex();
                int max = 60;
                // Only the bar positions are clamped, left to at most 59 and right to at most 60;
                // for example, saved 70 and 80 become 59 and 60. The text and the stored indices
                // keep the saved values.
                int left = leftIndex > max-1 ? max - 1: leftIndex;
                int right = rightIndex > max-1 ? max: rightIndex;
                rangeBar.setRangeIndex(left,right);
                updateRangeText(leftIndex, rightIndex);
            }
            // updateRangeText has just set selectedPrice to the shown text, so this highlights the
            // grid cell whose label equals that text, if there is one.
            setPriceLabel(selectedPrice);
        }
    }

    private void syncSelectionInList()
    {
        priceAdapter.clearSelection();
        if(!TextUtils.isEmpty(selectedPrice)){
            for(int i = 0; i < priceLabels.size(); i++){
                // The labels are distinct, so at most one position gets selected; the adapter
                // redraws on each change.
                if(selectedPrice.equals(priceLabels.get(i))){
                    priceAdapter.setSelectedPosition(i);
                }
            }
        }
    }

    /**
     * 获取价格区间的范围最大值
     */
    private String getPriceMax(String price)
    {
        String max;
        // Checks run in order. Empty, 不限 or 以上 labels give the top value 60; "A万-B万" gives B, so
        // 10万-15万 yields "15"; "N万以下" gives N. Any other text falls back to 60.
        if(TextUtils.isEmpty(price) || price.contains("不限") || price.contains("以上")){
            max = "60";
        }else if(price.contains("万-")){
            max = price.split("万-")[1].replace("万", "");
        }else if(price.contains("万以下")){
            max = price.split("万以下")[0];
        }else{
            max = "60";
        }
        return max;
    }

    /**
     * 获取价格区间的范围最小值
     */
    private String getPriceMin(String price)
    {
        String min;
        // Mirrors getPriceMax with 0 as the floor: empty, 不限 or 以下 labels give "0", "A万-B万" gives
        // A, and "N万以上" gives N, so 50万以上 yields "50".
        if(TextUtils.isEmpty(price) || price.contains("不限") || price.contains("以下")){
            min = "0";
        }else if(price.contains("万-")){
            min = price.split("万-")[0];
        }else if(price.contains("万以上")){
            min = price.split("万以上")[0];
        }else{
            min = "0";
        }
        return min;
    }

    /**
     * 将范围条下标转换为价格值
     */
    private String formatPriceIndex(int index)
    {
        // Indices above 60 are passed through as plain numbers; all others are mapped through
        // Filters.priceValues by FilterUtils.optionAt.
        if (index > 60)
        {
            return index + "";
        }
        else
        {
            return FilterUtils.optionAt(Filters.priceValues, index);
        }
    }

    @Override
    public void onRangeReleased(UxinRangeBarNoDesc uxinRangeBarNoDesc)
    {
        // Indices are stored only on release, so confirm sends the last released positions;
        // dragging only refreshes the text.
        updateRangeText(uxinRangeBarNoDesc.getLeftIndex(), uxinRangeBarNoDesc.getRightIndex());
        leftIndex = uxinRangeBarNoDesc.getLeftIndex();
        rightIndex = uxinRangeBarNoDesc.getRightIndex();
        Log.e("rjf","mLeftIndex----"+leftIndex);
        Log.e("rjf","mRightIndex----"+rightIndex);
    }

    @Override
    public void onRangeDragged(UxinRangeBarNoDesc uxinRangeBarNoDesc, int progressLeft, int progressRight)
    {
        updateRangeText(uxinRangeBarNoDesc.getLeftIndex(), uxinRangeBarNoDesc.getRightIndex());
    }

    private void updateRangeText(int left, int right)
    {
        // There are four cases. Left 0 with right at the last index of Filters.priceValues means
        // 不限 and an empty priceParam. Any other left 0 gives "right万以下". Right at the last index
        // gives a 万以上 label built from the mapped left value. Anything else shows "left万-right万",
        // and left 0 with right 0 also lands there. The 以下 and in-between labels show raw indices,
        // while priceParam always uses mapped values.
        if (left == 0 && (Filters.priceValues.length - 1) == right)
        {
            selectedPriceText.setText("不限");
            priceParam = "";
        }
        else if (left == 0 && right >= 1)
        {
            selectedPriceText.setText(right + "万以下");
            priceParam = "0-" + FilterUtils.optionAt(Filters.priceValues, right);
        }
        else if (left > 0 && (Filters.priceValues.length - 1) == right)
        {
            selectedPriceText.setText(FilterUtils.optionAt(Filters.priceValues, left) + "万以上");
            priceParam = FilterUtils.optionAt(Filters.priceValues, left)+ "-";
        }
        else
        {
            selectedPriceText.setText(left + "万-" + right + "万");
            priceParam = FilterUtils.optionAt(Filters.priceValues, left) + "-" + FilterUtils.optionAt(Filters.priceValues, right);
        }
        // selectedPrice follows the displayed label, which updateRange then uses for grid
        // highlighting.
        selectedPrice = selectedPriceText.getText().toString();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.bt_confirm:
            {
                // Every range is passed on, the full one (0 and 60) too: the list reads it as
                // 价格不限 and drops its price chip.
                if (filterBean!= null && filterBean.jia_ge != null)
                {
                    // Only the indices are written back; the label comes from the current text.
                    filterBean.jia_ge.setLeftIndex(leftIndex);
                    filterBean.jia_ge.setRightIndex(rightIndex);
                }
                FilterUtils.cacheAdvancedFilter(activity);
                // Sends the stored indices, formatted by formatPriceIndex, together with the label
                // as currently displayed.
                priceClickListener.onPriceSelected(formatPriceIndex(leftIndex), formatPriceIndex(rightIndex), selectedPriceText.getText().toString());
                PriceFilterPopWindow.this.dismiss();
                if (isNewCarList)
                {
                    if (U2MarketModuleImpl.getStatXinModule()==null){
                        return;
                    }
                    // priceParam holds whatever updateRangeText last set for the shown range.
                    U2MarketModuleImpl.getStatXinModule().onEvent("c", "newcar_price_list" + "#price=" + priceParam);
                }
            }
            break;
            default:
                break;

        }
    }

}
