/*
 * Fragment counterpart of the activity base: view models from createViewModel post into
 * statusLiveData. The observer mapping LOADING to showLoading, and any other wrapper to
 * hideLoading plus onError, is attached in onViewCreated. Because onViewCreated can run again for
 * the same fragment when its view is rebuilt, old observers are removed first. The fragment itself
 * is the lifecycle owner, not its view.
 */
package com.selvovel.mvvm.base;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.selvovel.mvvm.repository.LiveDataWrapper;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.mvvm.vo.Status;
import com.selvovel.supportlib.baseui.fragment.BaseFragment;

public abstract class MVVMFragment extends BaseFragment{
    MutableLiveData<LiveDataWrapper<Status>> statusLiveData = new MutableLiveData<>();
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without this, every view recreation would add another observer owned by the same
        // fragment, and each status would trigger showLoading, hideLoading or onError several
        // times.
        statusLiveData.removeObservers(this);
        statusLiveData.observe(this, new Observer<LiveDataWrapper<Status>>() {
            @Override
            public void onChanged(LiveDataWrapper<Status> status) {
                if(status!=null) {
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
        viewModel.setStateLiveData(statusLiveData);
        return viewModel;
    }
    protected View getStateTargetView() {
        return null;
    }
}
