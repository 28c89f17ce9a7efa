/*
 * A process-wide singleton that turns EventEntity objects into a sorted key=value query string and
 * sends it through HttpSender: by an immediate GET, batched in an EventCache, or by POST with a
 * disk fallback. init must run before any event method, because it creates the sender and the
 * cache and fills the shared params map with device fields and the caller's identifiers. The
 * public setters later overwrite single keys. Each dispatch writes its own event fields into that
 * same map before building the query. Lifecycle events also notify an optional listener, and flush
 * the batch when the app goes to the background or exits.
 */
package com.selvovel.event;

import android.content.Context;
import android.util.Log;

import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.event.EventEntity.Event;
import com.selvovel.event.EventEntity.LifeCycleEvent;
import com.selvovel.event.http.HttpSender;
import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.utils.device.DeviceInfoUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import okhttp3.Call;

public class EventManager {

    public EventCache cache;
    public HttpSender sender;
    public EventEntity.LifeCycleEventListener lifeCycleListener;
    private Context context;
    /**
     * Static debug flag, also read by EventCache to decide whether to log.
     */
    public static boolean debug;
    /**
     * Ordered by String.compareTo, the same as natural ordering, so keys come out ascending:
     * "abversion" before "app" before "app_id".
     */
    private TreeMap<String, String> params = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String obj1, String obj2) {
            return obj1.compareTo(obj2);
        }
    });

    private static EventManager instance;

    private EventManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is used, and its application context is kept; later calls
     * ignore the argument.
     */
    public static synchronized EventManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public void init(String app_id, String uid, String cid, String cityid, String source, String abversion, double lat, double lng, String locationName) {
        // The sender and the cache refer to each other: the sender is the cache's uploader and
        // also receives the cache through setEventCache.
        sender = new HttpSender(context, app_id);
        cache = new EventCache(context, sender, Executors.newSingleThreadExecutor());
        sender.setEventCache(cache);
        // Every value is passed through Utils.encode before it is stored, so toQueryString joins
        // the values as they are.
        params.put("app", Utils.encode(Utils.getAppName(context)));
        params.put("platform", Utils.encode("android"));
        params.put("sc", Utils.encode(Utils.getScreenSize(context)));
        params.put("xdid", Utils.encode(FingerPrintManager.getFingerPrint(context)));
        params.put("imei", Utils.encode(DeviceInfoUtils.getImei(context)));
        params.put("mac", Utils.encode(DeviceInfoUtils.getMacAddress()));
        setAppId(app_id);
        setUid(uid);
        setCid(cid);
        setCityId(cityid);
        setSource(source);
        setAbVersion(abversion);
        setLocation(lat,lng,locationName);
    }

    private void setAppId(String app_id) {
        params.put("app_id", Utils.encode(app_id));
    }

    public void setLocation(double lat,double lng,String locationName){
        // The location is stored as lat_lng_name before encoding: 31.2, 121.5 and "Park" give
        // "31.2_121.5_Park".
        params.put("location", Utils.encode(lat + "_" + lng + "_" + locationName));
    }

    public void setUid(String uid) {
        params.put("uid", Utils.encode(uid));
    }

    public void setCid(String cid) {
        params.put("cid", Utils.encode(cid));
    }

    public void setCityId(String cityid) {
        params.put("cityid", Utils.encode(cityid));
    }

    private void setSource(String source) {
        params.put("source", Utils.encode(source));
    }

    public void setAbVersion(String ab_version) {
        params.put("abversion", Utils.encode(ab_version));
    }

    /**
     * 参数转成字符串
     */
    private String toQueryString(TreeMap<String, String> dataMap) {
        // Returns "" for a null or empty map.
        String parameterToString = "";

        if (dataMap != null && dataMap.size() > 0) {

            StringBuilder stringBuilder = new StringBuilder();

            for (Map.Entry<String, String> entry : dataMap.entrySet()) {

                // A "version" key is left out of the query.
                if ("version".equals(entry.getKey()))
                    continue;

                stringBuilder.append("&");
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
            }
            // Each pair was prefixed with "&", so dropping the first character turns "&a=1&b=2"
            // into "a=1&b=2".
            stringBuilder.delete(0, 1);
            parameterToString = stringBuilder.toString();
        }
        if (debug)
            Log.e("EventManager", "parameterToString: returnValue=" + parameterToString);
        return parameterToString;
    }

    public void onLifeCycleEvent(LifeCycleEvent lfe){
        // The type is QUITAPP_A for every lifecycle event; the listener sees the entity before
        // sendEvent recycles it.
        EventEntity entity = EventEntity.obtain();
        entity.type = Event.QUITAPP_A;
        entity.ev = lfe.event;
        if (lifeCycleListener != null) {
            lifeCycleListener.onLifeCycleEvent(entity);
        }
        sendEvent(entity);
        // The flush comes after the send, so the lifecycle event itself goes out by GET and
        // pending batched events go out before the app stops or is hidden.
        if (LifeCycleEvent.APP_BACKGROUND.event.equals(lfe.event) || LifeCycleEvent.APP_EXIT.event.equals(lfe.event)) {
            flushCache();
        }
    }

    /**
     * Mode 1 sends at once by GET; cacheEvent instead uses mode 0 with the cache, so its event
     * waits for a batch flush.
     */
    public void sendEvent(EventEntity entity) {
        dispatchEvent(entity,false,1);
    }

    public void flushCache(){
        cache.uploadCache();
    }

    public void cacheEvent(EventEntity entity){
        dispatchEvent(entity,true,0);
    }

    private void dispatchEvent(final EventEntity entity, boolean useCache, int sendMode){
        // The timestamp is System.currentTimeMillis as a decimal string, encoded, and stored both
        // on the entity and in params.
        entity.ts = Utils.encode(System.currentTimeMillis()+"");
        params.put("ts",entity.ts);
        params.put("net", Utils.encode(Utils.getNetworkType(context).toLowerCase()));
        if (entity != null){
            params.put("type", Utils.encode(entity.type.event));
            params.put("ev", Utils.encode(entity.ev));
            params.put("pl", Utils.encode(entity.pl));
            params.put("ds", Utils.encode(entity.ds));
            params.put("pid", Utils.encode(entity.pid));
            // recycle is called only after every field has been copied into params, so the query
            // below is built from params, not from the entity.
            AutoStatisticManager.getInstance(context).addEvent(entity);
            entity.recycle();
        }

        // The query covers the whole shared map: device fields, user fields and this event's
        // fields.
        final String query = toQueryString(params);

        // Send mode 1 sends immediately with GET, and failures are only logged. Mode 0 either
        // batches or POSTs.
        if (1 == sendMode){
            sender.get(query, null, new UxinStringCallback() {
                @Override
                public void onDoError(Throwable error) {
                    super.onDoError(error);
                    if (debug)
                        Log.e("EventManager", "sendOnEvent onDoError: "+error);
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    if (debug)
                        Log.e("EventManager", "sendOnEvent onError: "+e);
                }
            });
        }else if (0 == sendMode){
            if (useCache){
                // The whole query is passed through Utils.encode once more before it joins the
                // batch, as it is for the POST events field.
                cache.addEvent(Utils.encode(query));
            }else{
                // The query is sent by POST as a single events field; failures are routed to disk
                // storage by the callbacks below.
                Map<String,String> maps = new HashMap<>();
                maps.put("events", Utils.encode(query));
                sender.post(maps,new UxinStringCallback() {
                    @Override
                    public void onDoSuccess(String response) {
                    }

                    @Override
                    public void onDoError(Throwable error) {
                        // The query is saved in its unencoded form; a later uploadDisk passes that
                        // file's text straight to the uploader.
                        cache.saveOrUploadStored(false, query);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Connectivity failures save the query to disk for a later attempt. Any
                        // other error triggers an upload of one stored file instead, and this
                        // query is not saved.
                        if (e instanceof UnknownHostException) {
                            cache.saveOrUploadStored(false, query);
                        } else if (e instanceof ConnectException) {
                            cache.saveOrUploadStored(false, query);
                        } else if (e instanceof SocketTimeoutException) {
                            cache.saveOrUploadStored(false, query);
                        } else if (e instanceof UnknownServiceException) {
                            cache.saveOrUploadStored(false, query);
                        } else {
                            cache.saveOrUploadStored(true, query);
                        }
                    }
                });
            }
        }
    }
}
