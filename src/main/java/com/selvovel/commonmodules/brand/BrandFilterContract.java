/*
 * Defines the two sides of the brand filter screen. The Presenter starts the hot-brand, all-brand,
 * series and last-choice requests. The View receives a start, success or failure callback for each
 * request, so it can show loading, data or a retry.
 */
package com.selvovel.commonmodules.brand;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.Brand;
import com.selvovel.commonmodules.bean.Serie;

import java.util.ArrayList;
import java.util.List;

public interface BrandFilterContract {
    interface View extends BaseView<Presenter> {
        /**
         * 设置热门品牌数据
         */
        void setHotBrandList(List<Brand> list);

        /**
         * 开始请求所有品牌列表
         */
        void startRequestAllBrandList();

        /**
         * 请求所有品牌列表完成
         */
        void successRequestAllBrandList(List<Brand> allBrandList);

        /**
         * 请求品牌列表失败
         */
        void failureRequestAllBrandList();

        /**
         * 开始加载品牌下车系
         */
        void startRequestSerieList();

        /**
         * 品牌下车系请求完成
         */
        void successRequestSerieList(ArrayList<Serie> SerieList);

        /**
         * 品牌下车系请求失败
         * @param brandKey 用于重新加载
         */
        void failureRequestSerieList(String brandKey);

        /**
         * In BrandFilterActivity this returns the "origin" intent extra, or null when it was not
         * supplied.
         */
        String getOrigin();

        /**
         * 使用Toast显示消息
         */
        void showToast(String string);

        /**
         * Receives text appended after the bracketed last brand and series on the last-choice
         * button; empty text adds nothing.
         */
        void showLastBrandCount(String result);
    }

    interface Presenter extends BasePresenter {
        /**
         * 加载品牌下车系
         * @param brandId 品牌id
         */
        void loadSerieList(String brandId);

        /**
         * Takes the previous brand and series ids; BrandFilterActivity passes an empty series id
         * when no series had been recorded.
         */
        void loadLastChoose(String brand_id, String series_id);

        /**
         * 获取所有品牌列表
         */
        void requestAllBrandList();

        /**
         * 获取热门品牌列表
         */
        void requestHotBrandList();
    }
}
