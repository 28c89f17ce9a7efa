/*
 * Fills a WithDrawActivity passed to inject. money comes from the "money" intent extra and is null
 * when that extra is absent. userService comes from ARouter's service lookup.
 */
package com.selvovel.xplan.usercomponent.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class WithDrawActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithDrawActivity substitute = (WithDrawActivity)target;
    substitute.money = substitute.getIntent().getStringExtra("money");
    substitute.userService = ARouter.getInstance().navigation(UserService.class);
  }
}
