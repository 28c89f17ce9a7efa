/*
 * Guards methods annotated with NeedPermission: checkPermission receives the join point, resolves
 * a Context, and either proceeds with the original call or routes the request through
 * PermissionRequestActivity. The anonymous IPermission passed there proceeds with the call on
 * onRequest or onGranted as the annotation's flags allow. On onDenied it reflectively calls the
 * target's PermissionDenied or PermissionDeniedAndNotHint handler whose requestCode matches. The
 * single instance is built in the static initializer and handed out by aspectOf, following the
 * AspectJ aspect convention.
 */
package com.selvovel.android.permissionplus.aop;

import android.app.Fragment;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.selvovel.android.permissionplus.PermissionRequestActivity;
import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.android.permissionplus.annotation.PermissionDenied;
import com.selvovel.android.permissionplus.annotation.PermissionDeniedAndNotHint;
import com.selvovel.android.permissionplus.interf.IPermission;
import com.selvovel.android.permissionplus.util.PermissionPlusUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class PermissionAspect {

    /*Aspect的标准实现*/
    public static PermissionAspect instance = null;
    /**
     * Keeps the static initializer's failure so aspectOf can attach it as the cause of
     * NoAspectBoundException.
     */
    private static Throwable initError;
    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }
    public static PermissionAspect aspectOf() {
        if (instance == null)
            throw new NoAspectBoundException(
                    "com.selvovel.android.permissionplus.aop.PermissionAspect",
                    initError);
        return instance;
    }
    private static void createInstance() {
        instance = new PermissionAspect();
    }

    public void checkPermission(final ProceedingJoinPoint joinPoint, final NeedPermission needPermission) {
        final Object target = joinPoint.getTarget();
        // The target supplies the context first: itself if it is a Context, otherwise the hosting
        // activity of a framework or support Fragment.
        Context context = null;
        if (target instanceof Context)
            context = (Context) target;
        else if (target instanceof Fragment)
            context = ((Fragment) target).getActivity();
        else if (target instanceof android.support.v4.app.Fragment)
            context = ((android.support.v4.app.Fragment) target).getActivity();
        if (joinPoint.getArgs() != null) {
            // A View argument overrides the target, and the first View in argument order wins.
            for (Object parameter : joinPoint.getArgs()) {
                if (parameter instanceof View) {
                    context = ((View) parameter).getContext();
                    break;
                }
            }
        }
        // Without a context or annotation there is nothing to check, so the method runs unguarded;
        // exceptions it throws are printed and not rethrown.
        if (context == null || needPermission == null) {
            try {
                joinPoint.proceed(joinPoint.getArgs());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        // When checkPermissions accepts the whole list, the method runs directly and no activity
        // is started.
        if (PermissionPlusUtil.checkPermissions(context, needPermission.permissions())) {
            try {
                joinPoint.proceed(joinPoint.getArgs());
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            return;
        }
        PermissionRequestActivity.PermissionRequest(context, needPermission.permissions(), needPermission.requestCode(), new IPermission() {
            // Stops the method from running twice through invoke. With both flags true, onRequest
            // runs it and resets the flag, then onGranted after the user allows runs it again, so
            // it executes twice in all.
            boolean invoked = false;

            @Override
            public void onGranted() {
                if (needPermission.invokeOnGranted())
                    invoke();
            }

            @Override
            public void onRequest(String[] permissions) {
                if (needPermission.invokeOnRequest()) {
                    //重置标记，授权后仍可再次执行
                    invoke();
                    invoked = false;
                }
            }

            private void invoke() {
                try {
                    if (!invoked) {
                        invoked = true;
                        joinPoint.proceed(joinPoint.getArgs());
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

            @Override
            public void onDenied(boolean canAskAgain, int requestCode, List<String> deniedList) {
                // getDeclaredMethods covers only methods declared on the target's own class, so
                // handlers inherited from a superclass are not found.
                Method[] methods = target.getClass().getDeclaredMethods();
                if (methods == null || methods.length == 0)
                    return;

                // Each matching handler overwrites this flag, so the last matching call's success
                // decides; if none matches or the last one fails, reportDenied is called.
                boolean hasInvoke = false;
                for (Method method : methods) {
                    Log.e("PermissionAspect", "method-->" + method.getName());
                    // canAskAgain holds the shouldShowRationale result: true selects PermissionDenied
                    // handlers, false selects PermissionDeniedAndNotHint.
                    if (canAskAgain) {
                        PermissionDenied permissionDenied = method.getAnnotation(PermissionDenied.class);
                        if (permissionDenied != null) {
                            if (requestCode == permissionDenied.requestCode()) {
                                hasInvoke = invokeAnnotatedMethod(requestCode, deniedList, method, target);
                            }
                        }
                    } else {
                        PermissionDeniedAndNotHint permissionDeniedAndNotHint = method.getAnnotation(PermissionDeniedAndNotHint.class);
                        if (permissionDeniedAndNotHint != null) {
                            if (requestCode == permissionDeniedAndNotHint.requestCode()) {
                                hasInvoke = invokeAnnotatedMethod(requestCode, deniedList, method, target);
                            }
                        }
                    }
                }

                if (!hasInvoke) {
                    PermissionPlusUtil.reportDenied(canAskAgain, deniedList.toArray(new String[deniedList.size()]));
                }
            }

        });
    }


    /**
     * 执行注解的方法
     */
    private boolean invokeAnnotatedMethod(int requestCode, List<String> deniedList, Method method, Object target) {
        // Fills arguments by parameter type: int or Integer gets the request code, any array type
        // gets the denied names as a String array, and other parameters stay null. For request
        // code 5 and one denied permission, a handler taking (int, String[]) receives 5 and a
        // one-element array.
        boolean hasInvoke;
        // setAccessible lets private handler methods be invoked.
        method.setAccessible(true);
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class || types[i] == Integer.class) {
                args[i] = requestCode;
            } else if (types[i].isArray()) {
                args[i] = deniedList.toArray(new String[deniedList.size()]);
            }
        }
        try {
            method.invoke(target, args);
            hasInvoke = true;
        } catch (IllegalAccessException | InvocationTargetException e) {
            hasInvoke = false;
            e.printStackTrace();
        }
        return hasInvoke;
    }
}
