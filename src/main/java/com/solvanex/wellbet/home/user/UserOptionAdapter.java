/*
 * Supplies list rows for a ListView from a list of UserOption items, each row showing the item's
 * title text and icon drawable. getView inflates the row layout only when no recycled view is
 * passed in. It then stores the looked-up child views in a ViewHolder set as the row's tag, and
 * reads that holder back for recycled rows, so findViewById runs once per inflated row.
 */
package com.solvanex.wellbet.home.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.UserOption;

import java.util.List;

public class UserOptionAdapter extends BaseAdapter {

    /**
     * Caches one row's title and icon views; it is attached to the row view with setTag and read
     * back with getTag.
     */
    public static class ViewHolder {
        public TextView userOptionTitleTextView;
        public ImageView userOptionImageView;
    }

    private List<UserOption> userOptions;
    private Context context;

    public UserOptionAdapter(Context context, List<UserOption> userOptions) {
        this.context = context;
        this.userOptions = userOptions;
    }

    @Override
    public int getCount() {
        return userOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return userOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so item ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        UserOptionAdapter.ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_user_option_list,  parent, false);
            holder = new UserOptionAdapter.ViewHolder();
            holder.userOptionTitleTextView = (TextView) view.findViewById(R.id.user_option_adapter_textview_title);
            holder.userOptionImageView = (ImageView) view.findViewById(R.id.user_option_adapter_textview_imageview);
            view.setTag(holder);
        } else {
            holder = (UserOptionAdapter.ViewHolder) view.getTag();
        }

        // The position must lie within 0..size-1 of the list, or List.get throws.
        final UserOption userOption = userOptions.get(position);
        if (userOptions != null) {
            holder.userOptionTitleTextView.setText(userOption.getTitle());
            // The icon is an int drawable resource id, set as the image view's background rather
            // than its image.
            holder.userOptionImageView.setBackgroundResource(userOption.getIcon());
        }
        return view;
    }
}
