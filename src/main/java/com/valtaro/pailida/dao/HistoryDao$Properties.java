package com.valtaro.pailida.dao;

import a.a.a.g;

import java.util.Date;

public class HistoryDao$Properties {
	/**
	 * Ordinals and column names must match the column order and names in HistoryDao.createTable.
	 */
	public static final g ID = new g(0, Long.class, "id", true, "_id");
	public static final g CREATE_TIME = new g(1, Date.class, "createTime", false, "CREATE_TIME");
	public static final g IMG_FILE_PATH = new g(2, String.class, "imgFilePath", false, "IMG_FILE_PATH");
	public static final g SCAN_RESULT = new g(3, String.class, "scanResult", false, "SCAN_RESULT");
}
