/*
 * Registers the "detail" group's only route, which maps /detail/detail_page to
 * VehicleDetailsActivity when ARouter first loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "detail", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Params are the target's @Autowired extras (TypeKind ordinals).
 */
public class ARouter$$Group$$detail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Passing null for the params map declares no extras for this screen, unlike routes that pass
    // a key-to-kind map.
    atlas.put("/detail/detail_page", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.u2market.vehicledetail.VehicleDetailsActivity.class, "/detail/detail_page", "detail", null, -1, -2147483648));
  }
}
