package com.solvanex.wellbet.model.message;

import java.io.Serializable;

public class MessageData implements Serializable {
    private String id;
    private String msg_title;
    private String msg_contents;
    private String createTime;
    private String msgIsRead;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_contents() {
        return msg_contents;
    }

    public void setMsg_contents(String msg_contents) {
        this.msg_contents = msg_contents;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMsgIsRead() {
        return msgIsRead;
    }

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
