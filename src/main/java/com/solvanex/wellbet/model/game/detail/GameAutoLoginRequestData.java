/*
 * Holds one type string for a game auto-login request.
 */
package com.solvanex.wellbet.model.game.detail;

public class GameAutoLoginRequestData {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
