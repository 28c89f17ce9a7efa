/*
 * Shared, mutable search keyword and source, both starting as empty strings.
 */
package com.selvovel.u2market.market;

/**
 * 新版市场全局变量
 */
public class CarMarketConstant {
    public static String searchKeyword = "";   //搜索关键字
    public static String searchSource = "";    //搜索来源
}
