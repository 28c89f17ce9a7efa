package com.selvovel.modules.service.commonmodule;

import com.selvovel.router.framework.IPluginModule;

/**
 * Declares no methods of its own. It only ties implementations such as CommonLibModuleImpl to
 * IPluginModule, under the tag ID.
 */
public interface ICommonLibModule extends IPluginModule {

    String ID = "ICommonLibModule";
}
