package com.selvovel.xplan;

import java.io.IOException;

import server.StandInServer;

/**
 * XPlanApplication as the start command runs it: the server stand-in is up and the app's hosts
 * point at it before the application starts. robolectric.properties makes it every test's
 * application.
 */
public class StandInApp extends XPlanApplication {

    @Override
    public void onCreate() {
        try {
            StandInServer.pointApp(StandInServer.start());
            StandInServer.reset();
            // A device gives each app a native library folder; Robolectric gives none (SoLoader reads it).
            getApplicationInfo().nativeLibraryDir = new java.io.File("target/native-libs").getAbsolutePath();
            // Each test is a new start of the process: ARouter inits again with this application.
            java.lang.reflect.Field hasInit = com.alibaba.android.arouter.launcher.ARouter.class.getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.set(null, false);
            // and makes its providers anew, so each provider's init (Global.init) sees this application.
            java.lang.reflect.Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            // The module classes cache the modules of the first start; a new process starts with none.
            for (Class<?> modules : new Class<?>[]{com.selvovel.modules.impl.U2MarketModuleImpl.class,
                    com.selvovel.modules.impl.CommonLibModuleImpl.class}) {
                for (java.lang.reflect.Field cached : modules.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(cached.getModifiers()) && !cached.getType().isPrimitive()) {
                        cached.setAccessible(true);
                        cached.set(null, null);
                    }
                }
            }
            forgetFileProviderRoots();
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.UncaughtExceptionHandler beforeApp = Thread.getDefaultUncaughtExceptionHandler();
        super.onCreate();
        // The crash report's handler ends the process on an uncaught exception; a test run prints it
        // and goes on, so the failing test shows.
        Thread.setDefaultUncaughtExceptionHandler(beforeApp);
    }

    /** FileProvider keeps its roots per authority for the process; each test has new folders. */
    public static void forgetFileProviderRoots() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The seeded user 1001 signed in, as the login stores it, for tests that start past the login page. */
    public static void signedIn() {
        com.selvovel.xplan.commonbeans.user.UserBean user = new com.selvovel.xplan.commonbeans.user.UserBean();
        user.userid = "1001";
        user.token = "tok-1001";
        user.esign = "2";
        new com.selvovel.xplan.componentservice.user.UserServiceImpl().setUser(user);
    }

    /** 北京 chosen on the city page. */
    public static void inBeijing() {
        com.selvovel.xplan.commonbeans.car.CityBean city = new com.selvovel.xplan.commonbeans.car.CityBean();
        city.setCityid("101");
        city.setCityname("北京");
        new com.selvovel.xplan.componentservice.city.CityServiceImpl().setCity(city);
    }

    /** Has the server answer path with the reply (a JSON object) until the returned handle is closed. */
    @SuppressWarnings("unchecked")
    public static AutoCloseable answering(String path, String reply) throws ReflectiveOperationException {
        java.lang.reflect.Field field = StandInServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        java.util.Map<String, Object> routes = (java.util.Map<String, Object>) field.get(null);
        Class<?> handler = Class.forName("server.StandInServer$Handler");
        Object json = com.google.gson.JsonParser.parseString(reply).getAsJsonObject();
        Object before = routes.put(path, java.lang.reflect.Proxy.newProxyInstance(handler.getClassLoader(), new Class<?>[]{handler}, (proxy, method, args) -> json));
        return () -> routes.put(path, before);
    }

    /** Runs the main looper (replies arrive on it) until the condition holds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper until the app starts an activity (network replies arrive on it). */
    public static android.content.Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(
                    org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity started");
    }
}
