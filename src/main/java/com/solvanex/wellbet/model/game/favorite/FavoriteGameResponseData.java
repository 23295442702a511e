/*
 * Extends Response with an array of FavoriteGameData entries; games stays null until setGames
 * stores an array reference.
 */
package com.solvanex.wellbet.model.game.favorite;

import com.solvanex.wellbet.model.Response;

public class FavoriteGameResponseData extends Response {

    private FavoriteGameData[] games;

    public FavoriteGameData[] getGames() {
        return games;
    }

    public void setGames(FavoriteGameData[] games) {
        this.games = games;
    }
}
