/*
 * Stores and reads app state in the default SharedPreferences of the given Context, with one
 * static get/set pair per value. Each setter writes through an Editor and commit(), so the value
 * is on storage before the setter returns. Each getter supplies its own default when the key is
 * absent. String arrays, the user session and the Alipay deposit data are held as Gson JSON
 * strings. The session JSON is also passed through EnDecryptionProvider with the preference key
 * string itself as the key argument, so its getter must decrypt before parsing.
 */
package com.solvanex.wellbet.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayData;
import com.solvanex.wellbet.model.user.UserSessionData;
import com.google.gson.Gson;

public class Utils {

	/**
	 * Returns the array saved by setSharedPreferencesString under the same key; an absent or empty
	 * entry gives a zero-length array rather than null.
	 */
	public static String[] getSharedPreferencesString(Context context, String key) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		String history = sharedPref.getString(key, "");

		String[] historyArrayList = new String[0];

		if (history.equals("")) {
			historyArrayList = new String[0];

		} else {
			// The entry holds the Gson JSON of a String[], so ["a","b"] parses back to a
			// two-element array.
			historyArrayList = new Gson().fromJson(history, String[].class);
		}

		return historyArrayList;
	}
	
	public static void setSharedPreferencesString(Context context, String key, String[] value) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putString(key, new Gson().toJson(value));
		edit.commit();
	}

	public static int getVersionCode(Context context) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to 1 when no version code has been saved yet.
		int versionCode = sharedPref.getInt("@IbGT3tLl80U&!@6cCl1E5T4@vFVS65T!YE2m%&573qz%VtHcGgN6!Mf", 1);
		return versionCode;
	}

	public static void setVersionCode(Context context, int value) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putInt("@IbGT3tLl80U&!@6cCl1E5T4@vFVS65T!YE2m%&573qz%VtHcGgN6!Mf", value);
		edit.commit();
	}
	
	public static Boolean isFirstRun(Context context) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads true until setFirstRun has been called once, since that setter only ever stores
		// false.
		Boolean isFirstRun = sharedPref.getBoolean("FIRSTRUN", true);
		return isFirstRun;
	}
	
	public static void setFirstRun(Context context) {
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = sharedPref.edit();
		edit.putBoolean("FIRSTRUN", false);
		edit.commit();
	}
	
	public static UserSessionData getUserSessionData(Context context){
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    	UserSessionData userData = null;
    	// Returns null when no session is stored; otherwise the stored text is decrypted with the
    	// same key string that setUserSessionData encrypts with, then parsed from JSON.
    	if(prefs.getString("2ZUvSoIXth1MgkkbTxZ5pcf6d7Dxt3RkQZIaY15KnWmteBuwrxZ4S0Bn4WNuCa5CztttxU0rtJB9iZfKEZwZbI6oZe9C1n3dwWwP", null) != null){
    		userData = new Gson().fromJson(EnDecryptionProvider.decrypt("2ZUvSoIXth1MgkkbTxZ5pcf6d7Dxt3RkQZIaY15KnWmteBuwrxZ4S0Bn4WNuCa5CztttxU0rtJB9iZfKEZwZbI6oZe9C1n3dwWwP", prefs.getString("2ZUvSoIXth1MgkkbTxZ5pcf6d7Dxt3RkQZIaY15KnWmteBuwrxZ4S0Bn4WNuCa5CztttxU0rtJB9iZfKEZwZbI6oZe9C1n3dwWwP", null)), UserSessionData.class);
    	}
    	return userData;
    }
    
    public static void setUserSessionData(Context context, UserSessionData value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
    	SharedPreferences.Editor edit = sharedPref.edit();

    	// If encryption throws, nothing is put, so the commit below leaves any earlier session
    	// value as it was.
    	try {
            edit.putString("2ZUvSoIXth1MgkkbTxZ5pcf6d7Dxt3RkQZIaY15KnWmteBuwrxZ4S0Bn4WNuCa5CztttxU0rtJB9iZfKEZwZbI6oZe9C1n3dwWwP", EnDecryptionProvider.encrypt("2ZUvSoIXth1MgkkbTxZ5pcf6d7Dxt3RkQZIaY15KnWmteBuwrxZ4S0Bn4WNuCa5CztttxU0rtJB9iZfKEZwZbI6oZe9C1n3dwWwP", new Gson().toJson(value)));
		} catch (Exception e) {
            e.printStackTrace();
		}

        edit.commit();
    }

    public static DepositAlipayData getAlipayData(Context context){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        DepositAlipayData depositData = null;
        // Unlike the session, this entry is plain JSON with no decryption step; null means nothing
        // has been saved.
        if(prefs.getString("O3P&wEmTH2$ZIwMFtQ0qq*SYL@26Fv3^cO9F#PkHx@6DXQ4z1WS%u3fwI1RWB", null) != null){
            depositData = new Gson().fromJson(prefs.getString("O3P&wEmTH2$ZIwMFtQ0qq*SYL@26Fv3^cO9F#PkHx@6DXQ4z1WS%u3fwI1RWB", null), DepositAlipayData.class);
        }
        return depositData;
    }

    public static void setAlipayData(Context context, DepositAlipayData value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();

        try {
            edit.putString("O3P&wEmTH2$ZIwMFtQ0qq*SYL@26Fv3^cO9F#PkHx@6DXQ4z1WS%u3fwI1RWB", new Gson().toJson(value));
        } catch (Exception e) {
            e.printStackTrace();
        }

        edit.commit();
    }

    public static String getDataUpdateTime(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty string means no update time has been saved.
        String updateTime = sharedPref.getString("data_update_time", "");
        return updateTime;
    }

    public static void setDataUpdateTime(Context context, String value) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sharedPref.edit();
        edit.putString("data_update_time", value);
        edit.commit();
    }

}
