/*
 * Static checks on a car's status string: "-1" counts as sold, "-2" counts as deleted, and a null
 * or empty status counts as neither. setSoldViewVisibility uses the CarDetailView form of isSold
 * to hide a view for sold cars and show it otherwise. It leaves the view untouched when either
 * argument is null.
 */
package com.selvovel.u2market.helper;

import android.text.TextUtils;
import android.view.View;

import com.selvovel.u2market.bean.CarDetailView;

public class SoldCarController {
    /**
     * 判断车辆已售
     *
     * @param status 车辆状态标识
     * @return 是否已售
     */
    public static boolean isSold(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }
        // Past the guard, status is non-empty, so the result comes down to status equals "-1". For
        // example, "-1" gives true and "0" gives false.
        return !TextUtils.isEmpty(status) && status.equals("-1");
    }

    /**
     * 判断车辆已售
     * @param carDetailView 车辆信息对象
     * @return 是否已售
     */
    public static boolean isSold(CarDetailView carDetailView) {
        if (carDetailView == null) {
            return false;
        }

        String status = carDetailView.getStatus();

        // A deleted car ("-2") gives false here, so it is not treated as sold.
        return !TextUtils.isEmpty(status) && status.equals("-1");
    }

    /**
     * 判断车辆已删除
     *
     * @param status 车辆状态标识
     * @return 是否已删除
     */
    public static boolean isDeleted(String status) {
        if (TextUtils.isEmpty(status)) {
            return false;
        }

        return !TextUtils.isEmpty(status) && status.equals("-2");
    }

    /**
     * 车辆已售时隐藏按钮，否则显示
     *
     * @param btnVehicleDetailsContact 要控制显示的按钮
     * @param carDetailView            车辆信息对象
     */
    public static void setSoldViewVisibility(View btnVehicleDetailsContact, CarDetailView carDetailView) {
        if (btnVehicleDetailsContact == null) {
            return;
        }

        if (carDetailView == null) {
            return;
        }

        // Because deletion does not count as sold, a car with status "-2" has its view set to
        // VISIBLE.
        if (isSold(carDetailView)) {
            btnVehicleDetailsContact.setVisibility(View.GONE);
        } else {
            btnVehicleDetailsContact.setVisibility(View.VISIBLE);
        }
    }
}
