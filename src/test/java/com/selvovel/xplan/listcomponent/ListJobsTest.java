package com.selvovel.xplan.listcomponent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.car.CarListBean;
import com.selvovel.xplan.componentservice.city.CityServiceImpl;
import com.selvovel.xplan.db.DataSourceManager;
import com.selvovel.xplan.db.dbbean.History;
import com.selvovel.xplan.listcomponent.advancefilter.AdvanceFliterActivity;
import com.selvovel.xplan.listcomponent.brand.BrandActivity;
import com.selvovel.xplan.listcomponent.car.adapter.CarListAdapter;
import com.selvovel.xplan.listcomponent.car.fragment.CarListFragment;
import com.selvovel.xplan.listcomponent.car.utils.CommonParams;
import com.selvovel.xplan.listcomponent.car.utils.FilterData;
import com.selvovel.xplan.listcomponent.city.CityActivity;
import com.selvovel.xplan.listcomponent.message.MessageActivity;
import com.selvovel.xplan.listcomponent.message.MessageListAdapter;
import com.selvovel.xplan.listcomponent.message.ui.MessageListNoMsgsStateView;
import com.selvovel.xplan.listcomponent.search.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main page, the home car list and its filter, brand, city, search and messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ListJobsTest {

    private MainActivity main;
    private RecyclerView carList;

    @Before
    public void openMainPage() throws Exception {
        StandInServer.reset();
        CommonParams.getInstance().setFilterParams(null);
        CommonParams.getInstance().setSourceTypeParams(null);
        CommonParams.getInstance().setCarTypeParams(null);
        CommonParams.getInstance().setFilteUIBean(null);
        CommonParams.getInstance().setBrandBean(null);
        CommonParams.getInstance().setSerireTPGBean(null);
        CommonParams.getInstance().setPriceRange(0, 0);
        StandInApp.signedIn();
        StandInApp.inBeijing();

        ARouter.getInstance().build("/main/mainpage").navigation();
        Intent start = StandInApp.awaitStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        carList = main.findViewById(R.id.rlv_list);
        waitFor(() -> cars().size() == 20);
    }

    @Test
    public void mainPageOpensOnTheHomeListWithCarsFromTheServer() throws Exception {
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(CarListFragment.class.getName()).isVisible());
        assertEquals("北京", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("大众 朗逸 2016款 1.6L 自动", cars().get(0).carname);
        // two unread messages: the red dot shows
        waitFor(() -> main.findViewById(R.id.v_reddot).getVisibility() == View.VISIBLE);
    }

    @Test
    public void advancedFilterNarrowsTheList() throws Exception {
        clickSortBar(3);
        AdvanceFliterActivity filter = Robolectric.buildActivity(AdvanceFliterActivity.class, started(AdvanceFliterActivity.class)).setup().get();
        GridView models = filter.findViewById(R.id.gv_car_model);
        models.performItemClick(null, 2, 2); // SUV
        TextView count = filter.findViewById(R.id.advanced_search_counttv);
        waitFor(() -> "共找到9辆车".equals(count.getText().toString()));
        filter.findViewById(R.id.ll_search).performClick();
        waitFor(() -> cars().size() == 9);
        for (CarListBean car : cars()) {
            assertTrue(car.carname, car.carname.matches(".*(途观|RAV4荣放|CR-V|X5|GLC).*"));
        }

        // reopened, the kept SUV stays in the search saved with a new pick
        clickSortBar(3);
        AdvanceFliterActivity again = Robolectric.buildActivity(AdvanceFliterActivity.class, started(AdvanceFliterActivity.class)).setup().get();
        ((GridView) again.findViewById(R.id.gvGearBox)).performItemClick(null, 1, 1);
        again.findViewById(R.id.ll_search).performClick();
        waitFor(() -> DataSourceManager.getInstance(main).loadAll(History.class).size() == 2);
        List<History> saved = DataSourceManager.getInstance(main).loadAll(History.class);
        assertEquals("SUV/" + FilterData.getGearboxFilters().get(1).getName(), saved.get(saved.size() - 1).getTips());
    }

    @Test
    public void brandAndSeriesNarrowTheList() throws Exception {
        clickSortBar(1);
        Intent request = started(BrandActivity.class);
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, request).setup().get();
        ListView brandList = brands.findViewById(R.id.lvCommonBrand);
        waitFor(() -> positionOf(brandList, "丰田") >= 0);
        int toyota = positionOf(brandList, "丰田");
        brandList.performItemClick(brandList.getChildAt(toyota), toyota, toyota);
        ListView series = brands.findViewById(R.id.lvSerie);
        waitFor(() -> rowWithText(series, "卡罗拉") != null);
        rowWithText(series, "卡罗拉").findViewById(R.id.vgItemLayout).performClick();
        assertTrue(brands.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(brands).getResultIntent());
        waitFor(() -> cars().size() == 2);
        for (CarListBean car : cars()) {
            assertTrue(car.carname.startsWith("丰田 卡罗拉"));
        }
    }

    @Test
    public void recycledHotBrandCellShowsAndPicksItsOwnBrand() throws Exception {
        clickSortBar(1);
        BrandActivity brands = Robolectric.buildActivity(BrandActivity.class, started(BrandActivity.class)).setup().get();
        GridView hot = brands.findViewById(R.id.gvBrandHot);
        waitFor(() -> hot.getAdapter().getCount() > 1);
        // the grid hands the cell of 大众 (position 0) back to be reused for 丰田 (position 1)
        View cell = hot.getAdapter().getView(1, hot.getAdapter().getView(0, null, hot), hot);
        assertEquals("丰田", ((TextView) cell.findViewById(R.id.hot_brand_name)).getText().toString());
        cell.findViewById(R.id.relLayRoot).performClick();
        ListView series = brands.findViewById(R.id.lvSerie);
        waitFor(() -> rowWithText(series, "卡罗拉") != null);
    }

    @Test
    public void serviceNumberOfTenDigitsShowsInTheCallDialog() throws Exception {
        StandInServer.records().addProperty("tel400", 4008208888L);
        ARouter.getInstance().build("/main/mainpage").navigation();
        MainActivity again = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        RecyclerView list = again.findViewById(R.id.rlv_list);
        waitFor(() -> ((CarListAdapter) list.getAdapter()).getData().size() == 20);
        again.findViewById(R.id.rl_kefu).performClick();
        ViewGroup message = ShadowDialog.getLatestDialog().findViewById(R.id.content_container);
        assertEquals("4008208888", ((TextView) message.getChildAt(0)).getText().toString());
    }

    @Test
    public void cityPickedOnTheCityPageGivesItsOwnList() throws Exception {
        for (CarListBean car : cars()) {
            assertFalse(car.carname, car.carname.contains("英朗")); // 北京's cars
        }
        main.findViewById(R.id.tv_city).performClick();
        Intent request = started(CityActivity.class);
        CityActivity cities = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        ListView list = cities.findViewById(R.id.plv_city);
        waitFor(() -> gridWithCity(list, "保定") != null);
        GridView grid = gridWithCity(list, "保定");
        int baoding = indexOfCity(grid, "保定");
        grid.performItemClick(grid.getChildAt(baoding), baoding, baoding);
        assertTrue(cities.isFinishing());
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保定", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
        assertEquals("保定", new CityServiceImpl().getCityName());
        waitFor(() -> cars().size() == 2);
        for (CarListBean car : cars()) {
            assertTrue(car.carname, car.carname.startsWith("别克 英朗"));
        }
    }

    @Test
    public void searchSuggestionNarrowsTheList() throws Exception {
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("卡罗");
        RecyclerView tips = search.findViewById(R.id.rlv_tips);
        waitFor(() -> tips.getChildCount() == 1);
        tips.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        waitFor(() -> cars().size() == 2);
        for (CarListBean car : cars()) {
            assertTrue(car.carname.contains("卡罗拉"));
        }
    }

    @Test
    public void messagesListAndOpenTheCommissionDetail() throws Exception {
        main.findViewById(R.id.rl_msg).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.rlv_msg);
        // three messages, newest first; the screen shows the first two
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2);
        assertEquals("成交佣金到账", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2019-01-15", ((TextView) list.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        Intent detail = StandInApp.awaitStartedActivity();
        assertEquals("13", detail.getStringExtra("rid"));
        // the list read them: nothing is unread now
        for (com.google.gson.JsonElement m : StandInServer.records().getAsJsonArray("messages")) {
            assertTrue(m.getAsJsonObject().get("read").getAsBoolean());
        }
    }

    @Test
    public void messagesLoadedMoreAfterReturningToTheScreenShowOnce() throws Exception {
        JsonArray stored = StandInServer.records().getAsJsonArray("messages");
        for (int i = 1; i <= 18; i++) {
            JsonObject older = stored.get(2).getAsJsonObject().deepCopy();
            older.addProperty("message_id", "old" + i);
            older.addProperty("date", String.format("2018-12-%02d", i));
            stored.add(older);
        }
        main.findViewById(R.id.rl_msg).performClick();
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.rlv_msg);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        waitFor(() -> adapter.getItemCount() == 20);
        // left and back: the first page comes again, now with a new message on top (22 in all)
        JsonObject newest = stored.get(0).getAsJsonObject().deepCopy();
        newest.addProperty("message_id", "m4");
        newest.addProperty("date", "2019-02-01");
        stored.add(newest);
        screen.pause().stop().restart().resume();
        waitFor(() -> "m4".equals(adapter.getItem(0).message_id));
        // pulled up at the end of the list
        list.scrollToPosition(19);
        waitFor(() -> !list.canScrollVertically(1));
        View refresh = (View) list.getParent();
        long now = SystemClock.uptimeMillis();
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 580}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, touch[0], 100, touch[1], 0));
        }
        waitFor(() -> adapter.getItemCount() >= 22);
        assertEquals(22, adapter.getItemCount());
        assertEquals(22, adapter.getData().stream().map(m -> m.message_id).distinct().count());
    }

    @Test
    public void messagesReplyWithoutDataShowsTheEmptyState() throws Exception {
        try (AutoCloseable reply = StandInApp.answering("message/get_message_list", "{\"code\":1,\"message\":\"成功\"}")) {
            main.findViewById(R.id.rl_msg).performClick();
            MessageActivity screen = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup().get();
            ViewGroup states = (ViewGroup) screen.getStateBaseView();
            waitFor(() -> {
                for (int i = 0; i < states.getChildCount(); i++) {
                    if (states.getChildAt(i) instanceof MessageListNoMsgsStateView) return states.getChildAt(i).getVisibility() == View.VISIBLE;
                }
                return false;
            });
        }
    }

    @Test
    public void messagesPageShowsItsTitleAndItsBackButtonClosesIt() throws Exception {
        main.findViewById(R.id.rl_msg).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup().get();
        View title = messages.findViewById(R.id.title_view);
        assertEquals("消息", ((TextView) title.findViewById(R.id.tv_title)).getText().toString());
        title.findViewById(R.id.ib_back).performClick();
        assertTrue(messages.isFinishing());
    }

    // ---- helpers ----

    private List<CarListBean> cars() {
        return ((CarListAdapter) carList.getAdapter()).getData();
    }

    private void clickSortBar(int index) {
        ViewGroup bar = main.findViewById(R.id.sll);
        bar.getChildAt(index).performClick();
    }

    private static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent intent = StandInApp.awaitStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int positionOf(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvBrandName);
            if (name != null && text.equals(name.getText().toString())) return list.getFirstVisiblePosition() + i;
        }
        return -1;
    }

    private static View rowWithText(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tvSerieName);
            if (name != null && text.equals(name.getText().toString())) return list.getChildAt(i);
        }
        return null;
    }

    private static GridView gridWithCity(ListView list, String city) {
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView grid = list.getChildAt(i).findViewById(R.id.gvCity);
            if (grid != null && indexOfCity(grid, city) >= 0) return grid;
        }
        return null;
    }

    private static int indexOfCity(GridView grid, String city) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tvCityName);
            if (name != null && city.equals(name.getText().toString())) return i;
        }
        return -1;
    }
}
