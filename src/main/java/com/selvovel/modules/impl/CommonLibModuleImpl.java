/*
 * Gives common-library code static access to other plugin modules through an IModuleManager that
 * the constructor stores in a static field. Each getter asks the manager for one module by a
 * string name and an interface class. Once the result has the right type, the getter keeps it in
 * its own static field and returns that cached instance on later calls. Until an instance is
 * constructed, or while a lookup finds nothing of that type, the getter returns null and tries
 * again on the next call.
 */
package com.selvovel.modules.impl;

import com.selvovel.modules.dependence.interfaces.IOwnerrentModule;
import com.selvovel.modules.service.commonmodule.ICommonLibModule;
import com.selvovel.modules.service.mainmodule.IImageLoaderModule;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;
import com.selvovel.modules.service.mainmodule.IStatXinModule;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.modules.service.mainmodule.IU2HttpModule;
import com.selvovel.modules.service.mainmodule.IUrlConfigModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.router.framework.IPluginModule;

public class CommonLibModuleImpl implements ICommonLibModule {

    /**
     * Static although the constructor sets it, so a later construction replaces the manager for
     * every getter. Modules that are already cached stay as they are.
     */
    private static IModuleManager moduleManager;

    /**
     * Lazily filled caches, one per module; null means the module has not been found yet.
     */
    private static IUrlConfigModule urlConfigModule;
    private static IOwnerrentModule ownerrentModule;
    private static IU2HttpModule u2HttpModule;
    private static IStatXinModule statXinModule;
    private static IStatUmengModule statUmengModule;

    private static IU2AppModule u2AppModule;
    private static IU2MarketModule u2MarketModule;
    private static IImageLoaderModule imageLoaderModule;

    public CommonLibModuleImpl(IModuleManager moduleManager) {
        // Writes the static field through this, so the instance itself holds no state.
        this.moduleManager = moduleManager;
    }

    /**
     * Tests the cache before the manager, the reverse of the getters below. The result is the same
     * either way, because a cached module is returned whether or not a manager is set.
     */
    public static final IOwnerrentModule getOwnerrentModule() {
        if (ownerrentModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IOwnerrentModule", IOwnerrentModule.class, null);
                // The instanceof test also rejects a null result, so a failed lookup leaves the
                // cache empty and the next call asks again.
                if (pluginModule instanceof IOwnerrentModule) {
                    ownerrentModule = (IOwnerrentModule) pluginModule;
                }
            }
        }
        return ownerrentModule;
    }

    /**
     * For example, a first call that finds an IU2HttpModule stores it, and a second call returns
     * it without asking the manager again.
     */
    public static IU2HttpModule getU2HttpModule() {
        if (moduleManager != null) {
            if (u2HttpModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IU2HttpModule", IU2HttpModule.class, null);
                if (pluginModule instanceof IU2HttpModule) {
                    u2HttpModule = (IU2HttpModule) pluginModule;
                }
            }
        }
        return u2HttpModule;
    }

    public static IStatXinModule getStatXinModule() {
        if (moduleManager != null) {
            if (statXinModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IStatXinModule", IStatXinModule.class, null);
                if (pluginModule instanceof IStatXinModule) {
                    statXinModule = (IStatXinModule) pluginModule;
                }
            }
        }
        return statXinModule;
    }

    public static IStatUmengModule getStatUmengModule() {
        if (moduleManager != null) {
            if (statUmengModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IStatUmengModule", IStatUmengModule.class, null);
                if (pluginModule instanceof IStatUmengModule) {
                    statUmengModule = (IStatUmengModule) pluginModule;
                }
            }
        }
        return statUmengModule;
    }

    public static IU2AppModule getU2AppModule() {
        if (moduleManager != null) {
            if (u2AppModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IU2AppModule", IU2AppModule.class, null);
                if (pluginModule instanceof IU2AppModule) {
                    u2AppModule = (IU2AppModule) pluginModule;
                }
            }
        }
        return u2AppModule;
    }

    public static IU2MarketModule getU2MarketModule() {
        if (moduleManager != null) {
            if (u2MarketModule == null) {
                // Unlike the other getters, the name passed here is not the interface's own simple
                // name.
                IPluginModule pluginModule = moduleManager.getModule("IUsedvehicleDetail", IU2MarketModule.class, null);
                if (pluginModule instanceof IU2MarketModule) {
                    u2MarketModule = (IU2MarketModule) pluginModule;
                }
            }
        }
        return u2MarketModule;
    }

    public static IImageLoaderModule getImageLoaderModule() {
        if (moduleManager != null) {
            if (imageLoaderModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IImageLoaderModule", IImageLoaderModule.class, null);
                if (pluginModule instanceof IImageLoaderModule) {
                    imageLoaderModule = (IImageLoaderModule) pluginModule;
                }
            }
        }
        return imageLoaderModule;
    }

    public static IUrlConfigModule getUrlConfigModule() {
        if (moduleManager != null) {
            if (urlConfigModule == null) {
                IPluginModule pluginModule = moduleManager.getModule("IUrlConfigModule", IUrlConfigModule.class, null);
                if (pluginModule instanceof IUrlConfigModule) {
                    urlConfigModule = (IUrlConfigModule) pluginModule;
                }
            }
        }
        return urlConfigModule;
    }

}
