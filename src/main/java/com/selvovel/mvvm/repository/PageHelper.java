/*
 * Drives paged list loading by acting both as the trigger LiveData and as the switchMap function.
 * prepare must run first: it stores the observer once, subscribes it forever to resultLiveData,
 * resets offset and copies params. Then refresh or reload posts this helper. switchMap calls
 * apply, which calls fetchPage. fetchPage writes the current offset into params and maps
 * observer.fetchData into Resource<Response<PageHelper<T>>> whose data is this same helper. The
 * latest page payload is cached in the data field, so isEmpty and isFirstPageEmpty describe the
 * most recent result.
 */
package com.selvovel.mvvm.repository;

import android.arch.core.util.Function;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.util.Log;

import com.selvovel.mvvm.vo.Resource;
import com.selvovel.mvvm.vo.Status;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 用于列表的分页逻辑处理
 * 增加对response和缓存的处理
 * 结果的数据类型为 Response<PageHelper<T>>
 */
@SuppressWarnings("UnusedDeclaration")
public class PageHelper<T> extends LiveData implements Function {

    public T data;
    /**
     * Each value posted to this helper starts a new fetch, and the previous page's source is
     * dropped, so only the newest request delivers results.
     */
    private LiveData<Resource<Response<PageHelper<T>>>> resultLiveData = Transformations.switchMap(this, this);
    private int startPage;
    /**
     * Sent to the server as the "offset" param; callers move it with setOffset before reload.
     */
    public int offset;
    public int pageSize;
    private int firstPage;
    PageHelperObserver<T> observer;
    Map<String, Object> params;

    public PageHelper(){
        this(0);
    }

    public PageHelper(int firstPage){
        this(firstPage,20);
    }

    /**
     * With the no-arg constructor, firstPage is 0 and pageSize is 20; offset starts at firstPage.
     */
    public PageHelper(int firstPage, int pageSize) {
        startPage = firstPage;
        //默认为0
        offset = firstPage;
        this.firstPage = firstPage;
        this.pageSize = pageSize;
    }


    public boolean isFirstPage(){
        // True while offset still equals the first page, as after refresh or prepare.
        return offset == firstPage;
    }


    /**
     * True only when still on the first page and the cached data is empty.
     */
    public boolean isFirstPageEmpty(){
        if(offset != firstPage)return false;
        return isEmpty();
    }

    /**
     * Empty means null data, an empty List, or a PagerBean whose list has no items.
     */
    public boolean isEmpty() {

        if (data == null) {
            return true;
        }
        if (data instanceof List && ((List) data).size() == 0) {
            return true;
        }
        if (data instanceof PagerBean && ((PagerBean) data).list.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * postValue can be called from any thread; several posts before delivery collapse into a
     * single fetch.
     */
    public PageHelper<T> refresh() {
        //重置页码
        startPage = offset = firstPage;
        dispatchPost(this);
        Log.e("PageHelper","refresh====");
        return this;
    }

    /**
     * Keeps the current offset: setOffset(40).reload() requests offset 40.
     */
    public PageHelper<T> reload(){
        dispatchPost(this);
        return this;
    }


    public PageHelper<T> setOffset(int offset){
        this.offset = offset;
        return this;
    }


    /**
     * setValue is synchronous and must be called on the main thread; dispatchPost is the
     * thread-free variant.
     */
    public void dispatchValue(PageHelper data) {
        super.setValue(data);
    }

    public void dispatchPost(PageHelper data) {
        super.postValue(data);
    }

    @Override
    public LiveData<Resource<Response<PageHelper<T>>>> apply(Object input) {
        return fetchPage((PageHelper<T>) input);
    }

    /**
     * Status mapping: LOADING becomes loading(null). SUCCESS becomes a Response wrapping this
     * helper. ERROR becomes an empty Response with the source throwable. Any other status becomes
     * an IllegalArgumentException error. The fetch reads this helper's fields rather than input's.
     */
    public LiveData<Resource<Response<PageHelper<T>>>> fetchPage(PageHelper<T> input) {
        // Params are only set by prepare, so fetching before prepare throws.
        if(params==null){
            throw new IllegalArgumentException("请先调用 observer(map,PageHelperObserver)");
        }
        // Overwrites any "offset" the caller put in the map given to prepare.
        params.put("offset",offset);
        return Transformations.map(observer.fetchData(params), new Function<Resource<Response<T>>, Resource<Response<PageHelper<T>>>>() {
            @Override
            public Resource<Response<PageHelper<T>>> apply(Resource<Response<T>> input) {
                if(input.status == Status.LOADING){
                    return Resource.loading(null);
                }else if(input.status == Status.SUCCESS){
                    Response<PageHelper<T>> response = new Response<>();
                    // With a null body, the response keeps code 0 and null data, and the
                    // previously cached page stays in the data field.
                    if(input.data!=null) {
                        //用于缓存
                        PageHelper.this.data = input.data.data;
                        response.code = input.data.code;
                        response.message = input.data.message;
                        response.data = PageHelper.this;
                    }
                    return Resource.success(response);
                }else if (input.status == Status.ERROR){
                    return Resource.error(new Response<>(),input.throwable);
                }
                return Resource.error(null,new IllegalArgumentException("网络异常"));
            }
        });
    }

    /**
     * Deprecated because direct observers receive the raw PageHelper trigger values, not fetched
     * pages; results reach the observer given to prepare.
     */
    @Override
    @Deprecated
    public void observe(LifecycleOwner owner, Observer observer) {
        super.observe(owner, observer);
    }

    @Override
    @Deprecated
    public void observeForever(Observer observer) {
        super.observeForever(observer);
    }
    //前置处理
    public void prepare(Map<String, Object> params, PageHelperObserver<T> observer) {
        if (this.observer == null) {
            this.observer = observer;
            // observeForever keeps resultLiveData active, so switchMap reacts to posts regardless
            // of any lifecycle.
            resultLiveData.observeForever(observer);
        }
        //重置页码
        offset = firstPage;
        this.observer.setPageHelper(PageHelper.this);
        if(params == null) {
            this.params = new HashMap<>();
        }else {
            // A copy, so putting "offset" later does not modify the caller's map.
            this.params = new HashMap<>(params);
        }
    }
}
