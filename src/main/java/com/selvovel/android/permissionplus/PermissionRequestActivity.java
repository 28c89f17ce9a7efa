/*
 * Runs a runtime permission request inside its own activity and reports the outcome through an
 * IPermission callback. PermissionRequest stores the callback in a static field and starts the
 * activity with the permissions and request code as extras. onCreate reads the extras back and
 * either finishes or calls requestPermissions, which reports onGranted if everything is already
 * held and otherwise reports onRequest and asks the system. The system's answer arrives in
 * onRequestPermissionsResult. Because the callback is static, only one request can be pending: a
 * second PermissionRequest call replaces the first caller's callback.
 */
package com.selvovel.android.permissionplus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.selvovel.android.permissionplus.interf.IPermission;
import com.selvovel.android.permissionplus.util.PermissionPlusUtil;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequestActivity extends Activity {

    private static IPermission callback;
    private String[] permissions;
    private int requestCode;


    public static void PermissionRequest(Context context, String[] permissions, int requestCode, IPermission callback) {
        PermissionRequestActivity.callback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        // NEW_TASK lets a non-Activity context start this activity; CLEAR_TOP clears activities
        // above an instance already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putStringArray("permission_key", permissions);
        bundle.putInt("request_code", requestCode);
        intent.putExtras(bundle);
        context.startActivity(intent);
        // Passing 0, 0 suppresses the transition animation, which can only be done when the caller
        // is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_permission);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            permissions = bundle.getStringArray("permission_key");
            requestCode = bundle.getInt("request_code", 0);
        }
        // Missing extras or an empty array leave nothing to ask for, so the activity closes
        // without calling the callback.
        if (permissions != null && permissions.length > 0) {
            requestPermissions(permissions);
        } else {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    private void requestPermissions(String[] permissions) {
        if (PermissionPlusUtil.checkPermissions(this, permissions)) {
            if (callback != null) {
                callback.onGranted();
                // Clearing the static reference stops the same callback from firing again for a
                // later request.
                callback = null;
            }
            finish();
            overridePendingTransition(0, 0);
        } else {
            if (callback != null) {
                callback.onRequest(permissions);
            }
            PermissionPlusUtil.recordRequest(permissions);
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, int[] grantResults) {
        if (PermissionPlusUtil.isAllGranted(grantResults)) {
            if (callback != null) {
                callback.onGranted();
            }
        } else {
            // When the two arrays differ in length, denied entries can't be paired with names by
            // index, so nothing is reported.
            if (permissions.length != grantResults.length) {
                return;
            }
            List<String> deniedPermissionList = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissionList.add(permissions[i]);
                }
            }
            if (callback != null) {
                // The rationale flag is computed over every requested permission, not only the
                // denied ones, and decides which handler annotation PermissionAspect looks for.
                callback.onDenied(PermissionPlusUtil.shouldShowRationale(this, permissions), requestCode, deniedPermissionList);
            }
        }
        callback = null;
        finish();
        overridePendingTransition(0, 0);
    }


}
