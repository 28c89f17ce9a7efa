/*
 * Injects routed fields into a CommissionDetailActivity for ARouter, copying the launching
 * intent's "rid" string extra into commissionId.
 */
package com.selvovel.xplan.usercomponent.commission;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommissionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommissionDetailActivity substitute = (CommissionDetailActivity)target;
    // getStringExtra returns null when "rid" is absent, and that null is then sent to the detail
    // request.
    substitute.commissionId = substitute.getIntent().getStringExtra("rid");
  }
}
