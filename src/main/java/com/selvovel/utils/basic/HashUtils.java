/*
 * Turns a string into a fixed-length MD5 key of 32 hex digits. A null value throws
 * NullPointerException from getBytes.
 */
package com.selvovel.utils.basic;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {

    private HashUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits.
     */
    public static String hash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte yields its high nibble, then its low nibble, as a lowercase digit; for
                // example, 0x0a gives "0a", so leading zeros are kept.
                sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is not expected in practice
            // and is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
