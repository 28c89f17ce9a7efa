/*
 * Statistics copy of an EventEntity whose six string fields are never null after initTEventEntity;
 * ev and pl may later be rewritten by AutoStatisticManager.addEntity.
 */
package com.selvovel.autostatistictest;

import com.selvovel.event.EventEntity;

public class TEventEntity {
    public String ev = "";
    public String pl = "";
    public String ds = "";
    public String pid = "";
    public String ref = "";
    public String url = "";

    public EventEntity.Event type;
    public String ts;
    public boolean isFind = false;

    public TEventEntity() {
    }

    /**
     * Each string field copies its source or becomes empty when the source is null; type and ts
     * are copied as they are, null included.
     */
    public void initTEventEntity(EventEntity eventEntity) {
        this.ev = eventEntity.ev == null ? "" : eventEntity.ev;
        this.pl = eventEntity.pl == null ? "" : eventEntity.pl;
        this.ds = eventEntity.ds == null ? "" : eventEntity.ds;
        this.pid = eventEntity.pid == null ? "" : eventEntity.pid;
        this.ref = eventEntity.ref == null ? "" : eventEntity.ref;
        this.url = eventEntity.url == null ? "" : eventEntity.url;
        this.type = eventEntity.type;
        this.ts = eventEntity.ts;
    }

}
