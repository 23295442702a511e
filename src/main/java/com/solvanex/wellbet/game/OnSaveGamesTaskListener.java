/*
 * Callback telling whether the save task finished without an SQLiteException.
 */
package com.solvanex.wellbet.game;

public interface OnSaveGamesTaskListener {
    void onSaveGamesSuccess();
    void onSaveGamesFail();
}
