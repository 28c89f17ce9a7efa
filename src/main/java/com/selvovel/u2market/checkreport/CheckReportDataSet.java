/*
 * Holds one report row. itemType picks the holder the adapter builds, and the other fields carry
 * what that holder binds: a detail bean for title, group and second-level rows, a flaw bean, a
 * video bean or a label. The adapter keeps reduced copies of these rows to scan for playable
 * neighbours. Those copies hold only itemIndex, videoIndex, videoMode, newReport and the detail
 * bean.
 */
package com.selvovel.u2market.checkreport;

import com.selvovel.u2market.bean.CheckVideoBean;
import com.selvovel.u2market.bean.FlawBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;

import java.util.List;

public class CheckReportDataSet {
    /**
     * One of 11 to 16 for a row to get a holder from the adapter's onCreateViewHolder.
     */
    private int itemType;
    /**
     * Used by the adapter as the selection value and as the sourceItems position that prev/next
     * lookups scan from.
     */
    private int itemIndex;
    /**
     * Sent as the videoIndex of play and switch requests.
     */
    private int videoIndex;
    private KeyItemDetailBean detailBean;
    private List<KeyItemDetailBean> subItems;
    private FlawBean flawBean;
    private CheckVideoBean videoBean;
    /**
     * The report's video mode (1 when its video has timed items). Together with newReport (the
     * report's is_new flag), this must be 1, and the detail time above 0, for the row to be a
     * prev/next play target.
     */
    private int videoMode;
    private int newReport;

    /**
     * Text bound by instruction rows.
     */
    private String label;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }

    public KeyItemDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(KeyItemDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public void setSubItems(List<KeyItemDetailBean> subItems) {
        this.subItems = subItems;
    }

    public FlawBean getFlawBean() {
        return flawBean;
    }

    public void setFlawBean(FlawBean flawBean) {
        this.flawBean = flawBean;
    }

    public CheckVideoBean getVideoBean() {
        return videoBean;
    }

    public void setVideoBean(CheckVideoBean videoBean) {
        this.videoBean = videoBean;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setNewReport(int newReport) {
        this.newReport = newReport;
    }

    public int getNewReport() {
        return newReport;
    }

    public void setLabel(String label){
        this.label=label;
    }

    public String getLabel(){
        return label;
    }
}
