package com.solvanex.wellbet.model.message;

import java.io.Serializable;

public class MessageReadRemoveRequestData implements Serializable {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
