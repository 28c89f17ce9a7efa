/*
 * Marker interface: it extends IPluginModule and declares no methods.
 */
package com.selvovel.modules.service.mainmodule;

import com.selvovel.router.framework.IPluginModule;

public interface IRequestParamsUtilsModule extends IPluginModule {
}
