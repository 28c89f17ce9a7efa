/*
 * Holds the text, image and list data of a single record: String fields for identity, prices,
 * status, age, mileage and appearance, plus nested beans for a report with key-detail items, a
 * two-part text, a picture list and custom config entries. There is no logic; every member is a
 * private field with a getter and setter that read or assign it directly, with no copying,
 * checking or defaults beyond Java's null for references and 0 for ints. The nested classes are
 * static, so each is built and filled on its own and then attached through the outer setters.
 */
package com.selvovel.xplan.commonbeans.collect;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one gives an instance whose Strings,
 * lists and nested beans are all null and whose ints are all 0 until setters run.
 */
public class SharePosterInfo {

    private String carid;// 车源id
    private String mortgage;// 抵押贷款文案
    private String brandname;// 车源品牌
    private String serialname;// 车源车系
    private String modename;// 车源车型
    /**
     * Both prices are Strings, as are car_age, mileage and displacement below; nothing here parses
     * or checks their format, so any comparison or arithmetic must parse them first and handle
     * null or non-numeric text.
     */
    private String price;// 裸车价
    private String mortgage_price;// 贷款价
    /**
     * status is a String here, while KeyDetailItemsBean.status is an int; status and status_show
     * are separate fields and each setter changes only its own, so keeping the code and its text
     * in step is up to the caller.
     */
    private String status;// 车源状态编号
    private String status_show;// 车源状态文案
    private String regist_date_text;// 上牌时间
    private String car_age;// 车龄
    private String mileage;// 公里数
    private String discharge_lever_show;// 排放标准
    private String displacement;// 车源排量
    private String engine_type;// 变速箱型号
    private String color_top_text;// 顶部车源车系颜色
    /**
     * car_color has no link to color_top_text in this class; each is set and read on its own.
     */
    private String car_color;
    private String dyad_icon;
    /**
     * Stored as an int, not a boolean, like is_video_button_show; an unset value reads as 0, so
     * any other meaning for 0 must be handled by callers.
     */
    private int is_show_car_detection;
    /**
     * Null until setReport_data runs; a chain such as getReport_data().getKey_detail_items() must
     * check both levels for null.
     */
    private ReportDataBean report_data;
    /**
     * car_period_text and car_period are two independent Strings; neither setter derives one from
     * the other.
     */
    private String car_period_text;
    private String car_period;
    /**
     * Holds a ChaozhiTextBean with text1 and text2; null when never set.
     */
    private ChaozhiTextBean chaozhi_text;// 库存文案属性
    private String dy_banner_text;// 库存文案
    private String brand_img;// 品牌logo
    private String share_img;// 主图（横向）
    private List<PicListBean> pic_list;// 车源的纵向大图
    private List<CustomConfigsBean> custom_configs;// 增值服务说明文案
    private String discharge_lever_show_text;// 顶部配置标题文案
    private int is_video_button_show;// 是否显示视频icon

    public int getIs_video_button_show() {
        return this.is_video_button_show;
    }

    public void setIs_video_button_show(int is_video_button_show) {
        this.is_video_button_show = is_video_button_show;
    }

    public String getCarid() {
        return this.carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getMortgage() {
        return this.mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getBrandname() {
        return this.brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialname() {
        return this.serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getModename() {
        return this.modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMortgage_price() {
        return this.mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return this.status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getRegist_date_text() {
        return this.regist_date_text;
    }

    public void setRegist_date_text(String regist_date_text) {
        this.regist_date_text = regist_date_text;
    }

    public String getCar_age() {
        return this.car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    public String getMileage() {
        return this.mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getDischarge_lever_show() {
        return this.discharge_lever_show;
    }

    public void setDischarge_lever_show(String discharge_lever_show) {
        this.discharge_lever_show = discharge_lever_show;
    }

    public String getDisplacement() {
        return this.displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getEngine_type() {
        return this.engine_type;
    }

    public void setEngine_type(String engine_type) {
        this.engine_type = engine_type;
    }

    public String getColor_top_text() {
        return this.color_top_text;
    }

    public void setColor_top_text(String color_top_text) {
        this.color_top_text = color_top_text;
    }

    public String getCar_color() {
        return this.car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getDyad_icon() {
        return this.dyad_icon;
    }

    public void setDyad_icon(String dyad_icon) {
        this.dyad_icon = dyad_icon;
    }

    public int getIs_show_car_detection() {
        return this.is_show_car_detection;
    }

    public void setIs_show_car_detection(int is_show_car_detection) {
        this.is_show_car_detection = is_show_car_detection;
    }

    public ReportDataBean getReport_data() {
        return this.report_data;
    }

    public void setReport_data(ReportDataBean report_data) {
        this.report_data = report_data;
    }

    public String getCar_period_text() {
        return this.car_period_text;
    }

    public void setCar_period_text(String car_period_text) {
        this.car_period_text = car_period_text;
    }

    public String getCar_period() {
        return this.car_period;
    }

    public void setCar_period(String car_period) {
        this.car_period = car_period;
    }

    public ChaozhiTextBean getChaozhi_text() {
        return this.chaozhi_text;
    }

    public void setChaozhi_text(ChaozhiTextBean chaozhi_text) {
        this.chaozhi_text = chaozhi_text;
    }

    public String getDy_banner_text() {
        return this.dy_banner_text;
    }

    public void setDy_banner_text(String dy_banner_text) {
        this.dy_banner_text = dy_banner_text;
    }

    public String getBrand_img() {
        return this.brand_img;
    }

    public void setBrand_img(String brand_img) {
        this.brand_img = brand_img;
    }

    public String getShare_img() {
        return this.share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes pictures
     * changes this object's state.
     */
    public List<PicListBean> getPic_list() {
        return this.pic_list;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here; passing null makes getPic_list return null.
     */
    public void setPic_list(List<PicListBean> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * Like getPic_list, returns the live list reference, or null if never set.
     */
    public List<CustomConfigsBean> getCustom_configs() {
        return this.custom_configs;
    }

    public void setCustom_configs(List<CustomConfigsBean> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public String getDischarge_lever_show_text() {
        return this.discharge_lever_show_text;
    }

    public void setDischarge_lever_show_text(String discharge_lever_show_text) {
        this.discharge_lever_show_text = discharge_lever_show_text;
    }

    /**
     * Static nested report block: two int values and a list of KeyDetailItemsBean entries; it can
     * be created without an outer SharePosterInfo and is attached with setReport_data.
     */
    public static class ReportDataBean {

        private int is_new;
        private int is_open_video_title;
        /**
         * Null until setKey_detail_items runs, so an empty report and an unset one differ: one
         * gives an empty list, the other null.
         */
        private List<KeyDetailItemsBean> key_detail_items;

        public int getIs_new() {
            return this.is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }

        public int getIs_open_video_title() {
            return this.is_open_video_title;
        }

        public void setIs_open_video_title(int is_open_video_title) {
            this.is_open_video_title = is_open_video_title;
        }

        public List<KeyDetailItemsBean> getKey_detail_items() {
            return this.key_detail_items;
        }

        public void setKey_detail_items(List<KeyDetailItemsBean> key_detail_items) {
            this.key_detail_items = key_detail_items;
        }

        /**
         * One entry of the report list. Counts (total_item_num, flaw_item_num) are ints while the
         * matching texts (total_item, flaw_item) are Strings; nothing here checks that
         * flaw_item_num stays at or below total_item_num or that the texts agree with the counts,
         * so for example 3 flaws out of 20 items must be set consistently by the caller.
         */
        public static class KeyDetailItemsBean {

            private int cat_type;
            private String name;
            private String brief_name;
            /**
             * Plain int that reads 0 when unset; the class gives it no unit or range.
             */
            private int time;
            private int total_item_num;
            private int flaw_item_num;
            /**
             * An int here, unlike the String status of the outer class, so the two cannot be
             * compared without converting one of them.
             */
            private int status;
            private String flaw_item;
            private String total_item;
            private String normal_item_90;// 原厂件文案
            private String flaw_item_90;// 筛选文案

            public int getCat_type() {
                return this.cat_type;
            }

            public void setCat_type(int cat_type) {
                this.cat_type = cat_type;
            }

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrief_name() {
                return this.brief_name;
            }

            public void setBrief_name(String brief_name) {
                this.brief_name = brief_name;
            }

            public int getTime() {
                return this.time;
            }

            public void setTime(int time) {
                this.time = time;
            }

            public int getTotal_item_num() {
                return this.total_item_num;
            }

            public void setTotal_item_num(int total_item_num) {
                this.total_item_num = total_item_num;
            }

            public int getFlaw_item_num() {
                return this.flaw_item_num;
            }

            public void setFlaw_item_num(int flaw_item_num) {
                this.flaw_item_num = flaw_item_num;
            }

            public int getStatus() {
                return this.status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getFlaw_item() {
                return this.flaw_item;
            }

            public void setFlaw_item(String flaw_item) {
                this.flaw_item = flaw_item;
            }

            public String getTotal_item() {
                return this.total_item;
            }

            public void setTotal_item(String total_item) {
                this.total_item = total_item;
            }

            public String getFlaw_item_90() {
                return this.flaw_item_90;
            }

            public void setFlaw_item_90(String flaw_item_90) {
                this.flaw_item_90 = flaw_item_90;
            }

            public String getNormal_item_90() {
                return this.normal_item_90;
            }

            public void setNormal_item_90(String normal_item_90) {
                this.normal_item_90 = normal_item_90;
            }
        }
    }

    /**
     * Two free Strings, text1 and text2, with no rule tying one to the other; both null until set.
     */
    public static class ChaozhiTextBean {

        private String text1;
        private String text2;

        public String getText1() {
            return this.text1;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public String getText2() {
            return this.text2;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }
    }

    /**
     * Wraps a single picture String; each element of pic_list is one of these, so a list of three
     * pictures is three PicListBean instances.
     */
    public static class PicListBean {
        private String pic_src;

        public String getPic_src() {
            return this.pic_src;
        }

        public void setPic_src(String pic_src) {
            this.pic_src = pic_src;
        }
    }

    /**
     * Three independent Strings per config entry; none is required, and any may be null when read.
     */
    public static class CustomConfigsBean {

        private String configname;
        private String icon;
        private String url;

        public String getConfigname() {
            return this.configname;
        }

        public void setConfigname(String configname) {
            this.configname = configname;
        }

        public String getIcon() {
            return this.icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Returned as the raw stored String; nothing here checks that it is well formed.
         */
        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
