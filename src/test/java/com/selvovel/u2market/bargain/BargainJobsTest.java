/*
 * Opens BargainActivity the way a detail page does: BargainActivity.start is called from a plain
 * Activity, and the page is built from the Intent StandInApp reports. Setup then waits until
 * price01 reads 6.63. Each test taps the bargain button, fills the phone field of the dialog that
 * appears and submits it. StandInServer.records() shows whether an enquiry was sent.
 */
package com.selvovel.u2market.bargain;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvovel.u2market.R;
import com.selvovel.xplan.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bargaining on a car, started as the detail page starts it (BargainActivity.start from an activity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class BargainJobsTest {

    private BargainActivity page;

    @Before
    public void openBargainPage() throws Exception {
        // Records are reset before every test, so an enquiries entry can only come from the
        // current test.
        StandInServer.reset();
        android.app.Activity detail = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BargainActivity.start(detail, "c1001", "detail_top");
        page = Robolectric.buildActivity(BargainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        TextView lowest = page.findViewById(R.id.price01);
        waitFor(() -> "6.63".equals(lowest.getText().toString()));
    }

    @Test
    public void offerWithAPhoneIsSentAndConfirmed() throws Exception {
        Dialog phone = askPhone();
        ((EditText) phone.findViewById(R.id.phoneet)).setText("13800138000");
        phone.findViewById(R.id.submit).performClick();

        waitFor(() -> StandInServer.records().has("enquiries"));
        JsonArray enquiries = StandInServer.records().getAsJsonArray("enquiries");
        assertEquals(1, enquiries.size());
        JsonObject offer = enquiries.get(0).getAsJsonObject();
        assertEquals("c1001", offer.get("carid").getAsString());
        assertEquals("13800138000", offer.get("mobile").getAsString());
        double price = offer.get("user_price").getAsDouble();
        // The offered price is only checked to lie between 6.63 and 7.80 inclusive.
        assertTrue(price >= 6.63 && price <= 7.80);
        // After the enquiry is sent, a dialog other than the phone dialog must be showing; that is
        // how the confirmation is detected.
        waitFor(() -> ShadowDialog.getLatestDialog() != phone && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void phoneTheCodeRejectsGetsItsMessageAndNothingIsSent() throws Exception {
        Dialog phone = askPhone();
        ((EditText) phone.findViewById(R.id.phoneet)).setText("12345");
        phone.findViewById(R.id.submit).performClick();
        // Idling the main looper lets the toast appear before it is read; a rejected number leaves
        // the dialog open and sends no enquiry.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("您输入的手机号不正确", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.isShowing());
        assertFalse(StandInServer.records().has("enquiries"));
    }

    private Dialog askPhone() {
        // The button click opens the phone dialog, which is taken as the latest dialog and must be
        // showing.
        page.findViewById(R.id.burgain).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
