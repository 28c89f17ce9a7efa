// Stand-in for Tencent X5 (com.tencent.smtt, not served): receives a value later, e.g. the result of evaluateJavascript.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> {

    void onReceiveValue(T value);
}
