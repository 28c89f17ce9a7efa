/*
 * Abstract operations on a local store of vehicle ids passed as strings: add, remove, membership
 * test, count, and the ids as one string.
 */
package com.selvovel.modules.dependence;

public abstract class LocalVehicleListDAO {
	public abstract String getVehicleIds();
	
	public abstract int getVehicleCount();
	
	public abstract boolean addVehicle(String str);
	
	public abstract boolean removeVehicle(String str);
	
	public abstract boolean containsVehicle(String str);
}
