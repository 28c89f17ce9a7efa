/*
 * Keeps the compare list as MCarSourceCompareBean rows in Global.dbUtils, with at most 100 rows.
 * addVehicle refuses a full table or a vId already present, and stamps new rows with
 * MDateUtils.now(). getVehicleIds reads every row through findAllVehicles, sorts them by time,
 * oldest first, and joins the vIds with commas. A database exception is printed and shows up as
 * false, 0 or null, so callers cannot tell a failure from an empty result.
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

/**
 * 车源对比的DAO
 * 
 */
public class MCarSourceCompareDAOImpl extends LocalVehicleListDAO {

	/**
	 * Created lazily without synchronisation. The constructor is public, so getInstance is not the
	 * only way to get an instance.
	 */
	private static MCarSourceCompareDAOImpl instance;

	public static MCarSourceCompareDAOImpl getInstance() {
		if (null == instance) {
			instance = new MCarSourceCompareDAOImpl();
		}
		return instance;
	}

	public MCarSourceCompareDAOImpl() {
	}

	/**
	 * 获取对比车源列表
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	@Override
	public String getVehicleIds() {
		List<MCarSourceCompareBean> results = (List<MCarSourceCompareBean>) findAllVehicles();
		if (results == null) {
			// Null only when the query in findAllVehicles threw.
			return null;
		}

		// 根据时间先后对集合进行排序
		Collections.sort(results, new Comparator<MCarSourceCompareBean>() {

			@Override
			public int compare(MCarSourceCompareBean lhs, MCarSourceCompareBean rhs) {
				// Sorts by time, earliest first. A row from 10:00 compared with one from 11:00
				// gives -1, so it comes first. Equal times give 0, and Collections.sort is stable,
				// so the query order is kept.
				long oldTime = MDateUtils.toMillis(lhs.time);
				long newTime = MDateUtils.toMillis(rhs.time);
				if (oldTime > newTime) {
					return 1;
				} else if (oldTime < newTime) {
					return -1;
				} else {
					return 0;
				}
			}

		});

		StringBuffer sb = new StringBuffer();
		// The separator is empty before the first id, so rows a, b and c give "a,b,c".
		String split = "";
		for (MCarSourceCompareBean bean : results) {
			sb.append(split);
			sb.append(bean.vId);
			split = ",";
		}
		return sb.toString();
	}

	/**
	 * 追加车源对比
	 * 
	 * @param vehicleId
	 */
	@Override
	public boolean addVehicle(String vehicleId) {
		boolean flag = false;

		// A full list rejects the new vehicle and deletes nothing. MCollectDAOImpl instead deletes
		// a row to make room.
		if (getVehicleCount() >= 100) {
			return false;
		}

		// A vId already present returns false, and its time is not refreshed.
		if (containsVehicle(vehicleId)) {
			return false;
		}

		try {
			// The result of saveBindingId is returned. A DbException leaves it false.
			flag = Global.dbUtils.saveBindingId(new MCarSourceCompareBean(vehicleId, MDateUtils.now()));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 删除车源对比
	 * 
	 * @param vehicleId
	 */
	@Override
	public boolean removeVehicle(String vehicleId) {
		boolean flag = false;
		try {
			// Returns true whenever no exception occurs, even if no row had this vId.
			Global.dbUtils.delete(MCarSourceCompareBean.class, WhereBuilder.b("vId", "=", vehicleId));
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 取得对比车源总数
	 * 
	 * @return
	 */
	@Override
	public int getVehicleCount() {
		int count = 0;
		try {
			// Any failure reads as 0, so addVehicle's limit check lets the insert go ahead.
			count = (int) Global.dbUtils.count(MCarSourceCompareBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 是否包含某车源到车源对比
	 * 
	 * @param vehicleId
	 */
	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			Selector selector = Selector.from(MCarSourceCompareBean.class).where(WhereBuilder.b("vId", "=", vehicleId));
			count = (int) Global.dbUtils.count(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (count > 0);
	}

	/**
	 * 取得对比车源列表
	 * 
	 * @return
	 */
	public List<? extends LocalVehidleListBean> findAllVehicles() {
		List<MCarSourceCompareBean> results = null;
		try {
			results = Global.dbUtils.findAll(Selector.from(MCarSourceCompareBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return results;
	}

}
