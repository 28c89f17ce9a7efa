/*
 * Inflates a list item layout once and caches its child views by id, so repeat lookups skip
 * findViewById. The holder stores itself as the inflated view's tag. obtain relies on that tag to
 * hand back the existing holder for a recycled view, and builds a new holder only when createView
 * is null.
 */
package com.selvovel.xplan.listcomponent.car.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 *@description 列表item的缓存类,会对view进行缓存,取得时不必再通过findViewById取得
 */
public class EViewHolder {

    private View createHolder;

    /**
     * 存储对应的子view，避免多次findViewById
     */
    private final SparseArray<View> findView = new SparseArray<View>();
    private EViewHolder(Context context,int layoutId, int updateId, ViewGroup parent) {
        createHolder = LayoutInflater.from(context).inflate(layoutId, parent, false);
        createHolder.setTag(this);
    }

    public static EViewHolder obtain(Context context,int layoutId, int updateId, View createView, ViewGroup parent) {
        if(createView == null){
            return new EViewHolder(context,layoutId, updateId, parent);
        }else {
            return (EViewHolder) createView.getTag();
        }
    }

    public static EViewHolder newHolder(Context context,int layoutId, int updateId, View createView, ViewGroup parent) {
        return new EViewHolder(context,layoutId, updateId, parent);
    }

    /**
     * On a miss, the id is searched in the item view and the result is cached under that id. The
     * cast to V is unchecked, so a wrong type only fails where the caller assigns the result.
     */
    public <V extends View> V getView(int id) {
        View view = findView.get(id);
        if(view == null){
            view = createHolder.findViewById(id);
            findView.put(id,view);
        }
        return (V)view;
    }

    /**
     * @return 获取整个item的view
     */
    public View getItemView() {
        return createHolder;
    }


}
