package com.selvovel.u2market.seecarlist;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * MVP contract for the seen-car list: loading pages, deleting seen cars and loading guess-you-like
 * cars.
 */
public class SeeCarListContract {
    /**
     * deleteCars hands its first three arguments back unchanged through
     * requestDeleteListCarsSuccess.
     */
    interface Presenter extends BasePresenter{
        /**
         * 获取已看车源列表
         * @param page
         */
        void loadCarList(int page);

        /**
         * 删除已看车列表车源
         * @param isBatchDelete
         * @param selectedCarIds
         * @param carId
         * @param isAllSelected
         */
        void deleteCars(boolean isBatchDelete, HashMap selectedCarIds, String carId, boolean isAllSelected);

        /**
         * 获取猜你喜欢车源
         */
        void loadGuessYouLike();
    }

    /**
     * requestCarListSuccess may receive a null list, a null time list and a page limit of 0 when
     * the response body has no data.
     */
    interface View extends BaseView<Presenter>{

        /**
         * 显示进度条View.VISIBLE;
         */
        void requestLoadingShow();

        /**
         * 显示Toast
         * @param str
         */
        void showToastTv(String str);

        /**
         *加载完成之后的处理
         */
        void requestLoadingFinsh();

        /**
         * 刷新View
         * @param dataList
         * @param time_arr
         * @param page_limit
         */
        void requestCarListSuccess(ArrayList<SearchViewListData> dataList, ArrayList<String> time_arr, int page_limit);

        /**
         * 请求已看车列表失败
         */
        void requestCarListFail();

        /**
         * 删除已看车列表车
         * @param isBatchDelete
         * @param selectedCarIds
         * @param carId
         */
        void requestDeleteListCarsSuccess(boolean isBatchDelete, HashMap selectedCarIds, String carId);

        /**
         * 获取到猜你喜欢数据
         * @param data
         */
        void onGuessLikeDataOk(List<SearchViewListData> data);
    }
}
