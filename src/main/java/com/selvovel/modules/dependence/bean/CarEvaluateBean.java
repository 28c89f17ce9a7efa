package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type must also be Serializable, or writing this bean throws
 * NotSerializableException. With no serialVersionUID declared, changing the fields can make stored
 * copies unreadable.
 */
public class CarEvaluateBean implements Serializable {

    private EvaluatePriceBean price;
    private QuotationBean hangqing;
    private String serieimg;
    private String evaluate_url;
    private List<CarInfoBean> recent_cj_record;
    //评估参数
    private UserInfoBean user_input;

    public EvaluatePriceBean getPrice() {
        return price;
    }

    public void setPrice(EvaluatePriceBean price) {
        this.price = price;
    }

    public QuotationBean getHangqing() {
        return hangqing;
    }

    public void setHangqing(QuotationBean hangqing) {
        this.hangqing = hangqing;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getEvaluate_url() {
        return evaluate_url;
    }

    public void setEvaluate_url(String evaluate_url) {
        this.evaluate_url = evaluate_url;
    }

    public List<CarInfoBean> getRecent_cj_record() {
        return recent_cj_record;
    }

    /**
     * The list is kept as given and no copy is made.
     */
    public void setRecent_cj_record(List<CarInfoBean> recent_cj_record) {
        this.recent_cj_record = recent_cj_record;
    }

    public UserInfoBean getUser_input() {
        return user_input;
    }

    public void setUser_input(UserInfoBean user_input) {
        this.user_input = user_input;
    }
}
