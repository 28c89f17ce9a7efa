/*
 * View model for three share requests: the share list, the nine-grid share list and the share
 * poster. Each passes the repository result to an anonymous SimpleResourceCallBack bound to this
 * view model, so the callback's default handling delivers the data.
 */
package com.selvovel.xplan.listcomponent.collect.viewmodule;

import com.selvovel.mvvm.repository.SimpleResourceCallBack;
import com.selvovel.mvvm.viewmodel.BaseViewModel;
import com.selvovel.xplan.commonbeans.collect.JiugonggeShareListInfo;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.commonbeans.share.ShareListInfo;
import com.selvovel.xplan.listcomponent.collect.repository.ShareRepository;

import java.util.Map;

/**
 * 分享
 */

public class ShareViewModule extends BaseViewModel {
    ShareRepository repository = new ShareRepository();

    public void loadShareList(Map<String, Object> params) {
        repository.getShareList(params).observe(new SimpleResourceCallBack<ShareListInfo>(this) {});
    }

    public void loadJiugonggeShareList(Map<String, Object> params) {
        repository.getJiugonggeShareList(params).observe(new SimpleResourceCallBack<JiugonggeShareListInfo>(this) {});
    }

    public void loadSharePoster(Map<String, Object> params){
        // The poster info loaded here is the SharePosterInfo whose fields the poster views fill
        // in.
        repository.getSharePoster(params).observe(new SimpleResourceCallBack<SharePosterInfo>(this) {});
    }

}
