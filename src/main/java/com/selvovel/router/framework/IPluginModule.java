package com.selvovel.router.framework;

/**
 * A module that one part of the app offers the others: registered with the module manager under a
 * tag and looked up by that tag.
 */
public interface IPluginModule {
}
