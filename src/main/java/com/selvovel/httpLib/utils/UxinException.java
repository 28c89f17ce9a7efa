/*
 * A checked exception that only wraps another Exception, which getException returns unchanged.
 */
package com.selvovel.httpLib.utils;

public class UxinException extends Exception {
    private Exception exception;

    public UxinException(Exception e) {
        exception = e;
    }

    public Exception getException(){
        return exception;
    }
}
