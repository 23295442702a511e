/*
 * Feeds a ViewPager one page per screenshot URL. Each page is inflated from screenshot_cell_layout
 * and its image view is loaded through PicassoUtil. The page itself is returned as the key object,
 * so isViewFromObject compares by identity and destroyItem removes that same view.
 */
package com.solvanex.wellbet.game.screenshot;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.util.PicassoUtil;

/**
 * One page per screenshot URL.
 */
public class GameScreenshotAdapter extends PagerAdapter {

    private Context context;
    private String[] screenshots;

    public GameScreenshotAdapter(Context context, String[] screenshots) {
        this.context = context;
        this.screenshots = screenshots;
    }

    @Override
    public int getCount() {
        return screenshots.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false so the page is added only once, by the explicit addView
        // below.
        View page = LayoutInflater.from(context).inflate(R.layout.screenshot_cell_layout, container, false);
        ImageView screenshot = (ImageView) page.findViewById(R.id.screenshot_image);
        PicassoUtil.loadImageUrlToImageView(context, screenshot, screenshots[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
