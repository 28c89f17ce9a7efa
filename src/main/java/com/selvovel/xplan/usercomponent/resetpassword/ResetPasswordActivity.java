/*
 * Sets or changes a password. initView reads the mode and forget-flow data from the intent and
 * hides the old-password field in forget mode. initData observes the view model's single result.
 * onClick checks the input and calls setPassword or editPassword for the mode. Success shows a
 * toast, tells the login flow in forget mode, and closes the screen. Errors go to the hint text
 * unless handleErrorCode takes them.
 */
package com.selvovel.xplan.usercomponent.resetpassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.CloseForgetEvent;
import com.selvovel.xplan.commonbeans.event.PhoneNumberEvent;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.utils.UserUtils;

/**
 * "/user/resetpassword". With isForget (from the forgot-password page, carrying phoneNumber and
 * the checked code) the user sets a new password; without it (from personal info) the signed-in
 * user changes it, giving the old one.
 */
public class ResetPasswordActivity extends XplanBaseActivity implements View.OnClickListener, LargeTitle.LargeTitleCallback {

    private boolean isForget;
    private String phoneNumber;
    private String code;

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private TextView hintView;
    private ResetPasswordViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.user_resetpassword;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A missing isForget extra means change mode. phoneNumber and code are used only in forget
        // mode.
        isForget = getIntent().getBooleanExtra("isForget", false);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        code = getIntent().getStringExtra("code");

        LargeTitle largeTitle = findViewById(R.id.lt_resetpassword);
        oldPasswordInput = findViewById(R.id.et_oldpassword);
        newPasswordInput = findViewById(R.id.et_newpassword);
        hintView = findViewById(R.id.tv_inputhint);
        Button confirmButton = findViewById(R.id.b_confirm);

        largeTitle.setTitle(isForget ? "设置新密码" : "修改密码");
        largeTitle.setLargeTitleCallback(this);
        // The old-password field is hidden in forget mode, and its text is ignored there.
        oldPasswordInput.setVisibility(isForget ? View.GONE : View.VISIBLE);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        viewModel = createViewModel(ResetPasswordViewModel.class);
        // One observer serves both setPassword and editPassword, since each ends in this single
        // result.
        viewModel.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.show("密码设置成功");
                // In forget mode the phone number and close events are posted before this screen
                // finishes.
                if (isForget) {
                    // Back on the login page with the phone filled in.
                    RxBus.getInstance().post(new PhoneNumberEvent(phoneNumber));
                    RxBus.getInstance().post(new CloseForgetEvent());
                }
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                // -408 goes to the login page. Any other error replaces the hint with the server
                // message, and a null message blanks it.
                if (!handleErrorCode(errorCode)) {
                    hintView.setText(message);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        String oldPassword = oldPasswordInput.getText().toString();
        String password = newPasswordInput.getText().toString();
        // Checks run in order, so only the first failing one sets the hint. In change mode an
        // empty old password stops before the new one is checked.
        if (!isForget && TextUtils.isEmpty(oldPassword)) {
            hintView.setText("请输入原密码");
        } else if (!UserUtils.isValidPassword(password)) {
            hintView.setText("新密码至少8位，只能包含字母和数字");
        } else if (isForget) {
            // Uses the phone number and code carried in from the forgot-password page.
            viewModel.setPassword(phoneNumber, code, password);
        } else {
            viewModel.editPassword(oldPassword, password);
        }
    }

    @Override
    public void onLeftIconClick() {
        // The left icon closes the screen, while the right icon and text do nothing.
        finish();
    }

    @Override
    public void onRightIconClick() {
    }

    @Override
    public void onRightTextClick() {
    }
}
