// Stand-in for the EaseUI kit of the Hyphenate IM SDK (not served): the base of its screens.
package com.hyphenate.easeui.ui;

import android.app.Activity;

public class EaseBaseActivity extends Activity {
}
