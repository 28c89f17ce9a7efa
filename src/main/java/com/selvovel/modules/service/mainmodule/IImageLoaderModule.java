/*
 * Declares one image-loading call: an ImageView, a URL and a placeholder Drawable, plus the
 * boolean flags centerCrop and circle.
 */
package com.selvovel.modules.service.mainmodule;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.selvovel.router.framework.IPluginModule;

public interface IImageLoaderModule extends IPluginModule {

    void displayImage(ImageView imageView,
                      String url,
                      Drawable placeholder,
                      boolean centerCrop, boolean circle);
}
