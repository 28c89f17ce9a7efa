/*
 * Opens an H5 page from an Activity, either plainly or with a map of string parameters.
 */
package com.selvovel.modules.dependence.interfaces;

import android.app.Activity;

import java.util.Map;

public interface IU2HX {

    void openH5(Activity activity);


    void openH5WithParams(Activity activity, Map<String, String> paramsMap);

}
