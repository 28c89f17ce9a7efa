/*
 * Singleton that coordinates online config updates, and init must run first: it stores the
 * application context, picks the test or release URL, builds the signed HTTP config and sets the
 * static rootDir that OnlineConfigInfo uses. addListener registers config names with their
 * callbacks. checkForUpdate, gated by the updating flag and the recorded last update time, starts
 * one background thread. That thread asks OnlineConfigUpdater for new configs for every registered
 * name, records the time and notifies the matching listeners on that thread. getBuildInVersion
 * supplies the versions bundled in the app's assets.
 */
package com.selvovel.onlineconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.utils.basic.FileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class OnlineConfigManager {
    /**
     * Config directory ending with a separator; empty until init runs, and shared with
     * OnlineConfigInfo.
     */
    static String rootDir = "";

    private static String lastUpdateFile = "";
    private static OnlineConfigManager instance;
    private static String versionFileName = "config.ver";
    public static String testUpdateUrl = "http://develop.commonapi.test.example/gc/getGeneralConfigs";
    public static String releaseUpdateUrl = "https://commonapi.example/gc/getGeneralConfigs";
    private Context context;
    private String updateUrl;
    /**
     * True while an update thread runs; set by compareAndSet in startUpdate and cleared when the
     * task ends.
     */
    private final AtomicBoolean updating = new AtomicBoolean(false);
    /**
     * Names of registered configs; also the lock for creating the singleton and for reading or
     * changing this list.
     */
    private static final List<String> moduleNames = new ArrayList<>();
    /**
     * Created by the first addListener call; it holds one listener per name, so registering the
     * same name again replaces the earlier listener.
     */
    private ConcurrentHashMap<String, ConfigUpdateListener> listeners;
    /**
     * Last update time in milliseconds, kept in memory as well as in lastUpdateFile; -1 until read
     * or written.
     */
    private long lastUpdateTime = -1;
    private ConcurrentHashMap<String, Integer> buildInVersions;
    private HttpSDKConfig httpConfig;

    private OnlineConfigManager() {
    }

    /**
     * Creation is checked again under the moduleNames lock, so threads that pass the first null
     * check together still build a single instance.
     */
    public static OnlineConfigManager getInstance() {
        if (instance == null) {
            synchronized (moduleNames) {
                if (instance == null) {
                    instance = new OnlineConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化：根据环境选择更新地址，并设置本地配置文件目录
     *
     * @param context
     * @param isTestEnv 是否为测试环境
     * @param appId
     */
    public void init(Context context, boolean isTestEnv, String appId) {
        this.context = context.getApplicationContext();
        if (isTestEnv) {
            updateUrl = testUpdateUrl;
        } else {
            updateUrl = releaseUpdateUrl;
        }
        httpConfig = OnlineConfigUpdater.buildHttpConfig(context, appId);
        // getFilesDir plus a separator, so file names can be appended directly, as buildFilePath
        // and lastUpdateFile do.
        rootDir = this.context.getFilesDir() + File.separator;
        lastUpdateFile = rootDir + "last_update_time.config";
    }

    public HttpSDKConfig getHttpConfig() {
        return httpConfig;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Null or empty names and null listeners are ignored; a name enters moduleNames once, so
     * registering again changes the listener but not the request list.
     */
    public void addListener(String configName, ConfigUpdateListener listener) {
        if (!TextUtils.isEmpty(configName) && listener != null) {
            if (listeners == null) {
                listeners = new ConcurrentHashMap<>();
            }
            listeners.put(configName, listener);

            synchronized (moduleNames) {
                if (!moduleNames.contains(configName)) {
                    moduleNames.add(configName);
                }
            }
        }
    }

    /**
     * Returns before init has set the context or while an update runs; compareAndSet in
     * startUpdate still covers a race between this check and the start.
     */
    public void checkForUpdate() {
        if (context == null) {
            return;
        }
        Log.d("OnlineConfigManager", "[checkForUpdate]: Enter..." + context.getPackageName());
        if (updating.get()) {
            Log.d("OnlineConfigManager", "[checkForUpdate]: Update already in process..." + context.getPackageName());
            return;
        }
        if (context != null && shouldUpdate()) {
            Log.d("OnlineConfigManager", "[checkForUpdate]: Start update..." + context.getPackageName());
            startUpdate();
        }
    }

    private boolean shouldUpdate() {
        long lastUpdateTime = readLastUpdateTime();
        // A negative value means no time is recorded, which always triggers an update.
        if (lastUpdateTime < 0) {
            Log.d("OnlineConfigManager", "[checkUpdateInterval]: Never updated..." + context.getPackageName());
            return true;
        }
        long current = System.currentTimeMillis();
        long interval = current - lastUpdateTime;
        Log.d("OnlineConfigManager", "[checkUpdateInterval]: Time interval: " + interval / 1000);
        return !(current >= lastUpdateTime && interval <= 0);
    }

    private void startUpdate() {
        // The task copies moduleNames under its lock, so names can still be registered during the
        // network call. A null result leaves the last update time unchanged. Otherwise each
        // returned config that has a listener is reported with the version and file path it
        // carries.
        if (updating.compareAndSet(false, true)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    List<String> names;
                    synchronized (moduleNames) {
                        names = new ArrayList<>(moduleNames);
                    }
                    for (String name : names) {
                        OnlineConfigInfo before = OnlineConfigInfo.loadLatest(name, true);
                        if (before != null) {
                            Log.d("OnlineConfigManager", "[beforeUpdate]: " + before.name + ", " +
                                    before.version + ", " +
                                    before.filePath);
                        }
                    }
                    OnlineConfigInfo[] newConfigs = OnlineConfigUpdater.requestUpdate(context, names);
                    if (newConfigs != null) {
                        writeLastUpdateTime(System.currentTimeMillis());
                        for (OnlineConfigInfo info : newConfigs) {
                            String name = info.name;
                            ConfigUpdateListener listener = listeners != null ? listeners.get(name) : null;
                            if (listener != null) {
                                listener.onConfigUpdate(name, info.version, info.filePath);
                            }
                        }
                    } else {
                        Log.d("OnlineConfigManager", "[startUpdate]: No thing updated...");
                    }
                    updating.set(false);
                }
            };
            Thread thread = new Thread(task);
            thread.start();
        }
    }

    /**
     * Only a positive value held in memory is returned without reading the file; otherwise the
     * file is parsed as a long, and a missing or unparsable file gives -1.
     */
    private synchronized long readLastUpdateTime() {
        if (lastUpdateTime > 0) {
            return lastUpdateTime;
        }
        File file = new File(lastUpdateFile);
        if (file.exists()) {
            try {
                lastUpdateTime = Long.valueOf(FileUtils.readString(file));
                return lastUpdateTime;
            } catch (Exception e) {
                return -1;
            }
        }
        return -1;
    }

    /**
     * Updates memory and file together; the directory is created first because the file lives in
     * rootDir.
     */
    private synchronized void writeLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        File rootDir = new File(OnlineConfigManager.rootDir);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
        }
        FileUtils.writeString(String.valueOf(lastUpdateTime), new File(lastUpdateFile));
    }

    /**
     * Reads the asset only on the first call; later calls reuse the map even if loading failed and
     * left it empty or partial. A name absent from the asset yields 0.
     */
    int getBuildInVersion(String configName) {
        if (buildInVersions == null) {
            buildInVersions = new ConcurrentHashMap<>();

            InputStream is = null;
            InputStreamReader isr = null;
            BufferedReader br = null;
            try {
                is = context.getAssets().open(versionFileName);
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                String line;
                // 每行格式：<配置名> <版本号>
                while ((line = br.readLine()) != null) {
                    line = line.trim();
                    if (!TextUtils.isEmpty(line)) {
                        // Splits on single spaces, so the line foo 5 maps foo to 5; shorter lines
                        // are skipped, and a non-numeric version throws, ending the read with the
                        // entries gathered so far.
                        String[] NameAndVersion = line.split(" ");
                        if (NameAndVersion != null && NameAndVersion.length >= 2) {
                            String name = NameAndVersion[0].trim();
                            String version = NameAndVersion[1].trim();
                            buildInVersions.put(name, Integer.valueOf(version));
                            Log.w("OnlineConfigManager", "Load build in config version for " + name + " is: " + version);
                        }
                    }
                }
            } catch (Exception e) {
                Log.e("OnlineConfigManager", "", e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Exception e) {
                    }
                }
                if (isr != null) {
                    try {
                        isr.close();
                    } catch (Exception e) {
                    }
                }
                if (br != null) {
                    try {
                        br.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        Integer version = buildInVersions.get(configName);
        Log.w("OnlineConfigManager", "return build in config version for " + configName + " is: " + version);
        return version != null ? version : 0;
    }
}
