/*
 * Dialog that pages through broadcasts. It reads the broadcast array and the start page from its
 * arguments and passes them to a BroadcastPagerAdapter on a ViewPager. It then links a circle
 * indicator to that pager. Outside debug mode it logs a content view event to Answers.
 */
package com.solvanex.wellbet.home.broadcast;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseDialogFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.viewpagerindicator.CirclePageIndicator;

public class BroadcastDetailPagerViewImpl extends BaseDialogFragment {

    public final static String TAG = BroadcastDetailPagerViewImpl.class.getSimpleName();

    private ViewPager pager;
    private CirclePageIndicator indicator;
    protected BroadcastData[] broadcastList;
    protected int currentPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.dialog_broadcast_detail_layout, container, false);

        // The pager and indicator must be found before the code below uses them.
        this.initializeView(base);


        // The caller must set both argument keys. getInt gives 0 when the page key is missing,
        // which opens the first broadcast.
        this.broadcastList = (BroadcastData[]) getArguments().getSerializable("broadcast_list_tag");
        this.currentPage = getArguments().getInt("broadcast_current_page");

        BroadcastPagerAdapter adapter = new BroadcastPagerAdapter(getChildFragmentManager(), broadcastList);
        this.pager.setAdapter(adapter);
        // The indicator reads the pager's adapter, so the adapter must be set first or
        // CirclePageIndicator throws IllegalStateException.
        this.indicator.setViewPager(this.pager);
        // Scrolls smoothly to the chosen start page.
        this.pager.setCurrentItem(this.currentPage, true);

        adapter.notifyDataSetChanged();

        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Broadcast Dialog")
                    .putContentType("View"));
        }

        return base;
    }

    private void initializeView(View base) {
        this.pager = (ViewPager) base.findViewById(R.id.dialog_broadcast_detail_broadcast_pager);
        this.indicator = (CirclePageIndicator) base.findViewById(R.id.dialog_broadcast_detail_broadcast_indicator);
    }

}
