/*
 * Screen with an inspector's profile and a paged vehicle list split into a pass tab and a refuse
 * tab. onCreate reads the inspector id and call parameters from the intent, then initUI creates
 * one presenter and two tab states that share it. Loading and paging go to whichever state is
 * current. Presenter results come back through the View callbacks, which route rows to the tab
 * that asked for them. A tab click calls state.showTab(), which calls back into showPassUI or
 * showRefuseUI to restyle the tabs and swap the RecyclerView adapter. The loadingMore and
 * showLoadingStatus flags are shared between the scroll and pull listeners and the callbacks.
 */
package com.selvovel.u2market.checker_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.StatusViewManager;
import com.selvovel.commonmodules.view.WrappedLinearLayoutManager;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.CheckVehicleListBean;
import com.selvovel.u2market.bean.CheckerInfoBean;
import com.selvovel.u2market.bean.PhoneCallNeedParamBean;
import com.selvovel.u2market.global.ImageLoader;
import com.selvovel.u2market.utils.PhoneCallUtils;

public class CheckerInfoActivity extends BaseActivity implements CheckerInfoContract.View, IContext {
	private CheckerInfoPresenter presenter;

	private ImageView masterPicView;//头像
	private TextView masterNameView;//名字
	private TextView masterRoleView;//角色
	private TextView masterLocationView;//城市
	private TextView checkCountView;//检测车辆数

	private TextView passTabText;//通过检测 tab 文字
	private TextView refuseTabText;//拒绝事故车 tab 文字
	private RelativeLayout refuseTab;//拒绝事故车 tab
	private RelativeLayout passTab;//通过检测 tab
	private View passLine;//通过检测 tab 下方的线
	private View refuseLine;//拒绝事故车 tab 下方的线

	private TextView descriptionView;//描述
	private View dividerLine;//分隔符

	private StatusViewManager statusViewManager;
	private PullToRefreshRecyclerView pullRefreshList;
	/**
	 * True from the moment a bottom scroll starts a next-page request until endLoadMore runs on a
	 * non-null list response; while true, further bottom scrolls send nothing.
	 */
	private boolean loadingMore;
	/**
	 * Starts true so only the first load shows the full-screen loading view; the pull and scroll
	 * listeners set it false and no code sets it back to true.
	 */
	private boolean showLoadingStatus = true;
	private int inspectorId;
	private IState currentState;
	private PassState passState;
	private RefuseState refuseState;

	/**
	 * Makes showRefuseUI request the refuse tab's first page only on its first call; later
	 * switches reuse the rows already loaded.
	 */
	private boolean firstRefuseLoad = true;
	private PhoneCallNeedParamBean phoneCallParam;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_checker_info);
		// -1 marks a missing extra; in that case onCreate returns before initUI, so no views are
		// bound and nothing is requested.
		inspectorId = getIntent().getIntExtra("inspector_id", -1);
		phoneCallParam = (PhoneCallNeedParamBean) getIntent().getParcelableExtra("phoneCallNeedParamBean");
		if (inspectorId == -1) {
			return;
		}
		initUI();
	}

	/**
	 * The extra keys here must match the ones onCreate reads.
	 */
	public static void start(Context context, int inspectorId, PhoneCallNeedParamBean param) {
		Intent intent = new Intent(context, CheckerInfoActivity.class);
		intent.putExtra("inspector_id", inspectorId);
		intent.putExtra("phoneCallNeedParamBean", param);
		context.startActivity(intent);
	}

	/**
	 * Order matters: bindViews must run first because pullRefreshList is used below, and the
	 * states need the presenter before they can be built.
	 */
	public void initUI() {
		bindViews();
		FrameLayout statusContainer = (FrameLayout) findViewById(R.id.flContainer);
		TextView title = (TextView) findViewById(R.id.tvTitle);
		title.setText("检测员信息");

		presenter = new CheckerInfoPresenter(this);
		passState = new PassState(this, presenter, inspectorId);
		refuseState = new RefuseState(this, presenter, inspectorId);

		// The pass tab is shown first; the refuse tab loads its data lazily on its first switch.
		currentState = passState;

		// Wraps the RecyclerView so loading and no-network views can be shown in flContainer in
		// its place.
		statusViewManager = new StatusViewManager(pullRefreshList.getRefreshableView(), statusContainer, getLayoutInflater());
		//代码中设置 pullToRefresh 的上拉下拉属性
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// With mode PULL_FROM_START only onPullDownToRefresh fires; load-more comes from the
		// scroll listener below instead.
		pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				//设置 showLoadingStatus 标志,使得请求数据时不再重复显示状态
				showLoadingStatus = false;
				//加载首页数据
				currentState.reloadFirstPage();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
			}
		});
		//添加 rv 滚动监听,实现上拉加载
		pullRefreshList.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				super.onScrolled(rv, dx, dy);
				// canScrollVertically(1) is false once the list cannot move further down.
				// onScrolled can fire many times there, so loadingMore keeps it to one request.
				if (!rv.canScrollVertically(1)) {
					if (loadingMore) {
						return;
					}
					//设置 showLoadingStatus 标志,使得请求数据时不再重复显示状态
					showLoadingStatus = false;
					loadingMore = true;
					//叠加显示 loading 样式
					currentState.setLoadMoreVisible(true);
					//请求下一页数据
					currentState.loadNextPage();
				}
			}
		});

		//设置 rv 布局管理器
		WrappedLinearLayoutManager layoutManager = new WrappedLinearLayoutManager(this);
		pullRefreshList.getRefreshableView().setLayoutManager(layoutManager);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		//设置 adapter
		pullRefreshList.getRefreshableView().setAdapter(currentState.getAdapter());
		pullRefreshList.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
		//加载首页数据
		currentState.reloadFirstPage();
		// The profile does not depend on the tab, so it is requested once here through the pass
		// state.
		currentState.loadCheckerInfo();
	}


	/**
	 * findView and set listener
	 */
	private void bindViews() {
		masterPicView = (ImageView) findViewById(R.id.imgMasterPic);
		masterNameView = (TextView) findViewById(R.id.tvMasterName);
		masterLocationView = (TextView) findViewById(R.id.tvMasterLocation);
		masterRoleView = (TextView) findViewById(R.id.tvMasterRole);
		checkCountView = (TextView) findViewById(R.id.tvCarCheckCount);
		passTabText = (TextView) findViewById(R.id.tvTabPass);
		refuseTabText = (TextView) findViewById(R.id.tvTabRefuse);
		pullRefreshList = (PullToRefreshRecyclerView) findViewById(R.id.ptrRecyclerView);
		descriptionView = (TextView) findViewById(R.id.tvDescription);
		passLine = findViewById(R.id.viewLinePass);
		dividerLine = findViewById(R.id.viewLineDivider);
		refuseLine = findViewById(R.id.viewLineRefuse);
		refuseTab = (RelativeLayout) findViewById(R.id.rlTabRefuse);
		passTab = (RelativeLayout) findViewById(R.id.rlTabPass);

		// Every click on these four views goes to onClick below.
		findViewById(R.id.tvCarConsult).setOnClickListener(this);
		findViewById(R.id.imgBtBack).setOnClickListener(this);
		passTab.setOnClickListener(this);
		refuseTab.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A tab click acts only when the other tab is current, so tapping the shown tab does
		// nothing. showTab leads back to showPassUI or showRefuseUI, which set currentState again
		// and swap the adapter.
		if (v.getId() == R.id.imgBtBack) {
			finish();
		} else if (R.id.rlTabRefuse == v.getId()) {
			if (currentState == passState) {
				currentState = refuseState;
				currentState.showTab();
			}
		} else if (R.id.tvCarConsult == v.getId()) {
			PhoneCallUtils.dialPhone(2, phoneCallParam, this);
		} else if (R.id.rlTabPass == v.getId()) {
			if (currentState == refuseState) {
				currentState = passState;
				currentState.showTab();
			}
		}
	}

	/**
	 * Left empty; the presenter is created in initUI.
	 */
	@Override
	public void setPresenter(CheckerInfoContract.Presenter presenter) {
	}

	@Override
	public void refreshVehicleList(CheckVehicleListBean bean, int status, int pageIndex) {
		// A null list returns here, before onRefreshComplete and endLoadMore, so neither runs for
		// it.
		if (bean == null) {
			return;
		}
		pullRefreshList.onRefreshComplete();
		endLoadMore();
		// top_text from whichever tab's response arrives last replaces the description.
		descriptionView.setText(bean.getTop_text());
		// The rows go to the tab that asked for them, even when the other tab is shown by now.
		(status == 1 ? passState : refuseState).appendVehicleList(bean, pageIndex);
	}

	@Override
	public void refreshCheckerInfo(CheckerInfoBean bean) {
		if (bean != null) {
			// A null profile is ignored. The refuse count is compared as a string: with pass "12"
			// and refuse "0", the pass tab reads 通过检测12辆, and the refuse tab, pass underline and
			// divider are hidden.
			ImageLoader.showRoundImage(masterPicView, bean.getHead_img(), ContextCompat.getDrawable(this, R.drawable.head_car_checker));
			masterNameView.setText(bean.getInspector_name());
			checkCountView.setText(bean.getTotal_nums_text());
			masterRoleView.setText(bean.getLevel_name());
			masterLocationView.setText(bean.getCity_name());
			passTabText.setText(String.format("通过检测%s辆", bean.getPass_nums()));
			if ("0".equals(bean.getRefuse_nums())) {
				refuseTab.setVisibility(View.GONE);
				passLine.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
			} else {
				refuseTabText.setText(String.format("拒绝事故车%s辆", bean.getRefuse_nums()));
			}
		}
	}

	@Override
	public void startLoading() {
		// After any pull or scroll load this stays off, so later requests, retries included, show
		// no full-screen loading.
		if (showLoadingStatus) {
			statusViewManager.showLoading();
		}
	}

	@Override
	public void finishLoading() {
		statusViewManager.hideAll();
	}

	@Override
	public void loadError() {
		// Retry reloads page 1 of the tab that is current when the button is tapped.
		statusViewManager.showNoNetworkWithRetry(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				currentState.reloadFirstPage();
			}
		});
	}

	/**
	 * Acts only if a load-more was in flight, so a page-1 response leaves the footer alone. It
	 * hides the footer of the tab that is current when the response arrives.
	 */
	private void endLoadMore() {
		if (loadingMore) {
			loadingMore = false;
			currentState.setLoadMoreVisible(false);
		}
	}

	@Override
	public void showPassUI() {
		// Each tab has its own adapter and item list, so swapping adapters keeps each tab's rows
		// across switches; the pass tab is not reloaded here.
		passTabText.setTextColor(ContextCompat.getColor(this, R.color.color_f85d00));
		refuseTabText.setTextColor(ContextCompat.getColor(this, R.color.color_1b1b1b));
		refuseLine.setVisibility(View.GONE);
		passLine.setVisibility(View.VISIBLE);
		currentState = passState;
		pullRefreshList.getRefreshableView().setAdapter(currentState.getAdapter());
	}

	@Override
	public void showRefuseUI() {
		refuseTabText.setTextColor(ContextCompat.getColor(this, R.color.color_f85d00));
		passTabText.setTextColor(ContextCompat.getColor(this, R.color.color_1b1b1b));
		passLine.setVisibility(View.GONE);
		refuseLine.setVisibility(View.VISIBLE);
		currentState = refuseState;
		pullRefreshList.getRefreshableView().setAdapter(currentState.getAdapter());
		// Only the first switch to the refuse tab requests its page 1.
		if (firstRefuseLoad) {
			currentState.reloadFirstPage();
			firstRefuseLoad = false;
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Hands this activity out typed as BaseActivity.
	 */
	@Override
	public BaseActivity getThis() {
		return this;
	}
}
