/*
 * Drives the see-car flow end to end under Robolectric. It signs in from the launcher and waits
 * for the list to fill from StandInServer. It then books the first row's car on
 * OrderSeeCarActivity, reads the schedule details page and the server's reservations record, and
 * reopens the list on its schedule tab. The second test builds OrderSeeCarActivity straight from
 * an Intent and checks that committing with no time only shows a toast. Every next screen is built
 * from the Intent StandInApp.awaitStartedActivity hands back, so the steps must follow the order
 * in which the app starts activities.
 */
package com.selvovel.u2market.orderseecar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.R;
import com.selvovel.u2market.compare.MarketScreensJobsTest;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.orderseecar.scheduledetails.SeeCarScheduleDetailsActivity;
import com.selvovel.u2market.seecarlist.SeeCarListActivity;
import com.selvovel.xplan.StandInApp;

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

import static com.selvovel.u2market.compare.MarketScreensJobsTest.textIn;
import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The see-car list (nothing in the code opens it: its own Intent, after the app's start and
 * sign-in), booking a viewing of one of its cars, the page after the booking and the schedule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class SeeCarJobsTest {

    @Test
    public void signedInUserBooksACarOfTheSeeCarListAndTheScheduleTabListsIt() throws Exception {
        // No car detail page is open (one leaves its car here until it closes; tests share the process).
        U2Global.carDetailJson = null;
        // A new process: no ad widget has been built before the list draws its rows.
        com.selvovel.ads.data.DataConfig.appContext = null;
        // A city is chosen (the main page asks for one otherwise).
        StandInApp.inBeijing();
        // The session opened here is what the list request and the later booking run under, and
        // the next line confirms it took.
        MarketScreensJobsTest.signInFromTheLauncher();
        assertTrue(UserUtils.isLoggedIn());
        // setup() runs create, start and resume, so the list sends its request, but rows arrive
        // asynchronously, which is why the text is polled with waitFor instead of read at once.
        SeeCarListActivity list = Robolectric.buildActivity(SeeCarListActivity.class).setup().get();
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.ptrListView)).getRefreshableView();
        // The list holds the car the seeded user collected.
        waitFor(() -> rows.getChildCount() > 0 && textIn(rows.getChildAt(0), "大众 途观 2017款 2.0L 自动"));
        // tvOrder on the first row starts the booking page, and the Intent it starts (with that
        // car's extras) is the one the page is built from.
        rows.getChildAt(0).findViewById(R.id.tvOrder).performClick();
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        // The phone field comes prefilled from the signed-in user, with nothing typed by the test.
        assertEquals("13800000001", ((TextView) page.findViewById(R.id.tv_phone)).getText().toString());
        // Opening the picker and pressing its 确定 accepts the time it shows; without this the
        // commit would only toast, as the second test proves.
        page.findViewById(R.id.tv_select_see_car_time).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        page.findViewById(R.id.tv_commit).performClick();

        SeeCarScheduleDetailsActivity done = Robolectric.buildActivity(SeeCarScheduleDetailsActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        // Idling the main looper lets the work posted while the page was set up run before its
        // list is searched for the adviser's name.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(textIn(done.findViewById(R.id.details_recyclerview), "王顾问"));
        // The booked car reaches the server as the first entry of reservations, carrying the id of
        // the car that was on the list's first row.
        assertEquals("c1003", StandInServer.records().getAsJsonArray("reservations").get(0).getAsJsonObject().get("carid").getAsString());

        // A fresh list activity; pull_seecarschedule can be null until the schedule tab's view
        // exists, so the null check sits inside the polled condition.
        SeeCarListActivity again = Robolectric.buildActivity(SeeCarListActivity.class).setup().get();
        again.findViewById(R.id.tv_see_car_schedule).performClick();
        waitFor(() -> again.findViewById(R.id.pull_seecarschedule) != null && textIn(again.findViewById(R.id.pull_seecarschedule), "待安排"));
    }

    @Test
    public void submitWithoutATimeAsksForOne() {
        // The page expects the car as a Serializable inside a Bundle under carInfoBundle, plus the
        // list of offered days; no time is picked, so commit has nothing to send.
        SearchViewListData car = new SearchViewListData();
        car.setCarid("c1001");
        Bundle bundle = new Bundle();
        bundle.putSerializable("carInfo", car);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSeeCarActivity.class);
        intent.putExtra("carInfoBundle", bundle);
        intent.putStringArrayListExtra("times", new ArrayList<>(Arrays.asList("2027年01月05日 周二")));
        OrderSeeCarActivity page = Robolectric.buildActivity(OrderSeeCarActivity.class, intent).setup().get();
        page.findViewById(R.id.tv_commit).performClick();
        // The toast from the click is posted, so the looper must be idled before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        // No reservations key in the records means no booking was recorded for the rejected
        // commit.
        assertFalse(StandInServer.records().has("reservations"));
    }

    private static void click(Dialog dialog, String text) {
        // Searches the whole decor view, since the dialog's buttons are not reachable by id here;
        // the assertion fails the test when no view carries the text.
        View button = find(dialog.getWindow().getDecorView(), text);
        assertTrue(button != null);
        button.performClick();
    }

    /**
     * Depth-first, returning the first TextView (buttons included) whose characters equal text
     * exactly; contentEquals compares the CharSequence, so styled text still matches. Returns null
     * when nothing in the tree matches.
     */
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
