package com.selvovel.u2market.checkreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.DetailsFlawAdapter;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailVideoItemBean;
import com.selvovel.u2market.bean.FlawImageBean;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.vehicledetail.ParameterActivity;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;
import com.selvovel.u2market.vehicledetail.VehicleDetailsGalleryActivity;
import com.selvovel.u2market.vehicledetail.VehicleDetailsPicListActivity;
import com.selvovel.u2market.vehicledetail.usedcargallery.UsedCarGalleryActivity;
import com.selvovel.u2market.view.RecycleFlowView;
import com.selvovel.xplan.StandInApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The check report, the gallery and picture list, the parameters: opened from the car detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class ReportJobsTest {

    private VehicleDetailsActivity detail;

    @Before
    public void openDetail() throws Exception {
        StandInServer.reset();
        // what a tap on a car of the home list does
        ARouter.getInstance().build("/detail/detail_page").withString("car_id", "c1003").navigation();
        detail = Robolectric.buildActivity(VehicleDetailsActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        waitFor(() -> title.getText().toString().contains("途观"));
    }

    @Test
    public void reportSectionOpensTheCarsCheckReport() throws Exception {
        List<String> shown = texts(openReport(), R.id.name);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("事故排查", "泡水排查", "车身骨架", "车内线束")));
        // a check group with a flaw shows its checks, the others start folded
        assertTrue(shown.toString(), shown.contains("座椅滑轨"));
        assertFalse(shown.toString(), shown.contains("左A柱"));
    }

    @Test
    public void tappingAFoldedCheckGroupShowsItsChecksAndTappingAgainHidesThem() throws Exception {
        RecyclerView list = openReport();
        tapRow(list, "车身骨架");
        assertTrue(texts(list, R.id.name).containsAll(Arrays.asList("左A柱", "右A柱")));
        tapRow(list, "车身骨架");
        assertFalse(texts(list, R.id.name).contains("左A柱"));
    }

    @Test
    public void pictureOpensTheGalleryAndItsPictureList() throws Exception {
        tapInDetail(R.id.ivChildItem);
        Intent opened = StandInApp.awaitStartedActivity();
        UsedCarGalleryActivity gallery = Robolectric.buildActivity(UsedCarGalleryActivity.class, opened).setup().get();
        assertEquals("大众 途观 2017款 2.0L 自动", ((TextView) gallery.findViewById(R.id.tv_CarName)).getText().toString());
        assertEquals("1/3", ((TextView) gallery.findViewById(R.id.tvVehicleGallery)).getText().toString());

        gallery.findViewById(R.id.ll_check_all).performClick();
        Intent all = shadowOf(gallery).getNextStartedActivity();
        VehicleDetailsPicListActivity pics = Robolectric.buildActivity(VehicleDetailsPicListActivity.class, all).setup().get();
        ListView list = pics.findViewById(R.id.picListView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView type = list.getChildAt(i).findViewById(R.id.tvPicTypeName);
            AdapterView<?> grid = list.getChildAt(i).findViewById(R.id.gvPicList);
            shown.add(type.getVisibility() == View.VISIBLE ? type.getText().toString() : grid.getAdapter().getCount() + "张");
        }
        assertEquals("[外观, 2张, 内饰, 1张]", shown.toString());

        // the interior picture: the list closes and the gallery shows it
        AdapterView<?> interior = list.getChildAt(3).findViewById(R.id.gvPicList);
        interior.performItemClick(interior.getChildAt(0), 0, 0);
        assertTrue(pics.isFinishing());
        shadowOf(gallery).receiveResult(all, shadowOf(pics).getResultCode(), shadowOf(pics).getResultIntent());
        waitFor(() -> "3/3".equals(((TextView) gallery.findViewById(R.id.tvVehicleGallery)).getText().toString()));
    }

    @Test
    public void galleryClipFlowEmptiedByATabWithoutClipsShowsNoClips() throws Exception {
        // the gallery's clip flow as its video tabs fill it (the seeded car has no video tabs): clips, then none (null)
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecycleFlowView flow = new RecycleFlowView(host);
        host.setContentView(flow);
        List<DetailVideoItemBean> clips = new ArrayList<>();
        for (String name : new String[]{"左前门", "右前门", "后备箱"}) {
            DetailVideoItemBean clip = new DetailVideoItemBean();
            clip.name = name;
            clips.add(clip);
        }
        flow.setDatas(clips);
        RecyclerView list = flow.findViewById(R.id.video_children_recycleview);
        waitFor(() -> list.getChildCount() == 3);
        flow.setDatas(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void configurationOpensTheModelsParameters() throws Exception {
        tapInDetail(R.id.ll_check_detail);
        Intent opened = StandInApp.awaitStartedActivity();
        ParameterActivity params = Robolectric.buildActivity(ParameterActivity.class, opened).setup().get();
        ListView list = params.findViewById(R.id.lvParameter);
        waitFor(() -> list.getAdapter() != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView name = row.findViewById(i == 0 ? R.id.tvCarName : R.id.tvItemKey);
            shown.add(name.getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("大众 途观 2017款 2.0L 自动"));
        assertTrue(shown.toString(), shown.contains("最大功率"));
    }

    @Test
    public void oldGalleryShowsTheCarsPicturesFromItsIntent() throws Exception {
        // nothing opens it: its Intent carries the extras the detail page puts for a gallery
        CarDetailView car = detail.getCarDetailView();
        Intent intent = new Intent(detail, VehicleDetailsGalleryActivity.class)
                .putExtra("car_name", car.getCarname())
                .putExtra("car_id", car.getCarid())
                .putExtra("car_price", car.getPrice())
                .putExtra("click_item", 2)
                .putParcelableArrayListExtra("pic_list", new ArrayList<>(car.getPic_list()));
        VehicleDetailsGalleryActivity old = Robolectric.buildActivity(VehicleDetailsGalleryActivity.class, intent).setup().get();
        TextView index = old.findViewById(R.id.tvVehicleGallery);
        waitFor(() -> "3/3".equals(index.getText().toString()));
        assertEquals("16.80万", ((TextView) old.findViewById(R.id.tv_CarPrice)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the row measures its texts to choose the line
    public void recycledCheckRowWithADescriptionTooWideForTheTopLineShowsItBelow() throws Exception {
        String scratches = "卡扣处有轻微锈迹与划痕，滑轨前后移动时略有异响，建议清洁润滑后复查一次";
        JsonObject belt = report().getAsJsonArray("key_detail_items").get(1).getAsJsonObject().getAsJsonArray("sub_data")
                .get(0).getAsJsonObject().getAsJsonArray("sub_data").get(1).getAsJsonObject();
        belt.addProperty("desc_n", scratches);
        RecyclerView list = openReport();
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(rowOf(list, "座椅滑轨")));
        TextView top = row.itemView.findViewById(R.id.desctop);
        adapter.bindViewHolder(row, rowOf(list, "座椅滑轨"));
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("轻微锈蚀", top.getText().toString());

        // the same row view, recycled for the next check
        adapter.bindViewHolder(row, rowOf(list, "安全带"));
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(scratches, ((TextView) row.itemView.findViewById(R.id.desc)).getText().toString());
    }

    @Test
    public void tapOnAFlawMarkerAfterOneWithoutPicturesShowsThatMarkersPicture() throws Exception {
        View section = tapSecondFlawMarker("{'pos_x':'100','pos_y':'60'}");
        assertEquals("右前门划痕", ((TextView) section.findViewById(R.id.iv_flawimg_str)).getText().toString());
        assertEquals("1/1", ((TextView) section.findViewById(R.id.iv_flawimg_total)).getText().toString());
    }

    @Test
    public void tapOnAFlawMarkerAfterAnEntryWithoutCoordinatesShowsThatMarkersPicture() throws Exception {
        // the first entry has no pos_x/pos_y, so it gets no marker on the car body
        View section = tapSecondFlawMarker("{'pos_color':'#f4d333'}");
        assertEquals("右前门划痕", ((TextView) section.findViewById(R.id.iv_flawimg_str)).getText().toString());
        assertEquals("1/1", ((TextView) section.findViewById(R.id.iv_flawimg_total)).getText().toString());
    }

    @Test
    public void flawPicturePagerGivenTheSameListAgainKeepsItsPages() {
        List<FlawImageBean> pictures = new ArrayList<>(Arrays.asList(new FlawImageBean(), new FlawImageBean()));
        DetailsFlawAdapter pages = new DetailsFlawAdapter(detail);
        pages.setFlawImages(pictures);
        pages.setFlawImages(pictures);
        assertEquals(2, pages.getCount());
        assertEquals(2, pictures.size());
    }

    @Test
    public void reportKeepsItsCheckCommentAndVideoTitleThroughAParcel() {
        CheckReportBean bean = U2Global.gson.fromJson(
                "{\"is_new\":1,\"is_open_video_title\":\"1\",\"check\":{\"comment\":\"车况良好，无事故\"}}", CheckReportBean.class);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(bean, 0);
        parcel.setDataPosition(0);
        CheckReportBean back = parcel.readParcelable(CheckReportBean.class.getClassLoader());
        parcel.recycle();
        assertEquals("1", back.getIs_open_video_title());
        assertEquals("车况良好，无事故", back.getCheck().getComment());
    }

    /** Opens the report with a flaw section of two positions, the given one and a door scratch with its picture, and taps the scratch's marker. */
    private View tapSecondFlawMarker(String firstPosition) throws Exception {
        report().add("key_flaws", JsonParser.parseString("{'title':'瑕疵','tab':[{'name':'车身外观','tab_type':1,'tab_data':"
                + "[{'big_type':1,'cat_name':'外观','positions':[" + firstPosition + ",{'pos_x':'220','pos_y':'90',"
                + "'img_lists':[{'img':'https://img.example/cars/c1003/door.jpg','img_desc':'右前门划痕','pic_index':'f1'}]}]}]}]}"));
        RecyclerView list = openReport();
        RecyclerView.Adapter adapter = list.getAdapter();
        int flaws = 0;
        while (adapter.getItemViewType(flaws) != 15) flaws++;
        RecyclerView.ViewHolder section = adapter.createViewHolder(list, 15);
        adapter.bindViewHolder(section, flaws);
        ((ViewGroup) section.itemView.findViewById(R.id.rl_carcovering)).findViewWithTag(1).performClick();
        return section.itemView;
    }

    /** The car's report in the server's records (a test may change it before opening the report). */
    private static JsonObject report() {
        return StandInServer.records().getAsJsonObject("car_reports").getAsJsonObject("c1003").getAsJsonObject("report");
    }

    /** The position of the report row whose name is this. */
    private static int rowOf(RecyclerView list, String name) {
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            TextView v = h.itemView.findViewById(R.id.name);
            if (v != null && name.equals(v.getText().toString())) return i;
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the report section of the detail page; returns the report's list once loaded. */
    private RecyclerView openReport() throws Exception {
        tapInDetail(R.id.rl_Maintenance_Detailed);
        Intent opened = StandInApp.awaitStartedActivity();
        assertEquals(CheckReportActivity.class.getName(), opened.getComponent().getClassName());
        CheckReportActivity report = Robolectric.buildActivity(CheckReportActivity.class, opened).setup().get();
        RecyclerView list = report.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static void tapRow(RecyclerView list, String name) {
        RecyclerView.Adapter adapter = list.getAdapter();
        int i = rowOf(list, name);
        RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(h, i);
        h.itemView.performClick();
    }

    /** Scrolls the detail list until a view with this id is shown, then taps it. */
    private void tapInDetail(int id) {
        RecyclerView list = findRecycler(detail.findViewById(R.id.details_recyclerview));
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View v = list.findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("not on the detail page: " + detail.getResources().getResourceEntryName(id));
    }

    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The texts of the views with this id in every row of the list, each row bound in turn. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            View v = h.itemView.findViewById(id);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
