/*
 * Drives the collect tab of MainActivity over the collected cars kept in StandInServer's records,
 * where c1003 is already collected. CollectTestBase supplies main and the helpers that collect
 * more cars, open the tab, read its items, rows and popups, and read the server's collected ids
 * and tags. Started activities are only recorded, so each test builds the next page from its
 * Intent. Changes made there are checked both on the tab and in the server's records.
 */
package com.selvovel.xplan.listcomponent.collect;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.componentservice.city.CityServiceImpl;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.config.Config;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.car.adapter.CarListAdapter;
import com.selvovel.xplan.listcomponent.collect.adapter.CollectListAdapter;
import com.selvovel.xplan.listcomponent.collect.ui.activity.EditCarRemarkActivity;
import com.selvovel.xplan.listcomponent.collect.ui.activity.JiugonggeActivity;
import com.selvovel.xplan.listcomponent.collect.ui.activity.SharePosterActivity;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AllCarRemarkText;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.RemarkSortText;
import com.selvovel.xplan.listcomponent.collect.ui.fragment.CollectListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The collect tab, its tag filter and delete mode, remarks, the share sheet, poster and nine-grid. */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest extends CollectTestBase {

    @Test
    public void carCollectedOnTheHomeListShowsInTheCollectTab() throws Exception {
        RecyclerView home = main.findViewById(R.id.rlv_list);
        waitFor(() -> ((CarListAdapter) home.getAdapter()).getData().size() == 20);
        CarListAdapter adapter = (CarListAdapter) home.getAdapter();
        assertEquals("大众 朗逸 2016款 1.6L 自动", adapter.getData().get(0).carname);
        // The collect icon of the first car row, past any header rows.
        adapter.getViewByPosition(home, adapter.getHeaderLayoutCount(), R.id.iv_item_car_collect).performClick();
        // The server's collected ids get c1001 before the tab is opened.
        waitFor(() -> collected().contains(new com.google.gson.JsonPrimitive("c1001")));
        openCollectTab();
        waitFor(() -> collectItems().size() == 2);
        assertEquals("c1001", collectItems().get(0).carid); // newest first
        assertEquals("c1003", collectItems().get(1).carid);
        waitFor(() -> list().getChildCount() >= 2);
        assertEquals("大众 朗逸 2016款 1.6L 自动", text(list().getChildAt(0), R.id.tv_item_car_title));
        // c1003's row shows its 急售 remark, which the tag filter test keys on.
        assertEquals("急售", text(list().getChildAt(1), R.id.tv_item_remark_1));
    }

    @Test
    public void tagFilterNarrowsTheList() throws Exception {
        // Two more cars make three on the tab, so the filter has something to remove.
        collect("c1005", "c1010");
        openCollectTab();
        waitFor(() -> collectItems().size() == 3);
        // Opens the remark sort chips; tapping 急售 leaves only the car with that remark.
        tab().findViewById(R.id.ll_remarks_sort).performClick();
        RemarkSortText urgent = remarkChip("急售");
        urgent.findViewById(R.id.tv_content).performClick();
        waitFor(() -> collectItems().size() == 1);
        assertEquals("c1003", collectItems().get(0).carid);
    }

    @Test
    public void deleteModeRemovesTheChosenCars() throws Exception {
        collect("c1005", "c1010");
        openCollectTab();
        waitFor(() -> collectItems().size() == 3 && list().getChildCount() >= 2);
        // The right icon opens a popup whose edit entry turns on delete mode.
        tab().findViewById(R.id.ll_right_icon).performClick();
        popup().findViewById(R.id.tv_edit).performClick();
        // Runs the posted work so the select bar is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_select_bar).getVisibility());
        list().getChildAt(0).findViewById(R.id.ll_select_container).performClick(); // c1010, newest
        list().getChildAt(1).findViewById(R.id.ll_select_container).performClick(); // c1005
        // Deleting removes the two checked cars on the server too, and delete mode ends.
        main.findViewById(R.id.main_select_button).performClick();
        waitFor(() -> collectItems().size() == 1);
        assertEquals("c1003", collectItems().get(0).carid);
        assertEquals(1, collected().size());
        assertEquals(View.GONE, main.findViewById(R.id.main_select_bar).getVisibility());
    }

    @Test
    public void selectAllEnablesTheButtonThatDeletesTheCheckedCars() throws Exception {
        collect("c1005", "c1010");
        openCollectTab();
        waitFor(() -> collectItems().size() == 3);
        tab().findViewById(R.id.ll_right_icon).performClick();
        popup().findViewById(R.id.tv_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View button = main.findViewById(R.id.main_select_button);
        // Nothing is checked yet, so the delete button starts disabled.
        assertFalse(button.isEnabled());
        main.findViewById(R.id.main_select_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Select all checks all three cars and enables the button, which then empties the tab and
        // the server's list.
        assertTrue(button.isEnabled());
        button.performClick();
        waitFor(() -> collectItems().isEmpty());
        assertEquals(0, collected().size());
    }

    @Test
    public void remarksEditedOnTheRemarksPageAreSaved() throws Exception {
        openCollectTab();
        waitFor(() -> list().getChildCount() == 1);
        // Outside delete mode, a tap on the row opens the remarks page for that car.
        list().getChildAt(0).findViewById(R.id.ll_select_container).performClick();
        Intent edit = StandInApp.awaitStartedActivity();
        EditCarRemarkActivity remarks = Robolectric.buildActivity(EditCarRemarkActivity.class, edit).setup().get();
        AutoLineFeedLayout all = remarks.findViewById(R.id.auto_all_car_remarks);
        // Waits for the three tag chips of the remarks page.
        waitFor(() -> all.getChildCount() == 3);
        ((AllCarRemarkText) all.getChildAt(1)).findViewById(R.id.tv_content).performClick(); // 客户已看
        EditText typed = remarks.findViewById(R.id.et_content);
        // The typed remark is saved along with the chosen chip.
        typed.setText("周末看车");
        // The title's confirm saves to the server and finishes the page.
        remarks.findViewById(R.id.tv_title_ok).performClick();
        waitFor(remarks::isFinishing);
        // Compared as parsed JSON, so the tag ids must match in value and order.
        assertEquals(JsonParser.parseString("[\"1\",\"2\",\"4\"]"), carTags("c1003"));
        // the tab reloads with the saved tags
        waitFor(() -> "周末看车".equals(text(list().getChildAt(0), R.id.tv_item_remark_3)));
    }

    @Test
    public void shareSheetOpensThePosterOfTheCar() throws Exception {
        openCollectTab();
        waitFor(() -> list().getChildCount() == 1);
        // The share icon opens a sheet dialog; its poster entry starts the poster page with the
        // car's id.
        list().getChildAt(0).findViewById(R.id.ll_item_car_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.ll_share_haibao_container).performClick();
        Intent poster = StandInApp.awaitStartedActivity();
        assertEquals(SharePosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("c1003", poster.getStringExtra("carid"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // saving decodes the file it wrote (ImageDecoder)
    public void posterShowsTheCarAndSavesToTheGallery() throws Exception {
        // Granted first so saving the poster writes to the gallery without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ARouter.getInstance().build("/list/shareposter").withString("carid", "c1003").navigation();
        SharePosterActivity poster = Robolectric.buildActivity(SharePosterActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        // The poster fills once the car's details arrive; its texts are looked up from the decor
        // view.
        waitFor(() -> "大众 途观 2017款 2.0L 自动".equals(text(poster.getWindow().getDecorView(), R.id.tv_car_name)));
        assertEquals("大众 途观", text(poster.getWindow().getDecorView(), R.id.tv_car_brand));
        // Two entries in the test list container, plus a QR code drawn as a bitmap.
        assertEquals(2, ((LinearLayout) poster.findViewById(R.id.ll_car_test_list_container)).getChildCount());
        assertTrue(((ImageView) poster.findViewById(R.id.iv_qr_code)).getDrawable() instanceof BitmapDrawable);
        File gallery = new File(Config.ImageOptions.imageDirectory);
        gallery.mkdirs(); // as the app's start makes it on a device
        // Files are counted before saving, so exactly one new file must appear.
        int saved = gallery.list().length;
        // The title bar's right button saves the poster and shows a toast.
        poster.findViewById(com.selvovel.supportlib.R.id.support_back_title_right).performClick();
        waitFor(() -> "已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(saved + 1, gallery.list().length);
    }

    @Test
    public void nineGridShowsThePicturesByGroup() throws Exception {
        // Routed with c1003, the page loads that car's picture groups.
        ARouter.getInstance().build("/list/jiugongge").withString("carid", "c1003").navigation();
        JiugonggeActivity grid = Robolectric.buildActivity(JiugonggeActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        RecyclerView pictures = grid.findViewById(R.id.recycle_view);
        // two groups (外观 3, 内饰 2): two headers and five pictures
        waitFor(() -> pictures.getAdapter().getItemCount() == 7);
        // Only laid-out rows are scanned for headers; rows without tv_item_title are pictures.
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < pictures.getChildCount(); i++) {
            TextView title = pictures.getChildAt(i).findViewById(R.id.tv_item_title);
            if (title != null) headers.add(title.getText().toString());
        }
        assertTrue(headers.toString(), headers.contains("外观") && headers.contains("内饰"));
    }
}
