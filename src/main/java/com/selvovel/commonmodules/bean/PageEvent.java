/*
 * Describes one page event (page, action, element and a ParamsEvent), which Gson writes under the
 * keys page, action, element and params. The setters return this so calls can chain. When nothing
 * is set, page and element are empty strings, action is "1" and params is null.
 */
package com.selvovel.commonmodules.bean;

import com.google.gson.annotations.SerializedName;

public class PageEvent {
	@SerializedName("page")
	private String mPage = "";

	@SerializedName("params")
	private ParamsEvent mParams;

	@SerializedName("action")
	private String mAction = "1";

	@SerializedName("element")
	private String mElements = "";

	public PageEvent page(String mPage) {
		this.mPage = mPage;
		return this;
	}

	public PageEvent params(ParamsEvent mParams) {
		this.mParams = mParams;
		return this;
	}

	public PageEvent action(String mAction) {
		this.mAction = mAction;
		return this;
	}

	public PageEvent element(String mElements) {
		this.mElements = mElements;
		return this;
	}

	public String getPage() {
		return mPage;
	}

	public String getAction() {
		return mAction;
	}

	public String getElements() {
		return mElements;
	}

	public ParamsEvent getParams() {
		return mParams;
	}
}
