/*
 * When the permission aspect proceeds it, runs the share click of
 * SharePosterActivity$SharePosterListener with the listener, clicked view and join point that
 * onClick packed.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePosterActivity$SharePosterListener$AjcClosure1 extends AroundClosure {
    public SharePosterActivity$SharePosterListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run( Object[] args) {
        // Slots 0, 1 and 2 are the listener, the view and the join point, as packed in
        // SharePosterActivity$SharePosterListener.onClick.
        Object[] state = this.state;
        SharePosterActivity$SharePosterListener.doOnClick((SharePosterActivity$SharePosterListener) state[0], (View) state[1], (JoinPoint) state[2]);
        // Returns null, since the advised onClick returns void.
        return null;
    }
}
