/*
 * Callback for the load task: success receives a non-empty array, while an empty result is
 * reported as failure.
 */
package com.solvanex.wellbet.game;

import com.solvanex.wellbet.model.game.GameData;

public interface OnLoadGamesTaskListener {
    void onLoadGamesSuccess(GameData[] games);
    void onLoadGamesFail();
}
