/*
 * Callbacks that MessageRemoveRequest calls to report a parsed success, a server error code, or
 * any network error.
 */
package com.solvanex.wellbet.message.request.remove;

import com.solvanex.wellbet.model.message.MessageReadRemoveResponseData;

public interface OnMessageRemoveRequestListener {

    public void onMessageRemoveRequestSuccess(MessageReadRemoveResponseData messageReadRemoveResponseData);

    public void onMessageRemoveRequestFail(String errorCode);

    public void onMessageRemoveRequestConnectionLost();

}
