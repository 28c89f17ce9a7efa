/*
 * Read-only holder of two display texts and a list of premium services.
 */
package com.selvovel.u2market.bean;

import java.util.ArrayList;

public class PurchaseAssistantBean {
    private String text1;
    private String text2;
    private ArrayList<Premium_services> premium_services;

    public String getText1() {
        return text1;
    }

    public String getText2() {
        return text2;
    }

    public ArrayList<Premium_services> getPremium_services() {
        return premium_services;
    }

    /**
     * One premium service: its title, an introduction and a note, all strings and read-only.
     */
    public static class Premium_services {
        private String title;
        private String introduce;
        private String note;

        public String getTitle() {
            return title;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getNote() {
            return note;
        }
    }
}
