package com.selvovel.xplan.commonbeans.event;

/**
 * @desc 刷新个人中心头像
 */

public class UpdateAvatorMsg {
}
