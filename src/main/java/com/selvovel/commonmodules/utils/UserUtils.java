/*
 * Answers login state and performs logout over the shared CommonGlobal.userLoginInfo and the
 * stored user preferences.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.event.EventManager;
import com.selvovel.modules.dependence.bean.UserLoginResponseInfo;
import com.selvovel.modules.impl.CommonLibModuleImpl;

public class UserUtils {

    /**
     * 判断是否登录
     */
    public static boolean isLoggedIn() {
        // When getOwnerrentModule returns a module, its answer alone decides; otherwise the
        // in-memory login info counts only if getX and getU are both non-null.
        if (CommonLibModuleImpl.getOwnerrentModule() != null) {
            return CommonLibModuleImpl.getOwnerrentModule().isLogin();
        }
        if (CommonGlobal.userLoginInfo != null &&
                CommonGlobal.userLoginInfo.getX() != null
                && CommonGlobal.userLoginInfo.getU() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 退出登录
     */
    public static void logout(Context context) {
        // Clears the in-memory login first, then the event uid, then the user_info, time_login and
        // free_number files.
        CommonGlobal.userLoginInfo = null;
        EventManager.getInstance(context).setUid("");
        SPUtils.clearUserInfo(context);
        SPUtils.clearTimeLogin(context);
        SPUtils.clearFreeNumber(context);
        //重置cashInShow的状态
        SPUtils.setCashInShow(context,false);
        if (CommonLibModuleImpl.getU2AppModule() != null) {
            // The app module is notified last, after all login state has been cleared.
            CommonLibModuleImpl.getU2AppModule().onLoggedOut();
        }
    }

    public static UserLoginResponseInfo getLoginInfo() {
        return CommonGlobal.userLoginInfo;
    }
}
