/*
 * Mirrors the ad reply, with the AdBean list nested under data.ad; either level is null when the
 * reply omits it.
 */
package com.selvovel.ads.bean.response;

import java.util.List;

public class AdResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<AdBean> ad;

        public List<AdBean> getAd() {
            return ad;
        }
    }
}
