package com.selvovel.router.framework;

/**
 * Hands out the modules registered with it.
 */
public interface IModuleManager {

    /**
     * The module registered under tag, or null when none is or it does not implement service.
     * extra is passed on by callers and not used by the lookup.
     */
    IPluginModule getModule(String tag, Class<? extends IPluginModule> service, Object extra);
}
