/*
 * Stores and reads a single share message in the shareMessage SQLite table on background threads.
 * Each public call starts a new AsyncTask. A save deletes every row and then inserts the given
 * text inside one transaction, and a load reads the message column of the first row. Results come
 * back through the listener on the main thread, and a null listener gets no callback. Both tasks
 * take the database from the DatabaseWorkerImpl singleton, so DatabaseWorkerImpl.init must have
 * run before either public method is called.
 */
package com.solvanex.wellbet.share;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.util.Log;

import com.solvanex.wellbet.util.DatabaseWorker;
import com.solvanex.wellbet.util.DatabaseWorkerImpl;

import java.util.HashMap;

public class ShareMessageDataWorkerImpl {

    public ShareMessageDataWorkerImpl() {
    }

    public void loadShareMessage(OnLoadShareMessageTaskListener listener) {
        LoadShareMessageTask loadShareMessageTask = new LoadShareMessageTask(listener);
        loadShareMessageTask.execute();
    }

    public void saveShareMessage(OnSaveShareMessageTaskListener listener, String shareMessage) {
        SaveShareMessageTask saveShareMessageTask = new SaveShareMessageTask(listener);
        saveShareMessageTask.execute(shareMessage);
    }

    /**
     * Column names and SQL types for the table. getAllColumns feeds table creation, and
     * getAllColumnNames sets the insert placeholders, so both must list the same columns.
     */
    public static class ShareMessageTable {

        private static final String MESSAGE = "message";

        public static String[] getAllColumnNames() {
            return new String[] {
                    MESSAGE
            };
        }

        public static HashMap<String, String> getAllColumns() {
            HashMap<String, String> columns = new HashMap<>();
            columns.put(MESSAGE, "TEXT");

            return columns;
        }
    }

    private static class SaveShareMessageTask extends AsyncTask<String, Void, Boolean> {

        public static final String TAG = SaveShareMessageTask.class.getSimpleName();

        private final OnSaveShareMessageTaskListener listener;
        private final DatabaseWorker databaseWorker;
        private final SQLiteDatabase database;

        public SaveShareMessageTask(OnSaveShareMessageTaskListener listener) {
            this.listener = listener;
            // Taken in the constructor, so if the database is not yet open, getWritableDatabase
            // opens it on the thread that creates the task.
            this.databaseWorker = DatabaseWorkerImpl.getInstance();
            this.database = databaseWorker.getDatabase();
        }

        public void saveShareMessage(String shareMessage) throws SQLiteException {
            // Deleting first leaves exactly one row after a successful save. The delete and the
            // insert commit together through endTransaction, which marks the transaction
            // successful before ending it.
            databaseWorker.startTransaction();
            database.execSQL("delete from shareMessage");

            // With ignoreFirstId false and one column, this builds an INSERT OR REPLACE into
            // shareMessage with a single placeholder for message.
            String insertionQuery = databaseWorker.createPreparedStatementQuery("shareMessage", ShareMessageTable.getAllColumnNames(), false);

            SQLiteStatement statement = database.compileStatement(insertionQuery);
            // Index 1 is the only placeholder and matches the message column.
            statement.bindString(1, shareMessage);
            statement.execute();
            statement.clearBindings();
            // The statement is compiled again on every save, so it is closed here rather than
            // kept.
            statement.close();

            databaseWorker.endTransaction();
        }

        @Override
        protected Boolean doInBackground(String... message) {
            try {
                // execute(shareMessage) passes exactly one argument, which arrives here as
                // message[0].
                saveShareMessage(message[0]);
            } catch (SQLiteException e) {
                // Concatenating an empty string turns a null exception message into the text null.
                Log.e(TAG, e.getMessage() + "");
                // The transaction left open by the failure is ended unsuccessful, so it rolls back.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);

            boolean hasListener = listener != null;
            // A failed save with a listener goes to the fail callback. With no listener, nothing
            // is reported.
            if (success && hasListener) {
                listener.onSaveShareMessageSuccess();
            } else if (hasListener) {
                listener.onSaveShareMessageFail();
            }
        }
    }

    private static class LoadShareMessageTask extends AsyncTask<Void, Void, String> {

        public static final String TAG = LoadShareMessageTask.class.getSimpleName();

        private final OnLoadShareMessageTaskListener listener;
        private final SQLiteDatabase database;

        public LoadShareMessageTask(OnLoadShareMessageTaskListener listener) {
            this.listener = listener;

            DatabaseWorkerImpl databaseWorker = DatabaseWorkerImpl.getInstance();
            this.database = databaseWorker.getDatabase();
        }

        private String getMessageDataFromCursor(Cursor cursor) {
            // Finds the column by name, so the result does not depend on column order in SELECT *.
            return cursor.getString(cursor.getColumnIndex(ShareMessageTable.MESSAGE));
        }

        public String getMessageFromDatabase() {
            String selectQuery = "SELECT * FROM shareMessage";
            Cursor cursor = database.rawQuery(selectQuery, null);
            String message = null;
            // an empty table yields no message
            if (cursor.moveToFirst()) {
                message = getMessageDataFromCursor(cursor);
            }
            cursor.close();
            return message;
        }

        @Override
        protected String doInBackground(Void... params) {
            return getMessageFromDatabase();
        }

        @Override
        protected void onPostExecute(String message) {
            super.onPostExecute(message);

            boolean hasListener = listener != null;
            // An empty table yields null and ends in onLoadShareMessageFail, the same path as a
            // failed load.
            boolean hasDataLoaded = message != null;

            if (hasDataLoaded && hasListener) {
                listener.onLoadShareMessageSuccess(message);
            } else if (hasListener) {
                listener.onLoadShareMessageFail();
            }
        }
    }
}
