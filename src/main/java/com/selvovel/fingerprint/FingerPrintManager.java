package com.selvovel.fingerprint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvovel.fingerprint.bean.CellInfo;
import com.selvovel.fingerprint.bean.HistoryWifiInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Device fingerprint (xdid): an id of the device made from its hardware identifiers, the same
 * across reinstalls where the identifiers are readable. It is kept in the app's preferences and
 * made again once it is older than the expire interval.
 * <p>
 * Build one manager with {@link Builder} at app start; checkForUpdate then reports the device
 * (its identifiers, Wi-Fi networks and recent cells, AES-encrypted) to the fingerprint server at
 * most once per update interval, and uploadMatch ties a phone number to the fingerprint.
 */
public class FingerPrintManager {

    /**
     * Codes for uploadMatch: the situation in which the phone number was entered.
     */
    public static final String CODE_10000 = "10000";
    public static final String CODE_20000 = "20000";
    public static final String CODE_30000 = "30000";
    public static final String CODE_40000 = "40000";

    public static String REPORT_URL = "https://fp.events.example/device/report";
    public static String TEST_REPORT_URL = "http://fp.test.events.example/device/report";
    public static String MATCH_URL = "https://fp.events.example/device/match";
    public static String TEST_MATCH_URL = "http://fp.test.events.example/device/match";

    private static final String PREFS = "fingerprint";
    private static final String KEY_FINGERPRINT = "fingerprint";
    private static final String KEY_FINGERPRINT_TIME = "fingerprint_time";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_REPORT_TIME = "report_time";

    /**
     * Fields of DeviceInfoGetter's map that identify the hardware; the rest (versions, network,
     * ip) change without the device changing.
     */
    private static final String[] IDENTITY_KEYS = {"imei", "serial", "androidid", "mac", "product", "sc"};

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /**
     * Settings in force: the defaults below until a Builder builds a manager.
     */
    private static volatile FingerPrintManager instance = new FingerPrintManager();

    public String appKey = "";
    public String secret = "";
    public boolean debug;
    /**
     * Least time between two reports, in ms.
     */
    public long updateInterval;
    /**
     * Age in ms after which the stored fingerprint is made again; 0 keeps it for ever.
     */
    public long expireInterval;
    /**
     * Most cells and most Wi-Fi networks of each list a report carries; 0 sets no limit.
     */
    public long cellLimit;
    public long wifiLimit;

    private Context context;

    public interface UploadMatchCallback {
        /**
         * Runs on the main thread.
         */
        void onResult(boolean isSuccess);
    }

    private FingerPrintManager() {
    }

    public static FingerPrintManager getInstance() {
        return instance;
    }

    /**
     * The stored fingerprint while it is valid; otherwise a new one, stored with the time it was
     * made.
     */
    public static synchronized String getFingerPrint(Context context) {
        SharedPreferences sp = prefs(context);
        String fingerPrint = sp.getString(KEY_FINGERPRINT, "");
        if (!TextUtils.isEmpty(fingerPrint) && DeviceInfoHelper.isWithinValidity(sp.getLong(KEY_FINGERPRINT_TIME, 0L))) {
            return fingerPrint;
        }
        fingerPrint = buildFingerPrint(context, sp);
        sp.edit().putString(KEY_FINGERPRINT, fingerPrint)
                .putLong(KEY_FINGERPRINT_TIME, System.currentTimeMillis())
                .apply();
        return fingerPrint;
    }

    /**
     * MD5 of the identity fields. When the device lets the app read none of imei, serial, android
     * id and mac, a random id kept for this install stands in for them.
     */
    private static String buildFingerPrint(Context context, SharedPreferences sp) {
        Map<String, String> info = DeviceInfoGetter.collectDeviceInfo(context);
        StringBuilder sb = new StringBuilder();
        boolean hasHardwareId = false;
        for (String key : IDENTITY_KEYS) {
            String value = info.get(key);
            if (value == null) {
                value = "";
            }
            if (!value.isEmpty() && !"product".equals(key) && !"sc".equals(key)) {
                hasHardwareId = true;
            }
            sb.append(key).append('=').append(value).append('&');
        }
        if (!hasHardwareId) {
            String installId = sp.getString(KEY_INSTALL_ID, "");
            if (installId.isEmpty()) {
                installId = UUID.randomUUID().toString();
                sp.edit().putString(KEY_INSTALL_ID, installId).apply();
            }
            sb.append("install=").append(installId);
        }
        return md5Hex(sb.toString());
    }

    /**
     * Sends a device report in the background when none was sent within the update interval. The
     * time is saved only when the server accepts the report, so a failed one is tried again on the
     * next call.
     */
    public void checkForUpdate() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences sp = prefs(context);
                long last = sp.getLong(KEY_REPORT_TIME, 0L);
                if (last > 0L && System.currentTimeMillis() - last < updateInterval) {
                    return;
                }
                String data = AESUtils.encryptAes(reportKey(), new Gson().toJson(buildReport()));
                if (data == null) {
                    return;
                }
                FormBody body = new FormBody.Builder()
                        .add("appkey", appKey)
                        .add("xdid", getFingerPrint(context))
                        .add("data", data)
                        .build();
                Request request = new Request.Builder().url(debug ? TEST_REPORT_URL : REPORT_URL).post(body).build();
                Response response = null;
                try {
                    response = HTTP_CLIENT.newCall(request).execute();
                    if (response.isSuccessful()) {
                        sp.edit().putLong(KEY_REPORT_TIME, System.currentTimeMillis()).apply();
                    }
                } catch (IOException e) {
                    if (debug) {
                        Log.e("FingerPrintManager", "checkForUpdate", e);
                    }
                } finally {
                    IOCloseUtils.closeQuietly(response);
                }
            }
        });
    }

    /**
     * Device info, the current Wi-Fi, the saved and the scanned Wi-Fi networks, and the cells of
     * recent reports with the current one (at most cellLimit, newest last).
     */
    private Map<String, Object> buildReport() {
        Map<String, Object> report = new HashMap<>();
        report.put("device", DeviceInfoGetter.collectDeviceInfo(context));
        report.put("xdid", getFingerPrint(context));
        report.put("wifi", DeviceInfoHelper.getCurrentWifiInfo(context));
        report.put("wifi_history", limit(DeviceInfoHelper.getConfiguredWifiList(context), wifiLimit));
        report.put("wifi_scan", limit(DeviceInfoHelper.getScanWifiList(context), wifiLimit));
        report.put("cells", recordCell(DeviceInfoHelper.getCellInfo(context)));
        return report;
    }

    private static List<HistoryWifiInfo> limit(List<HistoryWifiInfo> list, long max) {
        if (list == null || max <= 0L || list.size() <= max) {
            return list;
        }
        return new ArrayList<>(list.subList(0, (int) max));
    }

    /**
     * Adds the cell to the cell file (one JSON object a line), keeps its last cellLimit lines and
     * returns them.
     */
    private List<JsonElement> recordCell(CellInfo cell) {
        File file = new File(context.getFilesDir(), "fingerprint" + File.separator + "cells");
        List<String> cells = readLines(file);
        if (cell != null) {
            cells.add(new Gson().toJson(cell));
        }
        if (cellLimit > 0L && cells.size() > cellLimit) {
            cells = new ArrayList<>(cells.subList(cells.size() - (int) cellLimit, cells.size()));
        }
        StringBuilder sb = new StringBuilder();
        for (String line : cells) {
            sb.append(line).append('\n');
        }
        DeviceInfoHelper.writeStringToFile(sb.toString(), file.getAbsolutePath(), false);
        List<JsonElement> result = new ArrayList<>();
        for (String line : cells) {
            result.add(JsonParser.parseString(line));
        }
        return result;
    }

    private static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        if (!file.exists()) {
            return lines;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
        } catch (IOException e) {
            // an unreadable file counts as no earlier cells
        } finally {
            IOCloseUtils.closeQuietly(reader);
        }
        return lines;
    }

    /**
     * The AES key of the reports: 16 hex digits of the MD5 of app key and secret.
     */
    private String reportKey() {
        return md5Hex(appKey + secret).substring(0, 16);
    }

    /**
     * Tells the fingerprint server that the phone number mobile was used on this device in the
     * situation code (one of the CODE_ values). The callback gets whether the server accepted it.
     */
    public static void uploadMatch(Context context, String mobile, String code, final UploadMatchCallback callback) {
        FingerPrintManager manager = getInstance();
        FormBody body = new FormBody.Builder()
                .add("appkey", manager.appKey)
                .add("xdid", getFingerPrint(context))
                .add("mobile", mobile == null ? "" : mobile)
                .add("code", code == null ? "" : code)
                .build();
        Request request = new Request.Builder().url(manager.debug ? TEST_MATCH_URL : MATCH_URL).post(body).build();
        final Handler main = new Handler(Looper.getMainLooper());
        HTTP_CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = response.isSuccessful();
                response.close();
                deliver(success);
            }

            private void deliver(final boolean success) {
                if (callback == null) {
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(success);
                    }
                });
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String md5Hex(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private final Context context;
        private String appKey = "";
        private String secret = "";
        private boolean debug;
        private long updateInterval;
        private long expireInterval;
        private long cellLimit;
        private long wifiLimit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey == null ? "" : appKey;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret == null ? "" : secret;
            return this;
        }

        public Builder setUpdateInterval(long updateInterval) {
            this.updateInterval = updateInterval;
            return this;
        }

        public Builder setExpireInterval(long expireInterval) {
            this.expireInterval = expireInterval;
            return this;
        }

        public Builder setCellLimit(long cellLimit) {
            this.cellLimit = cellLimit;
            return this;
        }

        public Builder setWifiLimit(long wifiLimit) {
            this.wifiLimit = wifiLimit;
            return this;
        }

        /**
         * The new manager becomes the one getInstance returns.
         */
        public FingerPrintManager build() {
            FingerPrintManager manager = new FingerPrintManager();
            manager.context = context;
            manager.appKey = appKey;
            manager.secret = secret;
            manager.debug = debug;
            manager.updateInterval = updateInterval;
            manager.expireInterval = expireInterval;
            manager.cellLimit = cellLimit;
            manager.wifiLimit = wifiLimit;
            instance = manager;
            return manager;
        }
    }
}
