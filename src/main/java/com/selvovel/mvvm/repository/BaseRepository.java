/*
 * Repository base holding a Type-keyed NetworkResource map; createNetworkResource returns a new
 * NetworkResource on each call.
 */
package com.selvovel.mvvm.repository;

import com.selvovel.mvvm.viewmodel.NetworkResource;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class BaseRepository{
    Map<Type,NetworkResource> networkResources = new HashMap<>();

    protected <R> NetworkResource<R> createNetworkResource(Type type){
        return new NetworkResource<>();
    }

}
