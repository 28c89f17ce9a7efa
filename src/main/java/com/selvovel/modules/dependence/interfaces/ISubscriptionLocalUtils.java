/*
 * Answers whether the series with the given id is marked as subscribed.
 */
package com.selvovel.modules.dependence.interfaces;

public interface ISubscriptionLocalUtils {
    boolean isSubscribed(String seriesid);
}
