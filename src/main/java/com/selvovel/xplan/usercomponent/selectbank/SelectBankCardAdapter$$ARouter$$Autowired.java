/*
 * Sets the userService field of a SelectBankCardAdapter from ARouter's UserService lookup. The
 * adapter's constructor calls ARouter inject, so this runs before any row is bound.
 * SerializationService is also looked up into a field.
 */
package com.selvovel.xplan.usercomponent.selectbank;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class SelectBankCardAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectBankCardAdapter substitute = (SelectBankCardAdapter)target;
    substitute.userService = ARouter.getInstance().navigation(UserService.class);
  }
}
