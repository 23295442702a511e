/*
 * Callbacks for a mark-as-read request: success with the parsed response, failure with the server
 * error code, or connection lost.
 */
package com.solvanex.wellbet.message.request.read;

import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;

public interface OnMessageReadRequestListener {
    public void onMessageReadRequestSuccess(MessageReadRemoveResponseData messageReadRemoveResponseData);
    public void onMessageReadRequestFail(String errorCode);
    public void onMessageReadRequestConnectionLost();
}
