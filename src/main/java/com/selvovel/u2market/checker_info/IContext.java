/*
 * Calls a tab state makes on its host: a Context for building its adapter, and switching the
 * screen to the pass or refuse tab.
 */
package com.selvovel.u2market.checker_info;

import android.content.Context;

public interface IContext {
	Context getContext();

	void showPassUI();

	void showRefuseUI();
}
