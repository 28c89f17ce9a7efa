/*
 * Wraps two wallet endpoints as LiveDataResource results through the inherited fetchResource:
 * wallet info with no parameters, parsed as UserWalletInfo, and card unbinding with the caller's
 * parameter map, parsed as a plain Object.
 */
package com.selvovel.xplan.usercomponent.wallet.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.user.UserWalletInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.HashMap;

public class UserWalletRepository extends BaseXplanRepository {

	public LiveDataResource<Response<UserWalletInfo>>getWalletInfo() {
		return fetchResource(Api.User.walletPath, null, UserWalletInfo.class);
	}

	public LiveDataResource<Response<Object>>unbindCard(HashMap<String, Object> params) {
		return fetchResource(Api.User.delCardPath, params, Object.class);
	}

}
