/*
 * Keeps a capped list of vehicle ids as MRemovedCollectBean rows in the database behind
 * Global.dbUtils, so Global.init must run before any method here. One lazily created instance
 * serves all callers. addVehicle uses getVehicleCount and containsVehicle to hold the cap and skip
 * duplicates, and getVehicleIds joins the rows that getRecords returns. Database errors are
 * printed and become null, false or zero instead of being thrown.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

import java.util.List;

public class MRemovedCollectDAOImpl extends LocalVehicleListDAO{
	
	private static MRemovedCollectDAOImpl instance;
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static MRemovedCollectDAOImpl getInstance(){
		if(instance == null){
			instance = new MRemovedCollectDAOImpl();
		}
		return instance;
	}

	/**
	 * Joins ids in getRecords order, newest row first, so rows with vId a then b give "a,b". A
	 * failed query returns null, and an empty table returns an empty string.
	 */
	@Override
	public String getVehicleIds() {
		List<? extends LocalVehidleListBean> records = getRecords();
		if(records == null)return null;
		StringBuffer result = new StringBuffer();
		String prefix = "";
		for(MRemovedCollectBean bean:(List<MRemovedCollectBean>)records){
			result.append(prefix);
			result.append(bean.vId);
			prefix = ",";
		}
		return result.toString();
	}

	@Override
	public boolean addVehicle(String vehicleId) {
		// At 100 or more rows, one row is deleted before the insert, so a full table stays at 100.
		// This eviction runs before the duplicate check, so a call for an id that is already
		// stored still removes a row and then returns false.
		if(this.getVehicleCount() >= 100){
			try {
				Global.dbUtils.delete(Global.dbUtils.findFirst(MRemovedCollectBean.class));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		if(!containsVehicle(vehicleId)){
			try {
				return Global.dbUtils.saveBindingId(new MRemovedCollectBean(vehicleId, MDateUtils.now()));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * True only means no DbException was thrown; an id with no matching row also returns true.
	 */
	@Override
	public boolean removeVehicle(String vehicleId) {
		try {
			Global.dbUtils.delete(MRemovedCollectBean.class, WhereBuilder.b("vId","=",vehicleId));
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getVehicleCount() {
		try {
			return (int) Global.dbUtils.count(MRemovedCollectBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * A failed count leaves count at 0, so a database error reads as "not stored".
	 */
	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			count = (int) Global.dbUtils.count(Selector.from(MRemovedCollectBean.class).where(WhereBuilder.b("vId", "=", vehicleId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count > 0;
	}

	public List<? extends LocalVehidleListBean> getRecords() {
		try {
			// The true flag sorts by id descending, so the row inserted last comes first; a
			// DbException gives null.
			return Global.dbUtils.findAll(Selector.from(MRemovedCollectBean.class).orderBy("id",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

}
