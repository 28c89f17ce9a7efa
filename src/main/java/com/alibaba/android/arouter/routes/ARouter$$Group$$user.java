/*
 * Registers the ten screens of the "user" group, covering wallet and bank cards, bills and
 * commission, sign-in, password recovery and withdrawal. ARouter calls loadInto on first
 * navigation to any /user path. Each put keys a RouteMeta by its full path, and the params map,
 * when present, lists the extras the screen declares with a kind number for each.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.util.Map;

/**
 * Route group "user", written in the form arouter-compiler generates (the app's tables were not
 * in the first commit). Params are the target's @Autowired extras (TypeKind ordinals).
 */
public class ARouter$$Group$$user implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/user/addbank", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.addbank.ui.AddBankcardActivity.class, "/user/addbank", "user", null, -1, -2147483648));
    atlas.put("/user/bill", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.bill.UserBillActivity.class, "/user/bill", "user", null, -1, -2147483648));
    // commissiondetail takes one extra, rid, of kind 8; routes with no extras, such as bill just
    // above, pass null instead.
    atlas.put("/user/commissiondetail", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.commission.CommissionDetailActivity.class, "/user/commissiondetail", "user", new java.util.HashMap<String, Integer>(){{put("rid", 8); }}, -1, -2147483648));
    atlas.put("/user/electronicvisa", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.electronicvisa.ElectronicVisaActivity.class, "/user/electronicvisa", "user", null, -1, -2147483648));
    atlas.put("/user/forgetpassword", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.forget.ForgetPasswordActivity.class, "/user/forgetpassword", "user", null, -1, -2147483648));
    // login declares two extras of kind 8, phoneNumber and after_route_name.
    atlas.put("/user/login", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.login.LoginActivity.class, "/user/login", "user", new java.util.HashMap<String, Integer>(){{put("phoneNumber", 8); put("after_route_name", 8); }}, -1, -2147483648));
    atlas.put("/user/mywallet", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.wallet.ui.activity.UserWalletActivity.class, "/user/mywallet", "user", null, -1, -2147483648));
    // resetpassword declares isForget with kind 0, the same kind as call_phone in the common
    // group, beside phoneNumber and code of kind 8. Extra keys are matched by exact,
    // case-sensitive name, so callers must spell isForget exactly.
    atlas.put("/user/resetpassword", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.resetpassword.ResetPasswordActivity.class, "/user/resetpassword", "user", new java.util.HashMap<String, Integer>(){{put("isForget", 0); put("phoneNumber", 8); put("code", 8); }}, -1, -2147483648));
    atlas.put("/user/selectbankcard", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.selectbank.SelectBancardActivity.class, "/user/selectbankcard", "user", null, -1, -2147483648));
    // withdraw declares one extra, money, of kind 8 like rid and phoneNumber.
    atlas.put("/user/withdraw", RouteMeta.build(RouteType.ACTIVITY, com.selvovel.xplan.usercomponent.withdraw.WithDrawActivity.class, "/user/withdraw", "user", new java.util.HashMap<String, Integer>(){{put("money", 8); }}, -1, -2147483648));
  }
}
