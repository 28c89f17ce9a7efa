/*
 * Carries a captcha session id together with its image value as two plain strings, each with a
 * getter and setter.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:验证码装载bean
 */
public class AskingPriceImgCode {

    private String captcha_sid;
    private String captcha_image;

    public String getCaptcha_sid() {
        return captcha_sid;
    }

    public void setCaptcha_sid(String captcha_sid) {
        this.captcha_sid = captcha_sid;
    }

    public String getCaptcha_image() {
        return captcha_image;
    }

    public void setCaptcha_image(String captcha_image) {
        this.captcha_image = captcha_image;
    }

}
