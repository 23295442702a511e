/*
 * Response carrying an array of MessageData entries, kept and returned by reference, on top of the
 * shared Response base.
 */
package com.solvanex.wellbet.model.message;

import com.solvanex.wellbet.model.Response;

public class MessageListResponseData extends Response {

    private MessageData[] messages;

    public MessageData[] getMessages() {
        return messages;
    }

    public void setMessages(MessageData[] messages) {
        this.messages = messages;
    }

}
