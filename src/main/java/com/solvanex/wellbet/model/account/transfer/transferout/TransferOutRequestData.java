/*
 * Holds gameType and amount for a transfer out. These are the same pair as in
 * TransferInRequestData, without bonusId and confirmation.
 */
package com.solvanex.wellbet.model.account.transfer.transferout;

public class TransferOutRequestData {

    private String gameType;
    private String amount;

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
}
