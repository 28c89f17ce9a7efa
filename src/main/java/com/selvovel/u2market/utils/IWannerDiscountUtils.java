/*
 * Shows a bottom dialog that collects a phone number for a discount enquiry on one car and reports
 * the outcome. showDialog stores the car and source, wires the views, then either waits for the
 * user to type and submit or, when a number was saved before, submits it at once and keeps the
 * dialog hidden until the server confirms. submitEnquiry creates the enquiry and records its id;
 * submitChangedPhone then edits the number on that id. Both switch the dialog from the input panel
 * to the success panel and call trackSubmit, which sends one click event chosen by source.
 */
package com.selvovel.u2market.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvovel.ads.utils.ToastUtils;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.AskingPrice;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;

import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.JSONObject;

public class IWannerDiscountUtils {

    /**
     * Static, so one listener is shared by all instances; it is called when the dialog is
     * dismissed and also when either request fails, which covers the auto-submit case where the
     * dialog was never shown.
     */
    public static DialogDismissCallBack dismissCallBack;

    /**
     * Set by a successful submitEnquiry and sent by submitChangedPhone; empty until then.
     */
    private String enquiryId = "";

    /**
     * Number last accepted: loaded from preferences on open, put back into the field when the user
     * taps modify, and replaced on each successful request.
     */
    private String savedPhone = "";

    /**
     * Chooses which request the submit button sends: true after tvModify is tapped, so the number
     * on enquiryId is edited; false creates a new enquiry. Reset on each showDialog.
     */
    private boolean modify = false;
    private EditText et_phone;
    private StatusViewManager statusViewManager;
    private String telNum = "";  //手机号码
    private String source ;  //来源
    private String fromPage;
    private String type = "";    //路径类型
    private String carId;  //汽车ID

    /**
     * The request callbacks read et_phone and statusViewManager from fields, so each call rebinds
     * them to the newly built dialog.
     */
    public void showDialog(final Context context, String carId, final String seriesId, final String source ,final String fromPage , final String type) {
        modify = false;
        savedPhone = "";
        this.carId = carId;
        this.source = source;
        this.fromPage = fromPage;
        this.type = type ;
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(R.layout.dialog_i_wanna_discount);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallBack != null) {
                    dismissCallBack.onDismissed();
                }
            }
        });
        // Shared by the close icon, the outer container and the success panel's acknowledge
        // button; hides the keyboard before dismissing.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputUtils.hideKeyboard(context, et_phone);

                dialog.dismiss();
            }
        };
        dialog.findViewById(R.id.imgDelete).setOnClickListener(closeListener);
        dialog.findViewById(R.id.fLContainer).setOnClickListener(closeListener);

        dialog.findViewById(R.id.tvIKnown).setOnClickListener(closeListener);
        final RelativeLayout rlDiscount = (RelativeLayout) dialog.findViewById(R.id.rlDiscount);
        final RelativeLayout rlSuccess = (RelativeLayout) dialog.findViewById(R.id.rlSuccess);
        final FrameLayout fLContainer = (FrameLayout) dialog.findViewById(R.id.fLContainer);
        et_phone = dialog.findViewById(R.id.edtPhone);
        final TextView tvPhone = dialog.findViewById(R.id.tvPhone);
        final TextView tvModify = dialog.findViewById(R.id.tvModify);
        final Button submitButton =  dialog.findViewById(R.id.btnSubmit);
        // Caps input at 11 characters, the exact length the watcher below requires.
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bold text while the field has content, normal when it is empty.
                if (null == s || "".equals(s.toString())) {
                    et_phone.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    et_phone.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }

                String phoneNum = et_phone.getText().toString() ;

                // Only an entry of exactly 11 characters turns the button orange and clickable;
                // any other length greys it and clears its clickable flag.
                boolean enableSubmit = !TextUtils.isEmpty(phoneNum) && phoneNum.toString().length() == 11;

                if (enableSubmit){
                    submitButton.setBackgroundColor(Color.parseColor("#f85d00"));
                    submitButton.setClickable(true);

                }else{
                    submitButton.setBackgroundColor(Color.parseColor("#DCDCDC"));
                    submitButton.setClickable(false);
                }
            }
        });
        statusViewManager = new StatusViewManager(fLContainer, LayoutInflater.from(context));
        tvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_phone.setText(savedPhone);
                modify = true;
                rlDiscount.setVisibility(View.VISIBLE);
                rlSuccess.setVisibility(View.GONE);
            }
        });


        dialog.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation is routed by the first digit: a leading 1 is checked as a mobile
                // number, anything else as a fixed line, each with its own toast on failure and no
                // request sent.
                final String phone = et_phone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone.startsWith("1")) {
                    if (!PhoneNumberUtils.isMobileNumber(phone)) {
                        Toast.makeText(context, "请输入正确的电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (!PhoneNumberUtils.isFixedLineNumber(phone)) {
                        Toast.makeText(context, "请输入正确的固定电话号码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                InputUtils.hideKeyboard(context, et_phone);
                // In modify mode the number is edited on the existing enquiry; otherwise a new
                // enquiry is created for the currently selected city.
                if (modify) {
                    submitChangedPhone(phone, tvModify, rlDiscount, rlSuccess, tvPhone);
                    telNum = phone;
                } else {
                    String cityId = CityInfoProvider.getCityView(U2Global.appContext).getCityid();
                    submitEnquiry(phone, carId, seriesId, cityId, rlDiscount, rlSuccess, tvPhone, tvModify ,dialog);
                    telNum = phone;
                }
            }
        });

        // The bargain number saved by an earlier success wins; the app's free number is the
        // fallback, and if both are empty the user must type one.
        String savedPhoneNumber = SPUtils.getBargainNumber();
        savedPhone = savedPhoneNumber;

        if (TextUtils.isEmpty(savedPhoneNumber)){
            savedPhone = SPUtils.getFreeNumberFromApp();
        }

        // Gallery opens report an exposure event right away; source must be non-null here because
        // equals is called on it.
        if (source.equals("usedcar_gallery")){
            SSEventUtils.sendEventWithFlag("c","bottomprice_pic#carid=" + carId + "/type=" + type , "u2_9",false);
        }

        // No number: show the empty input panel. With a number: send it straight away;
        // submitEnquiry shows the dialog only if the server answers with status 3.
        if (TextUtils.isEmpty(savedPhone)) {
            et_phone.setText("");
            rlSuccess.setVisibility(View.GONE);
            rlDiscount.setVisibility(View.VISIBLE);

        } else {
            // 已有保存的手机号时不用点击提交按钮，直接在后台提交该手机号

            String cityId = CityInfoProvider.getCityView(U2Global.appContext).getCityid();

            submitEnquiry(savedPhone, carId, seriesId, cityId, rlDiscount, rlSuccess, tvPhone, tvModify,dialog);
        }

        dialog.getWindow();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // Keyboard focus and the show call apply only to the manual path; with a saved number the
        // dialog stays hidden at this point.
        if (TextUtils.isEmpty(savedPhone)) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    InputUtils.focusAndShowKeyboard(context, et_phone);
                }
            });
        }
        if (TextUtils.isEmpty(savedPhone)) {
            dialog.show();
        }

    }

    /**
     * 提交修改后的手机号
     *
     * @param enterPhone
     */
    private void submitChangedPhone(final String enterPhone, final TextView tvModify, final RelativeLayout rlDiscount, final RelativeLayout rlSuccess, final TextView tvPhone) {
        // Sends enquiryId and the new mobile on top of the base params; on success the number is
        // saved to preferences and shown on the success panel, and tvModify stays visible only
        // while the data object's last_times is above 0, so a value of 0 hides it.
        TreeMap<String, String> paramMap = RequestParamsUtilsU2Market.buildBaseParams();

        paramMap.put("enquiry_id", enquiryId);
        paramMap.put("mobile", enterPhone);


        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getB2cEnquiryEditPhoneTrue(), paramMap, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int code, String info, String tag) {
                try {
                    statusViewManager.hideAll();
                    savedPhone = enterPhone;
                    JSONObject jsonObject = new JSONObject(info).optJSONObject("data");
                    SPUtils.setBargainNumber(savedPhone);
                    tvPhone.setText("手机号码：" + savedPhone);
                    rlDiscount.setVisibility(View.GONE);

                    rlSuccess.setVisibility(View.VISIBLE);
                    int last_times = jsonObject.optInt("last_times");
                    // 判断是否有次数可以修改
                    tvModify.setVisibility(last_times > 0 ? View.VISIBLE : View.GONE);

                    trackSubmit(1);


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String errorMsg, String errorInfo) {
                // On failure the error is toasted, the overlay hidden, the dismiss callback fired
                // and a valid=0 event tracked; the dialog is not dismissed here.
                ToastUtils.show(errorMsg,1);
                statusViewManager.hideAll();
                if (dismissCallBack != null){
                    dismissCallBack.onDismissed();
                }
                trackSubmit(0);


            }

            @Override
            public void onStart() {
                statusViewManager.showLoadingOverlay();

            }
        });
    }

    /**
     * 弹框提交信息接口
     */
    private void submitEnquiry(final String enterPhone, String carId, String seriesId, final String cityId, final RelativeLayout rlDiscount, final RelativeLayout rlSuccess, final TextView tvPhone, final TextView tvModify, final AppCompatDialog dialog) {
        // Builds a new enquiry from the phone, car, series, selected city and the location city id
        // from the app module; ab_type is always sent as 2.
        TreeMap<String, String> paramMap = RequestParamsUtilsU2Market.buildBaseParams();

        paramMap.put("mobile", enterPhone);
        paramMap.put("carid", carId);
        paramMap.put("seriesid", seriesId);
        paramMap.put("cityid", cityId);
        paramMap.put("location_cityid", U2MarketModuleImpl.getU2AppModule().getLocationCityId());
        paramMap.put("ab_type", "2");

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getB2cEnquirySave(), paramMap, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int code, String info, String tag) {
                try {
                    savedPhone = enterPhone;
                    statusViewManager.hideAll();

                    Gson gson = U2Global.gson;

                    Type type = new TypeToken<JsonBean<AskingPrice>>() {
                    }.getType();

                    // Parsed with the shared Gson into a JsonBean of AskingPrice; a null bean or
                    // null data ends the handler with no panel change and no tracking.
                    JsonBean<AskingPrice> jsonBean = (JsonBean<AskingPrice>) gson.fromJson(info, type);

                    if (jsonBean != null) {
                        AskingPrice askingPrice = jsonBean.getData();
                        if (askingPrice != null) {
                            // Status 3 is the only accepted answer: it saves the number, switches
                            // to the success panel, records enquiry_id for later edits, shows
                            // tvModify only when last_times is above 0, and shows the dialog if
                            // the auto-submit path left it hidden. Any other status toasts the
                            // server message and tracks valid=0.
                            if (askingPrice.getStatus() == 3) {
                                SPUtils.setBargainNumber(savedPhone);
                                tvPhone.setText("手机号码：" + savedPhone);
                                rlDiscount.setVisibility(View.GONE);
                                rlSuccess.setVisibility(View.VISIBLE);
                                enquiryId = askingPrice.getEnquiry_id() + "";

                                if (askingPrice.getLast_times() <= 0) {
                                    tvModify.setVisibility(View.GONE);
                                } else {
                                    tvModify.setVisibility(View.VISIBLE);
                                }

                                if (!dialog.isShowing()){
                                    dialog.show();
                                }

                                trackSubmit(1);

                            } else {
                                ToastUtils.show(jsonBean.getMessage());
                                trackSubmit(0);
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    statusViewManager.hideAll();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String errorMsg, String errorInfo) {
                ToastUtils.show(errorMsg,1);
                if (dismissCallBack != null){
                    dismissCallBack.onDismissed();
                }
                statusViewManager.hideAll();
                trackSubmit(0);

            }

            @Override
            public void onStart() {
                // Toggles rather than always showing: if the loading view is already visible, the
                // overlay is hidden instead.
                if (statusViewManager.getLoadingView().getVisibility() == View.GONE) {
                    statusViewManager.showLoadingOverlay();

                } else {
                    statusViewManager.hideAll();
                }

            }
        });
    }


    /**
     * Implemented by the caller and assigned to the static dismissCallBack.
     */
    public interface DialogDismissCallBack {
        void onDismissed();
    }


    /**
     * 点击提交事件打点
     *
     * @param valid
     */
    public void trackSubmit(int valid) {

        // Reads the number from preferences, not from the field, so a failed request reports the
        // previously saved or free number. Each known source maps to its own event string and
        // channel; detail_top, price_analysis and detail_bottom share one event with button 1, 2
        // and 3, and an unknown source sends nothing.
        if (!TextUtils.isEmpty(SPUtils.getBargainNumber())){
            telNum = SPUtils.getBargainNumber() ;
        }else{

            telNum = SPUtils.getFreeNumberFromApp() ;
        }

        if (source.equals("detail_top")) {

            // Example: carId 42, type a and valid 1 give
            // bottomprice_submit_vehicle_details#carid=42/tel_num= followed by the number, then
            // /type=a/valid=1/button=1 on channel u2_4.
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + telNum + "/type=" + type + "/valid=" + valid + "/button=" + 1, "u2_4",false);
        } else if (source.equals("price_analysis")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + telNum + "/type=" + type + "/valid=" + valid + "/button=" + 2, "u2_12",false);
        } else if (source.equals("detail_bottom")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_vehicle_details#carid=" + carId + "/tel_num=" + telNum + "/type=" + type + "/valid=" + valid + "/button=" + 3, "u2_4",false);
        } else if (source.equals("check_report")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_examine#carid=" + carId + "/tel_num=" + telNum + "/valid=" + valid, "u2_45",false);
        } else if (source.equals("vehicle_check_report")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_track#carid=" + carId + "/tel_num=" + telNum + "/valid=" + valid, "u2_14",false);
        } else if (source.equals("vehicle_condition_summary")) {
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_report#carid=" + carId + "/tel_num=" + telNum + "/from=" + fromPage + "/valid=" + valid, "u2_47",false);
        } else if (source.equals("usedcar_gallery")) {
            // The gallery event carries no valid flag, so success and failure send the same
            // string.
            SSEventUtils.sendEventWithFlag("c", "bottomprice_submit_pic#carid=" + carId + "/tel_num=" + telNum + "/type=" + type , "u2_9",false);


        }
    }


}
