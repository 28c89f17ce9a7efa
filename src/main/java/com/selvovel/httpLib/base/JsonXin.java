package com.selvovel.httpLib.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Json helpers of the http library.
 */
public class JsonXin {

    /**
     * Captures a generic type for Gson: {@code new JsonXin.TypeToken<JsonBean<Foo>>() {}.getType()}.
     */
    public static abstract class TypeToken<T> {

        private final Type type;

        protected TypeToken() {
            Type superclass = getClass().getGenericSuperclass();
            if (!(superclass instanceof ParameterizedType)) {
                throw new RuntimeException("Missing type parameter.");
            }
            type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }

        public Type getType() {
            return type;
        }
    }
}
