/*
 * Static helpers that query the package manager: one reads this app's own package information, the
 * other reports whether a named package is installed.
 */
package com.solvanex.wellbet.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ApplicationUtil {

    /**
     * This app's package information, or null when the package manager does not know it.
     */
    public static PackageInfo getPackageInformation(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The stack trace is printed before returning null, so callers must handle a null
            // result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks the package up with no extra flags. A result means it is installed;
     * NameNotFoundException becomes false without any logging.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
