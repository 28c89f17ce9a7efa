/*
 * Routes every activity launch from a fragment through the host BaseActivity's four-argument
 * startActivityForResult, so fast-click filtering and referrer recording apply, defaulting to the
 * base_slide_right_in enter transition and no exit transition. The host activity must be a
 * BaseActivity, or the cast throws ClassCastException.
 */
package com.selvovel.commonmodules.base;

import android.content.Intent;

import com.selvovel.commonmodules.R;
import com.selvovel.modules.dependence.base.BaseU2Fragment;

public abstract class BaseFragment extends BaseU2Fragment implements BaseUI<BaseFragment> {

    @Override
    public void startActivity(Intent intent) {
        startActivityForResult(intent, -1, R.anim.base_slide_right_in, 0);
    }

    public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        startActivityForResult(intent, -1, enterAnim, exitAnim);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode, R.anim.base_slide_right_in, 0);
    }

    @Override
    public void startActivityForResultVariation(Intent intent, int requestCode) {
        // The transition is applied after the parent class starts the launch.
        super.startActivityForResultVariation(intent, requestCode);
        ((BaseActivity) getActivity()).overridePendingTransition(R.anim.base_slide_right_in, 0);
    }

    public void startActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        ((BaseActivity) getActivity()).startActivityForResult(intent, requestCode, enterAnim, exitAnim);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 页面名称
     */
    public String getPageName() {
        return "other";
    }

    /**
     * 页面ID，默认为空
     */
    public String getPid() {
        return "";
    }

    /**
     * Empty hooks; subclasses override them to react when shown or hidden.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
