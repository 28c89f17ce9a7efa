/*
 * Keeps at most one LocalCacheBean row per desc value in the shared database from Global.dbUtils.
 * save looks up the existing row with findByDesc and either inserts a new row or overwrites the
 * found one by reusing its id.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.selvovel.modules.dependence.bean.LocalCacheBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

public class LocalDataUtils {
    private DbUtils db;

    public LocalDataUtils(Context context) {
        // The context argument is ignored; all instances share the one database handle in
        // Global.dbUtils, which must be set before construction.
        db = Global.dbUtils;
    }

    /**
     * 按desc保存或更新缓存数据
     *
     * @param localCacheBean
     */
    public void save(LocalCacheBean localCacheBean) {
        try {
            // A failed lookup returns null as well, so save then takes the insert branch.
            LocalCacheBean localCache = findByDesc(localCacheBean.getDesc());
            if (localCache == null) {
                System.out.println("往数据库中插入新数据");
                db.saveBindingId(localCacheBean);
            } else {
                System.out.println("保存或更新数据" + localCache.getId());
                // Copying the stored id onto the new bean makes saveOrUpdate replace that row
                // rather than add a second one with the same desc.
                localCacheBean.setId(localCache.getId());
                db.saveOrUpdate(localCacheBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按desc查询缓存数据
     */
    public LocalCacheBean findByDesc(String desc) {
        try {
            // Returns the first row whose desc column matches, or null when none matches or the
            // query throws.
            return db.findFirst(Selector.from(LocalCacheBean.class).where("desc", "=", desc));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
