/*
 * Builds one HistoryDao per session from its own copy of the master's config and exposes it
 * through getHistoryDao.
 */
package com.valtaro.pailida.dao;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig historyDaoConfig;

    private final HistoryDao historyDao;
	public DaoSession(SQLiteDatabase db,
			IdentityScopeType identityScopeType,
			Map daoConfigMap) {
		super(db);
	    // Cloned so that the identity scope set on the next line belongs to this session alone.
	    historyDaoConfig = ((DaoConfig) daoConfigMap.get(HistoryDao.class)).clone();
	    historyDaoConfig.initIdentityScope(identityScopeType);
	    
	    historyDao = new HistoryDao(historyDaoConfig, this);
	    
	    registerDao(ScanHistory.class, historyDao);
	}
	
	public HistoryDao getHistoryDao() {
	    return historyDao;
	}
	
}
