/*
 * Holds one message as read from a list: an id, title, contents and creation time, which have
 * getters only, plus a read flag and a selection flag, which code can change.
 */
package com.solvanex.wellbet.model.message;

import java.io.Serializable;

public class MessageData implements Serializable {

    private String id;
    private String msg_title;
    private String msg_contents;
    private String createTime;
    private String msgIsRead;
    /**
     * Defaults to false. It is read through isSelected() and written through setIsSelected.
     */
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getMsg_contents() {
        return msg_contents;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgIsRead() {
        return msgIsRead;
    }

    /**
     * The read flag is text, so marking a message read means storing whatever string the caller
     * passes in.
     */
    public void setMsgIsRead(String msgIsRead) {
        this.msgIsRead = msgIsRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
