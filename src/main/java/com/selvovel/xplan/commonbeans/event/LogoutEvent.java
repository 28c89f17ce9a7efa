package com.selvovel.xplan.commonbeans.event;

/**
 * @desc 退出登录
 */

public class LogoutEvent {
}
