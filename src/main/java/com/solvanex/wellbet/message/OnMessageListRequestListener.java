/*
 * Callbacks for the message list request; MessagePresenterImpl handles them to update the screen
 * from the result.
 */
package com.solvanex.wellbet.message;

import com.solvanex.wellbet.model.message.MessageData;

public interface OnMessageListRequestListener {

    void onMessageListRequestSuccess(MessageData[] messageDatas);

    void onMessageListRequestFail(String errorCode);

    void onMessageListRequestConnectionLost();

}
