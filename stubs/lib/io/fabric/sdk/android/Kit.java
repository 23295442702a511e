/*
 * Stand-in for the Fabric SDK's Kit (not served by any registry here): a unit that Fabric.with
 * starts.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected void onStart(Context context) {
    }
}
