/*
 * Drives VehicleDetailsActivity under Robolectric against StandInServer. Before each test the
 * server is reset, the user signed in, Beijing chosen and the main page opened. A test then either
 * taps a home-list car or routes straight to "/detail/detail_page" with a car id. Results are
 * checked on the page (title, collect icon, toast, dialog state) and in StandInServer.records(),
 * where each action leaves an entry such as clues, free_calls or appointments. Replies arrive
 * asynchronously, so waitFor polls before anything is read. rowOf and sectionRow find rows of
 * VehicleDetailsAdapter by section index, and sectionRow binds a fresh holder so a row can be read
 * without being laid out.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selvovel.u2market.vehicle_check.VehicleCheckRecordActivity;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.car.CarListBean;
import com.selvovel.xplan.listcomponent.car.adapter.CarListAdapter;
import com.selvovel.xplan.ordercomponent.addclue.AddClueActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The car detail page, opened from the home list by route "/detail/detail_page". */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class DetailJobsTest {

    /**
     * Built anew before every test, after the reset and sign-in, so its home list loads from a
     * fresh server.
     */
    private MainActivity main;

    @Before
    public void openMainPage() throws Exception {
        // The tests share a process, so the reset must come first; otherwise records left by an
        // earlier test would show up in the lookups below.
        StandInServer.reset();
        StandInApp.signedIn();
        StandInApp.inBeijing();
        // Routing makes ARouter start MainActivity, and the Intent it started is then given to
        // Robolectric so the activity is built with its extras.
        ARouter.getInstance().build("/main/mainpage").navigation();
        main = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup().get();
    }

    @Test
    public void carTappedOnTheHomeListOpensItsDetail() throws Exception {
        RecyclerView home = main.findViewById(com.selvovel.xplan.listcomponent.R.id.rlv_list);
        // The count is polled because the home list fills only after its request returns.
        waitFor(() -> home.getAdapter().getItemCount() > 20);
        CarListAdapter adapter = (CarListAdapter) home.getAdapter();
        CarListBean car = adapter.getData().get(0);
        assertEquals("大众 朗逸 2016款 1.6L 自动", car.carname);
        // getViewByPosition takes an adapter position, so the first data row sits after the header
        // count; data index 0 and that position are the same car.
        adapter.getViewByPosition(home, adapter.getHeaderLayoutCount(), com.selvovel.xplan.listcomponent.R.id.ll_car_item).performClick();

        VehicleDetailsActivity detail = Robolectric.buildActivity(VehicleDetailsActivity.class,
                StandInApp.awaitStartedActivity()).setup().get();
        TextView title = detail.findViewById(com.selvovel.u2market.R.id.tvTitle);
        // The title fills once the detail reply is in and carries brand and series only, while the
        // price is read from the parsed bean as "7.80万".
        waitFor(() -> "大众 朗逸".equals(title.getText().toString()));
        assertEquals("c1001", detail.getCarDetailView().getCarid());
        assertEquals("7.80万", detail.getCarDetailView().getPrice());
    }

    /**
     * Collect. The page's requests carry no token (only the app's own requests add it), so the
     * server knows the user by the session that signing in opened.
     */
    @Test
    public void collectThenUncollectOnTheDetailPageChangesTheCollectedCars() throws Exception {
        // execute() is synchronous, so the session exists on the server before the page sends its
        // first request; close() releases the response.
        new OkHttpClient().newCall(new Request.Builder().url(StandInServer.url() + "login/signin").post(new FormBody.Builder()
                .add("telphone", "13800000001").add("password", "123456").build()).build()).execute().close();
        VehicleDetailsActivity detail = openDetail("c1001");
        View collect = detail.findViewById(com.selvovel.u2market.R.id.llFocus);
        ImageView icon = detail.findViewById(com.selvovel.u2market.R.id.imgFocus);

        // The first click collects: is_collect becomes "1", c1001 joins the list kept under
        // "1001", and the icon switches to the red drawable.
        collect.performClick();
        waitFor(() -> "1".equals(detail.getCarDetailView().getIs_collect()));
        assertTrue(collected().contains(new JsonPrimitive("c1001")));
        assertEquals(com.selvovel.u2market.R.drawable.u2market_details_icon_focus_red, shadowOf(icon.getDrawable()).getCreatedFromResId());
        ShadowDialog.getLatestDialog().dismiss(); // the remark dialog collecting opens

        // The second click undoes it, leaving only c1003, which the records already held, and the
        // gray icon.
        collect.performClick();
        waitFor(() -> "0".equals(detail.getCarDetailView().getIs_collect()));
        assertEquals("[\"c1003\"]", collected().toString());
        assertEquals(com.selvovel.u2market.R.drawable.u2market_details_icon_focus_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** Share: the top bar's share opens the share sheet, whose WeChat entry has the car's link to share. */
    @Test
    public void shareOnTheDetailPageOpensTheShareSheet() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1001");
        detail.findViewById(com.selvovel.u2market.R.id.ivShare).performClick();
        // The latest dialog is the share sheet the top-bar button opened, checked visible before
        // its entry is pressed.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(com.selvovel.xplan.commonbase.R.id.ll_share_haoyou_container).performClick();
        // WeChat is not installed here; without a link the sheet would refuse before asking for it.
        assertEquals("没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Clue: 创建线索 opens the add-clue form for the car, and the clue made there is the server's. */
    @Test
    public void clueCreatedFromTheDetailPageReachesTheServer() throws Exception {
        // c1002 is used so the clue's id and full car name can be matched against that car's data.
        VehicleDetailsActivity detail = openDetail("c1002");
        detail.findViewById(com.selvovel.u2market.R.id.btn_create_clue).performClick();
        AddClueActivity form = Robolectric.buildActivity(AddClueActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        ((EditText) form.findViewById(com.selvovel.xplan.ordercomponent.R.id.et_customer_name)).setText("陈晨");
        ((EditText) form.findViewById(com.selvovel.xplan.ordercomponent.R.id.et_contact_way)).setText("13900000099");
        form.findViewById(com.selvovel.xplan.ordercomponent.R.id.btn_create_clue).performClick();
        // The form finishes after the clue is sent, so waiting on isFinishing orders the read
        // after the request.
        waitFor(form::isFinishing);
        JsonArray clues = StandInServer.records().getAsJsonArray("clues");
        // The last element is read because clues already in the records come before the new one.
        assertEquals("c1002", clues.get(clues.size() - 1).getAsJsonObject().get("carid").getAsString());
        assertEquals("大众 朗逸 2018款 1.5L 自动", clues.get(clues.size() - 1).getAsJsonObject().get("carname").getAsString());
    }

    /** Free phone: the bottom bar's entry asks for a number and hands it to the call-back service. */
    @Test
    public void freePhoneFromTheBottomBarSendsTheNumber() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1001");

        // rlDianHua opens the number dialog; its button sends the number and the car id.
        detail.findViewById(com.selvovel.u2market.R.id.rlDianHua).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(com.selvovel.u2market.R.id.etfreePhone)).setText("13800138000");
        dialog.findViewById(com.selvovel.u2market.R.id.btnFreePhone).performClick();

        // The call-back request is asynchronous, so the free_calls key is polled before its first
        // entry is read; the dialog is closed by then.
        waitFor(() -> StandInServer.records().has("free_calls"));
        JsonObject call = StandInServer.records().getAsJsonArray("free_calls").get(0).getAsJsonObject();
        assertEquals("c1001", call.get("carid").getAsString());
        assertEquals("13800138000", call.get("client_phone").getAsString());
        assertFalse(dialog.isShowing());
    }

    /** 推荐: once the detail is in, the page appends the car's similar cars under a 推荐 tab. */
    @Test
    public void detailRecommendsTheSimilarCarsOfItsCar() throws Exception {
        VehicleDetailsActivity detail = openDetail("c1001");
        // The adapter sits on the RecyclerView inside the pull-to-refresh wrapper.
        VehicleDetailsAdapter adapter = (VehicleDetailsAdapter) detail.getPrtRecyclerView().getRefreshableView().getAdapter();
        // Rows of section 17 appear only after the extra request following the detail; the first
        // one holds c1002, and a section 16 row is present as well.
        waitFor(() -> rowOf(adapter, 17) >= 0);
        assertEquals("c1002", adapter.getData().get(rowOf(adapter, 17)).getSearchData().getCarid());
        assertTrue(rowOf(adapter, 16) >= 0);
        // The 推荐 tab is appended, so it is the last child of the tab bar.
        assertEquals("推荐", detail.getLl_detail_tab().getChildAt(detail.getLl_detail_tab().getChildCount() - 1).getTag());
    }

    /** 车商信息: a dealer's car shows the dealer block, with the dealer of the records. */
    @Test
    public void dealersCarShowsItsDealer() throws Exception {
        // The section 11 row is bound from the page's data; it must be visible and show the dealer
        // name from the records behind the 店铺名称 prefix.
        View row = sectionRow(openDetail("c1001"), 11);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("店铺名称: " + StandInServer.records().getAsJsonObject("dealer").get("dealername").getAsString(),
                ((TextView) row.findViewById(com.selvovel.u2market.R.id.tvVehicleDetailsDealerName)).getText().toString());
    }

    /** 车源动态 row: it opens the car's check records, whose 预约看车 books a viewing on the server. */
    @Test
    public void checkRecordRowOpensTheRecordsWhoseBookingIsKept() throws Exception {
        // The section 2 row shows the check record's master name, and tapping its head starts
        // VehicleCheckRecordActivity.
        View row = sectionRow(openDetail("c1001"), 2);
        assertEquals("陈立", ((TextView) row.findViewById(com.selvovel.u2market.R.id.tvMasterName)).getText().toString());
        row.findViewById(com.selvovel.u2market.R.id.rl_head).performClick();

        VehicleCheckRecordActivity page = Robolectric.buildActivity(VehicleCheckRecordActivity.class,
                StandInApp.awaitStartedActivity()).setup().get();
        ((ViewGroup) page.findViewById(com.selvovel.u2market.R.id.llBottom)).getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Second offered day, the grid slot at position 5, a phone number, then confirm; the
        // booking then goes to appointments just as it does from the detail page.
        dialog.findViewById(com.selvovel.u2market.R.id.reserved_day_two_lly).performClick();
        ((GridView) dialog.findViewById(com.selvovel.u2market.R.id.reserve_time_gv)).performItemClick(null, 5, 5);
        ((EditText) dialog.findViewById(com.selvovel.u2market.R.id.reserve_phone_tv)).setText("13912345678");
        dialog.findViewById(com.selvovel.u2market.R.id.reserveOkBtn).performClick();

        waitFor(() -> StandInServer.records().has("appointments"));
        JsonObject booked = StandInServer.records().getAsJsonArray("appointments").get(0).getAsJsonObject();
        assertEquals("c1001", booked.get("carid").getAsString());
        assertEquals("13912345678", booked.get("client_phone").getAsString());
    }

    /** The detail list's first row of this section index, made and bound by its adapter. */
    private static View sectionRow(VehicleDetailsActivity detail, int index) {
        RecyclerView list = detail.getPrtRecyclerView().getRefreshableView();
        VehicleDetailsAdapter adapter = (VehicleDetailsAdapter) list.getAdapter();
        // The section index doubles as the view type for createViewHolder, and the holder is bound
        // to the position of that section's first row.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, index);
        adapter.bindViewHolder(row, rowOf(adapter, index));
        return row.itemView;
    }

    /** The position of the first row of this section index, or -1. */
    private static int rowOf(VehicleDetailsAdapter adapter, int index) {
        // A linear scan over the adapter's data; the first row with a matching index wins.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getIndex() == index) return i;
        }
        return -1;
    }

    /** The detail page of a car, opened by its route, once its detail has arrived. */
    private static VehicleDetailsActivity openDetail(String carId) throws Exception {
        // withString puts car_id in the extras; the Intent that navigation starts is what
        // awaitStartedActivity returns.
        ARouter.getInstance().build("/detail/detail_page").withString("car_id", carId).navigation();
        VehicleDetailsActivity detail = Robolectric.buildActivity(VehicleDetailsActivity.class,
                StandInApp.awaitStartedActivity()).setup().get();
        // getCarDetailView stays null until the detail reply is parsed, so callers always get a
        // page with its data in.
        waitFor(() -> detail.getCarDetailView() != null);
        return detail;
    }

    private static JsonArray collected() {
        // The car ids stored under key "1001" of the records' collected object.
        return StandInServer.records().getAsJsonObject("collected").getAsJsonArray("1001");
    }
}
