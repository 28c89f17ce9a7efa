package com.selvovel.u2market.market;

/**
 * 市场入口区分
 */
public class MarketConstant{
    /**底商、帮买入口区分*/
    public static int marketType;
}
