/*
 * Supplies a grid of eight one-hour reservation slots for a chosen day, from 09:00-10:00 to
 * 16:00-17:00, and greys out slots that can no longer be booked. The constructor builds the hour
 * pairs and their labels. addDates fills the day list, and setSelectedDateIndex picks a day and
 * clears the slot choice. getView asks isSlotAvailable about each slot, which compares the day
 * with today and the current time with the slot's end hour. The getters let a caller read back the
 * chosen day index, slot and start hour.
 */
package com.selvovel.u2market.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.u2market.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ReserveDialogAdapter extends BaseAdapter {
    /**
     * 当前日期标签对应的index
     */
    private int selectedDateIndex = 0;
    /**
     * 当前选中的taglabel
     */
    private int selectedSlot = 0;
    /**
     * 所属context
     */
    private Context context;
    /**
     * list中存储一天的预约时间段数据
     */
    ArrayList<String> labels;
    /**
     * 存储日期
     */
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * 时间段个数
     */
    private int slotCount = 8;
    /**
     * 每个时间段的起止小时存到int[][]中
     */
    private int[][] timeSlots = new int[slotCount][slotCount];
    /**
     * 是否全部不可选
     */
    private boolean disabled = false;

    public int getSelectedDateIndex() {
        return selectedDateIndex;
    }

    public int getSelectedSlot() {
        return selectedSlot;
    }

    /**
     * Reads timeSlots directly, so it throws ArrayIndexOutOfBoundsException while selectedSlot is
     * -1 after setSelectedDateIndex. A slot must be chosen before this is called.
     */
    public int getSelectedStartHour() {
        return timeSlots[selectedSlot][0];
    }

    public void setSelectedSlot(int selectedSlot) {
        this.selectedSlot = selectedSlot;
        notifyDataSetChanged();
    }

    public void setSelectedDateIndex(int selectedDateIndex) {
        this.selectedDateIndex = selectedDateIndex;
        // Changing the day drops the slot choice. Because -1 matches no position, getView
        // highlights nothing.
        selectedSlot = -1;
        notifyDataSetChanged();
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        notifyDataSetChanged();
    }

    public void addDates(ArrayList<String> dates) {
        // Appends rather than replaces. isSlotAvailable indexes this list by selectedDateIndex, so
        // dates must contain that index before any getView call.
        this.dates.addAll(dates);
        notifyDataSetChanged();
    }

    public boolean isDisabled() {
        return disabled;
    }

    public ReserveDialogAdapter(Context context) {
        labels = new ArrayList<>();
        //start from 9; index from 0
        int startHour = 9;
        // Each slot spans one hour, starting at 9. For example, i = 0 gives {9, 10} and i = 7
        // gives {16, 17}.
        for (int i = 0; i < timeSlots.length; i++) {
            timeSlots[i][0] = startHour;
            startHour++;
            timeSlots[i][1] = startHour;

            String labelTemp;
            // Only the start hour needs zero-padding, since every end hour is 10 or more. For
            // example, slot 0 becomes "09:00-10:00".
            if (timeSlots[i][0] < 10) {
                labelTemp = "0" + timeSlots[i][0] + ":00" + "-" + timeSlots[i][1] + ":00";
            } else {
                labelTemp = timeSlots[i][0] + ":00" + "-" + timeSlots[i][1] + ":00";
            }
            labels.add(labelTemp);

        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public boolean isSlotAvailable(int position) {
        //disabled时全部不可选
        if (disabled) {
            return false;
        }
        //日期晚于今天，均可选
        String dateStr = dates.get(selectedDateIndex);
        // A date after today makes every slot available, with both dates parsed as yyyy-MM-dd. An
        // empty string, today or a past date falls through to the clock check.
        if (!TextUtils.isEmpty(dateStr) && MDateUtils.toTimestamp(dateStr, "yyyy-MM-dd") > MDateUtils.toTimestamp(MDateUtils.getCurrentDate("yyyy-MM-dd"), "yyyy-MM-dd")) {
            return true;
        }
        //其他情况分析当前时间，超出置灰
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int min = Calendar.getInstance().get(Calendar.MINUTE);
        int startHour = timeSlots[position][0];
        int endHour = timeSlots[position][1];
        //超过结束整点后不可选

        if (hour > endHour) {
            return false;
        } else if (hour == endHour) {
            return min == 0;
        } else {
            return true;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no styling carries
        // over between cells.
        TextView tagBtn = (TextView) LayoutInflater.from(context).inflate(
                R.layout.reserve_dialog_gv_item, parent, false);
        tagBtn.setText(labels.get(position));
        // Unavailability is checked before selection, so a selected slot that has since passed is
        // drawn grey rather than highlighted.
        if (!isSlotAvailable(position)) {
            tagBtn.setTextColor(Color.rgb(153, 153, 153));
            tagBtn.setBackgroundResource(R.drawable.bg_reserve_dialog_gv_tag_item);
        } else if (selectedSlot == position) {
            tagBtn.setTextColor(Color.rgb(255, 90, 55));
            tagBtn.setBackgroundResource(R.drawable.bg_reserve_dialog_gv_tag_select_item);
        } else {
            tagBtn.setTextColor(Color.rgb(88, 88, 88));
            tagBtn.setBackgroundResource(R.drawable.bg_reserve_dialog_gv_tag_item);
        }

        return tagBtn;
    }
}
