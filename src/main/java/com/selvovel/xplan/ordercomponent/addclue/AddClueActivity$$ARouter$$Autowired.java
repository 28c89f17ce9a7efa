/*
 * Copies the launching Intent's "car_id", "car_name" and "from" string extras into an
 * AddClueActivity's carId, carName and sourcePage, then sets its cityService from the router path
 * "/service/city".
 */
package com.selvovel.xplan.ordercomponent.addclue;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.xplan.routerservice.CityService;

public class AddClueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddClueActivity substitute = (AddClueActivity) target;
    substitute.carId = substitute.getIntent().getStringExtra("car_id");
    substitute.carName = substitute.getIntent().getStringExtra("car_name");
    substitute.sourcePage = substitute.getIntent().getStringExtra("from");

    // The cast assumes the object the router returns for this path implements CityService.
    substitute.cityService = (CityService) ARouter.getInstance().build("/service/city").navigation();
  }
}
