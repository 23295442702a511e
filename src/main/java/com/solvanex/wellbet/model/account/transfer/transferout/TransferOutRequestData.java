package com.solvanex.wellbet.model.account.transfer.transferout;

import java.io.Serializable;

public class TransferOutRequestData implements Serializable {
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
