/*
 * Maps ScanHistory objects to rows of the ScanHistory SQLite table for greenDAO. createTable and
 * dropTable manage the table. bindValues writes an entity's fields into insert and update
 * statements, readEntity and readKey turn cursor rows back into objects, and updateKeyAfterInsert
 * copies the new row id into the entity. Dates are stored as epoch milliseconds, and null fields
 * are stored as SQL NULL.
 */
package com.valtaro.pailida.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

public class HistoryDao extends AbstractDao<ScanHistory, Long> {
	public static final String TABLENAME = "ScanHistory";

	/**
	 * Ordinals 0 to 3 follow the table's column order; id is the primary key and lives in the _id
	 * column.
	 */
	public static class Properties {
		public static final Property ID = new Property(0, Long.class, "id", true, "_id");
		public static final Property CREATE_TIME = new Property(1, Date.class, "createTime", false, "CREATE_TIME");
		public static final Property IMG_FILE_PATH = new Property(2, String.class, "imgFilePath", false, "IMG_FILE_PATH");
		public static final Property SCAN_RESULT = new Property(3, String.class, "scanResult", false, "SCAN_RESULT");
	}

	public HistoryDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Column order here must match the offsets in readEntity, the bind indexes in bindValues
		// and the ordinals in HistoryDao.Properties.
		db.execSQL("CREATE TABLE " + constraint + "'ScanHistory' (" +
	                "'_id' INTEGER PRIMARY KEY ," + // 0: id
	                "'CREATE_TIME' INTEGER," + // 1: createTime
	                "'IMG_FILE_PATH' TEXT," + // 2: imgFilePath
	                "'SCAN_RESULT' TEXT);"); // 3: scanResult
	}

	public static void dropTable(SQLiteDatabase db, boolean ifExists){
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ScanHistory'";
		db.execSQL(sql);
	}
	
	@Override
	public Long readKey(Cursor cursor, int startOffset) {
		// The id sits first, at startOffset itself, and a NULL key yields null rather than 0.
		return cursor.isNull(startOffset + 0) ? null : cursor.getLong(startOffset + 0);
	}

	@Override
	protected Long updateKeyAfterInsert(ScanHistory entity, long rowId){
		// For an INTEGER PRIMARY KEY column, SQLite's row id equals _id, so after this the entity
		// holds its stored key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, ScanHistory entity) {
		// Clearing first matters because the statement is reused: a field skipped below as null
		// would otherwise keep the previous entity's value instead of binding NULL.
		stmt.clearBindings();
	 
		Long id = entity.getId();
		// If no id is bound, _id stays NULL and SQLite assigns the next row id on insert.
		if (id != null) {
			stmt.bindLong(1, id);
		}
	 
		java.util.Date createTime = entity.getCreateTime();
		if (createTime != null) {
			// Stored as epoch milliseconds; readEntity rebuilds the Date from the same long.
			stmt.bindLong(2, createTime.getTime());
		}
	 
		String imgFilePath = entity.getImgFilePath();
		if (imgFilePath != null) {
			stmt.bindString(3, imgFilePath);
		}
	 
		String scanResult = entity.getScanResult();
		if (scanResult != null) {
			stmt.bindString(4, scanResult);
		}
	}

	@Override
	public ScanHistory readEntity(Cursor cursor, int offset) {
		ScanHistory entity = new ScanHistory(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)), // createTime
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // imgFilePath
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // scanResult
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, ScanHistory entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setCreateTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
		entity.setImgFilePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setScanResult(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
	}

	@Override
	protected Long getKey(ScanHistory entity) {
		// Both a null entity and an unsaved entity give a null key.
		return entity != null ? entity.getId() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
