package com.selvovel.u2market.advancefilter;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.Category;
import com.selvovel.u2market.bean.CategoryBean;
import com.selvovel.u2market.search.SearchActivity;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.view.AutoLineFeedLayout;
import com.selvovel.xplan.detailcomponent.u2market.Router;
import com.selvovel.xplan.routerservice.DetailService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The market module's advanced, category and colour filters and its search. */
@RunWith(RobolectricTestRunner.class)
public class FilterJobsTest {

    @Before
    public void startModules() {
        // As the host does before the market opens: the DetailService provider runs Global.init.
        ARouter.getInstance().navigation(DetailService.class);
    }

    /** The server's count text for cars of the given colour (0: any); the filter's default sets no bound. */
    private static String countText(int color) {
        int n = 0;
        for (JsonElement e : StandInServer.records().getAsJsonArray("cars")) {
            if (color == 0 || e.getAsJsonObject().get("color").getAsInt() == color) n++;
        }
        return n == 0 ? "暂无符合车辆" : "共找到" + n + "辆车";
    }

    @Test
    public void pickedColourChangesTheCountAndConfirmGivesTheFilterBack() throws Exception {
        // The market page keeps its filter here and opens the filter page through its module.
        CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(RuntimeEnvironment.getApplication());
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        IU2MarketModule module = (IU2MarketModule) Router.getInstance().getModuleManager()
                .getModule("IUsedvehicleDetail", IU2MarketModule.class, null);
        module.openMarket(market, new Intent().putExtra("origin", "market"));
        Intent open = shadowOf(market).getNextStartedActivity();
        AdvancedFilterActivity page = Robolectric.buildActivity(AdvancedFilterActivity.class, open).setup().get();
        TextView count = page.findViewById(R.id.advanced_search_counttv);
        waitFor(() -> countText(0).equals(count.getText().toString()));

        AdapterView<?> colours = page.findViewById(R.id.gvColor);
        colours.performItemClick(null, 1, 1); // 黑色
        waitFor(() -> countText(1).equals(count.getText().toString()));

        page.findViewById(R.id.ll_search).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("1", CommonGlobal.filteUiBean.yan_se.getId());
        assertEquals("黑色", CommonGlobal.filteUiBean.yan_se.getText());
    }

    @Test
    public void categoryAndColourPagesReturnThePick() {
        Intent toCategory = new Intent(RuntimeEnvironment.getApplication(), CategoryFilterActivity.class);
        CategoryFilterActivity categories = Robolectric.buildActivity(CategoryFilterActivity.class, toCategory).setup().get();
        ListView list = categories.findViewById(R.id.lvCategory);
        int suv = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("SUV".equals(((CategoryBean) list.getAdapter().getItem(i)).name)) suv = i;
        }
        list.performItemClick(list.getAdapter().getView(suv, null, list), suv, suv);
        assertTrue(categories.isFinishing());
        Category category = shadowOf(categories).getResultIntent().getParcelableExtra("categry");
        assertEquals("8", category.getid());
        assertEquals("SUV", category.getname());

        Intent toColour = new Intent(RuntimeEnvironment.getApplication(), ColorFilterActivity.class);
        ColorFilterActivity colours = Robolectric.buildActivity(ColorFilterActivity.class, toColour).setup().get();
        AdapterView<?> grid = colours.findViewById(R.id.color_filter_gridview);
        grid.performItemClick(null, 3, 4); // 白色
        assertEquals(Activity.RESULT_OK, shadowOf(colours).getResultCode());
        ClickBean colour = shadowOf(colours).getResultIntent().getParcelableExtra("color");
        assertEquals("4", colour.getId());
        assertEquals("白色", colour.getText());
    }

    private static List<String> chips(AutoLineFeedLayout flow) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            words.add(((TextView) flow.getChildAt(i).findViewById(R.id.tvSearchHistory)).getText().toString());
        }
        return words;
    }

    @Test
    public void typingShowsTipsAndThePickedTipIsKeptInHistory() throws Exception {
        U2MarketModuleImpl.getU2AppModule().getSearchHistoryDao().removeAllHistory();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("origin", "market_search").putExtra("mHomeOrigin", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        // No history yet: the hot words (the hot brands) show.
        waitFor(() -> search.findViewById(R.id.flowLayoutHotTip) != null
                && chips(search.findViewById(R.id.flowLayoutHotTip)).contains("大众"));

        ((EditText) search.findViewById(R.id.etSearchText)).setText("朗");
        ListView tips = search.findViewById(R.id.lvTips);
        waitFor(() -> tips.getAdapter().getCount() == 2);
        // The series whose names hold the typed word: 朗逸 (大众) and 英朗 (别克).
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            shown.add(((TextView) tips.getAdapter().getView(i, null, tips).findViewById(R.id.tvText)).getText().toString());
        }
        assertEquals(java.util.Arrays.asList("朗逸", "英朗"), shown);
        tips.performItemClick(null, 0, 0);

        assertTrue(search.isFinishing());
        assertEquals(6, shadowOf(search).getResultCode());
        assertEquals("朗逸", shadowOf(search).getResultIntent().getStringExtra("word"));
        assertEquals("serieid=101", shadowOf(search).getResultIntent().getStringExtra("query"));

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        waitFor(() -> again.findViewById(R.id.flowLayoutHistory) != null
                && chips(again.findViewById(R.id.flowLayoutHistory)).contains("朗逸"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the chips measure their words to fill the rows
    public void historyLongerThanFourRowsEndsWithAWaitChip() throws Exception {
        ISearchHistoryDao history = U2MarketModuleImpl.getU2AppModule().getSearchHistoryDao();
        history.removeAllHistory();
        for (String word : new String[]{"大众 朗逸 2016款 1.6L 自动", "大众 途观 2017款 2.0L 自动", "别克 英朗 2018款 1.5L 手动",
                "丰田 卡罗拉 2019款 1.2T 自动", "本田 思域 2020款 1.5T 自动", "日产 轩逸 2021款 1.6L 自动"}) {
            history.saveHistoryCache(new SearchHistoryBean(word, "serieid=101"));
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("origin", "market_search").putExtra("mHomeOrigin", "");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        waitFor(() -> search.findViewById(R.id.flowLayoutHistory) != null
                && chips(search.findViewById(R.id.flowLayoutHistory)).contains("等..."));
        List<String> shown = chips(search.findViewById(R.id.flowLayoutHistory));
        assertEquals(shown.toString(), "等...", shown.get(shown.size() - 1));
        assertTrue(shown.toString(), shown.size() < 7);
    }
}
