/*
 * Keeps the order list as MOrderBean rows, with at most 100 rows, and mirrors changes into
 * MRemovedOrderDAOImpl. Adding a new vId saves it and clears it from the removed list. Removing
 * records the vId there. getVehicleIds sorts rows by time, oldest first, and joins the vIds with
 * commas. Because re-adding refreshes a row's time, re-added vehicles move to the end. Database
 * exceptions are printed and show up as false, 0 or an empty string.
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

public class MOrderDAOImpl extends LocalVehicleListDAO {

	private static MOrderDAOImpl instance;
	private static MRemovedOrderDAOImpl removedOrderDao = MRemovedOrderDAOImpl.getInstance();

	public static MOrderDAOImpl getInstance() {
		if (null == instance) {
			instance = new MOrderDAOImpl();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getVehicleIds() {
		List<MOrderBean> results = (List<MOrderBean>) findAllVehicles();
		if (results == null) {
			// Returns an empty string when the query fails, where the compare and favourite lists
			// return null.
			return "";
		}

		// 根据时间先后对集合进行排序
		Collections.sort(results, new Comparator<MOrderBean>() {

			@Override
			public int compare(MOrderBean lhs, MOrderBean rhs) {
				// Earliest time first. With a 09:00 row and a 09:30 row, compare gives -1, so the
				// 09:00 vId is listed first.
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
		String split = "";
		for (MOrderBean bean : results) {
			sb.append(split);
			sb.append(bean.vId);
			split = ",";
		}
		return sb.toString();
	}

	@Override
	public boolean addVehicle(String vehicleId) {
		boolean flag = false;

		// The cap is checked first. At 100 rows even an existing vId is not refreshed.
		if (getVehicleCount() >= 100) {
			return false;
		}

		// An existing vId gets its time reset to now, so it sorts last in getVehicleIds. This path
		// returns false.
		if (containsVehicle(vehicleId)) {
			try {
				Global.dbUtils.update(new MOrderBean(vehicleId, MDateUtils.now()),
						WhereBuilder.b("vId", "=", vehicleId));
				return flag;
			} catch (DbException e) {
				e.printStackTrace();
			}
			return false;
		}

		try {
			// The removed-list entry is cleared only when saving does not throw, whatever flag
			// becomes.
			flag = Global.dbUtils.saveBindingId(new MOrderBean(vehicleId, MDateUtils.now()));
			// 把被删除的预定列表中的对应项删除
			removedOrderDao.removeVehicle(vehicleId);
		} catch (DbException e) {
			e.printStackTrace();
		}

		return flag;
	}

	@Override
	public boolean removeVehicle(String vehocleId) {
		boolean flag = false;
		try {
			Global.dbUtils.delete(MOrderBean.class, WhereBuilder.b("vId", "=", vehocleId));
			// 将删除的预定记录到新表里面，以提供新是则删除提示使用
			removedOrderDao.addVehicle(vehocleId);
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}

	@Override
	public int getVehicleCount() {
		int count = 0;
		try {
			// Any failure reads as 0, so the cap in addVehicle does not block the insert.
			count = (int) Global.dbUtils.count(MOrderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			Selector selector = Selector.from(MOrderBean.class).where(WhereBuilder.b("vId", "=", vehicleId));
			count = (int) Global.dbUtils.count(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (count > 0);
	}

	@SuppressWarnings("unchecked")
	public List<? extends LocalVehidleListBean> findAllVehicles() {
		List<MOrderBean> results = null;
		try {
			results = Global.dbUtils.findAll(Selector.from(MOrderBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return results;
	}

}
