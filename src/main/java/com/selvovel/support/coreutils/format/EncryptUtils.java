/*
 * Turns a string into a fixed-length hex name. It hashes the string's UTF-8 bytes with MD5 and
 * writes each digest byte as two digits looked up in the HEX table.
 */
package com.selvovel.support.coreutils.format;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtils {

    /**
     * Indexed by a 4-bit value from 0 to 15, so each digest byte maps to two entries.
     */
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private EncryptUtils() {
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex digits, so equal inputs give equal names that are
     * safe in a file path. A null input gives "".
     */
    public static String encrypt(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask after the shift drops the sign bits a negative byte carries; for byte
                // 0xA5 (-91), -91 >> 4 is -6, and -6 & 0x0f is 10, giving 'a', then 0xA5 & 0x0f
                // gives '5'.
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is one of the digests every Java platform must support, so this is not expected;
            // it is rethrown unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
