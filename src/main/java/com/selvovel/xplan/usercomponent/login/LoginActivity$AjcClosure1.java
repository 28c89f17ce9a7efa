/*
 * Carries a LoginActivity and a join point into CheckNetworkAspect's around advice; run ignores
 * its argument and calls LoginActivity.doLogin with the state captured at construction.
 */
package com.selvovel.xplan.usercomponent.login;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivity$AjcClosure1 extends AroundClosure {
  public LoginActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    LoginActivity.doLogin((LoginActivity)state[0],(JoinPoint) state[1]);
    return null;
  }
}
