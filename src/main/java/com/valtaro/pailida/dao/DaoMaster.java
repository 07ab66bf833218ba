/*
 * Holds the greenDAO schema at version 1: registers HistoryDao, creates or drops its ScanHistory
 * table, and opens sessions over the same database.
 */
package com.valtaro.pailida.dao;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import android.database.sqlite.SQLiteDatabase;

public class DaoMaster extends AbstractDaoMaster {
	
	public DaoMaster(SQLiteDatabase db) {
		super(db, 1);
		registerDaoClass(HistoryDao.class);
	}
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists){
		HistoryDao.createTable(db, ifNotExists);
	}

	/** Drops all tables. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		HistoryDao.dropTable(db, ifExists);
	}
	public DaoSession newSession() {
		// The default session keeps one cached object per key within that session.
		return newSession(IdentityScopeType.Session);
	}
	public DaoSession newSession(IdentityScopeType type) {
		return new DaoSession(db, type, daoConfigMap);
	}
}
