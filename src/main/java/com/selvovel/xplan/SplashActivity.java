/*
 * Runs the launch screen. A copy that is not the task root closes at once. Otherwise it asks for
 * storage and phone-state permissions through PermissionAspect. Once both are held, it checks for
 * an app update, routes to the main page or the login page, and closes on arrival.
 * permissionGranted keeps onResume from starting the check again after it has run, and on denial a
 * fixed dialog offers this app's settings page or closing. cityService and userService are read
 * during the check and routing, so ARouter injection must fill them first.
 */
package com.selvovel.xplan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.aop.PermissionAspect;
import com.selvovel.android.permissionplus.annotation.PermissionDenied;
import com.selvovel.android.permissionplus.annotation.PermissionDeniedAndNotHint;
import com.selvovel.android.permissionplus.util.PermissionPlusUtil;
import com.selvovel.supportlib.libswrapper.appupdate.AppUpdateSdkWrapper;
import com.selvovel.supportlib.libswrapper.appupdate.listener.UpdateListenerWrapper;
import com.selvovel.supportlib.libswrapper.fingerprint.FingerPrintSdkWrapper;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SplashActivity extends XplanBaseActivity {

    /**
     * Set only by checkPermissions once both permissions are held; while it is false, each
     * onResume runs checkPermissions again.
     */
    private boolean permissionGranted = false;
    CityService cityService;
    UserService userService;
    public final static int CODE_FOR_MULTIPLE_PERMISSION = 10;
    /**
     * Built only in the task-root branch of initView; denyPermission shows it.
     */
    private RoundDialog roundDialog;
    private static JoinPoint.StaticPart requestPermissionsJoinPoint = null;

    static {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        requestPermissionsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "requestPermissions", "com.selvovel.xplan.SplashActivity", "", "", "", "void"), 97);
    }


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // When another activity already sits below this one in the task, the splash closes without
        // requesting permissions or routing.
        if (!isTaskRoot()) {
            finish();
        } else {
            requestPermissions();
            // Not cancellable, so the user must choose: refuse closes the splash, settings opens
            // this app's details page.
            roundDialog = new RoundDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle(getString(R.string.permissiontitle))
                    .setMessage(getString(R.string.permissioncontent))
                    .setCancelText(getString(R.string.refuse))
                    .setOkText(getString(R.string.gosetting))
                    .setOnClickCallback(new RoundDialog.OnClickCallback() {
                        @Override
                        public void onCancelClick() {
                            //拒绝
                           SplashActivity.this.finish();
                        }

                        @Override
                        public void onOkClick() {
                            //去设置页面
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            // The result is not inspected; when the user returns, onResume calls
                            // checkPermissions again and routes if both permissions are now held.
                            startActivityForResult(intent, 2457);
                        }
                    })
                    .build();
        }
    }

    @Override
    public void initData() {

    }


    @Override
    protected boolean isSlideAnimationEnabled() {
        return false;
    }


    /**
     * Hands execution to PermissionAspect.checkPermission with the NeedPermission annotation and a
     * closure whose run calls checkPermissions; the aspect decides when that runs.
     */
    @NeedPermission(permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE}, invokeOnRequest = true)
    private void requestPermissions() {
        // 由 PermissionAspect 申请权限，授权后执行
        JoinPoint joinPoint = Factory.makeJP(requestPermissionsJoinPoint, this, this);
        try {
            // The annotation is looked up by the method name as a string; renaming the method
            // without this string makes the lookup throw, which becomes IllegalStateException.
            NeedPermission annotation = SplashActivity.class.getDeclaredMethod("requestPermissions").getAnnotation(NeedPermission.class);
            PermissionAspect.aspectOf().checkPermission(new AroundClosure(new Object[]{this, joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    checkPermissions();
                    return null;
                }
            }.linkClosureAndJoinPoint(69648), annotation);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * Returns without effect while either permission is missing; with both held it sets the flag
     * and starts the update check, and each such call starts another check.
     */
    protected void checkPermissions() {
        if (!PermissionPlusUtil.checkPermissions((Context) this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE})) {
            return;
        }
        permissionGranted = true;
        checkUpdateThenRoute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Covers returns from the permission prompt or the settings page: once both permissions
        // have been granted there, routing starts from here.
        if (!permissionGranted){
            checkPermissions();
        }
    }


    /**
     * 拒绝权限回调
     */
    @PermissionDenied
    @PermissionDeniedAndNotHint
    private void denyPermission(){
        // Both denial annotations lead here, so either case shows the same settings dialog.
        roundDialog.show();
    }

    private void checkUpdateThenRoute() {
        // Routing goes on when there is no update, when a non-forced update is cancelled and when
        // the check fails. A forced cancel closes the app. onHasUpdate does nothing here.
        AppUpdateSdkWrapper.checkUpdate(false, this, cityService.getCityName(), FingerPrintSdkWrapper.getFingerPrint(this), new UpdateListenerWrapper() {
            @Override
            public void onNoneUpdate() {

                routeToNextScreen();

            }

            @Override
            public void onHasUpdate(boolean isForced) {

            }

            @Override
            public void onError(final int code, final String msg) {
                routeToNextScreen();
            }

            @Override
            public void onCancelUpdate(boolean isForced) {
                if (isForced) {
                    SplashActivity.this.finish();
                } else {
                    routeToNextScreen();
                }
            }
        });
    }


    private void routeToNextScreen() {

        // Main page only when logged in and esign equals "2"; any other esign, null included, or a
        // logged-out user goes to login. Example: logged in with esign "1" lands on /user/login.
        if (userService.isLoggedIn() && "2".equals(userService.getUser().esign)) {
            ARouter.getInstance()
                    .build("/main/mainpage")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Finishing only on arrival keeps the splash on screen until the next
                            // page is reached.
                            SplashActivity.this.finish();
                        }
                    });
        } else {
            ARouter.getInstance()
                    .build("/user/login")
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            SplashActivity.this.finish();
                        }
                    });


        }
    }

}
