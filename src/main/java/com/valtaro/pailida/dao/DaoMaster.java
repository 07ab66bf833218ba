package com.valtaro.pailida.dao;

import a.a.a.a.d;

import android.database.sqlite.SQLiteDatabase;

public class DaoMaster extends a.a.a.b_2 {
	
	public DaoMaster(SQLiteDatabase db) {
		// Schema version 1 must stay equal to the version passed in DaoOpenHelper.
		super(db, 1);
		a(HistoryDao.class);
	}
	public static void createAllTables(SQLiteDatabase db, boolean ifNotExists){
		HistoryDao.createTable(db, ifNotExists);
	}

	/** Drops all tables. */
	public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
		HistoryDao.dropTable(db, ifExists);
	}
	public DaoSession newSession() {
		// Every session uses the Session identity scope type.
		return new DaoSession(a_3, d.Session, c);
	}
}
