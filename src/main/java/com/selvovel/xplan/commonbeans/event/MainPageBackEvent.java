package com.selvovel.xplan.commonbeans.event;

/**
 * 进入首页的统计，用户点击的时候。
 */

public class MainPageBackEvent {
}
