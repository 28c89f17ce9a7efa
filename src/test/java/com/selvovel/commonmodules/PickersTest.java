package com.selvovel.commonmodules;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.commonmodules.bean.ModelBean;
import com.selvovel.commonmodules.bean.Serie;
import com.selvovel.commonmodules.brand.BrandFilterActivity;
import com.selvovel.commonmodules.brand.VechileModelActivity;
import com.selvovel.commonmodules.brand.adapter.BrandAdapter;
import com.selvovel.commonmodules.city.ChooseCityActivity;
import com.selvovel.commonmodules.city.adapter.CityAdapter;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.view.SideBar;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.routerservice.DetailService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The brand, model and city pickers list what the server holds and return the pick. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Before
    public void startModules() {
        // As the host does before the market opens: the DetailService provider runs Global.init.
        ARouter.getInstance().navigation(DetailService.class);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.call());
    }

    /** The list position (header rows counted) of the first row whose item satisfies test. */
    private static int position(ListView list, java.util.function.Predicate<Object> test) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) != null && test.test(adapter.getItem(i))) return i;
        }
        throw new AssertionError("no such row");
    }

    private static void click(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    @Test
    public void brandThenSerieThenModelIsReturned() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BrandFilterActivity.class).putExtra("origin", "seller_car_collection");
        BrandFilterActivity brands = Robolectric.buildActivity(BrandFilterActivity.class, start).setup().get();
        final ListView brandList = brands.findViewById(R.id.lvCommonBrand);
        await(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);

        click(brandList, position(brandList, o -> "大众".equals(((Brand) o).getBrandname())));
        final ListView serieList = brands.findViewById(R.id.lvSerie);
        await(() -> serieList.getAdapter() != null && serieList.getAdapter().getCount() > 1);
        click(serieList, position(serieList, o -> "朗逸".equals(((com.selvovel.commonmodules.bean.Serie) o).getSeriename())));

        ShadowActivity.IntentForResult toModels = shadowOf(brands).getNextStartedActivityForResult();
        assertEquals(VechileModelActivity.class.getName(), toModels.intent.getComponent().getClassName());
        VechileModelActivity models = Robolectric.buildActivity(VechileModelActivity.class, toModels.intent).setup().get();
        ListView modelList = models.findViewById(R.id.lvCarModel);
        click(modelList, position(modelList, o -> "10101".equals(((ModelBean) o).getModelid())));

        assertTrue(models.isFinishing());
        Intent picked = shadowOf(models).getResultIntent();
        shadowOf(brands).receiveResult(toModels.intent, shadowOf(models).getResultCode(), picked);
        assertTrue(brands.isFinishing());
        Intent result = shadowOf(brands).getResultIntent();
        assertEquals("1", result.getStringExtra("brand_id"));
        assertEquals("101", result.getStringExtra("serie_id"));
        assertEquals("10101", result.getStringExtra("model_id"));
        assertEquals("2016款 1.6L 自动舒适版", result.getStringExtra("model_name"));
    }

    @Test
    public void recycledHotBrandCellShowsAndPicksItsOwnBrand() throws Exception {
        BrandFilterActivity brands = Robolectric.buildActivity(BrandFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandFilterActivity.class)).setup().get();
        final GridView hot = brands.findViewById(R.id.gvBrandHost);
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() > 1);
        // the grid hands the cell of 大众 (position 0) back to be reused for 丰田 (position 1)
        View cell = hot.getAdapter().getView(1, hot.getAdapter().getView(0, null, hot), hot);
        assertEquals("丰田", ((TextView) cell.findViewById(R.id.hot_brand_name)).getText().toString());
        cell.findViewById(R.id.relLayRoot).performClick();
        final ListView serieList = brands.findViewById(R.id.lvSerie);
        await(() -> serieList.getAdapter() != null && serieList.getAdapter().getCount() > 1);
        position(serieList, o -> "卡罗拉".equals(((Serie) o).getSeriename()));
    }

    @Test
    public void seriesReplyWithoutDataShowsTheRetryView() throws Exception {
        try (AutoCloseable reply = StandInApp.answering("serie/view", "{\"code\":1,\"message\":\"成功\",\"data\":null}")) {
            BrandFilterActivity brands = Robolectric.buildActivity(BrandFilterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BrandFilterActivity.class)).setup().get();
            final ListView brandList = brands.findViewById(R.id.lvCommonBrand);
            await(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
            click(brandList, position(brandList, o -> "大众".equals(((Brand) o).getBrandname())));
            // the series menu holds the retry view, then the loading view
            final ViewGroup status = brands.findViewById(R.id.vgContainerMenu);
            await(() -> status.getChildAt(0).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, status.getChildAt(1).getVisibility());
        }
    }

    @Test
    public void hotBrandReplyNotAListKeepsTheAllBrandList() throws Exception {
        try (AutoCloseable reply = StandInApp.answering("brand/hot", "{\"code\":1,\"message\":\"成功\",\"data\":\"维护中\"}")) {
            BrandFilterActivity brands = Robolectric.buildActivity(BrandFilterActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BrandFilterActivity.class)).setup().get();
            final ListView brandList = brands.findViewById(R.id.lvCommonBrand);
            await(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
            position(brandList, o -> "大众".equals(((Brand) o).getBrandname()));
        }
    }

    @Test
    public void pickedCityIsSavedAndReturnedAsChanged() throws Exception {
        ChooseCityActivity page = Robolectric.buildActivity(ChooseCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)).setup().get();
        final ListView cityList = page.findViewById(R.id.lvCityList);
        await(() -> cityList.getAdapter().getCount() > 2);

        // The "S" group's row holds 石家庄, 上海, 深圳 (list position 0 is the located-city header).
        int row = position(cityList, o -> "S".equals(((CityPackage) o).getCityTitle())) + 1;
        GridView grid = cityList.getAdapter().getView(row, null, cityList).findViewById(R.id.gvCity);
        grid.performItemClick(null, 1, 1);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(shadowOf(page).getResultIntent().getBooleanExtra("isCityChanged", false));
        assertEquals("301", CityInfoProvider.getCityView(page).getSearch_cityid());
        assertEquals("上海", CityInfoProvider.getCityView(page).getCityname());
    }

    @Test
    public void brandsComeUnderTheirLetterAndTheIndexFindsTheLetter() throws Exception {
        BrandFilterActivity brands = Robolectric.buildActivity(BrandFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrandFilterActivity.class)).setup().get();
        final ListView brandList = brands.findViewById(R.id.lvCommonBrand);
        await(() -> brandList.getAdapter() != null && brandList.getAdapter().getCount() > 1);
        BrandAdapter adapter = (BrandAdapter) ((android.widget.HeaderViewListAdapter) brandList.getAdapter()).getWrappedAdapter();

        int d = adapter.positionOfSection("D");
        assertEquals(0, adapter.getBrand(d).itemType);
        assertEquals("大众", adapter.getBrand(d + 1).getBrandname());
        assertTrue(adapter.positionOfSection("B") < d);
        // "热" is the hot brands header above the list; a letter with no brands is not found.
        assertEquals(-1, adapter.positionOfSection("热"));
        assertEquals(-10, adapter.positionOfSection("Q"));
    }

    @Test
    public void citiesAreGroupedByInitialAndHotStaysAtTheTop() throws Exception {
        ChooseCityActivity page = Robolectric.buildActivity(ChooseCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)).setup().get();
        final ListView cityList = page.findViewById(R.id.lvCityList);
        await(() -> cityList.getAdapter().getCount() > 2);
        CityAdapter adapter = (CityAdapter) ((android.widget.HeaderViewListAdapter) cityList.getAdapter()).getWrappedAdapter();

        int s = adapter.findPositionByTitle("S");
        assertEquals(0, adapter.getCityPackage(s).itemType);
        ArrayList<String> names = new ArrayList<>();
        for (Object c : adapter.getCityPackage(s + 1).getCityViewList()) names.add(((CityView) c).getCityname());
        assertEquals(java.util.Arrays.asList("石家庄", "上海", "深圳"), names);
        assertEquals(0, adapter.findPositionByTitle("热"));
        assertEquals(-1, adapter.findPositionByTitle("Q"));
    }

    @Test
    public void sideBarReportsTheLetterUnderTheFinger() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        bar.setLetter(new String[]{"A", "B", "C", "D"});
        bar.layout(0, 0, 20, 400);
        final ArrayList<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(s -> letters.add(s));
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 150, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 160, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 390, 0));
        assertEquals(java.util.Arrays.asList("B", "D"), letters);
    }
}
