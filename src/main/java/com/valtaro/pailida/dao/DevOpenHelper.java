/*
 * Development helper whose upgrade drops the ScanHistory table and recreates it, which discards
 * every saved history row.
 */
package com.valtaro.pailida.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DevOpenHelper extends DaoOpenHelper {
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // Drops with IF EXISTS so that upgrading a database that lacks the table still succeeds.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }

}
