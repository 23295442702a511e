package com.solvanex.wellbet.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.solvanex.wellbet.game.GameDataWorkerImpl;
import com.solvanex.wellbet.home.broadcast.BroadcastDataWorkerImpl;
import com.solvanex.wellbet.home.promotion.PromotionBannerDataWorkerImpl;
import com.solvanex.wellbet.share.ShareMessageDataWorkerImpl;

import java.util.HashMap;
import java.util.Map;

public class DatabaseWorkerImpl extends SQLiteOpenHelper implements DatabaseWorker {

    public static final String TAG = DatabaseWorkerImpl.class.getSimpleName();

    private static DatabaseWorkerImpl singletonInstance;
    private SQLiteDatabase database;
    private boolean isUpgraded;

    private DatabaseWorkerImpl(Context context, String databaseName, int databaseVersion) {
        super(context, databaseName, null, databaseVersion);

        isUpgraded = false;
    }

    public static void destroy() {
        if (singletonInstance.database != null && singletonInstance.database.isOpen()) {
            singletonInstance.database.close();
        }

        singletonInstance = null;
    }

    /**
     * Gets instance.
     *
     * @return instance
     */
    public static DatabaseWorkerImpl getInstance() {
        return singletonInstance;
    }

    /**
     * Init.
     *
     * @param context         to use to open and create the database
     * @param databaseName    is the name of the database
     * @param databaseVersion is the version of the database
     */
    public static void init(Context context, String databaseName, int databaseVersion) {
        singletonInstance = new DatabaseWorkerImpl(context, databaseName, databaseVersion);
    }

    /**
     * Creates a table with the given name and column name to type pairs.
     */
    private void createTable(String name, HashMap<String, String> columns) {
        String createTableQuery = "CREATE TABLE " + name + " (";
        for (Map.Entry<String, String> columnData : columns.entrySet()) {
            String columnName = columnData.getKey();
            String type = columnData.getValue();
            createTableQuery += columnName + " " + type + ", ";
        }
        createTableQuery = createTableQuery.substring(0, createTableQuery.length() - 2) + ")";

        database.execSQL(createTableQuery);
    }

    @Override
    public void endTransaction() {
        if (database == null || !database.isOpen()) {
            return;
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    @Override
    public void startTransaction() {
        if (database == null || !database.isOpen()) {
            return;
        }

        database.beginTransaction();
    }

    /**
     * Creates query to be used for SQLiteStatement prepared statements.
     *
     * @param tableName        to put the data to
     * @param allColumnNames   to put the data tables
     * @param ignoreFirstId    whether to ignore the first column name or not
     * @return query String to be used for preparing a statement, which will look something like
     * INSERT OR REPLACE INTO broadcast ( broadcastId, broadcastSubject, broadcastContents, receivedByUser)
     * VALUES ( ? , ? , ? , ? )
     */
    public String createPreparedStatementQuery(String tableName, String[] allColumnNames,
                                               boolean ignoreFirstId) {

        String firstHalf = "INSERT OR REPLACE INTO " + tableName + " ( ";
        String secondHalf = " VALUES ( ";

        int startIndex = 0;
        if (ignoreFirstId) {
            startIndex = 1;
        }
        for (int index = startIndex; index < allColumnNames.length; index++) {

            String columnName = allColumnNames[index];
            boolean notTheLastColumnYet = index != allColumnNames.length - 1;

            firstHalf += columnName;
            secondHalf += "? ";

            if (notTheLastColumnYet) {
                firstHalf += ", ";
                secondHalf += ", ";
            }
        }
        secondHalf += ")";

        return firstHalf + ") " + secondHalf;
    }

    @Override
    public SQLiteDatabase getDatabase() {
        if (database == null) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public boolean isUpgraded() {
        return isUpgraded;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d(TAG, "onCreate");

        this.database = database;
        createTable("wellbetGames", GameDataWorkerImpl.GamesTable.getAllColumns());
        createTable("promotionBanner", PromotionBannerDataWorkerImpl.PromotionBannerTable.getAllColumns());
        createTable("broadcast", BroadcastDataWorkerImpl.BroadcastTable.getAllColumns());
        createTable("shareMessage", ShareMessageDataWorkerImpl.ShareMessageTable.getAllColumns());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade");

        isUpgraded = true;

        String deleteGameTable = "DROP TABLE IF EXISTS wellbetGames";
        db.execSQL(deleteGameTable);

        String deletePromoBannerTable = "DROP TABLE IF EXISTS promotionBanner";
        db.execSQL(deletePromoBannerTable);

        String deleteBroadcastTable = "DROP TABLE IF EXISTS broadcast";
        db.execSQL(deleteBroadcastTable);

        String deleteShareMessageTable = "DROP TABLE IF EXISTS shareMessage";
        db.execSQL(deleteShareMessageTable);

        onCreate(db);
    }
}
