// Stand-in for Tencent X5 (com.tencent.smtt, not served): a certificate error; the app only passes it along and reads nothing from it.
package com.tencent.smtt.export.external.interfaces;

/**
 * X5's interface has getters such as getPrimaryError; this one has none.
 */
public interface SslError {
}
