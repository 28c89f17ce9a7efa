package com.selvovel.xplan.usercomponent;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.DraweeHolder;
import com.google.gson.JsonObject;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.SplashActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.event.FinishElectronicPageMsg;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.listcomponent.city.CityActivity;
import com.selvovel.xplan.ordercomponent.myorder.MyOrderActivity;
import com.selvovel.xplan.ui.WebViewActivity;
import com.selvovel.xplan.usercomponent.addbank.ui.AddBankcardActivity;
import com.selvovel.xplan.usercomponent.bill.UserBillActivity;
import com.selvovel.xplan.usercomponent.commission.CommissionDetailActivity;
import com.selvovel.xplan.usercomponent.electronicvisa.ElectronicVisaActivity;
import com.selvovel.xplan.usercomponent.forget.ForgetPasswordActivity;
import com.selvovel.xplan.usercomponent.login.LoginActivity;
import com.selvovel.xplan.usercomponent.resetpassword.ResetPasswordActivity;
import com.selvovel.xplan.usercomponent.selectbank.SelectBancardActivity;
import com.selvovel.xplan.usercomponent.userinfo.PersonalInfoActivity;
import com.selvovel.xplan.usercomponent.videolearn.VideoLearnActivity;
import com.selvovel.xplan.usercomponent.wallet.ui.activity.UserWalletActivity;
import com.selvovel.xplan.usercomponent.withdraw.WithDrawActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user's screens and the web page, each started as the user reaches it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class UserJobsTest {

    static final String PHONE = "13800000001";

    @Before
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    /** The seeded user 1001 as login stores it. */
    static UserBean signIn() {
        UserBean user = new UserBean();
        user.userid = "1001";
        user.token = "tok-1001";
        user.esign = "2";
        user.card_name = "张伟";
        user.cardid = "110101199001011234";
        UserServiceImpl service = new UserServiceImpl();
        service.setUser(user);
        service.setPhone(PHONE);
        return user;
    }

    static JsonObject serverUser() {
        return StandInServer.records().getAsJsonArray("users").get(0).getAsJsonObject();
    }

    /** Lets replies in flight arrive. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    static <T extends View> List<T> viewsOf(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) viewsOf(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /** Confirms the picker dialog showing, keeping its first choice(s). */
    static void confirmPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        for (TextView view : viewsOf(picker.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if ("确定".equals(view.getText().toString())) view.performClick();
        }
    }

    static String started() throws InterruptedException {
        return StandInApp.awaitStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loginStoresTheUserAndOpensTheMainPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.cet_phonenumber, PHONE);
        assertFalse(login.findViewById(R.id.b_save).isEnabled());
        type(login, R.id.cet_password, "123456");
        assertTrue(login.findViewById(R.id.b_save).isEnabled());
        // the eye shows the password and it stays a text field
        login.findViewById(R.id.ib_changepassmode).performClick();
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT, ((EditText) login.findViewById(R.id.cet_password)).getInputType() & android.text.InputType.TYPE_MASK_CLASS);

        login.findViewById(R.id.b_save).performClick();
        assertEquals("com.selvovel.xplan.MainActivity", started());
        assertEquals("1001", new UserServiceImpl().getUserId());
        assertEquals(PHONE, new UserServiceImpl().getPhone());
    }

    @Test
    public void forgotPasswordSendsACodeAndChecksIt() throws Exception {
        ForgetPasswordActivity page = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(page, R.id.cet_inputphonenumber, PHONE);
        page.findViewById(R.id.tv_getverification).performClick();
        waitFor(() -> StandInServer.sentCodes().containsKey(PHONE));
        String code = StandInServer.sentCodes().get(PHONE);

        type(page, R.id.cet_inputverification, code);
        page.findViewById(R.id.b_next).performClick();
        Intent reset = StandInApp.awaitStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertTrue(reset.getBooleanExtra("isForget", false));
        assertEquals(PHONE, reset.getStringExtra("phoneNumber"));
        assertEquals(code, reset.getStringExtra("code"));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        StandInServer.sentCodes().put(PHONE, "246810");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class)
                .putExtra("isForget", true).putExtra("phoneNumber", PHONE).putExtra("code", "246810");
        ResetPasswordActivity page = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.et_oldpassword).getVisibility());
        type(page, R.id.et_newpassword, "newpass88");
        page.findViewById(R.id.b_confirm).performClick();
        waitFor(page::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass88", serverUser().get("password").getAsString());
    }

    @Test
    public void signedInUserChangesPassword() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResetPasswordActivity.class).putExtra("isForget", false);
        ResetPasswordActivity page = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        type(page, R.id.et_oldpassword, "123456");
        type(page, R.id.et_newpassword, "abcd1234");
        page.findViewById(R.id.b_confirm).performClick();
        waitFor(page::isFinishing);
        assertEquals("abcd1234", serverUser().get("password").getAsString());
    }

    @Test
    public void eSignOpensTheSignPageAndMarksTheUserSigned() throws Exception {
        UserBean user = signIn();
        user.esign = "1";
        user.signurl = "https://sign.example/contract?uid=1001";
        new UserServiceImpl().setUser(user);
        ElectronicVisaActivity page = Robolectric.buildActivity(ElectronicVisaActivity.class).setup().get();
        assertEquals("1001,", text(page, R.id.tv_cardname));

        page.findViewById(R.id.b_sign).performClick();
        Intent web = StandInApp.awaitStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(user.signurl, web.getStringExtra("weburl"));
        assertFalse(web.getBooleanExtra("is_xin_url", true));

        // The web page posts this when the signing is done.
        RxBus.getInstance().post(new FinishElectronicPageMsg());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", new UserServiceImpl().getUser().esign);
    }

    @Test
    public void logoutFromPersonalInfoReturnsToLogin() throws Exception {
        signIn();
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        page.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(page::isFinishing);
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertNull(new UserServiceImpl().getUser());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void avatarFromTheAlbumIsCroppedAndUploaded() throws Exception {
        signIn();
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        changeAvatarFromAlbum(page);
        waitFor(() -> String.valueOf(new UserServiceImpl().getAvatarUrl()).endsWith("/uploads/1.jpg"));
        assertEquals(new UserServiceImpl().getAvatarUrl(), serverUser().getAsJsonObject("profile").get("avator").getAsString());
    }

    /** Picks a picture in the album for the page's avatar and confirms its crop. */
    static void changeAvatarFromAlbum(PersonalInfoActivity page) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(Environment.getExternalStorageDirectory(), "pick.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // What the crop screen writes.
        Files.write(new File(Environment.getExternalStorageDirectory(), "crophead.jpg").toPath(), new byte[]{4, 5, 6});
        page.findViewById(R.id.cl_headicon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("BottomSheetSelectCameraDialog");
        sheet.getDialog().findViewById(R.id.tv_album).performClick();
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(page).receiveResult(crop, Activity.RESULT_OK, null);
    }

    @Test
    public void personalCenterTabShowsTheUserOpensItsScreensAndLogsOut() throws Exception {
        // From the launcher, with a real sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(SplashActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        type(login, R.id.cet_phonenumber, PHONE);
        type(login, R.id.cet_password, "123456");
        login.findViewById(R.id.b_save).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        assertEquals(CityActivity.class.getName(), started()); // the home list asks a new user for a city
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PHONE, text(main, R.id.tv_center_phone));
        main.findViewById(R.id.tv_center_wallet).performClick();
        assertEquals(UserWalletActivity.class.getName(), started());
        main.findViewById(R.id.tv_center_order).performClick();
        assertEquals(MyOrderActivity.class.getName(), started());
        main.findViewById(R.id.tv_center_video).performClick();
        assertEquals(VideoLearnActivity.class.getName(), started());

        main.findViewById(R.id.tv_center_info).performClick();
        Intent info = StandInApp.awaitStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class, info).setup().get();
        page.findViewById(R.id.tv_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitFor(page::isFinishing);
        assertEquals(LoginActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }

    @Test
    public void avatarChangedOnPersonalInfoShowsOnThePersonalCenterTab() throws Exception {
        signIn();
        ARouter.getInstance().build("/main/mainpage").navigation();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        assertEquals(CityActivity.class.getName(), started()); // no city yet
        main.findViewById(R.id.main_tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView avatar = main.findViewById(R.id.iv_center_avatar);
        assertNull(avatar.getTag(R.id.common_libs_fresco_drawee)); // no avatar yet: the layout's image
        main.findViewById(R.id.tv_center_info).performClick();
        changeAvatarFromAlbum(Robolectric.buildActivity(PersonalInfoActivity.class, StandInApp.awaitStartedActivity()).setup().get());
        waitFor(() -> avatar.getTag(R.id.common_libs_fresco_drawee) != null);
        // The image loader's request for the avatar view names the uploaded picture.
        String request = ((DraweeHolder) avatar.getTag(R.id.common_libs_fresco_drawee)).getController().toString();
        assertTrue(request, request.contains("uri=" + new UserServiceImpl().getAvatarUrl()));
    }

    @Test
    public void resetPasswordEntryOpensTheChangeScreen() throws Exception {
        signIn();
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        page.findViewById(R.id.cl_resetpassword).performClick();
        Intent reset = StandInApp.awaitStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        assertFalse(reset.getBooleanExtra("isForget", true));
    }

    @Test
    public void walletShowsTotalAndCardsAndUnbindsACard() throws Exception {
        signIn();
        UserWalletActivity page = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        final RecyclerView cards = page.findViewById(R.id.recycle_view);
        waitFor(() -> "387.08".equals(text(page, R.id.tv_profit)));
        waitFor(() -> texts(cards, R.id.tv_bank_num).size() == 1);
        assertEquals("[中国工商银行]", texts(cards, R.id.tv_bank_name).toString());
        assertEquals("[2233]", texts(cards, R.id.tv_bank_num).toString());

        page.findViewById(R.id.eye_container).performClick();
        assertEquals("****", text(page, R.id.tv_profit));
        page.findViewById(R.id.eye_container).performClick();
        assertEquals("387.08", text(page, R.id.tv_profit));

        cards.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("UserWalletActivity");
        sheet.getDialog().findViewById(R.id.tv_unbind_card).performClick();
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, serverUser().getAsJsonObject("wallet").getAsJsonArray("cards").size());
        waitFor(() -> texts(cards, R.id.tv_bank_num).isEmpty());
    }

    @Test
    public void billListsMonthsAndOpensACommission() throws Exception {
        signIn();
        UserBillActivity page = Robolectric.buildActivity(UserBillActivity.class).setup().get();
        final RecyclerView bill = page.findViewById(R.id.rv_bill);
        waitFor(() -> texts(bill, R.id.tv_month).size() >= 2);
        assertEquals("2019-01", texts(bill, R.id.tv_month).get(0));
        assertEquals("大众 朗逸 2016款 成交佣金", texts(bill, R.id.tv_title).get(0));

        // The first row is the month header; the next is the 391.64 commission (rid 13).
        bill.getChildAt(1).performClick();
        Intent detail = StandInApp.awaitStartedActivity();
        assertEquals(CommissionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("13", detail.getStringExtra("rid"));
    }

    @Test
    public void commissionDetailShowsTheOrder() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommissionDetailActivity.class).putExtra("rid", "13");
        CommissionDetailActivity page = Robolectric.buildActivity(CommissionDetailActivity.class, intent).setup().get();
        waitFor(() -> "391.64".equals(text(page, R.id.tv_money)));
        assertEquals("大众 朗逸 2016款", text(page, R.id.tv_carnamecontent));
        assertEquals("e8ce13fe-0001", text(page, R.id.tv_ordernumbercontent));
        assertEquals("自主录入", text(page, R.id.tv_cluesourcecontent));
        assertEquals("金融平台返利 8元", text(page, R.id.tv_financialschemecontent));
        assertEquals("2019-01-20 10:12", text(page, R.id.tv_ordercompletetimecontent));
    }

    @Test
    public void addBankCardWithPickersAndSmsCode() throws Exception {
        signIn();
        AddBankcardActivity page = Robolectric.buildActivity(AddBankcardActivity.class).setup().get();
        assertEquals("张伟", text(page, R.id.et_user_name));
        assertEquals("110101199001011234", text(page, R.id.et_id));
        type(page, R.id.et_bank_card_num, "6222020200998877");

        // The pickers open once the banks and the provinces have loaded (each takes its list at its first opening).
        waitFor(() -> !ReflectionHelpers.<List<?>>getField(page, "headBankList").isEmpty()
                && !ReflectionHelpers.<List<?>>getField(page, "provinceCityList").isEmpty());
        page.findViewById(R.id.ll_open_account_bank_container).performClick();
        confirmPicker();
        page.findViewById(R.id.ll_province_city_container).performClick();
        assertEquals("中国工商银行", text(page, R.id.tv_open_account_bank));
        confirmPicker();
        assertEquals("北京北京", text(page, R.id.tv_province_city));
        page.findViewById(R.id.ll_branch_bank_container).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && viewsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<NumberPicker>()).size() == 2);
        confirmPicker();
        assertEquals("中国工商银行北京朝阳支行", text(page, R.id.tv_branch_bank));

        type(page, R.id.et_phone, PHONE);
        page.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> StandInServer.sentCodes().containsKey(PHONE));
        type(page, R.id.et_code, StandInServer.sentCodes().get(PHONE));
        page.findViewById(R.id.tv_ok).performClick();
        waitFor(page::isFinishing);
        assertEquals(2, serverUser().getAsJsonObject("wallet").getAsJsonArray("cards").size());
        assertEquals(2, new UserServiceImpl().getCards().size());
    }

    static UserWalletInfo.Cards card(String id, String bank, String no) {
        UserWalletInfo.Cards card = new UserWalletInfo.Cards();
        card.id = id;
        card.bank = bank;
        card.card_no = no;
        card.type = "1";
        return card;
    }

    @Test
    public void selectedCardBecomesTheWithdrawCard() throws Exception {
        signIn();
        List<UserWalletInfo.Cards> cards = new ArrayList<>();
        cards.add(card("7219", "中国工商银行", "6222020200112233"));
        cards.add(card("7220", "招商银行", "6225880011223344"));
        new UserServiceImpl().setCards(cards);
        SelectBancardActivity page = Robolectric.buildActivity(SelectBancardActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_banklist);
        assertEquals("[中国工商银行, 招商银行]", texts(list, R.id.tv_bankname).toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_check).getVisibility());

        list.getChildAt(1).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("7220", new UserServiceImpl().getDefaultCard().id);
    }

    @Test
    public void withdrawTakesTheAmountFromTheWallet() throws Exception {
        signIn();
        List<UserWalletInfo.Cards> cards = new ArrayList<>();
        cards.add(card("7219", "中国工商银行", "6222020200112233"));
        new UserServiceImpl().setCards(cards);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithDrawActivity.class).putExtra("money", "387.08");
        WithDrawActivity page = Robolectric.buildActivity(WithDrawActivity.class, intent).setup().get();
        assertEquals("中国工商银行（2233）", text(page, R.id.tv_bankname));

        type(page, R.id.et_cash, "100");
        page.findViewById(R.id.b_withdraw).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_password)).setText("123456");
        password.findViewById(R.id.tv_ok).performClick();
        waitFor(page::isFinishing);
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        assertEquals("287.08", serverUser().getAsJsonObject("wallet").get("total").getAsString());
    }

    @Test
    public void videoLessonPlaysIn16To9() throws Exception {
        VideoLearnActivity page = Robolectric.buildActivity(VideoLearnActivity.class).setup().get();
        FrameLayout container = page.findViewById(R.id.xvp_player);
        assertEquals(1, container.getChildCount());
        int width = container.getLayoutParams().width;
        assertEquals(width / 16 * 9, container.getLayoutParams().height);
    }

    @Test
    public void webPageLoadsTheUrlAndAnswersTheWalletAction() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("weburl", "https://h5.example/page");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = viewsOf(page.getWindow().getDecorView(), android.webkit.WebView.class, new ArrayList<android.webkit.WebView>()).get(0);
        assertEquals("https://h5.example/page?from=spacex_0", shadowOf(web).getLastLoadedUrl());

        // The page asks for the wallet through the app's scheme.
        assertTrue(page.shouldOverrideUrlLoading(null, "spacex://nav_to_purse?sn=1&params={}"));
        assertEquals(UserWalletActivity.class.getName(), started());
    }

    @Test
    public void webPageGetsTheUserOnlyWhileOnTheSiteTheAppOpened() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("weburl", "https://h5.example/page");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        android.webkit.WebView web = viewsOf(page.getWindow().getDecorView(), android.webkit.WebView.class, new ArrayList<android.webkit.WebView>()).get(0);
        com.selvovel.xplan.ui.widget.XWebview view = viewsOf(page.getWindow().getDecorView(), com.selvovel.xplan.ui.widget.XWebview.class, new ArrayList<com.selvovel.xplan.ui.widget.XWebview>()).get(0);
        page.shouldOverrideUrlLoading(view, "spacex://get_user_info?sn=1&params={}");
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer.contains("userid"));

        // A link on the page leads to another site, which asks too and gets no answer.
        view.loadUrl("https://www.example.com/other");
        page.shouldOverrideUrlLoading(view, "spacex://get_user_info?sn=2&params={}");
        assertEquals(answer, shadowOf(web).getLastEvaluatedJavascript());
    }
}
