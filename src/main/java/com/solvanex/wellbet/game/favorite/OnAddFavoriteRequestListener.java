/*
 * Callbacks of AddFavoriteGameRequest. One of the three runs per reply: success, server-side
 * failure or transport error.
 */
package com.solvanex.wellbet.game.favorite;

import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;

public interface OnAddFavoriteRequestListener {
    void onAddFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData data);

    void onAddFavoriteRequestFail(String errorCode);

    void onAddFavoriteRequestConnectionLost();
}
