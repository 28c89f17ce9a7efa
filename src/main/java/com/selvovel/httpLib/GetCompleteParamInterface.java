package com.selvovel.httpLib;

import java.util.Map;
import java.util.TreeMap;

/**
 * Completes the sorted request params just before sending, e.g. adds an app id and a signature.
 */
public interface GetCompleteParamInterface {

    /**
     * @param params the request params with the common params, sorted by key
     * @param url    the request url
     * @return the params to send
     */
    Map<String, String> completeParams(TreeMap<String, String> params, String url);
}
