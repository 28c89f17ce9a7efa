/*
 * Keeps three search histories as tables of Global.dbUtils, one per bean class, through the shared
 * helpers save, all and removeAll. save deletes any row with the same word before inserting, so
 * each word appears once. all sorts by id descending, so the newest save comes first. Database
 * errors are printed and swallowed: a failed read returns an empty list and a failed write does
 * nothing.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.modules.dependence.bean.SearchBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's car, shop and question histories in Global.dbUtils, newest first; a word
 * searched again moves to the top.
 */
public class SearchHistoryDAOImpl implements ISearchHistoryDao {

    /**
     * Created on the first call to getInstance; the class holds no other state.
     */
    private static SearchHistoryDAOImpl instance;

    public static SearchHistoryDAOImpl getInstance() {
        if (instance == null) {
            instance = new SearchHistoryDAOImpl();
        }
        return instance;
    }

    private void save(SearchBean bean) {
        try {
            // Delete first, then insert, so the new row gets a higher id and all treats it as the
            // newest. Example: saving a, then b, then a again gives the order a, b.
            Global.dbUtils.delete(bean.getClass(), WhereBuilder.b("word", "=", bean.word));
            Global.dbUtils.saveBindingId(bean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private <T> List<T> all(Class<T> type) {
        try {
            // true makes the sort by id descending.
            return Global.dbUtils.findAll(Selector.from(type).orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void removeAll(Class<?> type) {
        try {
            // A null where clause removes every row of that table.
            Global.dbUtils.delete(type, null);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveHistoryCache(SearchHistoryBean searchHistoryBean) {
        save(searchHistoryBean);
    }

    @Override
    public void saveShopHistoryCache(SearchShopHistoryBean searchHistoryBean) {
        save(searchHistoryBean);
    }

    @Override
    public void saveQuestionHistoryChche(SearchQuestionHistoryBean searchQuestionHistoryBean) {
        save(searchQuestionHistoryBean);
    }

    @Override
    public List<SearchHistoryBean> getAllHistory() {
        return all(SearchHistoryBean.class);
    }

    @Override
    public List<SearchShopHistoryBean> getAllShopHistory() {
        return all(SearchShopHistoryBean.class);
    }

    @Override
    public List<SearchQuestionHistoryBean> getAllQuestionHistory() {
        return all(SearchQuestionHistoryBean.class);
    }

    @Override
    public void removeAllHistory() {
        removeAll(SearchHistoryBean.class);
    }

    @Override
    public void removeAllShopHistory() {
        removeAll(SearchShopHistoryBean.class);
    }

    @Override
    public void removeAllQuestionHistory() {
        removeAll(SearchQuestionHistoryBean.class);
    }
}
