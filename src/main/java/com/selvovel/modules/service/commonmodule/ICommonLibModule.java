package com.selvovel.modules.service.commonmodule;

import com.selvovel.router.framework.IPluginModule;

/**
 * Declares no methods of its own. It only ties implementations such as CommonLibModuleImpl to
 * IPluginModule.
 */
public interface ICommonLibModule extends IPluginModule {
}
