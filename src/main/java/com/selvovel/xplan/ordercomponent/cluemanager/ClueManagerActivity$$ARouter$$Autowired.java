/*
 * ARouter injection helper that copies the "customer_id" string extra from the target activity's
 * intent into its customerId field; ClueManagerActivity.initView closes the screen when that value
 * is empty.
 */
package com.selvovel.xplan.ordercomponent.cluemanager;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClueManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClueManagerActivity substitute = (ClueManagerActivity)target;
    substitute.customerId = substitute.getIntent().getStringExtra("customer_id");
  }
}
