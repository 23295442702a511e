/*
 * Callbacks of FavoriteGameRequest. They receive the favorite games array, the server error code,
 * or a connection loss.
 */
package com.solvanex.wellbet.game.favorite;

import com.solvanex.wellbet.model.game.favorite.FavoriteGameData;

public interface OnFavoriteRequestListener {
    void onFavoriteRequestSuccess(FavoriteGameData[] data);
    void onFavoriteRequestFail(String errorCode);
    void onFavoriteRequestConnectionLost();
}
