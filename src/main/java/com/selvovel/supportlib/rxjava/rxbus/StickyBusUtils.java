/*
 * Singleton store for sticky messages and per-target subscriptions. addMessage keeps one message
 * per event class and tag, replacing an older one, and findMessage returns that message for a
 * class and tag. addDisposable groups subscriptions under the object that made them so
 * removeDisposables can dispose them together. Both maps are ConcurrentHashMaps, but every
 * read-modify-write also synchronizes on the map itself, so the ArrayList values are never changed
 * concurrently.
 */
package com.selvovel.supportlib.rxjava.rxbus;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sticky的关键意思是：当subscribe时，如果这个RxBus已经事先有消息，则会直接收到消息(马上推送RxBus中已存在的最新一条消息)
 */
final class StickyBusUtils {
    /**
     * 缓存推送的消息
     */
    private final Map<Class, List<RxBusMessage>> messagesByClass = new ConcurrentHashMap<>();
    /**
     * 缓存某个target所有已订阅的disposable列表
     */
    private final Map<Object, List<Disposable>> disposablesByTarget = new ConcurrentHashMap<>();

    private StickyBusUtils() {
    }

    /**
     * 使用静态内部类单例模式
     */
    public static StickyBusUtils getInstance() {
        return Holder.instance;
    }

    /**
     * 缓存消息。
     * <p>
     * 值得注意的是：[相同类型]的消息只会缓存[最近一条]或者[tag不同]的消息，避免出现[多条]消息，因为只有最近一条消息才是最新状态
     *
     * @param message 需要事先缓存的消息
     */
    void addMessage(RxBusMessage message) {
        // Keyed by the event's runtime class, so an event of a subclass is cached apart from its
        // parent class.
        Class cls = message.event.getClass();
        synchronized (messagesByClass) {
            List<RxBusMessage> messages = messagesByClass.get(cls);
            //messages == null 说明是该RxBus第一次缓存该类型的消息，则使用一个新数组保存新消息
            if (messages == null) {
                messages = new ArrayList<>();
                messages.add(message);
                messagesByClass.put(cls, messages);
                //判断该类型的消息是否已存在相同tag，没有则添加，有则覆盖
            } else {
                // indexOf uses RxBusMessage.equals, which matches on event class and tag. Posting
                // two events of one class with the same tag leaves a single entry holding the
                // second; a different tag adds a second entry.
                int i = messages.indexOf(message);
                if (i == -1) {
                    messages.add(message);
                } else {
                    messages.set(i, message);
                }
            }
        }
    }

    /**
     * 无论messagesByClass中缓存多少个cls类型的消息，该处只返回该类最近的一个
     *
     * @return 返回与 cls/tag 一致的最后一条消息(cls/tag相同的消息只会缓存一条)
     */
    RxBusMessage findMessage(Class cls, String tag) {
        synchronized (messagesByClass) {
            List<RxBusMessage> messages = messagesByClass.get(cls);
            // Null when no message of this class has ever been cached.
            if (messages == null) {
                return null;
            }
            // Scans from the end. Since addMessage keeps one entry per class and tag, the first
            // match is the only one.
            for(int i = messages.size()-1;i>=0;i--){
                if(messages.get(i).matches(cls,tag)){
                    return messages.get(i);
                }
            }
            return null;
        }
    }

    /**
     * 按target缓存已订阅的disposable，以便在该target上一起取消订阅
     */
    void addDisposable(Object target, Disposable disposable) {
        synchronized (disposablesByTarget) {
            List<Disposable> disposables = disposablesByTarget.get(target);
            if (disposables == null) {
                disposables = new ArrayList<>();
                disposables.add(disposable);
                disposablesByTarget.put(target, disposables);
            } else {
                disposables.add(disposable);
            }
        }
    }

    /**
     * Disposes each still-active subscription of the target, then drops the target's entry.
     * Calling it for an unknown target, or a second time, does nothing.
     */
    void removeDisposables(Object target) {
        synchronized (disposablesByTarget) {
            List<Disposable> disposables = disposablesByTarget.get(target);
            if (disposables == null) {
                return;
            }
            for (Disposable disposable : disposables) {
                if (disposable != null && !disposable.isDisposed()) {
                    //相当于取消订阅 UnSubscribe
                    disposable.dispose();
                }
            }
            disposables.clear();
            disposablesByTarget.remove(target);
        }
    }


    /**
     * The instance is created when getInstance first loads this holder class, and JVM class
     * initialisation guarantees that happens once.
     */
    private static class Holder {
        private static final StickyBusUtils instance = new StickyBusUtils();
    }
}
