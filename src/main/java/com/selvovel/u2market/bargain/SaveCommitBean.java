/*
 * Wraps one integer status from a commit response; its getter is private.
 */
package com.selvovel.u2market.bargain;

/**
 * 描述:带根据该类的状态判断是否提交成功的返回数据类
 */
public class SaveCommitBean {

    private int status;

    private int getStatus() {
        return status;
    }
}
