/*
 * Sends the title bar's right click through the permission aspect. onRightClick builds a join
 * point from the static part made at class load and packs itself and that join point into a
 * closure. It hands the closure and the method's NeedPermission annotation to
 * PermissionAspect.checkPermission. doSaveScreenshot, which does the work, is reached only when
 * the aspect proceeds the closure. Any throwable on this path escapes unchanged through rethrow.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Title-bar right button: saves the poster (action 1) behind a storage-permission check.
 */
class SharePosterActivity$SavePosterListener implements CommonBackTitle.OnRightContainerClickListener {

    static {
        // Runs before any instance exists, so staticPart is set before the first click uses it.
        preClinit();
    }
    final SharePosterActivity activity;

    /**
     * The save acts on this activity.
     */
    SharePosterActivity$SavePosterListener(SharePosterActivity activity) {
        this.activity = activity;
    }

    @Override
    @NeedPermission(permissions = "android.permission.WRITE_EXTERNAL_STORAGE")
    public void onRightClick() {
        try {
            // The listener is both this and target, and no arguments are recorded.
            JoinPoint makeJP = Factory.makeJP(staticPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // Order must match the indexes read by SharePosterActivity$SavePosterListener$AjcClosure1.
            Object[] state = {this, makeJP};
            // The save runs only through this closure, so it happens only if checkPermission
            // proceeds it.
            ProceedingJoinPoint proceedingJoinPoint = new SharePosterActivity$SavePosterListener$AjcClosure1(state).linkClosureAndJoinPoint(69648);
            // The annotation is looked up once and cached for later clicks
            Annotation annotation = needPermissionAnnotation;
            if (annotation == null) {
                // Lookup by the name "onRightClick" with no parameters; renaming the method makes this throw,
                // which is rethrown below.
                annotation = SharePosterActivity$SavePosterListener.class.getDeclaredMethod("onRightClick").getAnnotation(NeedPermission.class);
                needPermissionAnnotation = annotation;
            }
            // Throwables from the aspect, or from the save when it is proceeded from inside this
            // call, reach the catch below.
            aspect.checkPermission(proceedingJoinPoint, (NeedPermission) annotation);
        } catch (Throwable throwable) {
            // rethrow always throws. The throw keyword only tells the compiler that the method
            // ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Static so that the closure can call it with the listener passed in. It acts on the activity
     * captured at construction.
     */
    static final void doSaveScreenshot(SharePosterActivity$SavePosterListener listener, JoinPoint thisJoinPoint) {
        // Action 1 saves only, with no share.
        SharePosterActivity.startSaveScreenshot(listener.activity, 1);
    }

    private static void preClinit() {
        Factory factory = new Factory("SharePosterActivity.java", SharePosterActivity$SavePosterListener.class);
        // These strings describe onRightClick() as a public void method with no parameters and must follow
        // any change to its signature.
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onRightClick", "com.selvovel.xplan.listcomponent.collect.ui.activity.SharePosterActivity$SavePosterListener", "", "", "", "void"), 84);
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
