/*
 * Fills a LoginActivity's routed fields when inject is called with it. The user service comes from
 * the "/service/user" route, and phoneNumber and afterRouteName come from the launching intent's
 * "phoneNumber" and "after_route_name" string extras.
 */
package com.selvovel.xplan.usercomponent.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target, and a missing extra leaves its
    // field null.
    LoginActivity substitute = (LoginActivity)target;
    substitute.userService = (UserService) ARouter.getInstance().build("/service/user").navigation();
    substitute.phoneNumber = substitute.getIntent().getStringExtra("phoneNumber");
    substitute.afterRouteName = substitute.getIntent().getStringExtra("after_route_name");
  }
}
