package com.solvanex.wellbet.model.game.favorite;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class FavoriteGameResponseAddRemoveData extends Response implements Serializable {
}
