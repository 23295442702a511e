/*
 * Feeds a ViewPager one ImageView per drawable resource id, built in code without a layout. The
 * view is both the page and its key object, so isViewFromObject matches by identity and
 * destroyItem removes it from the container.
 */
package com.solvanex.wellbet.help;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One help page per drawable, in the order given.
 */
public class HelpItemAdapter extends PagerAdapter {

    private Context context;
    private int[] helpItems;

    public HelpItemAdapter(Context context, int[] helpItems) {
        this.context = context;
        this.helpItems = helpItems;
    }

    @Override
    public int getCount() {
        return helpItems.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        // FIT_CENTER keeps each help image whole and in proportion inside the page.
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.setImageResource(helpItems[position]);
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
