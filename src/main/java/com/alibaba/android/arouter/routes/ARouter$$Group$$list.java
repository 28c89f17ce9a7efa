/*
 * Registers the five screens of the "list" group. ARouter calls loadInto once, the first time any
 * /list path is used. Each put maps a full path to a RouteMeta naming the activity class, the path
 * again, the group, the extras the screen declares, and two numbers that every route in these
 * tables passes unchanged (-1 and Integer.MIN_VALUE).
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "list", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Params are the target's @Autowired extras (TypeKind ordinals).
 */
public class ARouter$$Group$$list implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/list/city", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.listcomponent.city.CityActivity.class, "/list/city", "list", null, -1, -2147483648));
    atlas.put("/list/editremarks", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.listcomponent.collect.ui.activity.EditCarRemarkActivity.class, "/list/editremarks", "list", null, -1, -2147483648));
    // jiugongge and shareposter both declare a carid extra of kind 8, so a caller passes the car
    // id under the same key to either screen.
    atlas.put("/list/jiugongge", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.listcomponent.collect.ui.activity.JiugonggeActivity.class, "/list/jiugongge", "list", new java.util.HashMap<String, Integer>(){{put("carid", 8); }}, -1, -2147483648));
    atlas.put("/list/msg", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.listcomponent.message.MessageActivity.class, "/list/msg", "list", null, -1, -2147483648));
    atlas.put("/list/shareposter", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.listcomponent.collect.ui.activity.SharePosterActivity.class, "/list/shareposter", "list", new java.util.HashMap<String, Integer>(){{put("carid", 8); }}, -1, -2147483648));
  }
}
