package com.lormetix.client.database;

import com.lormetix.client.AppContext;

/**
 * Opens the app's local greenDAO database once and hands out its session.
 */
public enum DaoUtil {
    INSTANCE;

    private static final String DB_NAME = "lormetix.db";

    private DaoSession daoSession;

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper =
                    new DaoMaster.DevOpenHelper(AppContext.getInstance(), DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
