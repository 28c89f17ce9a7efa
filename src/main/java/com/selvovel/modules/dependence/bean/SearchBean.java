package com.selvovel.modules.dependence.bean;

/**
 * A search history record: its database id and the searched word.
 */
public class SearchBean {

    public Integer id;
    public String word;
}
