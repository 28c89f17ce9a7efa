/*
 * Lists server keyword suggestions for text typed on the search page. requestTips records the text
 * as the latest keyword, posts it through SearchRepository and, when a reply arrives, keeps it
 * only if it still matches the latest keyword. The reply then replaces the tips list that the
 * adapter shows. Taps come back from the adapter through onItemClick and are passed on to the
 * listener set by the page.
 */
package com.selvovel.xplan.listcomponent.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.xplan.commonbeans.car.SearchTipsBean;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.ui.XplanBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keyword suggestions for the text typed on the search page. A tapped suggestion goes to the
 * OnChooseTipsListener.
 */
public class SearchTipsFragment extends XplanBaseFragment implements SearchTipsAdapter.OnItemClickListener {
    private final SearchRepository repository = new SearchRepository();
    /**
     * The adapter holds this same list, so clearing and refilling it and then notifying is enough
     * to redraw.
     */
    private final List<SearchTipsBean> tips = new ArrayList<>();
    private SearchTipsAdapter adapter;
    private OnChooseTipsListener onChooseTipsListener;
    /**
     * The text asked last; replies to earlier texts are dropped.
     */
    private String keyword;

    @Override
    public int getLayoutId() {
        return R.layout.list_search_tips_fragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView list = getRootView().findViewById(R.id.rlv_tips);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchTipsAdapter(getActivity(), tips, this);
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }

    public void setOnChooseTipsListener(OnChooseTipsListener onChooseTipsListener) {
        this.onChooseTipsListener = onChooseTipsListener;
    }

    /**
     * Asks the server for suggestions of text and shows them when they arrive.
     */
    public void requestTips(final String text) {
        // Set before the request goes out. If "ab" and then "abc" are asked, a late reply for "ab"
        // no longer matches and is dropped.
        keyword = text;
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", text);
        repository.fetchSearchTips(params).observe(new ResourceCallBack<Response<List<SearchTipsBean>>>() {
            @Override
            public void onSuccess(Response<List<SearchTipsBean>> response) {
                // Failed or empty responses leave the previous tips on screen.
                if (!text.equals(keyword) || response == null || !response.isSuccess()) {
                    return;
                }
                // A successful reply with null data empties the list.
                tips.clear();
                if (response.data != null) {
                    tips.addAll(response.data);
                }
                // The adapter is null before initView. Tips that arrive then are still stored and
                // appear once the adapter is built on this list.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(SearchTipsBean bean) {
        // Taps are ignored while no listener is set.
        if (onChooseTipsListener != null) {
            onChooseTipsListener.onChooseTips(bean);
        }
    }

    public interface OnChooseTipsListener {
        void onChooseTips(SearchTipsBean bean);
    }
}
