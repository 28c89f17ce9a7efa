/*
 * Shows a wrapping list of hot search suggestions, and tabType decides what is loaded: tab 0
 * requests hot keywords, tab 2 requests hot question searches, and tab 1 hides the whole section.
 * onCreateView caches the views and the inflater. setSearchType and onResume both run initUI, but
 * setSearchType does so only after the views exist. Each load sends a request through the shared
 * U2 HTTP module, and its callback parses a JsonBean list, switches between the empty text and the
 * title plus list, and passes the list to a show method. That method rebuilds the flow layout with
 * one clickable text chip per entry, and a click goes to a listener, a web page or the question
 * search screen.
 */
package com.selvovel.u2market.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ZhuGeEvent;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.u2market.bean.SearchHot;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class HotTipsFragment extends BaseFragment {

    /**
     * Chooses the branch in initUI and in showHotSearches: 0 and 2 load and show a list, 1 hides
     * everything, and any other value does nothing.
     */
    private int tabType = 0;
    private AutoLineFeedLayout flowLayout;
    /**
     * Set only in onCreateView, so a non-null value also means the views below exist and initUI
     * can touch them.
     */
    private LayoutInflater layoutInflater;
    private SearchTipsFragment.OnChooseTipsListener chooseTipsListener;
    private TextView noHotTipView;
    private View hotTipTitleView;
    /**
     * Last parsed hot-search list. When a later response parses to a null JsonBean, the previous
     * list stays here and is shown again.
     */
    private ArrayList<SearchHot> searchHotList;
    private ArrayList<SearchForHotKeywordBean> hotKeywordList;
    private OnHotKeyWordClickListener hotKeyWordClickListener;


    public void setOnHotKeyWordClickListener(OnHotKeyWordClickListener onHotKeyWordClickListener) {
        this.hotKeyWordClickListener = onHotKeyWordClickListener;
    }

    /**
     * 设置搜索栏目
     *
     * @param searchType
     */
    public void setSearchType(int searchType) {
        // Before onCreateView the value is only stored; onResume then calls initUI with it.
        tabType = searchType;
        if (layoutInflater != null) {
            initUI();
        }
    }

    public void setListener(SearchTipsFragment.OnChooseTipsListener listener) {
        this.chooseTipsListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uxin_hot, container, false);
        layoutInflater = inflater;
        flowLayout = (AutoLineFeedLayout) view.findViewById(R.id.flowLayoutHotTip);
        noHotTipView = (TextView) view.findViewById(R.id.tvNoHot);
        hotTipTitleView = view.findViewById(R.id.tvHot);
        return view;
    }

    /**
     * Shows or hides the title according to tabType and, for tabs 0 and 2, starts an asynchronous
     * request whose callback settles the rest of the views.
     */
    public void initUI() {
        switch (tabType) {
            case 0:
                hotTipTitleView.setVisibility(View.VISIBLE);
                loadHotKeywords(MarketURLConfig.getSearchHotKeywordSearch());
                break;
            case 1://店铺不显示heat tips
                flowLayout.setVisibility(View.GONE);
                hotTipTitleView.setVisibility(View.GONE);
                noHotTipView.setVisibility(View.GONE);
                break;
            case 2:
                hotTipTitleView.setVisibility(View.VISIBLE);
                loadHotSearches(MarketURLConfig.getQaHotSearch());
                break;
            default:
                break;
        }

    }

    /**
     * 加载HitTip
     */
    private void loadHotKeywords(UrlBean urlBean) {
        // A null URL config sends no request and leaves every view as it was.
        if (urlBean == null) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean,
                params, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e, String response, String rawBean) {

                        // On failure the empty text replaces the list, but the title's visibility
                        // is not changed here.
                        noHotTipView.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, String rawBean) {

                        // Any parse or UI exception is swallowed, so a malformed response leaves
                        // the views in their previous state.
                        try {
                            JsonBean<ArrayList<SearchForHotKeywordBean>> jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<ArrayList<SearchForHotKeywordBean>>>() {
                            }.getType());
                            if (jsonBean != null) {
                                hotKeywordList = jsonBean.getData();
                            }
                            // For example, a response whose data is an empty array shows the empty
                            // text and hides both the list and the title.
                            if (hotKeywordList == null || hotKeywordList.size() == 0) {
                                noHotTipView.setVisibility(View.VISIBLE);
                                flowLayout.setVisibility(View.GONE);
                                hotTipTitleView.setVisibility(View.GONE);
                            } else {
                                noHotTipView.setVisibility(View.GONE);
                                flowLayout.setVisibility(View.VISIBLE);
                                hotTipTitleView.setVisibility(View.VISIBLE);
                                showHotKeywords(hotKeywordList);
                            }
                        } catch (Exception e) {

                        }
                    }

                });

    }


    /**
     * 加载HitSearch
     */
    private void loadHotSearches(UrlBean urlBean) {
        if (urlBean == null) {
            return;
        }
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, urlBean,
                params, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(int statusCode, Exception e, String response, String rawBean) {

                        noHotTipView.setVisibility(View.VISIBLE);
                        flowLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(int statusCode, String response, String rawBean) {


                        try {
                        JsonBean<ArrayList<SearchHot>> jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<ArrayList<SearchHot>>>() {
                        }.getType());
                        if (jsonBean != null) {
                            searchHotList = jsonBean.getData();
                        }
                        if (searchHotList == null || searchHotList.size() == 0) {
                            noHotTipView.setVisibility(View.VISIBLE);
                            flowLayout.setVisibility(View.GONE);
                            hotTipTitleView.setVisibility(View.GONE);
                        } else {
                            noHotTipView.setVisibility(View.GONE);
                            flowLayout.setVisibility(View.VISIBLE);
                            hotTipTitleView.setVisibility(View.VISIBLE);
                            showHotSearches(searchHotList);
                        }
                        } catch (Exception e) {

                        }
                    }

                });

    }


    /**
     * Rebuilds the flow layout from the keyword list. Each chip's style follows is_color, and its
     * click action follows the entry's type.
     */
    private void showHotKeywords(List<SearchForHotKeywordBean> hotTipList) {

        if (hotTipList == null || hotTipList.size() == 0) {
            return;
        }
        // getResources and getActivity below need the fragment to be attached, and the response
        // may arrive after it has left.
        if (!isAdded()) {
            return;
        }

        // Clearing first keeps repeated loads, one per onResume, from stacking duplicate chips.
        flowLayout.removeAllViews();
        flowLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        flowLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.c2));

        for (int i = 0; i < hotTipList.size(); i++) {

            final SearchForHotKeywordBean keyword = hotTipList.get(i);
            // A null entry is skipped, but rank still comes from the list index, so an entry at
            // index 2 after a null one is ranked 3.
            if (keyword == null) {
                continue;
            }
            View view = View.inflate(getActivity(), R.layout.item_search_history_text, null);
            final TextView keywordView = (TextView) view.findViewById(R.id.tvSearchHistory);
            final int rank = i + 1;
            // Only the exact string "1" selects the highlighted text color and background; null or
            // any other value gets the plain style.
            if ("1".equals(keyword.getIs_color())) {
                keywordView.setTextColor(getResources().getColor(R.color.a4));
                keywordView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_gridview_selector_highlight2));
            } else {
                keywordView.setTextColor(getResources().getColor(R.color.color_585858));
                keywordView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_item_gridview_selector));
            }
            // A chip is added only when the title is non-empty, param is non-null and type is
            // non-empty. The two continue statements skip addView, so those entries are inflated
            // but never shown.
            if (!TextUtils.isEmpty(keyword.getTitle())) {
                keywordView.setText(keyword.getTitle());
                if (keyword.getParam() == null) {
                    continue;
                }
                if (TextUtils.isEmpty(keyword.getType())) {
                    continue;
                }
                keywordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String word = keywordView.getText().toString();
                        // Rank and displayed word are combined, e.g. "rank=3/word=SUV", stored on
                        // the keyword bean and sent as the tracking property.
                        String ssInfo = "rank=" + rank + "/word=" + word;
                        keyword.setSsInfo(ssInfo);
                        JSONObject jsonObject;
                        // Tracking errors are swallowed so the navigation below still runs.
                        try {
                            jsonObject = ZhuGeEvent.newProperties();
                            jsonObject.put("热门搜索关键词", ssInfo);
                            ZhuGeEvent.track(U2Global.appContext, "C-搜索页-热门搜索关键词", jsonObject);
                        } catch (Exception e) {
                        }


                        // Type "1" hands the keyword to hotKeyWordClickListener, type "2" opens
                        // its param URL in a web page, and any other type does nothing after
                        // tracking.
                        switch (keyword.getType()) {
                            case "1":
                                //车源
                                if (hotKeyWordClickListener != null) {
                                    if (keyword != null && keyword.getParam() != null) {
                                        // Clears the shared hot-keyword filter before the listener
                                        // gets the keyword. Param was already checked for null
                                        // when the chip was built, so this branch always runs
                                        // here.
                                        CommonGlobal.hotKeywordFilteUiBean = null;
                                    }
                                    hotKeyWordClickListener.OnHotKeyWordClick(keyword, SearchConstant.hotKeyWordKey);
                                }
                                break;
                            case "2":
                                //h5web
                                SSEventUtils.sendEvent("c", "a_home/search_click/rank/" + rank + "/word/" + word);
                                // getParam cannot be null here, because chips with a null param
                                // never get this listener. Only a non-empty URL opens the page,
                                // with the share button flag set.
                                if (!TextUtils.isEmpty(keyword.getParam().getUrl())) {
                                    Intent intent = new Intent();
                                    intent.putExtra("SHOW_SHARE_BUTTON", 1);
                                    intent.putExtra("webview_goto_url", keyword.getParam().getUrl());
                                    if (U2MarketModuleImpl.getU2AppModule() != null) {
                                        U2MarketModuleImpl.getU2AppModule().openWebViewPage(getActivity(), intent);
                                    }
                                }


                                break;
                            default:
                                break;
                        }
                    }
                });

                flowLayout.addView(view);
            }

        }
    }

    /**
     * Chooses the event name sent when a question-tab chip is clicked.
     */
    private String searchFrom;

    public void setSearchFrom(String searchFrom) {
        this.searchFrom = searchFrom;
    }

    /**
     * Rebuilds the flow layout from the hot-search list, one chip per entry labelled with its
     * label, and binds clicks according to tabType.
     */
    private void showHotSearches(List<SearchHot> hotTipList) {

        if (hotTipList == null || hotTipList.size() == 0) {
            return;
        }
        if (!isAdded()) {
            return;
        }

        flowLayout.removeAllViews();
        flowLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        flowLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.c2));

        for (int i = 0; i < hotTipList.size(); i++) {

            View view = View.inflate(getActivity(), R.layout.item_search_history_text, null);
            TextView tip = (TextView) view.findViewById(R.id.tvSearchHistory);
            tip.setText(hotTipList.get(i).getLabel());

            // Tab 0 reports a SearchTip to chooseTipsListener, tab 2 opens question search, and
            // other tabs add chips that do nothing when clicked.
            switch (tabType) {
                case 0:
                    // The tip carries the label as display text and the entry's query, plus its
                    // list index as position.
                    final SearchTip searchTip = new SearchTip(hotTipList.get(i).getLabel(),
                            hotTipList
                                    .get(i).getQuery(), null, null);
                    searchTip.setTipPostion(i);

                    // Without a listener the chips are still added but do nothing when clicked.
                    if (chooseTipsListener != null) {
                        tip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooseTipsListener.onChooseTips(searchTip);
                            }
                        });
                    }

                    break;
                case 2:
                    final String question = hotTipList.get(i).getLabel();
                    // The index is kept on the view itself, and the click handler reads it back to
                    // build a 1-based rank.
                    tip.setTag(i);
                    tip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if ("search_from_baodian".equals(searchFrom)) {
                                // For index 0 this sends "search_select_baodian#rank=1" when
                                // searchFrom is "search_from_baodian", otherwise
                                // "search_select_qa#rank=1".
                                SSEventUtils.sendEvent("c", "search_select_baodian#rank=" + (position += 1));
                            } else {
                                SSEventUtils.sendEvent("c", "search_select_qa#rank=" + (position += 1));
                            }

                            Intent intent = new Intent();
                            // The question search screen receives the label under
                            // "question_keyword".
                            intent.putExtra("question_keyword", question);
                            if (U2MarketModuleImpl.getU2AppModule() != null) {
                                U2MarketModuleImpl.getU2AppModule().startQuestionSearchActivity(getActivity(), intent);
                            }
                        }
                    });
                    break;

                default:
                    break;
            }

            flowLayout.addView(view);
        }
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onResume() {
        super.onResume();
        StatisticEventUtils.logEvent("HotTipsFragment", getActivity());
        // Runs on every resume, so each return to the screen sends a fresh request and rebuilds
        // the chips.
        initUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticEventUtils.onEventOnly("HotTipsFragment", getActivity());
    }


    /**
     * Receives hot keywords of type "1" together with SearchConstant.hotKeyWordKey as the feed
     * info.
     */
    public interface OnHotKeyWordClickListener {
        public void OnHotKeyWordClick(SearchForHotKeywordBean keyword, String feedInfo);
    }
}
