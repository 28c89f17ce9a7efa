/*
 * A Serializable holder of four String values, with a getter and a setter for each and no logic.
 * Every field is null until set. Because all fields are Strings, instances serialize without
 * further requirements.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class IMHuanxinBean implements Serializable {

    /**
     * im_is_ext is a String rather than a boolean, so callers interpret its text themselves.
     */
    private String im_is_ext;
    private String im_user_type;
    private String im_username;
    private String im_is_ext_queuename;

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_user_type() {
        return im_user_type;
    }

    public void setIm_user_type(String im_user_type) {
        this.im_user_type = im_user_type;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }
}
