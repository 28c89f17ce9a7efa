// Stand-in for Umeng push (com.umeng.message, not served): a push message with its extra key/value pairs.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public Map<String, String> extra;
}
