/*
 * Pairs the market page's View and Presenter interfaces in an MVP split. The presenter's request
 * methods cover market data, similar series, search guide words and the buy-car entrance config.
 * The View's set… methods receive results and failures. The View also exposes getters (sort state,
 * search key and query, home origin, style button state) that a presenter can read. Both
 * interfaces are package-private, so only classes in the market package can implement them.
 */
package com.selvovel.u2market.market;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.SearchView;
import com.selvovel.commonmodules.bean.SearchViewListPackingData;
import com.selvovel.commonmodules.bean.SimilarSeriesBean;
import com.selvovel.modules.dependence.bean.HomPageBannerToolConductBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.Search_bsms;

import java.util.ArrayList;

/**
 * View and Presenter are package-private. Only classes in com.selvovel.u2market.market can implement or
 * reference them.
 */
public class MarketContract {
    /**
     * view需要实现的方法 ：显示相关
     */
    interface View extends BaseView<Presenter> {

        void requestVehicleOnStart(boolean isRefresh);
        /**
         * setRequestMarketResult, setRequestSimilarSeriesResult and
         * setRequestMarketPromotionResult all take the same list type. A presenter must call the
         * one that matches the request it finished.
         */
        void setRequestMarketResult(ArrayList<SearchViewListPackingData> searchViewListPackingData);

        void setConditions_list(SearchView searchView);

        void SSEventRecommendSerie(ArrayList<SimilarSeriesBean> similarSeries);

        /**
         * The name markerViewIsLoadingFinsh is kept as declared, and implementations must match it
         * exactly.
         */
        boolean markerViewIsLoadingFinsh();

        void showCarCountRedToast(String carCountText);

        void setOrigin(String origin);

        void setHelpSeekCarLabel(String label);

        void setRequestSimilarSeriesResult(ArrayList<SearchViewListPackingData> searchViewListPackingData);

        /**
         * A failure signal with no payload. Details such as the request URL, raw response and
         * exception travel separately through setExceptionInfo.
         */
        void setRequestMarketonFailure();

        void setRequestSearchGuideWordResult(SearchForHotKeywordBean data);

        void setRequestMarketPromotionResult(ArrayList<SearchViewListPackingData> searchViewListPackingData);

        boolean isSearchHotKeyWordChecked();

        SearchForHotKeywordBean getSearchForHotKeyWordBean();

        void setExceptionInfo(String requestUrl, String response, Exception e);

        String getHomeOrigin();

        boolean isFromHomeRecommend();

        boolean isAddFilteBeanRequest();

        int getSortState();

        void onConfigItemDataOk(HomPageBannerToolConductBean homPageBannerToolConductBean);

        String getSearchQuery();

        String getSearchKey();

        int getChangeStyleButtonStyle();

        void adRequest();

        void applyEntranceToList();
    }

    /**
     * Presenter应该实现的方法：用于View的调用
     */
    interface Presenter extends BasePresenter {

        /**
         * keepSearchBsms is varargs, so callers may omit it. Implementations must handle an empty
         * array before reading element 0.
         */
        void requestMarketData(boolean isRefresh, boolean... keepSearchBsms);

        void requestBuyCarEntranceConfig();

        boolean isLastRequestRefresh();

        ArrayList<SearchViewListData> getSearchViewList();

        /**
         * listStyle is a plain int, so nothing here limits which values a caller passes.
         */
        ArrayList<SearchViewListPackingData> getPackingData(int listStyle);

        MySubscriptionTagBean getSubscriptionTag();

        void requestSimilarSeries();

        void requestSearchGuideWord();

        ArrayList<SearchViewListData> getHotCarList();

        ArrayList<SearchViewListData> getSimilarCarList();

        /**
         * A separate method from requestMarketData, so delivering results to the view can happen
         * apart from issuing the request.
         */
        void deliverMarketResult();

        /** Forgets what belongs to the previous city: its local car count and local hot cars. */
        void resetCityParams();

        /**
         * hasLoadedData and isLoading are separate states, so a presenter can be loading while
         * earlier data is already present.
         */
        boolean hasLoadedData();

        void refreshPromotion();

        boolean isLoading();

        String getWishlistNum();

        ArrayList<Search_bsms> getSearchBsmsList();

        String getMarketTotal();
    }
}
