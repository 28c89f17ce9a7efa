/*
 * Search entry screen with an edit box above either the search-history fragment, when the box is
 * empty, or the suggestion fragment, when it has text. Typing swaps the fragment through
 * showFragment and asks the suggestion fragment for tips on the current text. Pressing Enter,
 * choosing a suggestion or choosing a history entry posts a SearchResultMsg on RxBus and closes
 * the screen. The incoming keyword extra fills the box before the text watcher is attached, so
 * initView picks the first fragment itself.
 */
package com.selvovel.xplan.listcomponent.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.rxjava.rxbus.RxBus;
import com.selvovel.xplan.commonbeans.car.SearchTipsBean;
import com.selvovel.xplan.commonbeans.event.SearchResultMsg;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.ui.XplanBaseFragment;

public class SearchActivity extends XplanBaseActivity implements View.OnClickListener,
        SearchTipsFragment
                .OnChooseTipsListener {

    private LinearLayout contentLayout;
    private EditText keywordEdit;
    private ImageView clearIcon;
    private TextView cancelText;
    //标签云fragment(首页)
    private SearchHistoryFragment historyFragment;
    private SearchTipsFragment tipsFragment;
    private Fragment currentFragment;
    /**
     * Maps historyPageIndex and tipsPageIndex to their fragments; showFragment reads from it, so
     * it must be filled before the first showFragment call.
     */
    private SparseArray<XplanBaseFragment> fragments;
    //历史界面
    final int historyPageIndex = 0;
    //推荐关键字界面
    final int tipsPageIndex = 1;

    @Override
    public int getLayoutId() {
        return R.layout.list_search_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        contentLayout = findViewById(R.id.ll_content);
        keywordEdit = findViewById(R.id.et_search);
        clearIcon = findViewById(R.id.iv_clear);
        cancelText = findViewById(R.id.tv_cancel);

        cancelText.setOnClickListener(this);
        clearIcon.setOnClickListener(this);

        Intent it = getIntent();
        String keyWord = it.getStringExtra("keyword");
        // Set before the watcher is attached, so this prefill does not trigger afterTextChanged,
        // which would run showFragment before the fragments map exists; a missing extra leaves the
        // box empty and leads to the history page.
        keywordEdit.setText(keyWord);
        keywordEdit.addTextChangedListener(textWatcher);
        keywordEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) keywordEdit.getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);

        //显示软键盘
        imm.showSoftInput(keywordEdit, 0);
        keywordEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                keywordEdit.setFocusable(true);
                keywordEdit.setFocusableInTouchMode(true);
                keywordEdit.requestFocus();
            }
        });
        keywordEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {

                // Reacts only to the release of Enter; the event is never consumed, because the
                // method returns false in every case.
                if (i == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == keyEvent.getAction()) {

                    InputMethodManager imm = (InputMethodManager) view.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }

                    // Example: input of only spaces trims to empty and shows a toast; a keyword of
                    // 101 characters after trimming is rejected and the box cleared; 100
                    // characters or fewer become a search.
                    if (!TextUtils.isEmpty(keywordEdit.getText().toString().trim())) {

                        if (keywordEdit.getText().toString().trim().length() > 100) {
                            ToastUtils.show("输入有误，请重新输入");
                            keywordEdit.setText("");
                        } else {
                            // The untrimmed text becomes the keyword with an empty query, and
                            // onChooseTips then posts it and finishes the screen.
                            SearchTipsBean tipsBean = new SearchTipsBean(keywordEdit.getText().toString(),
                                    "", null);
                            onChooseTips(tipsBean);
                        }
                    } else {
                        ToastUtils.show("请输入关键词再进行搜索~");
                    }
                }
                return false;
            }
        });
        //初始化历史和推荐关键字布局
        historyFragment = new SearchHistoryFragment();
        tipsFragment = new SearchTipsFragment();
        tipsFragment.setOnChooseTipsListener(this);
        //添加这些页面到集合里
        fragments = new SparseArray<>();
        fragments.put(historyPageIndex, historyFragment);
        fragments.put(tipsPageIndex, tipsFragment);
        //显示界面
        if (!TextUtils.isEmpty(keywordEdit.getText().toString())) {
            clearIcon.setVisibility(View.VISIBLE);
            showFragment(tipsPageIndex);
            //请求提示数据
            if (tipsFragment != null) {
                tipsFragment.requestTips(keywordEdit.getText().toString());
            }
        } else {
            clearIcon.setVisibility(View.INVISIBLE);
            showFragment(historyPageIndex);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so each keystroke requests tips again; clearing the box returns
            // to the history page.
            if (s.length() > 0) {
                clearIcon.setVisibility(View.VISIBLE);
                showFragment(tipsPageIndex);
                //请求数据
                if (tipsFragment != null) {
                    tipsFragment.requestTips(s.toString());
                }
            } else {
                showFragment(historyPageIndex);
                clearIcon.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Fragments are tagged by index, giving 0TAG for history and 1TAG for tips. The first call
     * adds the target; later calls hide the current fragment and then either show the target, if
     * it is already added under its tag, or add it. When the target is already current, as on each
     * keystroke on the tips page, it is hidden and shown again in the same transaction.
     */
    private void showFragment(int targetPageIndex) {
        keywordEdit.setFocusable(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        final Fragment targetFragment = fragments.get(targetPageIndex);
        String targetTag = targetPageIndex + "TAG";
        if (currentFragment == null) {
            currentFragment = targetFragment;
            transaction.add(R.id.ll_content, targetFragment, targetTag);
        } else {
            if (targetFragment.isAdded() && fragmentManager.findFragmentByTag(targetTag) != null) {
                transaction.hide(currentFragment);
                currentFragment = targetFragment;
                transaction.show(targetFragment);
            } else {
                transaction.hide(currentFragment);
                currentFragment = targetFragment;
                transaction.add(R.id.ll_content, targetFragment, targetTag);
            }

        }
        try {
            transaction.commit();
            // Running pending transactions at once makes isAdded and findFragmentByTag reflect
            // this change on the next call.
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {

        }
        setPage(targetPageIndex);
    }

    /**
     * 界面切换
     */
    public void setPage(int pageIndex) {
        switch (pageIndex) {
            default:
                break;
        }

    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Cancel with an empty box posts a SearchResultMsg with an empty keyword and query before
        // closing; with text in the box, it only closes the screen.
        if (v.getId() == R.id.tv_cancel) {
            if (TextUtils.isEmpty(keywordEdit.getText().toString())) {
                SearchResultMsg msgEvent = new SearchResultMsg();
                msgEvent.keyword = "";
                msgEvent.query = "";
                RxBus.getInstance().post(msgEvent);
            }
            finish();
        }
        if (v.getId() == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which switches back to history and hides
            // this icon.
            keywordEdit.setText("");
        }
    }

    @Override
    public void onChooseTips(SearchTipsBean selectTipsBean) {
        // A choice with an empty keyword is ignored, and the screen stays open.
        if (selectTipsBean == null) {
            return;
        }
        if (selectTipsBean != null && !TextUtils.isEmpty(selectTipsBean.keyword)) {
            SearchResultMsg msgEvent = new SearchResultMsg();
            msgEvent.keyword = selectTipsBean.keyword;
            msgEvent.query = selectTipsBean.query;
            RxBus.getInstance().post(msgEvent);
            finish();
        }
    }
}
