/*
 * Callback pair reporting whether saving promotion banners succeeded.
 */
package com.solvanex.wellbet.home.promotion;

public interface OnSavePromotionBannerTaskListener {
    void onSavePromotionBannerSuccess();

    void onSavePromotionBannerFail();
}
