package com.selvovel.commonmodules.base;

public interface BaseUI<T> {
    T getThis();
}
