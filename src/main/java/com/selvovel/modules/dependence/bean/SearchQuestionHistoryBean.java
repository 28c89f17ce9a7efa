package com.selvovel.modules.dependence.bean;

/**
 * A searched question kept in the search history: its title and question id.
 */
public class SearchQuestionHistoryBean extends SearchBean {

    private String title;
    private String question_id;

    public String getTitle() {
        return title;
    }

    public String getQuestion_id() {
        return question_id;
    }
}
