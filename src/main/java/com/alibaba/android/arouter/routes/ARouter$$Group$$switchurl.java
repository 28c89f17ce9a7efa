/*
 * Registers the "switchurl" group with ARouter; its loadInto puts nothing into the route map, so
 * the group holds no paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "switchurl", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). No class serves /switchurl/switch (the non-release base-URL switch screen).
 */
public class ARouter$$Group$$switchurl implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // missing: no class serves /switchurl/switch (built without extras by LoginActivity and CollectListFragment)
  }
}
