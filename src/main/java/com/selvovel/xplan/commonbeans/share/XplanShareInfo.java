package com.selvovel.xplan.commonbeans.share;

import com.selvovel.supportlib.opensdk.share.bean.ShareInfo;

public class XplanShareInfo extends ShareInfo {
    public int shareType;//分享类型  1:app车源   2: 3l车源
    public int shareCode;//分享类型   1:车源分享  2:分期急单   3:规划页    4:(试驾邀约)优惠购车  5:(试驾邀约)立即选车  6:分享业绩榜单
    /**
     * Declared as Object, so readers must check its type before casting.
     */
    public Object shareImg;
    public String carId;//车资源ID
}
