// Stand-in for Umeng share (com.umeng.socialize, not served): an image to share, from a URL or path, file, resource, bitmap or bytes.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage {

    private final Context context;
    private final Object source;

    public UMImage(Context context, String urlOrPath) {
        this(context, (Object) urlOrPath);
    }

    public UMImage(Context context, File file) {
        this(context, (Object) file);
    }

    public UMImage(Context context, int resId) {
        this(context, (Object) resId);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, (Object) bitmap);
    }

    public UMImage(Context context, byte[] data) {
        this(context, (Object) data);
    }

    private UMImage(Context context, Object source) {
        this.context = context;
        this.source = source;
    }

    /**
     * The image as a bitmap, or null when it cannot be read here (a remote URL is not fetched).
     */
    public Bitmap toBitmap() {
        if (source instanceof Bitmap) {
            return (Bitmap) source;
        }
        if (source instanceof byte[]) {
            byte[] data = (byte[]) source;
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        if (source instanceof Integer) {
            return BitmapFactory.decodeResource(context.getResources(), (Integer) source);
        }
        if (source instanceof File) {
            return BitmapFactory.decodeFile(((File) source).getAbsolutePath());
        }
        // A string that names no local file gives null here; Umeng's UMImage downloads such a
        // string as a URL.
        if (source instanceof String && new File((String) source).isFile()) {
            return BitmapFactory.decodeFile((String) source);
        }
        return null;
    }
}
