package com.valtaro.pailida.dao;

import a.a.a.a.d;
import a.a.a.c_2;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends c_2 {
    private final a.a.a.b.a_2 historyDaoConfig;

    private final HistoryDao historyDao;
	public DaoSession(SQLiteDatabase db,
			d identityScopeType,
			Map daoConfigMap) {
		super(db);
	    // A missing entry for HistoryDao.class in the map throws NullPointerException here.
	    historyDaoConfig = ((a.a.a.b.a_2) daoConfigMap.get(HistoryDao.class)).a();
	    historyDaoConfig.a(identityScopeType);
	    
	    historyDao = new HistoryDao(historyDaoConfig, this);
	    
	    a(ScanHistory.class, historyDao);
	}
	
	public HistoryDao getHistoryDao() {
	    return historyDao;
	}
	
}
