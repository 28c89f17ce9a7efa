/*
 * Read-only holder of the update reply's fields, with no setters and no constructor arguments, so
 * each getter returns whatever the field was filled with, or null and 0 if it was never filled.
 */
package com.selvovel.updatelib.bean;

/**
 * The "data" of the update check reply: the newest version and where to download it.
 */
public class UpdateContentBean {

    private String title;
    private String content;
    private String url;
    /** 1 when the user must update. */
    private int isForce;
    /** Version code of the newest apk. */
    private String version;
    /** MD5 of the apk file, lowercase hex. */
    private String md5Code;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public int getIsForce() {
        return isForce;
    }

    /**
     * Returns the code as a string, so comparing it with the int from ApkUtils.getVersionCode
     * needs parsing first.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Same lowercase hex form that FileUtils.getMd5ByFile produces, so a downloaded file can be
     * checked with a plain string comparison.
     */
    public String getMd5Code() {
        return md5Code;
    }
}
