/*
 * Lets callers subclass the update library's listener through this package's type.
 */
package com.selvovel.supportlib.libswrapper.appupdate.listener;

import com.selvovel.updatelib.UpdateBuilder;

public abstract class UpdateListenerWrapper extends UpdateBuilder.OnUpdateListener {
}
