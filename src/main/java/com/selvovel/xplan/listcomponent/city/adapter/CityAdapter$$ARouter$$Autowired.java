/*
 * Fills CityAdapter's two service fields by asking ARouter's navigation for an implementation of
 * each service interface. CityAdapter's constructor calls ARouter inject on itself, which reaches
 * inject here. The target must be a CityAdapter, or the cast throws.
 */
package com.selvovel.xplan.listcomponent.city.adapter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.DetailService;

public class CityAdapter$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CityAdapter substitute = (CityAdapter)target;
    substitute.detailService = ARouter.getInstance().navigation(DetailService.class);
    substitute.cityService = ARouter.getInstance().navigation(CityService.class);
  }
}
