/*
 * Sends a click on the share view through the permission aspect. onClick records the clicked view
 * in a join point built from the static part made at class load. It packs listener, view and join
 * point into a closure and hands that closure and the NeedPermission annotation to
 * PermissionAspect.checkPermission. Only when the aspect proceeds does doOnClick run: it filters
 * repeat taps, then either saves then shares, or shares an existing poster. Throwables escape
 * unchanged through rethrow.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.xplan.utils.FastClickUtils;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Share button: behind a storage-permission check, shares the saved poster, saving it first if
 * there is none.
 */
class SharePosterActivity$SharePosterListener implements View.OnClickListener {

    static {
        // Runs before any instance exists, so staticPart is set before the first click uses it.
        preClinit();
    }
    final SharePosterActivity activity;

    SharePosterActivity$SharePosterListener(SharePosterActivity activity) {
        this.activity = activity;
    }

    @Override
    @NeedPermission(permissions = "android.permission.WRITE_EXTERNAL_STORAGE")
    public void onClick(View v) {
        try {
            // The listener is both this and target, and the clicked view is the single recorded
            // argument.
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this, v);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Order must match the indexes read by SharePosterActivity$SharePosterListener$AjcClosure1.
            Object[] state = {this, v, makeJP};
            // doOnClick runs only through this closure, so nothing happens unless checkPermission
            // proceeds it.
            ProceedingJoinPoint proceedingJoinPoint = new SharePosterActivity$SharePosterListener$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The annotation is looked up once and cached for later clicks
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // Lookup by name and View parameter; changing onClick's signature makes this
                // throw, which is rethrown below.
                annotation = SharePosterActivity$SharePosterListener.class.getDeclaredMethod("onClick", View.class).getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // Throwables from the aspect, or from doOnClick when it is proceeded from inside this
            // call, reach the catch below.
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // rethrow always throws. The throw keyword only tells the compiler that the method
            // ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Reads imagePath from the activity on each click, so a poster saved by an earlier tap is
     * shared without being saved again.
     */
    static final void doOnClick(SharePosterActivity$SharePosterListener listener, View v, JoinPoint thisJoinPoint) {
        // Rapid repeat taps are dropped so one burst does not start several saves or shares.
        if (!FastClickUtils.isFastClick()) {
            //如果之前没有生成过图片，点击分享那就先去生成图片再去分享；如果已经生成过图片，则直接去分享
            if (TextUtils.isEmpty(listener.activity.imagePath)) {
                // Action 2 asks for the save that leads on to a share, unlike action 1 of the
                // title-bar button, which only saves.
                SharePosterActivity.startSaveScreenshot(listener.activity, 2);
            } else {
                listener.activity.shareToWechatCircle();
            }
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("SharePosterActivity.java", SharePosterActivity$SharePosterListener.class);
        // These strings describe onClick(View v) returning void and must follow any change to its
        // signature.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.selvovel.xplan.listcomponent.collect.ui.activity.SharePosterActivity$SharePosterListener", "android.view.View", "v", "", "void"), 100);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing, and the throwable, checked or not, leaves as it
        // came.
        throw (T) thrown;
    }

    /**
     * Shared by every instance and built once in preClinit.
     */
    private static JoinPoint.StaticPart staticPart;


    /**
     * Null until the first click looks the annotation up.
     */
    private static Annotation needPermissionAnnotation;
}
