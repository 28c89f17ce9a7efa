package com.selvovel.u2market.helper;

import com.selvovel.u2market.bean.CarDetailView;

/**
 * 车辆资源联系方式的过滤要求：
 * 如果 is_show_telephone = 0 且 im_is_ext = 1 为隐藏全部联系方式；
 * 如果 is_show_telephone = 1 且 im_is_ext = 1 为电话是隐藏分机号的联系方式；
 * 其它按正常情况处理。
 */

public class VehicleDetailsController {
    /**
     * 完全隐藏联系方式
     *
     * @param carDetailView 车辆信息对象
     * @return 是否完全隐藏联系方式
     */
    public static boolean isPhoneHiddenWithExt(CarDetailView carDetailView) {
        if (carDetailView == null) {
            return false;
        }

        // The constant is on the left of equals, so null fields give false. The flags are compared
        // as exact strings, so "00" does not match "0".
        return "0".equals(carDetailView.getIs_show_telephone()) && "1".equals(carDetailView.getIm_is_ext());
    }

    /**
     * 展示电话号码，隐藏分机号
     *
     * @param carDetailView 车辆信息对象
     * @return 是否展示电话，隐藏分机号
     */
    public static boolean isPhoneShownWithExt(CarDetailView carDetailView) {
        if (carDetailView == null) {
            return false;
        }

        return "1".equals(carDetailView.getIs_show_telephone()) && "1".equals(carDetailView.getIm_is_ext());
    }

    /**
     * 联系方式相关按钮隐藏与展示
     *
     * @param carDetailView 车辆信息对象
     * @return true：隐藏 false：显示
     */
    public static boolean hasPhoneContact(CarDetailView carDetailView) {
        // This is true for either combination in the class comment; both need im_is_ext "1". A
        // null view gives false.
        return isPhoneHiddenWithExt(carDetailView) || isPhoneShownWithExt(carDetailView);
    }
}
