/*
 * Null-tolerant checks on CharSequence: emptiness, and character-by-character equality that also
 * works across different CharSequence types such as String and StringBuilder.
 */
package com.selvovel.support.coreutils.format;

public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Compares the characters; two nulls are equal, null and "" are not.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Different lengths settle the answer before any character is read.
        if (a == null || b == null || a.length() != b.length()) {
            return false;
        }
        // Two Strings use String.equals; mixed types fall to the loop below, because String.equals
        // rejects a non-String even when it has the same characters.
        if (a instanceof String && b instanceof String) {
            return a.equals(b);
        }
        for (int i = 0; i < a.length(); i++) {
            if (a.charAt(i) != b.charAt(i)) {
                return false;
            }
        }
        return true;
    }
}
