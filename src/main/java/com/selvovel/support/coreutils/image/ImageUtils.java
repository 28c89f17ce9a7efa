/*
 * Bitmap helpers for decoding, compressing, saving and blurring, with no state of their own.
 * decodeBitmap reads only the bounds first to choose a sample size, then decodes the pixels.
 * compressToBytes retries JPEG encoding at falling quality. save checks the leading bytes of the
 * data and re-encodes only when they do not match the target format. blur scales the bitmap, then
 * runs boxBlur passes that move the pixels back and forth between the pixel array and a scratch
 * array.
 */
package com.selvovel.support.coreutils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageUtils {

    private ImageUtils() {
    }

    /**
     * Decodes the file at path, subsampled by a power of two so that it is not much larger than
     * maxWidth x maxHeight (it is never smaller than half of that). Null when the file is not an
     * image.
     */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
        // allocated; a file that cannot be decoded leaves them non-positive, which is caught next.
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size while one more doubling would still leave both sides at least
        // the maximum. For example, a 4000x3000 file with a 1000x1000 limit passes at 2000 and
        // 1500, then fails at 1000 and 750 on the height, so sampleSize stays 2 and the bitmap
        // decodes at about 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        // The same options object is reused, so the sample size must be set after
        // inJustDecodeBounds is turned off and before the real decode.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * JPEG bytes of the bitmap, lowering the quality from 100 in steps of 10 (down to 10) until they
     * fit in maxByteSize. Returns the smallest try when even that is larger; null for a null bitmap.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxByteSize) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // At most ten encodings, at 100, 90 ... 10. For a bitmap of 250 KB at 100 and 180 KB at 90
        // against a 200 KB limit, the loop stops after one step and returns the result at 90.
        while (out.size() > maxByteSize && quality > 10) {
            quality -= 10;
            // reset empties the stream so each try starts from zero bytes instead of appending to
            // the previous try.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Writes encoded image bytes to path, creating its directory. Bytes that are not already in
     * format are decoded and encoded in it. False when there is nothing to write or writing fails.
     */
    public static boolean save(byte[] bytes, String path, Bitmap.CompressFormat format) {
        if (bytes == null || bytes.length == 0 || path == null) {
            return false;
        }
        byte[] data = bytes;
        // Only bytes in another format go through a decode and a re-encode; matching bytes are
        // written as given, without recompression.
        if (!isInFormat(bytes, format)) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return false;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The re-encode uses quality 100; PNG ignores the quality value.
            if (!bitmap.compress(format, 100, out)) {
                return false;
            }
            data = out.toByteArray();
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // If mkdirs fails there is no place for the file, so false is returned before any stream
        // is opened.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed in finally, so it is released on both the success path and the
            // IOException path; a failure on close does not change the result.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Checks the signature at the start of the data: two bytes for JPEG, four for PNG, and for any
     * other format the RIFF container with the WEBP tag at offset 8. The length checks keep every
     * index read inside the array.
     */
    private static boolean isInFormat(byte[] b, Bitmap.CompressFormat format) {
        if (format == Bitmap.CompressFormat.JPEG) {
            // The & 0xff turns the signed byte into 0..255, so it can be compared with values
            // above 127 such as 0xFF.
            return b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8;
        }
        if (format == Bitmap.CompressFormat.PNG) {
            return b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G';
        }
        // The WEBP formats
        return b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F'
                && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P';
    }

    /**
     * Blurs the bitmap with three box-blur passes (close to a Gaussian) of the given radius, after
     * scaling it by scale. With scale 1 and a mutable bitmap the pixels are blurred in place and the
     * same bitmap is returned; otherwise a new mutable bitmap is.
     */
    public static Bitmap blur(Bitmap src, float scale, int radius) {
        Bitmap bitmap;
        // With scale 1, a mutable source is blurred directly; every other case works on a bitmap
        // of its own.
        if (scale == 1f && src.isMutable()) {
            bitmap = src;
        } else {
            // Math.max keeps each side at least 1 pixel; a 100x40 bitmap at scale 0.01 gives
            // round(1.0) = 1 and round(0.4) = 0, raised to 1, so the result is 1x1.
            int width = Math.max(1, Math.round(src.getWidth() * scale));
            int height = Math.max(1, Math.round(src.getHeight() * scale));
            bitmap = Bitmap.createScaledBitmap(src, width, height, true);
            // This covers createScaledBitmap returning the source itself or an immutable bitmap.
            // Either one is copied to a mutable ARGB_8888 bitmap, so setPixels below neither
            // writes into the caller's bitmap nor fails.
            if (bitmap == src || !bitmap.isMutable()) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        }
        // A radius below 1 skips the blur but still returns the scaled or mutable bitmap.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each pass blurs the rows from pixels into temp, then the columns from temp back into
        // pixels, so after the three passes the result is in pixels again.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One pass along rows (horizontal) or columns, keeping a running sum of each ARGB channel over
     * the 2r+1 window; pixels past the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Within a row the next pixel is 1 index away; within a column it is a whole row, w, away.
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            // Row number line starts at line * w; column number line starts at index line of the
            // first row.
            int start = horizontal ? line * w : line;
            int a = 0;
            int red = 0;
            int green = 0;
            int blue = 0;
            // Primes the sums with the window around position 0, with the edge pixel standing in
            // for the r positions before the start; for r = 2 it sums pixels 0, 0, 0, 1 and 2.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer mean of the window, shifted back into place; alpha
                // is read with >>> 24, so a set top bit cannot turn the sum negative.
                out[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                // Slides the window one step: the pixel at i - r leaves and the one at i + r + 1
                // enters, so each output costs the same work whatever the radius.
                int leaving = in[start + clamp(i - r, length) * step];
                int entering = in[start + clamp(i + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                green += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                blue += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    /**
     * Maps positions outside 0..length-1 to the nearest edge index, which is what makes the edge
     * pixel repeat.
     */
    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
