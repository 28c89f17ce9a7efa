/*
 * Marks a method whose body PermissionAspect runs only once the listed permissions are held;
 * runtime retention lets the aspect read it reflectively.
 */
package com.selvovel.android.permissionplus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface NeedPermission {

    String[] permissions();

    int requestCode() default 0;

    //是否在申请的时候回调
    boolean invokeOnRequest() default false;

    //是否在权限全部允许后回调
    boolean invokeOnGranted() default true;

}
