/*
 * Checks a server for a newer app version, prompts the user, then downloads, verifies and installs
 * the package. A caller chains the setters after construction and then calls build, which posts
 * the local version and device details and parses the JSON reply. A higher server version leads to
 * either a custom callback or a default dialog, limited by a per-version counter in shared
 * preferences. Confirming runs downloadInstallApk, which reuses a local file whose MD5 matches or
 * downloads a new one, shows progress, and launches the installer. The parsed response is kept in
 * a field that the download steps need, so build must succeed first.
 */
package com.selvovel.updatelib;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.selvovel.updatelib.bean.UpdateContentBean;
import com.selvovel.updatelib.http.MyFileCallback;
import com.selvovel.updatelib.utils.AlertDialogHelper;
import com.selvovel.updatelib.utils.ApkUtils;
import com.selvovel.updatelib.utils.FileUtils;
import com.selvovel.updatelib.utils.ProgressBarDialogUtils;
import com.selvovel.updatelib.utils.SystemUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * 升级Apk文件
 */
public class UpdateBuilder {

    /**
     * The Activity is used for preferences, dialogs, notifications and starting the installer, and
     * it is finished when a forced update is refused.
     */
    private Activity mContext;

    /** 升级日志标签 **/
    private String TAG = "UpdateManager";

    /** 云端检测升级路径，debug用到 **/
    public static String mUpdatePathDebugUrl = "https://app.test.update.example/api/package";
    /** 云端检测升级路径，release用到 **/
    public static String mUpdatePathReleaseUrl = "https://app.update.example/api/package";
    /** 业务动态配置的云端检测升级路径 **/
    private String mUpdatePathUrl;

    /** 新版Apk信息 **/
    private UpdateContentBean updateContentBean;

    /** 本地安装包的存放路径 **/
    private String mPkgPath;

    /** 服务器app的版本 **/
    private int mServerVersion;
    /** 本地app的版本 **/
    private int mLocalVersion;
    /** app的包名 **/
    private String mPkgName;
    /** app包名的MD5字符串 **/
    private String mMD5PgkName;
    /** 检测新客户端要用到的imei号 **/
    private String mDeviceID;
    /**
     * Sent as appcityid; null is sent as "0".
     */
    private String mCityId;
    /**
     * Sent as nb; null is sent as an empty string.
     */
    private String mNb;
    /** 更新时弹窗的次数上限，默认为-1表示不限制 **/
    private int mUpdateShowTimes = -1;

    /**
     * Receives the check, dialog and download callbacks; every call site checks it for null, so
     * leaving it unset is allowed.
     */
    private OnUpdateListener mOnUpdateListener;
    /**
     * When set, it replaces the default dialog, and onHasUpdate is then not called.
     */
    private OnUpdateCustomUIListener mOnUpdateCustomUIListener;

    /** 状态栏通知，更新进度要使用的对象 **/
    private NotificationManager mNotificationManager;
    private Notification mNotification;
    private RemoteViews mNotificationView;
    /**
     * The last percentage pushed to the notification. Starting at -1 lets the first update, even
     * 0%, through, and each non-forced download resets it.
     */
    private int mPreProgress = -1;

    /**
     * 对外提供的构造方法
     *
     * @param context Activity的实例
     */
    public UpdateBuilder(Activity context) {
        // The constructor reads device and package details once, so later changes to them are not
        // seen by this builder.
        mContext = context;

        String packageName = context.getPackageName();
        // This local version code is compared with the server version to decide whether an update
        // exists.
        mLocalVersion = ApkUtils.getVersionCode(context);
        try {
            // Any failure to read the IMEI falls back to an empty string, so the appdevice
            // parameter is never null.
            mDeviceID = SystemUtils.getImei(context);
        } catch (Exception e) {
            mDeviceID = "";
        }
        // The request's pkg parameter carries this hash, not the plain package name.
        mMD5PgkName = FileUtils.getMD5ByString(packageName);
        mPkgName = packageName;
        // The APK is always stored in this directory as the package name plus ".apk", so each app
        // keeps a single cached package.
        mPkgPath = Environment.getExternalStorageDirectory().getPath() + "/XinUpdate/";

        // The static URL is read at this point and again in setDebugMode, so changing the public
        // static URLs afterwards has no effect unless setDebugMode is called.
        mUpdatePathUrl = mUpdatePathReleaseUrl;
        initOkHttp();
    }

    /**
     * 初始化OkHttp的超时配置
     */
    private void initOkHttp() {
        // Both timeouts are 10 seconds. The client is given to OkHttpUtils, which the check and
        // the download both go through.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)

                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 设置调试模式
     */
    public UpdateBuilder setDebugMode(boolean isDebug) {
        // The chosen static URL is copied at call time; build then uses the copy.
        if (isDebug) {
            mUpdatePathUrl = mUpdatePathDebugUrl;
        } else {
            mUpdatePathUrl = mUpdatePathReleaseUrl;
        }

        return this;
    }

    /**
     * 限制同一版本的升级弹框次数，不调用默认为-1，提示无限次
     */
    public UpdateBuilder setUpdateShowTimes(int times) {
        // The value is compared with the stored display count for the server version. For example,
        // with 2 the prompt appears on the first two checks and the third reports onNoneUpdate.
        // With 0 the prompt never appears, and -1 disables the limit.
        mUpdateShowTimes = times;
        return this;
    }

    /**
     * 将CityID传入，未设置时上报"0"
     */
    public UpdateBuilder cityId(String cityId) {
        mCityId = cityId;
        return this;
    }

    /**
     * 将nb参数传入
     */
    public UpdateBuilder nb(String nb) {
        mNb = nb;
        return this;
    }

    public UpdateBuilder onUpdateListener(OnUpdateListener listener) {
        mOnUpdateListener = listener;
        return this;
    }

    public UpdateBuilder onUpdateCustomUIListener(OnUpdateCustomUIListener onUpdateCustomUIListener) {
        this.mOnUpdateCustomUIListener = onUpdateCustomUIListener;
        return this;
    }

    /**
     * The request is asynchronous, and all outcomes arrive through the StringCallback below.
     * Calling build again repeats the whole check and counts another display.
     */
    public void build() {
        OkHttpUtils.post().url(mUpdatePathUrl)
                .addParams("appversion", mLocalVersion + "")
                .addParams("appdevice", mDeviceID)
                .addParams("appchannel", ApkUtils.getChannel(mContext))
                .addParams("appcityid", mCityId == null ? "0" : mCityId)
                .addParams("pkg", mMD5PgkName)
                .addParams("nb", mNb == null ? "" : mNb)
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A null exception is reported with an empty message.
                        String msg = (e == null) ? "" : e.getMessage();
                        if (mOnUpdateListener != null)
                            mOnUpdateListener.onError(id, msg);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Any exception in parsing, including a non-numeric version, is reported
                        // as onError with code -1.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only code 1 means success; any other value sends the server's code
                            // and message to onError.
                            int code = jsonObject.optInt("code");
                            if (code != 1) {
                                String msg = jsonObject.optString("message");
                                if (mOnUpdateListener != null)
                                    mOnUpdateListener.onError(code, msg);
                                return;
                            }

                            Gson gson = new Gson();
                            // A missing data field gives an empty string, which does not produce a
                            // bean.
                            updateContentBean = gson.fromJson(jsonObject.optString("data"), UpdateContentBean.class);

                            // A null bean ends the check with no listener callback at all.
                            if (updateContentBean == null) return;

                            /** 新版本的标题 **/
                            String title = updateContentBean.getTitle();
                            /** 新版本的更新信息 **/
                            String body = updateContentBean.getContent();
                            /** 新版本下载地址 **/
                            String downloadUrl = updateContentBean.getUrl();
                            /** 新版本是否强制更新 **/
                            boolean isForce = (updateContentBean.getIsForce() == 1) ? true : false;
                            /** 新版本的版本号 **/
                            mServerVersion = Integer.parseInt(updateContentBean.getVersion());

                            // Only a strictly higher version counts. An equal or lower version
                            // goes to onNoneUpdate.
                            if (mServerVersion > mLocalVersion) {

                                /** 读取该版本已弹出提醒的次数 **/
                                SharedPreferences preferences = mContext.getSharedPreferences("update", Context.MODE_PRIVATE);
                                // The key joins the version number and the download URL. For
                                // example, version 12 with URL u gives the key "12u", so a new
                                // version or a new URL starts counting from zero.
                                int reminderTimes = preferences.getInt(mServerVersion + downloadUrl, 0);
                                // 如果限制了弹框次数，此刻已达到限制次数时，则不再提醒
                                if (mUpdateShowTimes != -1 && reminderTimes >= mUpdateShowTimes) {
                                    // The limit has been reached, so the update is reported as if
                                    // none existed.
                                    if (mOnUpdateListener != null)
                                        mOnUpdateListener.onNoneUpdate();
                                } else {
                                    /** 设置了自定义界面时交给调用方，否则显示默认弹窗 */
                                    if (mOnUpdateCustomUIListener != null)
                                        mOnUpdateCustomUIListener.onUpdateCustomUI(isForce, title, body);
                                    else {
                                        // For forced updates the dialog replaces this label with
                                        // an exit option.
                                        showUpdateDialog(mOnUpdateListener, isForce, title, body, "暂不更新");

                                        if (mOnUpdateListener != null)
                                            mOnUpdateListener.onHasUpdate(isForce);
                                    }
                                }

                                // The counter is increased on every check that finds a newer
                                // version, whether the prompt was shown, handed to the custom UI,
                                // or suppressed.
                                preferences.edit().putInt(mServerVersion + downloadUrl, reminderTimes + 1).apply();
                            } else {
                                if (mOnUpdateListener != null)
                                    mOnUpdateListener.onNoneUpdate();
                            }
                        } catch (Exception e) {
                            if (mOnUpdateListener != null)
                                mOnUpdateListener.onError(-1, (e == null) ? "" : e.getMessage());
                        }
                    }
                });
    }

    /**
     * A forced dialog cannot be dismissed with Back, and its cancel button closes the Activity. An
     * optional dialog can be cancelled.
     */
    private void showUpdateDialog(final OnUpdateListener onUpdateListener, final boolean isForce, String title,
                                  String body, String cancel) {
        final AlertDialogHelper dialogHelper = new AlertDialogHelper(mContext);
        dialogHelper.getDialog().setCancelable(!isForce);

        dialogHelper.setGravity(Gravity.LEFT, Gravity.CENTER)
                .setTitle(title) //使用的是标题
                .setBody(new String[]{body}) //使用内容
                .setCancel(isForce ? "退出应用" : cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the listener runs, so a listener that
                        // finishes the Activity does not leave it open.
                        dialogHelper.getDialog().dismiss();
                        if (onUpdateListener != null) {
                            onUpdateListener.onCancelUpdate(isForce);
                        }

                        // After a forced update is refused, the app cannot continue on the old
                        // version, so the hosting Activity is finished.
                        if (isForce)
                            mContext.finish();
                    }
                })
                .setConfirm("立即更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHelper.getDialog().dismiss();
                        if (onUpdateListener != null) {
                            onUpdateListener.onConfirmUpdate(isForce);
                        }
                        // The listener is told first, then the download or install begins.
                        downloadInstallApk();
                    }
                });

        // Touching outside the dialog never dismisses it, even when it is cancelable.
        dialogHelper.getDialog().setCanceledOnTouchOutside(false);
    }

    /**
     * 下载并安装新客户端，本地已有校验通过的安装包时直接安装
     */
    public void downloadInstallApk() {
        // This method is public, so a custom UI can call it. It does nothing until build has
        // stored a server response.
        if (updateContentBean == null) return;
        final File updateFile = new File(mPkgPath, mPkgName + ".apk");
        if (updateFile.exists()) {
            // If the MD5 of an existing file cannot be computed, the method returns without
            // installing or downloading.
            String currentMD5 = FileUtils.getMd5ByFile(updateFile);
            if (TextUtils.isEmpty(currentMD5))
                return;
            // A file that matches the server MD5 is installed without downloading. A mismatched
            // file is deleted first so the new download can take its name.
            if (currentMD5.equals(updateContentBean.getMd5Code())) {
                installNewApk(mContext, updateFile);
            } else {
                updateFile.delete();
                downloadApk();
            }
        } else {
            downloadApk();
        }
    }

    /**
     * Forced updates show a blocking progress dialog, and optional updates show a status-bar
     * notification. Every callback below makes the same choice using getIsForce.
     */
    private void downloadApk() {
        if (updateContentBean == null) return;
        //通知用户下载
        OkHttpUtils.get()
                .url(updateContentBean.getUrl())
                .build()
                .execute(
                        new MyFileCallback(mPkgPath, mPkgName) {

                            @Override
                            public void onBefore(Request request, int id) {
                                super.onBefore(request, id);
                                if (updateContentBean.getIsForce() == 1) {
                                    ProgressBarDialogUtils.showInitDownloadProgress(mContext, "正在下载", null);
                                } else {
                                    // The progress memory is reset so the new notification's first
                                    // percentage is posted.
                                    mPreProgress = -1;
                                    createNotification();
                                }
                            }

                            @Override
                            public void inProgress(long progress, long total, int id) {
                                super.inProgress(progress, total, id);
                                if (updateContentBean.getIsForce() == 1) {
                                    // The percentage uses integer division. For example, 512 of
                                    // 2048 bytes gives 25.
                                    ProgressBarDialogUtils.showDownLoadingProgress((int) (progress * 100 / total));
                                } else {
                                    setNotificationProgress(total, progress);
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                if (updateContentBean.getIsForce() == 1) {
                                    ProgressBarDialogUtils.hideDownLoadingProgress();
                                } else {
                                    refreshNotificationState(null, false);
                                }
                                // A network failure, unlike a checksum failure, is also reported
                                // to the listener.
                                if (mOnUpdateListener != null)
                                    mOnUpdateListener.onDownFail(e, (e == null) ? "" : e.getMessage());
                            }

                            @Override
                            public void onResponse(File response, int id) {
                                // The MD5 is computed on this final path, so only a file sitting
                                // there with the server's hash is ever installed.
                                File resultFile = new File(mPkgPath, mPkgName + ".apk");
                                ((File) response).renameTo(resultFile);

                                String downloadedMD5 = FileUtils.getMd5ByFile(resultFile);
                                // An empty or mismatched hash deletes the file and shows the
                                // failure only in the UI; onDownFail is not called here.
                                if (TextUtils.isEmpty(downloadedMD5)
                                        || !downloadedMD5.equals(updateContentBean.getMd5Code())) {
                                    resultFile.delete();
                                    if (updateContentBean.getIsForce() == 1) {
                                        ProgressBarDialogUtils.hideDownLoadingProgress();
                                    } else {
                                        refreshNotificationState(null, false);
                                    }
                                    return;
                                }

                                if (updateContentBean.getIsForce() == 1) {
                                    ProgressBarDialogUtils.hideDownLoadingProgress();
                                } else {
                                    refreshNotificationState(resultFile, true);
                                }
                                // Installation starts automatically after a successful download.
                                // For optional updates, the notification also offers it on tap.
                                installNewApk(mContext, resultFile);
                            }
                        }
                );
    }

    /**
     * 创建自定义通知来显示下载的进度
     */
    protected void createNotification() {
        // Legacy Notification fields are set directly. The layout resource id serves as the
        // notification id, so later notify calls replace this notification rather than adding new
        // ones.
        mNotification = new Notification();
        mNotification.icon = android.R.drawable.stat_sys_download;
        mNotification.tickerText = "正在下载";
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        mNotificationView = new RemoteViews(mContext.getPackageName(), R.layout.notification_item);
        mNotificationView.setImageViewBitmap(R.id.notificationImage, ApkUtils.getAppIcon(mContext, mPkgName));
        mNotificationView.setTextViewText(R.id.notificationTitle, "正在下载");
        mNotificationView.setTextViewText(R.id.notificationPercent, "0%");
        mNotificationView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        // From API 16 the same custom view is also used as the expanded view.
        if (Build.VERSION.SDK_INT >= 16) {
            mNotification.bigContentView = mNotificationView;
            mNotification.contentView = mNotificationView;
        } else {
            mNotification.contentView = mNotificationView;
        }

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(R.layout.notification_item, mNotification);
    }

    /**
     * 更新通知进度信息
     */
    private void setNotificationProgress(long total, long progress) {
        // For example, 300 of 1000 bytes gives 30.
        int loadProgress = (int) (progress * 100 / total);

        // Callbacks that do not change the whole-number percentage are skipped. This limits notify
        // calls to about 101 per download, however often progress is reported.
        if (loadProgress == mPreProgress) return;
        mPreProgress = loadProgress;

        mNotificationView.setTextViewText(R.id.notificationPercent, loadProgress + "%");
        mNotificationView.setProgressBar(R.id.notificationProgress, 100, loadProgress, false);
        mNotification.contentView = mNotificationView;
        mNotificationManager.notify(R.layout.notification_item, mNotification);
    }

    /**
     * 进度条下载结束刷新通知的状态
     */
    protected void refreshNotificationState(File file, boolean isSuccess) {
        // Failure also fills the bar to 100%, and the title alone tells success from failure.
        mNotificationView.setTextViewText(R.id.notificationTitle, isSuccess ? "下载完成，点击安装" : "下载失败，请重试");
        mNotificationView.setTextViewText(R.id.notificationPercent, "100%");
        mNotificationView.setProgressBar(R.id.notificationProgress, 100, 100, false);
        mNotification.contentView = mNotificationView;

        // Only a successful download gets a tap action. A failed one leaves the notification with
        // no action.
        if (isSuccess) {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri;
            // From Android N a content URI with the authority package name plus ".fileprovider" is
            // used, and read permission is granted through the intent flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //通过FileProvider创建一个content类型的Uri
                apkUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                apkUri = Uri.fromFile(file);
            }
            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, installIntent, 0);

            mNotification.contentIntent = pendingIntent;
        }
        mNotificationManager.notify(R.layout.notification_item, mNotification);
    }

    /**
     * 下载完新的Apk文件, 系统的消息提示框进行提醒
     */
    private void installNewApk(Activity context, File file) {
        // The new-task flag launches the system installer as its own task.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri contentUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //通过FileProvider创建一个content类型的Uri
            contentUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            contentUri = Uri.fromFile(file);
        }
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        // From Android N, every activity that can handle the install intent is granted access to
        // the content URI before it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<ResolveInfo> resInfoList = context
                    .getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        context.startActivity(intent);
    }

    /**
     * 更新检查的监听器
     */
    public static abstract class OnUpdateListener {
        /**
         * Subclasses must implement the check-result callbacks. The confirm, cancel and
         * download-failure hooks do nothing by default.
         */
        public OnUpdateListener() {
        }

        /**
         * 新版本升级的监听器
         *
         * @param isForce isForce 是否是强制更新
         */
        public abstract void onHasUpdate(boolean isForce);

        /**
         * 没有版本升级的监听器
         */
        public abstract void onNoneUpdate();

        /**
         * 更新检查过程中出错的监听器
         *
         * @param code    错误的code
         * @param message 错误的信息
         */
        public abstract void onError(int code, String message);

        /**
         * 用户确定进行更新的监听器
         *
         * @param isForce 是否是强制更新
         */
        public void onConfirmUpdate(boolean isForce) {

        }

        /**
         * 用户放弃下载更新的监听器
         *
         * @param isForce 是否是强制更新
         */
        public void onCancelUpdate(boolean isForce) {

        }

        /**
         * 下载过程中失败的监听器
         *
         * @param exception 失败的异常
         */
        public void onDownFail(final Object exception, String msg) {
        }

    }

    /**
     * 更新界面自定义的监听器
     */
    public interface OnUpdateCustomUIListener {
        /**
         * 你的更新代码实现处
         *
         * @param isForce 是否是强制更新
         * @param title   更新标题
         * @param body    更新提示信息
         */
        void onUpdateCustomUI(boolean isForce, String title, String body);
    }
}
