// Stand-in for xUtils 2 (com.lidroid.xutils), not served by any registry: the database error.
package com.lidroid.xutils.exception;

/**
 * Only the cause constructor here; xUtils also takes a message.
 */
public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
