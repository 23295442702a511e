/*
 * Callbacks a transfer-in request uses to report its outcome: success, a server request for
 * confirmation, failure with or without a message, or a lost connection.
 */
package com.solvanex.wellbet.account.transfer.transferin;

import com.solvanex.wellbet.model.account.transfer.TransferResponseData;

public interface OnTransferInRequestListener {
    void onTransferInRequestSuccess(TransferResponseData transferResponseData);
    void onTransferInRequestConfirmation(TransferResponseData transferResponseData);
    void onTransferInRequestFail(String errorCode);
    void onTransferInRequestFail(String errorCode, String message);
    void onTransferInRequestConnectionLost();
}
