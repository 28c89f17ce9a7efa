/*
 * Gives repositories one call that posts a form to the app server and returns a LiveDataResource.
 * The resource is marked started, HttpManager.postRequest sends the form, and its callback parses
 * the reply with the given type and ends the resource in success or error.
 */
package com.selvovel.xplan.net;

import com.selvovel.httpLib.callback.UxinStringCallback;
import com.selvovel.mvvm.repository.BaseRepository;
import com.selvovel.mvvm.repository.Response;
import com.selvovel.mvvm.viewmodel.LiveDataResource;
import com.selvovel.mvvm.viewmodel.NetworkResource;
import com.selvovel.xplan.api.Api;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Base of the app's repositories: one call posts params to a path of the app server and delivers
 * the reply, parsed as Response&lt;type&gt;, through the returned LiveDataResource.
 */
public class BaseXplanRepository extends BaseRepository {

    /**
     * @param path   path relative to Api.baseUrl, e.g. Api.User.signinPath
     * @param params form params, or null for none
     * @param type   type of the reply's data: a Class, or a TypeToken's type for generic ones
     */
    protected <T> LiveDataResource<Response<T>> fetchResource(String path, Map<String, Object> params, final Type type) {
        final NetworkResource<Response<T>> resource = createNetworkResource(type);
        // Marked started before the post, so observers see the start state before any result.
        resource.onStart();
        HttpManager.postRequest(Api.baseUrl + path, params, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String json) {
                Response<T> response;
                try {
                    // A reply that fails to parse ends the resource in error instead of throwing
                    // out of the callback.
                    response = Response.parse(json, type);
                } catch (Exception e) {
                    resource.onError(e);
                    return;
                }
                // Kept outside the try, so an exception thrown while delivering the success is not
                // reported as a parse error.
                resource.onSuccess(response);
            }

            @Override
            public void onDoError(Throwable throwable) {
                resource.onError(throwable);
            }
        });
        // Returned at once, while the result arrives later through the callback.
        return resource.asLiveData();
    }
}
