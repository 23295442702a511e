/*
 * Callback contract for a transfer-out request: success with the parsed response, failure with an
 * error code alone or with a server message, or a network failure.
 */
package com.solvanex.wellbet.account.transfer.transferout;

import com.solvanex.wellbet.model.account.transfer.TransferResponseData;

public interface OnTransferOutRequestListener {

    void onTransferOutRequestSuccess(TransferResponseData transferResponseData);
    void onTransferOutRequestFail(String errorCode);
    void onTransferOutRequestConnectionLost();
    void onTransferOutRequestFail(String errorCode, String message);

}
