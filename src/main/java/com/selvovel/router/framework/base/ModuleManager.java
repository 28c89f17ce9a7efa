package com.selvovel.router.framework.base;

import com.selvovel.router.framework.IModuleManager;
import com.selvovel.router.framework.IPluginModule;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the modules by tag; a later registration under the same tag replaces the earlier one.
 */
public class ModuleManager implements IModuleManager {

    private final Map<String, IPluginModule> modules = new HashMap<>();

    public synchronized void registerModule(String tag, Class<? extends IPluginModule> service, IPluginModule module) {
        modules.put(tag, module);
    }

    @Override
    public synchronized IPluginModule getModule(String tag, Class<? extends IPluginModule> service, Object extra) {
        IPluginModule module = modules.get(tag);
        return service == null || service.isInstance(module) ? module : null;
    }
}
