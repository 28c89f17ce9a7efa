/*
 * Generated by ARouter's autowiring for WebViewActivity: inject casts the target, fills its
 * cityService and userService from ARouter service lookups, and reads the "call_phone" intent
 * extra into callPhone.
 */
package com.selvovel.xplan.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.UserService;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    substitute.cityService = ARouter.getInstance().navigation(CityService.class);
    substitute.userService = ARouter.getInstance().navigation(UserService.class);

    // Passing the field's current value as the default leaves it unchanged when the extra is
    // absent.
    substitute.callPhone = substitute.getIntent().getBooleanExtra("call_phone", substitute.callPhone);
  }
}
