/*
 * Holds the four views of one broadcast row and fills them from a BroadcastData: subject, update
 * time and remark go into text views, and the icon becomes a round badge with the title's first
 * character on a random Material color.
 */
package com.solvanex.wellbet.home.broadcast.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.home.broadcast.BroadcastData;

public class BroadcastListViewHolder extends RecyclerView.ViewHolder {

    private ImageView icon;
    private TextView title;
    private TextView date;
    private TextView description;

    public BroadcastListViewHolder(View rootView) {
        super(rootView);
        icon = (ImageView)rootView.findViewById(R.id.broadcast_adapter_icon);
        title = (TextView) rootView.findViewById(R.id.broadcast_adapter_text_view_subject);
        date = (TextView) rootView.findViewById(R.id.broadcast_adapter_text_view_date);
        description = (TextView) rootView.findViewById(R.id.broadcast_adapter_text_view_description);
    }

    /**
     * Needs a non-empty title, since charAt(0) reads its first character; for a title
     * "Maintenance" the badge shows "M".
     */
    public void setData(final BroadcastData data) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A new color is picked on every bind, so a row scrolled away and back can show a
        // different badge color.
        int color = generator.getRandomColor();
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(String.valueOf(data.getTitle().charAt(0)), color);

        title.setText(data.getTitle());
        date.setText(data.getUpdateTime());
        description.setText(data.getRemark());
        icon.setImageDrawable(drawable);
    }
}
