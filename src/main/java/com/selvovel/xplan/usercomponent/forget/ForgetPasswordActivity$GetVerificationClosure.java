/*
 * Closure handed to CheckNetworkAspect's around advice. When the advice proceeds, run unpacks the
 * activity and the join point from its state array, calls requestVerificationCode and returns
 * null.
 */
package com.selvovel.xplan.usercomponent.forget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ForgetPasswordActivity$GetVerificationClosure extends AroundClosure {
  public ForgetPasswordActivity$GetVerificationClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = (Object[]) this.state;
    ForgetPasswordActivity.requestVerificationCode((ForgetPasswordActivity) state[0],(JoinPoint)state[1]);
    return null;
  }
}
