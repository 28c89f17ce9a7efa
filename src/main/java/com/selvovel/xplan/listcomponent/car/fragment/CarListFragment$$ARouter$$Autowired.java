/*
 * Wires this fragment's routed dependency: on inject it looks up a SerializationService and a
 * CityService through the ARouter singleton, casts the target to CarListFragment and assigns the
 * city service to its package-visible cityService field.
 */
package com.selvovel.xplan.listcomponent.car.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;

public class CarListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarListFragment substitute = (CarListFragment)target;
    substitute.cityService = ARouter.getInstance().navigation(CityService.class);
  }
}
