package com.selvovel.xplan.listcomponent.collect.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePosterActivity$1$AjcClosure1 extends AroundClosure {
    public SharePosterActivity$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run( Object[] args) {
        // Slot 0 is the listener and slot 1 the join point, as packed in
        // SharePosterActivity$1.onRightClick().
        Object[] state = this.state;
        SharePosterActivity$1.doSaveScreenshot((SharePosterActivity$1) state[0], (JoinPoint) state[1]);
        return null;
    }
}
