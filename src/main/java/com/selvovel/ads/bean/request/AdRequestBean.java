/*
 * Holds an ad request: the ImpBean slot list passed in, stored as is, and a Device made together
 * with the bean. getDevice therefore never returns null, and isboot stays 0 until it is set.
 */
package com.selvovel.ads.bean.request;

import java.util.List;

/**
 * The body of an ad request (sent as the AdRequest JSON): the slots and the device.
 */
public class AdRequestBean {
    private List<ImpBean> imp;
    private Device device = new Device();

    public AdRequestBean(List<ImpBean> imp) {
        this.imp = imp;
    }

    public Device getDevice() {
        return device;
    }

    public static class Device {
        /** 1 when the ad is asked for while the app boots (the splash). */
        private int isboot;

        public void setIsboot(int isboot) {
            this.isboot = isboot;
        }
    }
}
