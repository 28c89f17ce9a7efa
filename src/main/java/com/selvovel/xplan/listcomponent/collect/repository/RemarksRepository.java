/*
 * Fetches and saves car remark tags through the inherited fetchResource. getRemarks parses the tag
 * list into List<RemarksItemInfo> through a TypeToken so that the generic element type is kept,
 * while saveRemarks posts a form map and expects no typed body.
 */
package com.selvovel.xplan.listcomponent.collect.repository;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.collect.RemarksItemInfo;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.List;
import java.util.Map;

public class RemarksRepository extends BaseXplanRepository {

    public LiveDataResource<Response<List<RemarksItemInfo>>> getRemarks() {
        return fetchResource(Api.Collect.tagsPath, null, new Json.TypeToken<List<RemarksItemInfo>>() {
        }.getType());
    }

    public LiveDataResource<Response<Object>> saveRemarks(Map<String, Object> formMap) {
        return fetchResource(Api.Collect.delTagPath, formMap, Object.class);
    }
}
