/*
 * Builds EventEntity objects for page, click and quit statistics, encoding the event name and its
 * key-value pairs into ev through joinEventValues. pid is set only when non-empty, so an empty pid
 * keeps whatever obtain() returned.
 */
package com.selvovel.xplan.utils;

import android.text.TextUtils;

import com.selvovel.event.EventEntity;

import java.util.Map;
import java.util.TreeMap;

public class StatisUtils {

    /**
     * 根据原始key-value生成事件
     * */
    public static EventEntity pageEvent(String pid, String parentEvent, String[] keyValues) {
        EventEntity entity = EventEntity.obtain();
        entity.type = EventEntity.Event.PAGE_W;
        entity.ev = joinEventValues(parentEvent, keyValues);
        if (!TextUtils.isEmpty(pid)) {
            entity.pid = pid;
        }
        return entity;
    }

    public static EventEntity clickEvent(String pid, String pionts, String[] keyValues){
        EventEntity entity = EventEntity.obtain();
        entity.type = EventEntity.Event.CLICK_C;
        entity.ev = joinEventValues(pionts, keyValues);
        if (!TextUtils.isEmpty(pid)) {
            entity.pid = pid;
        }
        return entity;
    }

    /**
     * app退出事件，跟进key生成
     * */
    public static EventEntity quitEvent(String parentEvent){
        EventEntity entity = EventEntity.obtain();
        entity.type = EventEntity.Event.QUITAPP_A;
        entity.ev = parentEvent;
        return entity;
    }


    /**
     * 将 EventValues 按照 key 升序排序
     */
    public static String joinEventValues(String parentEvent, String[] keyValues) {
        StringBuilder sb;
        // With no pairs, ev is just parentEvent; a null parentEvent here throws from the
        // StringBuilder constructor.
        if (keyValues == null || keyValues.length == 0) {
            sb = new StringBuilder(parentEvent);
        } else {
            sb = new StringBuilder(32 + 8 * keyValues.length);
            sb.append(parentEvent);
            sb.append("#");
            Map<String, String> parameterMap = new TreeMap<>();
            // Pairs are read as key, value, key, value: an odd trailing key is dropped, a repeated
            // key keeps its last value, and the TreeMap orders keys ascending.
            for (int i = 1; i < keyValues.length; i += 2) {
                parameterMap.put(keyValues[i - 1], keyValues[i]);
            }
            for (Map.Entry<String, String> entry : parameterMap.entrySet()) {
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("/");
            }
            // Removes the trailing slash, so "home" with {"b","2","a","1"} gives "home#a=1/b=2";
            // with one lone key the map stays empty, the "#" is removed instead, and the result is
            // "home".
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
