/*
 * Shows the user's wallet balance and bound bank cards, and lets the user mask the balance,
 * withdraw, add a card or unbind one. reloadWallet asks the view model for wallet info; the
 * UserWalletInfo observer stores the result in walletInfo and redraws the balance and card list. A
 * successful unbind, seen on the Object stream, shows a toast and calls reloadWallet again. The
 * masking flag isCloseEye is read from SPUtils in initData and written back on each toggle, so it
 * persists. Refresh is started in onStart, so the wallet reloads each time the screen becomes
 * visible again.
 */
package com.selvovel.xplan.usercomponent.wallet.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selvovel.support.coreutils.filesystem.SPUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.CommonWrapperRefreshLayout;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.commonwidget.LargeTitle;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.widget.refresh.XplanBaseWrapperRefreshLayout;
import com.selvovel.xplan.ui.widget.share.BottomSheetDialog;
import com.selvovel.xplan.usercomponent.R;
import com.selvovel.xplan.usercomponent.wallet.apapter.UserBankAdapter;
import com.selvovel.xplan.usercomponent.wallet.viewmodel.UserWalletViewModule;
import com.selvovel.xplan.utils.XStatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserWalletActivity extends XplanBaseActivity implements View.OnClickListener {


	private LargeTitle largeTitle;
	private ImageView eyeIconView;
	private ViewGroup eyeContainer;
	private TextView profitTextView;
	private RecyclerView recyclerView;
	private UserBankAdapter bankAdapter;
	/**
	 * Only the adapter's starting list; each load then hands the adapter walletInfo.cards instead.
	 */
	private List<UserWalletInfo.Cards>cardList = new ArrayList<>();
	private ViewGroup profitContainer;
	/**
	 * True while the balance is shown as ****; persisted under the closeEye key.
	 */
	private boolean isCloseEye;
	/**
	 * Null until the first successful load; the click and toggle handlers return early while it is
	 * null.
	 */
	private UserWalletInfo walletInfo;
	private UserWalletViewModule model;
	private XplanBaseWrapperRefreshLayout refreshLayout;
	private BottomSheetDialog unbindDialog;

	@Override
	public int getLayoutId() {
		return R.layout.user_wallet;
	}

	/**
	 * The view lookups in initViews must come first, because the next two calls use
	 * recyclerView.
	 */
	@Override
	public void initView(Bundle savedInstanceState) {
		initViews();
		initBankList();
		initRefreshLayout();

	}

	private void initRefreshLayout() {
		refreshLayout = new XplanBaseWrapperRefreshLayout(this,recyclerView);
		// With load-more off, only pull-to-refresh and startRefresh reach this callback, and
		// onRefresh reloads the wallet.
		refreshLayout.setWrapperLoadMoreEnable(false);
		refreshLayout.setWrapperRefreshCallBack(new CommonWrapperRefreshLayout.RefreshCallBack() {
			@Override
			public void onRefresh() {
				reloadWallet();
			}
			@Override
			public void onLoadMore() {

			}
		});

	}

	private void initViews() {
		largeTitle = findViewById(R.id.lt_billTitle);
		eyeIconView = findViewById(R.id.iv_eye);
		eyeContainer = findViewById(R.id.eye_container);
		profitTextView = findViewById(R.id.tv_profit);
		recyclerView = findViewById(R.id.recycle_view);
		profitContainer = findViewById(R.id.rl_profit_container);

		// Both containers send taps to this activity's onClick, which tells them apart by view id.
		eyeContainer.setOnClickListener(this);
		profitContainer.setOnClickListener(this);

		largeTitle.setLargeTitleCallback(new LargeTitle.LargeTitleCallback() {
			@Override
			public void onLeftIconClick() {
				finish();
			}
			@Override
			public void onRightTextClick() {
				ARouter.getInstance().build("/user/bill").navigation();
			}
			@Override
			public void onRightIconClick() {

			}
		});
	}

	private void initBankList() {
		bankAdapter = new UserBankAdapter(R.layout.user_bank_list_item, cardList);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.setAdapter(bankAdapter);
		// Inflated with no parent and added as the adapter footer, so the add-card entry sits
		// below the cards.
		View footerView = LayoutInflater.from(this).inflate(R.layout.user_bank_list_bottom, null);
		footerView.findViewById(R.id.footer_container).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ARouter.getInstance().build("/user/addbank").navigation();
			}
		});
		bankAdapter.addFooterView(footerView);
		bankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Any card row opens the unbind sheet for that card.
				UserWalletInfo.Cards cards = (UserWalletInfo.Cards) adapter.getItem(position);
				showUnbindDialog(cards);
			}
		});

	}

	private void showUnbindDialog(final UserWalletInfo.Cards cards) {
		// Kept in a field so the button listeners can dismiss it; each call builds a new sheet and
		// replaces the earlier reference.
		unbindDialog = BottomSheetDialog.newInstance(R.layout.user_unbind_bank_card_layout, new BottomSheetDialog.BottomSheetDialogBack() {
			@Override
			public void onViewReady(View rootView, Bundle savedInstanceState) {
				rootView.findViewById(R.id.tv_unbind_card).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// The request is sent before the sheet closes; its result arrives later on
						// the Object observer set up in observeData.
						unbindCard(cards);
						unbindDialog.dismiss();
					}
				});

				rootView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						unbindDialog.dismiss();
					}
				});
			}
		});

		unbindDialog.show(getSupportFragmentManager(),UserWalletActivity.class.getSimpleName());
	}

	@Override
	public void initData() {
		// Reading the flag first lets refreshBalanceText set the eye icon and mask before any
		// wallet data exists.
		isCloseEye = SPUtils.getInstance().getBoolean("closeEye", false);
		refreshBalanceText();
		// observeData creates model, so reloadWallet and unbindCard depend on initData having run.
		observeData();
		reportPageView();
	}

	private void reportPageView() {
		XStatisticManager.trackPage(false, "x_8", "wallet_page");
	}

	@Override
	protected void onStart() {
		super.onStart();
		refreshLayout.startRefresh();
	}

	private void reloadWallet(){
		model.fetchWalletInfo();
	}

	private void unbindCard(UserWalletInfo.Cards cards) {
		//解绑的是当前选择的银行卡时,清空选择的银行卡
		clearSelectedCard(cards);
		HashMap<String,Object>map = new HashMap<>();
		map.put("id",cards.id);
		model.unbindCard(map);
	}

	private void clearSelectedCard(UserWalletInfo.Cards cards) {
		UserServiceImpl userService = new UserServiceImpl();
		UserWalletInfo.Cards defaultCard = userService.getDefaultCard();
		// The match relies on Cards.equals; a new UserServiceImpl is created on each call.
		if(defaultCard!=null&&defaultCard.equals(cards))
			userService.setDefaultCard(null);
	}

	private void observeData() {
		model = createViewModel(UserWalletViewModule.class);
		// Results arrive on one stream per class: UserWalletInfo results land here, Object results
		// in the observer below.
		model.getSingleLiveData(UserWalletInfo.class).observe(this, new XplanCallBack() {
			@Override
			public void onSuccess(Object data) {
				updateWalletInfo((UserWalletInfo) data);
			}

			private void updateWalletInfo(UserWalletInfo walletInfo) {
				if(walletInfo!=null){
					// Assigned through the outer instance because the parameter shadows the field;
					// a null result leaves the previous data on screen.
					UserWalletActivity.this.walletInfo = walletInfo;
					updateWalletViews();
				}
			}

			@Override
			protected void onComplete() {
				super.onComplete();
				// Ends the refresh begun in onStart or by a pull.
				refreshLayout.finishRefresh();
			}
		});

		model.getSingleLiveData(Object.class).observe(this, new XplanCallBack<Object>() {
			@Override
			public void onSuccess(Object data) {
				ToastUtils.show(R.string.unbind_success);
				reloadWallet();
			}
		});
	}

	private void updateWalletViews() {
		profitTextView.setText(isCloseEye?"****":walletInfo.total);
		// The list is replaced wholesale with the fetched cards.
		bankAdapter.setNewData(walletInfo.cards);
	}
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.eye_container){
			toggleEyeVisibility();
		}else if(v.getId() == R.id.rl_profit_container){
			// Ignored until wallet data has loaded.
			if(walletInfo==null){
				return;
			}

			// With no cards the user is sent to add one first; otherwise the withdraw screen
			// receives the balance string as money.
			if(walletInfo.cards==null||walletInfo.cards.size()<=0){
				ARouter.getInstance().build("/user/addbank").navigation();
			}else{
				ARouter.getInstance().build("/user/withdraw")
						.withString("money",walletInfo.total)
						.navigation();
			}
		}
	}

	private void toggleEyeVisibility() {
		if (walletInfo == null) {
			return;
		}
		// Flip, persist, then redraw the icon and text.
		isCloseEye = !isCloseEye;
		SPUtils.getInstance().put("closeEye", isCloseEye);
		refreshBalanceText();
	}

	private void refreshBalanceText() {
		eyeIconView.setImageResource(isCloseEye ? R.drawable.close_eye_icon : R.drawable.open_eye_icon);
		if (walletInfo != null) {
			profitTextView.setText(isCloseEye ? "****" : walletInfo.total);
		} else {
			// Before data arrives the unmasked text is empty, while masking still shows ****.
			profitTextView.setText(isCloseEye ? "****" : "");

		}

	}
}
