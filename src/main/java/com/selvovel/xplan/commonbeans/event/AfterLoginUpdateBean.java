package com.selvovel.xplan.commonbeans.event;

/**
 * @desc 登录后事件
 */

public class AfterLoginUpdateBean {
}
