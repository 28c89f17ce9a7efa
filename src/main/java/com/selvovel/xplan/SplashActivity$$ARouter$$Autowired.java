/*
 * Fills a SplashActivity's injected fields: inject casts the target and looks up cityService and
 * userService from ARouter by interface type. ARouter must already be initialised, and any other
 * target type fails the cast.
 */
package com.selvovel.xplan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;

public class SplashActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SplashActivity substitute = (SplashActivity)target;
    substitute.cityService = ARouter.getInstance().navigation(CityService.class);
    substitute.userService = ARouter.getInstance().navigation(UserService.class);
  }
}
