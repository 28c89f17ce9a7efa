/*
 * Collects tracked events into one shared StatisticBean, grouped by an action key, and writes the
 * bean as JSON to statistic.json in the public Downloads directory. getInstance builds a single
 * manager whose constructor deletes any earlier statistic.json and prepare.json and fills the
 * bean's app and device fields. addEvent converts an EventEntity to a TEventEntity for addEntity,
 * and saveStatistic serializes the bean on ThreadManager's pool. addEvent, addEntity and
 * saveStatistic each do nothing while enabled is false.
 */
package com.selvovel.autostatistictest;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.selvovel.event.EventEntity;
import com.selvovel.event.EventManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AutoStatisticManager {
    public boolean enabled = false;
    private static AutoStatisticManager instance;
    private static final File statisticFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "statistic.json");
    private static final File prepareFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "prepare.json");
    /**
     * Static, so the bean and its collected events live for the process and are shared by every
     * caller of the singleton.
     */
    private static StatisticBean statisticBean;
    public static boolean initialized = false;
    private static Map<String, Object> cache;

    private AutoStatisticManager(Context context) {
        initialized = true;
        if (statisticFile.exists())
            statisticFile.delete();
        if (prepareFile.exists())
            prepareFile.delete();
        try {
            if (enabled) {
                statisticFile.createNewFile();
                prepareFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d("StatisticManager", "statistic.json:" + statisticFile.getAbsolutePath());
        if (statisticBean == null) {
            statisticBean = new StatisticBean();
            statisticBean.initData(context);
        }
        if (cache == null)
            cache = new HashMap<>();
    }


    /**
     * The Context of the first call builds the instance and feeds initData; contexts passed on
     * later calls are ignored.
     */
    public static synchronized AutoStatisticManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new AutoStatisticManager(context);
                }
            }
        }
        return instance;
    }
    public void saveStatistic() {
        if (!enabled)
            return;
        ThreadManager.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                // endTime is stamped on each save, and FileWriter with append false overwrites the
                // file, so it holds only the latest snapshot.
                statisticBean.endTime = "" + System.currentTimeMillis();
                String data = gson.toJson(statisticBean);
                BufferedWriter bw = null;
                try {
                    bw = new BufferedWriter(new FileWriter(statisticFile, false));
                    bw.write(data);
                    bw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bw != null)
                            bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    public void addEvent(EventEntity event) {
        if (!enabled)
            return;
        TEventEntity tEventEntity = new TEventEntity();
        tEventEntity.initTEventEntity(event);
        addEntity(tEventEntity);
    }
    public void addEntity(TEventEntity entity) {
        if (!enabled)
            return;
        // The key comes from ev, or from pl when ev is empty, taking the text before the first #.
        // With exactly one #, the pairs after it are rebuilt in sorted order: ev "home#b=2/a=1"
        // gives key "home" and ev "home#a=1/b=2". With two or more # the field is left as is but
        // still grouped under its first part.
        String action = "";
        if (!TextUtils.isEmpty(entity.ev)) {
            String[] evs = entity.ev.split("#");
            action = evs[0];
            if (evs.length == 2) {
                entity.ev = StatisUtils.buildEventKey(action, evs[1].split("/"));
            }
        } else if (!TextUtils.isEmpty(entity.pl)) {
            String[] evs = entity.pl.split("#");
            action = evs[0];
            if (evs.length == 2) {
                entity.pl = StatisUtils.buildEventKey(action, evs[1].split("/"));
            }
        }
        List<TEventEntity> datas = statisticBean.mData.get(action);
        // Lists are created on first use of an action; ConcurrentHashMap and CopyOnWriteArrayList
        // let the save thread iterate while events are still being added.
        if (datas == null) {
            datas = new CopyOnWriteArrayList<>();
        }
        datas.add(entity);
        statisticBean.mData.put(action, datas);
    }
}
