/*
 * Response carrying an array of promotion banners, kept and returned by reference, on top of the
 * shared Response base.
 */
package com.solvanex.wellbet.model.home.promotion;

import com.solvanex.wellbet.model.Response;

public class PromotionBannerResponseData extends Response {

    private PromotionBannerData[] banners;

    public PromotionBannerData[] getBanners() {
        return this.banners;
    }

    public void setBanners(PromotionBannerData[] banners) {
        this.banners = banners;
    }

}
