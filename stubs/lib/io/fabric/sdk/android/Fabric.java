/*
 * Stand-in for the Fabric SDK (not served by any registry here): with() starts each kit on the
 * application context.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.onStart(context.getApplicationContext());
        }
    }
}
