/*
 * Marker interface: an IPluginModule type that declares no methods.
 */
package com.selvovel.modules.service.evaluatemodule;

import com.selvovel.router.framework.IPluginModule;

public interface IU2CarEvaluateModule extends IPluginModule {
}
