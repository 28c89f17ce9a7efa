/*
 * Stores up to 100 vehicle ids as MSeenBean rows in the Global.dbUtils database, each stamped with
 * MDateUtils.now() when added. One lazily created instance serves all callers. getVehicleIds
 * re-sorts the rows from getRecords by that stamp before joining them, so its order differs from
 * the id order that getRecords uses. Database errors are printed and become null, false or zero.
 */
package com.selvovel.xplan.detailcomponent.u2market.db;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.modules.dependence.LocalVehicleListDAO;
import com.selvovel.modules.dependence.LocalVehidleListBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MSeenDAOImpl extends LocalVehicleListDAO {
	
	private static MSeenDAOImpl instance;
	
	public static MSeenDAOImpl getInstance(){
		if(instance == null){
			instance = new MSeenDAOImpl();
		}
		return instance;
	}

	/**
	 * Returns null if the query failed, an empty string for no rows, and otherwise the ids oldest
	 * stamp first, joined by commas.
	 */
	@Override
	public String getVehicleIds() {
		List<? extends LocalVehidleListBean> records = getRecords();
		if(records == null)return null;
        // Sorts the fetched list in place by parsed time, ascending: a bean at 1000 ms comes
        // before one at 2000 ms. Collections.sort is stable, so beans with equal times keep
        // getRecords' id-descending order.
        Collections.sort((List<MSeenBean>) records, new Comparator<MSeenBean>() {
            @Override
            public int compare(MSeenBean lhs, MSeenBean rhs) {

                long first = MDateUtils.toMillis(lhs.time);
                long second = MDateUtils.toMillis(rhs.time);

                // Compares the two longs directly instead of subtracting them, so no difference
                // has to be narrowed to an int.
                if (first > second) {
                    return 1;
                } else if (first < second) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
		StringBuffer result = new StringBuffer();
		String prefix = "";
		for(MSeenBean bean: (List<MSeenBean>) records){
			result.append(prefix);
			result.append(bean.vId);
			prefix = ",";
		}
		return result.toString();
	}

	@Override
	public boolean addVehicle(String vehicleId) {
		// A full table refuses new ids instead of dropping old ones, and a repeated id is refused
		// as well.
		if(getVehicleCount() >= 100) return false;
		if(containsVehicle(vehicleId)) return false;
		try {
			return Global.dbUtils.saveBindingId(new MSeenBean(vehicleId, MDateUtils.now()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true even when no row had this id, as long as no DbException occurred.
	 */
	@Override
	public boolean removeVehicle(String vehicleId) {
		try {
			Global.dbUtils.delete(MSeenBean.class, WhereBuilder.b("vId","=",vehicleId));
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getVehicleCount() {
		try {
			return (int) Global.dbUtils.count(MSeenBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			// An exception leaves count at 0, reporting the id as absent.
			count = (int)Global.dbUtils.count(Selector.from(MSeenBean.class).where(WhereBuilder.b("vId", "=", vehicleId)));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return count>0;
	}

	/**
	 * Ordered by id descending; getVehicleIds re-sorts this list by time before use.
	 */
	public List<? extends LocalVehidleListBean> getRecords() {
		try {
			return Global.dbUtils.findAll(Selector.from(MSeenBean.class).orderBy("id",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return null;
	}

}
