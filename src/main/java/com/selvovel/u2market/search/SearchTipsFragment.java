/*
 * Fetches suggestion tips for a typed keyword and lists them, with a mode number (0, 1 or 2)
 * choosing the request URL, the no-result message and what a tap does. The host calls onWordChange
 * on each keyword change. That method stores the mode and the source in fields that the item-click
 * handler and showResult read later, so a tap is handled under the mode of the latest request.
 * Modes 0 and 1 pass the chosen SearchTip to the listener given to setListener, while mode 2 opens
 * a question page through the activity router. onEnterClick handles the keyboard's search action
 * under the same modes.
 */
package com.selvovel.u2market.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.adapter.SearchTipsAdapter;
import com.selvovel.u2market.base.BaseFragment;
import com.selvovel.u2market.bean.SearchTip;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.listener.OnEnterClickListener;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SSEventUtils;
import com.selvovel.u2market.utils.StatisticEventUtils;
import com.selvovel.u2market.utils.URLUtils;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TreeMap;

public class SearchTipsFragment extends BaseFragment implements OnEnterClickListener {
	private ListView listView;
	private SearchTipsAdapter adapter;
	/**
	 * Receives every chosen tip in modes 0 and 1 and from onEnterClick; each call site checks it
	 * for null, so a fragment without a listener ignores those choices.
	 */
	private OnChooseTipsListener listener;
	private RelativeLayout emptyView;
    private TextView emptyText;
    /**
     * Mode of the most recent onWordChange call, 0 until the first one; the click handler branches
     * on it.
     */
    private int searchType=0;

	public void setListener(OnChooseTipsListener listener) {
		this.listener = listener;
	}
	/**
	 * Stored by onWordChange and compared only in mode 2, where it selects which event names are
	 * sent.
	 */
	private String searchFrom;

	public interface OnChooseTipsListener {
		public void onChooseTips(SearchTip tipBean);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parentView = inflater.inflate(R.layout.fragment_tips, container, false);
		listView = (ListView) parentView.findViewById(R.id.lvTips);
		emptyView = (RelativeLayout) parentView.findViewById(R.id.vsSearchResultEmpty);
		emptyText = (TextView) parentView.findViewById(R.id.tvDirectStatusNull);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SearchTip tip = adapter.getTip(position);
				// Mode 0 records the tap globally: tapping the third row with keyword X sets
				// emptyKeyWord to "word=X/rank=3", because rank is position plus one.
				if(searchType==0){
					SearchConstant.searchSource=SearchConstant.suggestItemKey;
					SearchConstant.emptyKeyWord ="word="+tip.getKeyword()+"/rank="+(position+1);
				}
				if ((searchType==0 || 1==searchType) && listener != null) {
					listener.onChooseTips(tip);
				}
				// Mode 2 never calls the listener; it sends a select event with the same one-based
				// rank and then opens the question page itself.
				if(2==searchType){
					if(searchFrom!=null && "search_from_baodian".equals(searchFrom)){
						SSEventUtils.sendEventWithFlag("c", new StringBuffer("search_select_baodian").append("#rank=").append(position+1).toString(),"u2_22",true);
					}else{
						SSEventUtils.sendEventWithFlag("c", new StringBuffer("search_select_qa").append("#rank=").append(position+1).toString(),"u2_22",true);
					}
					String question_id=adapter.getTip(position).getQuestion_id();
					tip.getTitle();
					String webview_pump_show=tip.getQa_status_bool();
					Intent intent = new Intent();
					intent.putExtra("tag","2");
					intent.putExtra("webview_goto_url", URLUtils.buildUrl(MarketURLConfig.getMarketUrlByKey(question_id)));
					intent.putExtra("SHOW_SHARE_BUTTON",0);
					// The pump flag is true only when the tip's status string is exactly "1"; any
					// other value, including null, gives false.
					intent.putExtra("webview_pump_show", "1".equals(webview_pump_show)?true:false);
					// With no activity router registered the tap still sends its events but opens
					// nothing.
					if(U2MarketModuleImpl.getActivityRouter()!=null){
						U2MarketModuleImpl.getActivityRouter().startQuestionWebViewActivity(getActivity(),intent);
					}
					if("search_from_baodian".equals(searchFrom)){
						SSEventUtils.sendEventWithFlag("c", "search_bar_baodian", "u2_6",true);
					}else if("search_from_baodian_wenda".equals(searchFrom)){
						SSEventUtils.sendEventWithFlag("c", "search_bar_qa", "u2_23",true);
					}
				}
			}
		});
		// The adapter is created here, after the click listener is attached, and the click handler
		// reads it on each tap.
		initUI();
		return parentView;
	}

	public void initUI(){
		adapter = new SearchTipsAdapter(null, getActivity());
		if (adapter != null) {
			adapter.clearTips();
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Trims and encodes the keyword, picks the URL for the given mode and requests tips; an
	 * unknown mode keeps the search-tip URL set before the switch. The response goes to showResult
	 * with the same mode, which is captured as a final value because the callback runs later.
	 */
	public void onWordChange(Context context, String keyword,final int type,String searchFrom) {
		this.searchFrom = searchFrom;
		searchType =type;
		TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
		keyword = keyword.trim();
		// The encoded form is what the request sends and what is passed on to showResult.
		final String keywordTemp = ApiKeyUtils.encodeParam(keyword);
		keyword =  keywordTemp;
		params.put("keyword", keyword);
		UrlBean base_ip_url = MarketURLConfig.getSearchTip();
		switch (type) {
		case 0:
			base_ip_url = MarketURLConfig.getSearchTip();
			break;
		case 1:
			base_ip_url = MarketURLConfig.getSearchDealerTip();
			break;
		case 2:
			base_ip_url = MarketURLConfig.getQaSearchTips();
			break;
		default:
			break;
		}
		U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, base_ip_url, params, new BaseU2HttpCallback() {
			@Override
			public void onSuccess(int statusCode, String resp, String method) {
				showResult(resp,type,keywordTemp);
			}

			@Override
			public void onFailure(int statusCode, Exception e, String resp, String method) {
				// A failed request empties the list, sets emptyView to GONE and writes the same
				// per-mode message that showResult uses.
				adapter.clearTips();
				emptyView.setVisibility(View.GONE);
				switch (type) {
				case 0:
					emptyText.setText("哎呀，小优没有找到相关的车源\n建议您尝试搜索其他品牌的车系哦");
					break;
				case 1:
					emptyText.setText("哎呀，小优没有找到相关店铺\n建议您检查店铺名称哦");
					break;
				case 2:
					emptyText.setText("哎呀，小优没有找到相关的问题\n建议您尝试搜索其他更简短的搜索词");
					break;
				default:
					break;
				}
			}

			@Override
			public void onStart() {}
		});
	}

	/**
	 * Parses the response as a JsonBean holding a list of SearchTip and either fills the adapter
	 * or shows the empty view.
	 */
	private void showResult(String resp, int type,String keyword) {
		Type type2 = new TypeToken<JsonBean<List<SearchTip>>>() {}.getType();
		JsonBean<List<SearchTip>> jsonBean = null;
		// A parse exception is swallowed, which leaves jsonBean null and sends the response down
		// the no-result branch.
		try {
			jsonBean = U2Global.gson.fromJson(resp, type2);
		} catch (Exception e) {
		}
		List<SearchTip> list = jsonBean != null ? jsonBean.getData() : null;
		// Null data and an empty list are treated alike: the list is cleared, the per-mode message
		// is shown and a no-result event is sent.
		if (list == null || list.size() == 0) {
            switch (type) {
                case 0:
                    emptyText.setText("哎呀，小优没有找到相关的车源\n建议您尝试搜索其他品牌的车系哦");
                    break;
                case 1:
                    emptyText.setText("哎呀，小优没有找到相关店铺\n建议您检查店铺名称哦");
                    break;
                case 2:
                    emptyText.setText("哎呀，小优没有找到相关的问题\n建议您尝试搜索其他更简短的搜索词");
                    break;
                default:
                    break;
            }
			emptyView.setVisibility(View.VISIBLE);
			adapter.clearTips();
			StatisticEventUtils.onEvent(getActivity(), "Home_search_noresult");
		} else {
			StatisticEventUtils.onEvent(getActivity(), "Home_search_result");
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			// The display type is set before the tips so the adapter lays out the new rows for
			// this mode.
			adapter.setDisplayType(type);
			adapter.setTips(list);
			StatisticEventUtils.onEvent(getActivity(), "Market_search_result");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Pairs with onEventOnly in onPause under the same page name.
		StatisticEventUtils.onEventWithLog("SearchTipsFragment", getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticEventUtils.onEventOnly("SearchTipsFragment", getActivity());
	}

	/**
	 * Called for the keyboard's search action. An empty or all-blank keyword only shows a toast.
	 * In mode 1 with at least one tip loaded, the first tip is chosen, so with three tips the one
	 * at index 0 goes to the listener. The later branches build a tip from the raw keyword.
	 */
	@Override
	public void onEnterClick(String keyword,int enterType) {
		if (TextUtils.isEmpty(keyword.trim())) {
			Toast.makeText(getActivity(), "请输入关键词再进行搜索~", Toast.LENGTH_SHORT).show();
		} else if(1==enterType && adapter.getCount() != 0){
			SearchTip tipTemp = adapter.getTip(0);
			if (listener != null) {
				listener.onChooseTips(tipTemp);
			}
		}else if(listener != null && enterType==0){
			Log.e("SearchTipsFragment","输入关键字---直接点击输入法上的搜索");
			SearchConstant.searchSource =SearchConstant.inputSearchKey;
			SearchTip searchKeyword = new SearchTip(keyword, "", null,null);
			searchKeyword.setEnterType("1");
			listener.onChooseTips(searchKeyword);
		}else if (listener != null && 1==enterType) {
			SearchTip searchKeyword = new SearchTip(keyword, null, "-1", null);
			listener.onChooseTips(searchKeyword);
		}else if (listener != null && 2==enterType) {
			Intent intent = new Intent();
			intent.putExtra("question_keyword", keyword);
			if(U2MarketModuleImpl.getActivityRouter()!=null){
				U2MarketModuleImpl.getActivityRouter().startQuestionSearchActivity(getActivity(),intent);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {}

	@Override
	public String getPageName() {
		return "";
	}

	@Override
	public BaseFragment getThis() {
		return this;
	}
}
