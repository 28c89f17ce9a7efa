/*
 * Registers the three screens of the "order" group, which ARouter loads on first navigation to an
 * /order path. Each entry pairs a full path with its activity class and the extras that screen
 * declares.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "order", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Params are the target's @Autowired extras (TypeKind ordinals).
 */
public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // addclue declares three extras, car_id, car_name and from, all of kind 8. The map lists keys
    // only, so the order of the puts has no effect.
    atlas.put("/order/addclue", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.ordercomponent.addclue.AddClueActivity.class, "/order/addclue", "order", new java.util.HashMap<String, Integer>(){{put("car_id", 8); put("car_name", 8); put("from", 8); }}, -1, -2147483648));
    atlas.put("/order/addcontact", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.ordercomponent.contact.ContactActivity.class, "/order/addcontact", "order", null, -1, -2147483648));
    atlas.put("/order/cluemanager", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.ordercomponent.cluemanager.ClueManagerActivity.class, "/order/cluemanager", "order", new java.util.HashMap<String, Integer>(){{put("customer_id", 8); }}, -1, -2147483648));
  }
}
