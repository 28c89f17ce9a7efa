/*
 * Implements the market module contract: it opens the filter and vehicle detail pages, hands out
 * the common request parameters and the city view, and fills the advanced-filter cache. Like
 * CommonLibModuleImpl, it stores the IModuleManager given to its constructor in a static field and
 * resolves other modules through it lazily. Each module is cached in a static field of this class,
 * separate from CommonLibModuleImpl's caches. A getter returns null until an instance exists, or
 * while the manager yields no module of the expected type.
 */
package com.selvovel.modules.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.interfaces.IOwnerrentModule;
import com.selvovel.modules.service.mainmodule.IImageLoaderModule;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;
import com.selvovel.modules.service.mainmodule.IStatXinModule;
import com.selvovel.modules.service.mainmodule.IU2AppModule;
import com.selvovel.modules.service.mainmodule.IU2HttpModule;
import com.selvovel.modules.service.mainmodule.IUrlConfigModule;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.router.framework.IPluginModule;
import com.selvovel.u2market.advancefilter.AdvancedFilterActivity;
import com.selvovel.u2market.utils.FilterUtils;
import com.selvovel.u2market.utils.JumpUtils;
import com.selvovel.u2market.utils.RequestParamsUtilsU2Market;
import com.selvovel.u2market.vehicledetail.VehicleDetailsActivity;

import java.util.TreeMap;

public class U2MarketModuleImpl implements IU2MarketModule {

    /**
     * Static and set by each construction, so later instances replace it for every getter but
     * leave modules that are already cached untouched.
     */
    private static IModuleManager moduleManager;

    private static IImageLoaderModule imageLoaderModule;
    private static IStatUmengModule statUmengModule;
    private static IStatXinModule statXinModule;
    private static IU2HttpModule u2HttpModule;
    private static IU2AppModule u2AppModule;
    private static IOwnerrentModule ownerrentModule;
    private static IUrlConfigModule urlConfigModule;

    public U2MarketModuleImpl(IModuleManager moduleManager) {
        // Assigns the static manager through this, so all instances share whichever manager was
        // passed last.
        this.moduleManager = moduleManager;
    }

    /**
     * Checks the cache first, then asks the manager by name and interface. A null or wrongly typed
     * result is not cached, so the lookup repeats on the next call.
     */
    public static final IImageLoaderModule getImageLoaderModule() {
        if (imageLoaderModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IImageLoaderModule", IImageLoaderModule.class, null);
                if (pluginModule instanceof IImageLoaderModule) {
                    imageLoaderModule = (IImageLoaderModule) pluginModule;
                }
            }
        }
        return imageLoaderModule;
    }

    public static final IStatUmengModule getStatUmengModule() {
        if (statUmengModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IStatUmengModule", IStatUmengModule.class, null);
                if (pluginModule instanceof IStatUmengModule) {
                    statUmengModule = (IStatUmengModule) pluginModule;
                }
            }
        }
        return statUmengModule;
    }

    public static final IStatXinModule getStatXinModule() {
        if (statXinModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IStatXinModule", IStatXinModule.class, null);
                if (pluginModule instanceof IStatXinModule) {
                    statXinModule = (IStatXinModule) pluginModule;
                }
            }
        }
        return statXinModule;
    }

    public static final IU2AppModule getU2AppModule() {
        if (u2AppModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IU2AppModule", IU2AppModule.class, null);
                if (pluginModule instanceof IU2AppModule) {
                    u2AppModule = (IU2AppModule) pluginModule;
                }
            }
        }
        return u2AppModule;
    }

    /**
     * Each getter in this class repeats the same cache-then-lookup steps with its own name and
     * interface, so a change to the pattern has to be made in every one.
     */
    public static final IU2HttpModule getU2HttpModule() {
        if (u2HttpModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IU2HttpModule", IU2HttpModule.class, null);
                if (pluginModule instanceof IU2HttpModule) {
                    u2HttpModule = (IU2HttpModule) pluginModule;
                }
            }
        }
        return u2HttpModule;
    }

    public static final IOwnerrentModule getOwnerrentModule() {
        if (ownerrentModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IOwnerrentModule", IOwnerrentModule.class, null);
                if (pluginModule instanceof IOwnerrentModule) {
                    ownerrentModule = (IOwnerrentModule) pluginModule;
                }
            }
        }
        return ownerrentModule;
    }

    public static final IUrlConfigModule getUrlConfigModule() {
        if (urlConfigModule == null) {
            if (moduleManager != null) {
                IPluginModule pluginModule = moduleManager.getModule("IUrlConfigModule", IUrlConfigModule.class, null);
                if (pluginModule instanceof IUrlConfigModule) {
                    urlConfigModule = (IUrlConfigModule) pluginModule;
                }
            }
        }
        return urlConfigModule;
    }

    /**
     * The host's page opener: the search and see-car pages ask the app module to open its login
     * and question pages.
     */
    public static final IU2AppModule getActivityRouter() {
        // An alias only: it shares the cached instance and the null case of getU2AppModule.
        return getU2AppModule();
    }

    @Override
    public void openMarket(Activity activity, Intent intent) {
        // A null intent opens nothing.
        if (intent != null) {
            // setComponent changes the caller's own intent and replaces any component already set,
            // while its action and extras stay on it. The start then goes through JumpUtils,
            // unlike openVehicleDetail, which starts the page directly.
            intent.setComponent(new ComponentName(activity, AdvancedFilterActivity.class));
            JumpUtils.startActivity(activity, intent);
        }
    }

    @Override
    public void openVehicleDetail(Activity activity, Intent intent) {
        if (intent != null) {
            // Same retargeting as openMarket, but started straight on the activity, so JumpUtils
            // is not involved; a null intent is likewise ignored.
            intent.setComponent(new ComponentName(activity, VehicleDetailsActivity.class));
            activity.startActivity(intent);
        }
    }

    @Override
    public TreeMap<String, String> getCommonParams() {
        // The common request parameters from buildParams; getCommonParamsWithoutCity uses
        // buildBaseParams, the same set without cityid. TreeMap keeps the keys in sorted order.
        return RequestParamsUtilsU2Market.buildParams();
    }

    @Override
    public TreeMap<String, String> getCommonParamsWithoutCity() {
        return RequestParamsUtilsU2Market.buildBaseParams();
    }

    @Override
    public CityView getCityView(Context context) {
        // Delegates to CityInfoProvider; this class caches nothing of its own for it.
        return CityInfoProvider.getCityView(context);
    }

    @Override
    public void preload(Context context) {
        // Preloading here means only caching the advanced filter through FilterUtils.
        FilterUtils.cacheAdvancedFilter(context);
    }

    @Override
    public void startFilterPage(Activity activity, Intent intent) {
        // Same behaviour as openMarket, null intent included, since it only forwards to it.
        openMarket(activity, intent);
    }

    /**
     * The brand filter edits the shared filter bean in place, and the pages that show it read it
     * again when the filter page returns: nothing more to do here.
     */
    @Override
    public void onFilterChanged(Activity activity) {
    }

}
