/*
 * Starts each collect test from a reset server with user 1001 signed in and located in Beijing. It
 * builds MainActivity from the intent the router navigation started and destroys it after the
 * test. The helpers reach into that activity's collect fragment, its list adapter and the latest
 * popup. They also read or edit the server's collected and tag records for user 1001, which tests
 * change before opening the tab.
 */
package com.selvovel.xplan.listcomponent.collect;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selvovel.xplan.MainActivity;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.collect.CollectListItemInfo;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.adapter.CollectListAdapter;
import com.selvovel.xplan.listcomponent.collect.ui.fragment.CollectListFragment;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.AutoLineFeedLayout;
import com.selvovel.xplan.listcomponent.collect.ui.widget.remark.RemarkSortText;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in user 1001 on the main page (home tab), and what the collect tests share. */
public abstract class CollectTestBase {

    MainActivity main;
    private ActivityController<MainActivity> controller;

    @Before
    public void signIn() throws Exception {
        // Reset comes first, so records edited by an earlier test don't leak into this one.
        StandInServer.reset();
        StandInApp.signedIn();
        StandInApp.inBeijing();
        ARouter.getInstance().build("/main/mainpage").navigation();
        // The navigation only records a started intent. The activity is built from that intent so
        // it gets the same extras it would get in the app.
        controller = Robolectric.buildActivity(MainActivity.class, StandInApp.awaitStartedActivity()).setup();
        main = controller.get();
    }

    /** The bus outlives a test: the page's tabs stop listening to it, as when the page closes. */
    @After
    public void closeMainPage() {
        controller.pause().stop().destroy();
    }

    // ---- helpers ----

    void openCollectTab() {
        main.findViewById(R.id.main_tab_collect).performClick();
        // Idling the main looper runs the pending fragment work, so tab() can find the collect
        // fragment afterwards.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View tab() {
        // The fragment is looked up with its class name as the tag, and stays absent until the
        // collect tab has been opened.
        return main.getSupportFragmentManager().findFragmentByTag(CollectListFragment.class.getName()).getView();
    }

    RecyclerView list() {
        return tab().findViewById(R.id.recycle_view);
    }

    List<CollectListItemInfo> collectItems() {
        // Reads the adapter's data list rather than the rows on screen, so it reflects a reply
        // even before layout.
        return ((CollectListAdapter) list().getAdapter()).getData();
    }

    RemarkSortText remarkChip(String name) throws InterruptedException {
        AutoLineFeedLayout chips = popup().findViewById(R.id.auto_all_car_remarks);
        waitFor(() -> chips.getChildCount() == 4); // 不限 and the three tags
        for (int i = 0; i < chips.getChildCount(); i++) {
            RemarkSortText chip = (RemarkSortText) chips.getChildAt(i);
            // Matches on the chip's content text; a missing tag fails the test instead of
            // returning null.
            if (name.equals(chip.getContent())) return chip;
        }
        throw new AssertionError("no tag " + name);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JsonArray collected() {
        // The server's live array, so adding to it changes what the server replies from then on.
        return StandInServer.records().getAsJsonObject("collected").getAsJsonArray("1001");
    }

    static JsonElement carTags(String carid) {
        // Null when the server holds no tag entry for this car.
        return StandInServer.records().getAsJsonObject("collect_car_tags").getAsJsonObject("1001").get(carid);
    }

    /** Adds cars to the user's collected records, after the seeded one. */
    static void collect(String... carids) {
        // Tests call this before opening the tab, so the tab's first load already includes these
        // cars.
        for (String id : carids) collected().add(id);
    }

    /** The content of the popup shown last. */
    static ViewGroup popup() {
        // The content is cast to ViewGroup so callers can look up ids inside the popup.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
