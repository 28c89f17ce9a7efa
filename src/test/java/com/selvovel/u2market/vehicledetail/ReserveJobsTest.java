package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseShowBigImageXinActivity;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowCarDetail;
import com.lidroid.xutils.db.sqlite.Selector;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.viewholder.FactoryWarrantReportViewHolder;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;
import com.selvovel.xplan.detailcomponent.webview.WebViewActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking a viewing from the detail page, the warranty item, emission dialog and test-report hint,
 * an H5 page of the detail component, a car card in the chat and the big picture screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ReserveJobsTest {

    @Before
    public void start() throws Exception {
        StandInServer.reset();
        StandInApp.inBeijing();
    }

    @Test
    public void bookingFromTheDetailPageIsSentAndKept() throws Exception {
        VehicleDetailsActivity detail = openDetail();
        int keptBefore = Global.dbUtils.findAll(Selector.from(ReserveDao.class)).size();
        final boolean[] booked = {false};
        // as the detail page's reserve button builds it
        ReserveDialog.Builder builder = new ReserveDialog.Builder(detail, detail.getCarDetailView().getCarid(),
                String.valueOf(detail.getCarDetailView().getIs_zg_car()), "1");
        builder.setOnRequestReserveListener(() -> booked[0] = true);
        Dialog dialog = builder.create();
        dialog.show();

        dialog.findViewById(R.id.reserved_day_two_lly).performClick();
        GridView slots = dialog.findViewById(R.id.reserve_time_gv);
        slots.performItemClick(null, 5, 5);
        ((EditText) dialog.findViewById(R.id.reserve_phone_tv)).setText("13912345678");
        dialog.findViewById(R.id.reserveOkBtn).performClick();

        waitFor(() -> booked[0]);
        assertTrue(!dialog.isShowing());
        JsonObject sent = StandInServer.records().getAsJsonArray("appointments").get(0).getAsJsonObject();
        assertEquals("c1001", sent.get("carid").getAsString());
        assertEquals("13912345678", sent.get("client_phone").getAsString());
        assertEquals(secondDay(), sent.get("date").getAsString());
        assertEquals("14:00", sent.get("time").getAsString());
        List<ReserveDao> kept = Global.dbUtils.findAll(Selector.from(ReserveDao.class));
        assertEquals(keptBefore + 1, kept.size());
        ReserveDao last = kept.get(kept.size() - 1);
        assertEquals("13912345678", last.getMobile());
        assertEquals(secondDay() + " 14:00", last.getReserveDate() + " " + last.getReserveTime());
    }

    @Test
    public void warrantyItemShowsTheItemTheServerHas() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxinWarrantReportItemActivity.class);
        intent.putExtra("uxin_click_wr_item", 2);
        Activity page = Robolectric.buildActivity(UxinWarrantReportItemActivity.class, intent).setup().get();
        ListView lines = page.findViewById(R.id.lvVehicleParams);
        waitFor(() -> lines.getAdapter().getCount() == 2);
        assertEquals("变速箱质保", ((TextView) page.findViewById(R.id.tv_report_title)).getText().toString());
        assertEquals("覆盖变速箱及其控制单元", lines.getAdapter().getItem(1));
    }

    @Test
    public void emissionDialogShowsItsTextAndOpensTheLimitPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsDialogActivity.class);
        intent.putExtra("emissions_standards_text", "国五排放，可迁入北京");
        intent.putExtra("limit_move_url", "https://m.example/limit_move");
        Activity dialog = Robolectric.buildActivity(VehicleDetailsDialogActivity.class, intent).setup().get();
        assertEquals("国五排放，可迁入北京", ((TextView) dialog.findViewById(R.id.tv_emissions_standards)).getText().toString());

        dialog.findViewById(R.id.btnWatchRelocationStandard).performClick();
        assertTrue(dialog.isFinishing());
        // the H5 page it opens loads the link with its title
        Intent next = StandInApp.awaitStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("限迁标准查询", ((TextView) web.findViewById(com.selvovel.xplan.detailcomponent.R.id.tvTitle)).getText().toString());
        com.tencent.smtt.sdk.WebView view = web.findViewById(com.selvovel.xplan.detailcomponent.R.id.wb_webview);
        // the user's and device's ids go only to the app's own web host, not to this one
        assertEquals("https://m.example/limit_move", view.getUrl());
    }

    @Test
    public void linkedPageLoadsOnlyAnAddressOnTheAppsOwnSite() {
        String own = Global.urlConfig.getMainWebHost() + "/app/intro";
        assertTrue(linkedPage(own).getUrl().startsWith(own));
        assertEquals(null, linkedPage("https://www.example.com/intro").getUrl());
    }

    private com.tencent.smtt.sdk.WebView linkedPage(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(android.net.Uri.parse("spacex://webview?url=" + android.net.Uri.encode(url)));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return web.findViewById(com.selvovel.xplan.detailcomponent.R.id.wb_webview);
    }

    @Test
    public void testReportRowOpensItsHint() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View row = LayoutInflater.from(host).inflate(R.layout.include_activity_detail_factory_warrant_report, null);
        FactoryWarrantReportViewHolder holder = new FactoryWarrantReportViewHolder(row, null);
        holder.bind(host, new Gson().fromJson("{\"quality_auth\":{\"desc\":\"一年两万公里\"}}", CarDetailView.class));
        LinearLayout items = row.findViewById(R.id.llTestReportItemShow);
        items.getChildAt(1).findViewById(R.id.ll_item_look).performClick();

        Intent next = shadowOf(host).getNextStartedActivity();
        Activity hint = Robolectric.buildActivity(VehicleTestReportHintActivity.class, next).setup().get();
        assertEquals("车辆关键部位", ((TextView) hint.findViewById(R.id.tv_report_title)).getText().toString());
        LinearLayout notes = hint.findViewById(R.id.report_note_container);
        assertEquals(5, notes.getChildCount());
        assertEquals("后备箱无钣金烧焊痕迹", ((TextView) notes.getChildAt(3).findViewById(R.id.tv_test_item_content)).getText().toString());
        assertEquals(View.VISIBLE, hint.findViewById(R.id.ll_image_layout).getVisibility());
        hint.findViewById(R.id.ll).performClick();
        assertTrue(hint.isFinishing());
    }

    @Test
    public void carCardInTheChatShowsTheCar() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject card = new JSONObject("{\"articles\":[{\"picurl\":\"https://img.example/cars/c1001.jpg\","
                + "\"app_share\":{\"carname\":\"大众 朗逸 2016款\",\"year\":\"2016年\",\"mileage\":\"5.2万公里\","
                + "\"price\":\"7.80万\",\"mortgage_price\":\"首付2.34万\"}}]}");
        EMMessage message = EMMessage.createTxtSendMessage("seller-1", "");
        attributes(message).put("msgtype", card);
        EaseChatRowCarDetail row = new EaseChatRowCarDetail(host, message, 0, null);
        row.onSetUpView();
        assertEquals("大众 朗逸 2016款", text(row, com.hyphenate.easeui.R.id.tvCarWholeName));
        assertEquals("2016年 | 5.2万公里", text(row, com.hyphenate.easeui.R.id.tvyear));
        assertEquals("7.80万 首付2.34万", text(row, com.hyphenate.easeui.R.id.tvprivce));
    }

    @Test
    public void bigPictureShowsFullScreenAndATapClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EaseShowBigImageXinActivity.class);
        intent.putExtra("localUrl", "/sdcard/chat/car.jpg");
        Activity page = Robolectric.buildActivity(EaseShowBigImageXinActivity.class, intent).setup().get();
        View image = page.findViewById(com.hyphenate.easeui.R.id.image);
        assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, image.getLayoutParams().height);
        image.performClick();
        assertTrue(page.isFinishing());
    }

    static VehicleDetailsActivity openDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VehicleDetailsActivity.class);
        intent.putExtra("car_id", "c1001");
        VehicleDetailsActivity detail = Robolectric.buildActivity(VehicleDetailsActivity.class, intent).setup().get();
        waitFor(() -> detail.getCarDetailView() != null);
        return detail;
    }

    /** The second offered day as the booking sends it ("y-M-d"): tomorrow, or the day after once 17:00 is past. */
    static String secondDay() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime day = now.plusDays(now.toLocalTime().isAfter(java.time.LocalTime.of(17, 0)) ? 2 : 1);
        return day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, JSONObject> attributes(EMMessage message) throws ReflectiveOperationException {
        // a received card: the stand-in IM service delivers no messages, so the card is put on one
        Field f = EMMessage.class.getDeclaredField("attributes");
        f.setAccessible(true);
        return (Map<String, JSONObject>) f.get(message);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
