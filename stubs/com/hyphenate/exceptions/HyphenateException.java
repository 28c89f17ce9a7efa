// Stand-in for the Hyphenate IM SDK (com.hyphenate, not served): an error of the chat service.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
