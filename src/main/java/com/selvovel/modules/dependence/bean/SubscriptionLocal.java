package com.selvovel.modules.dependence.bean;

/**
 * A subscription kept on the device, by its description.
 */
public class SubscriptionLocal {

    private int id;
    private String subinfo;
}
