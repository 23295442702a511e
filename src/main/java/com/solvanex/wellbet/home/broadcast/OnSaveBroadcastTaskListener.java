/*
 * Callback telling whether saving the broadcasts to the database succeeded.
 */
package com.solvanex.wellbet.home.broadcast;

public interface OnSaveBroadcastTaskListener {
    void onSaveBroadcastSuccess();
    void onSaveBroadcastFail();
}
