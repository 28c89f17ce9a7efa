/*
 * Tells a display caller whether the final image was set or loading failed.
 */
package com.selvovel.supportlib.image;

/**
 * 图片加载结果回调
 *
 */
public interface LoaderResultCallBack {

    void onSuccess();

    void onFailure();

}
