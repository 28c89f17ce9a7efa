/*
 * Shows the saved search history of the current tab as wrapping clickable words, with an embedded
 * HotTipsFragment for hot suggestions. onCreateView takes the history DAO from the app module,
 * wires the child fragment to the host SearchActivity and calls initUI. initUI runs again on each
 * onResume and on tab change once the views exist. It reads the tab's history and hands it to
 * showHistory, whose click handlers set shared SearchConstant state and report the chosen entry to
 * chooseHistoryListener. The delete icon opens a confirm dialog that clears that tab's history in
 * the DAO and notifies clearHistoryListener.
 */
package com.selvovel.u2market.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.view.MyDialog;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.SearchBean;
import com.selvovel.modules.dependence.bean.SearchHistoryBean;
import com.selvovel.modules.dependence.bean.SearchQuestionHistoryBean;
import com.selvovel.modules.dependence.bean.SearchShopHistoryBean;
import com.selvovel.modules.dependence.interfaces.ISearchHistoryDao;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.listener.OnChooseHistoryListener;
import com.selvovel.u2market.listener.OnClearHistoryListener;
import com.selvovel.u2market.listener.OnSearchTabChangeListener;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.view.AutoLineFeedLayout;

import java.lang.reflect.Field;
import java.util.List;

public class SearchHistoryFragment extends BaseFragment implements
        OnSearchTabChangeListener {

    private LayoutInflater layoutInflater;
    private ISearchHistoryDao searchHistoryDao;
    /**
     * Picks the DAO list in initUI, the bean type showHistory casts each entry to, and the list
     * removed by the clear dialog. All three switches must agree.
     */
    private int searchTab = 0;
    private OnChooseHistoryListener chooseHistoryListener;
    private OnClearHistoryListener clearHistoryListener;
    private TextView noHistoryView;
    private RelativeLayout contentLayout;
    private ViewGroup deleteHistoryLayout;
    private ImageView deleteIcon;
    private AutoLineFeedLayout historyFlowLayout;
    private HotTipsFragment hotTipsFragment;
    private MyDialog confirmDialog;
    private String homeOrigin;
    private String origin;


    public void setOnChooseHistoryListener(OnChooseHistoryListener listener) {
        chooseHistoryListener = listener;
    }

    public void setClearListener(OnClearHistoryListener listener) {
        clearHistoryListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The DAO stays null when the app module is absent.
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            searchHistoryDao = U2MarketModuleImpl.getU2AppModule().getSearchHistoryDao();

        }
        layoutInflater = inflater;
        noHistoryView = (TextView) view.findViewById(R.id.tvNoHistory);
        contentLayout = (RelativeLayout) view.findViewById(R.id.rlContent);
        deleteHistoryLayout = (ViewGroup) view.findViewById(R.id.deleteHistory);
        deleteIcon = (ImageView) view.findViewById(R.id.ivDelete);
        historyFlowLayout = (AutoLineFeedLayout) view.findViewById(R.id.flowLayoutHistory);

        // The hot-tips child is looked up in this layout by id, and the host activity must be a
        // SearchActivity or the casts below throw.
        hotTipsFragment = (HotTipsFragment) getChildFragmentManager().findFragmentById(R.id.footer_fragment_hot);
        hotTipsFragment.setListener((SearchActivity) getActivity());
        hotTipsFragment
                .setOnHotKeyWordClickListener((SearchActivity) getActivity());
        // Called before the child's own views exist, so the child only stores tab 0 and loads it
        // in its own onResume.
        hotTipsFragment.setSearchType(0);
        initUI();
        return view;
    }

    public void initUI() {
        // Reads both origins on every call; they decide in the click handler where a stored filter
        // is saved.
        if (getArguments() != null) {
            homeOrigin = getArguments().getString("mHomeOrigin");
            origin = getArguments().getString("origin");
        }
        deleteIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showClearDialog();
            }
        });


        List<SearchHistoryBean> allHistory;
        List<SearchShopHistoryBean> allShopHistory;
        List<SearchQuestionHistoryBean> allQuestionHistory;
        switch (searchTab) {
            case 0:
                allHistory = loadHistory();
                if (allHistory == null || allHistory.size() == 0) {
                    historyFlowLayout.setVisibility(View.GONE);
                    noHistoryView.setVisibility(View.VISIBLE);
                } else {
                    historyFlowLayout.setVisibility(View.VISIBLE);
                    noHistoryView.setVisibility(View.GONE);
                    showHistory(allHistory);
                }
                // The header content is shown for tab 0 and hidden for tab 1. Tab 2 leaves it as
                // the previous tab set it.
                contentLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                allShopHistory = searchHistoryDao.getAllShopHistory();
                if (allShopHistory == null || allShopHistory.size() == 0) {
                    historyFlowLayout.setVisibility(View.GONE);
                    noHistoryView.setVisibility(View.VISIBLE);
                } else {
                    historyFlowLayout.setVisibility(View.VISIBLE);
                    noHistoryView.setVisibility(View.GONE);
                    showHistory(allShopHistory);
                }
                contentLayout.setVisibility(View.GONE);
                break;
            case 2:
                // Only this branch tolerates a null DAO; a null result shows the empty text.
                allQuestionHistory = searchHistoryDao != null ? searchHistoryDao.getAllQuestionHistory() : null;
                if (allQuestionHistory == null || allQuestionHistory.size() == 0) {
                    historyFlowLayout.setVisibility(View.GONE);
                    noHistoryView.setVisibility(View.VISIBLE);
                } else {
                    historyFlowLayout.setVisibility(View.VISIBLE);
                    noHistoryView.setVisibility(View.GONE);
                    showHistory(allQuestionHistory);
                }
                break;
            default:
                break;

        }
    }


    /**
     * 0二手车 1 4S店 2 问答
     *
     * @param index
     */
    @Override
    public void onSearchTabChange(int index) {
        // Before the views exist only the index is stored; onResume later applies it.
        searchTab = index;

        if (layoutInflater != null) {
            initUI();
        }
    }

    private List<SearchHistoryBean> loadHistory() {

        return searchHistoryDao.getAllHistory();
    }

    /**
     * Rebuilds the history chips. Every list entry gets a chip, but only entries with a usable id
     * get text and a click handler.
     */
    private void showHistory(final List<? extends SearchBean> historyList) {
        // An empty list hides only the delete row and returns without clearing the old chips.
        // initUI has already hidden the flow layout in that case.
        if (historyList == null || historyList.size() == 0) {
            deleteHistoryLayout.setVisibility(View.GONE);
            return;
        } else {
            deleteHistoryLayout.setVisibility(View.VISIBLE);
        }


        historyFlowLayout.removeAllViews();
        historyFlowLayout.setLines(4);
        historyFlowLayout.setChildHeightSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        historyFlowLayout.setChildViewWidthSpace(getResources().getDimensionPixelSize(R.dimen.c2));
        for (int i = 0; i < historyList.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.item_search_history_text, null);
            TextView tip = (TextView) view.findViewById(R.id.tvSearchHistory);
            final String word;
            final String query;
            final Integer id;
            final String dealerid;
            final String question_id;
            final String type;
            final FilteUIBean filteUIBean;
            // Caps chip width at screen width minus three c2 spacings, e.g. 1080 px with a 20 px
            // c2 gives 1020 px. Widths of 80 or less skip the cap.
            if (U2Global.screenWidth > 80) {
                int residue = getResources().getDimensionPixelSize(R.dimen.c2) * 3;
                tip.setMaxWidth(U2Global.screenWidth - residue);
            }

            // Stays empty for an unknown tab; each known tab sets rank to the 1-based index.
            String rank = "";
            switch (searchTab) {
                case 0:
                    SearchHistoryBean bean = (SearchHistoryBean) historyList.get(i);
                    if (bean != null) {
                        word = bean.word;
                        query = bean.getQuery();
                        id = bean.id;
                        dealerid = null;
                        question_id = null;
                        type = bean.getType();
                        // The stored filter is a JSON string and is rebuilt into a FilteUIBean for
                        // the click handler.
                        if (bean.getFilteUIBean() != null) {
                            FilteUIBean fromJson = U2Global.gson.fromJson(bean.getFilteUIBean(), FilteUIBean.class);
                            filteUIBean = fromJson;
                        } else {
                            filteUIBean = null;
                        }
                    } else {
                        word = null;
                        query = null;
                        id = null;
                        dealerid = null;
                        question_id = null;
                        type = null;
                        filteUIBean = null;
                    }

                    rank = "" + (i + 1);
                    break;
                case 1:
                    SearchShopHistoryBean shopBean = (SearchShopHistoryBean) historyList
                            .get(i);
                    word = shopBean.word;
                    query = null;
                    id = shopBean.id;
                    dealerid = shopBean.getDealerid();
                    question_id = null;
                    type = null;
                    filteUIBean = null;
                    rank = "" + (i + 1);
                    break;

                case 2:
                    SearchQuestionHistoryBean questionHistoryBean = (SearchQuestionHistoryBean) historyList
                            .get(i);
                    word = questionHistoryBean.getTitle();
                    question_id = questionHistoryBean.getQuestion_id();
                    id = questionHistoryBean.id;
                    dealerid = null;
                    query = null;
                    type = null;
                    filteUIBean = null;
                    rank = "" + (i + 1);
                    break;
                default:
                    word = null;
                    query = null;
                    id = null;
                    dealerid = null;
                    question_id = null;
                    type = null;
                    filteUIBean = null;
                    break;

            }
            // Entries with a null id or id -1 fall through to addView as blank, non-clickable
            // chips.
            if (id != null && id != -1) {
                tip.setText(word);
                final String finalRank = rank;
                tip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Marks the host as choosing from history; a failed cast is swallowed so
                        // the listener still runs.
                        try {
                            SearchActivity searchActivity = (SearchActivity) getActivity();
                            if (null != searchActivity) {
                                searchActivity.isChooseHistoryItem = true;
                            }
                        } catch (Exception e) {

                        }
                        SearchConstant.searchSource = SearchConstant.chooseHistoryKey;
                        // Records the chosen word and rank in shared state, e.g.
                        // "word=SUV/rank=2".
                        SearchConstant.emptyKeyWord = "word=" + word + "/rank=" + finalRank;
                        if (chooseHistoryListener != null) {
                            if (filteUIBean != null) {
                                // From the "home_new_market" or "half_price_direct" origins the
                                // filter is saved through the app module; otherwise it goes into
                                // the shared CommonGlobal.filteUiBean.
                                if ((!TextUtils.isEmpty(homeOrigin) && homeOrigin.equals("home_new_market"))
                                        || (!TextUtils.isEmpty(origin) && origin.equals("half_price_direct"))) {
                                    U2MarketModuleImpl.getU2AppModule().saveFilter(filteUIBean);
                                } else {
                                    CommonGlobal.filteUiBean = filteUIBean;
                                }
                            }
                            // The last argument is "1" when the entry carried a filter and null
                            // otherwise.
                            chooseHistoryListener.onChooseHistory(word, query, dealerid,
                                    question_id, type, null, filteUIBean == null ? null : "1");
                        }
                    }
                });
            }
            historyFlowLayout.addView(view);
        }
    }

    private void showClearDialog() {
        // One handler serves both dialog buttons and tells them apart by view id.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int i = view.getId();
                if (i == R.id.bt_confirm_cancel) {
                    confirmDialog.dismiss();
                } else if (i == R.id.bt_confirm_ok) {
                    // Clears only the current tab's history. Nothing here rebuilds the chips, so
                    // they stay until initUI runs again.
                    switch (searchTab) {
                        case 0:
                            searchHistoryDao.removeAllHistory();
                            break;
                        case 1:
                            searchHistoryDao.removeAllShopHistory();
                            break;
                        case 2:
                            searchHistoryDao.removeAllQuestionHistory();
                            break;
                        default:
                            break;

                    }
                    if (clearHistoryListener != null) {
                        clearHistoryListener.clearHistory();
                    }

                    confirmDialog.dismiss();
                }
            }

        };

        MyDialog.Builder builder = new MyDialog.Builder(
                getActivity());
        builder.setMessage("是否清除搜索历史?");
        builder.setNegativeButton("取消", clickListener);
        builder.setPositiveButton("删除", clickListener);
        confirmDialog = builder.create();
        confirmDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticEventUtils.logEvent("SearchHistoryFragment", getActivity());
        initUI();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticEventUtils.onEventOnly("SearchHistoryFragment", getActivity());
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public BaseFragment getThis() {
        return this;
    }

    /**
     * 通过反射清空 mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Uses reflection to set the support Fragment's private mChildFragmentManager field to
            // null after detach. If the field is missing or inaccessible, the error is rethrown as
            // a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
