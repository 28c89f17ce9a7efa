/*
 * Holds one ModuleManager in an eagerly created singleton. registerModule passes each registration
 * to that manager and returns the router, so calls can be chained.
 */
package com.selvovel.xplan.detailcomponent.u2market;

import com.selvovel.router.framework.IPluginModule;
import com.selvovel.router.framework.base.ModuleManager;

public class Router {

    /**
     * Created when the class is initialised, so getInstance never returns null.
     */
    private static Router instance = new Router();
    private ModuleManager moduleManager = new ModuleManager();

    public ModuleManager getModuleManager() {
        return moduleManager;
    }

    private Router() {
    }

    public static Router getInstance() {
        return instance;
    }

    //注册组件
    public Router registerModule(String tag, Class<? extends IPluginModule> service, IPluginModule pluginPackage) {
        moduleManager.registerModule(tag, service, pluginPackage);
        return this;
    }

}
