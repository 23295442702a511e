/*
 * Callback pair for a promotion banner load: the loaded banners on success, or a bare failure
 * signal.
 */
package com.solvanex.wellbet.home.promotion;

import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;

public interface OnLoadPromotionBannerTaskListener {

    void onLoadPromotionBannerSuccess(final PromotionBannerData[] promotionBannerDataList);

    void onLoadPromotionBannerFail();

}
