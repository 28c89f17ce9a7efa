/*
 * Marker interface that extends IPluginModule without declaring any methods.
 */
package com.selvovel.modules.service.sellcarmodule;

import com.selvovel.router.framework.IPluginModule;

public interface IU2SellCarModule extends IPluginModule {
}
