/*
 * Injects routed fields into an ElectronicVisaActivity for ARouter, looking up the UserService
 * provider and assigning it to the activity's userService field.
 */
package com.selvovel.xplan.usercomponent.electronicvisa;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class ElectronicVisaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ElectronicVisaActivity substitute = (ElectronicVisaActivity)target;
    // initView and onClick both dereference this field, so it has to be set before either runs.
    substitute.userService = ARouter.getInstance().navigation(UserService.class);
  }
}
