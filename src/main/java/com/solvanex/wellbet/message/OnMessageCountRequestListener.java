/*
 * Callbacks for a message-count request: a count string, an error code, or a lost connection.
 */
package com.solvanex.wellbet.message;

public interface OnMessageCountRequestListener {

    void onMessageCountRequestSuccess(String count);

    void onMessageCountRequestFail(String errorCode);

    void onMessageCountRequestConnectionLost();

}
