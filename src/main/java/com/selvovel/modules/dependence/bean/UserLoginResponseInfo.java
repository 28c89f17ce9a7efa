/*
 * Holds the fields of a login response as mutable Strings, each with a getter and a setter: user
 * identity and profile, session tokens, IM credentials, captcha data and display flags. Values
 * pass in and out unchanged. toString joins only a subset of the fields into one line.
 */
package com.selvovel.modules.dependence.bean;

public class UserLoginResponseInfo {

	private String im_username;// IM登录的UserName用户名
	private String im_password;// IM登录的Password密码

	private String u;
	private String x;
	private String captcha_sid;
	private String captcha_image;


	private String userid;
	private String mobile;
	private String createtime;
	private String avatar;
	private String token;
	private String level;
	private String rytoken;
	private String name;
	/**
	 * The display flags are kept as String, not boolean, so whatever value arrives is stored and
	 * returned as is.
	 */
	private String is_icon;
	private String is_question_icon;

	public void setIm_username(String im_username) {
		this.im_username = im_username;
	}

	public String getIm_username() {
		return im_username;
	}

	public void setIm_password(String im_password) {
		this.im_password = im_password;
	}

	public String getIm_password() {
		return im_password;
	}

	public String getU() {
		return u;
	}

	public void setU(String u) {
		this.u = u;
	}

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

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

	public String getIs_question_icon() {
		return is_question_icon;
	}

	public void setIs_question_icon(String is_question_icon) {
		this.is_question_icon = is_question_icon;
	}

	public String getIs_icon() {
		return is_icon;
	}

	public void setIs_icon(String is_icon) {
		this.is_icon = is_icon;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRytoken() {
		return rytoken;
	}

	public void setRytoken(String rytoken) {
		this.rytoken = rytoken;
	}

	@Override
	public String toString() {
		// The output holds userid, mobile, name, createtime, avatar, token, level, rytoken and
		// is_icon, so token values appear in it. The IM credentials, the captcha fields, u, x and
		// is_question_icon are left out. A null field prints as the text null through string
		// concatenation.
		return "UserLoginResponseInfo [userid=" + userid + ", mobile="
				+ mobile + ", name=" + name + ", createtime=" + createtime
				+ ", avatar=" + avatar + ", token=" + token + ", level="
				+ level + ", rytoken=" + rytoken + ", is_icon=" + is_icon+"]";
	}

}
