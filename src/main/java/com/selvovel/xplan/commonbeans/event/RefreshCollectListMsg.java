package com.selvovel.xplan.commonbeans.event;

/**
 * 注意: 刷新列表项中特殊标签(例如: 评论,打卡)的时候,如果需要刷新列表, 直接发送这个消息即可;
 */
public class RefreshCollectListMsg {
}
