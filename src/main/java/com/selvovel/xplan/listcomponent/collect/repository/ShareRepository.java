/*
 * Issues the share requests of the collect screens through the inherited fetchResource. Each call
 * sends the caller's form map to one Api.Collect path and parses the body into a plain class:
 * ShareListInfo, JiugonggeShareListInfo or SharePosterInfo. Classes are passed directly rather
 * than TypeTokens because none of these response types is generic.
 */
package com.selvovel.xplan.listcomponent.collect.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.collect.JiugonggeShareListInfo;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.commonbeans.share.ShareListInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class ShareRepository extends BaseXplanRepository {

    public LiveDataResource<Response<ShareListInfo>> getShareList(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.shareListPath, formMap, ShareListInfo.class);
    }

    public LiveDataResource<Response<JiugonggeShareListInfo>> getJiugonggeShareList(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.sharePicPath, formMap, JiugonggeShareListInfo.class);
    }


    public LiveDataResource<Response<SharePosterInfo>> getSharePoster(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.shareViewPath, formMap, SharePosterInfo.class);
    }
}
