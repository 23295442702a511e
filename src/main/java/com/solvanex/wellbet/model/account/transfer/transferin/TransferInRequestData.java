/*
 * Holds four strings for a transfer-in request: gameType, amount, bonusId and confirmation. None
 * is checked or converted here, so the amount stays text and any field left unset is null.
 */
package com.solvanex.wellbet.model.account.transfer.transferin;

public class TransferInRequestData {

    private String gameType;
    private String amount;
    private String bonusId;
    private String confirmation;

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBonusId() {
        return bonusId;
    }

    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }
}
