package com.selvovel.xplan.usercomponent;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.usercomponent.electronicvisa.ElectronicVisaActivity;
import com.selvovel.xplan.usercomponent.login.LoginActivity;
import com.selvovel.xplan.usercomponent.resetpassword.ResetPasswordActivity;
import com.selvovel.xplan.usercomponent.withdraw.WithDrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.StandInServer;

import static com.selvovel.xplan.usercomponent.UserJobsTest.PHONE;
import static com.selvovel.xplan.usercomponent.UserJobsTest.card;
import static com.selvovel.xplan.usercomponent.UserJobsTest.serverUser;
import static com.selvovel.xplan.usercomponent.UserJobsTest.settle;
import static com.selvovel.xplan.usercomponent.UserJobsTest.signIn;
import static com.selvovel.xplan.usercomponent.UserJobsTest.text;
import static com.selvovel.xplan.usercomponent.UserJobsTest.type;
import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks the user screens make: phone and password, money input, withdraw amounts, e-sign routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UserRulesTest {

    /**
     * Runs before every test because tests change the server's user data, such as the esign flag,
     * and a change left behind would carry into the next test.
     */
    @Before
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void loginStaysDisabledUntilAFullPhoneAndAPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // "1380000" has only seven digits, so the button stays disabled even once a password is
        // typed.
        type(login, R.id.cet_phonenumber, "1380000");
        type(login, R.id.cet_password, "123456");
        assertFalse(login.findViewById(R.id.b_save).isEnabled());
        type(login, R.id.cet_phonenumber, PHONE);
        assertTrue(login.findViewById(R.id.b_save).isEnabled());
        // A password of only spaces disables the button again, so blank input counts as no
        // password.
        type(login, R.id.cet_password, "   ");
        assertFalse(login.findViewById(R.id.b_save).isEnabled());
    }

    @Test
    public void illegalPhoneIsRefusedWithoutARequest() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This number has eleven digits yet is refused with a format hint, so the check tests more
        // than length.
        type(login, R.id.cet_phonenumber, "12800000001");
        type(login, R.id.cet_password, "123456");
        login.findViewById(R.id.b_save).performClick();
        assertEquals("手机号格式不正确", text(login, R.id.tv_inputhint));
        // settle lets any queued work finish first, so the null user shows the login did not go
        // through rather than that it had not finished yet.
        settle();
        assertNull(new UserServiceImpl().getUser());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_phonenumber, PHONE);
        // Differs from "123456", the password that logs in successfully in the other tests.
        type(login, R.id.cet_password, "654321");
        login.findViewById(R.id.b_save).performClick();
        // The hint comes from the server's reply, so it is polled for instead of read right after
        // the click.
        waitFor(() -> "手机号或密码错误".equals(text(login, R.id.tv_inputhint)));
        assertFalse(new UserServiceImpl().isLoggedIn());
    }

    @Test
    public void unsignedUserIsSentToESign() throws Exception {
        // Setting esign to "1" on the server profile makes login route to ElectronicVisaActivity,
        // and the login page must stay open, not finish.
        serverUser().getAsJsonObject("profile").addProperty("esign", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_phonenumber, PHONE);
        type(login, R.id.cet_password, "123456");
        login.findViewById(R.id.b_save).performClick();
        assertEquals(ElectronicVisaActivity.class.getName(), UserJobsTest.started());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newPasswordNeedsEightLettersOrDigitsAndTheOldOne() {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class);
        ResetPasswordActivity page = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(page, R.id.et_newpassword, "abcd1234");
        // The new password "abcd1234" is well-formed, yet the hint asks for the old one, so a
        // missing old password is reported first.
        page.findViewById(R.id.b_confirm).performClick();
        assertEquals("请输入原密码", text(page, R.id.tv_inputhint));
        type(page, R.id.et_oldpassword, "123456");
        // Eight characters long but containing a space, so the rule rejects any character that is
        // not a letter or digit, whatever the length.
        type(page, R.id.et_newpassword, "abc 1234");
        page.findViewById(R.id.b_confirm).performClick();
        assertEquals("新密码至少8位，只能包含字母和数字", text(page, R.id.tv_inputhint));
    }

    WithDrawActivity openWithdraw() {
        signIn();
        new UserServiceImpl().setCards(Collections.singletonList(card("7219", "中国工商银行", "6222020200112233")));
        // "387.08" is the balance the amount is checked against.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("money", "387.08");
        return Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
    }

    /**
     * Appends one character at a time, not with setText, so the field's input checks see each key
     * as typed; the return value is what the field kept.
     */
    static String typeKeys(EditText field, String keys) {
        field.setText("");
        for (char key : keys.toCharArray()) {
            field.getText().append(String.valueOf(key));
        }
        return field.getText().toString();
    }

    @Test
    public void amountTakesDigitsAndOneDotWithTwoDecimals() {
        EditText cash = openWithdraw().findViewById(R.id.et_cash);
        // Traces: the third decimal is dropped, the second dot is refused, a leading dot is
        // refused, a digit right after a leading zero is refused ("05.5" keeps "0.5"), and letters
        // are dropped.
        assertEquals("12.34", typeKeys(cash, "12.345"));
        assertEquals("1.2", typeKeys(cash, "1..2"));
        assertEquals("5", typeKeys(cash, ".5"));
        assertEquals("0.5", typeKeys(cash, "05.5"));
        assertEquals("12", typeKeys(cash, "1a2"));
    }

    @Test
    public void amountMustBeAtLeastOneCentAndAtMostTheBalance() {
        WithDrawActivity page = openWithdraw();
        // 400 is above the 387.08 balance, and 0.00 is below one cent; in both cases only a toast
        // appears, and the null dialog shows the password dialog never opened.
        type(page, R.id.et_cash, "400");
        page.findViewById(R.id.b_withdraw).performClick();
        assertEquals("提现金额超出可提现余额", ShadowToast.getTextOfLatestToast());
        type(page, R.id.et_cash, "0.00");
        page.findViewById(R.id.b_withdraw).performClick();
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withdrawNeedsTheRightPassword() throws Exception {
        WithDrawActivity page = openWithdraw();
        type(page, R.id.et_cash, "100");
        page.findViewById(R.id.b_withdraw).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // Confirming with an empty password only toasts and keeps the dialog showing.
        password.findViewById(R.id.tv_ok).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isShowing());

        ((EditText) password.findViewById(R.id.et_password)).setText("654321");
        password.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals("387.08", serverUser().getAsJsonObject("wallet").get("total").getAsString());
    }
}
