/*
 * Runs a search screen with a text box, a popup that switches between car and shop searches, and
 * one content area that shows the history, live-suggestion or hot-keyword fragment. Which fragment
 * shows depends on the search type, the typed text and whether saved history exists. Typing goes
 * through the TextWatcher to showFragment and the suggestions fragment, and an empty box or a
 * focus gain goes through refreshPage. A choice is returned with setResult code 6 (keyword or
 * history item), 7 (hot or default keyword bean) or 10 (back with an empty box after a passed
 * keyword), or it opens a shop or web page through the app module. Every fragment switch ends in
 * bindPageListeners, so Enter and tab-change callbacks reach the fragment on screen.
 */
package com.selvovel.u2market.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.bean.ParamsEvent;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.InputUtils;
import com.selvovel.commonmodules.utils.PopupWindowShowUtils;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.dependence.view.SwipeBackLayout;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.listener.OnChooseHistoryListener;
import com.selvovel.u2market.listener.OnClearHistoryListener;
import com.selvovel.u2market.listener.OnEnterClickListener;
import com.selvovel.u2market.listener.OnSearchTabChangeListener;
import com.selvovel.u2market.utils.Analytics;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.utils.URLUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * [功能说明]搜索
 */
public class SearchActivity extends BaseActivity implements View.OnKeyListener,
        SwipeBackLayout.OnSwipeListener, OnChooseHistoryListener, OnClearHistoryListener, HotTipsFragment.OnHotKeyWordClickListener, SearchTipsFragment.OnChooseTipsListener {

    //控件
    private TextView cancelButton;
    private ImageView clearButton;
    private EditText searchEdit;
    private TextView searchTypeText;
    private ImageView searchIcon;
    /**
     * Built only by initPopupWindow, which runs only when origin is not "find_search". In that
     * mode the tvSearch view that opens it is set to GONE, so onClick never reaches it.
     */
    private PopupWindow categoryPopup;
    private View popupView;

    //fragment相关
    private SparseArray<Fragment> fragments;  //保存fragment
    /**
     * Stays null until the first showFragment call, which then adds the fragment without hiding
     * anything; after that it always points to the fragment last shown.
     */
    private Fragment currentFragment;      //当前显示的fragment


    /**
     * Reassigned by bindPageListeners on every fragment switch; onKey uses it to pass an Enter
     * press to the suggestions fragment instead of the default-keyword path.
     */
    private OnEnterClickListener enterClickListener;     //搜索联想
    /**
     * Only the history slot sets this; refreshPage reports the current searchType to it after each
     * page choice.
     */
    private OnSearchTabChangeListener tabChangeListener;

    /**
     * Read from the intent extra "searchForHotKeywordBean"; its non-empty title becomes
     * defaultKeyword. Enter on an empty box submits this bean through OnHotKeyWordClick.
     */
    private SearchForHotKeywordBean hotKeywordBean;

    //常量
    final int TYPE_CAR = 0, TYPE_SHOP = 1, TYPE_QUESTION = 2, TYPE_HOT = 3;
    /*
     * 保存当前tab位置
     * 0:搜车  1:搜商铺点  2:搜问题
     */
    private int searchType = TYPE_CAR;

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // History is re-read on every edit so that, when the text becomes empty, refreshPage
            // picks history or hot keywords from current data rather than from data loaded at
            // startup.
            if (historyDao != null) {
                historyList = historyDao.getAllHistory();
                shopHistoryList = historyDao.getAllShopHistory();
            }
            int length = s.length();
            Log.e("rjf", "s---------" + s.toString());
            Log.e("rjf", "s---------" + s.length());
            updateClearButton(length);
            // Any text shows slot 1 and forwards the word with the current searchType and
            // searchFrom; for example, typing "a" shows suggestions, and deleting back to ""
            // returns to history or hot keywords.
            if (s.length() > 0) {
                showFragment(1);
                if (tipsFragment != null) {
                    Log.e("rjf", "输入关键词----" + s.toString());
                    tipsFragment.onWordChange(getThis(), s.toString(), searchType, searchFrom);

                }
            } else {
                refreshPage();
            }
        }
    };

    /**
     * Compared against "find_search", "home_search", "market_search" and "half_price_direct"; it
     * picks the hint, the analytics element names and which global keyword is prefilled or
     * submitted.
     */
    public String origin;
    private String homeOrigin;

    /**
     * Passed to the suggestions and hot-keyword fragments; the value "search_from_baodian" also
     * selects the event string sent when a question search is submitted.
     */
    private String searchFrom;

    /**
     * 搜索历史
     */
    private List<SearchHistoryBean> historyList;
    private List<SearchShopHistoryBean> shopHistoryList;
    private SearchTipsFragment tipsFragment;
    private SearchHistoryFragment historyFragment;
    private HotTipsFragment hotTipsFragment;
    private ISearchHistoryDao historyDao;
    /**
     * Read from the intent only for the market_search and half_price_direct origins. When
     * non-empty, handleBack returns result 10 if the box is empty on exit.
     */
    private String passedKeyword = "";//递到搜索页面带的词
    /**
     * Non-empty only when the intent's hot keyword bean has a title. Only then may Enter be
     * pressed on an empty box in car or question mode.
     */
    private String defaultKeyword = "";//默认配置的关键字
    /**
     * Set when a global default keyword is prefilled, and cleared by the clear button. When
     * non-empty, onKey checks whether the box still holds that keyword's title before choosing how
     * to submit.
     */
    private String selectedKeyword = "";//选择的关键字

    /**
     * 是否是选择历史记录
     */
    public boolean isChooseHistoryItem = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The swipe-back layout is added only when this is false, and onCreate sets its listener.
        isNoAddSwipeBack = false;
        // The base class must run before setContentView, because it reads isNoAddSwipeBack and
        // provides the swipeBackLayout used at the end of this method.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_search);
        origin = getIntent().getStringExtra("origin");
        homeOrigin = getIntent().getStringExtra("mHomeOrigin");
        searchFrom = getIntent().getStringExtra("search_from");
        // historyDao stays null when the app module is absent; every use of it in this class
        // checks for null first.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            historyDao = U2MarketModuleImpl.getU2AppModule().getSearchHistoryDao();
        }
        if (historyDao != null) {
            historyList = historyDao.getAllHistory();
            shopHistoryList = historyDao.getAllShopHistory();
        }
        // Any exception from building or sending the page-view event is caught, so the screen
        // still initialises.
        try {
            JSONObject jo = ZhuGeEvent.newProperties();
            jo.put("城市", CityInfoProvider.getCityView(U2Global.appContext).getCityname());
            ZhuGeEvent.track(getThis(), "P-搜索页", jo);
        } catch (Exception ex) {
        }
        // Views and fragments must exist before the swipe listener is attached and before any text
        // or focus event arrives.
        initUI();
        //设置手势右滑返回
        swipeBackLayout.setOnSwipeListener(this);
    }

    @Override
    public BaseActivity getThis() {
        return this;
    }

    public void initUI() {
        cancelButton = (TextView) findViewById(R.id.btCancel);
        clearButton = (ImageView) findViewById(R.id.ivClear);
        searchEdit = (EditText) findViewById(R.id.etSearchText);
        searchTypeText = (TextView) findViewById(R.id.tvSearch);
        searchIcon = (ImageView) findViewById(R.id.ivSearchIcon);
        // These three views route to onClick, which branches on the view id.
        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchTypeText.setOnClickListener(this);
        // Car and shop searches use the type selector and the category popup; the else branch sets
        // up the question-only mode.
        if (!"find_search".equals(origin)) {
            searchTypeText.setVisibility(View.VISIBLE);
            hotKeywordBean = (SearchForHotKeywordBean) getIntent().getSerializableExtra("searchForHotKeywordBean");
            if (hotKeywordBean != null) {
                if (!TextUtils.isEmpty(hotKeywordBean.getTitle())) {
                    defaultKeyword = hotKeywordBean.getTitle();
                    searchEdit.setHint(defaultKeyword);
                } else {
                    searchEdit.setHint("输入品牌/车系/价格");
                }
            } else {
                searchEdit.setHint("输入品牌/车系/价格");
            }
            if (!"home_search".equals(origin)) {
                // This prefill runs before the TextWatcher is attached at the end of initUI, so it
                // does not open the suggestion fragment.
                if (origin.equals("half_price_direct")) {
                    if (CommonGlobal.halfPriceSearchKeyword != null) {
                        searchEdit.setText(CommonGlobal.halfPriceSearchKeyword.getTitle());
                        selectedKeyword = CommonGlobal.halfPriceSearchKeyword.getTitle();
                    }
                }
            }
            initPopupWindow();
        } else {
            // In question mode the type selector is hidden and searchType is fixed at
            // TYPE_QUESTION, so refreshPage always shows the hot-keyword fragment.
            searchEdit.setHint("搜一下您关心的问题");
            searchType = TYPE_QUESTION;
            searchTypeText.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
        }
        //历史搜索
        historyFragment = new SearchHistoryFragment();

        // The history fragment receives both origin values as arguments.
        Bundle bundle = new Bundle();
        bundle.putString("mHomeOrigin", homeOrigin);
        bundle.putString("origin", origin);
        historyFragment.setArguments(bundle);

        //搜索联想
        tipsFragment = new SearchTipsFragment();
        //热门搜索
        hotTipsFragment = new HotTipsFragment();
        // The hot-keyword fragment reports back through two interfaces of this activity: a chosen
        // hot keyword calls OnHotKeyWordClick.
        hotTipsFragment.setListener(this);
        hotTipsFragment.setOnHotKeyWordClickListener(this);

        historyFragment.setOnChooseHistoryListener(this);
        historyFragment.setClearListener(this);
        tipsFragment.setListener(this);

        // The slots are keyed by the TYPE_ constants: 0 history, 1 suggestions, 3 hot. Slot 2 is
        // never filled, so fragments.get(2) returns null, and handleBack tests for that before
        // using it.
        fragments = new SparseArray<Fragment>();
        fragments.put(this.TYPE_CAR, historyFragment);
        fragments.put(this.TYPE_SHOP, tipsFragment);
        fragments.put(this.TYPE_HOT, hotTipsFragment);

        // The first page is chosen before the watcher is attached, so only later edits switch
        // fragments.
        refreshPage();
        searchEdit.addTextChangedListener(textWatcher);
        // handleBack can make the box non-focusable, so a tap restores focusability before asking
        // for focus and the keyboard.
        searchEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                InputUtils.showKeyboard(getThis(), searchEdit);
            }
        });
        // Regaining focus reloads history and re-runs refreshPage, so a list changed in another
        // page or by clearing is reflected.
        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (historyDao != null) {
                        historyList = historyDao.getAllHistory();
                        shopHistoryList = historyDao.getAllShopHistory();
                    }
                    refreshPage();  //切换fragment
                }

            }
        });
        searchEdit.setOnKeyListener(this);
        // This setText runs after the watcher is attached, so a passed keyword opens the
        // suggestions for it. setSelection puts the cursor after the last character.
        if ("market_search".equals(origin) || "half_price_direct".equals(origin)) {
            passedKeyword = getIntent().getStringExtra("search_car_keyowrd");
            if (!TextUtils.isEmpty(passedKeyword)) {
                searchEdit.setText(passedKeyword);
                searchEdit.setSelection(passedKeyword.length());
            }
        }
    }


    /**
     * 切换到正确的fragment
     */
    private void refreshPage() {
        // For example, a car search with three saved items shows slot 0, and one with none shows
        // slot 3 after telling the hot fragment the type. Shop searches use the shop history list
        // the same way.
        switch (searchType) {
            case TYPE_CAR:  //搜车
                if (historyList == null || historyList.size() == 0) {
                    hotTipsFragment.setSearchType(searchType);
                    showFragment(3);
                } else {
                    showFragment(0);
                }
                break;
            case TYPE_SHOP:  //搜店铺
                if (shopHistoryList == null || shopHistoryList.size() == 0) {
                    hotTipsFragment.setSearchType(searchType);
                    showFragment(3);
                } else {
                    showFragment(0);
                }
                break;
            // Question searches keep no history here, so they always show hot keywords and also
            // pass searchFrom.
            case TYPE_QUESTION: //提交问题
            {
                hotTipsFragment.setSearchType(searchType);
                hotTipsFragment.setSearchFrom(searchFrom);
                showFragment(3);
                break;
            }
        }
        if (null != tabChangeListener) {
            tabChangeListener.onSearchTabChange(searchType);
        }
        // Every page change ends with the box focused and the keyboard up.
        InputUtils.focusAndShowKeyboard(getThis(), searchEdit);  //获取焦点并显示软键盘
    }

    private void initPopupWindow() {
        // Inflated with no parent; the popup itself becomes the container.
        popupView = LayoutInflater.from(getThis()).inflate(R.layout.popupwindow_search_category, null);
        // Full-screen and focusable, so the popup takes touches and back presses while shown.
        categoryPopup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        // A background drawable is set; on older platform versions a PopupWindow dismisses on
        // outside touch only when it has one.
        categoryPopup.setBackgroundDrawable(new BitmapDrawable());

        LinearLayout llpopup = (LinearLayout) popupView.findViewById(R.id.llpopup);
        LinearLayout ll_car = (LinearLayout) popupView.findViewById(R.id.alertdialog_car);
        LinearLayout ll_shop = (LinearLayout) popupView.findViewById(R.id.alertdialog_shop);

        ll_car.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("home_search".equals(origin)) {
                    StatisticEventUtils.onEvent(getThis(), "Car_searchenter");
                } else if ("market_search".equals(origin)) {
                    StatisticEventUtils.onEvent(getThis(), "Car_Market_enter");
                }
                // searchType is changed before the box is cleared, so the watcher's refreshPage
                // uses the new type.
                searchType = TYPE_CAR;
                searchTypeText.setText("车辆");
                searchEdit.setText("");
                hotKeywordBean = (SearchForHotKeywordBean) getIntent().getSerializableExtra("searchForHotKeywordBean");
                if (hotKeywordBean != null) {
                    if (!TextUtils.isEmpty(hotKeywordBean.getTitle())) {
                        defaultKeyword = hotKeywordBean.getTitle();
                        searchEdit.setHint(defaultKeyword);
                    } else {
                        searchEdit.setHint("输入品牌/车系/价格");
                    }
                } else {
                    searchEdit.setHint("输入品牌/车系/价格");
                }
                // Origins other than home_search prefill a global keyword: half_price_direct uses
                // halfPriceSearchKeyword and the others use defaultSearchKeyword. The prefill also
                // sets selectedKeyword, which onKey later checks.
                if (!"home_search".equals(origin)) {
                    if (origin.equals("half_price_direct")) {
                        if (CommonGlobal.halfPriceSearchKeyword != null) {
                            searchEdit.setText(CommonGlobal.halfPriceSearchKeyword.getTitle());
                            selectedKeyword = CommonGlobal.halfPriceSearchKeyword.getTitle();
                        }
                    } else {
                        if (CommonGlobal.defaultSearchKeyword != null) {
                            searchEdit.setText(CommonGlobal.defaultSearchKeyword.getTitle());
                            selectedKeyword = CommonGlobal.defaultSearchKeyword.getTitle();
                        }
                    }
                }
                categoryPopup.dismiss();
            }
        });

        ll_shop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("home_search".equals(origin)) {
                    StatisticEventUtils.onEvent(getThis(), "Shop_searchenter");
                } else if ("market_search".equals(origin)) {
                    StatisticEventUtils.onEvent(getThis(), "Shop_Market_enter");
                }
                searchType = TYPE_SHOP;
                searchTypeText.setText("店铺");
                searchEdit.setText("");
                // Shop mode gets a fixed hint and no prefilled keyword.
                searchEdit.setHint("请输入店铺名称");
                categoryPopup.dismiss();
            }
        });

        // llpopup is the full-screen backdrop, so a tap outside the two options closes the popup.
        llpopup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (categoryPopup != null) {
                    categoryPopup.dismiss();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btCancel) {//取消
            handleBack();
        } else if (viewId == R.id.ivClear) {
            searchEdit.setText("");
            selectedKeyword = "";
            InputUtils.showKeyboard(getThis(), searchEdit);  //显示键盘
        } else if (viewId == R.id.tvSearch) {
            // tvSearch toggles the popup: a second tap closes it.
            if (categoryPopup.isShowing()) {
                categoryPopup.dismiss();
            } else {
                categoryPopup.setTouchable(true);
                categoryPopup.setOutsideTouchable(true);
                // The popup is pushed down by half the selector's height plus 10 px. For example,
                // a measured height of 40 gives 40 / 2 + 10 = 30.
                int popHeight = searchTypeText.getMeasuredHeight();
                int yoff = popHeight / 2 + 10;
                PopupWindowShowUtils.showPopupWindow(this.getApplicationContext(), categoryPopup, searchTypeText, Gravity.BOTTOM, 0, yoff);
            }
        }
    }

    /**
     * [处理返回]
     */
    private void handleBack() {
        // Because slot 2 is never filled, the first test is false for car searches, which go to
        // the else branch: they return result 10 when a keyword was passed in and the box is now
        // empty, then finish. Other types finish directly.
        if (searchType == TYPE_CAR) {   //如果是搜车的处理
            if (fragments.get(TYPE_QUESTION) != null && fragments.get(TYPE_QUESTION).isAdded() && !fragments.get(TYPE_QUESTION).isVisible()) {        //搜问题按钮不可见时
                if (currentFragment != null && currentFragment.isVisible()) {  //当前可见fragment
                    searchEdit.setText("");
                    searchEdit.setFocusable(false);  //编辑框失去焦点
                    showFragment(2); //隐藏SearchHistoryFragment
                    InputUtils.hideKeyboard(getThis(), searchEdit);  //隐藏输入法
                }
            } else {
                if (!TextUtils.isEmpty(passedKeyword)) {
                    //用户退出搜索页面，读取当前页输入的关键字
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        this.setResult(10);
                    }
                }
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * 显示fragment
     *
     * @param index 0 历史搜索
     *              1 联想结果
     *              2 搜问题
     *              3 热门搜索
     */
    private void showFragment(int index) {
        // Focus may have been disabled by handleBack, so each switch makes the box focusable
        // again.
        searchEdit.setFocusable(true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment tmp = fragments.get(index);
        // Tags are the slot number plus "TAG", for example "1TAG" for suggestions;
        // findFragmentByTag uses them to tell whether a slot's fragment is already attached.
        String tag = index + "TAG";
        // 单独处理首次添加的fragment
        if (currentFragment == null) {
            ft.add(R.id.vgContent, currentFragment = tmp, tag); //addFragment
        }
        // 检查FragmentManager中是否已存在，如果已经存在了，则不重复添加Fragment
        else if (tmp.isAdded() && getSupportFragmentManager().findFragmentByTag(tag) != null) {
            ft.hide(currentFragment).show(currentFragment = tmp);         // hideFragment then showFragment
        } else {
            // hideFragment then addFragment
            ft.hide(currentFragment).add(R.id.vgContent, currentFragment = tmp, tag);
        }
        try {    //由于前面是使用isVisiable()进行判断的,这里需要使用try catch,防止IllegalStateException的爆发,或是使用isHidden判断
            ft.commitAllowingStateLoss();
            // executePendingTransactions applies the change at once, so isAdded and isVisible
            // checks made right after this call see the new state.
            fm.executePendingTransactions();
        } catch (Exception e) {

        }
        // Listeners are bound after currentFragment has been updated to the new slot, so the casts
        // apply to the fragment now shown.
        bindPageListeners(index);
    }

    /**
     * 设置监听
     */
    public void bindPageListeners(int slot) {
        // The slot is a fragment slot, not a search tab, even though it shares the TYPE_
        // constants. Slot 1 holds the suggestion fragment, which is cast to OnEnterClickListener.
        // Slot 0 holds the history fragment, which is cast to OnSearchTabChangeListener. A
        // fragment placed in either slot without that interface makes the cast throw
        // ClassCastException.
        switch (slot) {
            case TYPE_CAR:
                enterClickListener = null;
                tabChangeListener = (OnSearchTabChangeListener) currentFragment;
                break;
            case TYPE_SHOP:
                enterClickListener = (OnEnterClickListener) currentFragment;
                tabChangeListener = null;
                break;
            case TYPE_QUESTION:     //搜问题
                enterClickListener = null;
                tabChangeListener = null;
                break;
            // With both listeners cleared, onKey takes its default-keyword or shop-history path.
            case TYPE_HOT:      //热门搜索
                enterClickListener = null;
                tabChangeListener = null;
                break;
        }
    }

    @Override
    public void onChooseHistory(String keyword, String query, String shopId, String bibleId, String type, String enterType, String localParams) {
        // The typed text is captured before the box is overwritten, so the result carries both the
        // chosen word and what the user entered.
        String inputWord = searchEdit.getText().toString();
        InputUtils.hideKeyboard(getThis(), searchEdit);
        // The watcher is detached while the chosen keyword is written in, so that no suggestion
        // lookup starts. The clear button is therefore updated by hand.
        searchEdit.removeTextChangedListener(textWatcher);
        searchEdit.setText(keyword);
        updateClearButton(keyword.length());
        searchEdit.setSelection(keyword.length());
        searchEdit.addTextChangedListener(textWatcher);
        // Routing goes by priority: a shop id opens the shop page, otherwise a bible id opens a
        // web page, otherwise the keyword is returned with result 6 and the screen closes.
        if (!TextUtils.isEmpty(shopId)) {
            Intent intent = new Intent();
            intent.putExtra("my_shop_id", shopId);
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().startShopActivity(getThis(), intent);
            }
        } else if (!TextUtils.isEmpty(bibleId)) {
            Intent intent = new Intent();
            intent.putExtra("webview_goto_url", URLUtils.buildUrl(MarketURLConfig.getMarketUrlByKey(bibleId)));
            intent.putExtra("SHOW_SHARE_BUTTON", 0);
            intent.putExtra("tag", "2");
            intent.putExtra("webview_tv_title", "车辆问答");
            intent.putExtra("webview_bible_id", bibleId);
            if (U2MarketModuleImpl.getU2AppModule() != null) {
                U2MarketModuleImpl.getU2AppModule().openWebViewPage(getThis(), intent);
            }
        } else {
            Log.e("rjf", "输入关键字---直接点击输入法上的搜索2------word-------" + keyword);
            Log.e("rjf", "输入关键字---直接点击输入法上的搜索2------query-------" + query);
            trackSearchWord(keyword);
            StatisticEventUtils.onEvent(getThis(), "list_enter");
            // The launching intent is reused as the result, so its original extras go back to the
            // caller together with the new ones.
            Intent resultIntent = getIntent();
            resultIntent.putExtra("word", keyword);
            resultIntent.putExtra("query", query);
            resultIntent.putExtra("input_word", inputWord);
            resultIntent.putExtra("isChooseHistoryItem", isChooseHistoryItem);
            resultIntent.putExtra("type", type);
            resultIntent.putExtra("enterType", enterType);
            resultIntent.putExtra("localParams", localParams);
            setResult(6, resultIntent);
            getThis().finish();
        }
    }

    @Override
    public void onChooseTips(SearchTip tip) {
        Log.e("rjf", "输入关键字---直接点击输入法上的搜索1");
        if (tip == null) {
            return;
        }
        // A tip with a dealer id is a shop: it is saved to shop history, then sent on with that
        // id, so onChooseHistory opens the shop page.
        if (tip.getDealerid() != null) {//商铺关键词
            if (historyDao != null) {
                historyDao.saveShopHistoryCache(new SearchShopHistoryBean(tip.getDealerid(), tip.getKeyword()));
            }
            onChooseHistory(tip.getKeyword(), null, tip.getDealerid(), null, null, null, null);
        } else if (!TextUtils.isEmpty(tip.getKeyword())) {//车辆关键词
            Log.e("rjf", "输入关键字---直接点击输入法上的搜索2------" + tip.getKeyword());
            if (tip.getTipPostion() > -1 && "find_search".equals(origin)) {    //在发现页
            }

            // Car keywords are saved with type "3" before the result is returned, so they show in
            // history next time.
            if (historyDao != null) {
                SearchHistoryBean bean = new SearchHistoryBean(tip.getKeyword(),
                        tip.getQuery());
                bean.setType("3");
                historyDao.saveHistoryCache(bean);
                Log.e("rjf", "输入关键字---直接点击输入法上的搜索2------getKeyword-----" + tip.getKeyword());
                Log.e("rjf", "输入关键字---直接点击输入法上的搜索2------getQuery-------" + tip.getQuery());
            }
            onChooseHistory(tip.getKeyword(), tip.getQuery(), null, null, null, tip.getEnterType(), null);


        }
    }

    /**
     * 根据已输入文字长度显示/隐藏清除按钮
     *
     * @param length
     */
    private void updateClearButton(int length) {
        if (length > 0) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // The keyboard is hidden first so that it does not stay on screen after the activity
        // closes.
        InputUtils.hideKeyboard(getThis(), searchEdit);
        super.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticEventUtils.onEventWithLog("SearchActivity", this);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticEventUtils.onEventAll("SearchActivity", this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up event is handled, so one press of Enter acts once even though the
        // listener also receives key-down.
        if (keyCode == KeyEvent.KEYCODE_ENTER && KeyEvent.ACTION_UP == event.getAction()) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }

            // Shop searches need typed text. Car and question searches may be empty only when a
            // default keyword exists to fall back on.
            if (searchType == TYPE_SHOP) {//店铺直接搜索
                if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                    Toast.makeText(getThis(), "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else {//车辆搜索，为空时取默认搜索项
                if (TextUtils.isEmpty(searchEdit.getText().toString()) && TextUtils.isEmpty(defaultKeyword)) {
                    Toast.makeText(getThis(), "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
            // enterClickListener is non-null only while slot 1 (suggestions) is shown, as set by
            // bindPageListeners. So this branch runs only when the box has text and suggestions are
            // on screen.
            if (enterClickListener != null) {
                if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
                    try {
                        JSONObject jo = ZhuGeEvent.newProperties();
                        jo.put("搜索款搜索关键词", searchEdit.getText().toString());
                        ZhuGeEvent.track(CommonGlobal.appContext, "C-搜索页-搜索框搜索", jo);
                    } catch (Exception ex) {
                    }
                    // With no prefilled global keyword, the typed text goes straight to the
                    // suggestions fragment.
                    if (TextUtils.isEmpty(selectedKeyword)) { // 没有选中推荐词
                        enterClickListener.onEnterClick(searchEdit.getText().toString(), searchType);
                    } else {
                        if (origin.equals("half_price_direct")) {
                            if (CommonGlobal.halfPriceSearchKeyword != null) {
                                Log.e("rjf", "历史默认配置搜索----------->" + CommonGlobal.halfPriceSearchKeyword.getTitle());
                                String title = CommonGlobal.halfPriceSearchKeyword.getTitle();
                                // ssInfo is built from the title, for example "SUV" gives
                                // "rank=/word=SUV".
                                String ssInfo = "rank=/word=" + title;
                                CommonGlobal.halfPriceSearchKeyword.setSsInfo(ssInfo);
                                // If the box still holds the prefilled title, the bean is
                                // submitted as a hot keyword (result 7). If the user edited it,
                                // the text is searched normally.
                                if (title.equals(searchEdit.getText().toString())) {
                                    OnHotKeyWordClick(CommonGlobal.halfPriceSearchKeyword, SearchConstant.defaultKeyWordKey);
                                } else {
                                    enterClickListener.onEnterClick(searchEdit.getText().toString(), searchType);
                                }
                            }
                        } else {
                            if (CommonGlobal.defaultSearchKeyword != null) {
                                Log.e("rjf", "历史默认配置搜索----------->" + CommonGlobal.defaultSearchKeyword.getTitle());
                                String title = CommonGlobal.defaultSearchKeyword.getTitle();
                                String ssInfo = "rank=/word=" + title;
                                CommonGlobal.defaultSearchKeyword.setSsInfo(ssInfo);
                                if (title.equals(searchEdit.getText().toString())) {
                                    OnHotKeyWordClick(CommonGlobal.defaultSearchKeyword, SearchConstant.defaultKeyWordKey);
                                } else {
                                    enterClickListener.onEnterClick(searchEdit.getText().toString(), searchType);
                                }
                            }
                        }

                    }
                }
            } else {
                // This branch runs when text is present or no default keyword exists. For shop
                // searches with text, the first shop-history entry supplies the dealer id, or "-1"
                // when history is empty, and the search then goes through onChooseTips to the shop
                // page.
                if (TextUtils.isEmpty(defaultKeyword) || !TextUtils.isEmpty(searchEdit.getText().toString())) {
                    if (!TextUtils.isEmpty(searchEdit.getText().toString()) && searchType == TYPE_SHOP) {
                        // 以第一个历史商铺作为搜索的商铺
                        String dealerId = "-1";
                        List<SearchShopHistoryBean> shopHistory = historyDao != null ? historyDao.getAllShopHistory() : null;
                        if (shopHistory != null && shopHistory.size() > 0) {
                            dealerId = shopHistory.get(0).getDealerid();
                        }
                        onChooseTips(new SearchTip(searchEdit.getText().toString(), null, dealerId, null));
                        return true;
                    }
                    Toast.makeText(getThis(), "请输入搜索关键词", Toast.LENGTH_SHORT).show();
                    return true;
                }
                //取得默认搜索项，直接进入列表页
                Log.e("rjf", "默认配置搜索----------->" + hotKeywordBean.getTitle());
                // An empty box with a default keyword submits that keyword and stores it as the
                // global keyword for its origin, so a later visit can prefill it.
                if (hotKeywordBean != null) {
                    String ssInfo = "rank=/word=" + hotKeywordBean.getTitle();
                    hotKeywordBean.setSsInfo(ssInfo);
                    OnHotKeyWordClick(hotKeywordBean, SearchConstant.defaultKeyWordKey);
                    if (origin.equals("half_price_direct")) {
                        CommonGlobal.halfPriceSearchKeyword = hotKeywordBean;
                    } else {
                        CommonGlobal.defaultSearchKeyword = hotKeywordBean;
                    }
                }
            }
            // Question searches send an event naming the source and the word, then close without a
            // result.
            if (TYPE_QUESTION == searchType) {
                //占位咨询埋点
                if (!TextUtils.isEmpty(searchFrom) && "search_from_baodian".equals(searchFrom)) {
                    SSEventUtils.sendEventWithFlag("c", "search_input_baodian#word=" + searchEdit.getText().toString(), "u2_22", true);
                } else {
                    SSEventUtils.sendEventWithFlag("c", "search_input_qa#word=" + searchEdit.getText().toString(), "u2_22", true);
                }
                this.getThis().finish();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is handled like the cancel button and consumed, so the base back handling does
            // not also run.
            handleBack();
            return true;
        }

        return false;
    }

    @Override
    public void onSwipe() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is dismissed during a swipe-back so that it does not linger over the page
        // being revealed.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void clearHistory() {
        // After history is cleared, the hot-keyword fragment is shown; the lists are then
        // reloaded, and refreshPage will see them as empty.
        showFragment(3);
        hotTipsFragment.setSearchType(searchType);
        if (historyDao != null) {
            historyList = historyDao.getAllHistory();
            shopHistoryList = historyDao.getAllShopHistory();
        }
    }

    @Override
    public void OnHotKeyWordClick(SearchForHotKeywordBean searchForHotKeywordBean, String searchSource) {
        // The source is stored in a static field of SearchConstant for code outside this method to
        // read, not passed in the result.
        SearchConstant.searchSource = searchSource;
        StatisticEventUtils.onEvent(getThis(), "list_enter");
        Intent resultIntent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchForHotKeywordBean", searchForHotKeywordBean);
        resultIntent.putExtras(bundle);
        // Result 7 carries the whole bean under "searchForHotKeywordBean"; finish only schedules
        // the close, so the tracking call after it still runs.
        setResult(7, resultIntent);
        getThis().finish();
        trackSearchWord(searchForHotKeywordBean.getTitle());
    }

    /**
     * Tracks the searched word: sends the home_search / list_search element with word = title.
     */
    private void trackSearchWord(String title) {
        ParamsEvent paramsEvent = new ParamsEvent();
        paramsEvent.word = title;
        // Only the home_search and market_search origins get an element name; any other origin
        // sends the event with an empty name.
        String elementName = "";
        if ("home_search".equals(origin)) {
            elementName = "home_search";
        } else if ("market_search".equals(origin)) {
            elementName = "list_search";
        }
        Analytics.getInstance().addEvent().element(elementName).params(paramsEvent);
    }

    /**
     * 隐藏键盘
     *
     * @param v
     */
    public static void hideKeyboard(View v) {
        // This static version needs only a view: it takes the input service from that view's
        // context and window token instead of from this activity.
        InputMethodManager
                imm = (InputMethodManager) v.getContext()
                .getSystemService(
                        Context.INPUT_METHOD_SERVICE
                );
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

}
