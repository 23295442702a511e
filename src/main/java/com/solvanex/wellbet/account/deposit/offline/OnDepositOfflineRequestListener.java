package com.solvanex.wellbet.account.deposit.offline;

import com.solvanex.wellbet.model.Response;

/**
 * This listener will listen for result from
 * the deposit offline request
 */
public interface OnDepositOfflineRequestListener {


    /**
     * Called when the server answers the deposit request successfully.
     */
    public void onDepositOfflineRequestSuccess(Response response);

    /**
     * Called with the error code when the request is rejected.
     */
    public void onDepositOfflineRequestFail(String errorCode);

    /**
     * Called when no connection could be made.
     */
    public void onDepositOfflineRequestConnectionLost();
}
