/*
 * Computes MD5 digests and renders them as two lowercase hex digits per byte, so the results
 * compare as strings against UpdateContentBean's md5Code. Both public methods return null instead
 * of throwing.
 */
package com.selvovel.updatelib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of strings and files, as lowercase hex.
 */
public class FileUtils {

    /**
     * MD5 of the string's UTF-8 bytes, or null if it cannot be computed.
     */
    public static String getMD5ByString(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Any failure, including an unsupported encoding, lands in the broad catch and yields
            // null.
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of the file's content, or null if the file cannot be read.
     */
    public static String getMd5ByFile(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8 KB chunks so a large apk is hashed without loading it whole; only the
            // bytes actually read are fed to the digest.
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        // An MD5 digest is 16 bytes, so the result is always 32 characters.
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff turns negative bytes into 0-255, so the byte -1 prints as ff
            // rather than a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
