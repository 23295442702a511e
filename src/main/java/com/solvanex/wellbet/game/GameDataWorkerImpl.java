/*
 * Stores and reads game records in one SQLite table, doing the database work on background
 * AsyncTasks and reporting the outcome to listeners on the main thread. saveGames replaces the
 * table's whole contents inside a transaction, and loadGames reads every row back into a GameData
 * array. Both tasks take their SQLiteDatabase from the DatabaseWorkerImpl singleton when they are
 * constructed. GamesTable supplies the table name, the column names in bind order and the column
 * types shared by the save and load paths.
 */
package com.solvanex.wellbet.game;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.util.DatabaseWorker;
import com.solvanex.wellbet.util.DatabaseWorkerImpl;

import java.util.HashMap;

public class GameDataWorkerImpl {

    /**
     * @note save data to Database
     *
     * @param listener
     * @param games
     */
    public void saveGames(OnSaveGamesTaskListener listener, GameData[] games){
        // A new task is built per call because an AsyncTask instance can only be executed once;
        // the array is passed as the varargs params of doInBackground.
        SaveGamesTask task = new SaveGamesTask(listener);
        task.execute(games);
    }

    /**
     * Static nested class, so a running task holds no reference to the enclosing worker.
     */
    private static class SaveGamesTask extends AsyncTask<GameData, Void, Boolean> {
        public static final String TAG = SaveGamesTask.class.getSimpleName();

        private final DatabaseWorker databaseWorker;
        private final OnSaveGamesTaskListener listener;
        private final SQLiteDatabase database;

        public SaveGamesTask(OnSaveGamesTaskListener listener) {
            this.listener = listener;

            databaseWorker = DatabaseWorkerImpl.getInstance();
            // The database handle is fetched on the thread that constructs the task, then used
            // from the background thread in doInBackground.
            database = databaseWorker.getDatabase();
        }

        @Override
        protected Boolean doInBackground(GameData... params) {
            boolean result = true;
            try {
                // Only SQLiteException is caught here; it turns the result into false so
                // onPostExecute reports failure.
                saveGames(params);
            } catch ( SQLiteException e ) {
                Log.e(TAG, "" + e.getMessage());
                // The transaction left open by the failure is ended unsuccessful, so it rolls back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                result = false;
            }

            return result;
        }

        /**
         * @note save to database
         *
         * @param games list of game data
         * @throws SQLiteException
         */
        public void saveGames(GameData[] games) throws SQLiteException {
            // The statement is compiled once and reused for every row, rebinding its 15 parameters
            // each time.
            SQLiteStatement statement;

            //Start a transaction
            databaseWorker.startTransaction();

            //Clear previous data
            database.execSQL("delete from " + GamesTable.TABLE_NAME);

            //Add all columns and prepare statement
            statement = database.compileStatement(databaseWorker.createPreparedStatementQuery(GamesTable.TABLE_NAME, GamesTable.getAllColumnNames(), false));

            // Each element becomes one inserted row; an empty array leaves the table empty after
            // the delete above.
            for (GameData item : games) {

                //Bind items
                statement.bindString(1, item.getAndroidAppId());
                // Bind indexes 1 to 15 line up with positions 0 to 14 of getAllColumnNames, e.g.
                // index 4 binds the id, matching COLUMN_ID as the fourth name.
                statement.bindString(2, item.getiOSDownloadURL());
                statement.bindString(3, item.getAndroidDownloadURL());
                statement.bindString(4, item.getId());
                statement.bindString(5, item.getScreenshotURLs());
                statement.bindString(6, item.getDescription());
                statement.bindString(7, item.getBonusAvailable());
                statement.bindString(8, item.getName());
                statement.bindString(9, item.getBannerURL());
                statement.bindString(10, item.getType());
                statement.bindString(11, item.getImageURL());
                statement.bindString(12, item.getAvailableInWap());
                statement.bindString(13, item.getAvailableInAndroid());
                statement.bindString(14, item.getAvailableIniOS());
                statement.bindString(15, item.getAutoLoginAvailableInAndroid());

                // execute runs the insert for the current bindings, and clearBindings resets them
                // so no value carries over to the next row.
                statement.execute();
                statement.clearBindings();
            }
            statement.close();

            // Closes the transaction opened by startTransaction; if an SQLiteException is thrown
            // before this point, doInBackground ends the open transaction instead.
            databaseWorker.endTransaction();
        }

        @Override
        protected void onPostExecute(Boolean saveDone) {
            // Runs on the main thread; with a null listener the outcome is silently dropped.
            super.onPostExecute(saveDone);

            //Pass results to listener
            boolean hasListener = (listener != null);

            if (saveDone && hasListener) {
                listener.onSaveGamesSuccess();
            } else if (hasListener) {
                listener.onSaveGamesFail();
            }
        }
    }

    /**
     * @note loads game data form database
     *
     * @param listener
     */
    public void loadGames(OnLoadGamesTaskListener listener) {
        // Takes no input; the result array arrives in onPostExecute.
        LoadGameListTask task = new LoadGameListTask(listener);
        task.execute();
    }

    private static class LoadGameListTask extends AsyncTask<Void, Void, GameData[]> {
        public static final String TAG = LoadGameListTask.class.getSimpleName();

        private final OnLoadGamesTaskListener listener;
        private final SQLiteDatabase database;

        public LoadGameListTask(OnLoadGamesTaskListener listener) {
            this.listener = listener;

            DatabaseWorker databaseWorker = DatabaseWorkerImpl.getInstance();
            database = databaseWorker.getDatabase();
        }

        /**
         * Reads every row with SELECT * and sizes the array from the cursor's row count.
         * moveToFirst positions the cursor, and each loop pass reads the current row and then
         * advances, e.g. with 3 rows the array gets 3 entries in cursor order. An empty table
         * gives a zero-length array and the loop body never runs.
         */
        public GameData[] getGameListFromDatabase() {
            GameData[] queriedGameData;

            String query = "SELECT * FROM " + GamesTable.TABLE_NAME;
            Cursor cursor = database.rawQuery(query, null);

            cursor.moveToFirst();
            queriedGameData = new GameData[cursor.getCount()];

            for (int i = 0; i < cursor.getCount(); i++) {
                queriedGameData[i] = getGameDataFromCursor(cursor);

                cursor.moveToNext();
            }
            cursor.close();

            return queriedGameData;
        }

        /**
         * Columns are looked up by name, so the column order returned by SELECT * does not matter
         * to this mapping.
         */
        private GameData getGameDataFromCursor(Cursor cursor) {
            GameData gameData = new GameData();
            gameData.setAndroidAppId(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_ANDROID_APP_ID)));
            gameData.setiOSDownloadURL(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_IOS_DOWNLOAD_URL)));
            gameData.setAndroidDownloadURL(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_ANDROID_DOWNLOAD_URL)));
            gameData.setId(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_ID)));
            gameData.setScreenshotURLs(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_SCREENSHOT_URLS)));
            gameData.setDescription(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_DESCRIPTION)));
            gameData.setBonusAvailable(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_BONUS_AVAILABLE)));
            gameData.setName(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_NAME)));
            gameData.setBannerURL(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_BANNER_URL)));
            gameData.setType(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_TYPE)));
            gameData.setImageURL(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_IMAGE_URL)));
            gameData.setAvailableInWap(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_AVAILABLE_IN_WAP)));
            gameData.setAvailableInAndroid(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_AVAILABLE_IN_ANDROID)));
            gameData.setAvailableIniOS(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_AVAILABLE_IN_IOS)));
            gameData.setAutoLoginAvailableInAndroid(cursor.getString(cursor.getColumnIndex(GamesTable.COLUMN_AUTOLOGIN_AVAILABLE_IN_ANDROID)));
            return gameData;
        }

        @Override
        protected GameData[] doInBackground(Void... params) {
            return this.getGameListFromDatabase();
        }

        @Override
        protected void onPostExecute(GameData[] games) {
            super.onPostExecute(games);

            // should have game list and listener
            boolean hasListener = (listener != null);
            // An empty table yields a zero-length array, which goes to onLoadGamesFail rather than
            // onLoadGamesSuccess.
            boolean hasGamesLoaded = (games.length > 0);

            if (hasGamesLoaded && hasListener) {
                Log.d(TAG, "onLoadGamesSuccess");
                listener.onLoadGamesSuccess(games);
            } else if (hasListener) {
                Log.d(TAG, "onLoadGamesFail");
                listener.onLoadGamesFail();
            }
        }
    }

    /**
     * Schema constants shared by the save and load tasks; the same name constants are used for
     * binding, reading and the type map.
     */
    public static class GamesTable {

        // Order must match the bind indexes used when saving
        public static String[] getAllColumnNames() {
            return new String[]{COLUMN_ANDROID_APP_ID, COLUMN_IOS_DOWNLOAD_URL, COLUMN_ANDROID_DOWNLOAD_URL, COLUMN_ID,
                    COLUMN_SCREENSHOT_URLS, COLUMN_DESCRIPTION, COLUMN_BONUS_AVAILABLE, COLUMN_NAME, COLUMN_BANNER_URL,
                    COLUMN_TYPE, COLUMN_IMAGE_URL, COLUMN_AVAILABLE_IN_WAP, COLUMN_AVAILABLE_IN_ANDROID,
                    COLUMN_AVAILABLE_IN_IOS, COLUMN_AUTOLOGIN_AVAILABLE_IN_ANDROID};
        }

        /**
         * Maps each of the 15 column names to its SQL type, every one TEXT; as a HashMap it keeps
         * no column order, so bind order comes from getAllColumnNames instead.
         */
        public static HashMap<String, String> getAllColumns() {
            HashMap<String, String> columns = new HashMap<String, String>();
            columns.put(COLUMN_ANDROID_APP_ID, "TEXT");
            columns.put(COLUMN_IOS_DOWNLOAD_URL, "TEXT");
            columns.put(COLUMN_ANDROID_DOWNLOAD_URL, "TEXT");
            columns.put(COLUMN_ID, "TEXT");
            columns.put(COLUMN_SCREENSHOT_URLS, "TEXT");
            columns.put(COLUMN_DESCRIPTION, "TEXT");
            columns.put(COLUMN_BONUS_AVAILABLE, "TEXT");
            columns.put(COLUMN_NAME, "TEXT");
            columns.put(COLUMN_BANNER_URL, "TEXT");
            columns.put(COLUMN_TYPE, "TEXT");
            columns.put(COLUMN_IMAGE_URL, "TEXT");
            columns.put(COLUMN_AVAILABLE_IN_WAP, "TEXT");
            columns.put(COLUMN_AVAILABLE_IN_ANDROID, "TEXT");
            columns.put(COLUMN_AVAILABLE_IN_IOS, "TEXT");
            columns.put(COLUMN_AUTOLOGIN_AVAILABLE_IN_ANDROID, "TEXT");

            return columns;
        }

        public static final String TABLE_NAME = "wellbetGames";

        public static final String COLUMN_ANDROID_APP_ID = "androidAppId";
        public static final String COLUMN_IOS_DOWNLOAD_URL = "iOSDownloadURL";
        public static final String COLUMN_ANDROID_DOWNLOAD_URL = "androidDownloadURL";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_SCREENSHOT_URLS = "screenshotURLs";
        public static final String COLUMN_DESCRIPTION = "description";
        public static final String COLUMN_BONUS_AVAILABLE = "bonusAvailable";
        public static final String COLUMN_NAME = "name";
        public static final String COLUMN_BANNER_URL = "bannerURL";
        public static final String COLUMN_TYPE = "type";
        public static final String COLUMN_IMAGE_URL = "imageURL";
        public static final String COLUMN_AVAILABLE_IN_WAP = "availableInWap";
        public static final String COLUMN_AVAILABLE_IN_ANDROID = "availableInAndroid";
        public static final String COLUMN_AVAILABLE_IN_IOS = "availableIniOS";
        public static final String COLUMN_AUTOLOGIN_AVAILABLE_IN_ANDROID = "autoLoginAvailableInAndroid";
    }
}
