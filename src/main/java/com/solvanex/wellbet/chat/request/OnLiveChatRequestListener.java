/*
 * Result callbacks for the live chat request: parsed response data on success, an error code on
 * failure, or a lost connection.
 */
package com.solvanex.wellbet.chat.request;

import com.solvanex.wellbet.model.chat.LiveChatResponseData;

/**
 * Live Chat Request Response Result Listener
 */

public interface OnLiveChatRequestListener {
    public void onLiveChatRequestSuccess(LiveChatResponseData data);
    public void onLiveChatRequestFail(String errorCode);
    public void onLiveChatRequestConnectionLost();
}
