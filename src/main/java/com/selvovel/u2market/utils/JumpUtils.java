/*
 * Funnels activity launches through one method that ignores a launch when FastClickUtils reports a
 * fast click, tags the intent with the caller's simple class name under prev_class_name, starts
 * the target for a result and applies the given transition. The two shorthands use a slide-in
 * enter animation and no exit animation; startActivity passes request code -1, for which Android
 * returns no result.
 */
package com.selvovel.u2market.utils;

import android.app.Activity;
import android.content.Intent;

import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.u2market.R;

/**
 * 跳转类
 */

public class JumpUtils {

    /**
     * 在Activity中跳转的统一入口
     * @param currentActivity 当前Activity
     */
    public static void startActivityWithTransition(Activity currentActivity, Intent intent, int requestCode, int animEnterResId, int animExitResId) {
        if (!new FastClickUtils().isFastClick()) {
            intent.putExtra("prev_class_name", getActivityName(currentActivity));
            saveClassName(getActivityName(currentActivity));
            currentActivity.startActivityForResult(intent, requestCode);
            currentActivity.overridePendingTransition(animEnterResId, animExitResId);
        }
    }

    private static void saveClassName(String activityName) {

    }

    /**
     * 获取Activity名
     * @param context 用Activity的实例(也就是this)获取
     * @return String类型的Activity名
     */
    public static String getActivityName(Activity context) {
        // Simple name only, without the package, taken from the runtime class of the passed
        // instance.
        return context.getClass().getSimpleName();
    }

    public static void startActivityForResult(Activity currentActivity, Intent intent, int requestCode) {
        JumpUtils.startActivityWithTransition(currentActivity, intent, requestCode, R.anim.base_slide_right_in, 0);
    }

    public static void startActivity(Activity currentActivity, Intent intent) {
        JumpUtils.startActivityWithTransition(currentActivity, intent, -1, R.anim.base_slide_right_in, 0);
    }


}
