package com.selvovel.fingerprint.bean;

/**
 * The mobile cell the device is in: country and network code, area code, cell id, and when it
 * was seen (ms since the epoch).
 */
public class CellInfo {
    private String mcc;
    private String mnc;
    private String lac;
    private String cid;
    private long ts;

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setLac(String lac) {
        this.lac = lac;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
