/*
 * Checks the module wiring after StandInApp.inBeijing prepares the host. The app module handed out
 * by U2MarketModuleImpl and CommonLibModuleImpl must be the same instance. Through that module the
 * tests then exercise the seen-cars DAO, the city cache kept in Global.dbUtils, and login
 * navigation. The local database persists across tests, so the seen-list test removes what it
 * adds.
 */
package com.selvovel.modules;

import android.app.Activity;
import android.content.Intent;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.selvovel.modules.dependence.bean.CityViewCacheBean;
import com.selvovel.modules.impl.CommonLibModuleImpl;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.detailcomponent.u2market.db.MSeenDAOImpl;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.usercomponent.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Module wiring: the app start gets the DetailService provider, which starts the market modules the app module serves. */
@RunWith(RobolectricTestRunner.class)
public class ModuleWiringTest {

    private IU2AppModule app;

    @Before
    public void startModules() {
        // Puts the host in Beijing, whose city id "101" the first test expects the app module to
        // report.
        StandInApp.inBeijing();
        app = U2MarketModuleImpl.getU2AppModule();
    }

    @Test
    public void appStartRegistersTheModulesAndTheAppModuleAnswersFromTheHost() {
        // The application's start got the DetailService provider, whose init ran Global.init.
        assertNotNull(app);
        // Both registries must hand out one shared app module, not separate ones.
        assertSame(app, CommonLibModuleImpl.getU2AppModule());
        assertNotNull(CommonLibModuleImpl.getU2MarketModule());
        assertNotNull(U2MarketModuleImpl.getU2HttpModule());
        assertEquals("101", app.getCityId());
    }

    @Test
    public void browsedCarIdsAreTheSeenListNewestFirst() {
        MSeenDAOImpl.getInstance().addVehicle("11");
        MSeenDAOImpl.getInstance().addVehicle("12");
        // Only a prefix is checked, because earlier tests may leave older ids after these; the
        // newest add comes first.
        assertTrue(app.getBrowsedCarIds().startsWith("12,11"));
    }

    @Test
    public void seenListKeepsAtMostAHundredCarsAndNoRepeats() {
        MSeenDAOImpl seen = MSeenDAOImpl.getInstance();
        try {
            // The first add of an id returns true; repeating it returns false and stores nothing
            // new.
            assertTrue(seen.addVehicle("1"));
            assertFalse(seen.addVehicle("1"));
            for (int i = 2; i <= 100; i++) {
                seen.addVehicle(String.valueOf(i));
            }
            // With 100 ids stored, the 101st add returns false and the count stays at 100.
            assertFalse(seen.addVehicle("101"));
            assertEquals(100, seen.getVehicleCount());
        } finally {
            // the local database outlives the test, as it outlives the app
            for (int i = 1; i <= 100; i++) {
                seen.removeVehicle(String.valueOf(i));
            }
        }
    }

    @Test
    public void cityCacheKeepsOneRecordPerUrl() throws Exception {
        CityViewCacheBean first = new CityViewCacheBean();
        first.setUrl("http://host/city");
        first.setResult("old");
        app.getCityCache().saveOrUpdateCache(first);
        CityViewCacheBean second = new CityViewCacheBean();
        second.setUrl("http://host/city");
        second.setResult("new");
        // The second save has the same url, so it replaces the first record instead of adding one.
        app.getCityCache().saveOrUpdateCache(second);
        // Queries the database directly to count every row stored under that url.
        List<CityViewCacheBean> all = Global.dbUtils.findAll(Selector.from(CityViewCacheBean.class)
                .where(WhereBuilder.b("url", "=", "http://host/city")));
        assertEquals(1, all.size());
        assertEquals("new", all.get(0).getResult());
    }

    @Test
    public void loginForResultOpensTheLoginPageWithTheCallersExtras() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent();
        intent.putExtra("login_from_activity", "SeeCarListFragment");
        app.startLoginForResult(activity, intent, 17);
        // The login navigation is posted to the main looper, so it must run before the started
        // intent can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The caller's extras are carried over into the intent that opens the login page.
        assertEquals("SeeCarListFragment", started.getStringExtra("login_from_activity"));
    }
}
