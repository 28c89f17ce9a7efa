/*
 * Fills CityActivity's service fields by asking the ARouter instance for the registered
 * DetailService and CityService. CityActivity triggers this from initData through ARouter.inject.
 * It also looks up a SerializationService and keeps it in a field.
 */
package com.selvovel.xplan.listcomponent.city;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.DetailService;

public class CityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a CityActivity, or this cast throws ClassCastException.
    CityActivity substitute = (CityActivity)target;
    substitute.detailService = ARouter.getInstance().navigation(DetailService.class);
    substitute.cityService = ARouter.getInstance().navigation(CityService.class);
  }
}
