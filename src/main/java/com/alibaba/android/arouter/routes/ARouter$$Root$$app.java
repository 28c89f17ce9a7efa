/*
 * Maps each group name, the first segment of a path, to the class that fills that group. ARouter
 * reads this table at start-up and loads a group class only on first use of one of its paths, so
 * the paths of an unlisted group stay unknown.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import java.util.Map;

/**
 * Root table of the app's route groups, in the form arouter-compiler generates.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("detail", ARouter$$Group$$detail.class);
    routes.put("list", ARouter$$Group$$list.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("service", ARouter$$Group$$service.class);
    routes.put("switchurl", ARouter$$Group$$switchurl.class);
    routes.put("user", ARouter$$Group$$user.class);
  }
}
