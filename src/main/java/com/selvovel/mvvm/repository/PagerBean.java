/*
 * Gson-mapped page payload holding the server offset and its item list.
 */
package com.selvovel.mvvm.repository;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 列表分页的结构
 */
public class PagerBean<T>{
    @SerializedName("offset")
    public int offset;

    @SerializedName("list")
    public List<T> list;

}
