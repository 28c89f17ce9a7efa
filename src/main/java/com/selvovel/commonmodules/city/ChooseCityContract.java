/*
 * Defines how the choose-city screen and its presenter talk. The View takes the list data, the
 * selection mode, loading states and the located city's name, and receives origin-specific
 * header-pick callbacks. It also exposes origin and sell mode for the presenter to read. The
 * Presenter loads the list, handles list taps and exposes the located city.
 */
package com.selvovel.commonmodules.city;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.commonmodules.bean.CityPackage;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

public interface ChooseCityContract {

    interface View extends BaseView<Presenter>{
        void setCityListData(ArrayList<CityPackage> cityDataList, ArrayList<String> cityLetters);

        void setSelectedShow(boolean show);

        void setCityChanged(boolean changed);

        void onLocationItemClickOrgin_Seller_Car_Collection();

        void onLocationItemClickOrgin_Subscript_Enter_Advance();

        void onLocationItemClickOrgin_other();

        void onStatisticEventItemClick();

        String getOrgin();

        void onLoadingStart();

        void onLoadingFinsh();

        void onFailure();

        String getSellOrCard();

        void setLocationCityName(String city);
    }

    interface Presenter extends BasePresenter {
        void loadCityList();

        void onCityItemClick(int position);

        CityView getLocationCity();
    }
}
