/*
 * Helpers for the bus: null-tolerant equality, and recovering the event class that a Callback
 * implementation is declared for.
 */
package com.selvovel.supportlib.rxjava.rxbus;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class Utils {
    /**
     * True when both are null, are the same reference, or a.equals(b).
     */
    public static boolean objectsEqual(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * 获取callback方法参数的class
     */
    public static <T> Class<T> getCallbackClass(RxBus.Callback<T> callback) {
        if(callback == null) {
            return null;
        }
        // 获得callback的参数类型
        Type mySuperClass = callback.getClass().getGenericInterfaces()[0];
        // Reads the first type argument of the callback class's first generic interface. For
        // Callback<List<String>> this yields List<String>, which the loop unwraps to the raw List.
        Type classType = ((ParameterizedType) mySuperClass).getActualTypeArguments()[0];
        while (classType instanceof ParameterizedType) {
            classType = ((ParameterizedType) classType).getRawType();
        }

        // Type.toString of a Class reads "class a.b.C", so the prefix is stripped before
        // Class.forName.
        String className = classType.toString();
        if (className.startsWith("class ")) {
            className = className.substring(6);// remove "class "
        }

        // Returns null if the class cannot be loaded.
        try {
            return (Class<T>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
