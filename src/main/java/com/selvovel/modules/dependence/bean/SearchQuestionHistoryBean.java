package com.selvovel.modules.dependence.bean;

public class SearchQuestionHistoryBean {
}
