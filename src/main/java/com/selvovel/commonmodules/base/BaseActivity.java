/*
 * Common base for the app's activities: on create it plays the slide-in transition, records its
 * page name in CommonGlobal.currentPageName, optionally attaches a swipe-back layout, reports app
 * start to the push agent and registers with ActivityManagerHelper, which onDestroy undoes.
 * Launches made through the four-argument startActivityForResult are debounced by FastClickUtils
 * and record this page as the referrer for the next one. onResume reports getPageName to the app
 * module, and onStop hides the soft keyboard.
 */
package com.selvovel.commonmodules.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.easeui.controller.EaseUI;
import com.umeng.message.PushAgent;
import com.selvovel.commonmodules.R;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.FastClickUtils;
import com.selvovel.commonmodules.utils.ResourceUtils;
import com.selvovel.commonmodules.view.SystemBarTintManager;
import com.selvovel.modules.dependence.view.SwipeBackLayout;
import com.selvovel.modules.impl.CommonLibModuleImpl;

/**
* Base activity
 *
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseUI<BaseActivity> {

	private SystemBarTintManager tintManager;
	private FastClickUtils clickUtils;
    /** 是否不需要添加 Swipe back layout. */
    public boolean isNoAddSwipeBack = true;
    public SwipeBackLayout swipeBackLayout;//滑动返回

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transition is set before super.onCreate; subclasses that return false from
        // shouldAnimate keep the system default.
        if (shouldAnimate()) {
            overridePendingTransition(R.anim.slide_right_in, R.anim.list_slide_left_out);
        }
        super.onCreate(savedInstanceState);

        // Publishes this page's name in the shared currentPageName; the aliased activity
        // reports its alias instead.
        setCurrentClassName(getThis().getRefCurrentClassName());
        // isNoAddSwipeBack defaults to true, so swipe-back is added only when a subclass sets it
        // false before this point.
        if (!isNoAddSwipeBack) {
            swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(BaseActivity.this).inflate(R.layout.swipe_back_layout, null);
            int backTriggerWidth = ResourceUtils.getDimension(BaseActivity.this, R.dimen.back_trigger_width);

            swipeBackLayout.setBackTriggerWidth(backTriggerWidth);
            swipeBackLayout.attachToActivity(BaseActivity.this);
        }
        // clickUtils exists only after onCreate, so the four-argument start methods need onCreate
        // to have run.
        clickUtils = new FastClickUtils();
        PushAgent.getInstance(this).onAppStart();

        ActivityManagerHelper.getInstance().pushActivity(getThis());


    }


    /**
     * Not called from onCreate, so subclasses opt in. On SDK above 19 it makes the status bar
     * translucent and tints it with R.color.a2; on older versions it does nothing.
     */
    public void setStatusBarTint() {
        if (Build.VERSION.SDK_INT > 19) {
            getThis().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            /* create SystemBarTintManager */
            tintManager = new SystemBarTintManager(getThis());
            if (tintManager != null) {
                /* enable status bar tint */
                tintManager.setStatusBarTintEnabled(true);
                /* set status bar color */
                tintManager.setStatusBarTintResource(R.color.a2);
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns the simple class name, or the module's aliased name when this class's simple name
     * equals that of getAliasedActivityClass.
     */
    public String getRefCurrentClassName() {
        String pageName = ((BaseActivity) getThis()).getClass().getSimpleName();
        if (CommonLibModuleImpl.getU2AppModule().getAliasedActivityClass().getSimpleName().equals(pageName)) {
            pageName = CommonLibModuleImpl.getU2AppModule().getAliasedClassName();
        }
        return pageName;
    }

	public void startActivityForResult(Intent intent, int requestCode, int enterAnim, int exitAnim) {
        // A fast repeat tap drops the launch silently, with no transition and no page-name update.
        if (clickUtils.isFastClick()) {
            return;
        }
        // The target gets this page's name both as the "prev_class_name" extra and in the shared
        // referrerPageName.
        intent.putExtra("prev_class_name", getRefCurrentClassName());
        setPrevClassName(getRefCurrentClassName());
        // overridePendingTransition must follow the start call to apply to this launch.
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(enterAnim, exitAnim);
    }


    /**
     * Both setters clear and refill the shared buffers in place, so every holder of the same
     * CommonGlobal object sees the new name.
     */
    private void setPrevClassName(String prevClassName) {
        CommonGlobal.referrerPageName.delete(0, CommonGlobal.referrerPageName.length());
        CommonGlobal.referrerPageName.append(prevClassName);
    }

    private void setCurrentClassName(String currentClassName) {
        CommonGlobal.currentPageName.delete(0, CommonGlobal.currentPageName.length());
        CommonGlobal.currentPageName.append(currentClassName);
    }

	public void startActivity(Intent intent, int enterAnim, int exitAnim) {
        // A request code of -1 starts the activity without a result being returned.
        startActivityForResult(intent, -1, enterAnim, exitAnim);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition must be set after super.finish to take effect.
        if (shouldAnimate()) {
            overridePendingTransition(R.anim.list_slide_left_in, R.anim.slide_right_out);
        }
    }

    /**
     * Finish.
     *
     * @param enterAnim the enter anim
     * @param exitAnim  the exit anim
     */
    public void finish(int enterAnim, int exitAnim) {
        // Unlike finish(), this plays the given transition even when shouldAnimate is false.
        super.finish();
        overridePendingTransition(enterAnim, exitAnim);
    }

    protected void onResume() {
        super.onResume();
        EaseUI easeUI = EaseUI.getInstance();
        if (easeUI.getNotifier() != null) {
            easeUI.getNotifier().reset();
        }
        // getPageName defaults to "other", so every page reports unless a subclass returns null or
        // empty.
        if (!TextUtils.isEmpty(getPageName())) {
            CommonLibModuleImpl.getU2AppModule().onPageResume(getPageName());
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
        // Hides the keyboard from this window when an input method is active; any exception from
        // the hide call is ignored.
        boolean active = ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE))).isActive();
        if (active) {
            try {
                ((InputMethodManager) (getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow(this.getWindow().getDecorView()
                                        .getWindowToken(),
                                0);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Life cycle methods
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManagerHelper.getInstance().removeActivity(getThis());
    }

    /**
     * Is animation needed when this activity is called.
     *
     * @return true, if do animation
     */
    protected boolean shouldAnimate() {
        return true;
    }

    /**
     * 页面名称，页面恢复时上报；为空则不上报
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
}
