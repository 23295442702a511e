/*
 * Loads and saves broadcast records in the local SQLite "broadcast" table on background
 * AsyncTasks, and reports the outcome to listeners in onPostExecute on the main thread. Loading
 * reads every row into an array. Saving replaces the whole table inside a transaction. Both tasks
 * take the shared database from the DatabaseWorkerImpl singleton. BroadcastTable names the five
 * text columns, and their order is the order in which the insert statement binds values.
 */
package com.solvanex.wellbet.home.broadcast;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.solvanex.wellbet.util.DatabaseWorker;
import com.solvanex.wellbet.util.DatabaseWorkerImpl;

import java.util.HashMap;

public class BroadcastDataWorkerImpl implements BroadcastDataWorker {



    @Override
    public void loadBroadcasts(OnLoadBroadcastTaskListener listener) {
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        LoadBroadcastsTask task = new LoadBroadcastsTask(listener);
        task.execute();
    }
    /**
     * Not part of the BroadcastDataWorker interface, so callers need the implementation type to
     * save.
     */
    public void saveBroadcasts(OnSaveBroadcastTaskListener listener, BroadcastData[] data) {
        SaveBroadcastsTask task = new SaveBroadcastsTask(listener);
        task.execute(data);
    }


    /**
     * Static, so the task holds no reference to the enclosing worker while it runs.
     */
    private static class LoadBroadcastsTask extends AsyncTask<Void, Void, BroadcastData[]> {
        public final static String TAG = LoadBroadcastsTask.class.getSimpleName();
        private final OnLoadBroadcastTaskListener listener;
        private final SQLiteDatabase database;

        public LoadBroadcastsTask(OnLoadBroadcastTaskListener listener) {
            this.listener = listener;
            DatabaseWorkerImpl databaseWorker = DatabaseWorkerImpl.getInstance();
            database = databaseWorker.getDatabase();



        }
        /**
         * Columns are looked up by name on every row; a missing column gives index -1, and
         * getString then throws.
         */
        private BroadcastData getBroadcastDataFromCursor(Cursor cursor){
            BroadcastData broadcastData = new BroadcastData();
            broadcastData.setId(cursor.getString(cursor.getColumnIndex(BroadcastDataWorkerImpl.BroadcastTable.ID)));
            broadcastData.setRemark(cursor.getString(cursor.getColumnIndex(BroadcastDataWorkerImpl.BroadcastTable.REMARK)));
            broadcastData.setTitle(cursor.getString(cursor.getColumnIndex(BroadcastDataWorkerImpl.BroadcastTable.TITLE)));
            broadcastData.setUpdateTime(cursor.getString(cursor.getColumnIndex(BroadcastDataWorkerImpl.BroadcastTable.UPDATE_TIME)));
            broadcastData.setOrderNum(cursor.getString(cursor.getColumnIndex(BroadcastDataWorkerImpl.BroadcastTable.ORDER_NUM)));

            return broadcastData;
        }

        public BroadcastData[] getBroadcastListFromDatabase() {
            String query = "SELECT * FROM broadcast";
            Cursor cursor = this.database.rawQuery(query, null);
            // The cursor must sit on the first row before the loop. With 3 rows it reads rows 0, 1
            // and 2, moving after each one; an empty table gives an empty array and the loop never
            // runs.
            cursor.moveToFirst();
            BroadcastData[] queriedBroadcastData = new BroadcastData[cursor.getCount()];
            for (int i = 0; i < cursor.getCount(); i++) {
                queriedBroadcastData[i] = getBroadcastDataFromCursor(cursor);
                cursor.moveToNext();
            }
            cursor.close();
            return queriedBroadcastData;
        }

        @Override
        protected BroadcastData[] doInBackground(Void... params) {
                return getBroadcastListFromDatabase();
        }

        @Override
        protected void onPostExecute(BroadcastData[] broadcasts) {
            super.onPostExecute(broadcasts);

            boolean hasListener = (listener != null);
            // An empty result counts as a failure, so an empty table reports onLoadBroadcastFail
            // rather than success with no items; with no listener nothing is reported.
            boolean hasBroadcastsLoaded = (broadcasts.length > 0);

            if (hasBroadcastsLoaded && hasListener) {
                Log.d(TAG, "onLoadBroadcastSuccess");
                listener.onLoadBroadcastSuccess(broadcasts);

            } else if (hasListener) {
                Log.d(TAG, "onLoadBroadcastFail");
                listener.onLoadBroadcastFail();
            }
        }
    }

    private static class SaveBroadcastsTask extends AsyncTask<BroadcastData, Void, Boolean> {
        public final static String TAG = SaveBroadcastsTask.class.getSimpleName();
        private final OnSaveBroadcastTaskListener listener;
        private final DatabaseWorker databaseWorker;
        private final SQLiteDatabase database;

        public SaveBroadcastsTask(OnSaveBroadcastTaskListener listener) {
            this.listener = listener;
            this.databaseWorker = DatabaseWorkerImpl.getInstance();
            this.database = databaseWorker.getDatabase();
        }
        /**
         * The old rows are deleted before the inserts, in the same transaction, so the table ends
         * up holding exactly the given array. One compiled insert statement is reused for every
         * broadcast.
         */
        public void saveBroadcasts(BroadcastData[] broadcasts) throws SQLiteException {
            this.databaseWorker.startTransaction();
            this.database.execSQL("delete from broadcast");
            String query = this.databaseWorker.createPreparedStatementQuery(
                    "broadcast",
                    BroadcastTable.getAllColumnNames(),
                    false);
            SQLiteStatement statement = this.database.compileStatement(query);


            for (BroadcastData broadcast : broadcasts) {
                // Bind positions 1 to 5 follow the order of getAllColumnNames: id, remark, title,
                // updateTime, orderNum. Every value must be non-null, since bindString throws
                // IllegalArgumentException for null.
                statement.bindString(1, broadcast.getId());
                statement.bindString(2, broadcast.getRemark());
                statement.bindString(3, broadcast.getTitle());
                statement.bindString(4, broadcast.getUpdateTime());
                statement.bindString(5, broadcast.getOrderNum());

                statement.execute();
                // Clearing the bindings makes each row start with no leftover values from the
                // previous one.
                statement.clearBindings();

            }
            statement.close();

            this.databaseWorker.endTransaction();
        }

        @Override
        protected Boolean doInBackground(BroadcastData... params) {
            // The result is true only when saveBroadcasts finishes without throwing
            // SQLiteException.
            boolean success = false;

            try {
                saveBroadcasts(params);
                success = true;
            } catch (SQLiteException e) {
                Log.e(TAG, "" + e.getMessage());
                // The transaction left open by the failure is ended unsuccessful, so it rolls back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            }

            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            boolean hasListener = (listener != null);

            // A false result, or a save that threw, reports onSaveBroadcastFail; with no listener
            // nothing is reported.
            if (success && hasListener) {
                listener.onSaveBroadcastSuccess();
            } else if (hasListener) {
                listener.onSaveBroadcastFail();
            }
        }
    }

    /**
     * Column names of the broadcast table, all stored as TEXT.
     */
    public static class BroadcastTable {
        public static final String ID = "id";
        public static final String REMARK = "remark";
        public static final String TITLE = "title";
        public static final String UPDATE_TIME = "updateTime";
        public static final String ORDER_NUM = "orderNum";

        /**
         * The order of this array sets the insert's bind positions, so it must match the
         * bindString indexes in SaveBroadcastsTask.
         */
        public static String[] getAllColumnNames() {
            return new String[]{ID, REMARK, TITLE, UPDATE_TIME, ORDER_NUM};
        }
        /**
         * A HashMap keeps no order, so this map gives column types only and never column
         * positions.
         */
        public static HashMap<String, String> getAllColumns() {
            HashMap<String, String> columns = new HashMap<>();
            columns.put(ID, "TEXT");
            columns.put(REMARK, "TEXT");
            columns.put(TITLE, "TEXT");
            columns.put(UPDATE_TIME, "TEXT");
            columns.put(ORDER_NUM, "TEXT");
            return columns;
        }
    }

}
