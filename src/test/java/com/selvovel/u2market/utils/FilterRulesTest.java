/*
 * Checks FilterUtils and RequestParamsUtilsU2Market, the code that turns a FilteUIBean into the
 * TreeMap of request parameters. @Before builds the default filter for every test. Each test then
 * edits fields of it and calls query(), which rebuilds the parameters from a fresh map, so each
 * assertion reflects only the filter's current state. The range test indexes Filters.priceValues
 * and Filters.ageValues, so the DetailService lookup has to run before createDefaultFilter.
 */
package com.selvovel.u2market.utils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.routerservice.DetailService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules that turn the market filter (FilteUIBean) into request parameters. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest {

    private FilteUIBean filter;

    @Before
    public void defaultFilter() {
        // Global.init (run by the DetailService provider) loads the option arrays into Filters.
        ARouter.getInstance().navigation(DetailService.class);
        filter = FilterUtils.createDefaultFilter(RuntimeEnvironment.getApplication());
    }

    /**
     * A new empty map on every call, so keys written by an earlier call cannot leak into the next
     * assertion.
     */
    private TreeMap<String, String> query() {
        return FilterUtils.buildQueryParams(new TreeMap<>(), filter);
    }

    @Test
    public void sourceTypeDecidesWhetherSourceOrQualityIsSent() {
        // The default source type sends neither mortgage nor quality_query_type.
        TreeMap<String, String> plain = query();
        assertFalse(plain.containsKey("mortgage"));
        assertFalse(plain.containsKey("quality_query_type"));

        // Instalment with the quality type "any check": only the quality parameter goes.
        filter.car_source_type.setIndex(1);
        filter.quality_query_type = new RadioBean("0", 4);
        TreeMap<String, String> instalmentChecked = query();
        // The quality type goes out as the string derived from the RadioBean, not as its index,
        // and the source key for instalment is left out.
        assertEquals("6", instalmentChecked.get("quality_query_type"));
        assertFalse(instalmentChecked.containsKey("mortgage"));

        // Another source type sends its own key and no quality type.
        filter.car_source_type.setIndex(7);
        TreeMap<String, String> noReason = query();
        assertEquals("1", noReason.get("no_reason_back"));
        assertFalse(noReason.containsKey("quality_query_type"));

        // The full parameters write both, the quality type last.
        filter.car_source_type.setIndex(2);
        assertEquals("6", FilterUtils.buildFullParams(new TreeMap<>(), filter).get("quality_query_type"));
    }

    @Test
    public void rangesSendIndexesAndTheLastOptionAsItsValue() {
        // Ordinary range ends are sent as their indexes: left 1 and right 3 give pricemin "1" and
        // pricemax "3".
        filter.jia_ge.setLeftIndex(1);
        filter.jia_ge.setRightIndex(3);
        assertEquals("1", query().get("pricemin"));
        assertEquals("3", query().get("pricemax"));
        // At the last index the value from Filters.priceValues is sent instead of the index.
        filter.jia_ge.setRightIndex(Filters.priceValues.length - 1);
        assertEquals(Filters.priceValues[Filters.priceValues.length - 1], query().get("pricemax"));

        // agemax is the option at the right index; an index past the end is pulled back into the bean.
        filter.che_ling.setRightIndex(Filters.ageValues.length + 2);
        assertEquals(Filters.ageValues[Filters.ageValues.length - 1], query().get("agemax"));
        // The same query() call clamps the bean itself, so building parameters also mutates the
        // filter: an index of length + 2 is stored back as length - 1.
        assertEquals(Filters.ageValues.length - 1, filter.che_ling.getRightIndex());
        // The untouched left end keeps index 0.
        assertEquals("0", query().get("agemin"));
    }

    @Test
    public void removingATagClearsOnlyThatCondition() {
        filter.pin_pai = new ClickBean("1", "大众");
        filter.che_xi = new ClickBean("101", "朗逸");
        filter.lei_bie = new ClickBean("8", "SUV");
        // Setting brand, series and category makes the market filter count as changed.
        assertTrue(FilterUtils.isFilterChanged(filter, "market", true, false));

        FilterUtils.resetFilterByType(2, filter); // the series tag
        assertEquals("1", query().get("brandid"));
        // Clearing the series resets serieid to "0" while the brand stays at "1".
        assertEquals("0", query().get("serieid"));

        FilterUtils.resetFilterByType(5, filter); // the category tag
        TreeMap<String, String> params = query();
        assertEquals("0", params.get("category"));
        // The structure id is left empty, which sends no structure.
        assertNull(params.get("structure"));

        FilterUtils.resetFilterByType(1, filter); // the brand tag takes the series with it
        assertEquals("0", query().get("brandid"));
        // The brand reset removes brandname entirely rather than sending an empty or "0" value.
        assertNull(query().get("brandname"));
    }

    @Test
    public void commonParamsCarryTheCityAndSkipEmptyValues() {
        // Given a null map, putParam still returns a map holding the common parameters such as os
        // and cityid; the empty keyword value is skipped, so no keyword key is written.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.putParam(null, "keyword", "");
        assertEquals("android", params.get("os"));
        assertTrue(params.containsKey("cityid"));
        assertFalse(params.containsKey("keyword"));
        // buildBaseParams, unlike putParam, adds no cityid.
        assertFalse(RequestParamsUtilsU2Market.buildBaseParams().containsKey("cityid"));
    }
}
