package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.CityView;

/**
 * Told the city the phone is in, once the host has looked it up.
 */
public interface OnLocationSuccessListener {

    /**
     * @param cityView the located city, taken from the list passed to requestLocation, or null
     *                 when location failed
     */
    void onLocationSuccess(CityView cityView);
}
