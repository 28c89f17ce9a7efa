package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.ReserveDialogAdapter;
import com.selvovel.xplan.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.LocalTime;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking rules, on the booking screen started by ReserveDialogActivity.startForResult. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ReserveRulesTest {

    private Activity host;
    private ReserveDialogActivity booking;

    @Before
    public void openBooking() throws Exception {
        // Clears what earlier tests sent, so a missing "appointments" record here means this test
        // sent nothing.
        StandInServer.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        booking = open();
    }

    private ReserveDialogActivity open() {
        // The host only records the start request under Robolectric, so nothing is shown until the
        // recorded intent is built below with its extras.
        ReserveDialogActivity.startForResult(host, "c1001", 0, "1");
        // getNextStartedActivity also removes the intent from the host's queue, so calling open()
        // again in a later step reads the newer request.
        Intent next = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ReserveDialogActivity.class, next).setup().get();
    }

    @Test
    public void nothingIsSentUntilThePhoneAndASlotAreGiven() {
        // Each phone() call is one confirm press, and only the latest toast is checked after it.
        // An empty field, a 10-digit number and an 11-digit number starting with 12 are each
        // expected to be refused before the slot is even checked.
        phone("");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone("1391234567");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone("12912345678");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // another day clears the slot picked before
        booking.findViewById(R.id.reserved_day_three_lly).performClick();
        phone("13912345678");
        assertEquals("请选择预约日期", ShadowToast.getTextOfLatestToast());
        // A refused confirm neither posts an appointment nor closes the screen.
        assertFalse(StandInServer.records().has("appointments"));
        assertFalse(booking.isFinishing());
    }

    @Test
    public void fourDaysFromTodayOrFromTomorrowAfterFiveAndHourSlotsFromNineToFive() {
        LocalDateTime now = LocalDateTime.now();
        // isAfter is strict, so at exactly 17:00 the list still starts today. At 18:30 on 3 May it
        // starts on 4 May instead.
        boolean late = now.toLocalTime().isAfter(LocalTime.of(17, 0));
        int[] days = {R.id.reserved_date_one_tv, R.id.reserved_date_two_tv, R.id.reserved_date_three_tv, R.id.reserved_date_four_tv};
        for (int i = 0; i < 4; i++) {
            // With late set, i = 0..3 gives tomorrow through four days ahead; otherwise it gives
            // today through three days ahead.
            LocalDateTime day = now.plusDays(i + (late ? 1 : 0));
            // %02d pads both parts, so 4 May shows as "(05.04)".
            assertEquals(String.format("(%02d.%02d)", day.getMonthValue(), day.getDayOfMonth()), text(days[i]));
        }
        // The first day's label is "今天" exactly when the list starts today.
        assertEquals(!late, "今天".equals(text(R.id.reserved_day_one_tv)));

        // The second day is always plusDays(1) or plusDays(2), so it is never today.
        booking.findViewById(R.id.reserved_day_two_lly).performClick();
        ListAdapter slots = ((GridView) booking.findViewById(R.id.reserve_time_gv)).getAdapter();
        // Eight one-hour slots, from 09:00-10:00 through 16:00-17:00, with none of them closed.
        assertEquals(8, slots.getCount());
        assertEquals("09:00-10:00", slots.getItem(0));
        assertEquals("16:00-17:00", slots.getItem(7));
        for (int i = 0; i < 8; i++) {
            assertTrue(((ReserveDialogAdapter) slots).isSlotAvailable(i));
        }
    }

    @Test
    public void timeLeftOpenBooksAnyTimeAndTheNextBookingOffersThePhone() throws Exception {
        // Choosing no fixed time turns the slot grid off, so a slot such as index 3 reports
        // unavailable.
        booking.findViewById(R.id.enable_time_tv).performClick();
        GridView slots = booking.findViewById(R.id.reserve_time_gv);
        assertFalse(((ReserveDialogAdapter) slots.getAdapter()).isSlotAvailable(3));
        phone("13912345678");

        // The booking is sent asynchronously; StandInApp.waitFor runs the main looper until the
        // screen finishes.
        StandInApp.waitFor(() -> booking.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(booking).getResultCode());
        JsonObject sent = StandInServer.records().getAsJsonArray("appointments").get(0).getAsJsonObject();
        // A booking with the time left open is sent with these fixed date and time values.
        assertEquals("0000-00-00", sent.get("date").getAsString());
        assertEquals("00:00", sent.get("time").getAsString());

        // A second booking screen opens with the number used by the previous booking already
        // filled in.
        booking = open();
        assertEquals("13912345678", ((EditText) booking.findViewById(R.id.reserve_phone_tv)).getText().toString());
    }

    /**
     * Fills the phone field and presses confirm, so every call is one attempt to submit.
     */
    private void phone(String number) {
        ((EditText) booking.findViewById(R.id.reserve_phone_tv)).setText(number);
        booking.findViewById(R.id.reserveOkBtn).performClick();
    }

    /**
     * Reads the current text of a TextView on the booking screen by its id.
     */
    private String text(int id) {
        return ((TextView) booking.findViewById(id)).getText().toString();
    }
}
