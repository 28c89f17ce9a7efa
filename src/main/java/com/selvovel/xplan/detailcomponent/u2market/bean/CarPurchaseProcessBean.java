/*
 * Serializable holder for a purchase-process section: a title, show flags kept as strings, and a
 * list of title and content steps.
 */
package com.selvovel.xplan.detailcomponent.u2market.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description 购车流程bean
 */
public class CarPurchaseProcessBean implements Serializable {
    public String process_title;
    public String is_show_process;
    public String is_show_finance;//是否展示购买页金融按钮
    public List<ProcessBean> process;


    public static class ProcessBean implements Serializable {
        public String title;
        public String content;
    }
}
