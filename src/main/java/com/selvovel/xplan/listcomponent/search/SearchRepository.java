/*
 * Fetches search suggestions from the suggest API path with the given parameters. The body is a
 * list of SearchTipsBean, so a TypeToken carries the generic List type that a Class literal could
 * not express.
 */
package com.selvovel.xplan.listcomponent.search;

import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.xplan.api.Api;
import com.selvovel.xplan.commonbeans.car.SearchTipsBean;
import com.selvovel.xplan.net.BaseXplanRepository;

import java.util.List;
import java.util.Map;

public class SearchRepository extends BaseXplanRepository {
    public LiveDataResource<Response<List<SearchTipsBean>>> fetchSearchTips(Map<String,
            Object> params) {
        return fetchResource(Api.Search.suggestPath, params, new Json.TypeToken<List<SearchTipsBean>>() {
        }.getType());
    }
}
