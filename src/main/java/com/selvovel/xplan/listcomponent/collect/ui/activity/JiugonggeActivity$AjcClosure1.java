package com.selvovel.xplan.listcomponent.collect.ui.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * AspectJ around closure that runs the body of saveSelectedImages().
 */
public class JiugonggeActivity$AjcClosure1 extends AroundClosure {
    public JiugonggeActivity$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] and state[1] must match the order of closureArgs built in saveSelectedImages(): activity first,
        // then join point.
        JiugonggeActivity.proceedSaveImages((JiugonggeActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
