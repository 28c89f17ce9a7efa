/*
 * Drives the collect tab of the main page through the base class's helpers and checks its rules
 * against StandInServer's records. Each test first seeds or edits the records, then opens the tab,
 * then waits for the adapter's data or a toast instead of assuming replies arrive at once. Sort
 * and tag filters are reached through the popup shown last. Tag editing goes through
 * EditCarRemarkActivity, started from a row, and bulk sharing through the main page's select
 * button. Results are checked both on screen and in the server's collected and tag records for
 * user 1001.
 */
package com.selvovel.xplan.listcomponent.collect;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.ui.activity.EditCarRemarkActivity;
import com.selvovel.xplan.listcomponent.collect.ui.widget.pagestate.CollectListNoRecordsStateView;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rules of the collect tab: sorts, tags (at most three, no repeats), the empty tag text, clearing, sharing several cars (without WeChat). */
@RunWith(RobolectricTestRunner.class)
public class CollectRulesTest extends CollectTestBase {

    @Test
    public void cheapestFirstSortOrdersByPrice() throws Exception {
        collect("c1016", "c1005"); // 62.00万, 6.20万; the seeded c1003 is 16.80万
        openCollectTab();
        waitFor(() -> carids().equals(list("c1005", "c1016", "c1003"))); // newest collected first
        tab().findViewById(R.id.ll_car_source_sort).performClick();
        // popup() returns the content of the latest popup window, so the sort list can only be
        // read after the click that shows it.
        RecyclerView sorts = popup().findViewById(R.id.recycle_view);
        // The next click goes to child 1, which doesn't exist until the rows are laid out, so the
        // test first waits for all five sort rows.
        waitFor(() -> sorts.getChildCount() == 5);
        sorts.getChildAt(1).performClick(); // 车价最低
        // The prices are 6.20万 for c1005, 16.80万 for c1003 and 62.00万 for c1016. Ascending order
        // therefore gives c1005, c1003, c1016, replacing the newest-first order checked above.
        waitFor(() -> carids().equals(list("c1005", "c1003", "c1016")));
        // The sort header takes over the label of the chosen row.
        assertEquals("车价最低", text(tab(), R.id.tv_car_source_sort));
    }

    @Test
    public void tagWithNoCarsShowsItsOwnEmptyText() throws Exception {
        openCollectTab();
        // Only the seeded c1003 is collected here, so exactly one row shows before filtering.
        waitFor(() -> collectItems().size() == 1);
        tab().findViewById(R.id.ll_remarks_sort).performClick();
        // remarkChip waits for the tag popup's four chips and finds this tag by its content. No
        // collected car carries it, so choosing it empties the list.
        remarkChip("性价比高").findViewById(R.id.tv_content).performClick();
        waitFor(() -> collectItems().isEmpty());
        // find walks the tab's view tree depth first and returns the first view of this type.
        CollectListNoRecordsStateView empty = find(tab(), CollectListNoRecordsStateView.class);
        assertTrue(empty.isShown());
        // The text view sits in a supportlib layout, so its id comes from that library's R class.
        assertEquals("该标签下无车辆", text(empty, com.selvovel.supportlib.R.id.support_page_state_black_text));
    }

    @Test
    public void aCarTakesAtMostThreeTagsAndNoRepeats() throws Exception {
        // openRemarks returns the tag editor for the only collected car, with all three known tags
        // loaded as chips.
        EditCarRemarkActivity remarks = openRemarks();
        AutoLineFeedLayout mine = remarks.findViewById(R.id.auto_this_car_remarks);
        AutoLineFeedLayout all = remarks.findViewById(R.id.auto_all_car_remarks);
        // Picking a tag the car already has is refused with a toast and adds no chip.
        all.getChildAt(0).findViewById(R.id.tv_content).performClick(); // 急售, already on the car
        assertEquals("不能添加重复的标签", ShadowToast.getTextOfLatestToast());
        EditText typed = remarks.findViewById(R.id.et_content);
        typed.setText("客户已看");
        // A typed name that matches a known tag is refused on the done action, sending the user to
        // the existing chip instead.
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("该标签已存在，请直接选择", ShadowToast.getTextOfLatestToast());
        all.getChildAt(1).findViewById(R.id.tv_content).performClick(); // 客户已看
        all.getChildAt(2).findViewById(R.id.tv_content).performClick(); // 性价比高
        assertEquals(3, mine.getChildCount()); // three tags, no field to type a fourth
        // Confirming saves the car's chips to the server and finishes the activity. The server
        // then holds the three tag ids for c1003 in the order the chips were added.
        remarks.findViewById(R.id.tv_title_ok).performClick();
        waitFor(remarks::isFinishing);
        assertEquals(JsonParser.parseString("[\"1\",\"2\",\"3\"]"), carTags("c1003"));
    }

    @Test
    public void removingATagTakesItOffTheCar() throws Exception {
        EditCarRemarkActivity remarks = openRemarks();
        AutoLineFeedLayout mine = remarks.findViewById(R.id.auto_this_car_remarks);
        // The clear control on the car's only chip removes that chip before saving.
        mine.getChildAt(0).findViewById(R.id.ll_clear_container).performClick(); // 急售
        remarks.findViewById(R.id.tv_title_ok).performClick();
        waitFor(remarks::isFinishing);
        // Saving an empty chip set stores an empty array, and the row's tag field in the tab
        // empties once the list reloads.
        assertEquals(JsonParser.parseString("[]"), carTags("c1003"));
        waitFor(() -> collectItems().get(0).tag.isEmpty());
    }

    @Test
    public void clearingRemovesOnlyCarsNoLongerOnSale() throws Exception {
        collect("c1005", "c1010");
        // Index 4 ties this test to the order of the seeded cars array. The status change must
        // happen before the tab loads.
        StandInServer.records().getAsJsonArray("cars").get(4).getAsJsonObject().addProperty("status", "-2"); // c1005 off sale
        openCollectTab();
        // The three rows are the seeded c1003 plus the two collected here, the off-sale car
        // included.
        waitFor(() -> collectItems().size() == 3);
        tab().findViewById(R.id.ll_right_icon).performClick();
        // The menu popup's clear action removes only the cars whose status marks them off sale.
        popup().findViewById(R.id.tv_clear_unused_car).performClick();
        waitFor(() -> carids().equals(list("c1010", "c1003")));
        assertEquals("已清除无用车辆", ShadowToast.getTextOfLatestToast());
        // On the server the removed id is gone from the collected array, and the rest keep their
        // record order, which is the reverse of the newest-first order on screen.
        assertEquals(JsonParser.parseString("[\"c1003\",\"c1010\"]"), collected());
    }

    @Test
    public void sharingSeveralCarsSharesOnePageWithoutPosterOrNineGrid() throws Exception {
        collect("c1010");
        openCollectTab();
        // The wait covers both the adapter data and the laid-out rows, because the clicks below go
        // to row child views.
        waitFor(() -> collectItems().size() == 2 && list().getChildCount() == 2);
        tab().findViewById(R.id.ll_right_icon).performClick();
        // The share action turns on row selection, after which each row's select container toggles
        // that car.
        popup().findViewById(R.id.tv_share).performClick();
        list().getChildAt(0).findViewById(R.id.ll_select_container).performClick();
        list().getChildAt(1).findViewById(R.id.ll_select_container).performClick();
        // Kept so the wait below can tell a newly shown dialog apart from whatever dialog was
        // latest before the click.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.main_select_button).performClick();
        // The share sheet, after collect/share_list replies (a loading dialog may show first).
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_haoyou_container) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // With several cars selected, only the friend entry is visible, and the poster and
        // nine-grid entries are hidden.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.ll_share_haoyou_container).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_share_haibao_container).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.ll_share_9_gongge_container).getVisibility());
        sheet.findViewById(R.id.ll_share_haoyou_container).performClick();
        // No share app is installed under Robolectric, so tapping the entry ends in the toast
        // asking to install it.
        assertEquals("没有安装微信，请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the tab, taps the single row's select container, and builds EditCarRemarkActivity from
     * the intent that tap started. It returns only once the all-tags area holds three chips, which
     * the tests index by position.
     */
    private EditCarRemarkActivity openRemarks() throws Exception {
        openCollectTab();
        waitFor(() -> list().getChildCount() == 1);
        list().getChildAt(0).findViewById(R.id.ll_select_container).performClick();
        EditCarRemarkActivity remarks = Robolectric.buildActivity(EditCarRemarkActivity.class, StandInApp.awaitStartedActivity()).setup().get();
        AutoLineFeedLayout all = remarks.findViewById(R.id.auto_all_car_remarks);
        waitFor(() -> all.getChildCount() == 3);
        return remarks;
    }

    /**
     * Depth-first search that checks the root before its children; returns null when no view of
     * the type exists.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Car ids in adapter order, compared against list(...) with equals.
     */
    private List<String> carids() {
        List<String> ids = new ArrayList<>();
        for (CollectListItemInfo item : collectItems()) ids.add(item.carid);
        return ids;
    }

    /**
     * Mutable list of the ids in argument order, so equals compares the lists element by element.
     */
    private static List<String> list(String... ids) {
        List<String> list = new ArrayList<>();
        for (String id : ids) list.add(id);
        return list;
    }
}
