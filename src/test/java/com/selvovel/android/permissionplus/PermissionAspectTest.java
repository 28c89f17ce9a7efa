/*
 * Drives the runtime-permission aspect by hand, the way woven code would. CameraActivity.takePhoto
 * builds the join point and closure itself and passes them, with its own @NeedPermission
 * annotation, to PermissionAspect.checkPermission. The aspect then starts
 * PermissionRequestActivity. The answer helper builds that activity from the started intent, sets
 * the shadowed rationale flag and grant, and feeds it the dialog result. Each test reads the
 * activity's calls list to see which of the closure body, onDenied or onDeniedForGood ran, and in
 * what order.
 */
package com.selvovel.android.permissionplus;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.annotation.PermissionDenied;
import com.selvovel.android.permissionplus.annotation.PermissionDeniedAndNotHint;
import com.selvovel.android.permissionplus.aop.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runtime permissions: a @NeedPermission method, woven as the app's classes are, goes through
 * PermissionRequestActivity; refused, the @PermissionDenied method runs (or, refused for good, the
 * @PermissionDeniedAndNotHint one); granted, the method itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionAspectTest {

    public static class CameraActivity extends Activity {
        /**
         * Built once in the static block and shared by every call; makeJP pairs it with the
         * current instance each time takePhoto runs.
         */
        private static final JoinPoint.StaticPart TAKE_PHOTO;

        static {
            Factory factory = new Factory("CameraActivity.java", CameraActivity.class);
            // A method-execution join point for a public (modifier string "1") no-argument void
            // takePhoto; the trailing 1 is the source line the join point reports.
            TAKE_PHOTO = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "takePhoto", CameraActivity.class.getName(), "", "", "", "void"), 1);
        }

        /**
         * Records each callback in the order it ran; the tests compare the whole list, so an extra
         * or repeated run fails them.
         */
        final List<String> calls = new ArrayList<>();

        @NeedPermission(permissions = Manifest.permission.CAMERA, requestCode = 7)
        public void takePhoto() throws NoSuchMethodException {
            // The activity is both this and the target of the join point, so the aspect can find
            // the annotated denial methods on it.
            JoinPoint joinPoint = Factory.makeJP(TAKE_PHOTO, this, this);
            // The closure body stands in for the method body and runs only if the aspect proceeds,
            // that is, only once the permission is held.
            PermissionAspect.aspectOf().checkPermission(new AroundClosure(new Object[]{this, joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    calls.add("photo");
                    // Null because takePhoto is void.
                    return null;
                }
            }.linkClosureAndJoinPoint(69648), CameraActivity.class.getMethod("takePhoto").getAnnotation(NeedPermission.class));
        }

        /**
         * The request code 7 matches the one on takePhoto; the format here yields the expected
         * "denied 7 [android.permission.CAMERA]".
         */
        @PermissionDenied(requestCode = 7)
        private void onDenied(int requestCode, String[] denied) {
            calls.add("denied " + requestCode + " " + Arrays.toString(denied));
        }

        /**
         * Same request code 7; only the code is recorded, giving "denied for good 7".
         */
        @PermissionDeniedAndNotHint(requestCode = 7)
        private void onDeniedForGood(int requestCode, String[] denied) {
            calls.add("denied for good " + requestCode);
        }
    }

    /** The user answers the system dialog of the request activity the aspect started. */
    private static void answer(CameraActivity activity, int result, boolean askAgain) {
        // The aspect must already have started the request activity; the assert fails if it
        // started anything else.
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // Built from the aspect's intent so the dialog carries the request the aspect put in it.
        PermissionRequestActivity dialog = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        // Controls shouldShowRequestPermissionRationale: a denial with askAgain false counts as
        // refused for good and routes to the @PermissionDeniedAndNotHint method.
        shadowOf(dialog.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, askAgain);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is set before the result is delivered, so later permission checks,
            // including the second takePhoto, see it held.
            shadowOf(dialog.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Delivered under request code 7 for the single CAMERA permission, as the system dialog
        // would return it.
        dialog.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{result});
    }

    @Test
    public void refusedPermissionRunsThePermissionDeniedMethod() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.takePhoto();
        answer(activity, PackageManager.PERMISSION_DENIED, true);
        assertEquals(Arrays.asList("denied 7 [android.permission.CAMERA]"), activity.calls);
    }

    @Test
    public void refusedForGoodRunsTheNotHintMethod() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.takePhoto();
        answer(activity, PackageManager.PERMISSION_DENIED, false);
        assertEquals(Arrays.asList("denied for good 7"), activity.calls);
    }

    @Test
    public void grantedRunsTheMethodOnceAndHeldRunsItAtOnce() throws Exception {
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        activity.takePhoto();
        answer(activity, PackageManager.PERMISSION_GRANTED, true);
        assertEquals(Arrays.asList("photo"), activity.calls);
        // No answer call here: with CAMERA already granted, the aspect proceeds straight away and
        // "photo" is recorded a second time.
        activity.takePhoto();
        assertEquals(Arrays.asList("photo", "photo"), activity.calls);
    }
}
