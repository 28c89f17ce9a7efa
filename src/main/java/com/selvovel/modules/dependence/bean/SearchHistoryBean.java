/*
 * Adds three String fields, filteUIBean, type and query, to SearchBean. Its constructors fill
 * query, the inherited word, or the inherited id together with word; any field a constructor skips
 * stays null.
 */
package com.selvovel.modules.dependence.bean;

/**
 * 搜索界面的相关数据实体类
 */

public class SearchHistoryBean extends SearchBean {

    private String filteUIBean;
    private String type;
    private String query;

    public String getFilteUIBean() {
        return filteUIBean;
    }

    public void setFilteUIBean(String filteUIBean) {
        this.filteUIBean = filteUIBean;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public SearchHistoryBean(String query) {
        this.query = query;
    }

    public SearchHistoryBean(String word, String query) {
        this.word = word;
        this.query = query;
    }

    /**
     * Takes an Integer, so a null id is accepted and stored as is.
     */
    public SearchHistoryBean(Integer id, String word) {
        this.id = id;
        this.word = word;
    }

    public SearchHistoryBean() {
    }

}
