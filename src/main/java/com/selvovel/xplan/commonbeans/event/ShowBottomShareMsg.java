package com.selvovel.xplan.commonbeans.event;

/**
 * 编辑模式下，是否显示底部微信分享语分享模块
 * 0,false 标识不必显示底部微信分享相关模块
 * 1,true 标识显示底部微信分享相关模块
 */
public class ShowBottomShareMsg {
    /**
     * 0 or 1 as described above. If it is never set, it reads as 0.
     */
    public int show;
    /**
     * An int flag. It defaults to 0 when not set.
     */
    public int check;
    public String btnText;
    /**
     * An int flag. It defaults to 0 when not set.
     */
    public int btnEnable;
}
