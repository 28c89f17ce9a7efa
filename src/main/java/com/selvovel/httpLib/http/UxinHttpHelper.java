/*
 * Issues the OkHttp requests through OkHttpUtils for form POST, GET and multipart upload, each in
 * a blocking form and a callback form. The sync methods return the body string and turn every
 * failure, including a non-2xx code, into UxinException. The async methods start the call with the
 * given callback and then attach the URL and params to it. POST and GET first swap the shared
 * client through applyConfig, while the upload methods use whichever client is already installed.
 */
package com.selvovel.httpLib.http;

import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.CallbackUxin;
import com.selvovel.httpLib.callback.RequestUrlParamBean;
import com.selvovel.httpLib.utils.UxinException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.UnknownServiceException;
import java.util.Map;

import okhttp3.Response;

/**
 * 专注请求的东西
 * 只处理post get 请求
 */
class UxinHttpHelper {

    /**
     * Blocking: execute() waits for the response on the calling thread.
     */
    static String postSync(String url, Map<String, String> paramMap, HttpSDKConfig config) throws UxinException{
        Response response;
        try {
            applyConfig(config);
            response = OkHttpUtils.post().url(url).params(paramMap).build().execute();
        }catch (Exception e) {
            throw new UxinException(e);
        }
        // A code outside 200–299, for example 404, becomes an UnknownServiceException with the
        // message "code=404", wrapped in UxinException.
        if(response==null || !response.isSuccessful()){
            throw new UxinException(
                    new UnknownServiceException("code=" + (response == null ? "null Response" :response.code())));
        }
        try {
            // string() reads the whole body and closes it; an IOException while reading is wrapped
            // as well.
            return response.body().string();
        }catch (IOException e) {
            throw new UxinException(e);
        }
    }

    /**
     * Exceptions from applyConfig or from building the request are rethrown as UxinException.
     * Network errors that happen later reach callback.onError instead.
     */
    static void postAsync(String url, Map<String, String> paramMap, CallbackUxin callback, HttpSDKConfig config) throws UxinException{
        try {
            applyConfig(config);
            PostFormBuilder builder = OkHttpUtils.post().url(url);
            RequestCall call =  builder.params(paramMap).build();
            // Without a callback the call is built but call.execute is never invoked.
            if (callback != null) {
                call.execute(callback);
                // The request info is attached only after execute has already queued the call.
                RequestUrlParamBean info = new RequestUrlParamBean();
                info.setUrl(url);
                info.setParam(paramMap);
                callback.setRequest(info);
            }
        }catch (Exception e) {
            throw new UxinException(e);
        }
    }

    static String getSync(String url, Map<String, String> paramMap, HttpSDKConfig config) throws UxinException{
        Response response;
        try {
            applyConfig(config);
            // Same flow as postSync, but sent as a GET request.
            response = OkHttpUtils.get().url(url).params(paramMap).build().execute();
        }catch (Exception e) {
            throw new UxinException(e);
        }
        if(response==null || !response.isSuccessful()){
            throw new UxinException(
                    new UnknownServiceException("code=" + (response == null ? "null Response" :response.code())));
        }
        try {
            return  response.body().string();
        }catch (IOException e) {
            throw new UxinException(e);
        }

    }

    static void getAsync(String url, Map<String, String> paramMap, CallbackUxin callback, HttpSDKConfig config) throws UxinException{
        try {
            applyConfig(config);
            GetBuilder builder = OkHttpUtils.get().url(url);
            RequestCall call =  builder.params(paramMap).build();
            if (callback != null) {
                call.execute(callback);
                RequestUrlParamBean info = new RequestUrlParamBean();
                info.setUrl(url);
                info.setParam(paramMap);
                callback.setRequest(info);
            }
        }catch (Exception e) {
            throw new UxinException(e);
        }
    }

    static void uploadAsync(String url,Map<String, String> paramsMap, String key,File file, String filename,CallbackUxin callback) throws UxinException{
        // A missing file throws a plain RuntimeException before any request is built, not a
        // UxinException.
        if(!file.exists()){
            throw new RuntimeException("要上传的文件不存在!");
        }
        // A null or blank name such as "  " falls back to the file's own name; for example,
        // /sdcard/a.jpg gives a.jpg.
        if(filename == null || filename.trim().equals("")){
            //设置一下默认文件的名称
            filename = file.getName();
        }
        // The params go to the builder as form parts.
        try {
            // The file is sent as a multipart part under key. Unlike post and get, applyConfig is
            // not called here, so the client installed by an earlier configured request is used.
            RequestCall call = OkHttpUtils.post().addFile(key, filename, file)
                    .url(url)
                    .params(paramsMap)
                    .build();
            if (callback != null) {
                call.execute(callback);
                RequestUrlParamBean info = new RequestUrlParamBean();
                info.setUrl(url);
                info.setParam(paramsMap);
                callback.setRequest(info);
            }
        }catch (Exception e) {
            throw new UxinException(e);
        }


    }

    static String uploadSync(String url, Map<String, String> paramsMap, String key, File file, String filename) throws UxinException {
        if(!file.exists()){
            throw new RuntimeException("要上传的文件不存在!");
        }
        if(filename == null || filename.trim().equals("")){
            //从路径名抽象路径名中返回文件名。
            filename = file.getName();
        }
        // Declared outside the try so that the error message can report the code of a failed
        // response.
        Response response = null;
        try {
            response = OkHttpUtils.post().addFile(key, filename, file)
                    .url(url)
                    .params(paramsMap)
                    .build().execute();
            // A successful response returns its body here. Any other response falls through to the
            // UnknownServiceException below.
            if(response!=null && response.isSuccessful()){
                return response.body().string();
            }
            throw new UxinException(
                    new UnknownServiceException("code=" + (response == null ? "null Response" :response.code())));
        }catch (Exception e) {
            throw new UxinException(e);
        }
    }

    /**
     * Overwrites private field "mOkHttpClient" of the object from OkHttpUtils.getInstance() by reflection. Nothing
     * restores it, so later requests without a config keep this client. A renamed field raises
     * NoSuchFieldException, which callers wrap in UxinException.
     */
    private static void applyConfig(HttpSDKConfig config) throws NoSuchFieldException, IllegalAccessException {
        if (config != null && config.getOkHttpClient() != null) {//配置okHttpClient
            // getDeclaredField looks the field up on OkHttpUtils itself, not on a superclass.
            Field field = OkHttpUtils.class.getDeclaredField("mOkHttpClient");
            // setAccessible lifts the private-access check so that set() does not throw
            // IllegalAccessException.
            field.setAccessible(true);
            field.set(OkHttpUtils.getInstance(), config.getOkHttpClient());
        }
    }

}
