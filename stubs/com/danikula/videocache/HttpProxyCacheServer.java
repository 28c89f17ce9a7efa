// Stand-in for AndroidVideoCache (com.danikula.videocache, not served): caches nothing and hands
// each URL on unchanged, so the player streams from the source and no cache progress is reported.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void registerCacheListener(CacheListener listener, String url) {
    }

    public void unregisterCacheListener(CacheListener listener) {
    }

    /**
     * This does nothing here; the library's shutdown stops its local proxy server and closes the
     * client connections it holds.
     */
    public void shutdown() {
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cacheDirectory(File file) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(context);
        }
    }
}
