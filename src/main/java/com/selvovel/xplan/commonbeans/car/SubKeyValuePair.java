/*
 * A plain pair of a string key and an int value, with public fields.
 */
package com.selvovel.xplan.commonbeans.car;

public class SubKeyValuePair {
    public String key;
    public int value;

    public SubKeyValuePair(String key, int value) {
        this.key = key;
        this.value = value;
    }

}
