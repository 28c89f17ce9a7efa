/*
 * Hosts two pages, a seen-car list and a schedule, in one container and switches between them on
 * tab clicks and login results. switchFragment adds or shows a page and records it in curFragment,
 * which getPid, the edit button and onActivityResult all read; callers must commit the transaction
 * it returns. The edit button's tag holds the list's edit state as a Boolean. Page, click and quit
 * events go out through SSEventUtils under the pid of the current page.
 */
package com.selvovel.u2market.seecarlist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.orderseecar.schedule.SeeCarScheduleFragment;
import com.selvovel.u2market.utils.SSEventUtils;

/**
 * 已看车列表
 */

public class SeeCarListActivity extends BaseActivity {

    /**
     * The tabs' selected state is set by hand on every switch; initViews starts with the list tab
     * selected.
     */
    private TextView listTab, scheduleTab;
    private SeeCarListFragment listFragment;
    public static final int SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE = 1;
    public static final int SEE_CAR_LIST_TAB_LOGIN_REQUEST_CODE = 2;
    public static final int SEE_CAR_SCHEDULE_TAB_LOGIN_REQUEST_CODE = 3;
    public static final int SEE_CAR_LIST_TO_LOGIN = 17;
    public static final int SEE_CAR_LIST_ONLINE_SERVICE = 18;


    /**
     * Null until initUI commits the first switch; afterwards it is always one of the two page
     * fragments.
     */
    public Fragment curFragment;//当前显示的页面
    private TextView editButton;
    private SeeCarScheduleFragment scheduleFragment;
    private String carDetailsJson;
    private CarDetailView carDetailView;
    /**
     * Set in each onResume so that onPause can report how long the page stayed visible.
     */
    private long resumeTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_car_list);
        initViews();
        initUI();
        SSEventUtils.sendEventWithFlag("w", "see_list_page", getPid(), false);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        listTab = (TextView) findViewById(R.id.tv_see_car_list);
        listTab.setOnClickListener(this);
        listTab.setSelected(true);
        scheduleTab = (TextView) findViewById(R.id.tv_see_car_schedule);
        scheduleTab.setOnClickListener(this);
        editButton = (TextView) findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        // The tag must hold a Boolean before isEdit or an edit click reads it, since both cast it
        // straight to boolean.
        editButton.setTag(false);

        // The details JSON is read from U2Global.carDetailJson and is parsed only when it is non-empty.
        carDetailsJson = U2Global.carDetailJson;
        if (null != carDetailsJson && !TextUtils.isEmpty(carDetailsJson)) {
            carDetailView = U2Global.gson.fromJson(carDetailsJson, CarDetailView.class);
        }
    }

    public void initUI() {
        // The schedule tab is hidden from the start; the schedule fragment is created but not
        // added until a switch targets it.
        scheduleTab.setVisibility(View.GONE);
        listFragment = new SeeCarListFragment();
        if (!TextUtils.isEmpty(carDetailsJson)) {
            listFragment.setCarDetailsData(carDetailsJson);
        }
        scheduleFragment = new SeeCarScheduleFragment();
        // switchFragment only builds the transaction; every caller chains commit() on it.
        switchFragment(listFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Elapsed time is reported in whole seconds by integer division: 4500 ms gives time=4.
        SSEventUtils.sendEventWithFlag("q", "see_list_quit#time=" + (System.currentTimeMillis() - resumeTime) / 1000, getPid(), false);
    }

    /**
     * 页面切换
     *
     * @param to 需要显示的下一个页面
     */
    private FragmentTransaction switchFragment(Fragment to) {
        // A fragment not yet added is placed in f_see_car_list, tagged with its class name. An
        // added one goes through hide/show together with the current page.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (curFragment != null) {
                ft.hide(curFragment);
            }
            ft.add(R.id.f_see_car_list, to, to.getClass().getName());
        } else {
            // A page that is already added is hidden or shown instead of being added again, so
            // each page keeps its state across tab switches.
            ft.hide(curFragment).show(to);

        }
        // curFragment changes before the caller's commit(), so a getPid right after a switch already
        // returns the new page's pid.
        curFragment = to;
        return ft;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_edit) {
            // Edit mode only toggles while the list page is current. Each press flips the Boolean
            // tag, changes the button text and tells the list fragment the new state, and an event
            // is sent only when entering edit mode.
            if (curFragment instanceof SeeCarListFragment) {
                if ((boolean) editButton.getTag()) {
                    ((SeeCarListFragment) curFragment).editState(false);
                    editButton.setText("编辑");
                    editButton.setTag(false);
                } else {
                    ((SeeCarListFragment) curFragment).editState(true);
                    editButton.setText("取消");
                    editButton.setTag(true);
                    SSEventUtils.sendEventWithFlag("c", "edit_see_list", getPid(), true);
                }
            }
        } else if (view.getId() == R.id.tv_see_car_list) {
            listTab.setSelected(true);
            scheduleTab.setSelected(false);
            switchFragment(listFragment).commit();
            SSEventUtils.sendEventWithFlag("c", "switch_see_list#tab=1", getPid(), true);
        } else if (view.getId() == R.id.tv_see_car_schedule) {
            // The tab event is sent before the login check, so it is recorded even when the user
            // is sent to log in instead.
            SSEventUtils.sendEventWithFlag("c", "switch_see_list#tab=2", "u2_73", true);
            if (UserUtils.isLoggedIn()) {
                listTab.setSelected(false);
                scheduleTab.setSelected(true);
                switchFragment(scheduleFragment).commit();
                // The edit button is hidden on the schedule page, and only the return from a
                // list-tab login makes it visible again.
                editButton.setVisibility(View.GONE);
            } else {
                Intent intent = new Intent();
                intent.putExtra("login_title", "登录");
                intent.putExtra("login_from_activity", "SeeCarListActivity");
                if (U2MarketModuleImpl.getActivityRouter() != null) {
                    // After a successful login, onActivityResult switches to the schedule page
                    // under this request code.
                    U2MarketModuleImpl.getActivityRouter().startLoginActivityForResult(this,intent,SEE_CAR_SCHEDULE_TAB_LOGIN_REQUEST_CODE);
                }
            }
        }
    }

    /**
     * 现在是否是编辑状态
     * @return true: 编辑状态开启，flase:不在编辑状态
     */
    public boolean isEdit(){
        return (boolean)editButton.getTag();
    }

    @Override
    public String getPid() {
        String pid="u2_73";
        // curFragment is compared by reference: the list page gives u2_75, and the schedule page,
        // or no page yet, gives u2_73.
        if(listFragment == curFragment){
            pid="u2_75";
        }else if(scheduleFragment ==curFragment){
            pid="u2_73";
        }
        return pid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs RESULT_OK except request code 5, which is matched with result code 1.
        // Codes 1, 17 and 18 are passed on to whichever page is current, 2 and 3 switch tabs, and
        // 5 always goes to the schedule fragment.
        if (SEE_CAR_LIST_GO_ORDER_LOGIN_REQUEST_CODE == requestCode && RESULT_OK == resultCode) {
            if (null != curFragment) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if(SEE_CAR_LIST_TAB_LOGIN_REQUEST_CODE == requestCode && RESULT_OK == resultCode){
            listTab.setSelected(true);
            scheduleTab.setSelected(false);
            switchFragment(listFragment).commit();
            editButton.setVisibility(View.VISIBLE);
        }else if(SEE_CAR_SCHEDULE_TAB_LOGIN_REQUEST_CODE == requestCode && RESULT_OK == resultCode){
            listTab.setSelected(false);
            scheduleTab.setSelected(true);
            switchFragment(scheduleFragment).commit();
            editButton.setVisibility(View.GONE);
        }else if(5 == requestCode && 1 == resultCode){
            if (null != scheduleFragment) {
                scheduleFragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if(SEE_CAR_LIST_TO_LOGIN == requestCode && RESULT_OK == resultCode){
            if (null != curFragment) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            }
        }else if(SEE_CAR_LIST_ONLINE_SERVICE == requestCode && RESULT_OK == resultCode){
            if (null != curFragment) {
                curFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 预约成功刷新预约赛看车列表
     */
    public void reservationSuccessRefreshSeeCarSchedule() {
        // The flag is only set once the schedule fragment has been added; before that the call
        // does nothing.
        if (scheduleFragment.isAdded()) {
            scheduleFragment.reservationSuccess = true;
        }
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    /**
     * Lets a hosted fragment show or hide the edit button.
     */
    public void setEditButtonVisibility(int visibility) {
        editButton.setVisibility(visibility);
    }
}
