/*
 * Sets up the Universal Image Loader singleton when the application starts, so later display calls
 * inherit one set of defaults.
 */
package com.evvemex.pailida.util;

import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.evvemex.pailida.R;

public class PaiLiDaApplication extends Application {

	private void initImageLoader() {
		// Scales images exactly, shows the launcher icon while loading, for an empty URI and on
		// failure, and caches in memory and on disk.
		DisplayImageOptions options = new DisplayImageOptions.Builder().
				imageScaleType(ImageScaleType.EXACTLY).
				showImageOnLoading(R.drawable.ic_launcher).
				showImageForEmptyUri(R.drawable.ic_launcher).
				showImageOnFail(R.drawable.ic_launcher).
				cacheInMemory(true).
				cacheOnDisk(true).
				build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
		.defaultDisplayImageOptions(options)
		.build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs here so the loader is configured before activities use it.
		initImageLoader();
	}
}
