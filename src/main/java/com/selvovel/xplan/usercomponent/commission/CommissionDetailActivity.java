/*
 * Shows one commission's details. initView finds the views and hooks up the title bar. initData
 * subscribes to the view model's CommissionDetailBean stream and then requests the record for
 * commissionId, which the ARouter injector fills from the "rid" extra. On success bindDetail fills
 * six text views; on error only a toast appears. The title's back icon closes the screen.
 */
package com.selvovel.xplan.usercomponent.commission;

import android.os.Bundle;
import android.widget.TextView;

import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.xplan.commonbeans.user.CommissionDetailBean;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;

/**
 * Description : 佣金详情界面
 */

public class CommissionDetailActivity extends XplanBaseActivity implements LargeTitle.LargeTitleCallback {

    private LargeTitle largeTitle;
    private TextView moneyView;
    private TextView carNameView;
    private TextView orderCompleteTimeView;
    private TextView clueSourceView;
    private TextView financialSchemeView;
    private TextView orderNumberView;
    private CommissionModel viewModel;

    /**
     * Package-private so the ARouter injector can assign it; it is sent to the server as
     * commission_id.
     */
    String commissionId;

    @Override
    public int getLayoutId() {
        return R.layout.user_commissiondetail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        largeTitle = findViewById(R.id.lt_comdetailtitle);
        moneyView = findViewById(R.id.tv_money);
        carNameView = findViewById(R.id.tv_carnamecontent);
        clueSourceView = findViewById(R.id.tv_cluesourcecontent);
        financialSchemeView = findViewById(R.id.tv_financialschemecontent);
        orderCompleteTimeView = findViewById(R.id.tv_ordercompletetimecontent);
        orderNumberView = findViewById(R.id.tv_ordernumbercontent);
        largeTitle.setLargeTitleCallback(this);
    }

    @Override
    public void initData() {
        viewModel = createViewModel(CommissionModel.class);
        viewModel.getSingleLiveData(CommissionDetailBean.class).observe(this, new XplanCallBack<CommissionDetailBean>() {
            @Override
            public void onSuccess(CommissionDetailBean data) {
                bindDetail(data);
            }
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        });
        // The reply does not come back as a return value; it arrives in the observer registered
        // just above.
        viewModel.getCommissionDetail(this.commissionId);
    }

    /**
     * Left empty: the title's right icon and right text have no action on this screen.
     */
    @Override
    public void onRightIconClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onLeftIconClick() {
        finish();
    }


    /**
     * Copies the bean's fields into the views as they are, with no formatting, so the amount and
     * the date appear exactly as the bean holds them.
     */
    private void bindDetail(CommissionDetailBean detailBean) {
        moneyView.setText(detailBean.amount);
        carNameView.setText(detailBean.carname);
        orderCompleteTimeView.setText(detailBean.order_completed_date);
        clueSourceView.setText(detailBean.source);
        financialSchemeView.setText(detailBean.financial);
        orderNumberView.setText(detailBean.orderid);
    }
}
