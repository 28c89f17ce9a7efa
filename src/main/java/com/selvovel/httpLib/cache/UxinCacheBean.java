package com.selvovel.httpLib.cache;

/**
 * One cached response: the key it is stored under, the body, the version the server gave it and
 * when it was stored. A non-empty errMessage marks a failed response.
 */
public class UxinCacheBean {

    public String cacheKey;
    public String cacheValue;
    public String cacheVersion;
    public String errMessage;
    /** Time in milliseconds when the value was fetched or stored. */
    public long ts;
}
