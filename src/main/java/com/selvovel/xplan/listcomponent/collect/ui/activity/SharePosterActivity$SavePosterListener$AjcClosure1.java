/*
 * When the permission aspect proceeds it, runs the save of SharePosterActivity$SavePosterListener
 * with the listener and join point that onRightClick packed.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharePosterActivity$SavePosterListener$AjcClosure1 extends AroundClosure {
    public SharePosterActivity$SavePosterListener$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run( Object[] args) {
        // Slot 0 is the listener and slot 1 the join point, as packed in
        // SharePosterActivity$SavePosterListener.onRightClick().
        Object[] state = this.state;
        SharePosterActivity$SavePosterListener.doSaveScreenshot((SharePosterActivity$SavePosterListener) state[0], (JoinPoint) state[1]);
        // Returns null, since the advised method returns void.
        return null;
    }
}
