/*
 * Fills in the fields of a JiugonggeActivity that ARouter routes to. inject casts the target and
 * copies the "carid" intent extra into its package-private carId, which loadShareList then sends
 * as the request's carid.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class JiugonggeActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        JiugonggeActivity substitute = (JiugonggeActivity)target;
        substitute.carId = substitute.getIntent().getStringExtra("carid");
    }
}
