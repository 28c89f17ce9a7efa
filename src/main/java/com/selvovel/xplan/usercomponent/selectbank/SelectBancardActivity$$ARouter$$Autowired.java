/*
 * Fills the userService field of a SelectBancardActivity with the UserService that ARouter finds
 * by type, when inject is given that activity. Any other target fails the cast with
 * ClassCastException. It also looks up SerializationService into its own field.
 */
package com.selvovel.xplan.usercomponent.selectbank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class SelectBancardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectBancardActivity substitute = (SelectBancardActivity)target;
    substitute.userService = ARouter.getInstance().navigation(UserService.class);
  }
}
