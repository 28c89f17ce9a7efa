package com.selvovel.modules.dependence.interfaces;

import com.selvovel.router.framework.IPluginModule;

/**
 * 提供给外部调用的service
 */
public interface IOwnerrentModule extends IPluginModule{
    /**
     * Together with getOwnerRentUrl, this is all the module offers beyond IPluginModule.
     */
    boolean isOwnerRent();
    String getOwnerRentUrl();
}
