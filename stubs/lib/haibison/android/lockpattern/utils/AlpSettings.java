/*
 * Stand-in for the lock pattern library's settings (not served by any registry here): the
 * pattern, its auto-save flag and the retry limit, kept in SharedPreferences.
 */
package haibison.android.lockpattern.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps every setting in one private preferences file and writes each change with commit, which
 * waits for the write; an unset pattern gives null, and retries default to five.
 */
public class AlpSettings {
    static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
    }

    public static class Security {
        public static void setAutoSavePattern(Context context, boolean autoSave) {
            preferences(context).edit().putBoolean("auto_save", autoSave).commit();
        }

        public static boolean isAutoSavePattern(Context context) {
            return preferences(context).getBoolean("auto_save", false);
        }

        public static char[] getPattern(Context context) {
            String pattern = preferences(context).getString("pattern", null);
            return pattern == null ? null : pattern.toCharArray();
        }

        public static void setPattern(Context context, char[] pattern) {
            preferences(context).edit()
                    .putString("pattern", pattern == null ? null : new String(pattern)).commit();
        }
    }

    public static class Display {
        public static void setMaxRetries(Context context, int maxRetries) {
            preferences(context).edit().putInt("max_retries", maxRetries).commit();
        }

        public static int getMaxRetries(Context context) {
            return preferences(context).getInt("max_retries", 5);
        }
    }
}
