package com.selvovel.supportlib.opensdk.share.bean;

/**
 * 第三方分享实体信息实体类 (文章分享)
 */
public class ShareInfo {

    /**
     * 标题
     */
    public String title;

    /**
     * 简述
     */
    public String describe;

    /**
     * 缩略图
     */
    public String thumbImgUrl;

    /**
     * 分享的资讯地址
     */
    public String shareUrl;

}
