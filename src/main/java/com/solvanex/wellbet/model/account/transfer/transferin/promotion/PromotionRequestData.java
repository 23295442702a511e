/*
 * Holds one type string for a promotion query; null until set.
 */
package com.solvanex.wellbet.model.account.transfer.transferin.promotion;

public class PromotionRequestData {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
