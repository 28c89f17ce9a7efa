package com.selvovel.u2market.orderseecar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.xplan.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** M6: booking a viewing of a car (as the see-car list opens it) and the schedule that lists it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SeeCarJobsTest {

    private OrderSeeCarActivity page;

    @Before
    public void openBooking() throws Exception {
        StandInServer.reset();
        SearchViewListData car = new SearchViewListData();
        car.setCarid("c1001");
        car.setCityid("101");
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSeeCarActivity.class);
        intent.putExtra("carInfoBundle", bundle);
        intent.putStringArrayListExtra("times", new ArrayList<>(Arrays.asList("2027年01月05日 周二", "2027年01月06日 周三")));
        page = Robolectric.buildActivity(OrderSeeCarActivity.class, intent).setup().get();
    }

    @Test
    public void pickedTimeIsBookedAndTheScheduleListsIt() throws Exception {
        page.findViewById(R.id.tv_select_see_car_time).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals("2027年01月05日 周二", ((TextView) page.findViewById(R.id.tv_select_see_car_time)).getText().toString());
        page.findViewById(R.id.tv_commit).performClick();

        Intent next = StandInApp.awaitStartedActivity();
        assertEquals(SeeCarScheduleDetailsActivity.class.getName(), next.getComponent().getClassName());
        JsonObject booked = StandInServer.records().getAsJsonArray("reservations").get(0).getAsJsonObject();
        assertEquals("c1001", booked.get("carid").getAsString());
        assertEquals("2027-01-05", booked.get("datetime").getAsString());

        // The schedule tab asks for a signed-in user (the market module's login state).
        com.selvovel.modules.dependence.bean.UserLoginResponseInfo login = new com.selvovel.modules.dependence.bean.UserLoginResponseInfo();
        login.setU("1001");
        login.setX("tok-1001");
        com.selvovel.commonmodules.global.CommonGlobal.userLoginInfo = login;
        SeeCarListActivity list = Robolectric.buildActivity(SeeCarListActivity.class).setup().get();
        list.findViewById(R.id.tv_see_car_schedule).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> {
            RecyclerView rows = list.findViewById(R.id.pull_seecarschedule) == null ? null
                    : (RecyclerView) ((com.handmark.pulltorefresh.library.PullToRefreshBase<?>) list.findViewById(R.id.pull_seecarschedule)).getRefreshableView();
            return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void submitWithoutATimeAsksForOne() {
        page.findViewById(R.id.tv_commit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertFalse(StandInServer.records().has("reservations"));
    }

    private static void click(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue(button != null);
        button.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
