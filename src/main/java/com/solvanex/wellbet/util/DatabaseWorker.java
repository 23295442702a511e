/*
 * Transaction control, insert-query building and database access shared by the data workers'
 * background tasks.
 */
package com.solvanex.wellbet.util;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseWorker {

    /**
     * The shown implementation marks the transaction successful before ending it, so this commits.
     */
    void endTransaction();

    void startTransaction();

    String createPreparedStatementQuery(String tableName, String[] allColumnNames,
                                        boolean ignoreFirstId);

    SQLiteDatabase getDatabase();

    boolean isUpgraded();
}
