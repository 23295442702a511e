/*
 * Shows the title, remark and update time of one broadcast, taken from the "description_tag"
 * argument that BroadcastPagerAdapter sets.
 */
package com.solvanex.wellbet.home.broadcast;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;

public class BroadcastDetailViewImpl extends Fragment {

    public final static String TAG = BroadcastDetailViewImpl.class.getSimpleName();

    /*UI views*/
    protected TextView title;
    protected TextView remarks;
    protected TextView date;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View base = inflater.inflate(R.layout.adapter_broadcast_pager, container, false);
        this.title = (TextView) base.findViewById(R.id.adapter_broadcast_pager_title);
        this.remarks = (TextView) base.findViewById(R.id.adapter_broadcast_pager_remarks);
        this.date = (TextView) base.findViewById(R.id.adapter_broadcast_pager_date);

        // The argument must be present; without it data is null and the setText calls below throw
        // NullPointerException.
        BroadcastData data = (BroadcastData) getArguments().getSerializable("description_tag");

        /*set broadcast details*/
        this.title.setText(data.getTitle());
        this.remarks.setText(data.getRemark());
        // The update time is shown exactly as stored, without any formatting.
        this.date.setText(data.getUpdateTime());

        return base;
    }

}
