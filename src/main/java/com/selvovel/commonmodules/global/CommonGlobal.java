package com.selvovel.commonmodules.global;

import android.content.Context;

import com.google.gson.Gson;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.event.EventManager;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;

/**
 * 通用的数据存储单元， 用来存储本地需要共享的数据
 */
public class CommonGlobal {
    /**
     * Set by init to the application context, so holding it statically does not keep an Activity
     * alive.
     */
    public static Context appContext;
    public static Gson gson;
    public static boolean enabled;
    /** Whether the A/B test groups (ABGlobal.abTestGroup) pick the check record page's right button. */
    public static boolean isAbTestOpen;
    public static UserLoginResponseInfo userLoginInfo;

    public static FilteUIBean filteUiBean;
    public static FilteUIBean filteUiBeanAlt;
    /** Filter waiting to be applied to the market list (the list clears it when it reloads). */
    public static FilteUIBean pendingFilter;
    /** Filter that came with a hot keyword (cleared when another hot keyword is picked). */
    public static FilteUIBean hotKeywordFilteUiBean;

    public static StringBuilder referrerPageName = new StringBuilder("");
    public static StringBuilder currentPageName = new StringBuilder("");


    public static SearchForHotKeywordBean defaultSearchKeyword;
    public static SearchForHotKeywordBean halfPriceSearchKeyword;
    public static SearchForHotKeywordBean marketGuideWord;

    /**
     * 初始化配置
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        gson = new Gson();
        // Must run after gson is created, because restoreLogin parses with it.
        restoreLogin(context);
    }

    /**
     * 恢复用户登录之前存储的json信息
     */
    private static void restoreLogin(Context context) {
        String login = SPUtils.getUserInfo(context);
        // When SP returns "0", nothing is parsed and userLoginInfo keeps its previous value.
        if (!"0".equals(login)) {
            userLoginInfo = gson.fromJson(login, UserLoginResponseInfo.class);
            // The event user id is set only when UserUtils.isLoggedIn() holds after parsing.
            if (UserUtils.isLoggedIn()) {
                EventManager.getInstance(context).setUid(userLoginInfo.getUserid());
            }
        }
    }

}
