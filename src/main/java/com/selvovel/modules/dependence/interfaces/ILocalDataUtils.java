package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.LocalCacheBean;

/**
 * 存本地
 */
public interface ILocalDataUtils {

    /**
     * 存localCache
     */
     void saveLocalCache(LocalCacheBean localCacheBean);

}
