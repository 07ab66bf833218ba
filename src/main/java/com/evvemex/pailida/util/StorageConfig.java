package com.evvemex.pailida.util;

public class StorageConfig {
	
	/**
	 * Subfolder passed to getExternalFilesDir; it is not final, so reassigning it moves every
	 * later save.
	 */
	public static String IMAGE_DIR = "pailida_image";
}
