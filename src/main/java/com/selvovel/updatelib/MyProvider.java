/*
 * Subclasses FileProvider without adding members, so all its behaviour is inherited.
 */
package com.selvovel.updatelib;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider{
}
