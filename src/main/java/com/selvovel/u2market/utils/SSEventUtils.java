/*
 * Forwards tracking events to the stat module from U2MarketModuleImpl, picking the method by
 * detail level. When that module is null, the event is dropped without error.
 */
package com.selvovel.u2market.utils;

import com.selvovel.modules.impl.U2MarketModuleImpl;

public class SSEventUtils
{
	public static void sendEvent(String tag, String action)
	{
		if (U2MarketModuleImpl.getStatXinModule() != null)
		{
			U2MarketModuleImpl.getStatXinModule().onEvent(tag, action);
		}
	}

	/**
	 * module_tag and hash are passed through unchanged; PhoneCallUtils passes tags such as u2_4
	 * with hash false.
	 */
	public static void sendEventWithFlag(String tag, String action, String module_tag, boolean hash)
	{
		if (U2MarketModuleImpl.getStatXinModule() != null)
		{
			U2MarketModuleImpl.getStatXinModule().onEventWithParams(tag, action, module_tag, hash);
		}
	}

	public static void sendEventFull(String tag, String action, String module_tag, String side, String position, boolean hash)
	{
		if (U2MarketModuleImpl.getStatXinModule() != null)
		{
			U2MarketModuleImpl.getStatXinModule().onEventDetail(tag, action, module_tag, side, position, hash);
		}
	}
}
