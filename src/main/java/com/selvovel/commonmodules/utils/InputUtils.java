/*
 * Static helpers that show or hide the soft keyboard for an EditText or a whole activity.
 * keyboardShown is a shared Boolean that stays null until showKeyboard or hideKeyboard first runs;
 * the other two methods never change it.
 */
package com.selvovel.commonmodules.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputUtils {

    public static Boolean keyboardShown;

    public static void showKeyboard(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput and toggleSoftInput are both called with SHOW_FORCED, and the flag is set
        // to true whether or not the keyboard actually appears.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        keyboardShown = true;
    }

    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The flag is set to false only when the input method manager is active; otherwise nothing
        // changes.
        if (imm.isActive()) {// 隐藏软键盘
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            keyboardShown = false;
        }
    }

    public static void focusAndShowKeyboard(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Uses the EditText's own context, so the context parameter is not consulted here.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    public static void hideKeyboardFromActivity(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token hides the keyboard for any focused field in the activity;
        // exceptions from the call are swallowed.
        if (context.getWindow() != null) {
            try {
                imm.hideSoftInputFromWindow(context.getWindow().getDecorView().getWindowToken(), 0);
            } catch (Exception er) {
            }
        }
    }

}
