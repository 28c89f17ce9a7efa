package com.selvovel.xplan.commonbeans;

/**
 * Values are event keys. They are not in numeric order (X_25 sits before X_10), so use the
 * literal, never the position.
 */
public interface StatisKey {


    // 切换城市
    String X_0 = "x_0";
    // 关注
    String X_1 = "x_1";

    // 车源搜索结果页
    String X_2 = "x_2";
    // 车源搜索
    String X_3 = "x_3";
    // 车源搜索点击车源
    String X_4 = "x_4";

    // 收藏收藏夹
    String X_5 = "x_5";

    // 申请顾问
    String X_6 = "x_6";

    // 取消关注
    String X_7 = "x_7";

    // 取消收藏
    String X_8 = "x_8";

    // 收藏列表
    String X_9 = "x_9";

    // 一事一议消息提示
    String X_25 = "x_25";

    // 落地页车源点击
    String X_10 = "x_10";

    // 分享
    String X_19 = "x_19";

}
