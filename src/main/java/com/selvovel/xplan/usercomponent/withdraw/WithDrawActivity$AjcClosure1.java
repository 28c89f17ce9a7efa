package com.selvovel.xplan.usercomponent.withdraw;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that CheckNetworkAspect runs to proceed with checkAmountAndAskPassword(). state[0] holds
 * the activity and state[1] holds the join point.
 */
public class WithDrawActivity$AjcClosure1 extends AroundClosure {
    public WithDrawActivity$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The return value is null because checkAmountAndAskPassword() returns void.
        WithDrawActivity.checkWithdrawAmount((WithDrawActivity)state[0], (JoinPoint)state[1]);
        return null;
    }
}
