/*
 * Hosts a web page in an smtt WebView and bridges it to native screens. onCreate binds the views,
 * then initUI takes the target URL from a deep-link Uri's "url" parameter or from the
 * "webview_goto_url" extra, sets the title, share and refresh controls, and calls loadWebContent
 * when the network is up. loadWebContent registers a download listener and two JavaScript
 * interfaces, then loads the page as a post or a plain GET. Its WebViewClient maps URL patterns to
 * dialing, login, native vehicle detail, statistics events or the free-phone dialog. Downloads run
 * in an AsyncTask that writes to external storage and then opens the file. openAppLink, called
 * from page script, can broadcast and leave for the main page, or set a one-shot flag that
 * swallows the next unmatched navigation.
 */
package com.selvovel.xplan.detailcomponent.webview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.MimeTypeMap;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.ShowShareBoardUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.PhoneNumberUtils;
import com.selvovel.u2market.utils.URLUtils;
import com.selvovel.xplan.detailcomponent.R;
import com.selvovel.xplan.detailcomponent.u2market.HttpSender;
import com.selvovel.xplan.detailcomponent.u2market.db.MOrderDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;
import com.selvovel.xplan.detailcomponent.u2market.utils.RequestParamsUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.StatisticEventUtils;
import com.selvovel.xplan.detailcomponent.webview.applinkwebview.OpenAppLinkData;
import com.selvovel.xplan.net.XplanCallBack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class WebViewActivity extends BaseWebViewActivity {
    private ViewGroup container;
    private StatusViewManager statusViewManager;
    private HttpSender httpSender;
    private TextView backView;
    private TextView titleView;
    private ImageView shareView;
    private ImageView refreshView;
    private X5ProgressWebView webView;
    private ProgressDialog progressDialog;
    /**
     * URL to load. initUI fills it, and onPageFinished replaces it when a halfprice page finishes
     * loading.
     */
    private String currentUrl = "";
    /**
     * Set by openAppLink from the page's JSON. When it is non-empty, vehicle-detail launches pass
     * it as "artid" in place of any artid= query pair.
     */
    private String artId;
    private String carId = "";
    private EditText freePhoneInput;
    private Dialog freePhoneDialog;
    /**
     * Holds the terminal-info URL that was hit while logged out. A non-empty value stops
     * onActivityResult case 18 from calling sendApplyRequest.
     */
    private String pendingUrl = "";
    /**
     * File-chooser callback. onActivityResult case 1 invokes it once and then clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Path of a camera capture. onActivityResult case 1 reads it when the result arrives without a
     * data Intent.
     */
    private String filePath;
    /**
     * Value of the "url_post" extra. Four values send loadWebContent through
     * WebviewJumpHelper.loadPostUrl; any other value, including null, uses loadUrl.
     */
    private String postMode;
    private String titleText;
    /**
     * Page titles keyed by the MD5 of their URL. It is filled from the launch title and from
     * onReceivedTitle, and read back in onPageFinished.
     */
    private HashMap<String, String> titleCache = new HashMap();
    /**
     * Set when request 24 returns RESULT_OK. After that, onBackPressed finishes the activity
     * instead of stepping back through history.
     */
    private boolean loginSuccess = false;
    /**
     * From the "webview_tv_constant_title" extra. When true, titles reported by the page are
     * ignored and titleText stays on screen.
     */
    private boolean titleConstant;
    private String origin;
    private boolean showLoading = false;
    private String fromParam;
    /**
     * True when the activity was opened through a data Uri. On back with no history it sends the
     * user to the main page.
     */
    private boolean fromDeepLink = false;
    /**
     * One-shot flag set by openAppLink. The next navigation that reaches the end of
     * shouldOverrideUrlLoading is swallowed, and the flag is cleared.
     */
    private boolean interceptNextUrl = false;

    /**
     * Sends the broadcast at once, then posts through titleView so the main-page navigation and
     * finish() run on the UI thread 500 ms later. openAppLink uses this for each of its broadcast
     * cases.
     */
    private void broadcastAndOpenMainPage(String action) {
        sendBroadcast(new Intent(action), null);
        titleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ARouter.getInstance().build("/main/mainpage").navigation(WebViewActivity.this);
                finish();
            }
        }, 500);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews calls findViewById, so it must follow setContentView. The StatusViewManager
        // needs the container that initViews looks up, and initUI comes last because it touches
        // every view and httpSender.
        setContentView(R.layout.activity_webview);
        initViews();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        ViewUtils.inject(getThis());
        statusViewManager = new StatusViewManager(container, getLayoutInflater());
        httpSender = new HttpSender(getThis());
        initUI();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    @Override
    public X5ProgressWebView getWebView() {
        return webView;
    }

    /**
     * Refuses the download with a centred toast when external storage is not mounted; otherwise it
     * hands only the URL to a new DownloaderTask.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {
        public MyWebViewDownLoadListener() {
            super();
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                Toast toast = Toast.makeText(getThis(), "需要SD卡。", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            new DownloaderTask().execute(url);
        }
    }

    /**
     * Creates and shows a dialog only when none is open, so repeated calls do not stack dialogs.
     * The dismiss listener nulls the field, so after the user cancels the dialog the next call can
     * build a fresh one.
     */
    private void showLoadingDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getThis());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在加载 ，请等待...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    progressDialog = null;
                }
            });
            progressDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Downloads one URL off the UI thread. doInBackground returns the saved file name, or null on
     * any failure, and onPostExecute turns that into a toast and a VIEW intent. The loading dialog
     * spans onPreExecute to onPostExecute.
     */
    private class DownloaderTask extends AsyncTask<String, Void, String> {
        private File downloadedFile;

        public DownloaderTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoadingDialog();
        }

        @Override
        protected String doInBackground(String... params) {
            return downloadFile(params);
        }

        protected String downloadFile(String... urlStr) {
            String url = urlStr[0];
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            fileName = URLDecoder.decode(fileName);

            File sdcardDir = Environment.getExternalStorageDirectory();
            downloadedFile = new File(sdcardDir, fileName);
            if (!isInsideDirectory(sdcardDir, downloadedFile)) {
                return null;
            }
            // A file that already exists is reported as a success without downloading again, so
            // the earlier copy is the one that gets opened.
            if (downloadedFile.exists()) {
                return fileName;
            }

            try {
                HttpClient client = getNewHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
                    InputStream inputStream = response.getEntity().getContent();
                    // writeToSDCard returns nothing and deletes its partial file on an
                    // IOException. The exists() check that follows is what turns a failed write
                    // into a null result.
                    writeToSDCard(fileName, inputStream);
                    inputStream.close();
                    if (!downloadedFile.exists()) {
                        return null;
                    }
                } else {
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            return fileName;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(String fileName) {
            onDownloadFinished(fileName);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            onDownloadProgress(values);
        }

        /**
         * A null file name means failure and shows only the error toast. Otherwise the saved path
         * is shown and the file is opened with an intent typed from its extension.
         */
        protected void onDownloadFinished(String fileName) {
            super.onPostExecute(fileName);
            dismissLoadingDialog();
            if (null == fileName) {
                Toast toast = Toast.makeText(getThis(), "连接错误！请稍后再试！", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }

            Toast toast = Toast.makeText(getThis(), "已保存到" + downloadedFile.getAbsolutePath(), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            File sdcardDir = Environment.getExternalStorageDirectory();
            File f = new File(sdcardDir, fileName);
            Log.i("tag", "Path=" + f.getAbsolutePath());

            Intent intent = getFileIntent(f);
            startActivity(intent);
        }

        protected void onDownloadProgress(Void[] values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * 发送消息
     *
     * @param ToChatUsername 对方用户的id
     * @param content        发送的具体内容
     */
    private void sendChatMessage(String ToChatUsername, String content) {
        EMMessage message = EMMessage.createTxtSendMessage(ToChatUsername, content);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Copies the stream in 2048-byte chunks until read returns -1. It writes only when storage is
     * mounted, the target stays inside the storage root and no file of that name exists. After an
     * IOException the stream is closed and the partial file is deleted.
     */
    public void writeToSDCard(String fileName, InputStream input) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdcardDir, fileName);
            if (!isInsideDirectory(sdcardDir, file)) {
                return;
            }
            if (file.exists()) {
                return;
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int n = 0;
                while (-1 != (n = input.read(buffer))) {
                    fileOutputStream.write(buffer, 0, n);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                file.delete();
            }
        } else {
            Log.i("tag", "NO SDCard.");
        }
    }

    /**
     * Compares canonical paths so that ".." segments and links are resolved first. Adding a
     * separator to the directory stops sibling names from matching: "/sdcard" becomes "/sdcard/",
     * so "/sdcard2/x" is rejected. Any IOException counts as outside.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Builds an ACTION_VIEW intent with a file Uri and a MIME type from getMimeType.
     * FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    public Intent getFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String type = getMimeType(file);
        Log.i("tag", "type=" + type);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;
    }

    private String getMimeType(File f) {
        String type = "";
        String fName = f.getName();
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        if (end.equals("pdf")) {
            type = "application/pdf";
        }
        else if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg") || end.equals("wav")) {
            type = "audio/*";
        }
        else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video/*";
        }
        else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image/*";
        }
        else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        }
        else {
            type = "*/*";
        }
        return type;
    }

    /**
     * Builds an HTTP/1.1 client with UTF-8 content charset and a thread-safe connection manager,
     * mapping http to port 80 and https to port 443. If any step throws, a DefaultHttpClient with
     * default settings is returned instead.
     */
    public static HttpClient getNewHttpClient() {
        try {
            // system trust store and default hostname verification
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            HttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));

            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

            return new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            return new DefaultHttpClient();
        }
    }

    /**
     * Registered in loadWebContent under the JavaScript name "android".
     */
    public class JavaScripdtObject {
        /**
         * Opens only http and https URLs in an external viewer, with a MIME type looked up from
         * the URL's extension; other schemes return silently. When no app can handle the intent,
         * the exception is caught and printed.
         */
        @JavascriptInterface
        public void vedioCar(String url) {

            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void setTitle(String info, String autoid) {
        }
    }

    /**
     * Runs from onCreate, and again from the offline retry button and from refresh when the web
     * view has no URL, so it rereads every extra each time.
     */
    public void initUI() {
        showLoading = getIntent().getBooleanExtra("webview_show_loading", false);
        titleText = getIntent().getStringExtra("webview_tv_title");
        String defaultTitle = getIntent().getStringExtra("webview_default_title");
        try {
            // Deep-link launch. The channel comes from the "channel" query parameter; if that is
            // empty, it comes from "channel=" pieces of the embedded URL split on "&", and the
            // last match wins. For example, "p?x=1&channel=abc" gives "abc".
            Uri uri = getIntent().getData();
            if (uri != null) {
                currentUrl = uri.getQueryParameter("url");
                String channel = "";
                Log.e("webview", "gotoUrlm端---------" + currentUrl);
                if (!TextUtils.isEmpty(uri.getQueryParameter("channel"))) {
                    channel = uri.getQueryParameter("channel");
                } else {
                    if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("channel=")) {
                        String[] splits = currentUrl.split("&");
                        if (splits != null && splits.length >= 0) {
                            channel = "";
                            for (int i = 0; i < splits.length; i++) {
                                if (splits[i].contains("channel=")) {
                                    String[] cha = splits[i].split("channel=");
                                    if (cha != null && cha.length >= 2) {
                                        channel = cha[1];
                                    }
                                }
                            }
                        }
                    }
                }
                fromParam = uri.getQueryParameter("from");
                String start = "/location";
                if (!TextUtils.isEmpty(channel)) {
                    start += "_" + channel;
                }
                // An empty currentUrl makes loadWebContent return without loading anything.
                if (TextUtils.isEmpty(currentUrl) || X5ProgressWebView.shouldSkipAppend(currentUrl)) {
                    currentUrl = "";
                }

                fromDeepLink = true;
            } else {
                currentUrl = getIntent().getStringExtra("webview_goto_url");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        postMode = getIntent().getStringExtra("url_post");

        carId = getIntent().getStringExtra("car_id");
        origin = getIntent().getStringExtra("origin");
        titleConstant = getIntent().getBooleanExtra("webview_tv_constant_title", false);

        // Appends "&from=app" only when the URL already has a query and lacks that marker. For
        // example, "h/p?id=3" becomes "h/p?id=3&from=app", while "h/p" is left unchanged.
        if (currentUrl.contains("?") && !currentUrl.contains("from=app")) {
            currentUrl = currentUrl.concat("&from=app");
        }
        if (currentUrl.contains("/common/insurance_intro")) {
        }

        // The key is the MD5 of the URL after the from=app step, so onPageFinished for that exact
        // URL restores the launch title.
        if (!TextUtils.isEmpty(titleText)) {
            titleCache.put(MD5Util.md5(currentUrl), titleText);
        }
        shareView.setVisibility(View.VISIBLE);
        // SHOW_SHARE_BUTTON defaults to 1, and 1 hides the share icon; any other value shows it.
        // This overrides the VISIBLE set just above.
        int hideShareFlag = getIntent().getIntExtra("SHOW_SHARE_BUTTON", 1);
        boolean hideRefresh = getIntent().getBooleanExtra("SHOW_HIDE_REFRESH_BUTTON", false);
        if (hideShareFlag != 1) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
        if (hideRefresh) {
            refreshView.setVisibility(View.GONE);
        } else {
            refreshView.setVisibility(View.VISIBLE);
        }
        titleView.setText(titleText);
        // With showLoading on, the web view's own progress bar is hidden and the status overlay,
        // shown in onPageStarted, marks loading instead.
        if (showLoading) {
            webView.hideProgress();
        }
        if (NetworkUtils.isNetworkAvailable(getThis())) {
            loadWebContent();
        } else {
            // Offline, the retry button reruns the whole of initUI, and defaultTitle replaces the
            // launch title.
            statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    initUI();
                }
            });
            if (!TextUtils.isEmpty(defaultTitle)) {
                titleView.setText(defaultTitle);
            }
        }
    }

    private void initViews() {
        container = (ViewGroup) findViewById(R.id.vgContainer);
        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        webView = (X5ProgressWebView) findViewById(R.id.wb_webview);
        shareView = (ImageView) findViewById(R.id.ivShare);
        refreshView = (ImageView) findViewById(R.id.ivRefresh);
        // Looked up in the activity layout; showFreePhoneDialog later points this field at the
        // input inside the dialog.
        freePhoneInput = (EditText) findViewById(R.id.etfreePhone);

        backView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Also handles btnFreePhone, whose listener is set in showFreePhoneDialog.
        int viewId = v.getId();
        if (viewId == R.id.tvBack) {
            onBackPressed();
        } else if (viewId == R.id.ivShare) {
            onShareClicked();
        } else if (viewId == R.id.ivRefresh) {
            // If nothing has loaded yet, for example after an offline start, initUI runs before
            // the reload so that a URL is loaded.
            if (webView.getUrl() == null || TextUtils.isEmpty(webView.getUrl())) {
                initUI();
            }
            webView.reload();
        } else if (viewId == R.id.btnFreePhone) {
            String userPhone = freePhoneInput.getText().toString();
            // 免费电话弹框输入电话验证
            if (TextUtils.isEmpty(userPhone)) {
                Toast.makeText(getThis(), "请输入电话号码", Toast.LENGTH_SHORT).show();
                return;
            }
            // A number starting with "1" must pass the mobile check and any other number the
            // fixed-line check, followed by a combined check. On success the number is saved
            // through SPUtils, the car goes into the local order table and the dialog closes.
            if (userPhone.startsWith("1")) {
                if (!PhoneNumberUtils.isMobileNumber(userPhone)) {
                    Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                if (!PhoneNumberUtils.isFixedLineNumber(userPhone)) {
                    Toast.makeText(getThis(), "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!PhoneNumberUtils.isMobileNumber(userPhone) && !PhoneNumberUtils.isFixedLineNumber(userPhone)) {
                Toast.makeText(getThis(), "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                return;
            }

            buildFreePhoneRequest();
            SPUtils.setFreeNumber(getThis(), userPhone);
            addCarToLocalOrderList();
            if (freePhoneDialog != null
                    && freePhoneDialog.isShowing()) {
                freePhoneDialog.dismiss();
            }
        }
    }

    /**
     * After a free-phone submit, records the car id in the local order table. No request is sent.
     */
    private void addCarToLocalOrderList() {
        MOrderDAOImpl.getInstance().addVehicle(carId);
    }

    /*
     * 免费看电话
     */
    private void buildFreePhoneRequest() {
        RequestParams requestParams = RequestParamsUtils
                .createBaseParams();
        // String.valueOf turns a null carId into the text "null" rather than leaving it empty.
        requestParams.addBodyParameter("carid", String.valueOf(carId));
        requestParams.addBodyParameter("client_type", String.valueOf(2));
        requestParams.addBodyParameter("client_phone",
                freePhoneInput.getText().toString());
    }

    /**
     * Registers the download listener and both JavaScript interfaces ("android" and the activity
     * as "app") before the page load is started. The four postMode values all go through
     * WebviewJumpHelper.loadPostUrl with carId.
     */
    @SuppressLint("JavascriptInterface")
    private void loadWebContent() {
        if (TextUtils.isEmpty(currentUrl))
            return;
        JavaScripdtObject javaScripdtObject = new JavaScripdtObject();
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.addJavascriptInterface(javaScripdtObject, "android");
        webView.addJavascriptInterface(getThis(), "app");

        if (currentUrl.contains("/app/car_active")) {
        }

        if ("url_post".equals(postMode)
                || "YaoQingMa".equals(postMode)) {
            WebviewJumpHelper.loadPostUrl(getThis(),
                    webView, currentUrl, carId);
        } else if ("daibanguohu".equals(postMode)) {
            WebviewJumpHelper.loadPostUrl(getThis(),
                    webView, currentUrl, carId);

        } else if ("insurance_intro".equals(postMode)) {
            WebviewJumpHelper.loadPostUrl(getThis(),
                    webView, currentUrl, carId);
        } else {
            webView.loadUrl(currentUrl);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (showLoading) {
                    if (newProgress == 100) {
                        statusViewManager.hideAll();
                    }
                }
                webView.updateProgress(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A non-empty page title is shown and cached under its URL's MD5 unless
                // titleConstant is set. An empty title, or a constant one, puts titleText back.
                if (!titleConstant && !TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                    titleCache.put(MD5Util.md5(view.getUrl()), title);
                } else {
                    titleView.setText(titleText);
                }
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Cancels the load on any SSL error, so such a page does not display.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Always hides the status overlay. A cached title for this URL then wins over the
                // current one, and halfprice pages become currentUrl.
                statusViewManager.hideAll();
                String urlKey = MD5Util.md5(url);
                if ((titleCache != null) && (titleCache.size() > 0)
                        && (!TextUtils.isEmpty(titleCache.get(urlKey)))) {
                    titleView.setText(titleCache.get(urlKey));
                }
                if (url.contains("halfprice/to_send_code")
                        || url.contains("halfprice/member_info/")) {
                    currentUrl = url;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Rules are tested in order and the first match wins. Returning true means the
                // WebView does not load the URL. Branches that do not return fall through to the
                // interceptNextUrl check at the end.
                Log.e("webview","url-------"+url);
                if (url.startsWith("tel:")) {
                    // The number is the text after the first colon. Logged-in users have a
                    // fingerprint uploaded first. Only a number with no comma after its first
                    // character is dialled.
                    String phoneNumber = url.substring(url.indexOf(":") + 1);
                    if(UserUtils.isLoggedIn()){
                        FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(),FingerprintUtils.fingerprintKeyThree);
                    }
                    if (phoneNumber.indexOf(",") > 0) {
                        String button = phoneNumber.substring(phoneNumber
                                .indexOf(",") + 1);
                    } else {
                        PhoneCallCommonUtils.callPhone(getThis(),
                                phoneNumber);
                    }
                    return true;
                }
                if (url.contains("/h5enterapp/login") || url.contains("nav_to_login")) {
                    XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                    return true;
                } else if (url.contains("carsite.example/intercept/back")) {
                    getThis().finish();
                } else if (url.contains("halfprice/to_send_code")
                        || url.contains("halfprice/member_info/")) {
                } else if (url.startsWith("http://m.carsite.example/c/")
                        || url.startsWith(Global.urlConfig.getMWebHost() + "/c/")
                        || url.contains(URLUtils.stripScheme("http://che.m.carsite.example"))) {
                    String urls[], amid = "", values = artId;
                    urls = url.split("\\?");
                    boolean hasRaffle = false;
                    if (urls.length >= 2) {
                        String p[] = urls[1].split("&");
                        for (int i = 0; i < p.length; i++) {
                            if (!TextUtils.isEmpty(p[i])
                                    && p[i].contains("fromraffle=h5")) {
                                hasRaffle = true;
                                break;
                            }
                            if (p[i].contains("amid=")
                                    && p[i].indexOf("amid") == 0) {
                                amid = p[i];
                            }
                            if (TextUtils.isEmpty(values)) {
                                if (p[i].contains("artid=")
                                        && p[i].indexOf("artid") == 0) {
                                    values = p[i];
                                }
                            }
                        }
                        if (hasRaffle) {
                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra(
                            "car_id",
                            url.substring(url.lastIndexOf('/') + 1,
                                    url.lastIndexOf('.')));
                    intent.putExtra("amid", amid);
                    intent.putExtra("artid", values);
                    if (U2AppModuleImpl.getMarketModule() != null) {
                        U2AppModuleImpl.getMarketModule().openVehicleDetail(WebViewActivity.this.getThis(), intent);
                    }
                    return true;
                } else if (url.contains("common/activate")) {
                    // Opens a new instance of this activity on the activate URL, with
                    // SHOW_SHARE_BUTTON set to 1 so the share icon stays hidden.
                    Intent intent = new Intent(WebViewActivity.this.getThis(),
                            WebViewActivity.class);
                    intent.putExtra(
                            "webview_goto_url",
                            Global.urlConfig
                                    .getCommonActivate().getUrl());
                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                    startActivity(intent);
                    return true;
                } else if (url.contains("bookstudio/index")) {
                    // Reports an entry event chosen by origin plus a sell event, then falls
                    // through so the page still loads.
                    if ("HOME_FRAGMENT".equals(origin)) {
                        StatisticEventUtils.reportEvent(getThis(),
                                "Sellenter_home_Profession");
                    } else {
                        StatisticEventUtils.reportEvent(getThis(),
                                "Sellenter_discovery_Profession");
                    }
                    StatisticEventUtils.reportEvent(getThis(), "Sellcar_bangmai_sell");
                } else if (url.contains("common/quotation_intro")) {
                    if ("HOME_FRAGMENT".equals(origin)) {
                        StatisticEventUtils.reportEvent(getThis(),
                                "Sellenter_home_cash");
                    } else {
                        StatisticEventUtils.reportEvent(getThis(),
                                "Sellenter_discovery_cash");
                    }
                    StatisticEventUtils.reportEvent(getThis(), "Sellcar_cash_sell");
                } else if (url.contains("common/person_cash")) {
                    StatisticEventUtils.reportEvent(getThis(), "Sellenter_cash_apply");
                    if (UserUtils.isLoggedIn()) {
                        prepareRequestParams();
                    } else {
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                    return true;
                } else if (url.contains("common/prosell_app")) {
                    StatisticEventUtils.reportEvent(getThis(), "C2B_sell_car_button");
                    return true;
                } else if (url.contains("c2b_car/quotation")
                        && !url.contains("c2b_car/quotation_result")) {
                    return true;
                } else if (url.contains("/wap/insurance/desc/show_tel")) {
                    showFreePhoneDialog();
                    return true;
                } else if (url.contains("/qa/ask/")) {
                    if (UserUtils.isLoggedIn()) {
                        onUserLoggedIn();
                    } else {
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                    return true;
                } else if (url.contains("terminal/terminal/info")) {
                    StatisticEventUtils.reportEvent(getThis(), "Halfcar_ziliao_shenqing");
                    if (!UserUtils.isLoggedIn()) {
                        // Only the logged-out path stores pendingUrl before opening login. In both
                        // cases the URL is consumed.
                        pendingUrl = url;
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                    return true;
                } else if (url.contains("/zixun")) {
                    if (UserUtils.isLoggedIn()) {
                        sendChatMessage("", "");
                    } else {
                        ARouter.getInstance().build("/user/login").withBoolean("can_not_back", true).navigation();
                    }
                } else if (url.contains("/vehhicle")) {
                }else if (url.contains("/gomarket")) {
                    // Sets the go-market flag and opens the main page without returning, so the
                    // fallthrough check still runs.
                    SPUtils.setGoMarketFlag(getThis(), "1");
                    ARouter.getInstance().build("/main/mainpage").navigation(WebViewActivity.this);
                } else {
                    // Handles last path segments of the form "che<digits>.html" or
                    // "che<digits>h.html". For "che123.html", carid is "123". For "che123h.html",
                    // carid is "123h", which is not numeric, while carid2 is "123" and is used.
                    // Substring errors are caught, and the navigation then falls through.
                    String[] urls2 = url.split("[?]");
                    try {
                        String space = urls2[0];
                        space = space.substring(space.lastIndexOf("/") + 1, space.length());
                        if (space.startsWith("che") && space.endsWith(".html")) {
                            String carid = space.substring(
                                    space.indexOf("che") + "che".length(),
                                    space.indexOf(".h"));
                            String carid2 = "";
                            if (space.contains("h.")) {
                                carid2 = space.substring(space.indexOf("che")
                                                + "che".length(),
                                        space.indexOf("h."));
                            }

                            String carIdFromPath = "";
                            if (!TextUtils.isEmpty(carid)
                                    && isNumeric(carid)) {
                                Log.e("regex", "regex");
                                carIdFromPath = carid;
                            }
                            if (!TextUtils.isEmpty(carid2)
                                    && isNumeric(carid2)) {
                                Log.e("regex", "regex");
                                carIdFromPath = carid2;
                            }

                            if (!TextUtils.isEmpty(carIdFromPath)) {
                                String values;
                                String amid = "";
                                values = artId;
                                boolean hasRaffle = false;
                                if (urls2.length >= 2) {
                                    String p[] = urls2[1].split("&");
                                    for (int i = 0; i < p.length; i++) {
                                        if (p[i].contains("fromraffle=h5")) {
                                            hasRaffle = true;
                                            break;
                                        }
                                        if (p[i].contains("amid=")
                                                && p[i].indexOf("amid") == 0) {
                                            amid = p[i];
                                        }
                                        if (TextUtils.isEmpty(values)) {
                                            if (p[i].contains("artid=")
                                                    && p[i].indexOf("artid") == 0) {
                                                values = p[i];
                                            }
                                        }
                                    }
                                }

                                if (hasRaffle) {
                                    return super.shouldOverrideUrlLoading(view, url);
                                }
                                Intent intent = new Intent();
                                intent.putExtra("car_id", carIdFromPath);
                                intent.putExtra("amid", amid);
                                intent.putExtra("artid", values);
                                if (U2AppModuleImpl.getMarketModule() != null) {
                                    U2AppModuleImpl.getMarketModule().openVehicleDetail(WebViewActivity.this.getThis(), intent);
                                }
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Consumes the flag set by openAppLink, so only one navigation is swallowed.
                if (interceptNextUrl) {
                    interceptNextUrl = false;
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (showLoading) {
                    statusViewManager.showLoadingOverlay();
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
        });
    }

    /**
     * Scans from the last character back to the first. An empty string returns true, which is why
     * callers check for emptiness first. Character.isDigit also accepts non-ASCII digits.
     */
    public boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the dialog once and reuses it. Each show pre-fills the last saved number, if any, and
     * puts the caret at the end.
     */
    private void showFreePhoneDialog() {
        if (freePhoneDialog == null) {
            freePhoneDialog = new Dialog(this, R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(getThis()).inflate(R.layout.free_phone_dialog, null);
            ViewUtils.inject(this, view);
            freePhoneInput = (EditText) view.findViewById(R.id.etfreePhone);
            view.findViewById(R.id.btnFreePhone).setOnClickListener(this);
            freePhoneDialog.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (freePhoneInput != null && !"".equals(SPUtils.getFreeNumber(this))) {
            freePhoneInput.setText(SPUtils.getFreeNumber(this));
        }
        freePhoneInput.setSelection(freePhoneInput.getText().toString().length());
        freePhoneDialog.show();
    }

    protected void prepareRequestParams() {
        RequestParamsUtils.createBaseParams();
    }

    @JavascriptInterface
    public void showShare(final int t, final String buttonTitle, final String text, final String iconUrl, final String clickURL) {
        if (swipeBackLayout != null) {
            swipeBackLayout.post(new Runnable() {

                @Override
                public void run() {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticEventUtils.onPageResume("WebViewActivity", this);
    }

    /**
     * Reports the page pause and force-dismisses any open share board before the activity pauses.
     */
    @Override
    public void onPause() {

        StatisticEventUtils.onPagePause("WebViewActivity", this);
        ShowShareBoardUtils.forceDismiss();
        super.onPause();
    }

    /**
     * With history: offline, or after a login success (flag or "&login_success=" in the URL), the
     * activity finishes; otherwise it steps back. Without history: launches from a push, a "from"
     * parameter, origin "web_h5" or a deep link go to the main page first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (!NetworkUtils.isNetworkAvailable(getThis())) {
                getThis().finish();
                return;
            }

            String url = webView.getUrl();
            if (loginSuccess || url.contains("&login_success=")) {
                getThis().finish();
            } else {
                webView.goBack();
            }
        } else {
            boolean fromPush = getIntent().getBooleanExtra("isFromPush", false);
            if (fromPush || !TextUtils.isEmpty(fromParam)
                    || "web_h5".equals(origin) || fromDeepLink) {
                ARouter.getInstance().build("/main/mainpage").navigation(WebViewActivity.this);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI before any request code is handled here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 18:
                if (RESULT_OK == resultCode && TextUtils.isEmpty(pendingUrl)) {
                    sendApplyRequest("vhicle_jinrong_apply", "");
                }
                break;
            case 24:
                if (resultCode == RESULT_OK) {
                    loginSuccess = true;
                    webView.reload();
                }
                break;
            case 33:
                break;
            case 0:
                if (RESULT_OK == resultCode) {
                    onUserLoggedIn();
                }
                break;
            // File-chooser result. A RESULT_OK with no data Intent falls back to the camera file
            // at filePath and broadcasts a media scan for it. The callback always receives a
            // value, null on cancel, and is then cleared.
            case 1: {
                if (uploadCallback == null) {
                    return;
                }
                Uri result;
                if (data != null && resultCode == RESULT_OK) {
                    result = data.getData();
                } else {
                    result = null;
                }
                // no data returned: use the file written by the camera
                if (result == null && data == null && resultCode == RESULT_OK) {
                    File file = new File(filePath);
                    if (file.exists()) {
                        result = Uri.fromFile(file);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
                break;
            }
            default:
                break;
        }
    }

    private void sendApplyRequest(String eventName, String eventValue) {
        RequestParamsUtils.createMinimalParams();
    }

    //分享
    private void onShareClicked() {
    }

    //登陆之后的回调
    private void onUserLoggedIn() {
    }

    /**
     * Parses the page's JSON into OpenAppLinkData and keeps its art id when present. When the
     * title is "1": enabled, or sources "1" to "3", each broadcast an action and leave for the
     * main page; any other source logs an event and sets interceptNextUrl. Any exception from
     * parsing or field access is caught and printed.
     */
    @JavascriptInterface
    public void openAppLink(String s) {
        Log.e("openAppLink","openAppLink-----");
        try {
            OpenAppLinkData data = Global.gson.fromJson(s, OpenAppLinkData.class);
            if(data != null && data.getExtData()!=null && data.getExtData().getArtInfo()!=null){
                artId = data.getExtData().getArtInfo().getArtId();
            }
            String l = data.getLink();
            if(data != null && data.getTitle().equals("1")) {
                if (data.isEnabled()) {
                    broadcastAndOpenMainPage("isyichengpaypage");
                } else {
                    if ("1".equals(data.getSource())) {
                        broadcastAndOpenMainPage("isVideoCheck");
                    } else if ("2".equals(data.getSource())) {
                        broadcastAndOpenMainPage("ischaozhi");
                    } else if ("3".equals(data.getSource())) {
                        broadcastAndOpenMainPage("gomarket");
                    } else {
                        Analytics.getInstance().addEvent().element("baodian_link");
                        interceptNextUrl = true;
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
