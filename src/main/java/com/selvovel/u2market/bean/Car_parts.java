/*
 * Groups vehicle part data: two lists of Gujia_lists entries and two image strings, each exposed
 * through a getter and setter.
 */
package com.selvovel.u2market.bean;

import java.util.List;

/**
 * 描述:车辆骨架与覆盖件部位数据
 */
public class Car_parts {

    /**
     * Both lists share the Gujia_lists element type, so one item class serves both part groups.
     */
    private List<Gujia_lists> gujia_lists;
    private List<Gujia_lists> fugaijian_lists;
    private String part_fugaijian_init_img;
    private String part_fugaijian_tag_img;

    public List<Gujia_lists> getGujia_lists() {
        return gujia_lists;
    }

    public void setGujia_lists(List<Gujia_lists> gujia_lists) {
        this.gujia_lists = gujia_lists;
    }

    public List<Gujia_lists> getFugaijian_lists() {
        return fugaijian_lists;
    }

    public void setFugaijian_lists(List<Gujia_lists> fugaijian_lists) {
        this.fugaijian_lists = fugaijian_lists;
    }

    public String getPart_fugaijian_init_img() {
        return part_fugaijian_init_img;
    }

    public void setPart_fugaijian_init_img(String part_fugaijian_init_img) {
        this.part_fugaijian_init_img = part_fugaijian_init_img;
    }

    public String getPart_fugaijian_tag_img() {
        return part_fugaijian_tag_img;
    }

    public void setPart_fugaijian_tag_img(String part_fugaijian_tag_img) {
        this.part_fugaijian_tag_img = part_fugaijian_tag_img;
    }
}
