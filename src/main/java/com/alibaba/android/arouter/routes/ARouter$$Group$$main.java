/*
 * Registers the "main" group's single route, which ARouter loads on first use of a /main path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "main", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). /main/mainpage is MainActivity, the class the code also names in strings
 * (U2AppModuleImpl.getHomeClass, XStatisticManager).
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // MainActivity is also referred to by its class name in strings elsewhere, so moving or
    // renaming it needs those strings updated together with this entry.
    atlas.put("/main/mainpage", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.MainActivity.class, "/main/mainpage", "main", null, -1, -2147483648));
  }
}
