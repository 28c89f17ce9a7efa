/*
 * Static helpers for the login and registration forms: format checks for a mobile number and a
 * password, and a show/hide toggle for a password field that swaps the field's input type and eye
 * icon and hands the new state back to the caller.
 */
package com.selvovel.xplan.usercomponent.utils;

import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;

import com.selvovel.xplan.XPlanApplication;
import com.selvovel.xplan.usercomponent.R;

import java.text.SimpleDateFormat;

public class UserUtils {
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    public static boolean isPhoneNumber(String phoneStr) {
        if (TextUtils.isEmpty(phoneStr)) {
            return false;
        }
        // String.matches must match the whole string, so only 11 digits starting with 1 and then 3
        // to 9 pass; 13912345678 passes, while 12912345678 fails.
        return phoneStr.matches("[1][3456789]\\d{9}");
    }

    public static boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Eight or more ASCII letters or digits and nothing else, so any space or symbol fails.
        return password.matches("^[A-Za-z\\d]{8,}$");
    }

    public static boolean isPhoneLength(String phoneStr) {
        // Only the trimmed length is checked, not the characters themselves.
        if (!TextUtils.isEmpty(phoneStr) && phoneStr.trim().length() == 11) {
            return true;
        }
        return false;
    }

    /**
     * Takes the current state and returns the flipped one, which the caller must store for the
     * next tap; true switches the field to masked input with the cannot-see icon.
     */
    public static boolean togglePasswordVisibility(EditText editText, boolean isPasswordVisible, ImageButton toggleButton) {
       String contentStr = editText.getText().toString();
       if (isPasswordVisible) {
           editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
           toggleButton.setImageDrawable(XPlanApplication.mXplanApplication.getDrawable(R.drawable.login_cannotsee));
       } else {
           editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
           toggleButton.setImageDrawable(XPlanApplication.mXplanApplication.getDrawable(R.drawable.login_cansee));
       }
        // Puts the cursor back at the end of the text after the input type change.
        if (!TextUtils.isEmpty(contentStr)) {
            editText.setSelection(contentStr.length());
        }
        return !isPasswordVisible;
    }


}
