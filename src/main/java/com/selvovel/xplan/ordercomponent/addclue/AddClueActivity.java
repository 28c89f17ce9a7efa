/*
 * Collects a sales clue (phone, customer name, two city ids, car id) and submits it through
 * ClueViewModuel. Five flags in checkedFields decide whether the create button is enabled:
 * initView seeds them from prefilled values and the current city, and text watchers keep them
 * current. An 11-character phone asks the view model for the number's owner, whose name fills or
 * may replace the typed name. City and contact pickers return through onActivityResult. A submit
 * response may show a message, post an AddClueEvent and close the screen.
 */
package com.selvovel.xplan.ordercomponent.addclue;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.support.coreutils.format.StringUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.clue.ContactBean;
import com.selvovel.xplan.commonbeans.clue.MobileBean;
import com.selvovel.xplan.commonbeans.event.AddClueEvent;
import com.selvovel.xplan.commonwidget.RoundDialog;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ordercomponent.R;
import com.selvovel.xplan.ordercomponent.viewmoduel.ClueViewModuel;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddClueActivity extends XplanBaseActivity implements View.OnClickListener {

    //联系人字段位置
    public static final int CONTACTWAY_INDEX = 0;
    /**
     * Keys into checkedFields; setFieldChecked needs all five keys, 0 to 4, present before the
     * create button is enabled.
     */
    public static final int CUSTOMER_NAME_INDEX = 1;
    public static final int CITY_ID_INDEX = 2;
    public static final int SETTLE_CITY_ID_INDEX = 3;
    public static final int CAR_ID_INDEX = 4;

    public static final byte INDEX = 1;
    private CommonBackTitle titleView;
    private EditText contactWayEdit;
    private EditText customerNameEdit;
    private EditText carIdEdit;  //车源编号
    private Button createButton;
    private ImageView chooseContactIcon;

    private TextView cityNameText;
    private TextView settleCityNameText;
    private LinearLayout cityLayout;
    private LinearLayout settleCityLayout;
    private ClueViewModuel viewModel;

    /**
     * carId, carName and sourcePage come from Intent extras; cityService comes from the router.
     */
    String carId;

    String carName;

    String sourcePage;

    /**
     * initView pre-fills the form from contactMobile and customerName when they are non-empty.
     */
    String contactMobile;  ///电话号码

    String customerName;  ///客户名称

    CityService cityService;

    /**
     * settleCityId is updated by the picker for request 1000 and shown in cityNameText;
     * registCityId by request 1001, shown in settleCityNameText.
     */
    private String settleCityId;
    private String registCityId;

    //判断哪些字段变化过
    SparseBooleanArray checkedFields = new SparseBooleanArray();
    private RoundDialog replaceDialog;   ///替换客户的dialog

    @Override
    public int getLayoutId() {
        return R.layout.order_activity_add_clue;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        titleView = ((CommonBackTitle) findViewById(R.id.title_view));
        cityLayout = findViewById(R.id.ll_city_name);
        settleCityLayout = findViewById(R.id.ll_settle_city_name);
        chooseContactIcon = findViewById(R.id.iv_choose);
        customerNameEdit = findViewById(R.id.et_customer_name);
        contactWayEdit = findViewById(R.id.et_contact_way);
        // Names are limited to 10 characters, and nameInputFilter rejects spaces and punctuation.
        customerNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10),nameInputFilter});
        cityNameText = ((TextView) findViewById(R.id.tv_city_name));
        settleCityNameText = ((TextView) findViewById(R.id.tv_settle_city_name));
        carIdEdit = findViewById(R.id.et_car_id);
        // createButton must be assigned before any setFieldChecked call, since that method enables
        // or disables it.
        createButton = ((Button) findViewById(R.id.btn_create_clue));
        createButton.setOnClickListener(this);

        cityLayout.setOnClickListener(this);
        settleCityLayout.setOnClickListener(this);
        chooseContactIcon.setOnClickListener(this);

        // This default holds only if no current city is available. initFormWatchers then flags the
        // city field because this id is non-empty.
        settleCityId = "101";

        if (!StringUtils.isEmpty(carId)) {
            carIdEdit.setText(carId);
            setFieldChecked(CAR_ID_INDEX, true);
        }
        if (!StringUtils.isEmpty(contactMobile)){
            contactWayEdit.setText(contactMobile);
            setFieldChecked(CONTACTWAY_INDEX,true);
        }
        if (!StringUtils.isEmpty(customerName)){
            customerNameEdit.setText(customerName);
            setFieldChecked(CUSTOMER_NAME_INDEX,true);
        }
        // Both city labels and both ids take the current city, and both city flags are set.
        if (cityService.getCity() != null) {
            cityNameText.setText(cityService.getCity().getCityname());
            settleCityNameText.setText(cityService.getCity().getCityname());
            settleCityId = cityService.getCityCode();
            registCityId = cityService.getCityCode();
            setFieldChecked(CITY_ID_INDEX, true);
            setFieldChecked(SETTLE_CITY_ID_INDEX, true);
        }
        // Watchers are added after the prefills above, so those setText calls trigger neither a
        // phone lookup nor a flag change.
        initFormWatchers();
    }

    private void initFormWatchers(){
        String tel=contactWayEdit.getText().toString();
        if(StringUtils.isEmpty(tel) && contactWayEdit.getText().length() == 11){
            setFieldChecked(CONTACTWAY_INDEX, true);
        }
        // Because settleCityId defaults to "101", this always flags the city field even when no
        // current city exists.
        if(!StringUtils.isEmpty(settleCityId)){
            setFieldChecked(CITY_ID_INDEX, true);
        }
        if(!StringUtils.isEmpty(registCityId)){
            setFieldChecked(SETTLE_CITY_ID_INDEX, true);
        }
        String customer=customerNameEdit.getText().toString();
        if(!StringUtils.isEmpty(customer)){
            setFieldChecked(CUSTOMER_NAME_INDEX, true);
        }
        //监听联系客户姓名
        customerNameEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any non-empty name counts as filled; clearing the field removes the flag.
                setFieldChecked(CUSTOMER_NAME_INDEX, s.toString().length() > 0);
            }
        });
        //监听联系人联系方式
        contactWayEdit.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A lookup fires each time the text is exactly 11 characters long. The flag is
                // set only at that length and cleared otherwise.
                if(11 == s.length()){
                    loadCustomer(s.toString());
                }
                setFieldChecked(CONTACTWAY_INDEX, 11 == s.length());
            }
        });

        //监听车源编号
        carIdEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Any non-empty car id counts as filled.
                setFieldChecked(CAR_ID_INDEX, s.length() > 0);
            }
        });
    }

    /**
     * Lookups are dropped while viewModel is null, which holds until initData creates it.
     */
    private void loadCustomer(String contact){
        if(viewModel != null){
            Log.d(TAG,"loadMobileInfo");
            viewModel.loadMobileInfo(contact);
        }
    }

    /**
     * No-op TextWatcher, so the listeners above only override afterTextChanged.
     */
    class SimpleTextWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Checking puts the key and unchecking deletes it, so repeating either leaves one entry per
     * key and the size counts distinct filled fields.
     */
    private void setFieldChecked(int index, boolean checked){
        if(checked){
            checkedFields.put(index, checked);
        }
        else{
            checkedFields.delete(index);
        }
        // For example, with flags {2, 3, 4} after initView, the size is 3 and the button stays
        // disabled; an 11-character phone adds 0 and a name adds 1, giving 5 and enabling it.
        createButton.setEnabled(checkedFields.size() == 5);
    }

    @Override
    public void initData() {
        viewModel = createViewModel(ClueViewModuel.class);
      // Submit responses arrive as a generic map under the "clue_info" key.
      viewModel.getSingleLiveData(new com.selvovel.mvvm.utils.Json.TypeToken<Map<String, Object>>(){}.getType(), "clue_info").observe(this, new XplanCallBack() {
            @Override public void onSuccess(Object o) {
                handleResult((Map)o);
            }
            public void handleResult(Map<String, Object> result){
                if (result != null) {
                    if (result.containsKey("message")){
                        // A present "message" is shown as a toast only when its text is non-empty.
                        String message = result.get("message").toString();
                        if (!TextUtils.isEmpty(message)) {
                            Toast.makeText(AddClueActivity.this, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (result.containsKey("is_jump")) {
                        String result_str = String.valueOf(result.get("is_jump"));
                        // Both "1" and "1.0" are accepted, covering an integer or a floating-point
                        // number for "is_jump"; either one posts AddClueEvent and closes the
                        // screen.
                        if ("1.0".equals(result_str)  || "1".equals(result_str)) {
                            AddClueEvent addClueEvent = new AddClueEvent();
                            RxBus.getInstance().post(addClueEvent);
                            finish();
                        }
                    }
                }
            }
        });
        // Phone lookups started by loadCustomer arrive here as a MobileBean; a null result is
        // ignored.
        viewModel.getSingleLiveData(MobileBean.class).observe(this, new XplanCallBack() {
            @Override public void onSuccess(Object o) {
                handleMobileBean((MobileBean) o);
            }
            public void handleMobileBean(MobileBean result){
                if (result != null) {
                    AddClueActivity.this.handleMobileBean(result);
                }
            }
        });
    }

    /**
     * An empty name from the lookup changes nothing.
     */
    private void handleMobileBean(MobileBean result){
        String customerName = result.customer_name;
        if(!TextUtils.isEmpty(customerName)){
            // A differing typed name is kept until the user confirms replacing it; an empty or
            // identical name field is simply filled.
            if(customerNameEdit.getText().length() > 0 && !customerNameEdit.getText().toString().equals(customerName)){
                showReplaceNameDialog(customerName,customerNameEdit.getText().toString());
            }
            else{
                customerNameEdit.setText(customerName);
            }
        }
    }

    private void showReplaceNameDialog(final String foundName,String typedName){
        replaceDialog = null;
        if(replaceDialog == null) {
            RoundDialog.Builder replaceDialogBuilder = new RoundDialog.Builder(this)
                    .setTitle("该手机号已存在对应姓名\""
                            + foundName + "\"\n" +
                            "是否替换当前姓名" + "\"" + typedName + "" + "\"")
                    .setTitleSize(15)
                    .setTitleMargins(40, 40)
                    .setOkText("确定")
                    .setOnClickCallback(new RoundDialog.OnClickCallback() {
                        @Override
                        public void onOkClick() {
                            // This setText fires the name watcher, which keeps the name flag set.
                            customerNameEdit.setText(foundName);
                        }

                        @Override
                        public void onCancelClick() {
                        }
                    });
            replaceDialog = replaceDialogBuilder.build();
        }
        replaceDialog.show();
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        if (i == R.id.btn_create_clue) {//创建
            // City ids go in as held, and the other values as the current field text.
            HashMap clueInfo = new HashMap<>();
            clueInfo.put("customer_name", customerNameEdit.getText().toString());
            clueInfo.put("settled_cityid", settleCityId);
            clueInfo.put("regist_cityid", registCityId);
            clueInfo.put("mobile", contactWayEdit.getText().toString());
            clueInfo.put("carid", carIdEdit.getText().toString());
            // Source page "detail" picks the "x_9" and "submit_clue_detail" ids, and any other
            // value picks "x_10" and "submit_clue".
            XStatisticManager.trackClick(false, "detail".equals(sourcePage) ? "x_9" : "x_10",
                    "detail".equals(sourcePage) ? "submit_clue_detail" : "submit_clue",
                    "carid", clueInfo.get("carid").toString(), "name", clueInfo.get("customer_name").toString(), "cityid", clueInfo.get("settled_cityid").toString(),
                    "tel_num", clueInfo.get("mobile").toString());
            viewModel.addClue(clueInfo);
        }
        else if (i == R.id.ll_city_name) {//选择城市
            // Both city pickers use the same route and differ only in "city_code" (0 or 1) and
            // request code (1000 or 1001), which onActivityResult uses to tell results apart.
            ARouter.getInstance().build("/list/city")
                    .withInt("city_code", 0)
                    .withString("from", "add_clue")
                    .navigation(this, 1000);
        }
        else if (i == R.id.ll_settle_city_name) {//选择意向城市
            ARouter.getInstance().build("/list/city")
                    .withInt("city_code", 1)
                    .withString("from", "add_clue")
                    .navigation(this, 1001);

        }
        else if (i == R.id.iv_choose) {//从通讯录中导入联系人信息
            // The contact picker's result comes back under request code 1002 with a "contact_bean"
            // extra.
            ARouter.getInstance().build("/order/addcontact").navigation(this, 1002);
            XStatisticManager.trackPage(false, "x_25", "client_list_page", null);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or a null CityBean leaves the previous city and flag unchanged.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            CityBean cityBean = data.getParcelableExtra("city_bean");
            if(cityBean != null){
                settleCityId=cityBean.getCityid();//结算城市
                cityNameText.setText(cityBean.getCityname());
                // The flag follows the picked city's name rather than its id.
                setFieldChecked(CITY_ID_INDEX, !StringUtils.isEmpty(cityBean.getCityname()));
            }
        }

        if(requestCode == 1001 && resultCode == RESULT_OK){
            CityBean cityBean = data.getParcelableExtra("city_bean");
            if(cityBean != null){
                registCityId=cityBean.getCityid();//注册城市
                settleCityNameText.setText(cityBean.getCityname());
                setFieldChecked(SETTLE_CITY_ID_INDEX, !StringUtils.isEmpty(cityBean.getCityname()));
            }
        }

        // Contact picks fill the phone field, which fires the phone watcher and a lookup when the
        // number is 11 characters long.
        if(requestCode == 1002 && resultCode == RESULT_OK) {
            ContactBean contactBean =  data.getParcelableExtra("contact_bean");
            if(contactBean != null){
                //联系方式不匹配 替换选中的联系人姓名的逻辑
                if (!"".equals(contactWayEdit.getText().toString()) && !contactBean.customer_mobile.equals(contactWayEdit.getText().toString())) {
                    // A differing phone already in the field is replaced together with its name;
                    // otherwise only the phone is set and any typed name is kept.
                    contactWayEdit.setText(contactBean.customer_mobile);
                    customerNameEdit.setText(contactBean.customer_name);
                } else {
                    contactWayEdit.setText(contactBean.customer_mobile);
                }
                // This runs after the watcher, so any non-empty picked number ends flagged, even
                // one that is not 11 characters long.
                setFieldChecked(CONTACTWAY_INDEX, !StringUtils.isEmpty(contactBean.customer_mobile));
                // The name flag is rechecked because the branch above may have replaced the name.
                setFieldChecked(CUSTOMER_NAME_INDEX, customerNameEdit.getText().length() > 0);
            }
        }
    }

    private InputFilter nameInputFilter=new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled on every call to the filter.
            Pattern forbiddenChars   = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher forbiddenMatcher = forbiddenChars.matcher(source.toString());
            // Returning "" drops the whole inserted chunk and null keeps it; pasting "Li#Ming"
            // inserts nothing because of '#'.
            if(source.equals(" ") || forbiddenMatcher.find()) return "";
            return null;
        }
    };
}
