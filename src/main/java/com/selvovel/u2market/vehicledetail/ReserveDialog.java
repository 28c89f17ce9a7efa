/*
 * Builds and drives a full-screen booking dialog that slides up from the bottom. In it the user
 * picks one of four upcoming days and a time slot, or turns slots off, enters a phone number and
 * submits. Builder.create inflates the layout and sizes the window, then initViews wires the views
 * and the adapter before initData fills the days and the phone field. Every click goes to
 * Builder.onClick, which dispatches on the view id. A successful submission is recorded locally
 * when a store exists, reported to the onRequestReserveListener and closes the dialog.
 */
package com.selvovel.u2market.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class ReserveDialog extends Dialog {


    public ReserveDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds the dialog's views and booking state. The one Builder instance is the click listener
     * for every clickable view, so onClick has to tell sources apart by id.
     */
    public static class Builder implements View.OnClickListener {
        private Context context;
        EditText phoneEdit;
        TextView dayOneView;
        TextView dateOneView;
        LinearLayout dayOneLayout;
        TextView dayTwoView;
        TextView dateTwoView;
        LinearLayout dayTwoLayout;
        TextView dayThreeView;
        TextView dateThreeView;
        LinearLayout dayThreeLayout;
        TextView dayFourView;
        TextView dateFourView;
        LinearLayout dayFourLayout;
        GridView timeGrid;
        LinearLayout mainLayout;
        TextView enableTimeView;
        TextView okButton;
        FrameLayout reserveContainer;
        ImageView deleteImage;
        RelativeLayout rootLayout;

        private ReserveDialog dialog;

        private StatusViewManager statusViewManager;
        private ReserveDao reserveDao;
        private IReserveLocalDao localReserveDao;
        private ReserveDialogAdapter adapter;
        /**
         * Dates for the four day buttons, as unpadded year-month-day strings in button order. The
         * adapter's selected date index points into this list. fillReserveDays appends to it, so
         * it must run only once per Builder.
         */
        private ArrayList<String> reserveDates;

        /**
         * One row per day button. bindDayViews fills only column 0 (weekday label) and column 1
         * (date label).
         */
        private TextView[][] dayViews = new TextView[4][4];

        /**
         * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday, which is 1, comes first.
         */
        private String[] weekDayNames = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

        private String carId = "";
        private String carType;
        /**
         * Chooses the analytics variable in onClick: "1" or "2" give u2_4, "3" gives u2_14, and
         * anything else gives an empty string.
         */
        private String buttonType;

        /**
         * @param context       上下文对象
         * @param carId         车源ID
         * @param carType       车源类型
         * @param buttonType    按钮类型
         */
        public Builder(Context context, String carId, String carType, String buttonType) {
            this.context = context;
            this.carId = carId;
            this.carType = carType;
            this.buttonType = buttonType;
            reserveDates = new ArrayList<>();
        }


        /**
         * The listener is called with no null check when a submission succeeds, so it has to be
         * set before the user can submit.
         */
        public void setOnRequestReserveListener(onRequestReserveListener listener) {
            this.listener = listener;
        }

        public onRequestReserveListener listener;

        /**
         * create builds the dialog first because initViews uses dialog.getLayoutInflater().
         * initViews must also come before initData, which feeds the dates into the adapter that
         * initViews creates.
         */
        public ReserveDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            dialog = new ReserveDialog(context, R.style.umeng_socialize_popup_dialog);
            View itemView = inflater.inflate(R.layout.reservedilaog_view, null);

            //调整dialog背景大小
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // MATCH_PARENT in both directions, together with zero decor padding and a transparent
            // background, makes the dialog window cover the whole screen.
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.PopupDialAnimation);

            dialog.setContentView(itemView);

            initViews(itemView);
            initData();

            return dialog;
        }

        private void initViews(View view) {
            phoneEdit = (EditText) view.findViewById(R.id.reserve_phone_tv);

            dayOneView = (TextView) view.findViewById(R.id.reserved_day_one_tv);
            dateOneView = (TextView) view.findViewById(R.id.reserved_date_one_tv);
            dayOneLayout = (LinearLayout) view.findViewById(R.id.reserved_day_one_lly);
            dayTwoView = (TextView) view.findViewById(R.id.reserved_day_two_tv);
            dateTwoView = (TextView) view.findViewById(R.id.reserved_date_two_tv);
            dayTwoLayout = (LinearLayout) view.findViewById(R.id.reserved_day_two_lly);
            dayThreeView = (TextView) view.findViewById(R.id.reserved_day_three_tv);
            dateThreeView = (TextView) view.findViewById(R.id.reserved_date_three_tv);
            dayThreeLayout = (LinearLayout) view.findViewById(R.id.reserved_day_three_lly);
            dayFourView = (TextView) view.findViewById(R.id.reserved_day_four_tv);
            dateFourView = (TextView) view.findViewById(R.id.reserved_date_four_tv);
            dayFourLayout = (LinearLayout) view.findViewById(R.id.reserved_day_four_lly);

            timeGrid = (GridView) view.findViewById(R.id.reserve_time_gv);
            mainLayout = (LinearLayout) view.findViewById(R.id.reserveMainLLy);
            enableTimeView = (TextView) view.findViewById(R.id.enable_time_tv);

            okButton = (TextView) view.findViewById(R.id.reserveOkBtn);
            reserveContainer = (FrameLayout) view.findViewById(R.id.reserve_vg);
            deleteImage = (ImageView) view.findViewById(R.id.reserve_delect_iv);
            rootLayout = (RelativeLayout) view.findViewById(R.id.rl_reservedilaog);

            // getClickListener returns this Builder, so all seven views share one onClick.
            dayOneLayout.setOnClickListener(getClickListener());
            dayTwoLayout.setOnClickListener(getClickListener());
            dayThreeLayout.setOnClickListener(getClickListener());
            dayFourLayout.setOnClickListener(getClickListener());
            enableTimeView.setOnClickListener(getClickListener());
            okButton.setOnClickListener(getClickListener());
            deleteImage.setOnClickListener(getClickListener());

            // The status manager draws inside the reserve container and shows the loading overlay
            // while a submission is in flight.
            statusViewManager = new StatusViewManager(reserveContainer, dialog.getLayoutInflater());

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.in_bottmetotop);
            mainLayout.startAnimation(animation);

            adapter = new ReserveDialogAdapter(context);
            timeGrid.setAdapter(adapter);
            // A touch anywhere on the root hides the keyboard. Returning false leaves the touch
            // unconsumed.
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    return false;
                }
            });
            timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Taps on unavailable slots are ignored, so only slots the adapter reports as
                    // available can become selected.
                    if (adapter.isSlotAvailable(i)) {
                        adapter.setSelectedSlot(i);
                    }
                }
            });

            // The local booking store is optional: without the app module, successful bookings are
            // not recorded locally.
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                localReserveDao = U2MarketModuleImpl.getU2AppModule().getReserveDao();
            }
            phoneEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    //点击虚拟键盘的收起键时，收起键盘
                    if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                        // GO, DONE and NEXT hide the keyboard and are consumed. Any other action
                        // returns false and gets the default handling.
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * 验证手机号码是否正确。
         *
         * @param number 待验证的手机号码。
         * @return 是合法的手机号码时返回真，否则返回假。
         */
        private boolean isValidPhone(String number) {
            if (TextUtils.isEmpty(number)) {
                return false;
            }
            // The whole string must match: a 1, then a digit from 3 to 9, then nine more digits,
            // eleven digits in total. Spaces or a country prefix make it fail.
            String exp = "[1][3456789]\\d{9}";
            if (number.matches(exp)) {
                return true;
            }
            return false;
        }

        /**
         * Must run before fillReserveDays and highlightDay, which reach the labels only through
         * dayViews.
         */
        private void bindDayViews() {
            dayViews[0][0] = dayOneView;
            dayViews[0][1] = dateOneView;
            dayViews[1][0] = dayTwoView;
            dayViews[1][1] = dateTwoView;
            dayViews[2][0] = dayThreeView;
            dayViews[2][1] = dateThreeView;
            dayViews[3][0] = dayFourView;
            dayViews[3][1] = dateFourView;
        }

        private void initData() {
            bindDayViews();
            fillReserveDays();
            highlightDay(0);
            // A previously saved number wins. Otherwise a logged-in user's mobile is used, and
            // with neither the field stays empty.
            String mobile = SPUtils.getFreeNumberFromApp();
            if (TextUtils.isEmpty(mobile)) {
                if (UserUtils.isLoggedIn()) {
                    phoneEdit.setText(UserUtils.getLoginInfo().getMobile());
                }
            } else {
                phoneEdit.setText(mobile);
            }
            // Puts the cursor after any prefilled number.
            if (!TextUtils.isEmpty(phoneEdit.getText().toString())) {
                phoneEdit.setSelection(phoneEdit.getText().toString().length());
            }
            // Runs after fillReserveDays, so the adapter receives all four dates.
            adapter.addDates(reserveDates);
        }

        private void fillReserveDays() {
            // MDateUtils.now() returns the date and the time separated by a space. The part before
            // the last space is combined with 17:00:00 to form today's cut-off.
            String todayDate = MDateUtils.now();
            String zero = todayDate.substring(0, todayDate.lastIndexOf(" ")) + " 17:00:00";
            Long currentTime = MDateUtils.toMillis(todayDate);
            Long calculateTime = MDateUtils.toMillis(zero);
            int increase = 0;
            // After 17:00 the first bookable day is tomorrow. At 18:30, increase is 1 and the four
            // buttons cover one to four days ahead. At 09:00, increase is 0 and they start with
            // today.
            if (currentTime > calculateTime) {
                increase = 1;
            } else {
                increase = 0;
            }
            for (int index = 0; index < 4; index++) {
                Date date = new Date();
                Calendar cal = new GregorianCalendar();
                cal.setTime(date);
                // Each button's day is the current date shifted by its index plus the cut-off
                // shift.
                cal.add(Calendar.DATE, index + increase);
                int week = cal.get(Calendar.DAY_OF_WEEK);
                int day = cal.get(Calendar.DAY_OF_MONTH);
                int month = cal.get(Calendar.MONTH) + 1;
                int year = cal.get(Calendar.YEAR);
                String weekStr;
                if (week > 7) {
                    weekStr = weekDayNames[week - 7 - 1];
                } else {
                    weekStr = weekDayNames[week - 1];
                }
                // Only a first button that really is today gets the today label. After the
                // cut-off, all four buttons show weekday names.
                if (index == 0 && increase == 0)
                    weekStr = "今天";
                TextView weekView = dayViews[index][0];
                TextView dateView = dayViews[index][1];
                // Stored unpadded, so month 3 and day 5 give year-3-5, while the label below is
                // padded to (03.05).
                reserveDates.add(year + "-" + month + "-" + day);
                weekView.setText(weekStr);
                String dayPrefix = "";
                String monthPrefix = "";
                if (day < 10) {
                    dayPrefix = "0";
                }
                if (month < 10) {
                    monthPrefix = "0";
                }
                String dateStr = monthPrefix + month + "." + dayPrefix + day;
                dateView.setText("(" + dateStr + ")");
            }
        }

        /**
         * The selected day gets the dark text colour and the others grey. An index outside 0 to 3
         * turns all four grey.
         */
        private void highlightDay(int index) {
            for (int index1 = 0; index1 < dayViews.length; index1++) {
                TextView weekView = dayViews[index1][0];
                TextView dateView = dayViews[index1][1];
                if (index == index1) {
                    weekView.setTextColor(Color.rgb(71, 79, 89));
                    dateView.setTextColor(Color.rgb(71, 79, 89));
                } else {
                    weekView.setTextColor(Color.rgb(153, 153, 153));
                    dateView.setTextColor(Color.rgb(153, 153, 153));
                }
            }
        }

        public Builder getClickListener() {
            return this;
        }

        @Override
        public void onClick(View v) {
            // dayIndex stays -1 for every view other than the four day layouts, so only those
            // reach the selection update at the end.
            int dayIndex = -1;
            int vId = v.getId();
            if (vId == R.id.reserved_day_one_lly) {
                dayIndex = 0;
            } else if (vId == R.id.reserved_day_two_lly) {
                dayIndex = 1;
            } else if (vId == R.id.reserved_day_three_lly) {
                dayIndex = 2;
            } else if (vId == R.id.reserved_day_four_lly) {
                dayIndex = 3;
            } else if (vId == R.id.reserve_delect_iv) {
                dialog.dismiss();
            } else if (vId == R.id.enable_time_tv) {
                toggleTimeTip();
            } else if (vId == R.id.reserveOkBtn) {
                // An empty number and a malformed number each get their own toast, and both stop
                // the submission.
                String mobile = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!isValidPhone(mobile)) {
                    Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                reserveDao = new ReserveDao();
                reserveDao.setCarId(carId);
                // When the adapter is disabled, which toggleTimeTip switches, the booking carries
                // the placeholder date 0000-00-00 and time 00:00 instead of a chosen slot.
                if (adapter.isDisabled()) {
                    reserveDao.setReserveTime("00:00");
                    reserveDao.setReserveDate("0000-00-00");
                } else {
                    // Otherwise a slot is required. The time is the slot's start hour plus ":00",
                    // so start hour 14 gives 14:00, and the date is the reserveDates entry for the
                    // selected day button.
                    if (adapter.getSelectedSlot() == -1) {
                        Toast.makeText(context, "请选择预约日期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    reserveDao.setReserveTime(adapter.getSelectedStartHour() + ":00");
                    String dao = reserveDates.get(adapter.getSelectedDateIndex());
                    reserveDao.setReserveDate(dao);
                }
                reserveDao.setCreatetime(MDateUtils.now());
                reserveDao.setMobile(mobile);
                String variable = "";
                if ("1".equals(buttonType) || "2".equals(buttonType)) {
                    variable = "u2_4";
                } else if ("3".equals(buttonType)) {
                    variable = "u2_14";
                }
                // The analytics event is sent before the request, so it goes out even if the
                // booking then fails.
                SSEventUtils.sendEventWithFlag("c", "appointment_car_submit_detail"
                        + "#carid="
                        + carId
                        + "/type="
                        + carType
                        + "/button="
                        + buttonType
                        + "/tel_num="
                        + mobile, variable, false);
                submitReserve(mobile, reserveDao);
            }

            if (dayIndex != -1) {
                adapter.setSelectedDateIndex(dayIndex);
                highlightDay(dayIndex);
            }
        }

        private void submitReserve(final String mobile, final ReserveDao dao) {
            // client_type 2 and appoint_type 1 are the same on every request. The rest come from
            // the builder and the filled ReserveDao.
            TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
            params.put("carid", carId);
            params.put("client_type", String.valueOf(2));
            params.put("client_phone", mobile); // 手机号
            params.put("appoint_type", String.valueOf(1));
            // Spaces are replaced, so the value is sent as, for example, "0000-00-00&nbsp;00:00".
            params.put("appoint_time", (dao.getReserveDate() + " " + dao.getReserveTime()).replaceAll(" ", "&nbsp;")); // 预约时间

            U2MarketModuleImpl.getU2HttpModule().request(context, MarketURLConfig.getApiOutCall(), params, new BaseU2HttpCallback() {


                @Override
                public void onStart() {
                    // The loading overlay stays up until one of the two callbacks hides it.
                    statusViewManager.showLoadingOverlay();
                }

                @Override
                public void onSuccess(int i, String s, String s1) {
                    statusViewManager.hideAll();
                    // On success the number is uploaded with the fingerprint and saved through
                    // SPUtils. The booking is stored locally when a store exists, then the
                    // listener fires and the dialog closes.
                    FingerprintUtils.uploadFingerprint(dao.getMobile(), FingerprintUtils.fingerprintKeyTwo);
                    SPUtils.setFreeNumberValue(dao.getMobile());
                    if (localReserveDao != null) {
                        localReserveDao.addLoaclReserve(dao);
                    }
                    listener.onReserveSucceeded();
                    dialog.dismiss();
                }

                @Override
                public void onFailure(int i, Exception e, String s, String s1) {
                    statusViewManager.hideAll();
                    // On failure the dialog stays open so the user can retry, and the toast shows
                    // the callback's first string argument.
                    Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                }
            });
        }

        /**
         * Flips the adapter's disabled flag and swaps the tip icon to match.
         */
        private void toggleTimeTip() {
            Drawable drawable;
            if (adapter.isDisabled()) {
                adapter.setDisabled(false);
                drawable = context.getResources().getDrawable(R.drawable.reserved_circle_tip);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.reserved_circle_red_tip);
                adapter.setDisabled(true);
            }

            // setBounds is required because setCompoundDrawables draws with the drawable's own
            // bounds, unlike the WithIntrinsicBounds variant.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            enableTimeView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Notified once per successful booking request, just before the dialog is dismissed.
     */
    public interface onRequestReserveListener {

        void onReserveSucceeded();

    }
}
