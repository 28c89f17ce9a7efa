/*
 * A view receives the presenter that drives it through setPresenter.
 */
package com.selvovel.commonmodules.base;

public interface BaseView<P> {
    void setPresenter(P presenter);
}
