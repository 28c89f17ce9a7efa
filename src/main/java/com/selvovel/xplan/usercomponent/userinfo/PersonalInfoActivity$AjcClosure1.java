/*
 * Holds the activity and join point that selectCamera captures. When the permission aspect
 * proceeds, run passes them to startCameraCapture and returns null.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalInfoActivity$AjcClosure1 extends AroundClosure {
	public PersonalInfoActivity$AjcClosure1(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		PersonalInfoActivity.startCameraCapture((PersonalInfoActivity) state[0], (JoinPoint) state[1]);
        return null;
	}
}
