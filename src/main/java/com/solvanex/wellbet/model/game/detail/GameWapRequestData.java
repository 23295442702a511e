/*
 * Holds type, oddType and confirmation strings for a game WAP request, all null until set.
 * Confirmation is a string here, as it is in TransferInRequestData.
 */
package com.solvanex.wellbet.model.game.detail;

public class GameWapRequestData {

    private String type;
    private String oddType;
    private String confirmation;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOddType() {
        return oddType;
    }

    public void setOddType(String oddType) {
        this.oddType = oddType;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }
}
