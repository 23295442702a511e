/*
 * Feeds a ListView from a list of option records, showing each record's min and max strings in two
 * text views of an inflated row layout. Rows are recycled through a ViewHolder stored in the row's
 * tag, so the view lookups run once per inflated row rather than on every bind.
 */
package com.solvanex.wellbet.game.detail.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.game.detail.GameWapOptionData;

import java.util.List;

public class GameWapOptionAdapter extends BaseAdapter {

    private Context context;
    private List<GameWapOptionData> gameOptions;

    public GameWapOptionAdapter(Context context, List<GameWapOptionData> gameOptions) {
        this.context = context;
        this.gameOptions = gameOptions;
    }

    @Override
    public int getCount() {
        return gameOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return gameOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers have to use the position, not the id, to find an
        // item.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder attached. Otherwise the holder saved in the tag is reused.
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_game_wap_option_list, parent, false);

            holder = new ViewHolder();
            holder.maxTextview = (TextView) convertView.findViewById(R.id.game_wap_adapter_textview_max);
            holder.minTextview = (TextView) convertView.findViewById(R.id.game_wap_adapter_textview_min);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GameWapOptionData gameWapOptionData = gameOptions.get(position);

        // A null entry skips both setText calls, so a recycled row keeps the text it showed
        // before.
        if(gameWapOptionData != null) {
            holder.minTextview.setText(gameWapOptionData.getMin());
            holder.maxTextview.setText(gameWapOptionData.getMax());
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView maxTextview;
        public TextView minTextview;
    }
}
