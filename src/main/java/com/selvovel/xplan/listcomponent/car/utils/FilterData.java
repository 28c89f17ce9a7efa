/*
 * Supplies the fixed option lists for the car filter screens. Each method builds a fresh list on
 * every call, except getCategories, which builds its list once and returns the same instance
 * afterwards. Every list opens with an unrestricted entry coded 0 (or "0","0" for prices), and
 * each bean pairs a display label with the code for that option. Codes are not always in list
 * order, so a position in the list does not give the code.
 */
package com.selvovel.xplan.listcomponent.car.utils;

import com.selvovel.xplan.commonbeans.car.CarFilterBean;
import com.selvovel.xplan.commonbeans.car.CategoryBean;
import com.selvovel.xplan.commonbeans.car.PriceBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.ArrayList;

/**
 * @description 我们需要的筛选数据
 */

public class FilterData {

    /**
     * Filled on the first getCategories call and shared by every caller afterwards, so changing
     * the returned list changes it for later calls too.
     */
    private static ArrayList<CategoryBean> categories;

    public static ArrayList<CategoryBean> getCategories() {
        if (categories == null) {
            categories = new ArrayList<>();
            // Each entry takes its text and value from the same index of Filters.categoryTexts and
            // categoryValues, so both arrays need at least eight entries. The last two arguments
            // pair a key string, "structure" or "category" except the first entry's "0", with a
            // code string.
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_buxian
                    , Filters.categoryTexts[0], Filters.categoryValues[0], "0", "0"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_sanxiang
                    , Filters.categoryTexts[1], Filters.categoryValues[1], "structure", "2"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_suv
                    , Filters.categoryTexts[2], Filters.categoryValues[2], "category", "8"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_liangxiang
                    , Filters.categoryTexts[3], Filters.categoryValues[3], "structure", "1"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_mpv
                    , Filters.categoryTexts[4], Filters.categoryValues[4], "category", "7"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_paoche
                    , Filters.categoryTexts[5], Filters.categoryValues[5], "category", "9"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_mianbaoche
                    , Filters.categoryTexts[6], Filters.categoryValues[6], "category", "10"));
            categories.add(new CategoryBean(R.drawable.shaixuan_mg_pika
                    , Filters.categoryTexts[7], Filters.categoryValues[7], "category", "11"));

        }
        return categories;
    }

    /**
     * 今日新上筛选项
     */
    public static ArrayList<CarFilterBean> getHotCarFilters() {
        // There are just two options: the unrestricted entry (0) and today's new listings (1).
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean jinrixinshang = new CarFilterBean(1, "今日新上");
        items.add(jinrixinshang);
        return items;
    }

    /**
     * 变速箱
     */
    public static ArrayList<CarFilterBean> getGearboxFilters() {
        // Uses the three-argument constructor with 0 as the first argument for every entry;
        // getColorFilters uses the same form with a drawable resource there.
        ArrayList<CarFilterBean> items = new ArrayList<>();

        CarFilterBean buxian = new CarFilterBean(0, 0, "不限");
        items.add(buxian);

        CarFilterBean shoudongdang = new CarFilterBean(0, 1, "手动挡");
        items.add(shoudongdang);

        CarFilterBean zidongdang = new CarFilterBean(0, 2, "自动挡");
        items.add(zidongdang);

        return items;
    }

    /**
     * 获取排放标准
     */
    public static ArrayList<CarFilterBean> getEmissionFilters() {
        // Codes 3, 4 and 5 match the numbers in the labels, so codes 1 and 2 do not appear.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean guosan = new CarFilterBean(3, "国三及以上");
        items.add(guosan);

        CarFilterBean guosi = new CarFilterBean(4, "国四及以上");
        items.add(guosi);

        CarFilterBean guowu = new CarFilterBean(5, "国五");
        items.add(guowu);

        return items;
    }


    /**
     * 获取认证
     */
    public static ArrayList<CarFilterBean> getCertificationFilters() {
        // Codes run from 1 to 4, then jump to 6 for the last entry; no code 5 appears in this
        // list.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean quanguo = new CarFilterBean(1, "全国购认证");
        items.add(quanguo);

        CarFilterBean yicheng = new CarFilterBean(2, "一成购");
        items.add(yicheng);

        CarFilterBean shipin = new CarFilterBean(3, "视频检测");
        items.add(shipin);

        CarFilterBean chaozhi = new CarFilterBean(4, "超值");
        items.add(chaozhi);

        CarFilterBean fenqi = new CarFilterBean(6, "分期购");
        items.add(fenqi);

        return items;
    }

    /**
     * 获取颜色
     */
    public static ArrayList<CarFilterBean> getColorFilters() {
        // The first argument is a drawable resource, 0 for the unrestricted entry, and the second
        // is the colour code.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxiananyun = new CarFilterBean(0, 0, "不限颜色");
        items.add(buxiananyun);

        CarFilterBean heise = new CarFilterBean(R.drawable.ic_advanced_filter_color_black, 1, "黑色");
        items.add(heise);

        CarFilterBean shenhuise = new CarFilterBean(R.drawable.ic_advanced_filter_color_darkgrey, 2, "深灰色");
        items.add(shenhuise);

        CarFilterBean yinhuise = new CarFilterBean(R.drawable.ic_advanced_filter_color_grey, 3, "银灰色");
        items.add(yinhuise);

        CarFilterBean baise = new CarFilterBean(R.drawable.ic_advanced_filter_color_white, 4, "白色");
        items.add(baise);

        CarFilterBean xiangdanse = new CarFilterBean(R.drawable.ic_advanced_filter_color_champagne, 5, "香槟色");
        items.add(xiangdanse);

        CarFilterBean huangse = new CarFilterBean(R.drawable.ic_advanced_filter_color_yellow, 6, "黄色");
        items.add(huangse);

        CarFilterBean chengse = new CarFilterBean(R.drawable.ic_advanced_filter_color_orange, 7, "橙色");
        items.add(chengse);

        CarFilterBean hongse = new CarFilterBean(R.drawable.ic_advanced_filter_color_red, 8, "红色");
        items.add(hongse);

        // List order differs from code order here: blue (11) comes before pink (9) and purple
        // (10), and brown (13) comes before green (12).
        CarFilterBean lansewe = new CarFilterBean(R.drawable.ic_advanced_filter_color_blue, 11, "蓝色");
        items.add(lansewe);

        CarFilterBean fenhongse = new CarFilterBean(R.drawable.ic_advanced_filter_color_pink, 9, "粉红色");
        items.add(fenhongse);

        CarFilterBean zise = new CarFilterBean(R.drawable.ic_advanced_filter_color_purple, 10, "紫色");
        items.add(zise);

        CarFilterBean kafeise = new CarFilterBean(R.drawable.ic_advanced_filter_color_brown, 13, "咖啡色");
        items.add(kafeise);

        CarFilterBean luise = new CarFilterBean(R.drawable.ic_advanced_filter_color_green, 12, "绿色");
        items.add(luise);

        CarFilterBean duocaise = new CarFilterBean(R.drawable.ic_advanced_filter_color_colorful, 14, "多彩色");
        items.add(duocaise);

        // 其它 takes code 15, the highest in this list, and is placed last.
        CarFilterBean qita = new CarFilterBean(R.drawable.ic_advanced_filter_color_other, 15, "其它");
        items.add(qita);

        return items;
    }

    /**
     * 燃料
     */
    public static ArrayList<CarFilterBean> getFuelFilters() {
        // After the unrestricted entry, codes 1 to 4 follow list order.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean qiyou = new CarFilterBean(1, "汽油");
        items.add(qiyou);

        CarFilterBean chaiyou = new CarFilterBean(2, "柴油");
        items.add(chaiyou);

        CarFilterBean diandong = new CarFilterBean(3, "电动");
        items.add(diandong);

        CarFilterBean youdianhunhe = new CarFilterBean(4, "油电混合");
        items.add(youdianhunhe);

        return items;
    }

    /**
     * 用于获取“来源”的筛选项集合。
     * @return 用于获取“来源”的筛选项集合。
     */
    public static ArrayList<CarFilterBean> getPlaceFilters() {
        // Code 3 is listed before code 2, and no code 1 appears.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean hezi = new CarFilterBean(3, "合资");
        items.add(hezi);

        CarFilterBean jinkou = new CarFilterBean(2, "进口");
        items.add(jinkou);

        return items;
    }

    /**
     * 获取座位参数
     */
    public static ArrayList<CarFilterBean> getSeatFilters() {
        // Apart from the unrestricted 0 and code 8 for more than seven seats, each code equals the
        // seat count in its label.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean erzuo = new CarFilterBean(2, "2座");
        items.add(erzuo);

        CarFilterBean sizuo = new CarFilterBean(4, "4座");
        items.add(sizuo);

        CarFilterBean wuzuo = new CarFilterBean(5, "5座");
        items.add(wuzuo);

        CarFilterBean qizuo = new CarFilterBean(7, "7座");
        items.add(qizuo);

        CarFilterBean qizuoyishang = new CarFilterBean(8, "7座以上");
        items.add(qizuoyishang);

        return items;
    }

    /**
     * 品牌来源
     */
    public static ArrayList<CarFilterBean> getBrandOriginFilters() {
        // After the unrestricted entry, codes 1 to 8 follow list order.
        ArrayList<CarFilterBean> items = new ArrayList<>();
        CarFilterBean buxian = new CarFilterBean(0, "不限");
        items.add(buxian);

        CarFilterBean dexi = new CarFilterBean(1, "德系");
        items.add(dexi);

        CarFilterBean rixi = new CarFilterBean(2, "日系");
        items.add(rixi);

        CarFilterBean hanxi = new CarFilterBean(3, "韩系");
        items.add(hanxi);

        CarFilterBean meixi = new CarFilterBean(4, "美系");
        items.add(meixi);

        CarFilterBean faxi = new CarFilterBean(5, "法系");
        items.add(faxi);

        CarFilterBean guoch = new CarFilterBean(6, "国产");
        items.add(guoch);

        CarFilterBean guowaiguochan = new CarFilterBean(7, "非国产");
        items.add(guowaiguochan);

        CarFilterBean feirixi = new CarFilterBean(8, "非日系");
        items.add(feirixi);

        return items;
    }

    /**
     * 获取初始价格的数据
     */
    public static ArrayList<PriceBean> getPriceFilters() {
        // Each PriceBean holds a label plus lower and upper bounds as strings in units of 万,
        // matching the label. Adjacent ranges share their boundary value; for example, 5万-10万 and
        // 10万-15万 both use 10.
        ArrayList<PriceBean> items = new ArrayList<>();
        PriceBean buxian = new PriceBean("不限价格","0","0");
        items.add(buxian);

        PriceBean wanyixia = new PriceBean("5万以下","0","5");
        items.add(wanyixia);

        PriceBean wanyishiwan = new PriceBean("5万-10万","5","10");
        items.add(wanyishiwan);

        PriceBean shiwanshiwuwan = new PriceBean("10万-15万","10","15");
        items.add(shiwanshiwuwan);

        PriceBean shiwuwanershiwan = new PriceBean("15万-20万","15","20");
        items.add(shiwuwanershiwan);

        PriceBean ershiwansanshiwan = new PriceBean("20万-30万","20","30");
        items.add(ershiwansanshiwan);

        PriceBean sanshiwansishiwan = new PriceBean("30万-50万","30","50");
        items.add(sanshiwansishiwan);

        // An upper bound of "0" marks this open top range, while a lower bound of "0" in the 5万以下
        // entry is the open bottom; "0","0" together mean no price limit.
        PriceBean wushiwan = new PriceBean("50万以上","50","0");
        items.add(wushiwan);



        return items;
    }
}
