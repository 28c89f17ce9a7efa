/*
 * Indexes the three service providers by the fully qualified name of the interface each
 * implements. This lets a lookup by interface class, rather than by path, reach the same
 * implementation, path and group as the service group table.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import java.util.Map;

/**
 * Providers index (navigation(SomeService.class)), keyed by the provider interface, in the form
 * arouter-compiler generates. Each path is also in ARouter$$Group$$service.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The key is a plain string, not a class reference, so moving or renaming the interface
    // without editing this string leaves lookup by that interface with no entry.
    providers.put("com.selvovel.xplan.routerservice.CityService", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.componentservice.city.CityServiceImpl.class, "/service/city", "service", null, -1, -2147483648));
    providers.put("com.selvovel.xplan.routerservice.DetailService", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.detailcomponent.DetailServiceImpl.class, "/service/detail", "service", null, -1, -2147483648));
    providers.put("com.selvovel.xplan.routerservice.UserService", RouteMeta.build(RouteType.PROVIDER, com.selvovel.xplan.componentservice.user.UserServiceImpl.class, "/service/user", "service", null, -1, -2147483648));
  }
}
