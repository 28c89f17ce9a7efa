/*
 * Registers three provider routes under the "service" group. RouteType.PROVIDER marks each class
 * as a service object rather than a screen: ARouter creates one instance per provider and hands
 * that same instance back whenever the path is asked for.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "service", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Providers; ARouter$$Providers$$app indexes them by interface.
 */
public class ARouter$$Group$$service implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // These paths and classes repeat those in ARouter$$Providers$$app, so changing one table needs
    // the same change in the other.
    atlas.put("/service/city", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.componentservice.city.CityServiceImpl.class, "/service/city", "service", null, -1, -2147483648));
    atlas.put("/service/detail", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.detailcomponent.DetailServiceImpl.class, "/service/detail", "service", null, -1, -2147483648));
    atlas.put("/service/user", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.componentservice.user.UserServiceImpl.class, "/service/user", "service", null, -1, -2147483648));
  }
}
