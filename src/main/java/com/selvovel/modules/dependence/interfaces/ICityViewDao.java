package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.CityViewCacheBean;

/**
 * Local cache of the city list responses, one record per request URL.
 */
public interface ICityViewDao {
    void saveOrUpdateCache(CityViewCacheBean cache);
}
