/*
 * Electronic signing screen. It writes the user id into the name view, and the sign button opens
 * the shared web view at the current user's signurl. While alive it listens on RxBus for
 * FinishElectronicPageMsg. That event marks the stored user's esign as "2", opens the main page,
 * and closes this screen once navigation arrives.
 */
package com.selvovel.xplan.usercomponent.electronicvisa;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.event.FinishElectronicPageMsg;
import com.selvovel.xplan.commonbeans.user.UserBean;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;

/**
 * Description : 电子签证界面
 */

public class ElectronicVisaActivity extends XplanBaseActivity implements View.OnClickListener {

    private TextView nameView;
    private Button signButton;

    UserService userService;

    @Override
    public int getLayoutId() {
        return R.layout.user_electronicvisal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        nameView = findViewById(R.id.tv_cardname);
        signButton = findViewById(R.id.b_sign);
        signButton.setOnClickListener(this);
        nameView.setText(userService.getUserId()+",");
    }

    private void registerFinishListener() {
        RxBus.getInstance().subscribe(this, new RxBus.Callback<FinishElectronicPageMsg>() {
            @Override
            public void onEvent(FinishElectronicPageMsg message) {
                // Reads the stored user through a fresh UserServiceImpl, changes esign and writes
                // it back, so later readers of the stored user see the new value.
                UserServiceImpl service=new UserServiceImpl();
                UserBean user=service.getUser();
                user.esign="2";
                service.setUser(user);
                // finish() waits for onArrival, so this screen stays open until the main page has
                // been reached.
                ARouter.getInstance().build("/main/mainpage").navigation(ElectronicVisaActivity.this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        registerFinishListener();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.b_sign) {
            // signurl is read at click time, so each tap uses the user record current at that
            // moment.
            ARouter.getInstance().build("/common/webview").withString("weburl", userService.getUser().signurl).withBoolean("is_xin_url",false).navigation(this);
        }
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
