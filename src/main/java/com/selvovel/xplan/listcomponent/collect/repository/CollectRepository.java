/*
 * Wraps the collect-list endpoints in Api.Collect as LiveDataResource requests made through the
 * inherited fetchResource. Each call sends its form map to one path and names the type the
 * response body is parsed into. The list call parses into CollectListInfo via a TypeToken, while
 * cancel, add and clear only report the outcome and parse into Object.
 */
package com.selvovel.xplan.listcomponent.collect.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.collect.CollectListInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.Map;

public class CollectRepository extends BaseXplanRepository {

    public LiveDataResource<Response<CollectListInfo>> getCollectList(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.listsPath, formMap, new Json.TypeToken<CollectListInfo>() {
        }.getType());
    }

    public LiveDataResource<Response<Object>> cancelCollect(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.delCollectPath, formMap, Object.class);
    }

    public LiveDataResource<Response<Object>> addCollect(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.addCollectPath, formMap, Object.class);
    }

    public LiveDataResource<Response<Object>> clearUnusedCars() {
        // Clearing takes no parameters, so a null form map is passed.
        return fetchResource(Api.Collect.clearPath, null, Object.class);
    }
}
