/*
 * A checked Throwable that carries an int code beside its message; toString prints both for
 * logging.
 */
package com.selvovel.mvvm.vo;

/**
 * 编码异常Throwable
 */
public class CodeThrowable extends Throwable {
    public int code;

    public CodeThrowable(int code, String message) {
        super(message);
        this.code = code;
    }

    @Override
    public String toString() {
        return "CodeThrowable{" +
            "code=" + code +
            "message=" + getMessage() +
            '}';
    }
}
