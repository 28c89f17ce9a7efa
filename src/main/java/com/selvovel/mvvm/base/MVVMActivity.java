/*
 * Base activity that turns one shared status LiveData into loading and error callbacks.
 * createViewModel gives each view model the activity's statusLiveData through setStateLiveData, so
 * every view model made this way reports into the same stream. The observer registered in onCreate
 * is tied to the activity lifecycle. LOADING calls showLoading. Any other non-null wrapper calls
 * hideLoading, and also onError when it carries an error.
 */
package com.selvovel.mvvm.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.selvovel.mvvm.repository.LiveDataWrapper;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Status;
import com.selvovel.supportlib.baseui.activity.BaseActivity;

public abstract class MVVMActivity extends BaseActivity{
    /**
     * One stream shared by all view models built through createViewModel; the last value is kept
     * and delivered once the observer is active.
     */
    MutableLiveData<LiveDataWrapper<Status>> statusLiveData = new MutableLiveData<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusLiveData.observe(this, new Observer<LiveDataWrapper<Status>>() {
            @Override
            public void onChanged(LiveDataWrapper<Status> status) {
                if(status!=null) {
                    // Only LOADING keeps the indicator up, so a SUCCESS wrapper or an error
                    // wrapper with null data both hide it.
                    if (status.data == Status.LOADING) {
                        showLoading();
                    } else {
                        hideLoading();
                        if (status.error != null) {
                            onError(status.error);
                        }
                    }
                }

            }
        });
    }

    protected abstract void showLoading();

    protected abstract void hideLoading();

    protected abstract void onError(Throwable throwable);

    protected <T extends BaseViewModel> T createViewModel(Class<T> clazz){
        T viewModel = ViewModelProviders.of(this).get(clazz);
        // Because ViewModelProviders returns the same instance per class, repeated calls pass the
        // same LiveData to it again.
        viewModel.setStateLiveData(statusLiveData);
        return viewModel;
    }
}
