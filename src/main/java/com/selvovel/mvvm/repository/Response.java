/*
 * Gson-mapped envelope with code, data and message. parse reads a String payload through org.json
 * as raw text and anything else through Gson as Response<type>. The of factory also builds local
 * responses, such as the -10001 loading marker.
 */
package com.selvovel.mvvm.repository;

import com.google.gson.annotations.SerializedName;
import com.selvovel.mvvm.utils.Json;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class Response<T> {
    @SerializedName("code")
    public int code;

    @SerializedName("data")
    public T data;

    @SerializedName("message")
    public String message;

    /**
     * Only positive codes count as success: 0, which is also the value when code is missing, and
     * the -10001 and -10000 markers all fail.
     */
    public boolean isSuccess(){
        return code>0;
    }

    public static <E> Response<E> parse(String json, Type type) throws Exception {
        // For String, data is returned as text: {"code":1,"data":{"a":2}} gives data {"a":2} as a
        // string; a missing code or message yields 0 or empty text.
        if(type == String.class){
            JSONObject jsonObject = new JSONObject(json);
            return Response.of(jsonObject.optInt("code"),
                    jsonObject.optString("message"),(E) jsonObject.optString("data"));
        }
        // Builds the Response<type> Type so Gson fills data with the requested generic type.
        Type dataType = new Json.ParameterizedTypeImpl(Response.class, new Type[]{type});
        Response<E> response = (Response<E>) Json.getInstance().fromJson(json,dataType);
        return response;
    }


    @Override
    public String toString() {
        return "Response{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + message + '\'' +
                '}';
    }

    public static <T> Response<T> of(int code, String msg, T data) {
        Response<T> response = new Response<>();
        response.code = code;
        response.message = msg;
        response.data = data;
        return response;
    }
}
