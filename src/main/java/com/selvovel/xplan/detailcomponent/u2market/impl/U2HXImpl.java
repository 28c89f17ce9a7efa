/*
 * Accepts both H5 entry points and does nothing, since each body is empty, so no page opens
 * through this IU2HX.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.app.Activity;

import com.selvovel.modules.dependence.interfaces.IU2HX;

import java.util.Map;

public class U2HXImpl implements IU2HX {

    @Override
    public void openH5(Activity context) {
    }

    @Override
    public void openH5WithParams(Activity context, Map<String, String> params) {
    }


}
