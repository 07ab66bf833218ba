/*
 * Strips the default title bar from an activity's window.
 */
package com.evvemex.pailida.util;

import android.app.Activity;
import android.view.Window;

public class WindowUtils {

	/**
	 * Must run before setContentView: the screen draws its own title bar, so the window has none.
	 */
	public static void setupWindow(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
