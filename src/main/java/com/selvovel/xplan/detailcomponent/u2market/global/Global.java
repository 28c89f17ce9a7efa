/*
 * Holds this module's app-wide static state and builds it in init: page and source codes chosen by
 * the test flag, the database as dbUtils, the application context, Gson, the UUID, the cache
 * manager and the screen size. init also registers each module implementation on the Router
 * singleton under a string id and its interface. Other classes read these fields directly. The
 * DAOs use dbUtils, CacheHelper uses gson and appContext, and U2HttpHelper uses extrasByKey, uuid
 * and httpConfig, so init must run before any of them. extrasByKey maps a request address to the
 * extra value from its last reply. The fields are plain statics with no locking.
 */
package com.selvovel.xplan.detailcomponent.u2market.global;

import android.content.Context;
import android.database.Cursor;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.videoplaylib.PlayRecordGlobal;
import com.selvovel.cache.CacheManager;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.commonmodules.utils.ShareUtil;
import com.selvovel.httpLib.HttpSDKConfig;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.ImBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.impl.CommonLibModuleImpl;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.modules.service.commonmodule.ICommonLibModule;
import com.selvovel.modules.service.mainmodule.IImageLoaderModule;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;
import com.selvovel.modules.service.mainmodule.IStatXinModule;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.modules.service.mainmodule.IU2HttpModule;
import com.selvovel.modules.service.mainmodule.IUrlConfigModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.onlineconfig.ConfigUpdateListener;
import com.selvovel.onlineconfig.OnlineConfigManager;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.xplan.detailcomponent.u2market.Router;
import com.selvovel.xplan.detailcomponent.u2market.bean.JsonUmEventBean;
import com.selvovel.xplan.detailcomponent.u2market.impl.ImageLoaderImpl;
import com.selvovel.xplan.detailcomponent.u2market.impl.StatUmengImpl;
import com.selvovel.xplan.detailcomponent.u2market.impl.StatXinImpl;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2HttpModuleImpl;
import com.selvovel.xplan.detailcomponent.u2market.impl.UrlConfigModuleImpl;
import com.selvovel.xplan.detailcomponent.u2market.utils.CommonUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.SubscriptionLocalUtils;
import com.selvovel.xplan.detailcomponent.u2market.utils.UUIDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局变量及应用初始化
 *
 */
public class Global {
	/**
	 * Null until init opens the database; every DAO call in the db package goes through it.
	 */
	public static DbUtils dbUtils;
	/**
	 * Sent as appver with every request; it is fixed here and separate from appVersionName, which
	 * init reads from the installed package.
	 */
	public static String appVersion = "9.6";
	public static int screenWidth;
	public static int screenHeight;
	public static String appVersionName;

	public static boolean carBackShouldRefresh;
	public static Gson gson;// 公共的Gson
	/**
	 * Holds the application context from init, not the caller's context, so it does not keep an
	 * activity alive.
	 */
	public static Context appContext;
	/**
	 * Both lists are created empty in init, and each call to init replaces them with new lists.
	 */
	public static ArrayList<String> cachedIds;
	public static ArrayList<String> cachedIdsSecondary;
	/**
	 * Empty until init assigns them; only pageTypeT, pageTypeV, pageTypeW, pageTypeX and pageCodeB
	 * depend on the test flag.
	 */
	public static String pageTypeT = "";
	public static String sourceType = "";
	public static String pageTypeV = "";
	public static String pageTypeW = "";
	public static String pageTypeX = "";
	public static String pageCodeY = "";
	public static String pageCodeZ = "";
	public static String sourceTag;
	public static FilteUIBean filterUiBean;
	public static String uuid;
	public static String onlineConfigKey = "";
	public static String pageCodeB = "";
	public static CacheManager cacheManager;

	/**
	 * Stores the number under the "subnum" key through ShareUtil; getSubscriptionCount does not
	 * read this value and counts the stored subscriptions instead.
	 */
	public static void saveSubNum(int num) {
		ShareUtil.putInt("subnum", num);
	}

	/**
	 * Asks a new SubscriptionLocalUtils for the count on each call and casts the result to int.
	 */
	public static int getSubscriptionCount() {
		return (int) new SubscriptionLocalUtils().countSubscriptions();
	}
	/**
	 * 应用初始化,加载基本配置,将各模块实现注册在Router上
	 *
	 * @param context
	 */
	public static void init(final Context context,
			boolean isTest) {
		// Both branches set the same fields; sourceType, onlineConfigKey, pageCodeY and pageCodeZ
		// get the same values in each.
		if(isTest){
			pageTypeT = "241";
			pageTypeV = "304";
			pageTypeW = "319";
			pageTypeX = "322";
			sourceType = "13";
			onlineConfigKey = "112";
			pageCodeB = "324";
			pageCodeY = "116";
			pageCodeZ = "118";
		} else {
			pageTypeT = "55";
			pageTypeV = "82";
			pageTypeW = "104";
			pageTypeX = "107";
			sourceType = "13";
			onlineConfigKey = "112";
			pageCodeB = "115";
			pageCodeY = "116";
			pageCodeZ = "118";
		}
		Filters.loadFromResources(context);
		// Opens the database at schema version 7. On upgrade only the SearchHistoryBean table is
		// checked for missing columns, and any failure there is printed and not rethrown.
		dbUtils = DbUtils.create(context, "example_usedcar.db", 7, new DbUtils.DbUpgradeListener() {
			@Override
			public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
				try {
					addMissingColumns(db,SearchHistoryBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		appContext = context.getApplicationContext();
		appVersionName = ApkUtils.getVersionName(context);
		urlConfig = URLConfig.getInstance(context, isTest);
		CommonGlobal.init(appContext);
		CommonGlobal.enabled = true;

		// Gson must exist before the cache manager below, because its CacheHelper callback parses
		// cached bodies with it. While gson is null, the parsers in CacheHelper and U2HttpHelper
		// fall into their catch blocks.
		gson = new Gson();
		uuid = new UUIDUtils(context).getUuid();
		cachedIds = new ArrayList<>();
		cachedIdsSecondary = new ArrayList<>();
		CacheHelper cacheHelper = new CacheHelper(appContext, "com.example.usedcar");
		cacheManager = new CacheManager.Builder()
				.setContext(appContext)
				.setMaxTasks(3)
				.setCallback(cacheHelper)
				.build();
		// Each registration pairs a string id with an interface and an implementation. Four of the
		// implementations receive the Router's module manager when they are constructed.
		Router.getInstance().registerModule("IUsedvehicleDetail",IU2MarketModule.class,
				new U2MarketModuleImpl(Router.getInstance().getModuleManager()));
		Router.getInstance().registerModule("IImageLoaderModule",IImageLoaderModule.class,
				new ImageLoaderImpl());
		Router.getInstance().registerModule("IStatUmengModule",IStatUmengModule.class,
				new StatUmengImpl());
		Router.getInstance().registerModule("IStatXinModule",IStatXinModule.class,
				new StatXinImpl());
		Router.getInstance().registerModule("IU2HttpModule",IU2HttpModule.class,
				new U2HttpModuleImpl());
		Router.getInstance().registerModule("IU2AppModule",IU2AppModule.class,
				new U2AppModuleImpl(Router.getInstance().getModuleManager()));
		Router.getInstance().registerModule("IUrlConfigModule",IUrlConfigModule.class,
				new UrlConfigModuleImpl(Router.getInstance().getModuleManager()));
		Router.getInstance().registerModule(ICommonLibModule.ID,ICommonLibModule.class,
				new CommonLibModuleImpl(Router.getInstance().getModuleManager()));
		U2Global.init(appContext);
		PlayRecordGlobal.init();
		CommonGlobal.filteUiBean = FilterUtils.buildFilterBean(appContext, "");
		FilterUtils.cacheAdvancedFilter(context);
		// Screen size is read once here from the default display, and nothing in this class
		// updates it afterwards.
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();

		// post init.
		postInit();
		// The listener's callback body is empty, so updates for onlineConfigKey have no effect
		// here.
		OnlineConfigManager.getInstance().addListener(Global.onlineConfigKey, new ConfigUpdateListener() {

			@Override
			public void onConfigUpdate(String key, int version, String json) {
			}
		});
	}

	/**
	 * 检查添加字段
	 */
	public static void addMissingColumns(DbUtils db, final Class<?> tClass) {
		// Runs only when the table exists; a missing table or a DbException leaves the schema
		// unchanged.
		try {
			if( db.tableIsExist(tClass)){
				// 检查是否有新增字段需要动态添加到db
				String tableName = tClass.getName().replace(".", "_");
				// The table name is the class's full name with dots turned into underscores, so
				// a.b.C gives a_b_C. The query is run only to read column names from the cursor,
				// not its rows.
				String sql = "select * from " + tableName;
				Map<String, String> existingColumns = new HashMap<String, String>();
				Cursor cursor = db.execQuery(sql);
				int columnCount = cursor.getColumnCount();
				for (int i = 0; i < columnCount; i++) {
					existingColumns.put(cursor.getColumnName(i),cursor.getColumnName(i));
				}
				cursor.close();
				// Each column is added as TEXT only when it is absent, so repeating this on every
				// upgrade adds nothing twice.
				if (!existingColumns.containsKey("type")) {
					db.execNonQuery("alter table " + tableName+ " add type TEXT ");
				}
				if (!existingColumns.containsKey("filteUIBean")) {
					db.execNonQuery("alter table " + tableName+ " add filteUIBean TEXT ");
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取并加载配置文件中的 <br>友盟 事件
	 *
	 *
	 */
	private static void loadUmengEvents() {
		// Replaces umengEvents and zgEvents with maps parsed from JSON files in the assets; it
		// needs appContext and gson, which init sets.
		String umengString = CommonUtils.readAssetFile(
                appContext, "umeng_event.json");
		umengEvents = gson.fromJson(umengString,new TypeToken<HashMap<String, JsonUmEventBean>>() {}.getType());
		CommonUtils.readAssetFile(
                appContext, "zg_event.json");
		String legoString = CommonUtils.readAssetFile(
                appContext, "p_zg_event.json");
		zgEvents = gson.fromJson(legoString,new TypeToken<HashMap<String, String>>() {}.getType());
	}

	/**
	 * Has an empty body, so the call near the end of init has no effect.
	 */
	private static void postInit() {

	}

	/**
	 * 友盟事件dic
	 */
	public static HashMap<String, JsonUmEventBean> umengEvents = new HashMap<>();
	/**
	 * zg事件dic
	 */
	public static HashMap<String, String> zgEvents = new HashMap<>();
	/**
	 * 缓存扩展项
	 */
	public static HashMap<String, String> extrasByKey = new HashMap<>();
	public static ArrayList<String> recentKeys = new ArrayList<>();
	public static URLConfig urlConfig;
	/**
	 * Calls loadUmengEvents when run, which is the only call to that method in this class.
	 */
	private static Runnable reloadEventsTask = new Runnable() {

		@Override
		public void run() {
			loadUmengEvents();
		}
	};
	/**
	 * Passed to every post in U2HttpHelper.sendRequest; init leaves it unset.
	 */
	public static HttpSDKConfig httpConfig;
	public static ImBean imBean;

}
