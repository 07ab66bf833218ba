// Stand-in for the analytics SDK, which no registry serves: it takes the screen's pause and resume
// reports and sends nothing.
package com.c.a;

import android.content.Context;

public class g {

	/** The screen was paused. */
	public static void a(Context context) {
	}

	/** The screen was resumed. */
	public static void b(Context context) {
	}
}
