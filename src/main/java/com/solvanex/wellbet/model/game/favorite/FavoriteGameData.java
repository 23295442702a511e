/*
 * Holds a single id string; null until set.
 */
package com.solvanex.wellbet.model.game.favorite;

public class FavoriteGameData {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
