/*
 * Holds one search suggestion: its keyword, query, total, dealer and question ids, title, a status
 * string, an entry type for behaviour statistics, and its position in a list. It is a plain
 * mutable bean with two constructors and a debug toString.
 */
package com.selvovel.u2market.bean;

public class SearchTip {
	private String keyword;
	/**
	 * Starts at -1 so that an unset position can be told apart from index 0. Neither constructor
	 * changes it.
	 */
	private int tipPostion = -1;
	private String total;
	private String query;
	private String dealerid;
	private String question_id;
	private String title;
	private String qa_status_bool;
	private String enterType;//行为统计需要的入口


	public SearchTip() {
	}

	/**
	 * Sets only keyword, query, dealerid and question_id. The fields total, title, qa_status_bool
	 * and enterType stay null.
	 */
	public SearchTip(String keyword, String query, String dealerId,
			String question_id) {
		this.keyword = keyword;
		this.query = query;
		this.dealerid = dealerId;
		this.question_id = question_id;

	}

	public String getEnterType() {
		return enterType;
	}

	public void setEnterType(String enterType) {
		this.enterType = enterType;
	}

	public String getQa_status_bool() {
		return qa_status_bool;
	}

	public void setQa_status_bool(String qa_status_bool) {
		this.qa_status_bool = qa_status_bool;
	}
	
	

	public int getTipPostion() {
		return tipPostion;
	}

	public void setTipPostion(int tipPostion) {
		this.tipPostion = tipPostion;
	}

	public String getQuestion_id() {
		return question_id;
	}

	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getDealerid() {
		return dealerid;
	}

	public void setDealerid(String dealerId) {
		this.dealerid = dealerId;
	}

	/**
	 * Leaves out tipPostion, qa_status_bool and enterType, so logged output shows only the other
	 * six fields.
	 */
	@Override
	public String toString() {
		return "SearchTip [keyword=" + keyword + ", total=" + total + ", query="
				+ query + ", dealerid=" + dealerid + ", question_id="
				+ question_id + ", title=" + title + "]";
	}

}
