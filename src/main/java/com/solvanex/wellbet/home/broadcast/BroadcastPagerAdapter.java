/*
 * Supplies one BroadcastDetailViewImpl page per broadcast to a ViewPager, passing each page its
 * BroadcastData under "description_tag".
 */
package com.solvanex.wellbet.home.broadcast;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.solvanex.wellbet.model.home.broadcast.BroadcastData;

public class BroadcastPagerAdapter extends FragmentPagerAdapter {

    private BroadcastData[] broadcasts;

    public BroadcastPagerAdapter(FragmentManager fm, BroadcastData[] broadcasts) {
        super(fm);
        this.broadcasts = broadcasts;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for the position yet, so
        // a new fragment is built here each time.
        BroadcastDetailViewImpl fragment = new BroadcastDetailViewImpl();
        Bundle bundle = new Bundle();
        bundle.putSerializable("description_tag", this.broadcasts[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // The broadcast array must be non-null; an empty array gives a pager with no pages.
        return broadcasts.length;
    }
}
