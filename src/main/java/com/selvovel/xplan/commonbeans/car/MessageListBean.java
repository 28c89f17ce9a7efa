/*
 * Holds a list of MessageBean entries together with an int offset.
 */
package com.selvovel.xplan.commonbeans.car;

import java.util.List;

public class MessageListBean {
    public List<MessageBean> list;
    public int offset;
}
