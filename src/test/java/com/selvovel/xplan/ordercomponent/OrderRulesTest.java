/*
 * Checks the add-clue form's rules and the clue manager's credit entry against the same seeded
 * server, reusing OrderJobsTest's sign-in and helpers. The form tests type into the contact and
 * name fields and watch three things: the create button, the lookup that fills in a known
 * customer's name, and the replace dialog. The send tests show that a refusal from the server
 * leaves the form open. The credit tests open ClueManagerActivity for customers with pending
 * credit and see whether a click shows only a tip or starts the credit page.
 */
package com.selvovel.xplan.ordercomponent;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.ordercomponent.addclue.AddClueActivity;
import com.selvovel.xplan.ordercomponent.cluemanager.ClueManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.selvovel.xplan.ordercomponent.OrderJobsTest.openAddClue;
import static com.selvovel.xplan.ordercomponent.OrderJobsTest.serverCarsOf;
import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: the phone check, the credit link's status rule, is_jump. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OrderRulesTest {

    @Before
    public void signIn() throws Exception {
        // Delegates to OrderJobsTest's setup, which resets the server and signs in.
        new OrderJobsTest().signIn();
    }

    private static EditText field(AddClueActivity form, int id) {
        return form.findViewById(id);
    }

    @Test
    public void elevenDigitsOfAKnownCustomerFillTheEmptyName() throws Exception {
        final AddClueActivity form = openAddClue("30003");
        // Ten digits neither trigger the lookup nor enable create; both need eleven.
        field(form, R.id.et_contact_way).setText("1390000001");
        assertFalse(form.findViewById(R.id.btn_create_clue).isEnabled());
        // The eleventh digit completes customer 501's number, so the empty name field is filled
        // from the server.
        field(form, R.id.et_contact_way).append("1");
        waitFor(() -> "王磊".equals(field(form, R.id.et_customer_name).getText().toString()));
        assertTrue(form.findViewById(R.id.btn_create_clue).isEnabled());
        // a digit taken off again leaves ten, which can't be sent
        field(form, R.id.et_contact_way).getText().delete(10, 11);
        assertFalse(form.findViewById(R.id.btn_create_clue).isEnabled());
    }

    @Test
    public void aKnownNumberUnderAnotherNameAsksBeforeReplacing() throws Exception {
        final AddClueActivity form = openAddClue("30003");
        // The name is typed first, so when the known number's lookup finds a different name, the
        // form asks in a RoundDialog instead of overwriting.
        field(form, R.id.et_customer_name).setText("小王");
        field(form, R.id.et_contact_way).setText("13900000011");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoundDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Until the dialog is confirmed, the typed name stays.
        assertEquals("小王", field(form, R.id.et_customer_name).getText().toString());
        // The dialog's confirm button comes from a commonbase layout, hence that R class.
        dialog.findViewById(com.selvovel.xplan.commonbase.R.id.tv_ok).performClick();
        assertEquals("王磊", field(form, R.id.et_customer_name).getText().toString());
    }

    @Test
    public void unknownCarGetsTheServerMessageAndTheFormStays() throws Exception {
        // No car record has this id, so the server refuses the clue.
        AddClueActivity form = openAddClue("99999");
        field(form, R.id.et_customer_name).setText("陈晨");
        field(form, R.id.et_contact_way).setText("13900000099");
        form.findViewById(R.id.btn_create_clue).performClick();
        waitFor(() -> "车源不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the form doesn't finish, so the user can correct it and send again.
        assertFalse(form.isFinishing());
    }

    @Test
    public void isJumpZeroShowsTheMessageAndKeepsTheForm() throws Exception {
        // Car 30001 is already among customer 501's clues, so the server refuses this clue with
        // is_jump zero.
        AddClueActivity form = openAddClue("30001");
        field(form, R.id.et_contact_way).setText("13900000011");
        waitFor(() -> "王磊".equals(field(form, R.id.et_customer_name).getText().toString()));
        form.findViewById(R.id.btn_create_clue).performClick();
        waitFor(() -> "该客户已有此车源线索".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The unchanged list shows nothing was added on the server.
        assertEquals("[30001, 30002, 30003]", serverCarsOf("501").toString());
    }

    private static ClueManagerActivity openManager(String customerId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClueManagerActivity.class).putExtra("customer_id", customerId);
        final ClueManagerActivity activity = Robolectric.buildActivity(ClueManagerActivity.class, intent).setup().get();
        // The credit header appears only after the customer's reply has been applied, so clicks
        // are made after this wait.
        waitFor(() -> activity.findViewById(R.id.cl_credit) != null);
        return activity;
    }

    @Test
    public void pendingCreditWithoutCarsOnlyShowsTheTip() throws Exception {
        // Customer 503 has pending credit and no cars, so the click only shows a tip.
        ClueManagerActivity activity = openManager("503");
        activity.findViewById(R.id.cl_credit).performClick();
        // Idling lets the dialog show before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof RoundDialog && tip.isShowing());
        // No started activity means the credit page was not opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pendingCreditWithACarOpensTheCreditPage() throws Exception {
        // No credit record: the header falls back to the pending status.
        ClueManagerActivity activity = openManager("502");
        assertEquals("待信审", ((android.widget.TextView) activity.findViewById(R.id.tv_finance_state)).getText().toString());
        activity.findViewById(R.id.cl_credit).performClick();
        Intent opened = StandInApp.awaitStartedActivity();
        // The credit page's weburl carries the customer id as clues_user_id.
        assertEquals("https://pro.example/credit/apply?clues_user_id=502", opened.getStringExtra("weburl"));
    }
}
