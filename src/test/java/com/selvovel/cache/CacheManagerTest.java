/*
 * Runs UxinHttpSender and CacheManager against StandInServer. The persistent layer is a HashMap
 * behind UxinCacheCallback. The CacheCallback counts fetches and fetches with a synchronous GET;
 * its isValid answers with the shared valid flag, and deliver records the value. load waits for
 * exactly one delivery per step so the assertions see that step's result. A second manager built
 * over the same map stands for a restart: its memory is empty but the disk rows are kept.
 */
package com.selvovel.cache;

import com.selvovel.ServicesApp;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.cache.UxinCacheBean;
import com.selvovel.httpLib.cache.UxinCacheCallback;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.selvovel.httpLib.utils.UxinException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * HTTP and cache: UxinHttpSender delivers the server's reply; CacheManager delivers from
 * memory, then from the persistent cache, then a fresh fetch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class CacheManagerTest {

    /**
     * One config, built from the application, is shared by every request in the test.
     */
    private final HttpSDKConfig config = HttpSDKConfig.newBuilder(RuntimeEnvironment.getApplication()).build();
    private final List<String> delivered = new ArrayList<>();
    /**
     * Counts how often the cache fell through to the network; the tests use it to tell cache hits
     * from fetches.
     */
    private int fetches;
    /**
     * Answers every isValid call, so setting it false rejects both the memory and the disk copy at
     * once.
     */
    private boolean valid = true;

    /** The persistent cache: rows by key. */
    private final Map<String, UxinCacheBean> disk = new HashMap<>();
    private final UxinCacheCallback diskCallback = new UxinCacheCallback() {
        @Override
        public UxinCacheBean loadCache(String url, TreeMap<String, String> params) {
            // The lookup key is url plus params.toString(), the same string fetchBean stores in
            // cacheKey, so saved rows are found again; with an empty TreeMap it ends in "{}".
            return disk.get(url + params);
        }

        @Override
        public void saveCache(UxinCacheBean bean) {
            disk.put(bean.cacheKey, bean);
        }
    };

    private CacheCallback callback(CacheKey key) {
        return new CacheCallback(key) {
            @Override
            public boolean isValid(UxinCacheBean bean) {
                return valid;
            }

            @Override
            public UxinCacheBean fetchBean(CacheKey key) {
                fetches++;
                UxinCacheBean bean = new UxinCacheBean();
                bean.cacheKey = key.baseUrl + key.params;
                // On failure cacheValue stays null and errMessage carries the exception; the bean
                // is still returned so it is delivered.
                try {
                    bean.cacheValue = UxinHttpSender.getSync(key.baseUrl, key.params, config);
                } catch (UxinException e) {
                    bean.errMessage = e.toString();
                }
                return bean;
            }

            @Override
            public void deliver(UxinCacheBean bean) {
                delivered.add(bean.cacheValue);
            }
        };
    }

    private void load(CacheManager manager, CacheKey key) throws InterruptedException {
        // Captured first so the wait is for one new delivery, not for a count an earlier load
        // already reached.
        int before = delivered.size();
        manager.load(key, callback(key));
        assertTrue(ServicesApp.idleUntil(() -> delivered.size() == before + 1));
    }

    @Test
    public void asyncRequestDeliversTheServerReply() throws Exception {
        UxinHttpSender.getAsync(StandInServer.url() + "config/get_use_document", new TreeMap<String, String>(), false, config,
                new UxinStringCallback() {
                    @Override
                    public void onDoSuccess(String value) {
                        delivered.add(value);
                    }
                });
        assertTrue(ServicesApp.idleUntil(() -> delivered.size() == 1));
        assertTrue(delivered.get(0).contains("\"code\":1"));
    }

    @Test
    public void loadsComeFromMemoryThenDiskThenTheServer() throws Exception {
        CacheKey key = new CacheKey(StandInServer.url() + "config/get_use_document", new TreeMap<String, String>());
        CacheManager manager = new CacheManager.Builder().setContext(RuntimeEnvironment.getApplication()).setCallback(diskCallback).build();
        load(manager, key);
        assertEquals(1, fetches);
        // The first load fetched once and its bean was saved through saveCache.
        assertEquals(1, disk.size());
        load(manager, key); // memory
        assertEquals(1, fetches);

        CacheManager restarted = new CacheManager.Builder().setContext(RuntimeEnvironment.getApplication()).setCallback(diskCallback).build();
        // Changes the stored row so a delivery from disk can be told apart from one from the
        // network.
        disk.values().iterator().next().cacheValue = "from disk";
        load(restarted, key); // disk
        assertEquals(1, fetches);
        // This is the third delivery (index 2): network, then memory, then disk.
        assertEquals("from disk", delivered.get(2));

        valid = false; // neither cached copy is valid any more
        // With both copies invalid, the load fetches again, bringing fetches to 2, and delivers
        // the server reply.
        load(restarted, key);
        assertEquals(2, fetches);
        assertTrue(delivered.get(3).contains("\"code\":1"));
    }

    @Test
    public void failedFetchIsDeliveredButNotCached() throws Exception {
        // An unknown path makes the fetch fail, so a bean holding only an error message is
        // delivered.
        CacheKey key = new CacheKey(StandInServer.url() + "no/such/path", new TreeMap<String, String>());
        CacheManager manager = new CacheManager.Builder().setContext(RuntimeEnvironment.getApplication()).setCallback(diskCallback).build();
        load(manager, key);
        load(manager, key);
        // Both loads fetched and the disk map stayed empty, so the failed bean was neither kept in
        // memory nor saved.
        assertEquals(2, fetches);
        assertEquals(0, disk.size());
    }
}
