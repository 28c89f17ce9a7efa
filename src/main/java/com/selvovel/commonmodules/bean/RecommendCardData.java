/*
 * Plain holder for one recommendation card: name, image, card type, position, second name and a
 * nested Param with the jump data for the landing page, all public with no behavior.
 */
package com.selvovel.commonmodules.bean;

public class RecommendCardData {

    public String name;

    public String img;

    // 1、LOGO卡片
    // 2、标签词卡
    // 3、youpin推荐卡
    // 4、精品推荐卡
    // 在header位置中，0代表普通推荐卡
    public int type;

    public String second_name;

    // 在header中的语义位置
    public int position;

    // 向落地页传递的跳转数据
    public Param param;

    /**
     * Non-static inner class, so creating a Param needs an enclosing RecommendCardData instance.
     */
    public class Param {
        public String structure;

        public String category;

        public String brandid;

        public String serieid;

        public String brandname;

        public String seriename;

        // 最大、最小值
        public String pricemax;

        public String pricemin;

        public String generation;

    }
}
