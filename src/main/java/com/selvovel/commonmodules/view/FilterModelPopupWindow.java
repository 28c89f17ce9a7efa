/*
 * Full-screen dimmed filter popup with two gearbox radio buttons and a horizontal list of
 * displacement options. Gearbox entries with value "1" or "2" reveal the matching button and store
 * that value in its tag, and checking a button reports the tag. Tapping a list item records it in
 * lastSelected, rebinds the list so only the matching row is checked, and reports both current
 * choices to the listener. The constructor and setData build the same state, but setData also
 * sorts the list and hides both buttons before revealing them again.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.base.EViewHolder;
import com.selvovel.commonmodules.bean.GearBox;
import com.selvovel.commonmodules.brand.adapter.RecyclerAdapter;

import java.util.Collections;
import java.util.List;

public class FilterModelPopupWindow extends PopupWindow implements CompoundButton.OnCheckedChangeListener {

    private final Context context;
    private final View contentView;
    /**
     * Backing list of the adapter; click positions index into it.
     */
    private List<String> items;
    private List<GearBox> gearBoxes;
    private FilterRecyclerAdapter adapter;
    RecyclerView recyclerView;
    RadioButton autoGearboxButton;
    RadioButton manualGearboxButton;
    LinearLayout outputVolumeLayout;

    /**
     * selectedValue and checkedValue stay null until a choice is made, so early callbacks can
     * carry null in either argument.
     */
    private String selectedValue;
    private String checkedValue;
    /**
     * Starts empty, so the first item click always counts as a change. It survives setData, so a
     * row equal to the earlier pick is drawn checked in a new list.
     */
    private String lastSelected = "";

    FilterModelListener listener;

    public FilterModelPopupWindow(Context context,List<String> items,List<GearBox> gearBoxes) {
        super(context);
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        contentView = mLayoutInflater.inflate(R.layout.common_filter_model_popwindow, null);
        this.context = context;

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // A translucent black fill is the dimmed backdrop around the popup's content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // initViews must run before the gearbox loop, which uses the buttons it looks up.
        initViews();
        this.items=items;
        this.gearBoxes=gearBoxes;
        if (this.gearBoxes!=null){
            for(GearBox gearBox:this.gearBoxes){
                // Only the values "1" and "2" are recognised. Others are ignored, and a duplicate
                // value just sets the same tag again.
                if ("1".equals(gearBox.getValue())){
                    autoGearboxButton.setTag(gearBox.getValue());
                    autoGearboxButton.setVisibility(View.VISIBLE);
                }else if ("2".equals(gearBox.getValue())){
                    manualGearboxButton.setTag(gearBox.getValue());
                    manualGearboxButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // Any touch that reaches the root view without a child consuming it dismisses the popup;
        // returning false lets the event continue.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();

                return false;
            }
        });
        // With a null or empty list the list area is hidden and no adapter is set.
        if(this.items != null && this.items.size() > 0){
            adapter = new FilterRecyclerAdapter(FilterModelPopupWindow.this.context, this.items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedValue = FilterModelPopupWindow.this.items.get(position);
                    // Clicking the current pick again does nothing. On a change,
                    // notifyDataSetChanged rebinds every row so convert unchecks the old one.
                    if (!TextUtils.equals(lastSelected, selectedValue)){
                        lastSelected = selectedValue;
                        adapter.notifyDataSetChanged();

                        if (listener != null){
                            listener.onFilterSelected(selectedValue, checkedValue);
                        }
                    }
                }
            });
            adapter.setItems(this.items);
        }else {
            outputVolumeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up widgets in the inflated layout, so contentView must already be set, and registers
     * this popup as the checked-change listener of both buttons.
     */
    public void initViews(){
        autoGearboxButton=(RadioButton)contentView.findViewById(R.id.rb_gearbox);
        manualGearboxButton=(RadioButton)contentView.findViewById(R.id.rb_output_volume);
        outputVolumeLayout=(LinearLayout)contentView.findViewById(R.id.ll_ov);
        recyclerView=(RecyclerView)contentView.findViewById(R.id.recycle_ov);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);

        autoGearboxButton.setOnCheckedChangeListener(this);
        manualGearboxButton.setOnCheckedChangeListener(this);
    }

    public void setListener(FilterModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking a button is reported; unchecking is ignored. selectedValue may still be
        // null here.
        if (isChecked){
            checkedValue=(String)buttonView.getTag();
            if (listener!=null){
                listener.onFilterSelected(selectedValue, checkedValue);
            }
        }
    }
    /**
     * displacements must not be null and is sorted in place, so the caller's list is reordered. A
     * fresh adapter replaces the old one on each call.
     */
    public void setData(List<String> displacements,List<GearBox> gearBoxes){
        Collections.sort(displacements);
        this.items=displacements;
        this.gearBoxes=gearBoxes;
        autoGearboxButton.setVisibility(View.GONE);
        manualGearboxButton.setVisibility(View.GONE);
        if (this.gearBoxes!=null){
            for(GearBox gearBox:this.gearBoxes){
                if ("1".equals(gearBox.getValue())){
                    autoGearboxButton.setTag(gearBox.getValue());
                    autoGearboxButton.setVisibility(View.VISIBLE);
                }else if ("2".equals(gearBox.getValue())){
                    manualGearboxButton.setTag(gearBox.getValue());
                    manualGearboxButton.setVisibility(View.VISIBLE);
                }
            }
        }

        if(items != null && items.size() > 0){
            outputVolumeLayout.setVisibility(View.VISIBLE);
            adapter = new FilterRecyclerAdapter(context, items);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Reads the items field at click time, so it always indexes the list from the
                    // latest setData.
                    selectedValue = items.get(position);
                    if (!TextUtils.equals(lastSelected, selectedValue)){
                        lastSelected = selectedValue;
                        adapter.notifyDataSetChanged();

                        if (listener != null){
                            listener.onFilterSelected(selectedValue, checkedValue);
                        }
                    }
                }
            });
            adapter.setItems(items);
        } else {
            outputVolumeLayout.setVisibility(View.GONE);
        }
    }
    public interface FilterModelListener{
        void onFilterSelected(String displacement,String gearbox);
    }
    /**
     * A non-static inner class, so convert can read the popup's lastSelected.
     */
    class FilterRecyclerAdapter extends RecyclerAdapter<String>{


        public FilterRecyclerAdapter(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        protected int getLayoutId(int index) {
            return R.layout.common_item_filter_model;
        }

        @Override
        public void convert(EViewHolder holder, String data, int index) {
            RadioButton b = (RadioButton)holder.findView(R.id.rb_Gearbox);
            // Checked state is recomputed on every bind from lastSelected, so a recycled row never
            // keeps another row's state; rows with equal text are all checked.
            b.setChecked(TextUtils.equals(lastSelected, data));
            b.setText(data);

        }
    }
}
