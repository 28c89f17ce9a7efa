/*
 * Keeps favourites as MCollectBean rows and mirrors changes into MRemovedCollectDAOImpl. Adding
 * clears the vId from the removed list, and removing records it there. Adding at 100 rows first
 * deletes the row that findFirst returns, so the table stays at or below 100. getVehicleIds joins
 * vIds in findAllVehicles order, with no time sort. Database exceptions are printed and show up as
 * false, 0 or null.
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

public class MCollectDAOImpl extends LocalVehicleListDAO {

	private static MCollectDAOImpl instance;
	/**
	 * Created once, when the class is initialised.
	 */
	private static MRemovedCollectDAOImpl removedCollectDao = MRemovedCollectDAOImpl.getInstance();

	public static MCollectDAOImpl getInstance() {
		if (null == instance) {
			instance = new MCollectDAOImpl();
		}
		return instance;
	}

	public MCollectDAOImpl() {
	}

	@SuppressWarnings("unchecked")
	@Override
	public String getVehicleIds() {
		// Unlike the compare and order lists, there is no sort by time here.
		List<MCollectBean> results = (List<MCollectBean>) findAllVehicles();
		if (results == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		String split = "";
		for (MCollectBean bean : results) {
			sb.append(split);
			sb.append(bean.vId);
			split = ",";
		}
		return sb.toString();
	}

	@Override
	public boolean addVehicle(String vehicleId) {
		boolean flag = false;

		// A row is evicted before the duplicate check. Adding a vId that is already present to a
		// full list still deletes one row and then returns false.
		if (getVehicleCount() >= 100) {
			try {
				Global.dbUtils.delete(Global.dbUtils.findFirst(MCollectBean.class));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		// A vId already present is left unchanged and returns false.
		if (!containsVehicle(vehicleId)) {
			try {
				flag = Global.dbUtils.saveBindingId(new MCollectBean(vehicleId, MDateUtils.now()));
				// 把被删除的收藏列表中的对应项删除
				removedCollectDao.removeVehicle(vehicleId);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	@Override
	public boolean removeVehicle(String vehocleId) {
		boolean flag = false;
		try {
			Global.dbUtils.delete(MCollectBean.class, WhereBuilder.b("vId", "=", vehocleId));
			// 将删除的收藏记录到新表里面，以提供新是则删除提示使用
			removedCollectDao.addVehicle(vehocleId);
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
			count = (int) Global.dbUtils.count(MCollectBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public boolean containsVehicle(String vehicleId) {
		int count = 0;
		try {
			Selector selector = Selector.from(MCollectBean.class).where(WhereBuilder.b("vId", "=", vehicleId));
			count = (int) Global.dbUtils.count(selector);
		} catch (DbException e) {
			e.printStackTrace();
		}
		return (count > 0);
	}

	@SuppressWarnings("unchecked")
	public List<? extends LocalVehidleListBean> findAllVehicles() {
		List<MCollectBean> results = null;
		try {
			results = Global.dbUtils.findAll(Selector.from(MCollectBean.class).orderBy("id", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return results;
	}

}
