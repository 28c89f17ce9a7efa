/*
 * Holds the app's network calls. postRequest copies the caller's params into a fresh form, adds
 * the user's token and the city id unless present, and posts it with the shared config. The two
 * upload methods send one file under the "file" field to the upload server, one through a callback
 * and one returning the reply.
 */
package com.selvovel.xplan.net;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.httpLib.http.UxinHttpSender;
import com.selvovel.httpLib.utils.UxinException;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's http entry: form posts to the app server and picture uploads to the upload server,
 * sent through httpLib with one shared config (the detail component sends with it too).
 */
public class HttpManager {

    /**
     * Path of the picture upload under Api.uploadBaseUrl; the reply is JSON whose "pic" is the
     * stored picture's path on that server.
     */
    private static final String UPLOAD_PICTURE_PATH = "/upload/picture";
    /**
     * Form field that carries the picture file.
     */
    private static final String UPLOAD_FILE_KEY = "file";

    /**
     * Built once when the class loads, from the application context, and shared by every request.
     */
    public static HttpSDKConfig config = HttpSDKConfig.newBuilder(Utils.getApp())
            .setModuleName("com.selvovel.xplan")
            .build();

    /**
     * Posts params as a form to url. The signed-in user's token goes along as "token", and the
     * chosen city's id as "cityid", unless the params already hold them.
     */
    public static void postRequest(String url, Map<String, ? extends Object> params, UxinStringCallback callback) {
        // Copying leaves the caller's map untouched and allows null params.
        Map<String, Object> form = new HashMap<>();
        if (params != null) {
            form.putAll(params);
        }
        // A token the caller supplies wins over the user's own.
        if (!form.containsKey("token")) {
            UserService userService = ARouter.getInstance().navigation(UserService.class);
            // Only a signed-in user with a non-empty token adds one. Otherwise the form goes
            // without it.
            if (userService != null && userService.isLoggedIn() && !TextUtils.isEmpty(userService.getToken())) {
                form.put("token", userService.getToken());
            }
        }
        if (!form.containsKey("cityid")) {
            CityService cityService = ARouter.getInstance().navigation(CityService.class);
            // No city id is added while no city is chosen.
            if (cityService != null && !TextUtils.isEmpty(cityService.getCityCode())) {
                form.put("cityid", cityService.getCityCode());
            }
        }
        UxinHttpSender.postAsync(url, form, false, config, callback);
    }

    /**
     * Uploads the picture at path; the callback gets the server's JSON reply.
     */
    public static void uploadPicture(String path, UxinStringCallback callback) {
        // An error thrown while starting the upload is sent to the same callback, on the calling
        // thread.
        try {
            // The empty map means no form fields besides the file.
            UxinHttpSender.uploadAsync(Api.uploadBaseUrl + UPLOAD_PICTURE_PATH, new HashMap<String, String>(),
                    UPLOAD_FILE_KEY, new File(path), null, callback);
        } catch (UxinException e) {
            callback.onDoError(e);
        }
    }

    /**
     * Uploads the picture at path on the calling thread and returns the server's JSON reply.
     */
    public static String uploadPictureSync(String path) throws UxinException {
        // Errors are thrown to the caller instead of going to a callback.
        return UxinHttpSender.uploadSync(Api.uploadBaseUrl + UPLOAD_PICTURE_PATH, new HashMap<String, String>(),
                UPLOAD_FILE_KEY, new File(path), null);
    }
}
