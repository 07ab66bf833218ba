package com.evvemex.pailida.util;

public class StorageConfig {
	
	/**
	 * Subfolder passed to getExternalFilesDir; it is not final, so reassigning it moves every
	 * later save.
	 */
	public static String IMAGE_DIR = "pailida_image";

	/**
	 * Address that ResultActivity posts the photo to; runs and tests point it at this machine.
	 */
	public static String SEARCH_URL = "http://203.0.113.1:5433/search";
}
