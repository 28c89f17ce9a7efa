/*
 * Variant of UrlTouchImageView that loads its image from a local file path instead of through
 * Glide. setUrl starts an ImageLoadTask whose downloadBitmap opens the file and wraps it in an
 * InputStreamWrapper sized by the file length. Read progress is published as whole percentages
 * through publishProgress. The inherited task then shows the decoded bitmap, or a fallback image
 * when decoding returns null.
 */
package com.selvovel.u2market.view.touchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import java.io.File;
import java.io.FileInputStream;

public class FileTouchImageView extends UrlTouchImageView {
    public FileTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setUrl(String url) {
        new FileTouchImageView.ImageLoadTask().execute(url);

    }

    public class ImageLoadTask
            extends UrlTouchImageView.ImageLoadTask {
        @Override
        protected Bitmap downloadBitmap(String... args) {
            String url = args[0];
            Bitmap bitmap = null;
            int bufferSize = 8192;

            try {
                File userFile = new File(url);
                FileInputStream is = new FileInputStream(userFile);
                long size = userFile.length();
                InputStreamWrapper bis = new InputStreamWrapper(is, bufferSize, size);
                bis.setProgressListener(new InputStreamWrapper.InputStreamProgressListener() {
                    @Override
                    public void onProgress(float progressValue, long bytesLoaded, long bytesTotal) {
                        // Converts the fraction to a percentage, so a progress value of 0.25 is
                        // published as 25.
                        publishProgress((int)(progressValue*100));
                    }
                });
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }
}
