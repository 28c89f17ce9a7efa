package com.selvovel.commonmodules.global;

/**
 * The A/B test groups this device is in, sent with requests and events.
 */
public class ABGlobal {

    public static String abGroup = "";
    public static String abTest = "";
    public static String abTestGroup = "";
    public static String abTestType = "";
    public static String askPriceGroup = "";
    public static String findSimilarGroup = "";
    public static String guessLikeFeedbackGroup = "";
    public static String firstAbVersion = "";
    public static String secondAbVersion = "";
    public static String thirdAbVersion = "";
}
