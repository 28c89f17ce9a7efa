/*
 * Moves whole files to and from strings through byte buffers, always in UTF-8 whatever the
 * platform default. Streams are closed in finally blocks through one helper that swallows close
 * errors, so those errors never replace the result.
 */
package com.selvovel.utils.basic;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Whole-file reads and writes in UTF-8. Failures are reported by the return value, never thrown.
 */
public final class FileUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileUtils() {
    }

    /**
     * The file's content, or null when it cannot be read.
     */
    public static String readString(File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole file is buffered in memory first, so a large file costs its full size in
            // heap, twice over while the String is built.
            return new String(out.toByteArray(), UTF_8);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static boolean writeString(String content, File file) {
        // A null content throws NullPointerException here, before any file is touched.
        return writeBytes(content.getBytes(UTF_8), file);
    }

    /**
     * Replaces the file's content with data, creating its directory when missing.
     */
    public static boolean writeBytes(byte[] data, File file) {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            // The mkdirs result is not checked; if it fails, opening the stream throws and the
            // method returns false.
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // Opens without append, so any previous content is discarded.
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
