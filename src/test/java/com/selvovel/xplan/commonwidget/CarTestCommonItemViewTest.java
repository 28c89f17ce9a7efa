/*
 * Checks that CarTestCommonItemView fills its name and pass count from a KeyDetailItemsBean, and
 * shows the failing icon only while the flaw count is non-zero.
 */
package com.selvovel.xplan.commonwidget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.selvovel.xplan.commonbase.R;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application is configured, so the view is built without the app's own start-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CarTestCommonItemViewTest {

    @Test
    public void inflatesItsLayoutAndShowsTheFailingIconOnlyForANonZeroCount() {
        CarTestCommonItemView view = new CarTestCommonItemView(RuntimeEnvironment.getApplication());
        SharePosterInfo.ReportDataBean.KeyDetailItemsBean item = new SharePosterInfo.ReportDataBean.KeyDetailItemsBean();
        item.setName("Engine");
        item.setFlaw_item_90("2");
        item.setNormal_item_90("30");
        view.setData(item);
        assertEquals("Engine", ((TextView) view.findViewById(R.id.tv_item_name)).getText().toString());
        assertEquals("30", ((TextView) view.findViewById(R.id.tv_pass_num)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_unpass_icon).getVisibility());
        // The same view is filled again with a zero count, so setData must also hide the icon, not
        // only show it.
        item.setFlaw_item_90("0");
        view.setData(item);
        assertEquals(View.GONE, view.findViewById(R.id.iv_unpass_icon).getVisibility());
    }
}
