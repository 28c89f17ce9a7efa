/*
 * Fills PersonalInfoActivity.userService by building the "/service/user" route and casting its
 * navigation result to UserService, the name given in the field's Autowired annotation. It also
 * looks up SerializationService into its own field.
 */
package com.selvovel.xplan.usercomponent.userinfo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.UserService;

public class PersonalInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalInfoActivity substitute = (PersonalInfoActivity)target;
    substitute.userService = (UserService) ARouter.getInstance().build("/service/user").navigation();
  }
}
