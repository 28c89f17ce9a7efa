package com.selvovel.xplan.commonbeans.car;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarRecommendCardBean implements MultiItemEntity {

    public String type;      //分类 1 品牌 2 车型 3 价格 4 行业车类型
    public String position;
    public String name;      //显示热词
    public String second_name;  //二级名称
    public String img;     // 图片


    /**
     * brandid : 224
     * brandname : 雪佛兰
     * serieid : 3885
     * seriename : 科鲁泽
     * generation : 1.5L 自动 科鲁泽
     * structure : 轿车
     * category : 二手车
     * pricemin : 0
     * pricemax : 100
     */
    public Param param;

    @Override
    public int getItemType() {
        // Maps type "1" to "4" onto the same ints and anything else onto -1. A null type throws
        // NullPointerException, because a switch on a String dereferences it.
        switch (type) {
            case "1":
                return 1;
            case "2":
                return 2;
            case "3":
                return 3;
            case "4":
                return 4;

            default:
                return -1;
        }
    }

    /**
     * This is an inner, non-static class, so each Param is tied to an enclosing card instance.
     */
    public class Param{
        public String brandid;
        public String brandname;
        public String serieid;
        public String seriename;
        public String generation;
        public String structure;
        public String category;
        public String pricemin;
        public String pricemax;
    }
}
