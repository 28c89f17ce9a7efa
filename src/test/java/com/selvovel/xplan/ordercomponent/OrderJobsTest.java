/*
 * Drives the order component's screens against StandInServer, each started directly with
 * Robolectric the way the app starts it. MyClueFragment is hosted in a bare FragmentActivity,
 * ClueManagerActivity and AddClueActivity are built from intents with their extras, and
 * ContactActivity and MyOrderActivity are built plainly. Every test resets the server and signs
 * in, waits on list contents rather than timing, and checks both the screen and the server's clues
 * records. texts, serverCarsOf and openAddClue are static so OrderRulesTest can reuse them.
 */
package com.selvovel.xplan.ordercomponent;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selvovel.xplan.StandInApp;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.componentservice.city.CityServiceImpl;
import com.selvovel.xplan.ordercomponent.addclue.AddClueActivity;
import com.selvovel.xplan.ordercomponent.cluemanager.ClueManagerActivity;
import com.selvovel.xplan.ordercomponent.contact.ContactActivity;
import com.selvovel.xplan.ordercomponent.myclue.MyClueFragment;
import com.selvovel.xplan.ordercomponent.myorder.MyOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static com.selvovel.xplan.StandInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My clues, the clue manager, adding a clue, picking a contact, my orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInApp.class)
public class OrderJobsTest {

    @Before
    public void signIn() throws Exception {
        // The reset runs before sign-in so each test starts from the seeded records.
        StandInServer.reset();
        StandInApp.signedIn();
    }

    /** The texts of the view with this id in each row of the list shown. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Only rows laid out as children are read. Rows without a view of this id are skipped
        // rather than failing the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Car ids from the clue records whose clues_user_id matches, in record order; empty when there
     * are none.
     */
    static List<String> serverCarsOf(String customerId) {
        List<String> cars = new ArrayList<>();
        for (JsonElement e : StandInServer.records().getAsJsonArray("clues")) {
            if (e.getAsJsonObject().get("clues_user_id").getAsString().equals(customerId)) {
                cars.add(e.getAsJsonObject().get("carid").getAsString());
            }
        }
        return cars;
    }

    @Test
    public void myCluesListsCustomersAndOpensTheirManager() throws Exception {
        // Hosted the way the main page holds its tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its list can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyClueFragment()).commitNow();
        final RecyclerView list = host.findViewById(R.id.cluerecyclerview);
        // Three customer rows also show that the fragment's request has returned.
        waitFor(() -> texts(list, R.id.tv_customer_name).size() == 3);
        assertEquals("[王磊, 赵敏, 孙丽]", texts(list, R.id.tv_customer_name).toString());

        list.getChildAt(0).performClick();
        Intent opened = StandInApp.awaitStartedActivity();
        assertEquals(ClueManagerActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped row passes its customer's id as the customer_id extra.
        assertEquals("501", opened.getStringExtra("customer_id"));
    }

    @Test
    @Config(qualifiers = "w360dp-h1200dp")
    public void clueManagerShowsCarsByDateAndDeletesOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClueManagerActivity.class).putExtra("customer_id", "501");
        ClueManagerActivity activity = Robolectric.buildActivity(ClueManagerActivity.class, intent).setup().get();
        final RecyclerView list = activity.findViewById(R.id.cluerecyclerview);
        waitFor(() -> texts(list, R.id.tv_car_name).size() == 3);
        // Three car rows but only two date texts, so not every car row carries a date view.
        assertEquals("[2019-05-04, 2019-05-02]", texts(list, R.id.tv_clue_date).toString());
        assertEquals("王磊", ((TextView) activity.findViewById(R.id.tv_customer_name)).getText().toString());

        // Child 2 is the last of the three car rows. After the delete, the server keeps this
        // customer's other two cars.
        View first = list.getChildAt(2);
        assertEquals("大众 朗逸 2016款 1.6L 自动舒适版", ((TextView) first.findViewById(R.id.tv_car_name)).getText().toString());
        first.findViewById(R.id.btnDelete).performClick();
        // The toast confirms the server accepted the delete; the list shrinks only after that.
        waitFor(() -> "删除车源成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> texts(list, R.id.tv_car_name).size() == 2);
        assertFalse(texts(list, R.id.tv_car_name).contains("大众 朗逸 2016款 1.6L 自动舒适版"));
        assertEquals("[30002, 30003]", serverCarsOf("501").toString());
    }

    @Test
    public void addedClueShowsInMyClues() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyClueFragment()).commitNow();
        final RecyclerView myClues = host.findViewById(R.id.cluerecyclerview);
        waitFor(() -> texts(myClues, R.id.tv_customer_name).size() == 3);

        // The form opens while MyClueFragment stays live, so the new clue has to reach the
        // fragment's list without rebuilding it.
        AddClueActivity form = openAddClue("30003");
        Button create = form.findViewById(R.id.btn_create_clue);
        ((EditText) form.findViewById(R.id.et_customer_name)).setText("陈晨");
        // Create stays disabled until both the name and the contact are filled.
        assertFalse(create.isEnabled());
        ((EditText) form.findViewById(R.id.et_contact_way)).setText("13900000099");
        assertTrue(create.isEnabled());
        create.performClick();
        waitFor(form::isFinishing);
        assertEquals("创建线索成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> texts(myClues, R.id.tv_customer_name).size() == 4);
        // The new customer's row comes first in the refreshed list.
        assertEquals("陈晨", texts(myClues, R.id.tv_customer_name).get(0));
        // The new customer is stored under id 505, with only this car.
        assertEquals("[30003]", serverCarsOf("505").toString());
    }

    /** The add-clue form for a car, opened from its detail page, the user's city known. */
    static AddClueActivity openAddClue(String carId) {
        CityBean city = new CityBean();
        city.setCityid("201");
        city.setCityname("石家庄");
        new CityServiceImpl().setCity(city);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddClueActivity.class)
                .putExtra("car_id", carId).putExtra("from", "detail");
        return Robolectric.buildActivity(AddClueActivity.class, intent).setup().get();
    }

    @Test
    public void contactPickerHandsBackTheTappedCustomer() throws Exception {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.rlv_contact);
        waitFor(() -> texts(list, R.id.tv_customer_name).size() == 3);

        list.getChildAt(1).findViewById(R.id.ll_contact).performClick();
        // The tap finishes the picker with RESULT_OK and returns the chosen customer as a
        // ContactBean under contact_bean.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ContactBean picked = shadowOf(activity).getResultIntent().getParcelableExtra("contact_bean");
        assertEquals("赵敏", picked.customer_name);
        assertEquals("13900000012", picked.customer_mobile);
    }

    @Test
    public void myOrdersListsOrdersAndOpensTheOrderPage() throws Exception {
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.myorderrecyclerview);
        waitFor(() -> texts(list, R.id.tv_clue_id).size() == 2);
        // Each order row shows its number after a fixed label.
        assertEquals("[订单编号：E20190501001, 订单编号：E20190420002]", texts(list, R.id.tv_clue_id).toString());

        // The order page is WebViewActivity, opened with a weburl ending in the tapped order's
        // number.
        list.getChildAt(1).performClick();
        Intent opened = StandInApp.awaitStartedActivity();
        assertEquals("com.selvovel.xplan.ui.WebViewActivity", opened.getComponent().getClassName());
        assertEquals("https://pro.example/order/E20190420002", opened.getStringExtra("weburl"));
    }
}
