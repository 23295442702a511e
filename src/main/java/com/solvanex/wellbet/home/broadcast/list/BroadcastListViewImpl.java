/*
 * Shows the broadcast list screen: creating the view inflates the layout, sets up a vertical
 * RecyclerView and asks a BroadcastDataWorkerImpl for the broadcasts, with this fragment as the
 * callback. On success the received array is wrapped in a new BroadcastListAdapter and attached to
 * the list.
 */
package com.solvanex.wellbet.home.broadcast.list;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.home.broadcast.BroadcastDataWorker;
import com.solvanex.wellbet.home.broadcast.BroadcastDataWorkerImpl;
import com.solvanex.wellbet.home.broadcast.OnLoadBroadcastTaskListener;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

public class BroadcastListViewImpl extends BaseFragment implements OnLoadBroadcastTaskListener {

    public static final String TAG = BroadcastListViewImpl.class.getSimpleName();

    protected RecyclerView broadcastRecycleView;
    protected BroadcastListAdapter broadcastAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_broadcast_list, container, false);
        initializeViews(rootView);
        // Required for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true);

        // Unless Constant.DEBUG_MODE is set, each creation of the view is reported to Answers as a
        // content view.
        if (!Constant.DEBUG_MODE) {
            // Log the view event
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("broadcasts List Page")
                    .putContentType("View"));
        }

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes any items already placed in the menu, so this screen shows no menu entries.
        menu.clear();
    }

    private void initializeViews(final View rootView) {
        broadcastRecycleView = (RecyclerView) rootView.findViewById(R.id.broadcast_recyecle_view);
        broadcastRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        broadcastRecycleView.setItemAnimator(new DefaultItemAnimator());

        // The load starts each time the view is created, so recreating the view requests the
        // broadcasts again.
        BroadcastDataWorker broadcastDataWorker = new BroadcastDataWorkerImpl();
        broadcastDataWorker.loadBroadcasts(this);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.broadcast);
    }

    @Override
    public void onLoadBroadcastSuccess(BroadcastData[] broadcastList) {
        // A fresh adapter replaces any earlier one; the recycler view must already exist, so this
        // callback relies on initializeViews having run.
        broadcastAdapter = new BroadcastListAdapter(getContext(), broadcastList);
        broadcastRecycleView.setAdapter(broadcastAdapter);
        broadcastAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadBroadcastFail() {

    }
}
