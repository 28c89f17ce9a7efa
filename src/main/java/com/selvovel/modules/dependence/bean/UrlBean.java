/*
 * Carries a URL with a cache flag and a revisit time. The three-argument constructor fills all
 * three values, and setters can change them later. There is no no-argument constructor.
 */
package com.selvovel.modules.dependence.bean;

public class UrlBean {

	private boolean needCache;
	private String url;
	/**
	 * A plain int; nothing here gives it a unit or a range.
	 */
	private int revisitTime;
	
	public boolean isNeedCache() {
		return needCache;
	}
	public void setNeedCache(boolean needCache) {
		this.needCache = needCache;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getRevisitTime() {
		return revisitTime;
	}
	public void setRevisitTime(int revisitTime) {
		this.revisitTime = revisitTime;
	}
	public UrlBean(boolean needCache, String url, int revisitTime) {
		super();
		this.needCache = needCache;
		this.url = url;
		this.revisitTime = revisitTime;
	}
	
	
}
