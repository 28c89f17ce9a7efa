/*
 * Callback contract PermissionRequestActivity uses to report a request starting, fully granted, or
 * partly denied with the denied names.
 */
package com.selvovel.android.permissionplus.interf;

import java.util.List;

public interface IPermission {

    /**
     * 权限已全部允许
     */
    public void onGranted();

    /**
     * 准备申请权限
     */
    public void onRequest(String[] permissions);


    /**
     * 权限没有被全部允许
     */
    public void onDenied(boolean canAskAgain, int requestCode, List<String> deniedList);
}
