/*
 * Drives a car-market search screen: it builds search parameters from the view's filter, hot
 * keyword or text query, calls the car search service, and turns each answer into a packed list
 * the view displays. requestMarketData calls buildParams, sends the request, stores totals and
 * paging values from the response, merges the page through appendResults into requestList, packs
 * everything with SearchViewHelper.buildSearchViewList, and hands the result to the view through
 * deliverMarketResult. The promotion and similar-series requests run alongside it. When they
 * answer after the market response (hasResponded), they rebuild the same packed list and push it
 * again. Paging values, seenCarIds and the search_bsms selection carry over from one request to
 * the next, and a shared timestamp list collects timings that are reported once four entries
 * exist.
 */
package com.selvovel.u2market.market;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.MarketPromotion;
import com.selvovel.commonmodules.bean.RecommendCardData;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.commonmodules.bean.WishlistNum;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.commonmodules.utils.TypeConversionUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.Search_bsms;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.MarketURLConfig;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.xplan.detailcomponent.u2market.utils.ApiKeyUtils;
import com.selvovel.u2market.utils.DeviceInfo;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.utils.SearchViewHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public class MarketPresenter implements MarketContract.Presenter {
    private MarketContract.View view;
    /**
     * Paging values echoed back on the next load-more request. Each starts at "0", buildParams
     * resets it to "0" on refresh, and every parsed market response overwrites it.
     */
    private String offset = "0";
    private String nPage = "0";
    private String cPage = "0";
    private String pPage = "0";
    private String stParam = "0";
    private String locNum = "0";
    private String zgNum = "0";
    /**
     * Whether the latest requestMarketData call was a refresh. deliverMarketResult reads it to
     * decide whether to reselect the condition and show the count toast.
     */
    private boolean isRefresh;
    private ArrayList<SearchViewListData> searchList;
    /**
     * First entry of the response's condition list, chosen on refresh in deliverMarketResult; null
     * when that list is empty.
     */
    private MySubscriptionTagBean selectedCondition;
    /**
     * Brand/series selection copied from selectedCondition. buildParams serializes it as
     * search_bsms only when the caller passed hasSearchBsms true.
     */
    private ArrayList<Search_bsms> searchBsmsList;
    private int topCarTotal;
    private int newCarTotal;
    private int personCarTotal;
    private int nearCarTotal;
    private SearchView searchView;
    ArrayList<SearchViewListData> hotCarList = null;  //无结果 本地热销
    ArrayList<SearchViewListData> similarCarList = null;  //无结果 相似推荐
    /**
     * Cars accumulated across pages. A refresh clears it, appendResults extends it, and every list
     * build reads it.
     */
    private ArrayList<SearchViewListData> requestList = new ArrayList<>();
    private ArrayList<SearchViewListData> recommendedMortgageList;
    private ArrayList<SearchViewListPackingData> packedResultList = null;
    private ArrayList<RecommendCardData> recommendCardList;
    private int localTotal; //本地车的数量
    /**
     * True once the current market request has answered. The promotion and similar-series
     * callbacks rebuild the packed list only while it is true.
     */
    private boolean hasResponded = false;
    private MarketPromotion promotion;
    private ArrayList<SimilarSeriesBean> similarSeriesList = new ArrayList<>();
    /**
     * Ids of cars already placed, used by appendResults to skip repeats across pages. It is
     * created on the first market response and cleared on each refresh.
     */
    private ArrayList<String> seenCarIds;
    /**
     * Set after a market response parses with data; nothing in this class sets it back to false.
     */
    private boolean hasData = false;
    private boolean hasSearchBsms = false;
    /**
     * searchType, lastOffset and whereInfo describe the last market request that was built;
     * reportSearchTimestamps sends all three.
     */
    private String searchType = "0";
    private String lastOffset = "0";
    private String whereInfo = "";
    private String total = "";
    private String wishlistNum = "";


    /**
     * Registers itself with the view at once, so the view holds this presenter from construction
     * on. The view must not be null.
     */
    public MarketPresenter(MarketContract.View view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 构建参数
     */
    private TreeMap<String, String> buildParams(boolean isRefresh) {
        // Branches are checked in order and only the first match applies: a filter-bean request,
        // then a checked hot keyword, then a home recommendation, otherwise a plain keyword/query
        // search. The filter used is the module's filter for the home_new_market origin and the
        // global filteUiBean for every other origin.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        if (view.isAddFilteBeanRequest()) {
            if (!view.getHomeOrigin().equals("home_new_market")) {
                params = FilterUtils.buildFullParams(params, CommonGlobal.filteUiBean);
            } else {
                params = FilterUtils.buildFullParams(params, U2MarketModuleImpl.getU2AppModule().getFilter());
            }
            searchType = "0";
        } else if (view.isSearchHotKeyWordChecked()) { //热搜
            params = FilterUtils.putHotKeywordParams(params, view.getSearchForHotKeyWordBean().getParam());
            // The hot keyword's own mortgage flag adds mortgage=1 on top of the keyword params.
            if ("1".equals(view.getSearchForHotKeyWordBean().getParam().getMortgage())) {
                params.put("mortgage", "1");
            }
            searchType = "0";
        } else if (view.isFromHomeRecommend()) { //首页推荐
            // A home recommendation switches the view's origin to market before the keyword params
            // are applied.
            view.setOrigin("market");
            params = FilterUtils.putHotKeywordParams(params, view.getSearchForHotKeyWordBean().getParam());
            searchType = "0";
        } else { //q车
            // In a plain search, mortgage=1 is added when the global instalment filter's index is
            // 1.
            if (CommonGlobal.filteUiBean.fenqi.getIndex() == 1) {
                params.put("mortgage", "1");
            }
            // When both are present, query takes priority over key. Only the key is passed through
            // ApiKeyUtils.encodeParam here.
            if (!TextUtils.isEmpty(view.getSearchKey()) || !TextUtils.isEmpty(view.getSearchQuery())) {
                if (TextUtils.isEmpty(view.getSearchQuery())) {
                    params.put("keyword", ApiKeyUtils.encodeParam(StringUtils.clean(view.getSearchKey())));
                } else {
                    params.put("query", StringUtils.clean(view.getSearchQuery()));
                }
            }
            // Only this plain-search branch sets searchType to 1; the other three set it to 0. The
            // value is reported later as search_type.
            searchType = "1";
        }
        // Sort order is added whichever branch ran.
        FilterUtils.putOrderParam(view.getSortState(), params);
        // A refresh restarts paging. Otherwise the values stored from the previous response are
        // sent, e.g. if that response returned offset "20", the next load-more sends offset=20.
        if (isRefresh) {
            offset = "0";
            nPage = "0";
            cPage = "0";
            stParam = "0";
            pPage = "0";
            locNum = "0";
            zgNum = "0";
        }

        // lastOffset keeps the offset actually sent, because the response overwrites offset before
        // the timing report reads it.
        lastOffset = offset;
        params.put("offset", offset);
        params.put("n_p", nPage);
        params.put("c_p", cPage);
        params.put("p_p", pPage);
        params.put("st", stParam);
        params.put("loc_num", locNum);
        params.put("zg_num", zgNum);
        params.put("list_type", "1");
        // The search city id is always sent. areaid and provinceid are added only when they are
        // non-empty and not "0".
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(U2Global.appContext).getAreaid()) && !"0".equals(CityInfoProvider.getCityView(U2Global.appContext).getAreaid())) {
            params.put("areaid", CityInfoProvider.getCityView(U2Global.appContext).getAreaid());
        }
        if (!TextUtils.isEmpty(CityInfoProvider.getCityView(U2Global.appContext).getProvinceid()) && !"0".equals(CityInfoProvider.getCityView(U2Global.appContext).getProvinceid())) {
            params.put("provinceid", CityInfoProvider.getCityView(U2Global.appContext).getProvinceid());
        }

        // The presenter's stored selection is sent only when hasSearchBsms is true, the list is
        // non-empty and the active filter has no multi-mode word id. Otherwise the filter's own
        // search_bsms string is used when it is non-empty.
        if (!"home_new_market".equals(view.getHomeOrigin())) {
            //search_bsms参数
            if (searchBsmsList != null && searchBsmsList.size() > 0 && (CommonGlobal.filteUiBean.getMulti_mode_word() == null || TextUtils.isEmpty(CommonGlobal.filteUiBean.getMulti_mode_word().getId())) && hasSearchBsms) {
                params.put("search_bsms", U2Global.gson.toJson(searchBsmsList));
            }
            if (!params.containsKey("search_bsms")) {
                if (!TextUtils.isEmpty(CommonGlobal.filteUiBean.getSearch_bsms())) {
                    //如果search_bsms参数不存在，则取全局筛选条件中的search_bsms
                    params.put("search_bsms", CommonGlobal.filteUiBean.getSearch_bsms());
                }
            }
        } else {
            //search_bsms参数
            if (searchBsmsList != null && searchBsmsList.size() > 0 && (U2MarketModuleImpl.getU2AppModule().getFilter().getMulti_mode_word() == null || TextUtils.isEmpty(U2MarketModuleImpl.getU2AppModule().getFilter().getMulti_mode_word().getId())) && hasSearchBsms) {
                params.put("search_bsms", U2Global.gson.toJson(searchBsmsList));
            }
            if (!params.containsKey("search_bsms")) {
                if (U2MarketModuleImpl.getU2AppModule().getFilter() != null) {
                    if (!TextUtils.isEmpty(U2MarketModuleImpl.getU2AppModule().getFilter().getSearch_bsms())) {
                        //如果search_bsms参数不存在，则取全局筛选条件中的search_bsms
                        params.put("search_bsms", U2MarketModuleImpl.getU2AppModule().getFilter().getSearch_bsms());
                    }
                }
            }
        }

        return params;
    }

    /**
     * Requests the buy-car activity entrance config (getActivityEntranceBuycar) and hands it to
     * view.onConfigItemDataOk.
     **/
    @Override
    public void requestBuyCarEntranceConfig() {
        // Sends only the common params. A parse failure returns without calling the view, and
        // request failures are ignored.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getActivityEntranceBuycar(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                try {
                    JsonBean<HomPageBannerToolConductBean> jsonBean = new JsonBean<>();
                    try {
                        jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<HomPageBannerToolConductBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Null data is still handed to the view. Any exception from the view callback
                    // is only logged.
                    HomPageBannerToolConductBean data = jsonBean.getData();
                    view.onConfigItemDataOk(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
            }
        });
    }


    /**
     * 捞车接口
     */
    @Override
    public void requestMarketData(final boolean isRefresh, boolean... hasSearchBsms) {

        //清除时间戳数据
        U2MarketModuleImpl.getU2AppModule().getTimestampList().clear();
        // The shared timing list restarts with this request's start time as its first entry.
        // deliverMarketResult reports the timings only when the list holds exactly three entries
        // at delivery.
        U2MarketModuleImpl.getU2AppModule().getTimestampList().add("" + System.currentTimeMillis());
        this.isRefresh = isRefresh;
        // Only the first vararg is read. Calling with none sets hasSearchBsms to false, so the
        // stored brand selection is not sent.
        if (hasSearchBsms != null && hasSearchBsms.length > 0) {
            this.hasSearchBsms = hasSearchBsms[0];
        } else {
            this.hasSearchBsms = false;
        }
        if (isRefresh) {
            // The wishlist count and promotion are fetched again only on refresh; load-more keeps
            // the previous values.
            loadWishlistNum();
            //运营位顶部接口
            refreshPromotion();
        }
        // Cleared only after refreshPromotion has been issued. Its callback runs later, so a
        // promotion or similar-series answer that arrives before this market response skips the
        // rebuild.
        hasResponded = false;
        U2Global.localResultFlag = 0;
        // Params are built after the flags above are set, because buildParams reads hasSearchBsms.
        TreeMap<String, String> querys = buildParams(isRefresh);
        // The exact query map is serialized so the timing report can describe which search was
        // measured.
        whereInfo = U2Global.gson.toJson(querys);
        // Ad and entrance refresh run on every market request except those from the
        // home_new_market origin.
        if (!"home_new_market".equals(view.getHomeOrigin())) {
            view.adRequest();
            view.applyEntranceToList();
        }
        // isLoading is set true here and back to false in either callback.
        isLoading = true;
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getCarSearch(), querys, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                view.requestVehicleOnStart(isRefresh);
            }

            @Override
            public void onSuccess(int code, String response, String source) {
                // hasResponded is set before parsing, so it is true even when the body fails to
                // parse.
                hasResponded = true;
                isLoading = false;
                U2Global.isFirstLaunch = true;
                // After a hot-keyword or home-recommend search answers, recommend_half and serieid
                // are cleared on the shared param bean, so later requests built from that bean no
                // longer carry them.
                if ((view.isSearchHotKeyWordChecked() || view.isFromHomeRecommend()) && view.getSearchForHotKeyWordBean() != null) {
                    SearchForHotKeywordBean.ParamBean param = view.getSearchForHotKeyWordBean().getParam();
                    if (param != null && !TextUtils.isEmpty(param.getRecommend_half())) {
                        param.setRecommend_half("");
                        param.setSerieid("");
                    }
                }
                JsonBean<SearchView> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<SearchView>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                    view.setExceptionInfo(source, response, e);
                    return;
                }
                // A null body returns without calling the view. Null data also returns, but
                // searchView has already been set to null.
                if (jsonBean == null)
                    return;
                searchView = jsonBean.getData();
                if (searchView == null) {
                    return;
                }
                searchList = searchView.getList();
                total = searchView.getTotal();
                localTotal = TypeConversionUtils.parseIntOrZero(searchView.getLocal_total());
                hotCarList = searchView.getHot_car_list();
                similarCarList = searchView.getSimilar_car_list();
                recommendedMortgageList = searchView.getRecommended_mortgage_list();
                // Only cars flagged is_show_find_similar "1" get consecutive ranks starting at 1;
                // all others get "0". For flags 1, 0, 1 the ranks are "1", "0", "2".
                if (searchList != null && searchList.size() > 0) {
                    int j = 1;
                    for (int i = 0; i < searchList.size(); i++) {
                        if (searchList.get(i).getIs_show_find_similar() != null && searchList.get(i).getIs_show_find_similar().equals("1")) {
                            searchList.get(i).setRank("" + j);
                            j++;
                        } else {
                            searchList.get(i).setRank("0");
                        }
                    }
                }
                topCarTotal = TypeConversionUtils.parseIntOrZero(searchView.getTopcar_total());
                newCarTotal = TypeConversionUtils.parseIntOrZero(searchView.getNewcar_total());
                personCarTotal = TypeConversionUtils.parseIntOrZero(searchView.getPersoncar_total());
                nearCarTotal = TypeConversionUtils.parseIntOrZero(searchView.getNearcar_total());
                // Paging values from this response feed the next load-more. A missing value
                // becomes "0", except offset, which is stored as returned.
                offset = searchView.getOffset();
                nPage = searchView.getN_p() == null ? "0" : searchView.getN_p();
                cPage = searchView.getC_p() == null ? "0" : searchView.getC_p();
                stParam = searchView.getSt() == null ? "0" : searchView.getSt();
                pPage = searchView.getP_p() == null ? "0" : searchView.getP_p();
                locNum = searchView.getLoc_num() == null ? "0" : searchView.getLoc_num();
                zgNum = searchView.getZg_num() == null ? "0" : searchView.getZg_num();


                SearchViewHelper.setSearchView(searchView);
                if (seenCarIds == null) {
                    seenCarIds = new ArrayList<>();
                }
                // A refresh resets the helper, takes the new recommend cards, and empties the
                // accumulated cars and seen ids before appending. Load-more only appends, so
                // recommendCardList stays as the last refresh left it.
                if (isRefresh) {
                    //每次刷新前 初始化
                    SearchViewHelper.reset();
                    recommendCardList = searchView.getRecommend_card_data();
                    requestList.clear();
                    seenCarIds.clear();
                    appendResults(searchList);
                } else {
                    appendResults(searchList);
                }
                // setDisplayParams receives wishListLocation first.
                int subscriptionLocation = TypeConversionUtils.parseIntOrZero(searchView.getSubscription_location());
                int wishListLocation = TypeConversionUtils.parseIntOrZero(searchView.getWish_list_location());
                SearchViewHelper.setDisplayParams(wishListLocation, subscriptionLocation);
                // Sub-car display is turned off before each build. The cross-city total passed to
                // the builder is the sum of three counts: top 3, new 2 and personal 1 give 6.
                SearchViewHelper.setSubCarEnabled(false);
                packedResultList = SearchViewHelper.buildSearchViewList(
                        recommendCardList,     // 推荐
                        requestList,         // q车的车和猜你喜欢的车
                        recommendedMortgageList,  // 按月供
                        null,       // 更多车
                        similarSeriesList,     // 相似推荐
                        null,      // 无结果的google搜索
                        view.getChangeStyleButtonStyle(),
                        false,
                        localTotal, //本地车的总数
                        similarCarList, //为你推荐
                        hotCarList,     //本地热销车型
                        topCarTotal + newCarTotal + personCarTotal,  // 异地车的总数
                        nearCarTotal,    // 附近的车的总数
                        promotion);
                hasData = true;
                // If the view has finished loading, results are delivered now. Otherwise they stay
                // in packedResultList and searchView for a later deliverMarketResult call, and
                // this request's timing list is cleared.
                if (view.markerViewIsLoadingFinsh()) {
                    deliverMarketResult();
                } else {
                    U2MarketModuleImpl.getU2AppModule().getTimestampList().clear();
                }

            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
                // Failure only ends loading and tells the view. Paging values and accumulated cars
                // stay as they were, so a retry continues from the same place.
                isLoading = false;
                view.setRequestMarketonFailure();
            }
        });
    }

    //市场推广信息
    @Override
    public void refreshPromotion() {
        // A promotion is kept only when the code is 2 and the car id, car name and activity URL
        // are all non-empty. Any other answer, a request failure or any exception in this callback
        // clears it.
        TreeMap<String, String> querys = RequestParamsUtilsU2Market.buildParams();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getHomeConfigPlaceholder(), querys, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                try {
                    JsonBean<MarketPromotion> jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<MarketPromotion>>() {
                    }.getType());
                    Log.d("tester_Tag", "onSuccess: " + jsonBean.getData().getCarid());
                    if (jsonBean.getCode() == 2) {
                        if (jsonBean.getData() != null && !TextUtils.isEmpty(jsonBean.getData().getCarid()) && !TextUtils.isEmpty(jsonBean.getData().getCar_name()) && !TextUtils.isEmpty(jsonBean.getData().getActivity_url())) {
                            promotion = jsonBean.getData();
                        } else {
                            promotion = null;
                        }
                    } else {
                        promotion = null;
                    }

                    // If the market list has already arrived, it is rebuilt with the new promotion
                    // and pushed to the view. Otherwise the next market build picks up the stored
                    // promotion.
                    if (hasResponded) {
                        packedResultList = SearchViewHelper.buildSearchViewList(
                                recommendCardList,     // 推荐
                                requestList,         // q车的车和猜你喜欢的车
                                recommendedMortgageList,  // 按月供
                                null,       // 更多车
                                similarSeriesList,     // 相似推荐
                                null,      // 无结果的google搜索
                                view.getChangeStyleButtonStyle(),
                                false,
                                localTotal, //本地车的总数
                                similarCarList, //为你推荐
                                hotCarList,     //本地热销车型
                                topCarTotal + newCarTotal + personCarTotal,  // 异地车的总数
                                nearCarTotal,    // 附近的车的总数
                                promotion);
                        view.setRequestMarketPromotionResult(packedResultList);
                    }
                } catch (Exception e) {
                    promotion = null;
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
                promotion = null;
            }
        });
    }

    /**
     * Adds a page to requestList. Cars with is_newcar 1 are added with no id check and their id is
     * not recorded. Other cars are added only when their id is non-empty and unseen: page one A, B
     * then page two B, C adds only C.
     */
    private void appendResults(ArrayList<SearchViewListData> searchList) {
        if (searchList != null && searchList.size() > 0) {
            if (this.searchList != null && this.searchList.size() > 0) { //满足条件的车
                for (int i = 0; i < searchList.size(); i++) {
                    SearchViewListData item = searchList.get(i);
                    String carid = item.getCarid();
                    if (item.getIs_newcar() == 1) {
                        requestList.add(item);
                    } else {
                        if (!seenCarIds.contains(carid) && !TextUtils.isEmpty(carid)) {
                            seenCarIds.add(carid);    //存车辆ID，并去重，防止重复插入列表
                            requestList.add(item);
                        }
                    }
                }
            } else if (similarCarList != null && similarCarList.size() > 0) { //为你推荐
                for (int i = 0; i < searchList.size(); i++) {
                    SearchViewListData item = searchList.get(i);
                    String carid = item.getCarid();
                    if (!seenCarIds.contains(carid) && !TextUtils.isEmpty(carid)) {
                        seenCarIds.add(carid);    //存车辆ID，并去重，防止重复插入列表
                    } else {
                        similarCarList.remove(item);
                    }
                }
            } else if (hotCarList != null && hotCarList.size() > 0) { //本地热销车
                for (int i = 0; i < searchList.size(); i++) {
                    SearchViewListData item = searchList.get(i);
                    String carid = item.getCarid();
                    if (!seenCarIds.contains(carid) && !TextUtils.isEmpty(carid)) {
                        seenCarIds.add(carid);    //存车辆ID，并去重，防止重复插入列表
                    } else {
                        hotCarList.remove(item);
                    }
                }
            }
        }
    }

    @Override
    public void resetCityParams() {
        // Drops the local count and hot-selling list, so the next build or label choice treats
        // them as empty until a new market response arrives.
        localTotal = 0;
        hotCarList = null;
    }

    @Override
    public void deliverMarketResult() {
        // The helper label is chosen by whether hotCarList has any entries.
        view.setHelpSeekCarLabel(hotCarList == null || hotCarList.size() == 0 ? "相关车辆" : "本地热销车辆");
        if (isRefresh) {
            //显示搜索条件
            ArrayList<MySubscriptionTagBean> conditionsList = searchView.getConditions_list();
            if (conditionsList != null && conditionsList.size() > 0) {
                selectedCondition = conditionsList.get(0);
                if (TextUtils.isEmpty(selectedCondition.getMulti_mode_word()) && selectedCondition.getSearch_bsms() != null && selectedCondition.getSearch_bsms().size() > 0) {
                    Search_bsms bsms = selectedCondition.getSearch_bsms().get(0);
                    if (bsms != null) {
                        selectedCondition.setBrandid(bsms.getB());
                        selectedCondition.setBrandname(bsms.getBrandname());
                        if (bsms.getSeries() != null && bsms.getSeries().size() > 0) {
                            selectedCondition.setSeriename(bsms.getSeries().get(0).getSeriename());
                        }
                    }
                }
                searchBsmsList = selectedCondition.getSearch_bsms();
            } else {
                // An empty condition list clears both fields, so later requests fall back to the
                // filter's own search_bsms.
                selectedCondition = null;
                searchBsmsList = null;
            }
        }
        // Reads searchView from the last market response, so this needs a response that parsed
        // with data.
        view.setConditions_list(searchView);
        view.setRequestMarketResult(packedResultList);
        if (isRefresh) {
            view.showCarCountRedToast(searchView.getCartext());
        }

        // A fourth timestamp is added and the timings are reported only when exactly three entries
        // are present at this point; any other count skips the report.
        if (U2MarketModuleImpl.getU2AppModule().getTimestampList().size() == 3) {
            U2MarketModuleImpl.getU2AppModule().getTimestampList().add("" + System.currentTimeMillis());
            reportSearchTimestamps();
        }
    }

    /**
     * 是否已加载过数据
     */
    @Override
    public boolean hasLoadedData() {
        // Lets the view tell a first load from a later one.
        return hasData;
    }

    @Override
    public String getMarketTotal() {
        // The total string as the server returned it, or "" before any market response.
        return total;
    }

    /**
     * 相似车型
     */
    @Override
    public void requestSimilarSeries() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        // Without a keyword or query, the series id of the active filter is sent, taken from the
        // module or global filter by origin. Otherwise the query is sent when present, else the
        // cleaned keyword.
        if (TextUtils.isEmpty(view.getSearchKey()) && TextUtils.isEmpty(view.getSearchQuery())) {//非字段搜车，使用品牌车系车型
            if (!view.getHomeOrigin().equals("home_new_market")) {
                params.put("serieid", CommonGlobal.filteUiBean.getChe_xi().getId());
            } else {
                params.put("serieid", U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi().getId());
            }
        } else {
            if (TextUtils.isEmpty(view.getSearchQuery())) {
                params.put("keyword", StringUtils.clean(view.getSearchKey()));
            } else {
                params.put("query", StringUtils.clean(view.getSearchQuery()));
            }
        }
        params.put("search_cityid", CityInfoProvider.getCityView(U2Global.appContext).getSearch_cityid());
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getSerieSimilarSeries(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                JsonBean<ArrayList<SimilarSeriesBean>> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<ArrayList<SimilarSeriesBean>>>() {
                    }.getType());
                } catch (Exception e) {
                    return;
                }
                // Null data returns. An empty list still replaces similarSeriesList, so later
                // builds have no similar series.
                if (jsonBean.getData() == null) {
                    return;
                }
                similarSeriesList = jsonBean.getData();
                if (similarSeriesList != null && similarSeriesList.size() != 0) {
                    // The list is rebuilt only when a packed list already exists and the market
                    // request has answered. The series event is sent whenever the packed list is
                    // non-empty, even without a rebuild.
                    if (packedResultList != null && packedResultList.size() > 0) {
                        if (hasResponded) {
                            packedResultList = SearchViewHelper.buildSearchViewList(
                                    recommendCardList,     // 推荐
                                    requestList,         // q车的车和猜你喜欢的车
                                    recommendedMortgageList,  // 按月供
                                    null,       // 更多车
                                    similarSeriesList,     // 相似推荐
                                    null,      // 无结果的google搜索
                                    view.getChangeStyleButtonStyle(),
                                    false,
                                    localTotal, //本地车的总数
                                    similarCarList, //为你推荐
                                    hotCarList,     //本地热销车型
                                    topCarTotal + newCarTotal + personCarTotal,  // 异地车的总数
                                    nearCarTotal,    // 附近的车的总数
                                    promotion);
                            view.setRequestSimilarSeriesResult(packedResultList);
                        }
                        view.SSEventRecommendSerie(similarSeriesList);
                    }
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
            }
        });
    }

    /**
     * 搜车首页其它搜索词
     */
    @Override
    public void requestSearchGuideWord() {
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getSearchGuideWord(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                JsonBean<ArrayList<SearchForHotKeywordBean>> jsonBean;
                try {
                    jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<ArrayList<SearchForHotKeywordBean>>>() {
                    }.getType());
                    if (jsonBean == null)
                        return;
                    // Only the first guide word is passed to the view. Parse errors and view
                    // exceptions are swallowed.
                    ArrayList<SearchForHotKeywordBean> otherSearchBeanList = jsonBean.getData();
                    if (otherSearchBeanList == null || otherSearchBeanList.size() == 0) {
                        return;
                    }
                    SearchForHotKeywordBean otherSearchBean = otherSearchBeanList.get(0);
                    view.setRequestSearchGuideWordResult(otherSearchBean);

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
            }
        });
    }

    /* 最近一次捞车请求是否为刷新 */
    @Override
    public boolean isLastRequestRefresh() {
        return isRefresh;
    }

    public void reportSearchTimestamps() {
        // Sends the four timestamps with the last request's search type, offset and serialized
        // params. With fewer than four entries the index read throws, and the method returns
        // without sending.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();
        params.put("source", "1");
        params.put("search_type", searchType);
        params.put("offset", lastOffset);
        params.put("whereinfo", whereInfo);
        params.put("cityid", U2MarketModuleImpl.getU2AppModule().getCityId());
        try {
            // Device id, MAC address, OS release and model are joined into one string.
            params.put("phonemessage", "imei:" + DeviceInfo.getInstance().getDeviceId(U2Global.appContext) + ",mac:" + DeviceInfo.getInstance().getMacAddress(U2Global.appContext) + ",os:"
                    + android.os.Build.VERSION.RELEASE + ",device_type:" + android.os.Build.MODEL);
            params.put("ts1", U2MarketModuleImpl.getU2AppModule().getTimestampList().get(0));
            params.put("ts2", U2MarketModuleImpl.getU2AppModule().getTimestampList().get(1));
            params.put("ts3", U2MarketModuleImpl.getU2AppModule().getTimestampList().get(2));
            params.put("ts4", U2MarketModuleImpl.getU2AppModule().getTimestampList().get(3));
        } catch (Exception e) {
            return;
        }
        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getTimeReport(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                try {
                    JsonBean<Object> jsonBean = U2Global.gson.fromJson(response, new TypeToken<Object>() {
                    }.getType());
                    // The timing list is cleared only when the server answers code 2; other
                    // answers leave it as is.
                    if (jsonBean.getCode() == 2) {
                        U2MarketModuleImpl.getU2AppModule().getTimestampList().clear();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
            }
        });
    }

    public void loadWishlistNum() {
        // Called on each refresh. A code-2 answer stores the count that getWishlistNum returns,
        // while other answers and failures keep the previous value.
        TreeMap<String, String> params = RequestParamsUtilsU2Market.buildParams();

        U2MarketModuleImpl.getU2HttpModule().request(U2Global.appContext, MarketURLConfig.getWishlistNums(), params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int code, String response, String source) {
                try {
                    JsonBean<WishlistNum> jsonBean = U2Global.gson.fromJson(response, new TypeToken<JsonBean<WishlistNum>>() {
                    }.getType());
                    if (jsonBean.getCode() == 2) {
                        WishlistNum bean = jsonBean.getData();
                        wishlistNum = bean.getNums();
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int code, Exception e, String response, String source) {
                Log.d("tttt", response);
            }
        });
    }

    @Override
    public ArrayList<SearchViewListPackingData> getPackingData(int listStyle) {
        ArrayList<RecommendCardData> RCDataList = null;
        // Recommend cards are included only for list style 5 or 6. Any other style builds the list
        // without them. The result also replaces the stored packed list.
        if (listStyle == 5) {
            RCDataList = recommendCardList;
        } else if (listStyle == 6) {
            RCDataList = recommendCardList;
        }
        // Every call rebuilds from the current fields and replaces packedResultList, so later
        // promotion or similar-series pushes start from this style's result.
        packedResultList = SearchViewHelper.buildSearchViewList(
                RCDataList,     // 推荐
                requestList,         // q车的车和猜你喜欢的车
                recommendedMortgageList,  // 按月供
                null,       // 更多车
                similarSeriesList,     // 相似推荐
                null,      // 无结果的google搜索
                view.getChangeStyleButtonStyle(),
                false,
                localTotal, //本地车的总数
                similarCarList, //为你推荐
                hotCarList,     //本地热销车型
                topCarTotal + newCarTotal + personCarTotal,  // 异地车的总数
                nearCarTotal,    // 附近的车的总数
                promotion);
        return packedResultList;
    }

    @Override
    public ArrayList<SearchViewListData> getSearchViewList() {
        // Returns the list from the last parsed response itself, not a copy; load-more replaces it
        // with that page only.
        return searchList;
    }

    @Override
    public ArrayList<Search_bsms> getSearchBsmsList() {
        return searchBsmsList;
    }

    @Override
    public MySubscriptionTagBean getSubscriptionTag() {
        return selectedCondition;
    }

    @Override
    public ArrayList<SearchViewListData> getHotCarList() {
        return hotCarList;
    }

    @Override
    public ArrayList<SearchViewListData> getSimilarCarList() {
        return similarCarList;
    }

    @Override
    public String getWishlistNum() {
        return wishlistNum;
    }


    /**
     * Public field behind isLoading(), set only around the market request.
     */
    public boolean isLoading = false;

    @Override
    public boolean isLoading() {
        return isLoading;
    }

}
