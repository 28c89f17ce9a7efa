/*
 * Exchanges config data with the server for OnlineConfigManager. requestUpdate sends each
 * registered name with the highest version known locally as module_ids, using the manager's URL
 * and HTTP config. parseConfigs turns the reply into OnlineConfigInfo objects and saves their
 * content. buildHttpConfig supplies the hook that adds app_id and a token to every request; the
 * token is an MD5 of the sorted parameters plus a fixed salt.
 */
package com.selvovel.onlineconfig;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selvovel.httpLib.GetCompleteParamInterface;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.httpLib.http.UxinHttpSender;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineConfigUpdater {

    /**
     * Any exception while building or sending leaves the reply null, so the result is null and the
     * manager keeps its last update time.
     */
    static OnlineConfigInfo[] requestUpdate(Context context, List<String> moduleName) {
        String updateRet = null;
        try {
            StringBuilder moduleIdsStringBuilder = new StringBuilder();

            // 拼接为 name_version,name_version 形式
            for (String name : moduleName) {
                if (moduleIdsStringBuilder.length() > 0) {
                    moduleIdsStringBuilder.append(',');
                }
                moduleIdsStringBuilder.append(name);

                // Takes the larger of the stored file version and the built-in one, which is why
                // loadLatest runs here without its own built-in check.
                OnlineConfigInfo currentConfig = OnlineConfigInfo.loadLatest(name, false);
                int version = OnlineConfigManager.getInstance().getBuildInVersion(name);
                if (currentConfig != null) {
                    version = Math.max(currentConfig.version, version);
                }
                // Version 0 means nothing is known, so only the bare name is sent; foo stored at 3
                // with built-in 5 plus an unknown bar gives foo_5,bar.
                if (version > 0) {
                    moduleIdsStringBuilder.append('_').append(version);
                }
            }

            TreeMap<String, String> params = new TreeMap<>();
            String moduleIdString = moduleIdsStringBuilder.toString();
            // With no registered names the string is empty and module_ids is left out of the
            // request.
            if (!TextUtils.isEmpty(moduleIdString)) {
                params.put("module_ids", moduleIdString);
            }

            updateRet = UxinHttpSender.getSync(OnlineConfigManager.getInstance().getUpdateUrl(),
                    params, OnlineConfigManager.getInstance().getHttpConfig());
            Log.d("OnlineConfigUpdater", "updateResult = " + updateRet);
        } catch (Exception e) {
            Log.e("OnlineConfigUpdater", "", e);
        }

        return parseResponse(updateRet);
    }

    private static OnlineConfigInfo[] parseResponse(String jstr) {
        return parseConfigs(jstr, true);
    }
    /**
     * @param jstr 服务端返回的JSON字符串
     * @param isSave 是否将配置内容写入本地文件
     */
    public static OnlineConfigInfo[] parseConfigs(String jstr, boolean isSave) {
        // Returns null for a null string, any JSON error (a missing code field included) or a
        // reply without a data object; otherwise an array, possibly empty.
        if (jstr == null) {
            return null;
        }

        List<OnlineConfigInfo> retList = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jstr);
            int code = json.getInt("code");
            String msg = json.optString("msg");

            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // Each key of data is a module name mapping to an object with version and config;
                // entries with empty or missing config are skipped, and a missing version reads as
                // 0.
                JSONArray nameArray = data.names();
                int nameCount = nameArray != null ? nameArray.length() : 0;
                for (int i = 0; i < nameCount; i++) {
                    String moduleName = nameArray.getString(i);
                    JSONObject nameItem = data.optJSONObject(moduleName);
                    int version = nameItem.optInt("version");
                    String content = nameItem.optString("config");
                    if (!TextUtils.isEmpty(content)) {
                        OnlineConfigInfo newest = new OnlineConfigInfo(moduleName);
                        newest.version = version;
                        if (isSave) {
                            // Bytes use the platform default charset; save fills filePath, which
                            // the manager passes to listeners, while without saving it stays
                            // empty.
                            newest.save(content.getBytes());
                        }
                        retList.add(newest);
                        Log.e("OnlineConfigUpdater", "Storing ret: " + newest.name + ":" + newest.version + ":" + newest.filePath);
                    }
                }

                OnlineConfigInfo[] result = new OnlineConfigInfo[retList.size()];
                retList.toArray(result);
                return result;
            }

        } catch (JSONException e) {
            Log.e("OnlineConfigUpdater", "Error processing result", e);
        }

        return null;
    }

    static HttpSDKConfig buildHttpConfig(Context context, final String appId) {
        HttpSDKConfig sdkConfig = HttpSDKConfig.newBuilder(context).setSuccessCode("1").setTag("OnlineConfigUpdater").setCompleteParamInterface(new GetCompleteParamInterface() {
            @Override
            public Map completeParams(TreeMap map, String s) {
                return fillParams(map, s);
            }

            // app_id is added before signing so the token covers it, while the token itself is
            // added afterward and is not part of the signed string.
            public TreeMap<String, String> fillParams(TreeMap<String, String> params, String s) {
                params.put("app_id", appId);
                String token = sign(params);
                params.put("token", token);
                return params;
            }

        }).build();

        return sdkConfig;
    }

    /**
     * Writes two hex digits per byte: -1 becomes 255 and then ff, and 10 becomes 0a through the
     * zero padding, giving 32 characters. Any failure returns the empty string.
     */
    private static String md5(String password) {
        String md5 = "";
        try {
            MessageDigest md5Obj = MessageDigest.getInstance("MD5");
            md5Obj.update(password.getBytes());
            byte[] buffer = md5Obj.digest();
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < buffer.length; i++) {
                int tempInt = buffer[i];
                if (tempInt < 0) {
                    tempInt += 256;
                }
                if (tempInt < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(tempInt));
            }
            md5 = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    // 按参数名排序拼接 key=value& 后加盐取MD5
    private static String sign(TreeMap<String, String> params) {
        // TreeMap iterates in key order, so module_ids=foo_5 and app_id=7 yield
        // app_id=7&module_ids=foo_5& before the salt is appended.
        StringBuilder paramBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramBuilder.append(entry.getKey()).append('=').append(entry.getValue())
                    .append('&');
        }
        paramBuilder.append("YOUR_SIGN_SALT");
        return md5(paramBuilder.toString());
    }
}
