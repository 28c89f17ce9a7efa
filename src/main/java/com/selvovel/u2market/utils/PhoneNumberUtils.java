/*
 * Validates user-typed phone numbers with regular expressions. Null or empty input returns false
 * before any regex runs.
 */
package com.selvovel.u2market.utils;

import android.text.TextUtils;

/**
 * Checks of a phone number typed by the user.
 */
public class PhoneNumberUtils {

    /**
     * 11 digits: 1, then 3 to 9, then nine more digits ("13812345678").
     */
    public static boolean isMobileNumber(String number) {
        // String.matches needs the whole string to match, so "+8613812345678" or a number with
        // spaces in it fails.
        return !TextUtils.isEmpty(number) && number.matches("[1][3456789]\\d{9}");
    }

    /**
     * An area code of 3 or 4 digits starting with 0, an optional "-", then 7 or 8 digits
     * ("010-12345678", "05718888888").
     */
    public static boolean isFixedLineNumber(String number) {
        // Both "010-1234567" with 3+7 digits and "07551234567" with 4+7 digits pass; a second dash
        // anywhere fails.
        return !TextUtils.isEmpty(number) && number.matches("0\\d{2,3}-?\\d{7,8}");
    }
}
