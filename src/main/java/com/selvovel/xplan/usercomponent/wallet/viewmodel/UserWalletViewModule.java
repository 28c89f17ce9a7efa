/*
 * Loads the wallet info through UserWalletRepository, hands its card list to UserServiceImpl, and
 * publishes the response under getDataType() for observers of this view model. A failed load
 * publishes null under the same key, so observers hear about both outcomes. unbindCard forwards
 * its parameter map to the repository.
 */
package com.selvovel.xplan.usercomponent.wallet.viewmodel;

import com.selvovel.mvvm.repository.ResourceCallBack;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.componentservice.user.UserServiceImpl;
import com.selvovel.xplan.usercomponent.wallet.repository.UserWalletRepository;

import java.util.HashMap;

public class UserWalletViewModule extends BaseViewModel {
    UserWalletRepository repository = new UserWalletRepository();

    public UserWalletViewModule() {
    }

    public void fetchWalletInfo() {
        repository.getWalletInfo().observe(new ResourceCallBack<Response<UserWalletInfo>>() {
            @Override
            public void onSuccess(Response<UserWalletInfo> data) {
                // Cards are synced only when the response carries data, but the response is
                // published either way.
                if (data.data != null) {
                    syncBankCards(data.data);
                }
                setSingleData(getDataType(), data);
            }

            @Override
            public void onError(int code, String message) {
                // The base callback handles the error first. Null is then published so observers
                // waiting on the wallet are still called.
                super.onError(code, message);
                setSingleData(getDataType(), null);

            }
        });
    }

    private void syncBankCards(final UserWalletInfo data) {
        UserServiceImpl loginService = new UserServiceImpl();
        loginService.setCards(data.cards);
    }

    /**
     * Sends the given params to the repository's unbindCard. SimpleResourceCallBack reports the
     * result back through this view model.
     */
    public void unbindCard(HashMap<String, Object> data) {
        repository.unbindCard(data).observe(new SimpleResourceCallBack<Object>(this) {

        });

    }


}
