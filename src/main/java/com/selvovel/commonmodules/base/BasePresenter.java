/*
 * Presenter contract with a single start entry point for subclasses.
 */
package com.selvovel.commonmodules.base;

public interface BasePresenter {

    void start();

}
