package com.selvovel.xplan.commonbeans.event;

/**
 * 关闭忘记密码Activity的事件
 */
public class CloseForgetEvent {
}
