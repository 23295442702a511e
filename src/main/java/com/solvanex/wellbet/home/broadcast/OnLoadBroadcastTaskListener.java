/*
 * Callback for the broadcast load; an empty table is also reported as a failure.
 */
package com.solvanex.wellbet.home.broadcast;

import com.solvanex.wellbet.model.home.broadcast.BroadcastData;

public interface OnLoadBroadcastTaskListener {
    void onLoadBroadcastSuccess(BroadcastData[] result);
    void onLoadBroadcastFail();
}
