/*
 * Builds the main screen's bottom tabs, switches between them, and runs a select bar that takes
 * the tab row's place. initView finds the views and checks the home tab, and that check creates
 * the first fragment through showTab. initData subscribes to ShowBottomShareMsg, so the collect
 * tab can show the bar, tick its box and set its button. The bar's box and button post
 * CollectListSelectMsg back to that tab, and a back press posts MainPageBackEvent while the bar is
 * up. The view fields must be set in initView before any message arrives.
 */
package com.selvovel.xplan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.market.MarketFragment;
import com.selvovel.xplan.commonbeans.event.CollectListSelectMsg;
import com.selvovel.xplan.commonbeans.event.MainPageBackEvent;
import com.selvovel.xplan.commonbeans.event.ShowBottomShareMsg;
import com.selvovel.xplan.detailcomponent.u2market.impl.U2AppModuleImpl;
import com.selvovel.xplan.listcomponent.car.fragment.CarListFragment;
import com.selvovel.xplan.listcomponent.collect.ui.fragment.CollectListFragment;
import com.selvovel.xplan.ordercomponent.myclue.MyClueFragment;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.userinfo.PersonalCenterFragment;

/**
 * Main page ("/main/mainpage"): the home car list, the collect list, my clues and the personal
 * center as tabs. While the collect tab is in select mode it shows the select-all bar that the tab
 * drives over RxBus.
 */
public class MainActivity extends XplanBaseActivity {
    /**
     * Tab fragments by class name, in tab order.
     */
    private static final String[] TABS = {CarListFragment.class.getName(), CollectListFragment.class.getName(),
            MyClueFragment.class.getName(), PersonalCenterFragment.class.getName()};
    /**
     * Radio button ids in the same order as TABS; the position of the checked id picks the
     * fragment class.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_collect, R.id.main_tab_clue,
            R.id.main_tab_mine};

    private View selectBar;
    private View tabs;
    private CheckBox selectAll;
    private TextView selectButton;
    /**
     * The fragment now on screen; showTab hides it when a different tab is picked.
     */
    private Fragment current;

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        selectBar = findViewById(R.id.main_select_bar);
        selectAll = findViewById(R.id.main_select_all);
        selectButton = findViewById(R.id.main_select_button);
        RadioGroup tabGroup = findViewById(R.id.main_tabs);
        tabs = tabGroup;
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectListSelectMsg msg = new CollectListSelectMsg();
                // Sends 1 to check every row and -1 to clear them all, decided by the box's state
                // after the click.
                msg.selectAll = selectAll.isChecked() ? 1 : -1;
                RxBus.getInstance().post(msg);
                // Every row is now checked, or none: the button goes with the box.
                selectButton.setEnabled(selectAll.isChecked());
            }
        });
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectListSelectMsg msg = new CollectListSelectMsg();
                // The bar carries no selection of its own; the message only reports that the
                // button was clicked.
                msg.actionButtonClicked = 1;
                RxBus.getInstance().post(msg);
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every id is tried with no early exit. An id that is not in TAB_IDS, such as -1
                // when the group is cleared, shows nothing.
                for (int i = 0; i < TAB_IDS.length; i++) {
                    if (TAB_IDS[i] == checkedId) {
                        showTab(i);
                    }
                }
            }
        });
        // Checking home here fires the listener above, so the first fragment is created during
        // initView.
        tabGroup.check(R.id.main_tab_home);
    }

    @Override
    public void initData() {
        // Each field of the message is optional, so one message can change any mix of the bar's
        // parts.
        RxBus.getInstance().subscribe(this, new RxBus.Callback<ShowBottomShareMsg>() {
            @Override
            public void onEvent(ShowBottomShareMsg msg) {
                // 1 shows, -1 hides; 0 (not set) leaves each part as it is.
                if (msg.show != 0) {
                    selectBar.setVisibility(msg.show == 1 ? View.VISIBLE : View.GONE);
                    // The bar and the tab row swap, so after a message with show set exactly one
                    // of them is visible.
                    tabs.setVisibility(msg.show == 1 ? View.GONE : View.VISIBLE);
                }
                if (msg.check != 0) {
                    selectAll.setChecked(msg.check == 1);
                }
                if (msg.btnEnable != 0) {
                    selectButton.setEnabled(msg.btnEnable == 1);
                }
                if (msg.btnText != null) {
                    selectButton.setText(msg.btnText);
                }
            }
        });
    }

    private void showTab(int index) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Fragments are tagged with their class name, so a tab that was already added is found and
        // shown again instead of being created twice.
        Fragment target = manager.findFragmentByTag(TABS[index]);
        if (target == null) {
            // The flag is checked only when the home tab is first created. Example: with the flag
            // at "1", market() builds a MarketFragment, and it stays under CarListFragment's tag
            // for as long as the fragment manager keeps it.
            target = index == 0 && "1".equals(SPUtils.getGoMarketFlag(this)) ? market() : Fragment.instantiate(this, TABS[index]);
            transaction.add(R.id.main_content, target, TABS[index]);
        } else {
            transaction.show(target);
        }
        // Picking the tab that is already current adds no hide, so a repeated check leaves it on
        // screen.
        if (current != null && current != target) {
            transaction.hide(current);
        }
        current = target;
        // Now, since RadioGroup.check reports the same tab twice and the second call must find this one.
        transaction.commitNow();
    }

    /**
     * The web page's "/gomarket" action set the flag: the market list takes the home tab's place
     * once. Its switch opens this page again, which then shows the home list.
     */
    private Fragment market() {
        // The flag is reset first, so the next time this page builds its home tab it gets the car
        // list.
        SPUtils.setGoMarketFlag(this, "0");
        // Read by MarketFragment from its constructor on: a market page of its own (switch, ad bar, city).
        U2Global.homeSourceTag = "MarketFragment";
        // The list hides these tabs while it scrolls down and shows them again going up.
        ((U2AppModuleImpl) U2MarketModuleImpl.getU2AppModule()).setTabBar(tabs);
        Fragment market = new MarketFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isHomeEnter", false);
        market.setArguments(arguments);
        return market;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The market list opens its filter, brand and city pages from this activity: their results
        // are its own. (Pages it opens itself come back to it through the fragment manager.)
        if (current instanceof MarketFragment && requestCode >> 16 == 0) {
            // Forwarded only for codes below 65536. For example, 3 >> 16 is 0 and passes, while
            // 0x10003 >> 16 is 1: that code carries a fragment index in its upper bits and is
            // skipped.
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // In select mode back leaves it (the collect tab answers MainPageBackEvent) instead of
        // closing the page.
        if (selectBar.getVisibility() == View.VISIBLE) {
            RxBus.getInstance().post(new MainPageBackEvent());
        } else {
            super.onBackPressed();
        }
    }
}
