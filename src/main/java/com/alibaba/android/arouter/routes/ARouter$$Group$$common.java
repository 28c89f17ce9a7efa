/*
 * Registers the one route of the "common" group. On first navigation to a /common path, ARouter
 * calls loadInto, which adds the WebViewActivity entry keyed by its full path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "common", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Params are the target's @Autowired extras (TypeKind ordinals).
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path appears both as the map key and inside the RouteMeta, so the two must change
    // together.
    atlas.put("/common/webview", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.ui.WebViewActivity.class, "/common/webview", "common", new java.util.HashMap<String, Integer>(){{put("call_phone", 0); }}, -1, -2147483648));
  }
}
