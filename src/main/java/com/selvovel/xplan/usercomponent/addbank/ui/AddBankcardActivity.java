/*
 * Screen where the user binds a bank card by entering name, ID number, card number, phone and SMS
 * code, and by choosing a head bank, a province and city, and a branch bank from pickers. initData
 * pre-fills cached user details, creates the view models and registers their observers, then
 * requests head banks and provinces. The observers fill the list fields that the lazily built
 * pickers read. Branch banks are requested only after a head bank and a city are chosen, and their
 * arrival opens the branch picker. A successful add triggers a wallet refresh, and the activity
 * finishes only once that refresh succeeds.
 */
package com.selvovel.xplan.usercomponent.addbank.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.reflect.TypeToken;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.support.coreutils.ui.KeyboardUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.xplan.commonbeans.user.BranchBankBean;
import com.selvovel.xplan.commonbeans.user.HeadBankBean;
import com.selvovel.xplan.commonbeans.user.ProvinceCityInfo;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.addbank.viewmodel.AddBankViewModule;
import com.selvovel.xplan.usercomponent.login.LoginViewModel;
import com.selvovel.xplan.usercomponent.wallet.viewmodel.UserWalletViewModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AddBankcardActivity extends XplanBaseActivity implements TextWatcher, View.OnClickListener {


    /**
     * True while the resend countdown runs; the phone watcher then leaves the send-code button
     * alone, and onFinish re-evaluates it.
     */
    private boolean isCountingDown;
    private CommonBackTitle titleView;
    private EditText nameEdit;
    private EditText cardNumEdit;
    private LinearLayout bankContainer;
    private TextView bankText;
    private LinearLayout provinceCityContainer;
    private TextView provinceCityText;
    private LinearLayout branchBankContainer;
    private TextView branchBankText;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView sendCodeText;
    private TextView okText;
    private EditText idEdit;

    /**
     * All three pickers are built on first show and reused afterwards, and their data is bound at
     * build time.
     */
    private OptionsPickerView cityPicker;
    private OptionsPickerView bankPicker;
    private OptionsPickerView branchBankPicker;

    /**
     * Set by the city picker; cityId and provinceId go into the branch-bank request, and cityId
     * alone is sent on submit.
     */
    private String cityId;
    private String provinceId;
    private HeadBankBean selectedHeadBank;
    private BranchBankBean selectedBranchBank;

    /**
     * Replaced wholesale by the server list in setProvinceCityData; it stays empty until then.
     */
    private List<ProvinceCityInfo> provinceCityList = new ArrayList<>();
    /**
     * Second picker level, with one list of city names per province in the same order as
     * provinceCityList, so picker indices map straight back into it.
     */
    private ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
    private ArrayList<HeadBankBean> headBankList = new ArrayList<>();
    private ArrayList<BranchBankBean> branchBankList = new ArrayList<>();
    private AddBankViewModule bankViewModel;
    private LoginViewModel loginViewModel;
    private UserWalletViewModule walletViewModel;

    @Override
    public int getLayoutId() {
        return R.layout.user_addbankcard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.title_view);
        nameEdit = findViewById(R.id.et_user_name);
        cardNumEdit = findViewById(R.id.et_bank_card_num);
        idEdit = findViewById(R.id.et_id);
        bankContainer = findViewById(R.id.ll_open_account_bank_container);
        bankText = findViewById(R.id.tv_open_account_bank);
        provinceCityContainer = findViewById(R.id.ll_province_city_container);
        provinceCityText = findViewById(R.id.tv_province_city);
        branchBankContainer = findViewById(R.id.ll_branch_bank_container);
        branchBankText = findViewById(R.id.tv_branch_bank);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        sendCodeText = findViewById(R.id.tv_send_code);
        okText = findViewById(R.id.tv_ok);
        bankContainer.setOnClickListener(this);
        provinceCityContainer.setOnClickListener(this);
        branchBankContainer.setOnClickListener(this);
        sendCodeText.setOnClickListener(this);
        okText.setOnClickListener(this);
        // The card-number, code and phone fields refresh the OK button style on each edit; the
        // name and ID fields have no watcher.
        cardNumEdit.addTextChangedListener(this);
        codeEdit.addTextChangedListener(this);
        // The phone field gets its own watcher because it also toggles the send-code button, which
        // is enabled only for exactly 11 characters after trimming.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateOkButtonState();
                if (!isCountingDown) {
                    if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && phoneEdit.getText().toString().trim().length() == 11) {
                        sendCodeText.setEnabled(true);
                    } else {
                        sendCodeText.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Only the background changes, and the view stays clickable; onClick re-runs validateInput
     * before submitting.
     */
    private void updateOkButtonState() {
        if (!TextUtils.isEmpty(validateInput())) {
            okText.setBackgroundResource(R.drawable.user_add_bank_ok_unable_bg);
        } else {
            okText.setBackgroundResource(R.drawable.user_add_bank_ok_enable_bg);
        }
    }

    /**
     * The label is millisUntilFinished / 1000 by integer division, e.g. 60200 gives "60s", then
     * 59200 gives "59s", and so on down. The button stays disabled until onFinish.
     */
    private void startSendCodeCountdown() {
        isCountingDown = true;
        sendCodeText.setEnabled(false);
        CountDownTimer countDownTimer = new CountDownTimer(60200, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeText.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                isCountingDown = false;
                // Applies the same 11-character phone rule as the phone watcher, because edits
                // made during the countdown were ignored for the button state.
                if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim()) && phoneEdit.getText().toString().trim().length() == 11) {
                    sendCodeText.setEnabled(true);
                } else {
                    sendCodeText.setEnabled(false);
                }
                sendCodeText.setText(getResources().getString(R.string.get_verification));
            }
        };
        countDownTimer.start();
    }

    @Override
    public void initData() {
        // Order matters: observeViewModels creates bankViewModel, which loadHeadBanks and
        // loadProvinces call through.
        fillUserInfo();
        observeViewModels();
        loadHeadBanks();
        loadProvinces();
    }

    /**
     * Pre-fills name and ID from the current user and puts the cursor at the end; a null user or
     * empty values leave the fields untouched.
     */
    private void fillUserInfo() {
        UserService userService = new UserServiceImpl();
        if (userService.getUser() != null) {
            String card_name = userService.getUser().card_name;
            if (!TextUtils.isEmpty(card_name)) {
                nameEdit.setText(card_name);
                nameEdit.setSelection(card_name.length());
            }
            String cardid = userService.getUser().cardid;
            if (!TextUtils.isEmpty(cardid)) {
                idEdit.setText(cardid);
                idEdit.setSelection(cardid.length());
            }
        }
    }

    private void loadHeadBanks() {
        bankViewModel.loadHeadBandsType();
    }

    /**
     * Requires selectedHeadBank to be non-null, which onClick checks before calling. The reply
     * reaches the "branch_bands_type" observer.
     */
    private void loadBranchBanks() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankno", selectedHeadBank.bandId);
        params.put("province_id", provinceId);
        params.put("city_id", cityId);
        bankViewModel.loadBranchBandsType(params);
    }

    private void loadProvinces() {
        bankViewModel.loadProvinceCities();
    }

    private void sendVerificationCode() {
        // The success reply arrives at the loginViewModel Object observer, which starts the
        // countdown.
        loginViewModel.sendCode(phoneEdit.getText().toString().trim());
    }

    private void submitBankcard() {
        // validateInput checks the picker labels, not these beans, so this guard stops submission
        // when a bean is still unset.
        if (selectedHeadBank == null || selectedBranchBank == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("uname", nameEdit.getText().toString());
        map.put("card_no", cardNumEdit.getText().toString().trim());
        // bank and zhihang carry the chosen banks' display names, while bankno and zhihang_no
        // carry their identifiers.
        map.put("bank", selectedHeadBank.bankName);
        map.put("city", cityId);
        map.put("zhihang", selectedBranchBank.bankName);
        map.put("mobile", phoneEdit.getText().toString());
        map.put("bankno", selectedHeadBank.bandId);
        map.put("code", codeEdit.getText().toString().trim());
        map.put("zhihang_no", selectedBranchBank.bandId);
        map.put("cardid", idEdit.getText().toString().trim());
        bankViewModel.addBank(map);
    }

    private void observeViewModels() {
        bankViewModel = createViewModel(AddBankViewModule.class);
        loginViewModel = createViewModel(LoginViewModel.class);
        // Both bank streams use the same Map type and differ only by their tag string.
        bankViewModel.getSingleLiveData(
                new TypeToken<Map<String, String>>() {
                }.getType(),
                "head_bands_type").observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object object) {
                Map<String, String> headBanks = (Map<String, String>) object;
                setHeadBanks(headBanks);
            }

            public void setHeadBanks(Map<String, String> headBanks) {
                // Clearing first makes a repeated response replace the list instead of appending
                // to it.
                headBankList.clear();
                Iterator<Map.Entry<String, String>> entries = headBanks.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    HeadBankBean headBankBean = new HeadBankBean(key, value);
                    headBankList.add(headBankBean);
                }
            }
        });
        bankViewModel.getSingleLiveData(
                new TypeToken<Map<String, String>>() {
                }.getType(),
                "branch_bands_type").observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object object) {
                Map<String, String> branchBanks = (Map<String, String>) object;
                setBranchBanks(branchBanks);
            }

            public void setBranchBanks(Map<String, String> branchBanks) {
                // Cleared on every response, because each tap on the branch row triggers a fresh
                // load for the currently chosen bank and city.
                branchBankList.clear();
                Iterator<Map.Entry<String, String>> entries = branchBanks.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, String> entry = entries.next();
                    String key = entry.getKey();
                    String value = entry.getValue();
                    BranchBankBean branchBankBean = new BranchBankBean(key, value);
                    branchBankList.add(branchBankBean);
                }
                // An empty result shows a notice instead of a picker, so the user knows nothing
                // matched the chosen bank and city.
                if(branchBankList.size() == 0){
                    ToastUtils.show(R.string.no_branch_promote);
                }else{
                    showBranchBankPicker();
                }
            }
        });

        bankViewModel.getSingleLiveData(
                new TypeToken<List<ProvinceCityInfo>>() {
                }.getType()).observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object object) {
                List<ProvinceCityInfo> data = (List<ProvinceCityInfo>) object;
                setProvinces(data);
            }

            public void setProvinces(List<ProvinceCityInfo> data) {
                // A null or empty list is ignored, leaving provinceCityList empty so
                // showCityPicker stays a no-op.
                if (data != null && data.size() > 0) {
                    setProvinceCityData(data);
                }
            }
        });
        // The Object-typed stream on bankViewModel reports the add-card result. On success it
        // shows a confirmation and reloads the wallet, whose own observer closes the screen.
        bankViewModel.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show(R.string.add_bank_success);
                refreshWalletInfo();
            }
        });

        loginViewModel.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                startSendCodeCountdown();
                ToastUtils.show(R.string.send_code_success);
            }
        });
        walletViewModel = createViewModel(UserWalletViewModule.class);
        walletViewModel.getSingleLiveData(UserWalletInfo.class).observe(this, new XplanCallBack() {
            @Override
            public void onSuccess(Object object) {
                onWalletLoaded((UserWalletInfo) object);
            }

            // Leaving the screen waits for the wallet reload to succeed. If that reload fails, the
            // activity stays open after the success toast.
            public void onWalletLoaded(UserWalletInfo data) {
                finish();
            }
        });
    }

    private void refreshWalletInfo() {
        walletViewModel.fetchWalletInfo();
    }


    /**
     * For each province index i, cityNames.get(i) lists that province's city names in order. For
     * example, a province at index 0 with cities [A, B] produces [[A, B]], so picker selection (0,
     * 1) resolves to city B.
     */
    private void setProvinceCityData(List<ProvinceCityInfo> data) {
        provinceCityList = data;
        for (int i = 0; i < provinceCityList.size(); i++) {
            ArrayList<String> cityName = new ArrayList<>();
            for (int j = 0; j < provinceCityList.get(i).getList().size(); j++) {
                cityName.add(provinceCityList.get(i).getList().get(j).getCityname());
            }
            cityNames.add(cityName);
        }
    }

    private void showCityPicker() {
        // No picker opens until provinces have loaded.
        if (provinceCityList == null || provinceCityList.size() == 0) return;
        // The picker is bound to provinceCityList and cityNames only here, on first open.
        if (cityPicker == null) {
            cityPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // Both indices address provinceCityList directly, relying on cityNames having
                    // the same order.
                    provinceId = provinceCityList.get(options1).getProvinceid();
                    cityId = provinceCityList.get(options1).getList().get(options2).getCityid();
                    String provinceName = provinceCityList.get(options1).getProvincename();
                    String cityName = provinceCityList.get(options1).getList().get(options2).getCityname();
                    // Province and city names are joined with no separator. validateInput accepts
                    // any label that differs from the placeholder.
                    provinceCityText.setText(provinceName + cityName);
                    provinceCityText.setTextColor(getResources().getColor(R.color.color_1b1b1b));
                }
            }).setTitleText("城市选择").setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).build();
            cityPicker.setPicker(provinceCityList, cityNames);
        }
        cityPicker.show();
    }

    private void showBankPicker() {
        // Does nothing until the head-bank response has filled headBankList.
        if (headBankList.size() == 0) return;
        if (bankPicker == null) {
            bankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The chosen bean holds the name and identifier sent on submit, and the label
                    // text is what validateInput checks.
                    selectedHeadBank = headBankList.get(options1);
                    bankText.setText(selectedHeadBank.bankName);
                    bankText.setTextColor(getResources().getColor(R.color.color_1b1b1b));
                }
            }).build();
            bankPicker.setPicker(headBankList);
        }
        bankPicker.show();
    }

    private void showBranchBankPicker() {
        // Only the branch-bank observer calls this, and only after a non-empty response.
        if (branchBankList.size() == 0) return;
        if (branchBankPicker == null) {
            branchBankPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // The index maps into branchBankList as filled by the most recent response.
                    selectedBranchBank = branchBankList.get(options1);
                    branchBankText.setText(selectedBranchBank.bankName);
                    branchBankText.setTextColor(getResources().getColor(R.color.color_1b1b1b));
                }
            }).build();
            branchBankPicker.setPicker(branchBankList);
        }
        branchBankPicker.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_open_account_bank_container) {
            hideKeyboard();
            showBankPicker();
        } else if (v.getId() == R.id.ll_province_city_container) {
            hideKeyboard();
            showCityPicker();
        } else if (v.getId() == R.id.ll_branch_bank_container) {
            hideKeyboard();
            // A head bank and a province must both be chosen before branches can be requested. The
            // picker then opens asynchronously when the response arrives.
            if (selectedHeadBank == null) {
                ToastUtils.show(R.string.choose_head_bank_promote);
                return;
            }
            if (TextUtils.isEmpty(provinceId)) {
                ToastUtils.show(R.string.choose_city_promote);
                return;
            }
            loadBranchBanks();
        } else if (v.getId() == R.id.tv_ok) {
            // validateInput returns null when every rule passes, and otherwise returns the first
            // failing rule's message, which becomes the toast.
            if (TextUtils.isEmpty(validateInput())) {
                submitBankcard();
            } else {
                ToastUtils.show(validateInput());
            }
        } else if (v.getId() == R.id.tv_send_code) {
            // The send-code button is only enabled for an 11-character phone number outside a
            // countdown, so this runs with that input.
            sendVerificationCode();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Rules run in a fixed order, and the first failure wins. Picker fields pass once their label
     * no longer equals its placeholder string. Card number (at least 12), phone (at least 11) and
     * code (at least 6) are minimum trimmed lengths, not exact ones.
     */
    private String validateInput() {
        if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
            return getString(R.string.user_name_promote);
        }

        if (!personIdValidation(idEdit.getText().toString().trim())) {
            return getString(R.string.user_id_promote);
        }

        if (cardNumEdit.getText().toString().trim().length() < 12) {
            return getString(R.string.bank_num_promote);
        }

        if (TextUtils.isEmpty(bankText.getText().toString().trim()) || bankText.getText().toString().trim().equals(getString(R.string.selectheadbank))) {
            return getString(R.string.choose_head_bank_promote);
        }

        if (TextUtils.isEmpty(provinceCityText.getText().toString().trim()) || provinceCityText.getText().toString().trim().equals(getString(R.string.selectcity))) {
            return getString(R.string.choose_city_promote);
        }

        if (TextUtils.isEmpty(branchBankText.getText().toString().trim()) || branchBankText.getText().toString().trim().equals(getString(R.string.selectbranchbank))) {
            return getString(R.string.choose_branch_promote);
        }

        if (phoneEdit.getText().toString().trim().length() < 11) {
            return getString(R.string.phone_promote);
        }

        if (codeEdit.getText().toString().trim().length() < 6) {
            return getString(R.string.code_promote);
        }

        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shared by the card-number and code fields; the phone field has its own watcher.
        updateOkButtonState();
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this);
    }

    /**
     * String.matches needs the whole string to match, so it accepts 15 digits, 18 digits, or 17
     * digits followed by an uppercase X. A trailing lowercase x fails.
     */
    public boolean personIdValidation(String text) {
        String id18WithX = "[0-9]{17}X";
        String id15 = "[0-9]{15}";
        String id18 = "[0-9]{18}";
        return text.matches(id18WithX) || text.matches(id15) || text.matches(id18);
    }
}
