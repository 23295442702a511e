/*
 * Adds nothing to Response, so the reply is only status and error code.
 */
package com.solvanex.wellbet.model.game.favorite;

import com.solvanex.wellbet.model.Response;

public class FavoriteGameResponseAddRemoveData extends Response {

}
