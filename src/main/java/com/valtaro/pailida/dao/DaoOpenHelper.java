/*
 * Base SQLite helper for schema version 1 that creates the ScanHistory table in a fresh database;
 * subclasses supply onUpgrade.
 */
package com.valtaro.pailida.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DaoOpenHelper extends SQLiteOpenHelper {

	public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory, 1);
	}
	
	@Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + 1);
        // Passes false because the table is new here, so no IF NOT EXISTS clause is needed.
        DaoMaster.createAllTables(db, false);
    }
}
