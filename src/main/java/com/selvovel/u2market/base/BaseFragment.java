/*
 * Market-module base fragment that sends every activity start through one four-argument
 * startActivityForResult, which applies a right slide-in enter animation by default. The plain
 * startActivity overloads pass request code -1, which on Android means no result is delivered
 * back. onHide, onShow, getPageName and getPid are default hooks for subclasses.
 */
package com.selvovel.u2market.base;

import android.content.Intent;

import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.base.BaseUI;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.u2market.R;

public abstract class BaseFragment extends BaseU2Fragment implements BaseUI<BaseFragment> {

    @Override
    public void startActivity(Intent intent) {
        // Defaults to sliding in from the right, with 0 meaning no exit animation.
        startActivityForResult(intent, -1, R.anim.base_slide_right_in, 0);
    }

    @Override
    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        startActivityForResult(intent, -1, enterAnim, exitAnim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, R.anim.base_slide_right_in, 0);
    }

    @Override
    public void startActivityForResultVariation(Intent intent, int requestCode) {
        super.startActivityForResultVariation(intent, requestCode);
        // overridePendingTransition has to follow the start call directly to apply to that
        // transition.
        getActivity().overridePendingTransition(R.anim.base_slide_right_in, 0);
    }

    /**
     * A BaseActivity host starts it. Another host (the app's main page holds the market list)
     * leaves the start to the fragment, which then gets the result itself.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startActivityForResult(intent, requestCode, enterAnim, exitAnim);
        } else {
            super.startActivityForResultVariation(intent, requestCode);
            // getActivity is assumed non-null here, so this only works while the fragment is
            // attached.
            getActivity().overridePendingTransition(enterAnim, exitAnim);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getPageName() {
        // Default page name for subclasses that do not override it.
        return "other";
    }

    public String getPid() {
        return "";
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }
}
