/*
 * Process-wide holder for APM state, reached through a single instance. Its static flags are read
 * by ActivityInstrumentation: testMode for logging and uploadEnabled, which each instance copies.
 * init picks the upload URL, stores the context, key and Config, and records the app start time
 * unless one is already set. Entity lists are synchronized wrappers, and recordAppCreateEnd fills
 * the end time only after a start exists. Config is a chained builder whose setActivityName writes
 * a static field of ActivityInstrumentation.
 */
package com.selvovel.agent;

import android.content.Context;

import com.google.gson.Gson;
import com.selvovel.agent.entity.FirstAppCreateEntity;
import com.selvovel.agent.entity.NetworkEntity;
import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApmUpload {
    /**
     * Read by ActivityInstrumentation to decide whether to log each render callback; init
     * overwrites it.
     */
    public static boolean testMode = true;
    public static boolean uploadEnabled = true;
    private static String uploadUrl = "http://ab.test.stats.example/apm.gif";
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static ApmUpload instance = new ApmUpload();
    /**
     * Synchronized wrappers, so these lists can be appended from several threads.
     */
    private List<NetworkEntity> networkEntities = Collections.synchronizedList(new ArrayList<NetworkEntity>(20));
    private List<ViewRenderEntity> viewRenderEntities = Collections.synchronizedList(new ArrayList<ViewRenderEntity>(5));

    private List<PageLoadEntity> pageLoadEntities = Collections.synchronizedList(new ArrayList<PageLoadEntity>(5));
    private FirstAppCreateEntity firstAppCreateEntity = new FirstAppCreateEntity();

    public Context context;
    private String appKey;
    private Config config;


    public static ApmUpload getInstance() {
        return instance;
    }

    /**
     * 记录app 启动时间
     */
    public void recordAppCreate(){
        firstAppCreateEntity.ts1 = System.currentTimeMillis();
    }

    private ApmUpload() {
    }

    /**
     * Calling init again replaces the context, key, config and URL. The app start time keeps its
     * first value, whether that was set earlier by recordAppCreate or here.
     */
    public void init(Context context, boolean testMode, String appKey, Config config) {
        this.context = context;
        this.appKey = appKey;
        ApmUpload.testMode = testMode;
        if (testMode) {
            uploadUrl = "http://ab.test.stats.example/apm.gif";
        } else {
            uploadUrl = "http://ab.stats.example/apm.gif";
        }

        this.config = config;

        if (firstAppCreateEntity.ts1 == 0) {
            recordAppCreate();
        }
    }

    public void recordAppCreateEnd(long time) {
        // An end time is kept only when a start time exists, and each later call overwrites it.
        if (firstAppCreateEntity != null && firstAppCreateEntity.ts1 > 0) {
            firstAppCreateEntity.ts2 = time;
        }
    }


    private final Gson gson = new Gson();


    /**
     * null becomes an empty string. The one-argument URLEncoder.encode uses the platform default
     * charset.
     */
    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        return URLEncoder.encode(text);
    }

    /**
     * Each setter returns this for chaining and, apart from setActivityName, stores the value and
     * puts an entry in params under its own key.
     */
    public static class Config {
        private Map<String, String> params = new HashMap<>();

        private String cid;
        private String xdid;
        private String longitude;
        private String latitude;
        private String source;
        private String channel;


        public Config setCid(String cid) {
            this.cid = cid;
            params.put("cid", urlEncode(cid));
            return this;
        }

        public Config setXdid(String xdid) {
            this.xdid = xdid;
            params.put("xdid", urlEncode(xdid));
            return this;
        }

        /**
         * Not stored in the config: it sets the static name that ActivityInstrumentation compares
         * against on first draw.
         */
        public Config setActivityName(String activityName){
            ActivityInstrumentation.activityName = activityName;
            return this;
        }

        public Config setLongitude(String longitude) {
            this.longitude = longitude;
            params.put("longitude", longitude);
            return this;
        }

        public Config setLatitude(String latitude) {
            this.latitude = latitude;
            params.put("latitude", urlEncode(latitude));
            return this;
        }

        public Config setSource(String source) {
            this.source = source;
            params.put("source", urlEncode(source));
            return this;
        }

        public Config setChannel(String channel) {
            this.channel = channel;
            params.put("channel", urlEncode(channel));
            return this;
        }
    }


}
