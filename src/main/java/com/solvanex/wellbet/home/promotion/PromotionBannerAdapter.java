/*
 * Pages through promotion banners with one PromotionBannerViewImpl fragment per banner, each built
 * up front in the constructor with the banner's image URL in its arguments.
 */
package com.solvanex.wellbet.home.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvanex.wellbet.model.home.promotion.PromotionBannerData;

public class PromotionBannerAdapter extends FragmentPagerAdapter {

    private PromotionBannerData[] promotionBannerDatas;
    private PromotionBannerViewImpl[] promotionBannerViews;

    public PromotionBannerAdapter(FragmentManager fm, final PromotionBannerData[] promotionBannerDatas) {
        super(fm);
        this.promotionBannerDatas = promotionBannerDatas;
        this.promotionBannerViews = new PromotionBannerViewImpl[promotionBannerDatas.length];

        for (int i = 0; i < promotionBannerDatas.length; i++) {
            promotionBannerViews[i] = new PromotionBannerViewImpl();
            Bundle argsBundle = new Bundle();
            // The key must match the one PromotionBannerViewImpl reads in initializeImageSource,
            // or the fragment gets no URL.
            argsBundle.putString("banner_url_tag", promotionBannerDatas[i].getImageURL());
            promotionBannerViews[i].setArguments(argsBundle);
        }

    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance; position runs from 0 to getCount() - 1, matching the
        // array filled in the constructor.
        return promotionBannerViews[position];
    }

    @Override
    public int getCount() {
        return promotionBannerDatas.length;
    }

}
