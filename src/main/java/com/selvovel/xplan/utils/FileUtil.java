/*
 * Builds a JPEG path in the configured image directory whose file name is EncryptUtils.encrypt
 * applied to the image URL.
 */
package com.selvovel.xplan.utils;

import com.selvovel.support.coreutils.format.EncryptUtils;
import com.selvovel.xplan.config.Config;

import java.io.File;

/**
 * @description 获取缓存目录
 */
public class FileUtil {

    /**
     * 拼接图片保存路径
     */
    public static String getImagePath(String imageUrl) {
        return Config.ImageOptions.imageDirectory + File.separator + EncryptUtils.encrypt(imageUrl) + ".jpg";
    }

}
