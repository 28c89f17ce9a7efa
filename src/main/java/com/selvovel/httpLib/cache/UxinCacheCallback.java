/*
 * Lets callers plug in a cache that loads and saves entries for each request.
 */
package com.selvovel.httpLib.cache;

import java.util.TreeMap;

public interface UxinCacheCallback {

     UxinCacheBean loadCache(String url, TreeMap<String, String> params);
     void saveCache(UxinCacheBean cacheBean);

}
