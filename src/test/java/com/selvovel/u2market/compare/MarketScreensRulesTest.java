/*
 * Robolectric tests for the rules the compare and ask-price screens keep, using the same reset
 * setUp as the job tests. The compare tests pick seen cars through the list's own check buttons
 * and read the slot names and the commit button. The ask-price tests type a phone, tap submit, and
 * read the latest toast and StandInServer's recorded asks and sent codes.
 */
package com.selvovel.u2market.compare;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.extras.SBListView;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.askprice.AskingPriceActivity;
import com.selvovel.xplan.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the compare and ask-price jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class MarketScreensRulesTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.reset();
        StandInApp.inBeijing();
        MarketScreensJobsTest.emptyLocalLists();
    }

    @Test
    public void compareStartsOnlyWithTwoCarsAndANewPickReplacesTheOlderOne() throws Exception {
        // Three seen cars, so a third pick is possible.
        for (String id : new String[]{"c1002", "c1005", "c1009"}) {
            U2MarketModuleImpl.getU2AppModule().getHistoryDao().addVehicle(id);
        }
        CarSourceCompareActivity page = Robolectric.buildActivity(CarSourceCompareActivity.class).setup().get();
        TextView commit = page.findViewById(R.id.tv_commit);
        ListView seen = ((SBListView) page.findViewById(R.id.sbListUserCar)).getRefreshableView();
        // Header views are left out of the count; only car rows are counted.
        waitFor(() -> seen.getAdapter().getCount() - seen.getHeaderViewsCount() == 3);
        assertEquals("请选择2辆车开始对比", commit.getText().toString());
        // With fewer than two cars picked, the button tells how many are still needed and cannot
        // be clicked.
        assertFalse(commit.isClickable());

        pick(seen, 0);
        assertEquals("请选择1辆车开始对比", commit.getText().toString());
        assertFalse(commit.isClickable());
        pick(seen, 1);
        assertEquals("开始对比", commit.getText().toString());
        assertTrue(commit.isClickable());

        // A third pick takes the place of the car not picked last.
        String first = name(page, R.id.tv_compare_car_name_left);
        String second = name(page, R.id.tv_compare_car_name_right);
        pick(seen, 2);
        assertEquals(second, name(page, R.id.tv_compare_car_name_right));
        assertFalse(first.equals(name(page, R.id.tv_compare_car_name_left)));

        // Deleting the right car drops the count back to one and the button is disabled again.
        page.findViewById(R.id.iv_compare_car_delete_right).performClick();
        assertEquals("请选择1辆车开始对比", commit.getText().toString());
        assertFalse(commit.isClickable());
    }

    @Test
    public void askPriceChecksThePhoneBeforeSendingIt() throws Exception {
        AskingPriceActivity page = openAskPrice();
        EditText phone = page.findViewById(R.id.et_phone_num);

        // An empty phone is refused with a toast before any send.
        phone.setText("");
        page.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        // Eleven digits are not enough; this number fails the format check.
        phone.setText("12345678901");
        page.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Runs the looper, sleeps and runs it again, so that a send, if one had started, could
        // land before asking that none was recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, asks().size());
    }

    @Test
    public void aPhoneNoUserHasIsSentOnlyWithItsSmsCode() throws Exception {
        AskingPriceActivity page = openAskPrice();
        View codeRow = page.findViewById(R.id.ll_erification_code);
        ((EditText) page.findViewById(R.id.et_phone_num)).setText("13912345678");
        page.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> codeRow.getVisibility() == View.VISIBLE);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        // Submitting with the code row shown but empty is refused with its own toast.
        page.findViewById(R.id.bt_commit).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code the server sent to this phone is read back from sentCodes and typed in; only
        // then is the ask recorded.
        page.findViewById(R.id.tv_get_erification_code).performClick();
        waitFor(() -> StandInServer.sentCodes().containsKey("13912345678"));
        ((EditText) page.findViewById(R.id.et_erification_code)).setText(StandInServer.sentCodes().get("13912345678"));
        page.findViewById(R.id.bt_commit).performClick();
        waitFor(() -> asks().size() == 1);
        assertEquals("13912345678", asks().get(0).getAsJsonObject().get("mobile").getAsString());
    }

    /** The ask-price screen as its own Intent starts it (nothing in the code opens it). */
    private static AskingPriceActivity openAskPrice() throws Exception {
        // Car, series and city ids plus origin are all the page reads; the price text is the
        // signal that its load has finished.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskingPriceActivity.class);
        intent.putExtra("car_id", "c1001");
        intent.putExtra("seriesid", "101");
        intent.putExtra("city_id", "101");
        intent.putExtra("origin", "detail");
        AskingPriceActivity page = Robolectric.buildActivity(AskingPriceActivity.class, intent).setup().get();
        TextView price = page.findViewById(R.id.tv_car_price);
        waitFor(() -> "当前报价7.80万".equals(price.getText().toString()));
        return page;
    }

    private static JsonArray asks() {
        JsonArray asks = StandInServer.records().getAsJsonArray("price_asks");
        // The server holds no "price_asks" array until the first ask, so an empty array stands in
        // for none.
        return asks == null ? new JsonArray() : asks;
    }

    private static void pick(ListView list, int index) {
        // The index counts car rows only; header views are skipped by adding their count.
        list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list).findViewById(R.id.iv_check).performClick();
    }

    private static String name(CarSourceCompareActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
