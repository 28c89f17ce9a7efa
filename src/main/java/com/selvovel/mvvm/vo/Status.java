/*
 * The three request states a Resource reports: success, error or loading.
 */
package com.selvovel.mvvm.vo;

/**
 * 请求状态 正在请求，请求成功，请求失败
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
