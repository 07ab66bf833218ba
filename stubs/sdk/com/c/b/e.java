// Stand-in for the feedback SDK's agent, which no registry serves: there is no feedback server,
// so the conversation and the contact info stay on the device.
package com.c.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.c.b.a.a_2;

public class e {

	private final Context context;

	public e(Context context) {
		this.context = context.getApplicationContext();
	}

	/** Where the conversation and the contact info are kept. */
	public static SharedPreferences store(Context context) {
		return context.getSharedPreferences("feedback", Context.MODE_PRIVATE);
	}

	/** The app's conversation. */
	public a_2 b() {
		return new a_2(context);
	}

	/** When the user last saved contact info, 0 if never. */
	public long d() {
		return store(context).getLong("contact_time", 0L);
	}
}
