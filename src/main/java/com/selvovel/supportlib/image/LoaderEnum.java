package com.selvovel.supportlib.image;

/**
 * 图片加载策略枚举类
 *
 */

public enum LoaderEnum {

    /**
     * fresco
     */
    FRESCO


}
