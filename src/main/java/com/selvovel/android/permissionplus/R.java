package com.selvovel.android.permissionplus;

public final class R {

    public static final class string {
        public static final int app_name = 0x7f0d0098;
    }


    public static final class layout {
        public static final int activity_request_permission = 0x7f0b0029;
    }


    public static final class style {
        public static final int translucent = 0x7f0e01c1;
    }


}
