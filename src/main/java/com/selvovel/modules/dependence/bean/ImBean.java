package com.selvovel.modules.dependence.bean;

/**
 * The chat account settings sent with the home page config.
 */
public class ImBean {

    private String avatar;
    private String im_is_ext;
    private String im_is_ext_queuename;
    private String nickname;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }
}
