/*
 * Binds MyClueBean rows in the clue list: the customer name, its first character in a second text
 * view, a relative update time and the clue count. formatTime turns a millisecond timestamp into a
 * label relative to now and to local midnight.
 */
package com.selvovel.xplan.ordercomponent.myclue;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selvovel.support.coreutils.format.StringUtils;
import com.selvovel.xplan.commonbeans.clue.MyClueBean;
import com.selvovel.xplan.ordercomponent.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MyClueAdapter extends BaseQuickAdapter<MyClueBean, BaseViewHolder> {

    public MyClueAdapter(List<MyClueBean> data) {
        super(R.layout.order_item_myclue, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClueBean item) {
        // update_time holds seconds and is scaled to milliseconds; an empty value shows 刚刚, and a
        // non-numeric one makes Long.parseLong throw NumberFormatException. The first-character
        // text is taken only from a non-empty name.
        helper.setText(R.id.tv_customer_name, item.customer_name)
                .setText(R.id.tv_com_name, !StringUtils.isEmpty(item.customer_name) ? item.customer_name.substring(0, 1) : "")
                .setText(R.id.tv_clue_time,
                        !StringUtils.isEmpty(item.update_time) ? formatTime(Long.parseLong(item.update_time) * 1000) : "刚刚")
                .setText(R.id.tv_clue_num, item.clues_count);
    }

    /**
     * 格式化时间
     *
     * @param millis time in millis
     * @return 刚刚, N分钟前, 今天HH:mm, 昨天HH:mm or yyyy-MM-dd
     */
    public static String formatTime(final long millis) {
        // Elapsed milliseconds. A future timestamp gives a negative value and shows "刚刚".
        long elapsedMillis = System.currentTimeMillis() - millis;
        if (elapsedMillis < 1000 * 60) {
            return "刚刚";
        }
        // Minutes are truncated by integer division: 150,000 ms elapsed gives 2分钟前.
        if (elapsedMillis < 1000 * 60 * 60) {
            return String.format(Locale.getDefault(), "%d分钟前", elapsedMillis / (60 * 1000));
        }
        final long todayMillis = getTodayStartMillis();
        // Past an hour old, the calendar day decides: %tR prints HH:mm, so a stamp from 08:05
        // today shows 今天08:05.
        if (millis >= todayMillis) {
            return String.format("今天%tR", millis);
        }
        final long yesterdayMillis = todayMillis - 1000 * 60 * 60 * 24;
        if (millis >= yesterdayMillis) {
            return String.format("昨天%tR", millis);
        }
        return String.format("%tF", millis);
    }

    private static long getTodayStartMillis() {
        // Local midnight of the current day in the default time zone.
        Calendar todayCal = Calendar.getInstance();
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        todayCal.set(Calendar.MILLISECOND, 0);
        return todayCal.getTimeInMillis();
    }

}
