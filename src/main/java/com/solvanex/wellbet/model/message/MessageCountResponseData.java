/*
 * Response carrying the unread message count as a String; the accessors are named
 * getUnreadMessageCount and setUnreadMessageCount while the field is unreadMessagesCount.
 */
package com.solvanex.wellbet.model.message;

import com.solvanex.wellbet.model.Response;

public class MessageCountResponseData extends Response {

    private String unreadMessagesCount;

    public String getUnreadMessageCount() {
        return unreadMessagesCount;
    }

    public void setUnreadMessageCount(String unreadMessageCount) {
        this.unreadMessagesCount = unreadMessageCount;
    }

}
