// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a response's body.
package com.lidroid.xutils.http;

/**
 * Holds only the result here; xUtils also gives the status code and headers.
 */
public class ResponseInfo<T> {

    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
