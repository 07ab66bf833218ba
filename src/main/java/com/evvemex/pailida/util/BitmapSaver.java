/*
 * Saves a bitmap as a JPEG file in the app's external image folder and returns its absolute path.
 * It returns null if the bitmap is null, the folder can't be used, the file can't be opened or
 * compression fails.
 */
package com.evvemex.pailida.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
	public static String saveBitmap(Context context, Bitmap bitmap){
		if (bitmap == null) {
			return null;
		}
		File destFile = context.getExternalFilesDir(StorageConfig.IMAGE_DIR);
		if (destFile != null && (destFile.exists() || destFile.mkdirs())) {
			// The file name is the current time in milliseconds alone, with no extension.
			String timeInMillis = System.currentTimeMillis() + "";
			FileOutputStream fos = null;
			try {
				fos = new FileOutputStream(destFile + "/" + timeInMillis);
				if (bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)) {
					return destFile.getAbsolutePath() + "/" + timeInMillis;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return null;
	}
}
