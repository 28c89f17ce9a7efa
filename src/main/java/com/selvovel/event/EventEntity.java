package com.selvovel.event;

/**
 * One statistics event. Entities come from a small pool: take one with obtain(), fill the public
 * fields, and hand it to EventManager, which copies the fields and then recycles it. An entity must
 * not be used after recycle().
 */
public class EventEntity {

    /**
     * Kind of event; event is the value sent as the "type" parameter.
     */
    public enum Event {
        QUITAPP_A("a"),
        CLICK_C("c"),
        PAGE_W("w"),
        SHOW_E("e"),
        QUITPAGE_Q("q");

        public final String event;

        Event(String event) {
            this.event = event;
        }
    }

    /**
     * App life-cycle moments; event is sent as the "ev" of a QUITAPP_A event.
     */
    public enum LifeCycleEvent {
        APP_START("app_start"),
        APP_ACTIVE("app_active"),
        APP_BACKGROUND("app_background"),
        APP_EXIT("app_exit");

        public final String event;

        LifeCycleEvent(String event) {
            this.event = event;
        }
    }

    /**
     * Told of each life-cycle event before it is sent.
     */
    public interface LifeCycleEventListener {
        void onLifeCycleEvent(EventEntity entity);
    }

    private static final int MAX_POOL_SIZE = 20;
    private static final Object POOL_LOCK = new Object();
    private static EventEntity pool;
    private static int poolSize;

    private EventEntity next;

    public Event type;
    public String ev;
    public String pl;
    public String ds;
    public String pid;
    public String ref;
    public String url;
    public String ts;

    private EventEntity() {
    }

    /**
     * A cleared entity, from the pool when it has one.
     */
    public static EventEntity obtain() {
        synchronized (POOL_LOCK) {
            if (pool != null) {
                EventEntity entity = pool;
                pool = entity.next;
                entity.next = null;
                poolSize--;
                return entity;
            }
        }
        return new EventEntity();
    }

    /**
     * Clears the fields and returns the entity to the pool.
     */
    public void recycle() {
        type = null;
        ev = null;
        pl = null;
        ds = null;
        pid = null;
        ref = null;
        url = null;
        ts = null;
        synchronized (POOL_LOCK) {
            if (poolSize < MAX_POOL_SIZE) {
                next = pool;
                pool = this;
                poolSize++;
            }
        }
    }
}
