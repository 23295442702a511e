/*
 * Supplies a RecyclerView with one row per BroadcastData element: each row's view is inflated from
 * the broadcast list layout and wrapped in a BroadcastListViewHolder, which fills it from the
 * array element at the bound position.
 */
package com.solvanex.wellbet.home.broadcast.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;

public class BroadcastListAdapter extends RecyclerView.Adapter<BroadcastListViewHolder> {

    /**
     * There is no setter; the broadcast screen builds a new adapter for each loaded array, and
     * both the item count and binding read this field.
     */
    private BroadcastData[] broadcastList;
    private Context context;

    public BroadcastListAdapter(final Context context, final BroadcastData[] broadcastList) {
        this.context = context;
        this.broadcastList = broadcastList;
    }

    @Override
    public BroadcastListViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_broadcast_list, parent, false);
        return new BroadcastListViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final BroadcastListViewHolder holder, int position) {
        holder.setData(broadcastList[position]);
    }

    @Override
    public int getItemCount() {
        return broadcastList.length;
    }
}
