package com.solvanex.wellbet.model.game.detail;

import java.io.Serializable;

public class GameAutoLoginRequestData implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
