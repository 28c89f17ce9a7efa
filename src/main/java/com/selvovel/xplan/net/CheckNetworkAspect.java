/*
 * Decides whether a CheckNetwork method may run. aspectOf hands out the single instance built when
 * the class loads, and aroundCheckNetwork proceeds the join point when NetworkUtils reports a
 * connection. Otherwise it shows a toast and skips the method.
 */
package com.selvovel.xplan.net;

import com.selvovel.support.coreutils.net.NetworkUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * Around advice for CheckNetwork methods: the method runs only while the device is connected;
 * otherwise the user is told to check the network and the method is skipped.
 */
public class CheckNetworkAspect {

    /*Aspect的标准实现*/
    private static CheckNetworkAspect instance = null;
    /**
     * Kept so that aspectOf can attach the cause when building the instance failed.
     */
    private static Throwable initError;

    static {
        try {
            instance = new CheckNetworkAspect();
        } catch (Throwable e) {
            initError = e;
        }
    }

    public static CheckNetworkAspect aspectOf() {
        if (instance == null)
            throw new NoAspectBoundException("com.selvovel.xplan.net.CheckNetworkAspect", initError);
        return instance;
    }

    public Object aroundCheckNetwork(ProceedingJoinPoint joinPoint) throws Throwable {
        if (NetworkUtils.isConnected()) {
            // Returns whatever the method returned.
            return joinPoint.proceed();
        }
        ToastUtils.show("网络不佳，请检查网络设置");
        // A skipped call yields null, so a void method simply does nothing.
        return null;
    }
}
