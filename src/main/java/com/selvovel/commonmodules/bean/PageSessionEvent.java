/*
 * Adds an index and a session string, under the Gson keys index and session, to a PageEvent.
 */
package com.selvovel.commonmodules.bean;

import com.google.gson.annotations.SerializedName;

public class PageSessionEvent extends PageEvent {
	@SerializedName("index")
	private long index;

	@SerializedName("session")
	private String session;

	public PageSessionEvent() {
		super();
	}

	/**
	 * Copies the four PageEvent fields from event and shares its ParamsEvent object rather than
	 * copying it.
	 */
	public PageSessionEvent(long index, String session, PageEvent event) {
		this.index = index;
		this.session = session;
		this.page(event.getPage())
		   .element(event.getElements())
		   .params(event.getParams())
		   .action(event.getAction());
	}
}
