package com.solvanex.wellbet.model.account.transfer.transferin.promotion;

import java.io.Serializable;

public class PromotionRequestData implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
