/*
 * Holds the activity and join point that selectAlbum captures. When the permission aspect
 * proceeds, run passes them to startAlbumPick and returns null.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonalInfoActivity$AjcClosure3 extends AroundClosure {
	public PersonalInfoActivity$AjcClosure3(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;

		PersonalInfoActivity.startAlbumPick((PersonalInfoActivity) state[0], (JoinPoint) state[1]);
        return null;
	}
}
