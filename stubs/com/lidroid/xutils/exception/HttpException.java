// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: a failed request.
package com.lidroid.xutils.exception;

/**
 * Only the cause constructor here; xUtils also has an exception code.
 */
public class HttpException extends Exception {

    public HttpException(Throwable cause) {
        super(cause);
    }
}
