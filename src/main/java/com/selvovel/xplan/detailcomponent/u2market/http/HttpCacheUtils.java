/*
 * Reads and writes cached HTTP responses (URLCacheBean rows keyed by their url column) in the
 * database taken from Global.dbUtils. getCacheByUrl gives the first matching row. saveCache either
 * inserts a new row or overwrites the one already stored for that URL. Both methods print and
 * swallow every exception, so a failed read returns null and a failed write leaves the table
 * unchanged.
 */
package com.selvovel.xplan.detailcomponent.u2market.http;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.selvovel.modules.dependence.bean.URLCacheBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

/**
 * 请求缓存
 */
public class HttpCacheUtils {

    private DbUtils db;

    public HttpCacheUtils(Context context) {
        Log.e("HttpCacheUtils", "Create cache");
        // The handle is read once, at construction. If Global.dbUtils is still null at that point,
        // each later call throws inside its try block and ends in the catch.
        db = Global.dbUtils;
    }

    public URLCacheBean getCacheByUrl(String url) {
        try {
            return db.findFirst(Selector.from(URLCacheBean.class).where("url", "=", url) );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void saveCache(URLCacheBean urlCacheBean) {
        try {
            URLCacheBean cachedRow =  db.findFirst(Selector.from(URLCacheBean.class).where("url", "=", urlCacheBean.getUrl()));
            if (cachedRow==null) {
                db.saveBindingId(urlCacheBean);   //保存到数据库中
            } else {
                // Copying the stored row's id makes saveOrUpdate replace that row instead of
                // adding a second one, so each URL keeps a single cached body.
                urlCacheBean.setId(cachedRow.getId());
                db.saveOrUpdate(urlCacheBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
