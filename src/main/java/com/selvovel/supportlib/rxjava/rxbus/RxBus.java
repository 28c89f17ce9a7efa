/*
 * Every post wraps its event with the default tag and pushes it into one serialized subject. Each
 * subscribe builds its own chain on that subject: it keeps the messages whose match test passes,
 * moves delivery to the main thread, and casts the event to the callback's type. Each subscription
 * is stored through StickyBusUtils under the given target, so the same target has to be passed to
 * unregister later to end it.
 */
package com.selvovel.supportlib.rxjava.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于RxJava的事件总线：post的事件按类型分发给订阅了该类型的Callback，回调在主线程执行
 */
public final class RxBus {

    /**
     * post(Object) 不带tag，所有消息使用同一个默认tag
     */
    private static final String DEFAULT_TAG = "";

    /**
     * 可在任意线程post，因此使用序列化的Subject
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return Holder.instance;
    }

    /**
     * 发送一条消息，只有在发送时已订阅该类型的Callback才会收到
     */
    public void post(Object event) {
        bus.onNext(new RxBusMessage(event, DEFAULT_TAG));
    }

    /**
     * 订阅callback泛型参数对应类型的消息
     *
     * @param target   订阅者，unregister(target)时取消该target下的所有订阅
     * @param callback 消息回调，必须是实现了Callback的(匿名)类，以便读取其泛型参数
     */
    public <T> void subscribe(Object target, final Callback<T> callback) {
        // The event type is read once, at subscribe time, and is then reused by both the filter
        // and the cast for every message.
        final Class<T> eventType = Utils.getCallbackClass(callback);
        Disposable disposable = bus.ofType(RxBusMessage.class)
                .filter(new Predicate<RxBusMessage>() {
                    @Override
                    public boolean test(RxBusMessage message) {
                        return message.matches(eventType, DEFAULT_TAG);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxBusMessage>() {
                    @Override
                    public void accept(RxBusMessage message) {
                        // Class.cast is checked at run time and throws ClassCastException if
                        // message.event is not an instance of eventType.
                        callback.onEvent(eventType.cast(message.event));
                    }
                });
        // The disposable is stored under target so that unregister(target) can reach every
        // subscription made with that same target.
        StickyBusUtils.getInstance().addDisposable(target, disposable);
    }

    /**
     * 取消target下的所有订阅
     */
    public void unregister(Object target) {
        StickyBusUtils.getInstance().removeDisposables(target);
    }

    public interface Callback<T> {
        void onEvent(T t);
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches Holder, and class
     * initialisation makes that creation happen only once.
     */
    private static class Holder {
        private static final RxBus instance = new RxBus();
    }
}
