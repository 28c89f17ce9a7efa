/*
 * Base xUtils string-request callback that turns the server's JSON reply into one of two abstract
 * results: onDataResult for data, onErrorResult for failures. init has to be called before the
 * request starts, because the context, URL, progress dialog, cache flag and extra key it stores
 * are all read later. The call order is onStart, which shows the dialog, then either onSuccess,
 * which goes through handleResponse, or onFailure. handleResponse parses the body into a JsonBean
 * and dispatches on its code. It reads and writes the per-URL response cache through
 * HttpCacheUtils and stores the bean's extra in Global.extrasByKey.
 */
package com.selvovel.xplan.detailcomponent.u2market.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.utils.NetworkUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.net.XplanCallBack;

public abstract class HttpCallback extends RequestCallBack<String> {

    private Context context = null;
    private String url;
    private ProgressDialog progressDialog;
    private boolean needCache;

    private String extraKey;

    private String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }



    /**
     * context may be null, because onFailure then falls back to Global.appContext. With an empty
     * or null extraKey, the reply's extra is not stored.
     */
    public void init(Context context, String url,String extraKey,ProgressDialog dialog, boolean needCache) {
        this.context = context;
        this.url = url;
        this.progressDialog = dialog;
        this.needCache = needCache;
        this.extraKey=extraKey;

    }

    @Override
    public void onStart() {
        showProgress();
    }

    public void onRawJson(String json) {

    }

    @Override
    public void onSuccess(final ResponseInfo<String> responseInfo) {
        handleResponse(responseInfo.result);
        Log.i("SUCCESS-json", responseInfo.result);
    }



    /**
     * Every outcome ends in exactly one onDataResult or onErrorResult call. Unparseable JSON and a
     * null bean (which Gson returns for an empty body) both report "服务器异常". onFailure keeps that
     * text because its exception argument is null.
     */
    public void handleResponse(String result) {
        //解析result
        boolean isGoodJson;
        JsonBean<Object> bean = null;
        try {
            // getRawType yields the raw JsonBean class, so the Object type argument plays no part
            // in parsing.
            Class beanType = new TypeToken<JsonBean<Object>>() {
            }.getRawType();
            bean = (JsonBean) Global.gson.fromJson(result, beanType);
            isGoodJson = true;
        } catch (Exception e) {
            isGoodJson = false;
            e.printStackTrace();
        }

        if (!isGoodJson || bean == null) {
            onFailure(null, "服务器异常");
        } else {
            // The extra is stored before the code is checked, so it is kept even when the reply
            // carries an error code.
            if (!TextUtils.isEmpty(extraKey)) {
                Global.extrasByKey.put(extraKey, bean.getExtra());
            }

            switch (bean.getCode()) {
                //错误代码-408、2014、2015、2016时，提示信息并退出登录
                case XplanCallBack.CODE_LOGIN_EXPIRED:
                // Each of these four codes triggers the same sequence: show the server message,
                // log out, report the expired login, then fail with that message. If the message
                // is null, onFailure substitutes the network text.
                case 2014:
                case 2015:
                case 2016:
                    Toast.makeText(context,bean.getMessage(),
                            Toast.LENGTH_SHORT).show();
                    UserUtils.logout(context);
                    XplanCallBack.handleErrorCode(XplanCallBack.CODE_LOGIN_EXPIRED);
                    onFailure(null, bean.getMessage());
                    break;
                case -407:
                    // The literal "version_update" is passed as the message, so subclasses can
                    // recognise this case by its text.
                    onFailure(null, "version_update");
                    break;
                case -1:
                    onFailure(null, bean.getMessage());
                    break;
                case 1:
                    // Callers therefore see dataCode 1 only when a stored body exists for this
                    // URL. In that case they receive the whole cached JSON instead of the current
                    // reply.
                    URLCacheBean cachedBean = getCachedBean(url);
                    if (cachedBean == null) {
                        //还没缓存好API就返回code=1
                        onDataResult(2, result);
                    } else {
                        //缓存数据
                        onDataResult(1, cachedBean.getResult());
                    }
                    break;
                case 2:
                    onDataResult(2, result);
                    // Only code-2 replies are cached, and only when init was given needCache. The
                    // full raw body is stored, so a later code-1 reply can replay it unchanged.
                    if (needCache) {
                        cacheResponse(result);
                    }
                    break;
                default:
                    String msg = "服务器异常code:" + bean.getCode();
                    // Any other code (for example 500) fails with the server's own message. If
                    // that message is null, it becomes the network text in onFailure.
                    onFailure(null, bean.getMessage());
                    break;
            }
        }
        dismissProgress();
    }



    private void cacheResponse(String result) {
        URLCacheBean bean = new URLCacheBean();
        bean.setUrl(url);
        bean.setResult(result);
        new HttpCacheUtils(Global.appContext).saveCache(bean);
    }

    public abstract void onErrorResult(int errorCode, HttpException arg0, String errMessage);

    public abstract void onDataResult(int dataCode, String data);
    private URLCacheBean getCachedBean(String url) {
        return new HttpCacheUtils(Global.appContext).getCacheByUrl(url);
    }

    private void showProgress() {
        if (progressDialog != null)
            progressDialog.show();
    }

    /**
     * The server's text is kept only when there is no HttpException and the text is non-null.
     * Transport errors and null messages are replaced by a message chosen by whether a network is
     * available. The error code passed on is always 2.
     */
    @Override
    public void onFailure(HttpException arg0, String arg1) {

        String errMessage = arg1;
        if (arg0 != null || errMessage == null) {
            if (context != null) {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    errMessage = "连接服务器失败";
                } else {
                    errMessage = "当前无网络，请检查您的网络设置";
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(Global.appContext)) {
                    errMessage = "连接服务器失败";
                } else {
                    errMessage = "当前无网络，请检查您的网络设置";
                }
            }
        }
        onErrorResult(2, arg0, errMessage);
        dismissProgress();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the dismissal in handleResponse a no-op after onFailure has
            // already dismissed. It also means a dialog is shown and closed at most once per init.
            progressDialog = null;
        }
    }



}
