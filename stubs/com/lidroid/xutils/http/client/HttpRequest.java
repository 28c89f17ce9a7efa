// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the request methods.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    /**
     * Only GET and POST here.
     */
    public enum HttpMethod {
        GET, POST
    }
}
