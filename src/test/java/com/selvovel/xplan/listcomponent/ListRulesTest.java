/*
 * Checks FilterUtils' rules on a default FilteUIBean: whether it counts as modified and how many
 * active filters it counts. Filters.loadArrays fills the value arrays first, because the default
 * ranges and these counts are built over them.
 */
package com.selvovel.xplan.listcomponent;

import android.content.Context;

import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.car.ClickBean;
import com.selvovel.xplan.commonbeans.car.FilteUIBean;
import com.selvovel.xplan.listcomponent.car.utils.FilterUtils;
import com.selvovel.xplan.listcomponent.car.utils.Filters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The filter rules the home list and the advanced filter rest on (FilterUtils over Filters' arrays). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ListRulesTest {

    private Context context;

    @Before
    public void loadArrays() {
        context = RuntimeEnvironment.getApplication();
        // Must run before defaultFilter, whose ranges span these arrays.
        Filters.loadArrays(context);
    }

    @Test
    public void defaultFilterIsUnmodifiedAndCountsNothing() {
        FilteUIBean filter = FilterUtils.defaultFilter(context);
        assertFalse(FilterUtils.isFilterModified(filter));
        // An untouched default counts no active filter at all.
        assertEquals(0, FilterUtils.countActiveFilters(context, filter));
        // each range spans its whole array
        assertEquals(Filters.liChengValues.length - 1, filter.li_cheng.getRightIndex());
    }

    @Test
    public void brandAndSeriesCountOnceAndAMovedRangeCountsOnce() {
        FilteUIBean filter = FilterUtils.defaultFilter(context);
        // Brand and series together count as one filter, and the che_ling range moved to 1..3
        // counts as one more, for 2 in all.
        filter.pin_pai = new ClickBean("2", "丰田");
        filter.che_xi = new ClickBean("201", "卡罗拉");
        filter.che_ling.setLeftIndex(1);
        filter.che_ling.setRightIndex(3);
        assertTrue(FilterUtils.isFilterModified(filter));
        assertEquals(2, FilterUtils.countActiveFilters(context, filter));
    }

    @Test
    public void onlyTheFirstMatchingSourceTypeCounts() {
        FilteUIBean filter = FilterUtils.defaultFilter(context);
        // Index 2 of quality_query_type and index 6 of fenqi both match a source type; only the
        // first match counts, so the total is 1.
        filter.quality_query_type.setIndex(2);
        filter.getFenqi().setIndex(6);
        assertEquals(1, FilterUtils.countActiveFilters(context, filter));
    }
}
