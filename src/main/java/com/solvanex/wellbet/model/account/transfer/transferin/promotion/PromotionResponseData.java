/*
 * Extends Response with the list of promotion entries, held as a PromotionData array that the
 * getter and setter pass through unchanged.
 */
package com.solvanex.wellbet.model.account.transfer.transferin.promotion;

import com.solvanex.wellbet.model.Response;

public class PromotionResponseData extends Response {

    private PromotionData[] bonusList;

    public PromotionData[] getBonusList() {
        return bonusList;
    }

    public void setBonusList(PromotionData[] bonusList) {
        this.bonusList = bonusList;
    }
}
