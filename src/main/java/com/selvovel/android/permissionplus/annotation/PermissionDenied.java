/*
 * Marks a target-class handler called reflectively when permissions are denied and a rationale may
 * still be shown.
 */
package com.selvovel.android.permissionplus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *  提示被拒绝的权限
 **/
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface PermissionDenied {

    int requestCode() default 0;
}
