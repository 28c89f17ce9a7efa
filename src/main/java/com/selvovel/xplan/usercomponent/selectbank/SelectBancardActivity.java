/*
 * Shows the user's bank cards from UserService in a vertical list with divider lines, and lets the
 * user pick one. initView builds the list only when getCards() is non-null; with null cards the
 * screen stays empty and has no adapter or click listener. Tapping a card stores it as the default
 * and closes the screen with RESULT_OK. The title's right icon opens the add-bank route, and its
 * left icon closes the screen.
 */
package com.selvovel.xplan.usercomponent.selectbank;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.routerservice.UserService;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.usercomponent.R;

/**
 * 选择银行卡页
 */
public class SelectBancardActivity extends XplanBaseActivity implements BaseQuickAdapter.OnItemClickListener, LargeTitle.LargeTitleCallback {

    /**
     * SelectBancardActivity$$ARouter$$Autowired sets this by a UserService type lookup. initView
     * calls getCards on it, so injection must have run before initView.
     */
    @Autowired
    UserService userService;

    private LargeTitle largeTitle;
    private RecyclerView recyclerView;
    private SelectBankCardAdapter bankCardAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.user_selectbankcard;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        largeTitle = (LargeTitle) findViewById(R.id.lt_selectbancard);
        recyclerView = (RecyclerView) findViewById(R.id.rv_banklist);

        largeTitle.setLargeTitleCallback(this);
        if (userService.getCards() !=null) {
            bankCardAdapter = new SelectBankCardAdapter(R.layout.user_bank_item, userService.getCards());
            recyclerView.setAdapter(bankCardAdapter);

            DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.order_line_v_0_5));
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            bankCardAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftIconClick() {
        finish();
    }

    @Override
    public void onRightIconClick() {
        ARouter.getInstance().build("/user/addbank").navigation();
    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes userService.getCards(), so that list must still be the one the adapter
        // was built with. The chosen card goes to setDefaultCard, and the caller gets RESULT_OK.
        userService.setDefaultCard((UserWalletInfo.Cards) userService.getCards().get(position));
        // convert reads getDefaultCard on every bind, so this redraw moves the check mark to the
        // new default before the screen closes.
        bankCardAdapter.notifyDataSetChanged();
        setResult(RESULT_OK);
        finish();
    }
}
