/*
 * Support-library fragment base that keeps its hidden or shown state across recreation:
 * onSaveInstanceState stores isHidden(), and onCreate replays the stored flag as a hide or show
 * transaction. It also keeps the host Activity given to onAttach, and it makes subclasses supply
 * onShow, onHide and the startActivity and startActivityForResult variants.
 */
package com.selvovel.modules.dependence.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public abstract class BaseU2Fragment extends Fragment{
    private final static String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Null until onAttach runs, then the host passed there.
     */
    protected Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Bundle arrives only on recreation; without replaying the saved flag, a fragment that
        // was hidden before recreation would be shown again.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            android.support.v4.app.FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public abstract void onShow();

    public abstract void onHide();

    public void onAdHide(){

    };

    public abstract void startActivity(Intent intent, int requestCode, int type);

    public abstract void startActivityForResult(Intent intent, int requestCode, int i, int i1);

    /**
     * Calls Fragment's own startActivityForResult, which skips the abstract override that each
     * subclass must supply.
     */
    public void startActivityForResultVariation(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public abstract void startActivity(Intent intent);

    public abstract void startActivityForResult(Intent intent, int requestCode);

    public String getPageName(){
        return "other";
    };


}
