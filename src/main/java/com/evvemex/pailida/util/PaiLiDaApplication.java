package com.evvemex.pailida.util;

import android.app.Application;

import com.b.a.b.a.e;
import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.b.a.b.j;
import com.evvemex.pailida.R;

public class PaiLiDaApplication extends Application {

	/**
	 * Runs from onCreate, so this setup happens once per process, before any activity is created.
	 */
	private void initImageLoader() {
		d_2 options = new f_2().
				a(e.EXACTLY).
				c(R.drawable.ic_launcher).
				a(R.drawable.ic_launcher).
				b(R.drawable.ic_launcher).
				a(true).
				b(true).
				a();
		h config = new j(this)
		.a(options)
		.a();
		g_2.a().a(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
	}
}
