/*
 * Layout-backed detail screen for one message. initView looks up its six text views (price, car
 * name, user name, financial, order date and order id) and keeps them in fields, while initData
 * does no work.
 */
package com.selvovel.xplan.listcomponent.message;

import android.os.Bundle;
import android.widget.TextView;

import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.ui.XplanBaseActivity;

public class MessageDetailActivity extends XplanBaseActivity {
    private TextView priceText;
    private TextView carNameText;
    private TextView userNameText;
    private TextView financialText;
    private TextView orderDateText;
    private TextView orderIdText;

    @Override
    public int getLayoutId() {
        return R.layout.list_msg_detail;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        priceText = findViewById(R.id.tv_price);
        carNameText = findViewById(R.id.tv_carname);
        userNameText = findViewById(R.id.tv_usrname);
        financialText = findViewById(R.id.tv_finacial);
        orderDateText = findViewById(R.id.tv_orderdate);
        orderIdText = findViewById(R.id.tv_orderid);
    }
}
