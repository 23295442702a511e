/*
 * Callback contract through which a promotion list fetch reports the parsed bonus list, a server
 * error code, or a network failure.
 */
package com.solvanex.wellbet.account.transfer.transferin.promotion;

import com.solvanex.wellbet.model.account.transfer.transferin.promotion.PromotionData;

public interface OnPromotionRequestListener {

    void onPromotionRequestSuccess(PromotionData[] promotionDatas);

    void onPromotionRequestFail(String errorCode);

    void onPromotionRequestConnectionLost();

}
