package com.selvovel.supportlib.beans;

/**
 *   页面状态
 */
public enum  PageSate {

    /**
     * 无网络
     */
    NO_NETWROK,

    /**
     * 无数据
     */
    NO_RECORDS,

    /**
     * 请求成功
     */
    SUCCESS,

    /**
     * 登陆以后
     */
    AFTERLOGIN



}
