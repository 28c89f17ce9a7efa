package com.selvovel.xplan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.android.permissionplus.PermissionRequestActivity;
import com.selvovel.event.EventEntity;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.usercomponent.login.LoginActivity;
import com.selvovel.xplan.utils.XStatisticManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The application starts, the router serves the screens, the splash routes. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @Test
    public void applicationStartsAndRouterServesLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof XPlanApplication);
        ARouter.getInstance().build("/user/login").navigation();
        assertEquals(LoginActivity.class.getName(), StandInApp.awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), StandInApp.awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensLoginWhenTheUpdateCheckFails() throws Exception {
        // Without its record the server's update check answers a server error.
        server.StandInServer.records().remove("update");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), StandInApp.awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainPageWhenSignedUserIsLoggedIn() throws Exception {
        UserBean user = new UserBean();
        user.userid = "1";
        user.esign = "2";
        new UserServiceImpl().setUser(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("com.selvovel.xplan.MainActivity", StandInApp.awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionOpensTheSettingsDialog() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent request = StandInApp.awaitStartedActivity();
        PermissionRequestActivity asking = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        int code = shadowOf(asking).getLastRequestedPermission().requestCode;
        asking.onRequestPermissionsResult(code, PERMISSIONS, new int[]{-1, -1});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoundDialog && dialog.isShowing());
    }

    @Test
    public void statsOfTheNextStartCarryThePositionTheLocationServiceStored() throws Exception {
        SPUtils.getInstance().put("latitude", "39.9");
        SPUtils.getInstance().put("longitude", "116.4");
        // the next start sets the stats up again
        Field instance = XStatisticManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        XStatisticManager.getInstance(false);
        XStatisticManager.trackLifeCycle(EventEntity.LifeCycleEvent.APP_START);
        StandInApp.waitFor(() -> new ArrayList<>(server.StandInServer.statsReceived()).toString().contains("39.9_116.4_1"));
    }
}
