package com.selvovel.u2market.compare;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.BrandFilterActivity;
import com.selvovel.commonmodules.city.ChooseCityActivity;
import com.selvovel.u2market.advancefilter.AdvancedFilterActivity;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.MarketRecommendRecycleViewAdapter;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.bean.PriceAnalysisBean;
import com.selvovel.u2market.checker_info.CheckerInfoActivity;
import com.selvovel.u2market.footprint.FootprintDialog;
import com.selvovel.u2market.price_analysis.PriceAnalysisActivity;
import com.selvovel.u2market.similarcar.SimilarCarActivity;
import com.selvovel.u2market.vehicle_check.VehicleCheckRecordActivity;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.SplashActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.detailcomponent.webview.WebViewActivity;
import com.selvovel.xplan.listcomponent.car.fragment.CarListFragment;
import com.selvovel.xplan.usercomponent.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market list, reached from the app's start; ask price and the market's car pages,
 * opened as the detail page opens them or from their own Intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MarketScreensJobsTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.reset();
        StandInApp.inBeijing();
        emptyLocalLists();
    }

    /**
     * From the launcher: the splash opens the login, the seeded user signs in, the main page
     * opens; then a web page's link to the market (the detail component's page, as the detail
     * page opens it) opens the main page again with the market list.
     */
    public static MainActivity openMarketFromTheLauncher() throws Exception {
        return marketFromTheLauncher().get();
    }

    /** The market's main page as {@link #openMarketFromTheLauncher()} opens it, to pause, resume or destroy. */
    private static ActivityController<MainActivity> marketFromTheLauncher() throws Exception {
        signInFromTheLauncher();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("webview_goto_url", "https://m.example/activity");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) web.findViewById(com.selvovel.xplan.detailcomponent.R.id.wb_webview)).getChildAt(0);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://m.example/gomarket");
        return Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup();
    }

    /** From the launcher: the splash opens the login and the seeded user signs in; the main page opens. */
    public static void signInFromTheLauncher() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        ((EditText) login.findViewById(com.selvovel.xplan.usercomponent.R.id.cet_phonenumber)).setText("13800000001");
        ((EditText) login.findViewById(com.selvovel.xplan.usercomponent.R.id.cet_password)).setText("123456");
        login.findViewById(com.selvovel.xplan.usercomponent.R.id.b_save).performClick();
        Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup();
    }

    /** The cars the market list holds, in order. */
    private static List<String> carIds(RecyclerView rows) {
        List<String> ids = new ArrayList<>();
        for (SearchViewListPackingData row : ((MarketRecommendRecycleViewAdapter) rows.getAdapter()).getPackingDataList()) {
            if (row.getItem() != null) ids.add(row.getItem().getCarid());
        }
        return ids;
    }

    /** The market list's rows, once its first page is in. */
    private static RecyclerView marketRows(MainActivity main) throws InterruptedException {
        RecyclerView rows = ((PullToRefreshRecyclerView) main.findViewById(R.id.ptrListViewMarket)).getRefreshableView();
        waitFor(() -> carIds(rows).size() == 20);
        return rows;
    }

    /** The ids of the seeded cars that pass the test, in seed order (the market's own city names none: every city's). */
    private static List<String> carIds(java.util.function.Predicate<JsonObject> test) {
        List<String> ids = new ArrayList<>();
        for (com.google.gson.JsonElement car : StandInServer.records().getAsJsonArray("cars")) {
            if (test.test(car.getAsJsonObject())) ids.add(car.getAsJsonObject().get("carid").getAsString());
        }
        return ids;
    }

    @Test
    public void goMarketShowsTheMarketListThatSortsAndPagesAndItsSwitchBringsTheHomeListBack() throws Exception {
        MainActivity main = openMarketFromTheLauncher();

        RecyclerView rows = marketRows(main);
        assertEquals("c1001", carIds(rows).get(0));
        // Scrolling down hides the main page's tabs (they can't be tapped), scrolling up brings them back.
        rows.scrollBy(0, 200);
        assertFalse(main.findViewById(com.selvovel.xplan.R.id.main_tab_home).isEnabled());
        rows.scrollBy(0, -100);
        assertTrue(main.findViewById(com.selvovel.xplan.R.id.main_tab_home).isEnabled());
        rows.scrollBy(0, 100000);
        waitFor(() -> carIds(rows).size() == 22);
        // A sort reloads the list under the market's filter (its default sets no bound), dearest first.
        main.findViewById(R.id.linLaySort).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.relativePriceHight).performClick();
        List<String> expected = java.util.stream.StreamSupport.stream(StandInServer.records().getAsJsonArray("cars").spliterator(), false)
                .map(com.google.gson.JsonElement::getAsJsonObject)
                .sorted(java.util.Comparator.comparingDouble(car -> -car.get("price_wan").getAsDouble()))
                .map(car -> car.get("carid").getAsString()).collect(java.util.stream.Collectors.toList());
        waitFor(() -> carIds(rows).equals(expected.subList(0, 20)));
        rows.scrollBy(0, 100000);
        waitFor(() -> carIds(rows).equals(expected));

        // The switch's right half leaves the market for the home list.
        View marketSwitch = main.findViewById(R.id.market_uiswitch);
        float x = marketSwitch.getWidth() * 0.75f;
        marketSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        marketSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 1, 0));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(com.selvovel.xplan.R.id.main_content) instanceof CarListFragment);
    }

    /** The page the market list opened from the main page, for its result. */
    private static <T extends Activity> T openedFrom(MainActivity main, View button, Class<T> page) {
        button.performClick();
        ShadowActivity.IntentForResult opened = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(page.getName(), opened.intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, opened.intent).setup().get();
    }

    /** Hands the finished page's result to the main page, as the system does. */
    private static void backTo(MainActivity main, Activity page) {
        assertTrue(page.isFinishing());
        shadowOf(main).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    private static void click(ListView list, java.util.function.Predicate<Object> row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (row.test(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no such row");
    }

    @Test
    public void brandPickedOnTheMarketsBrandPageNarrowsTheListToItsCars() throws Exception {
        MainActivity main = openMarketFromTheLauncher();
        RecyclerView rows = marketRows(main);

        BrandFilterActivity brands = openedFrom(main, main.findViewById(R.id.llBrand2), BrandFilterActivity.class);
        ListView brandList = brands.findViewById(com.selvovel.commonmodules.R.id.lvCommonBrand);
        waitFor(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
        click(brandList, o -> o instanceof Brand && "丰田".equals(((Brand) o).getBrandname()));
        ListView serieList = brands.findViewById(com.selvovel.commonmodules.R.id.lvSerie);
        waitFor(() -> serieList.getAdapter() != null && serieList.getAdapter().getCount() > 1);
        click(serieList, o -> o instanceof Serie && "不限车系".equals(((Serie) o).getSeriename()));
        backTo(main, brands);

        List<String> expected = carIds(car -> "2".equals(car.get("brandid").getAsString()));
        waitFor(() -> !expected.isEmpty() && carIds(rows).equals(expected));
        assertTrue(textIn(main.findViewById(R.id.ll_search_pop), "丰田"));
    }

    @Test
    public void filterPickedOnTheMarketsFilterPageNarrowsTheListAndStaysPicked() throws Exception {
        MainActivity main = openMarketFromTheLauncher();
        RecyclerView rows = marketRows(main);

        AdvancedFilterActivity filter = openedFrom(main, main.findViewById(R.id.btAdvancedFilter), AdvancedFilterActivity.class);
        android.widget.AdapterView<?> colors = filter.findViewById(R.id.gvColor);
        android.widget.AdapterView<?> categories = filter.findViewById(R.id.gv_car_model);
        colors.performItemClick(null, 4, 4); // 白色
        categories.performItemClick(null, 2, 2); // SUV
        View prices = filter.findViewById(R.id.rsbJiaGe);
        drag(prices, 0, 10); // 10万
        drag(prices, 60, 20); // 20万
        assertEquals("10万-20万", ((TextView) filter.findViewById(R.id.tvPriceSelected)).getText().toString());
        filter.findViewById(R.id.ll_search).performClick();
        backTo(main, filter);

        List<String> expected = carIds(car -> car.get("color").getAsInt() == 4 && car.get("category").getAsInt() == 8
                && car.get("price_wan").getAsDouble() >= 10 && car.get("price_wan").getAsDouble() <= 20);
        waitFor(() -> expected.size() == 3 && carIds(rows).equals(expected));
        // The list keeps the picks: 筛选 counts colour and category, and opens with all three picked.
        TextView badge = (TextView) ((ViewGroup) main.findViewById(R.id.tv_filter).getParent()).getChildAt(1);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        filter = openedFrom(main, main.findViewById(R.id.btAdvancedFilter), AdvancedFilterActivity.class);
        colors = filter.findViewById(R.id.gvColor);
        categories = filter.findViewById(R.id.gv_car_model);
        assertTrue(picked(colors.getAdapter().getView(4, null, colors)) && picked(categories.getAdapter().getView(2, null, categories)));
        assertEquals("10万-20万", ((TextView) filter.findViewById(R.id.tvPriceSelected)).getText().toString());
    }

    /** A finger moves a range bar's thumb from one step (a 万 on the price bar) to another. */
    private static void drag(View bar, int from, int to) {
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float step = (bar.getWidth() - 2 * r) / 60;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r + from * step, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, r + to * step, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, r + to * step, 1, 0));
    }

    /** Whether a filter grid's cell shows as picked: its word in the picked orange. */
    private static boolean picked(View cell) {
        if (cell instanceof TextView) return ((TextView) cell).getCurrentTextColor() == 0xFFF85D00;
        for (int i = 0; cell instanceof ViewGroup && i < ((ViewGroup) cell).getChildCount(); i++) {
            if (picked(((ViewGroup) cell).getChildAt(i))) return true;
        }
        return false;
    }

    @Test
    public void pricePresetOnTheMarketsPricePopupListsTheCarsInItsRange() throws Exception {
        MainActivity main = openMarketFromTheLauncher();
        RecyclerView rows = marketRows(main);

        main.findViewById(R.id.llPrice).performClick();
        android.widget.GridView presets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gvPrice);
        shadowOf(Looper.getMainLooper()).idle();
        presets.performItemClick(presets.getChildAt(3), 3, 3); // 10万-15万

        List<String> expected = carIds(car -> car.get("price_wan").getAsDouble() >= 10 && car.get("price_wan").getAsDouble() <= 15);
        waitFor(() -> expected.size() == 3 && carIds(rows).equals(expected));

        // the bar dragged to 51万以下 and confirmed
        main.findViewById(R.id.llPrice).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        shadowOf(Looper.getMainLooper()).idle();
        drag(popup.findViewById(R.id.rsbJiaGe), 15, 51);
        drag(popup.findViewById(R.id.rsbJiaGe), 10, 0);
        popup.findViewById(R.id.bt_confirm).performClick();
        List<String> upTo51 = carIds(car -> car.get("price_wan").getAsDouble() <= 51);
        waitFor(() -> carIds(rows).size() == 20 && upTo51.containsAll(carIds(rows))); // a first page of 20
    }

    @Test
    public void cityPickedOnTheMarketsCityPageShowsItsCars() throws Exception {
        MainActivity main = openMarketFromTheLauncher();
        RecyclerView rows = marketRows(main);

        ChooseCityActivity cities = openedFrom(main, main.findViewById(R.id.btChooseCity), ChooseCityActivity.class);
        ListView cityList = cities.findViewById(com.selvovel.commonmodules.R.id.lvCityList);
        waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 2);
        for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
            CityPackage group = (CityPackage) cityList.getAdapter().getItem(i);
            for (int j = 0; group != null && group.itemType == CityPackage.CONTENT && j < group.getCityViewList().size(); j++) {
                if ("保定".equals(((com.selvovel.modules.dependence.bean.CityView) group.getCityViewList().get(j)).getCityname())) {
                    ((android.widget.GridView) cityList.getAdapter().getView(i, null, cityList)
                            .findViewById(com.selvovel.commonmodules.R.id.gvCity)).performItemClick(null, j, j);
                }
            }
        }
        backTo(main, cities);

        waitFor(() -> carIds(rows).equals(java.util.Arrays.asList("c1020", "c1021")));
        assertEquals("保定", ((TextView) main.findViewById(R.id.btChooseCity)).getText().toString());
    }

    @Test
    public void marketsCityPageShowsTheLocatedCityAndItsRowPicksIt() throws Exception {
        MainActivity main = openMarketFromTheLauncher();
        marketRows(main);
        com.selvovel.support.coreutils.filesystem.SPUtils.getInstance().put("latitude", "31.2");
        com.selvovel.support.coreutils.filesystem.SPUtils.getInstance().put("longitude", "121.5");

        ChooseCityActivity cities = openedFrom(main, main.findViewById(R.id.btChooseCity), ChooseCityActivity.class);
        ListView cityList = cities.findViewById(com.selvovel.commonmodules.R.id.lvCityList);
        View locatedRow = cityList.getAdapter().getView(0, null, cityList);
        TextView located = locatedRow.findViewById(com.selvovel.commonmodules.R.id.tvLocationCityName);
        waitFor(() -> "上海".equals(located.getText().toString()));
        cityList.performItemClick(locatedRow, 0, 0);
        backTo(main, cities);

        assertTrue(shadowOf(cities).getResultIntent().getBooleanExtra("isCityChanged", false));
        waitFor(() -> "上海".equals(((TextView) main.findViewById(R.id.btChooseCity)).getText().toString()));
    }

    @Test
    public void marketPageResumedAgainStillHearsEachCityChangeOnce() throws Exception {
        ActivityController<MainActivity> market = marketFromTheLauncher();
        marketRows(market.get());
        for (int i = 0; i < 3; i++) market.pause().resume();

        long cityChangeReceivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.solrino.newcar.city.change")
                        && r.broadcastReceiver.getClass().getName().startsWith(com.selvovel.u2market.market.MarketFragment.class.getName()))
                .count();
        assertEquals(1, cityChangeReceivers);
    }

    @Test
    public void marketPromotionCountdownStopsOnceTheMarketPageIsDestroyed() throws Exception {
        ActivityController<MainActivity> market = marketFromTheLauncher();
        RecyclerView rows = marketRows(market.get());
        // read from the list each time: a reload of the list brings a new promotion to the row
        LongSupplier time = () -> ((MarketRecommendRecycleViewAdapter) rows.getAdapter()).getPackingDataList().get(0).getMarketPromotion().getTime();
        long shown = time.getAsLong();
        waitFor(() -> time.getAsLong() < shown); // the running promotion counts down

        market.pause().stop().destroy();
        long atDestroy = time.getAsLong();
        Thread.sleep(2200);
        assertEquals(atDestroy, time.getAsLong());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marketPromotionRowDrawsItsProgressArcInTheAppsOrange() throws Exception {
        RecyclerView rows = marketRows(openMarketFromTheLauncher());
        View bar = rows.findViewById(R.id.arcbar);
        assertEquals(View.VISIBLE, bar.getVisibility()); // the running promotion shows its bar

        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int orange = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) if (drawn.getPixel(x, y) == 0xFFF85D00) orange++;
        }
        assertTrue("orange pixels: " + orange, orange > 0);
    }

    @Test
    public void askPriceOnTheDetailPageSendsThePhone() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1001");
        headerClick(detail, R.id.tvDownPrice);
        Dialog ask = ShadowDialog.getLatestDialog();
        TextView askers = ask.findViewById(R.id.tv_user_nums);
        waitFor(() -> askers.getText().toString().equals("已有0人通过此功能询到底价"));
        ((EditText) ask.findViewById(R.id.et_phone_num)).setText("13800000001");
        ask.findViewById(R.id.bt_commit).performClick();

        waitFor(() -> StandInServer.records().has("price_asks") && StandInServer.records().getAsJsonArray("price_asks").size() > 0);
        JsonObject sent = StandInServer.records().getAsJsonArray("price_asks").get(0).getAsJsonObject();
        assertEquals("c1001", sent.get("carid").getAsString());
        assertEquals("13800000001", sent.get("mobile").getAsString());
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交成功，稍后会有顾问联系您"));
    }

    @Test
    public void priceAnalysisShowsTheCarsPriceCheckAndNearbyCars() throws Exception {
        PriceAnalysisActivity page = openPriceAnalysis();

        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        View head = row(rows, 0);
        assertEquals("7.80", ((TextView) head.findViewById(R.id.tvCurrentCarPrice)).getText().toString());
        assertEquals("陈立", ((TextView) head.findViewById(R.id.tvMasterName)).getText().toString());
        assertEquals("复检通过，已上架", ((TextView) head.findViewById(R.id.tvCarStatus)).getText().toString());
        View nearby = row(rows, 2);
        assertTrue(((TextView) nearby.findViewById(R.id.tvCarWholeName)).getText().toString().contains("大众 朗逸 2018款 1.5L 自动"));
    }

    @Test
    public void priceAnalysisWhoseCurveHasNoPointFlaggedForTheCarStillShowsItsChart() throws Exception {
        PriceAnalysisActivity page = openPriceAnalysis();
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        // The car is 2.5 years old, between the curve's yearly points, so no point is flagged current_car 1.
        page.onRequestSuccess(new com.google.gson.Gson().fromJson("{\"current_price\":\"7.80万\",\"trading_record\":{\"is_show\":1,"
                + "\"current_car\":{\"car_age\":2.5,\"price\":\"7.80\"},\"x_data\":[\"0\",\"1\",\"2\",\"3\",\"4\"],"
                + "\"y_data\":[\"10.00万\",\"9.00万\",\"8.00万\",\"7.00万\",\"6.00万\",\"5.00万\"],\"price_list\":[{\"price\":\"9.60\",\"current_car\":0},"
                + "{\"price\":\"8.90\",\"current_car\":0},{\"price\":\"8.20\",\"current_car\":0},{\"price\":\"7.40\",\"current_car\":0},{\"price\":\"6.70\",\"current_car\":0}],\"sandian_carlist\":[]}}",
                PriceAnalysisBean.class));

        View head = row(rows, 0); // binds the chart and its curve
        assertEquals("7.80", ((TextView) head.findViewById(R.id.tvCurrentCarPrice)).getText().toString());
        assertEquals("10.00万", ((TextView) head.findViewById(R.id.pricelevel1)).getText().toString());
        assertEquals("4年", ((TextView) head.findViewById(R.id.time05)).getText().toString());
    }

    /** The price analysis of c1001, opened as its detail page opens it. */
    private static PriceAnalysisActivity openPriceAnalysis() {
        PhoneCallNeedParamBean param = new PhoneCallNeedParamBean();
        param.setCarid("c1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PriceAnalysisActivity.class);
        intent.putExtra("phone_param", param);
        intent.putExtra("car_id", "c1001");
        intent.putExtra("car_detail", "{\"carid\":\"c1001\",\"status\":\"1\"}");
        intent.putExtra("model_name", "朗逸");
        intent.putExtra("serie_name", "2016款");
        return Robolectric.buildActivity(PriceAnalysisActivity.class, intent).setup().get();
    }

    @Test
    public void checkRecordFromTheDetailPageListsTheCarsChecksNewestFirst() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1001");
        headerClick(detail, R.id.rl_head);
        Intent next = StandInApp.awaitStartedActivity();
        assertEquals(VehicleCheckRecordActivity.class.getName(), next.getComponent().getClassName());
        VehicleCheckRecordActivity page = Robolectric.buildActivity(VehicleCheckRecordActivity.class, next).setup().get();

        ListView list = page.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2026-11-18 11:20", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvCheckDatetime)).getText().toString());
        assertEquals("刘建国", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tvMasterName)).getText().toString());
    }

    @Test
    public void similarCarsListTheOtherCarsOfTheSeries() throws Exception {
        // What a list row's "find similar" button starts: the car id and the row as JSON.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimilarCarActivity.class);
        intent.putExtra("car_id", "c1003");
        intent.putExtra("similar_car_data", "{\"carid\":\"c1003\",\"carname\":\"大众 途观 2017款 2.0L 自动\",\"carserie\":\"途观\","
                + "\"price\":\"16.80万\",\"carimg_src\":\"https://img.example/cars/c1003.jpg\",\"carnotime\":\"2017-08\",\"mileage\":\"46000\",\"status\":\"1\"}");
        SimilarCarActivity page = Robolectric.buildActivity(SimilarCarActivity.class, intent).setup().get();

        RecyclerView rows = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertEquals("发现1个相似车源", ((TextView) row(rows, 1).findViewById(R.id.tv_similar_car_count)).getText().toString());
        assertTrue(((TextView) row(rows, 2).findViewById(R.id.tvCarWholeName)).getText().toString().contains("大众 途观 2019款 2.0L 自动"));
    }

    @Test
    public void compareTakesASeenCarAndTheDetailsCarAndOpensTheComparison() throws Exception {
        U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle("c1002");
        U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle("c1001");
        U2MarketModuleImpl.getU2AppModule().getFavoriteDao().addVehicle("c1003");
        VehicleDetailsActivity detail = openDetail("c1001");
        detail.findViewById(R.id.ivCompare).performClick();
        CarSourceCompareActivity page = Robolectric.buildActivity(CarSourceCompareActivity.class, StandInApp.awaitStartedActivity()).setup().get();

        TextView commit = page.findViewById(R.id.tv_commit);
        assertEquals("大众 朗逸 2016款 1.6L 自动", ((TextView) page.findViewById(R.id.tv_compare_car_name_left)).getText().toString());
        assertEquals("请选择1辆车开始对比", commit.getText().toString());
        ListView seen = ((SBListView) page.findViewById(R.id.sbListUserCar)).getRefreshableView();
        waitFor(() -> seen.getAdapter().getCount() - seen.getHeaderViewsCount() == 2);
        View row = rowOf(seen, "大众 朗逸 2018款 1.5L 自动");
        row.findViewById(R.id.iv_check).performClick();
        assertEquals("大众 朗逸 2018款 1.5L 自动", ((TextView) page.findViewById(R.id.tv_compare_car_name_right)).getText().toString());
        assertEquals("开始对比", commit.getText().toString());

        page.findViewById(R.id.rb_collection).performClick();
        // The detail page put its car on the same list when it loaded.
        waitFor(() -> seen.getAdapter().getCount() - seen.getHeaderViewsCount() == 2 && rowOf(seen, "大众 途观 2017款 2.0L 自动") != null);

        commit.performClick();
        Intent web = StandInApp.awaitStartedActivity();
        String url = web.getStringExtra("webview_goto_url");
        assertTrue(url, url.endsWith("&carids=c1001,c1002&os=android"));
        assertEquals("车源对比", web.getStringExtra("webview_tv_title"));
    }

    @Test
    public void checkerInfoShowsTheInspectorAndTheCarsHePassedAndRefused() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneCallNeedParamBean param = new PhoneCallNeedParamBean();
        param.setCarid("c1001");
        CheckerInfoActivity.start(from, 71, param);
        CheckerInfoActivity page = Robolectric.buildActivity(CheckerInfoActivity.class, StandInApp.awaitStartedActivity()).setup().get();

        TextView name = page.findViewById(R.id.tvMasterName);
        waitFor(() -> "刘建国".equals(name.getText().toString()));
        assertEquals("通过检测3辆", ((TextView) page.findViewById(R.id.tvTabPass)).getText().toString());
        assertEquals("已检测4辆车", ((TextView) page.findViewById(R.id.tvCarCheckCount)).getText().toString());
        RecyclerView rows = ((PullToRefreshRecyclerView) page.findViewById(R.id.ptrRecyclerView)).getRefreshableView();
        waitFor(() -> rows.getAdapter().getItemCount() >= 3);

        page.findViewById(R.id.rlTabRefuse).performClick();
        TextView description = page.findViewById(R.id.tvDescription);
        waitFor(() -> "拒绝事故车1辆".equals(description.getText().toString()));
        assertEquals("左前纵梁切割焊接", ((TextView) row(rows, 0).findViewById(R.id.tvAccidentReason)).getText().toString());
    }

    @Test
    public void checkerInfoPassListArrivingAfterTheRefuseTabWasTappedStaysOnThePassTab() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CheckerInfoActivity.start(from, 71, new PhoneCallNeedParamBean());
        ActivityController<CheckerInfoActivity> opening = Robolectric.buildActivity(CheckerInfoActivity.class, StandInApp.awaitStartedActivity()).create();
        CheckerInfoActivity page = opening.get();
        RecyclerView rows = ((PullToRefreshRecyclerView) page.findViewById(R.id.ptrRecyclerView)).getRefreshableView();

        // tapped while the pass tab's first page is on its way (the rest of setup() would let it in first)
        page.findViewById(R.id.rlTabRefuse).performClick();
        opening.start().postCreate(null).resume().visible();
        waitFor(() -> rows.getAdapter().getItemCount() == 2); // the refused car and the list's footer
        assertEquals("左前纵梁切割焊接", ((TextView) row(rows, 0).findViewById(R.id.tvAccidentReason)).getText().toString());
        page.findViewById(R.id.rlTabPass).performClick();
        waitFor(() -> rows.getAdapter().getItemCount() == 4); // the 3 passed cars and the footer
    }

    @Test
    public void footprintListsTheSeenCars() throws Exception {
        U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle("c1005");
        U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle("c1009");
        // What the market list's footprint button does (the detail page's pull to it is disabled).
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        U2MarketModuleImpl.getU2AppModule().openFootprint(market);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FootprintDialog && dialog.isShowing());
        ViewPager pager = dialog.findViewById(R.id.foot_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("浏览历史(1/2)", ((TextView) dialog.findViewById(R.id.foot_title)).getText().toString());
        assertTrue(textIn(pager, "本田 思域 2016款 1.5L 手动") && textIn(pager, "丰田 卡罗拉 2015款 1.6L 手动"));
    }

    @Test
    public void openingACarsDetailPagePutsItInTheBrowseHistory() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1005");
        assertTrue(U2MarketModuleImpl.getU2AppModule().getHistoryDao().containsVehicle("c1005"));

        U2MarketModuleImpl.getU2AppModule().openFootprint(detail);
        ViewPager pager = ShadowDialog.getLatestDialog().findViewById(R.id.foot_pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
        assertTrue(textIn(pager, "丰田 卡罗拉 2015款 1.6L 手动"));
    }

    /** The seen and collected lists live in the app's database, which outlives a test here. */
    static void emptyLocalLists() {
        for (com.selvovel.modules.dependence.LocalVehicleListDAO dao : new com.selvovel.modules.dependence.LocalVehicleListDAO[]{
                U2MarketModuleImpl.getU2AppModule().getHistoryDao(), U2MarketModuleImpl.getU2AppModule().getFavoriteDao()}) {
            String ids = dao.getVehicleIds();
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) dao.removeVehicle(id);
            }
        }
    }

    static VehicleDetailsActivity openDetail(String carid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsActivity.class);
        intent.putExtra("car_id", carid);
        VehicleDetailsActivity detail = Robolectric.buildActivity(VehicleDetailsActivity.class, intent).setup().get();
        waitFor(() -> detail.getCarDetailView() != null && detail.getPhoneCallNeedParamBean() != null);
        return detail;
    }

    /** What the detail list's header rows do on a tap of the view with this id. */
    private static void headerClick(VehicleDetailsActivity detail, int id) {
        View v = new View(detail);
        v.setId(id);
        detail.headerClickListener.onClick(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row the list shows at this position, made and bound by its adapter. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static View rowOf(ListView list, String carname) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (textIn(row, carname)) return row;
        }
        return null;
    }

    public static boolean textIn(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (textIn(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
