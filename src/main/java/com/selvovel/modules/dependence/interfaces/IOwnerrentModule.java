/*
 * Declares four queries that this plugin module offers to outside callers: two boolean checks and
 * two String getters.
 */
package com.selvovel.modules.dependence.interfaces;

import com.selvovel.router.framework.IPluginModule;

/**
 * 提供给外部调用的service
 */
public interface IOwnerrentModule extends IPluginModule{
    boolean isOwnerRent();
    String getOwnerRentUrl();
    boolean isLogin();
    String getMortgageConfig();
}
