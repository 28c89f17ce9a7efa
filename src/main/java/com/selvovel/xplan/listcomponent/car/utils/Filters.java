/*
 * Holds the filter option arrays as static fields shared across the app, filled from string-array
 * resources by loadArrays. Every field is null until loadArrays runs. FilterUtils.defaultFilter
 * and isFilterModified read the lengths of priceValues, vehicleAgeValues, liChengValues and
 * displacementValues, so they depend on loadArrays having been called first. The value arrays hold
 * each filter's selectable values and the text arrays hold display labels.
 */
package com.selvovel.xplan.listcomponent.car.utils;

import android.content.Context;
import android.content.res.Resources;

import com.selvovel.xplan.listcomponent.R;

public class Filters {


    public static String[] colorTexts;

    public static String[] vehicleAgeValues;

    public static String[] vehicleAgeTexts;

    public static String[] liChengValues;

    public static String[] liChengTexts;

    public static String[] priceValues;

    public static String[] categoryValues;

    public static String[] categoryTexts;

    public static String[] gearboxValues;

    public static String[] displacementValues;

    public static String[] originValues;

    public static String[] fuelTypeValues;

    public static String[] warrantyValues;

    public static String[] seatNumValues;

    //排放标准
    public static String[] emissionStandardValues;
    public static String[] emissionStandardTexts;

    //车型来源标准
    public static String[] countryTypeValues;
    public static String[] countryTypeTexts;

    /**
     * Replaces every static reference with an array read from the given context's resources, so
     * the most recent call decides what all readers see.
     */
    public static void loadArrays(Context context){

        Resources res = context.getResources();

        colorTexts = res.getStringArray(R.array.filte_Colors_text);

        vehicleAgeTexts = res.getStringArray(R.array.filter_vehicle_age_text);
        liChengTexts = res.getStringArray(R.array.filte_LiCheng_text);
        categoryTexts = res.getStringArray(R.array.filte_category_text);

        priceValues = res.getStringArray(R.array.filte_JiaGe_value);
        // The lengths of these range value arrays set the default right-hand index of the matching
        // range filters in FilterUtils. Changing one resource array shifts both the default and
        // the "modified" check.
        vehicleAgeValues = res.getStringArray(R.array.filter_vehicle_age_value);
        liChengValues = res.getStringArray(R.array.filte_LiCheng_value);
        displacementValues = res.getStringArray(R.array.filte_PaiLiang_value);
        gearboxValues = res.getStringArray(R.array.filte_BianSuXiang_value);
        originValues = res.getStringArray(R.array.filte_GuoBie_value);

        categoryValues = res.getStringArray(R.array.filte_category_value);
        warrantyValues = res.getStringArray(R.array.filte_ZhiBao_value);
        fuelTypeValues = res.getStringArray(R.array.filte_FuelType_value);
        seatNumValues = res.getStringArray(R.array.filte_SeatNum_value);

        //排放标准 文本 && 值

        emissionStandardValues = res.getStringArray(R.array.filte_emission_standard_value);
        emissionStandardTexts = res.getStringArray(R.array.filte_emission_standard_text);

        //车型来源 文本 && 值
        countryTypeValues = res.getStringArray(R.array.filte_country_type_value);
        countryTypeTexts = res.getStringArray(R.array.filte_country_type_text);

    }

}
