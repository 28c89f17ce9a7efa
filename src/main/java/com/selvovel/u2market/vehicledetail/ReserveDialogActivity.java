/*
 * Shows a bottom-sliding reservation dialog for one car. The caller passes the car id, type and a
 * button flag through startForResult, and onCreate binds the views and fills four day tabs. The
 * user picks a day tab and a time slot in the ReserveDialogAdapter grid, or switches to the
 * no-time mode. Tapping OK checks the phone, builds a ReserveDao, sends a statistics event and
 * posts the reservation. On success the phone is remembered, the reservation is stored locally
 * when a local store exists, and the dialog returns RESULT_OK; the adapter holds the selected day
 * index, the slot and the disabled flag that onClick reads.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.MDateUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.IReserveLocalDao;
import com.selvovel.modules.dependence.ReserveDao;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.ReserveDialogAdapter;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TreeMap;

public class ReserveDialogActivity extends Activity implements View.OnClickListener {

    public static final String RESERVECARID = "reservecarid";
    /**
     * Request code the caller matches in onActivityResult; RESULT_OK comes back only after a
     * successful submit.
     */
    public static final int REQUESTCODETAG = 1010;
    EditText phoneEt;
    TextView reservedDayOneTv;
    TextView reservedDateOneTv;
    LinearLayout reservedDayOneLly;
    TextView reservedDayTwoTv;
    TextView reservedDateTwoTv;
    LinearLayout reservedDayTwoLly;
    TextView reservedDayThreeTv;
    TextView reservedDateThreeTv;
    LinearLayout reservedDayThreeLly;
    TextView reservedDayFourTv;
    TextView reservedDateFourTv;
    LinearLayout reservedDayFourLly;
    GridView timeGridView;
    LinearLayout mainLayout;
    TextView enableTimeTv;
    TextView okBtn;
    /**
     * Row i holds day tab i, with the weekday label at [i][0] and the date label at [i][1];
     * bindDayViews fills only these two columns, and initDates and highlightDay read them, so it
     * must run first.
     */
    private TextView[][] dayViews = new TextView[4][4];
    FrameLayout containerLayout;
    private StatusViewManager statusViewManager;
    ImageView deleteIv;
    /**
     * Unpadded Y-M-D strings, one per day tab in tab order; the adapter's selected date index
     * picks the submitted date from this list.
     */
    private ArrayList<String> reserveDates = new ArrayList<>();
    private String[] weekNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private String carId = "";
    private String carType;
    private ReserveDialogAdapter adapter;
    private ReserveDao reserveDao;
    /**
     * Static, so it is shared by every instance and is set by startForResult rather than carried
     * in the Intent; onClick reads it for the statistics event.
     */
    private static String buttonFlag = null;
    /**
     * Stays null when the app module is absent; the success callback checks it before storing the
     * reservation.
     */
    private IReserveLocalDao localReserveDao;

    public static void startForResult(Activity activity, String carid, int carType, String buttonFlag) {
        ReserveDialogActivity.buttonFlag = buttonFlag;
        Intent intent = new Intent(activity, ReserveDialogActivity.class);
        intent.putExtra(RESERVECARID, carid);
        intent.putExtra("car_type", String.valueOf(carType));
        activity.startActivityForResult(intent, REQUESTCODETAG);
        // Passing 0, 0 drops the system window transition; onCreate plays the dialog's own
        // bottom-to-top animation instead.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before setContentView, so this call
        // must come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reservedilaog_view);
        phoneEt = (EditText) findViewById(R.id.reserve_phone_tv);
        reservedDayOneTv = (TextView) findViewById(R.id.reserved_day_one_tv);
        reservedDateOneTv = (TextView) findViewById(R.id.reserved_date_one_tv);
        reservedDayOneLly = (LinearLayout) findViewById(R.id.reserved_day_one_lly);
        reservedDayTwoTv = (TextView) findViewById(R.id.reserved_day_two_tv);
        reservedDateTwoTv = (TextView) findViewById(R.id.reserved_date_two_tv);
        reservedDayTwoLly = (LinearLayout) findViewById(R.id.reserved_day_two_lly);
        reservedDayThreeTv = (TextView) findViewById(R.id.reserved_day_three_tv);
        reservedDateThreeTv = (TextView) findViewById(R.id.reserved_date_three_tv);
        reservedDayThreeLly = (LinearLayout) findViewById(R.id.reserved_day_three_lly);
        reservedDayFourTv = (TextView) findViewById(R.id.reserved_day_four_tv);
        reservedDateFourTv = (TextView) findViewById(R.id.reserved_date_four_tv);
        reservedDayFourLly = (LinearLayout) findViewById(R.id.reserved_day_four_lly);
        timeGridView = (GridView) findViewById(R.id.reserve_time_gv);
        mainLayout = (LinearLayout) findViewById(R.id.reserveMainLLy);
        enableTimeTv = (TextView) findViewById(R.id.enable_time_tv);
        okBtn = (TextView) findViewById(R.id.reserveOkBtn);
        containerLayout = (FrameLayout) findViewById(R.id.reserve_vg);
        deleteIv = (ImageView) findViewById(R.id.reserve_delect_iv);
        reservedDayOneLly.setOnClickListener(this);
        reservedDayTwoLly.setOnClickListener(this);
        reservedDayThreeLly.setOnClickListener(this);
        reservedDayFourLly.setOnClickListener(this);
        enableTimeTv.setOnClickListener(this);
        okBtn.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        carId = getIntent().getStringExtra(RESERVECARID);
        carType = getIntent().getStringExtra("car_type");
        statusViewManager = new StatusViewManager(containerLayout, getLayoutInflater());
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.in_bottmetotop);
        mainLayout.startAnimation(animation);
        adapter = new ReserveDialogAdapter(this);
        timeGridView.setAdapter(adapter);
        timeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on unavailable slots are ignored, so the selection can only land on a slot
                // the adapter reports as open.
                if (adapter.isSlotAvailable(position)) {
                    adapter.setSelectedSlot(position);
                }
            }
        });
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            localReserveDao = U2MarketModuleImpl.getU2AppModule().getReserveDao();
        }
        // Runs after all views are found because it writes into the day labels and the phone
        // field.
        initData();
    }

    private boolean isValidPhone(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // 1开头，第二位为3-9，共11位数字
        String regex = "[1][3456789]\\d{9}";
        // matches needs the whole string to fit, so an 11-digit string starting with 12 fails at
        // the second digit and a 12-digit string fails on length.
        return number.matches(regex);
    }

    // 绑定天数时间的 TextView
    private void bindDayViews() {
        dayViews[0][0] = reservedDayOneTv;
        dayViews[0][1] = reservedDateOneTv;
        dayViews[1][0] = reservedDayTwoTv;
        dayViews[1][1] = reservedDateTwoTv;
        dayViews[2][0] = reservedDayThreeTv;
        dayViews[2][1] = reservedDateThreeTv;
        dayViews[3][0] = reservedDayFourTv;
        dayViews[3][1] = reservedDateFourTv;
    }

    private void initData() {
        bindDayViews();
        initDates();
        // Only recolors the first tab's labels; it does not call setSelectedDateIndex on the
        // adapter.
        highlightDay(0);
        // A number saved after an earlier successful submit wins; the logged-in user's mobile is
        // used only when none is saved, and the field stays empty for a guest.
        String freeNumber = SPUtils.getFreeNumberFromApp();
        if (TextUtils.isEmpty(freeNumber)) {
            if (UserUtils.isLoggedIn()) {
                phoneEt.setText(UserUtils.getLoginInfo().getMobile());
            }
        } else {
            phoneEt.setText(freeNumber);
        }
        // Hands the four date strings to the grid adapter after initDates has filled them.
        adapter.addDates(reserveDates);
    }

    private void initDates() {
        String current = MDateUtils.now();
        // Cuts at the last space to keep the date part of now(), then appends 17:00:00 to build
        // today's cutoff; e.g. a now of "D 18:30:00" compares with "D 17:00:00", so addDay becomes
        // 1 and the tabs start tomorrow.
        String date5 = current.substring(0, current.lastIndexOf(" "));
        date5 += " 17:00:00";
        // 当前时间晚于17:00时从次日开始
        boolean isLet5pm = MDateUtils.toMillis(current) > MDateUtils.toMillis(date5);
        int addDay = isLet5pm ? 1 : 0;
        for (int i = 0; i < 4; i++) {
            Date date = new Date();
            Calendar c = new GregorianCalendar();
            c.setTime(date);
            // Each pass starts again from the current time, so tab i is today plus i plus addDay
            // days.
            c.add(Calendar.DATE, i + addDay);
            int weekDay = c.get(Calendar.DAY_OF_WEEK);
            int day = c.get(Calendar.DAY_OF_MONTH);
            int month = c.get(Calendar.MONTH) + 1;
            int year = c.get(Calendar.YEAR);
            String weekName;
            if (weekDay > Calendar.SATURDAY) {
                weekName = weekNames[weekDay - 7 - 1];
            } else {
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching weekNames from
                // index 0.
                weekName = weekNames[weekDay - 1];
            }
            // Only the first tab on a before-cutoff day is labelled as today; after the cutoff
            // every tab shows its weekday.
            if (i == 0 && addDay == 0) {
                weekName = "今天";
            }
            TextView dayTv = dayViews[i][0];
            TextView dateTv = dayViews[i][1];
            // Kept unpadded for submission, e.g. March 7 gives Y-3-7, while the label below pads
            // it to (03.07).
            String reserveDate = year + "-" + month + "-" + day;
            reserveDates.add(reserveDate);
            dayTv.setText(weekName);
            String space1 = "";
            String space2 = "";
            if (day < 10) {
                space1 = "0";
            }
            if (month < 10) {
                space2 = "0";
            }
            dateTv.setText("(" + space2 + month + "." + space1 + day + ")");
        }
    }

    private void highlightDay(int index) {
        // Walks all four tabs; the chosen one gets the darker color and the others grey.
        for (int i = 0; i < dayViews.length; i++) {
            TextView dayTv = dayViews[i][0];
            TextView dateTv = dayViews[i][1];
            if (index == i) {
                dayTv.setTextColor(Color.rgb(71, 79, 89));
                dateTv.setTextColor(Color.rgb(71, 79, 89));
            } else {
                dayTv.setTextColor(Color.rgb(153, 153, 153));
                dateTv.setTextColor(Color.rgb(153, 153, 153));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays -1 for every view other than the four day tabs, so the tail of the method changes
        // the selected day only for those.
        int dayIndex = -1;
        if (id == R.id.reserved_day_one_lly) {
            dayIndex = 0;
        } else if (id == R.id.reserved_day_two_lly) {
            dayIndex = 1;
        } else if (id == R.id.reserved_day_three_lly) {
            dayIndex = 2;
        } else if (id == R.id.reserved_day_four_lly) {
            dayIndex = 3;
        } else if (id == R.id.reserve_delect_iv) {
            finish();
        } else if (id == R.id.enable_time_tv) {
            toggleEnableTime();
        } else if (id == R.id.reserveOkBtn) {
            String phone = phoneEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!isValidPhone(phone)) {
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            reserveDao = new ReserveDao();
            reserveDao.setCarId(carId);
            // In the disabled mode the request carries 0000-00-00 00:00 and no slot selection is
            // required.
            if (adapter.isDisabled()) {
                reserveDao.setReserveTime("00:00");
                reserveDao.setReserveDate("0000-00-00");
            } else {
                if (adapter.getSelectedSlot() == -1) {
                    Toast.makeText(ReserveDialogActivity.this, "请选择预约日期", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The time is the slot's start hour plus :00, and the date comes from
                    // reserveDates at the adapter's selected day index, so both stay in step with
                    // the visible tabs.
                    reserveDao.setReserveTime(adapter.getSelectedStartHour() + ":00");
                    String date = reserveDates.get(adapter.getSelectedDateIndex());
                    reserveDao.setReserveDate(date);
                }
            }
            reserveDao.setCreatetime(MDateUtils.now());
            reserveDao.setMobile(phone);

            // 预约车辆统计事件
            String event_label = "";
            // Flags 1 and 2 share one label, 3 has another, and any other flag, including null,
            // sends an empty label.
            if ("1".equals(buttonFlag) || "2".equals(buttonFlag)) {
                event_label = "u2_4";
            } else if ("3".equals(buttonFlag)) {
                event_label = "u2_14";
            }
            String eventExt = "appointment_car_submit_detail#carid=" + carId
                    + "/type=" + carType + "/button=" + buttonFlag
                    + "/tel_num=" + phone;
            SSEventUtils.sendEventWithFlag("c", eventExt, event_label, false);

            // The dialog stays open until the request answers; only the success callback closes
            // it.
            submitReserve(phone, reserveDao);
        }
        // Updates the adapter first so the grid reflects the new day, then recolors the tab
        // labels.
        if (dayIndex != -1) {
            adapter.setSelectedDateIndex(dayIndex);
            highlightDay(dayIndex);
        }
    }

    private void submitReserve(String phone, final ReserveDao reserve) {
        // Builds on the shared base parameters; client_type 2 and appoint_type 1 are sent as fixed
        // values.
        TreeMap<String, String> pm = RequestParamsUtilsU2Market.buildBaseParams();
        pm.put("carid", carId);
        pm.put("client_type", String.valueOf(2));
        pm.put("client_phone", phone);
        pm.put("appoint_type", String.valueOf(1));
        // reserveDate and reserveTime hold no spaces, so the only replaced space is the separator,
        // giving "Y-M-D&nbsp;14:00".
        pm.put("appoint_time", (reserve.getReserveDate() + " " + reserve.getReserveTime()).replaceAll(" ", "&nbsp;"));
        // onStart shows the loading overlay over the container, and both result callbacks hide it.
        U2MarketModuleImpl.getU2HttpModule().request(this, MarketURLConfig.getApiOutCall(), pm, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                //显示加载动画
                statusViewManager.showLoadingOverlay();

            }

            @Override
            public void onSuccess(int responseCode, String response, String message) {
                //隐藏加载动画
                statusViewManager.hideAll();
                // Uses the phone stored on the submitted reservation, the same value sent as
                // client_phone.
                FingerprintUtils.uploadFingerprint(reserve.getMobile(), FingerprintUtils.fingerprintKeyTwo);
                // Saving the number here is what lets initData prefill it the next time the dialog
                // opens.
                SPUtils.setFreeNumberValue(reserve.getMobile());
                if (localReserveDao != null) {
                    localReserveDao.addLoaclReserve(reserve);
                }

                // The caller sees RESULT_OK under REQUESTCODETAG; closing with the delete icon
                // finishes without setting a result.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int statusCode, Exception exception, String errorResponse, String message) {
                //隐藏加载动画
                statusViewManager.hideAll();
                // The dialog stays open with its inputs kept, so the user can tap OK again.
                Toast.makeText(ReserveDialogActivity.this, errorResponse, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void toggleEnableTime() {
        Drawable drawable;
        // Flips the adapter's disabled mode; the red tip icon marks disabled and the plain tip
        // marks enabled.
        if (adapter.isDisabled()) {
            adapter.setDisabled(false);
            drawable = getResources().getDrawable(R.drawable.reserved_circle_tip);
        } else {
            drawable = getResources().getDrawable(R.drawable.reserved_circle_red_tip);
            adapter.setDisabled(true);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        enableTimeTv.setCompoundDrawables(drawable, null, null, null);
    }
}
