/*
 * Starts a phone call to a car's seller and records it. dialPhone and dialCarDetail both go to
 * dialNumber. When the mobile type is "1", they first ask the server for a number through
 * requestCallNumber, which calls dialNumber on success and on failure. dialNumber picks the number
 * to use. If the number has an extension after a comma, showCallNumberDialog shows the extension
 * digits and its OK button calls makeCall; otherwise makeCall runs at once. makeCall sends a
 * tracking event for vType, dials or requests CALL_PHONE, and reports the contact. The static
 * dismissCallBack is shared by every extension dialog.
 */
package com.selvovel.u2market.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.AlertDialogHelper;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.commonmodules.utils.FingerprintUtils;
import com.selvovel.commonmodules.utils.PhoneCallCommonUtils;
import com.selvovel.commonmodules.utils.UserUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CarDetailView;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;

import java.util.TreeMap;

public class PhoneCallUtils {

    /**
     * Shared by all dialogs, since it is static: showCallNumberDialog invokes whichever callback
     * was set last, and it stays set until replaced or set to null.
     */
    public static DialogDismissCallBack dismissCallBack;

    public static void dialPhone(final int vType, final PhoneCallNeedParamBean bean, Activity activity) {
        // Both arguments are required; without them nothing is dialed and nothing is reported.
        if (activity == null || bean == null) {
            return;
        }
        // Only the exact string "1" triggers the server lookup; null or any other value dials from
        // the numbers already in the bean.
        if ("1".equals(bean.getMobileType())) {
            //电话真实化
            requestCallNumber(vType, bean, activity);
        } else {
            // An empty number makes dialNumber fall back to the bean's mobile, person or dealer
            // number.
            dialNumber(vType, bean, "", activity);
        }
    }

    /**
     * 详情页拨打电话
     *
     * @param vType
     * @param carDetailView
     * @param isRecommend
     */
    public static void dialCarDetail(final int vType, CarDetailView carDetailView, Activity activity, String isRecommend, String amid) {
        if (carDetailView == null || activity == null) {
            return;
        }
        // Builds the same bean that dialPhone takes, so both entry points share requestCallNumber
        // and dialNumber.
        PhoneCallNeedParamBean bean = new PhoneCallNeedParamBean();
        bean.setCarid(carDetailView.getCarid());
        bean.setCarSource(carDetailView.getCar_source());
        bean.setMobile(carDetailView.getMobile());
        // The person and dealer numbers stay null when their section is missing; dialNumber
        // chooses between them by car source.
        if (carDetailView.getPerson_data() != null) {
            bean.setPersonTel(carDetailView.getPerson_data().getTel());
        }
        if (carDetailView.getDealer_data() != null) {
            bean.setDealerTel(carDetailView.getDealer_data().getTel());
        }
        bean.setIs_to_move_in(carDetailView.getIs_zg_car());
        bean.setIs_recommend(isRecommend);
        bean.setAmid(amid);

        // The lookup decision comes from the detail view's mobile_type, because the bean built
        // here never has its mobile type set.
        if ("1".equals(carDetailView.getMobile_type())) {
            // 电话真实化
            requestCallNumber(vType, bean, activity);
        } else {
            dialNumber(vType, bean, "", activity);
        }
    }

    /**
     * 把车辆信息放进intent
     *
     * @param intent
     * @param carDetailView
     */
    public static void putCarDetailExtras(Intent intent, CarDetailView carDetailView) {

        // When the detail view is present, intent must not be null.
        if (carDetailView == null) {
            return;
        }
        intent.putExtra("car_name", carDetailView.getCarname());
        intent.putExtra("car_id", carDetailView.getCarid());
        intent.putExtra("serie_id2", carDetailView.getSerialid());

        // The city id is the user's current city from CityInfoProvider, not a field of the car.
        String cityId = CityInfoProvider.getCityView(U2Global.appContext).getCityid();
        intent.putExtra("city_id", cityId);
        // Concatenation turns the flag into text, e.g. 1 becomes "1".
        intent.putExtra("car_type", "" + carDetailView.getIs_zg_car());
        intent.putExtra("ask_price", carDetailView.getIs_show_ask_price());

        // 把图片路径也拿过去
        if (carDetailView.getPic_list() != null && carDetailView.getPic_list().size() > 0) {
            // Only the first picture's URL is passed on; an empty or null list adds no picture
            // extra.
            intent.putExtra("webview_goto_url", carDetailView.getPic_list().get(0).getPic());
        }
    }

    private static void requestCallNumber(final int vType, final PhoneCallNeedParamBean bean, final Activity activity) {
        // Starts from the common set: os, cityid, u/x when logged in, and channel when known.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("carid", bean.getCarid());
        // vTypes 2, 3 and 4 send concrete_source 1 and vType 8 sends 2; any other vType sends no
        // concrete_source.
        if (vType == 2 || vType == 3 || vType == 4) {
            params.put("concrete_source", "1");
        } else if (vType == 8) {
            params.put("concrete_source", "2");
        }
        // The channel also goes under "mem", next to the "channel" key that buildParams may have
        // added.
        String channel = ApkUtils.getChannel(activity.getApplicationContext());
        if (!TextUtils.isEmpty(channel)) {
            params.put("mem", channel);
        }
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCrmTele(), params, new BaseU2HttpCallback() {
            // Stays "" when parsing fails or the request fails; a null data field makes it null.
            // Both cases make dialNumber fall back to the bean's numbers.
            String tel = "";

            @Override
            public void onSuccess(int stateCode, String content, String headers) {
                try {
                    TypeToken typeToken = new TypeToken<JsonBean<String>>() {
                    };
                    JsonBean<String> result = U2Global.gson.fromJson(content, typeToken.getType());
                    tel = result.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // dialNumber may show a dialog on this activity, so dialing is dropped once the
                // activity is finishing.
                if (activity.isFinishing()) {
                    return;
                }
                dialNumber(vType, bean, tel, activity);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int stateCode, Exception error, String content, String headers) {
                if (activity.isFinishing()) {
                    return;
                }
                // tel is still "" here, so the call goes to the bean's own numbers instead of
                // being lost.
                dialNumber(vType, bean, tel, activity);
            }

        });
    }

    private static void dialNumber(final int vType, final PhoneCallNeedParamBean bean, String telString, final Activity activity) {
        // The fingerprint is uploaded before any number is checked, so it happens even when no
        // number is finally dialed.
        if (UserUtils.isLoggedIn()) {
            FingerprintUtils.uploadFingerprint(UserUtils.getLoginInfo().getMobile(),FingerprintUtils.fingerprintKeyThree);
        }
        // Fallback order: server number, then bean mobile, then the person number when carSource
        // is 2, otherwise the dealer number.
        if (TextUtils.isEmpty(telString)) {
            if (!TextUtils.isEmpty(bean.getMobile())) {
                telString = bean.getMobile();
            } else {
                if (bean.getCarSource() == 2) {
                    telString = bean.getPersonTel();
                } else {
                    telString = bean.getDealerTel();
                }

            }
        }
        // Only a null person or dealer number stops here; an empty string passes on to makeCall.
        if (telString == null) {
            return;
        }
        // A comma at index 0 is not treated as an extension. For "4001234567,890" the extension is
        // "890" and the dialog shows 8, 9, 0. For "4001234567," the extension is empty, so
        // makeCall runs directly with the full string.
        if (telString.indexOf(",") > 0) {
            // 逗号后面是分机号
            String extraNumber = telString.substring(telString.indexOf(",") + 1);
            if (!TextUtils.isEmpty(extraNumber)) {
                showCallNumberDialog(extraNumber, telString, vType, activity, bean.getCarid(), bean.getIs_to_move_in(),
                        bean.getIs_recommend(), bean.getAmid());
            } else {
                makeCall(telString, vType, bean.getCarid(), bean.getIs_to_move_in(), activity, bean.getIs_recommend(),
                        bean.getAmid());
            }
        } else {
            makeCall(telString, vType, bean.getCarid(), bean.getIs_to_move_in(), activity, bean.getIs_recommend(),
                    bean.getAmid());
        }
    }

    /**
     * Lets a caller react when the extension dialog closes, whether by OK, back or an outside
     * touch.
     */
    public interface DialogDismissCallBack {

        void onDismissed();
    }

    public static void setDismissCallBack(DialogDismissCallBack callBack) {
        dismissCallBack = callBack;
    }

    /**
     * Each character of extensionNumber becomes one square box in the dialog; the call is placed
     * only from the OK button.
     */
    private static void showCallNumberDialog(String extensionNumber, final String phoneNumber, final int vType, final Activity activity,
                                             final String carid, final int is_to_move_in, final String is_recommend, final String amid) {
        char[] numberArr = extensionNumber.toCharArray();
        final Dialog dialog = new Dialog(activity, R.style.umeng_socialize_popup_dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.call_consult_dialog, null);
        final LinearLayout extensionRow = (LinearLayout) view.findViewById(R.id.ll_extra_num);
        // Fires on every kind of dismissal, including the dismiss from the OK button.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                if (dismissCallBack != null) {
                    dismissCallBack.onDismissed();
                }
            }
        });
        Button btnOk = (Button) view.findViewById(R.id.btn_know_num);
        // Each character gets one square box, using vehicle_detail_call_num for both width and
        // height, with a left margin.
        for (int i = 0; i < numberArr.length; i++) {
            TextView textView = new TextView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num), activity
                    .getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num));
            params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.vehicle_detail_call_num_marginleft);
            params.gravity = Gravity.CENTER;
            textView.setText("" + numberArr[i]);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.c16));
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.getPaint().setFakeBoldText(true);
            textView.setBackgroundResource(R.drawable.bg_call_consult_number);
            extensionRow.addView(textView, params);

        }

        // Zero decor padding and MATCH_PARENT sizes make the dialog window fill the screen.
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(attributes);
        dialog.setContentView(view);
        // Checked after the view is built but before show, so a finishing activity gets no dialog
        // and no call.
        if (activity.isFinishing()) {
            return;
        }

        dialog.show();
        // Cancelling by back or an outside touch only dismisses; makeCall is reached only through
        // btnOk.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After the first tap dismisses the dialog, isShowing is false, so repeated taps
                // cannot place the call twice.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    StatisticEventUtils.onEvent(activity, "Cardetails_tel_fenjihao");
                    // The full number, including the comma and extension, is passed on, not just
                    // the digits shown.
                    makeCall(phoneNumber, vType, carid, is_to_move_in, activity, is_recommend, amid);
                }
            }
        });
    }

    public static void makeCall(String pNumber, final int vType, final String carid, final int is_to_move_in, Activity activity, String is_recommend, String amid) {
        // When checkAppOp returns 1 for op 13, only the tip is shown: no event, no call, no
        // report.
        if (ApkUtils.checkAppOp(activity.getApplicationContext(), 13) == 1) {
            // 通话权限被禁止时提示用户开启
            showPermissionTip(activity);
        } else {
            // vType selects the button number and module tag. For example, 6 gives button=3 with
            // u2_14, and 4 sends without a module tag. vTypes not listed send no event but are
            // still dialed.
            if (vType == 8) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=2", "u2_4", false);
            } else if (vType == 2) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=1", "u2_4", false);
            } else if (vType == 6) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=3", "u2_14", false);
            } else if (vType == 7) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=4", "u2_12", false);
            } else if (vType == 3) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=5", "u2_4", false);
            } else if (vType == 4) {
                SSEventUtils.sendEvent("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=6");
            } else if (vType == 13) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_detail#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in + "/" + "button=7", "u2_4", false);
            } else if (5 == vType) {
                // For vType 5, amid must not be null because replace is called on it.
                String amids = amid.replace("artid=", "");
                String press_amids = "";
                if (!TextUtils.isEmpty(amids)) {
                    press_amids = "/artid/" + amids;
                }
                SSEventUtils.sendEventWithFlag("c", "tel_consulting#carid=" + carid + "/400_num=" + pNumber + "/type=" + is_to_move_in, "u2_4", false);
            } else if (9 == vType) {
                SSEventUtils.sendEventWithFlag("c", "tel_consulting_examine#400_num=" + pNumber + "/carid=" + carid, "u2_45", false);
            } else if (12 == vType) {
                SSEventUtils.sendEventWithFlag("c", "appointment_car_detail#carid=" + carid + "/type=" + is_to_move_in + "/button=2" + "/400_num=" + pNumber, "u2_4", false);

            } else if (11 == vType) {
                SSEventUtils.sendEventWithFlag("c", "appointment_car_detail#carid=" + carid + "/type=" + is_to_move_in + "/button=1" + "/400_num=" + pNumber, "u2_14", false);

            }
            // Without the permission, the call is not placed in this path; request code 1000
            // identifies the request to the activity's permission result.
            if (PermissionChecker.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                PhoneCallCommonUtils.callPhone(activity, pNumber);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1000);
            }

            // This and the steps below run whether or not the permission was granted.
            U2MarketModuleImpl.getU2AppModule().getContactRecordModule().saveContactedCar(carid);

            String channelName = ApkUtils.getChannel(activity);
            // A channel "abc" would log "Cardetails_contact_abc".
            if (channelName != null) {
                StatisticEventUtils.onEvent(activity, "Cardetails_contact_" + channelName);
            }
            StatisticEventUtils.onEvent(activity, "Cardetails_tel");
            reportCall(carid);

            if (U2MarketModuleImpl.getU2AppModule() != null) {
                // An empty Intent is passed; setContactState then marks contact as made with code
                // 1005.
                U2MarketModuleImpl.getU2AppModule().handleContactIntent((Context) activity, new Intent());
                U2MarketModuleImpl.getU2AppModule().setContactState(true, 1005);
            }

            StatisticEventUtils.onEvent(activity, "Cardetails_contact");

        }
    }

    private static void showPermissionTip(final Activity activity) {
        // When ApkUtils.isMiui() is true, a custom dialog's tvOpen button opens that system's
        // permission editor for this package and dismisses the dialog.
        if (ApkUtils.isMiui()) {
            final Dialog dialog = new Dialog(activity, R.style.umeng_socialize_popup_dialog);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_call_tip_miui, null);
            dialog.setContentView(view);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            TextView tvOpen = (TextView) view.findViewById(R.id.tvOpen);
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        ComponentName componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.setComponent(componentName);
                        intent.putExtra("extra_pkgname", activity.getPackageName());
                        activity.startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            // Both buttons only dismiss the alert; neither one opens any settings screen.
            final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(activity);
            alertDialogHelper.setTitle("您的手机需要开启通话权限才可以拨打电话");
            alertDialogHelper.setConfirmButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogHelper.getDialog().dismiss();
                }
            });
            alertDialogHelper.setCancelButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogHelper.getDialog().dismiss();
                }
            });
        }
    }

    private static void reportCall(String carid) {
        // Uses the base set without cityid.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildBaseParams();
        // A null carid reports nothing.
        if (carid == null) {
            return;
        }
        params.put("carid", String.valueOf(carid));
        // client_type and type are both fixed at 2; caller_id is added only for a logged-in user.
        params.put("client_type", String.valueOf(2));
        if (UserUtils.isLoggedIn()) {
            params.put("caller_id", CommonGlobal.userLoginInfo.getMobile());
        }
        params.put("type", String.valueOf(2));
        // The callbacks ignore every outcome, so the report is fire-and-forget and a failure is
        // never retried.
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getTeleLog(), params, new BaseU2HttpCallback() {

            @Override
            public void onSuccess(int stateCode, String headers, String content) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(int stateCode, Exception error, String headers, String content) {

            }

        });

    }
}
