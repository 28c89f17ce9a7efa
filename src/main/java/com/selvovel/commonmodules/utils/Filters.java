/*
 * Loads the filter option labels and values from string-array resources into public static arrays
 * shared by the app. Every field stays null until loadFromResources runs, so it has to be called
 * before any reader uses them. Each call replaces all arrays with copies resolved for the
 * context's current configuration, so a locale or configuration change needs another call to
 * refresh the labels. Not every text array has a matching value array and not every value array
 * has texts; colors have only texts, while displacement, gearbox, country, warranty, fuel type and
 * seat number have only values.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.res.Resources;

import com.selvovel.commonmodules.R;

/**
 * Just Filters
 *
 */
public class Filters {
    public static String[] colorTexts;
    public static String[] ageTexts;
    public static String[] priceTexts;
    public static String[] mileageTexts;
    public static String[] categoryTexts;
    public static String[] ageValues;
    public static String[] priceValues;
    public static String[] mileageValues;
    public static String[] displacementValues;
    public static String[] gearboxValues;
    public static String[] countryValues;
    public static String[] categoryValues;
    public static String[] warrantyValues;
    public static String[] fuelTypeValues;
    public static String[] seatNumValues;
    public static String[] emissionValues;
    public static String[] emissionTexts;

    public static String[] countryTypeValues;
    public static String[] countryTypeTexts;

    public static String[] mileageOptions;

    /**
     * The arrays are assigned one by one, so readers on another thread could see some updated and
     * some not.
     */
    public static void loadFromResources(Context context) {
        final Resources resources = context.getResources();
        colorTexts = resources.getStringArray(R.array.filte_Colors_text);
        priceTexts = resources.getStringArray(R.array.filte_JiaGe_text);
        ageTexts = resources.getStringArray(R.array.filte_CheLing_text);
        mileageTexts = resources.getStringArray(R.array.filte_LiCheng_text);
        categoryTexts = resources.getStringArray(R.array.filte_LeiBie_text);
        priceValues = resources.getStringArray(R.array.filte_JiaGe_value);
        ageValues = resources.getStringArray(R.array.filte_CheLing_value);
        mileageValues = resources.getStringArray(R.array.filte_LiCheng_value);
        displacementValues = resources.getStringArray(R.array.filte_PaiLiang_value);
        gearboxValues = resources.getStringArray(R.array.filte_BianSuXiang_value);
        countryValues = resources.getStringArray(R.array.filte_GuoBie_value);
        categoryValues = resources.getStringArray(R.array.filte_LeiBie_value);
        warrantyValues = resources.getStringArray(R.array.filte_ZhiBao_value);
        fuelTypeValues = resources.getStringArray(R.array.filte_FuelType_value);
        seatNumValues = resources.getStringArray(R.array.filte_SeatNum_value);
        emissionValues = resources.getStringArray(R.array.filte_emission_standard_value);
        emissionTexts = resources.getStringArray(R.array.filte_emission_standard_text);

        countryTypeValues = resources.getStringArray(R.array.filte_country_type_value);
        countryTypeTexts = resources.getStringArray(R.array.filte_country_type_text);
        // Taken from the val_mileage array, separate from the filte_LiCheng text and value arrays
        // above.
        mileageOptions = resources.getStringArray(R.array.val_mileage);
    }

}
