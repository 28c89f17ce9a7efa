/*
 * Stores up to 100 vehicle ids as MRemovedOrderBean rows, each stamped with MDateUtils.now(), in
 * the Global.dbUtils database through one lazily created instance. addVehicle checks
 * getVehicleCount and containsVehicle before saving. getVehicleIds joins the rows from getRecords
 * with commas. Failures are printed and reported as false, zero, null or an empty string.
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

public class MRemovedOrderDAOImpl extends LocalVehicleListDAO {
	
	private static MRemovedOrderDAOImpl instance;
	
	public static MRemovedOrderDAOImpl getInstance(){
		if(instance == null){
			instance = new MRemovedOrderDAOImpl();
		}
		return instance;
	}
	
	/**
	 * A failed query yields an empty string, the same as an empty table; otherwise ids are joined
	 * in getRecords order, so rows a then b give "a,b".
	 */
	@Override
	public String getVehicleIds() {
		List<? extends LocalVehidleListBean> records = getRecords();
		if(records == null)return "";
		StringBuffer result = new StringBuffer();
		String prefix = "";
		for(MRemovedOrderBean bean:(List<MRemovedOrderBean>)records){
			result.append(prefix);
			result.append(bean.vId);
			prefix = ",";
		}
		return result.toString();
	}

	@Override
	public boolean addVehicle(String vehicleId) {
		// When the table holds 100 rows nothing is evicted: the new id is refused and false is
		// returned, as it is for an id that is already stored.
		if(getVehicleCount() >= 100) return false;
		if(containsVehicle(vehicleId)) return false;
		try {
			return Global.dbUtils.saveBindingId(new MRemovedOrderBean(vehicleId, MDateUtils.now()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * True only means the delete raised no DbException; deleting an id that is not stored also
	 * returns true.
	 */
	@Override
	public boolean removeVehicle(String vehicleId) {
		try {
			Global.dbUtils.delete(MRemovedOrderBean.class, WhereBuilder.b("vId","=",vehicleId));
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getVehicleCount() {
		try {
			return (int) Global.dbUtils.count(MRemovedOrderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * An exception leaves count at 0, so the id is reported as absent.
	 */
	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			count = (int) Global.dbUtils.count(Selector.from(MRemovedOrderBean.class).where(WhereBuilder.b("vId", "=", vehicleId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count > 0;
	}

	/**
	 * Ordered by id descending because of the true flag; a DbException gives null.
	 */
	public List<? extends LocalVehidleListBean> getRecords() {
		try {
			return Global.dbUtils.findAll(Selector.from(MRemovedOrderBean.class).orderBy("id",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

}
