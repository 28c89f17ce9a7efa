/*
 * Wraps a posted event and an optional tag so sticky messages can be cached and looked up by event
 * class plus tag. Two messages count as equal when their event classes and tags match, whatever
 * the event values are.
 */
package com.selvovel.supportlib.rxjava.rxbus;

/**
 * RxBus支持sticky的消息对象，只在RxBus内部使用，外部不可见
 */
final class RxBusMessage {
    /**
     * 一条消息
     */
    Object event;
    /**
     * 用于跟前一条消息区分的tag，用于消息去重，比如：一条“电话拨出”的消息，如果发生两次，如果不加tag，则只会保留最近一条
     */
    String tag;

    RxBusMessage(Object event, String tag) {
        this.event = event;
        this.tag = tag;
    }

    /**
     * Compares event classes, not event contents, so the sticky cache's indexOf finds the earlier
     * entry to overwrite. A null tag equals only another null tag.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof RxBusMessage) {
            RxBusMessage message = (RxBusMessage) o;
            return Utils.objectsEqual(message.event.getClass(), this.event.getClass()) &&
                    Utils.objectsEqual(message.tag, this.tag);
        } else {
            return false;
        }
    }

    /**
     * Same rule as equals, applied to a bare class and tag so a lookup needs no message object.
     */
    boolean matches(Class cls, String tag) {
        return Utils.objectsEqual(this.event.getClass(), cls) &&
                Utils.objectsEqual(this.tag, tag);
    }

    @Override
    public String toString() {
        return "event: " + event + ", tag: " + tag;
    }
}
