/*
 * Keeps search count text; carsearch and total are public fields, while cartext is private and
 * reached through its getter and setter.
 */
package com.selvovel.commonmodules.bean;

public class SearchCount {
	public String carsearch;

	public String total;
	
	
	
	public String getCartext() {
		return cartext;
	}
	public void setCartext(String cartext) {
		this.cartext = cartext;
	}
	private String cartext;
	
	public String getCarsearch() {
		return carsearch;
	}
	public void setCarsearch(String carsearch) {
		this.carsearch = carsearch;
	}
	
}
