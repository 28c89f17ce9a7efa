/*
 * Declares storing, listing and clearing for three separate search histories: general, shop and
 * question, each with its own bean type. Every kind has its own save, get-all and remove-all
 * methods, so implementations keep the three lists apart.
 */
package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;
import com.selvovel.router.framework.IPluginModule;

import java.util.List;

public interface ISearchHistoryDao extends IPluginModule {
	void saveHistoryCache(SearchHistoryBean searchHistoryBean);
	void saveShopHistoryCache(SearchShopHistoryBean searchHistoryBean);
	void saveQuestionHistoryChche(SearchQuestionHistoryBean searchQuestionHistoryBean);
	List<SearchHistoryBean> getAllHistory();
	List<SearchShopHistoryBean> getAllShopHistory();
	List<SearchQuestionHistoryBean> getAllQuestionHistory();
	void removeAllHistory();
	void removeAllShopHistory();
	void removeAllQuestionHistory();
}
