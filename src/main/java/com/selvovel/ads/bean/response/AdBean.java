/*
 * Carries one served ad as parsed from the server's reply, and every field comes from the reply
 * except rank, the only one with a setter. Fields the reply leaves out stay null, or 0 for rank,
 * so adm, ext and monitor_url need null checks before use.
 */
package com.selvovel.ads.bean.response;

import java.util.List;

/**
 * One ad served: its id and slot, where a click leads, its materials, display extras and the
 * tracking URLs. rank is its place among the shown ads, set by the widget.
 */
public class AdBean {
    private String adid;
    private String tagid;
    private String landingurl;
    private int rank;
    private List<AdmBean> adm;
    private Ext ext;
    private List<MonitorUrlBean> monitor_url;

    public String getAdid() {
        return adid;
    }

    public String getTagid() {
        return tagid;
    }

    public String getLandingurl() {
        return landingurl;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<AdmBean> getAdm() {
        return adm;
    }

    public Ext getExt() {
        return ext;
    }

    public List<MonitorUrlBean> getMonitor_url() {
        return monitor_url;
    }

    public static class Ext {
        /** 1 shows the "ad" label over the picture. */
        private int show_label;

        public int getShow_label() {
            return show_label;
        }
    }
}
