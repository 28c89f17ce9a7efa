package com.selvovel.modules.dependence.interfaces;

/**
 * 消息数量
 *
 */

public interface MessageCountListener {

}
