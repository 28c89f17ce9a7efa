/*
 * Exposes four fingerprint code keys taken from FingerPrintManager constants when the class loads,
 * and uploads a mobile number with a code. The upload uses CommonGlobal.appContext, so
 * CommonGlobal.init must have run first; the result callback is ignored and any exception is
 * swallowed.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.commonmodules.global.CommonGlobal;

/**
 * 指纹码工具类
 *
 */
public class FingerprintUtils {
    public static String fingerprintKeyOne = FingerPrintManager.CODE_10000;
    public static String fingerprintKeyTwo = FingerPrintManager.CODE_20000;
    public static String fingerprintKeyThree = FingerPrintManager.CODE_30000;
    public static String fingerprintKeyFour = FingerPrintManager.CODE_40000;

    public static void uploadFingerprint(String mobile, String code) {
        try {
            FingerPrintManager.uploadMatch(CommonGlobal.appContext, mobile, code, new FingerPrintManager.UploadMatchCallback() {
                @Override
                public void onResult(boolean isSuccess) {

                }
            });
        } catch (Exception e) {
        }
    }
}
