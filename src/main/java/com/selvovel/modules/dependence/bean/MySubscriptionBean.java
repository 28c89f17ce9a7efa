package com.selvovel.modules.dependence.bean;


import java.io.Serializable;

public class MySubscriptionBean {

    public static class MySubscriptionItemBean implements Serializable {
        private String sub_id;
        private String brandname;
        private MySubscriptionTagBean query_data;

        public String getSub_id() {
            return sub_id;
        }

        public String getBrandname() {
            return brandname;
        }

        public MySubscriptionTagBean getQuery_data() {
            return query_data;
        }
    }
}
