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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
