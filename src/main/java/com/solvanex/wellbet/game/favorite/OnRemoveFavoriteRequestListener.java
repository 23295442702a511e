/*
 * Callbacks of RemoveFavoriteGameRequest. They report a successful removal with the parsed reply,
 * a server error code, or a failed connection.
 */
package com.solvanex.wellbet.game.favorite;

import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;

public interface OnRemoveFavoriteRequestListener {
    void onRemoveFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData data);

    void onRemoveFavoriteRequestFail(String errorCode);

    void onRemoveFavoriteRequestConnectionLost();
}
