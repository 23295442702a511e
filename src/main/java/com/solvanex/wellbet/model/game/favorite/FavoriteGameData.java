package com.solvanex.wellbet.model.game.favorite;

import java.io.Serializable;

public class FavoriteGameData implements Serializable {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
