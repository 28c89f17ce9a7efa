/*
 * Holds label strings for list-page controls, the vehicle list data request and the home page's
 * guess-you-like section; the fields are not final, so any code can reassign them.
 */
package com.selvovel.u2market.utils;

public class ZhuGeMarketConstant {

    public static String listAllLabel = "C-列表页-全部";
    public static String listInstallmentLabel = "C-列表页-分期购";
    public static String listAdvancedFilterLabel = "C-列表页-高级筛选";
    public static String listPriceFilterLabel = "C-列表页-价格选择";
    public static String listBrandFilterLabel = "C-列表页-品牌选择";
    public static String listSortLabel = "C-列表页-排序";
    public static String listBannerLabel = "C-列表页_banner";
    public static String listDataRequestLabel = "P-车辆列表页数据请求";
    public static String homeGuessLikeLabel = "C-首页-猜你喜欢";
}
