package com.valtaro.pailida.dao;

import de.greenrobot.dao.Property;

import java.util.Date;

public class HistoryDao$Properties {
	/**
	 * Ordinals and column names must match the column order and names in HistoryDao.createTable.
	 */
	public static final Property ID = new Property(0, Long.class, "id", true, "_id");
	public static final Property CREATE_TIME = new Property(1, Date.class, "createTime", false, "CREATE_TIME");
	public static final Property IMG_FILE_PATH = new Property(2, String.class, "imgFilePath", false, "IMG_FILE_PATH");
	public static final Property SCAN_RESULT = new Property(3, String.class, "scanResult", false, "SCAN_RESULT");
}
