/*
 * Response that carries an array of broadcast entries on top of the shared Response base.
 */
package com.solvanex.wellbet.model.home.broadcast;

import com.solvanex.wellbet.model.Response;

public class BroadcastResponseData extends Response {
    private BroadcastData[] data;

    public BroadcastData[] getData() {
        return data;
    }

    public void setData(BroadcastData[] data) {
        this.data = data;
    }
}
