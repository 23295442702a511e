/*
 * Shows one promotion banner image: the view's root is used directly as the ImageView, and the
 * image URL passed in the fragment's arguments is loaded into it through PicassoUtil.
 */
package com.solvanex.wellbet.home.promotion;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.util.PicassoUtil;

public class PromotionBannerViewImpl extends Fragment {

    public static final String TAG = PromotionBannerViewImpl.class.getSimpleName();

    private ImageView promotionBannerImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.imageview_promotion_banner, container, false);
        // Must run before initializeImageSource, which loads into the image view set here.
        initializeViews(rootView);
        initializeImageSource();
        return rootView;
    }

    private void initializeImageSource() {
        String bannerImageURL = (String) getArguments().get("banner_url_tag");
        PicassoUtil.loadToBannerImageView(getActivity(), promotionBannerImage, bannerImageURL);
    }

    private void initializeViews(final View rootView) {
        // The inflated layout's root must itself be an ImageView, or this cast throws
        // ClassCastException.
        promotionBannerImage = (ImageView) rootView;
    }



}
