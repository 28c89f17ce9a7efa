/*
 * Limits an amount field to digits and a single decimal point, with at most decimalDigits places
 * after the point and a value no greater than Integer.MAX_VALUE. filter accepts an insertion by
 * returning the source text and rejects it by returning "".
 */
package com.selvovel.xplan.usercomponent.withdraw;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {

    Pattern numberPattern;

    private int decimalDigits = 2;

    public CashierInputFilter(int decimalDigits) {
        // Matches any run of digits and dots, so typed text passes only if every character is one
        // of those.
        numberPattern = Pattern.compile("([0-9]|\\.)*");
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // For a deletion the source is empty, so returning "" is exactly the requested change.
            return "";
        }

        Matcher matcher = numberPattern.matcher(source);

        // Without a dot yet, a leading dot is rejected, and a digit after a lone "0" is rejected
        // so "05" cannot form; "0." is still allowed.
        if (!destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(source.toString())) {
                    if (TextUtils.isEmpty(destText)) {
                        return "";
                    }
                } else {
                    if ("0".equals(destText)) {
                        return "";
                    }
                }
            }

        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                //已经输入小数点的情况下，只能输入数字
                if (".".equals(source.toString())) {
                    return "";
                }

                //验证小数点精度，保证小数点后不超过 decimalDigits 位
                if (dend - destText.indexOf(".") > decimalDigits) {
                    return dest.subSequence(dstart, dend);
                }
            }
        }

        // The source is appended at the end whatever the cursor position, so the cap is checked
        // against that number.
        Double dstAmount = Double.parseDouble(destText + source);
        if (dstAmount > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // For a typed insertion dstart equals dend, so this returns just the source text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
