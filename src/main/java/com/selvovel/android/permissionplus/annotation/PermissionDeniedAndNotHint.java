/*
 * Marks a handler PermissionAspect calls reflectively when permissions are denied and
 * shouldShowRationale returned false for the request.
 */
package com.selvovel.android.permissionplus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  被拒绝权限并且不提示
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionDeniedAndNotHint {
    int requestCode() default 0;
}
