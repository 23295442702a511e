/*
 * Stores promotion banners in a local SQLite table named promotionBanner and reads them back, each
 * on an AsyncTask so the database work runs off the main thread and the listener is called on the
 * main thread afterwards. Saving replaces the whole table inside one transaction; loading turns
 * every row into a PromotionBannerData. Both tasks take the database from the shared
 * DatabaseWorkerImpl instance when constructed, and a null listener is allowed: the result is then
 * dropped.
 */
package com.solvanex.wellbet.home.promotion;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;
import com.solvanex.wellbet.util.DatabaseWorker;
import com.solvanex.wellbet.util.DatabaseWorkerImpl;

import java.util.HashMap;

public class PromotionBannerDataWorkerImpl {

    /**
     * Save new promotion banner data to database.
     */
    public void savePromotionBanner(final OnSavePromotionBannerTaskListener listener,
                                    final PromotionBannerData[] promotionBannerDataList) {
        // A new task per call, since an AsyncTask can run only once; the array becomes the task's
        // varargs.
        SavePromotionBannerTask savePromotionBannerTask = new SavePromotionBannerTask(listener);
        savePromotionBannerTask.execute(promotionBannerDataList);
    }

    /**
     * Load promotion banner data.
     */
    public void loadPromotionBanner(final OnLoadPromotionBannerTaskListener listener) {
        LoadPromotionBannerTask loadPromotionBannerTask = new LoadPromotionBannerTask(listener);
        loadPromotionBannerTask.execute();
    }

    /**
     * Column definitions of the promotionBanner table in the database.
     */
    public static class PromotionBannerTable {

        /**
         * Contain all the columns in the promotion banner data.
         */
        public static String[] getAllColumnNames() {
            // The order here fixes the bind positions used in saveBanners: id is 1, name 2,
            // imageURL 3.
            return new String[] {
                    "id",
                    "name",
                    "imageURL"
            };
        }

        public static HashMap<String, String> getAllColumns() {
            // Maps each column name to its SQLite type; every column is stored as text.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("id", "TEXT");
            map.put("name", "TEXT");
            map.put("imageURL", "TEXT");
            return map;
        }

    }

    /**
     * Replaces the stored banners with the given ones and reports true or false to the listener.
     */
    private static class SavePromotionBannerTask extends AsyncTask<PromotionBannerData, Void, Boolean> {

        public static final String TAG = SavePromotionBannerTask.class.getSimpleName();

        private final OnSavePromotionBannerTaskListener listener;

        private final DatabaseWorker databaseWorker;
        private final SQLiteDatabase database;

        public SavePromotionBannerTask(final OnSavePromotionBannerTaskListener listener) {
            this.listener = listener;
            databaseWorker = DatabaseWorkerImpl.getInstance();
            database = databaseWorker.getDatabase();
        }

        /**
         * Runs on the background thread; an SQLiteException propagates to doInBackground, which
         * ends the open transaction. For two banners the table is emptied, then two rows are
         * inserted through one compiled statement; an empty array leaves the table empty and still
         * counts as success.
         */
        public void saveBanners(final PromotionBannerData[] promotionBannerDataList) throws SQLiteException {
            // start saving
            databaseWorker.startTransaction();

            // clear the existing data
            String deleteQuery = "delete from promotionBanner";
            // Deleting first makes the save a full replacement, not a merge, so banners absent
            // from the new array disappear.
            database.execSQL(deleteQuery);

            String sqlQuery = databaseWorker.
                    createPreparedStatementQuery(
                            "promotionBanner",
                            PromotionBannerTable.getAllColumnNames(),
                            false
                    );
            SQLiteStatement queryStatement = database.compileStatement(sqlQuery);
            for (PromotionBannerData promotionBannerData : promotionBannerDataList) {
                queryStatement.bindString(1, promotionBannerData.getId());
                queryStatement.bindString(2, promotionBannerData.getName());
                queryStatement.bindString(3, promotionBannerData.getImageURL());
                queryStatement.execute();
                queryStatement.clearBindings();
            }
            queryStatement.close();

            // end saving
            databaseWorker.endTransaction();

        }

        @Override
        protected Boolean doInBackground(PromotionBannerData... promotionBannerDataList) {
            // Starts true and flips only when saveBanners throws an SQLiteException.
            boolean success = true;
            try {
                saveBanners(promotionBannerDataList);
            } catch(SQLiteException exception) {
                Log.e(TAG, "" + exception.getMessage());
                // The transaction left open by the failure is ended unsuccessful, so it rolls back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                success = false;
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            // Runs on the main thread with the value returned by doInBackground.
            super.onPostExecute(success);

            boolean isListenerNotNull = listener != null;
            // With a listener, true calls onSavePromotionBannerSuccess and false calls
            // onSavePromotionBannerFail; without one, nothing is reported.
            if(success && isListenerNotNull) {
                listener.onSavePromotionBannerSuccess();
            } else {
                if (isListenerNotNull) {
                    listener.onSavePromotionBannerFail();
                }
            }

        }
    }

    /**
     * Reads every row of the promotionBanner table and hands the result to the listener.
     */
    private static class LoadPromotionBannerTask extends AsyncTask<Void, Void, PromotionBannerData[]> {

        public static final String TAG = LoadPromotionBannerTask.class.getSimpleName();

        private final OnLoadPromotionBannerTaskListener listener;

        private final SQLiteDatabase database;

        public LoadPromotionBannerTask(final OnLoadPromotionBannerTaskListener listener) {
            this.listener = listener;
            DatabaseWorkerImpl databaseWorker = DatabaseWorkerImpl.getInstance();
            this.database = databaseWorker.getDatabase();
        }

        /**
         * Builds an array sized to the cursor's row count and fills it row by row, moving the
         * cursor forward after each read; with three rows the loop reads positions 0, 1 and 2. An
         * empty table yields a zero-length array.
         */
        public PromotionBannerData[] getPromotionBannerListFromDatabase() {
            String sqlQueryStatement = "SELECT * FROM promotionBanner";

            Cursor cursor = database.rawQuery(sqlQueryStatement, null);
            cursor.moveToFirst();
            PromotionBannerData[] queriedData = new PromotionBannerData[cursor.getCount()];
            for(int i = 0; i < cursor.getCount(); i++) {
                queriedData[i] = getPromotionBannerDataFromCursor(cursor);
                cursor.moveToNext();
            }
            cursor.close();
            return queriedData;
        }

        /**
         * Reads the current cursor row by column name, so the order of columns in the table does
         * not matter here.
         */
        private PromotionBannerData getPromotionBannerDataFromCursor(Cursor cursor) {
            PromotionBannerData promotionBannerData = new PromotionBannerData();
            promotionBannerData.setId(cursor.getString(
                    cursor.getColumnIndex("id"))
            );
            promotionBannerData.setName(cursor.getString(
                    cursor.getColumnIndex("name"))
            );
            promotionBannerData.setImageURL(cursor.getString(
                    cursor.getColumnIndex("imageURL"))
            );
            return promotionBannerData;
        }

        @Override
        protected PromotionBannerData[] doInBackground(Void... params) {
            return getPromotionBannerListFromDatabase();
        }

        @Override
        protected void onPostExecute(PromotionBannerData[] promotionBannerDataList) {
            super.onPostExecute(promotionBannerDataList);

            boolean isListenerNotNull = listener != null;
            // An empty table counts as failure: zero banners call onLoadPromotionBannerFail, not
            // the success callback with an empty array.
            boolean isPromotionBannerListHasData = promotionBannerDataList.length > 0;
            if(isPromotionBannerListHasData && isListenerNotNull) {
                Log.d(TAG, "onLoadPromotionBannerSuccess");
                listener.onLoadPromotionBannerSuccess(promotionBannerDataList);
            } else {
                if(isListenerNotNull) {
                    Log.d(TAG, "onLoadPromotionBannersFail");
                    listener.onLoadPromotionBannerFail();
                }
            }

        }
    }

}
