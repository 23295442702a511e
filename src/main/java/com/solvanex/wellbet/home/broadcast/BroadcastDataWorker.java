/*
 * Contract for loading stored broadcasts and reporting the outcome through a listener.
 */
package com.solvanex.wellbet.home.broadcast;

public interface BroadcastDataWorker {
    void loadBroadcasts(OnLoadBroadcastTaskListener listener);
}
