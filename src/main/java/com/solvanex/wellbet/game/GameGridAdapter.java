/*
 * Grid adapter that shows each GameData as a card with its name, icon image and platform
 * availability icons, and narrows the shown items by name. games holds the array currently
 * displayed, while gamesFilterList keeps the full array given to the constructor. ValueFilter
 * always searches that full array, and publishResults swaps games for the matches and refreshes
 * the grid. Tapping a card passes its GameData to the click listener.
 */
package com.solvanex.wellbet.game;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.util.PicassoUtil;

import java.util.ArrayList;

public class GameGridAdapter extends BaseAdapter implements Filterable {

    private Context context;
    /**
     * The array that getCount, getItem and getView read; replaced whenever a filter result is
     * published.
     */
    private GameData[] games;
    /**
     * The unfiltered array from the constructor; filtering always starts from it, so clearing the
     * query restores every game.
     */
    private GameData[] gamesFilterList;
    private OnGameGridAdapterItemClickListener listener;
    private ValueFilter valueFilter;

    public interface OnGameGridAdapterItemClickListener {
        public void onGameGridAdapterItemClick(GameData gameData);
    }

    public static class ViewHolder {
        public TextView  gameTitleTextView;
        public ImageView gameImageView;
        public CardView gameCardview;
        public View     gameUnderMaintenance;
        public ImageView androidIcon;
        public ImageView wapIcon;
        public ImageView iosIcon;
    }

    public GameGridAdapter(Context context, GameData[] games, OnGameGridAdapterItemClickListener listener) {
        this.context = context;
        this.games = games;
        this.gamesFilterList = games;
        this.listener = listener;

        // Called for its side effect of creating the ValueFilter up front; the returned filter is
        // not kept here.
        getFilter();
    }

    @Override
    public int getCount() {
        return games.length;
    }

    @Override
    public Object getItem(int i) {
        return games[i];
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // reuse view
        if ( view == null ) {
            // A fresh row is inflated only when there is no recycled view; its looked-up child
            // views are cached in a ViewHolder stored as the view's tag.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_game_grid_menu, viewGroup, false);

            // setup view holder
            viewHolder = new ViewHolder();
            viewHolder.gameTitleTextView = (TextView) view.findViewById(R.id.game_grid_adapter_title_textView);
            viewHolder.gameImageView = (ImageView) view.findViewById(R.id.game_grid_adapter_imageIconView);
            viewHolder.gameCardview = (CardView) view.findViewById(R.id.adapter_game_grid_card_view);
            viewHolder.gameUnderMaintenance = view.findViewById(R.id.game_grid_adapter_under_maintenance);
            viewHolder.androidIcon = (ImageView) view.findViewById(R.id.game_grid_adapter_android_icon);
            viewHolder.wapIcon = (ImageView) view.findViewById(R.id.game_grid_adapter_wap_icon);
            viewHolder.iosIcon = (ImageView) view.findViewById(R.id.game_grid_adapter_ios_icon);
            view.setTag(viewHolder);

        } else {
            // use reused view
            viewHolder = (ViewHolder) view.getTag();
        }

        // get game at index i
        final GameData game = games[i];

        // A null entry leaves a recycled view showing whatever it last displayed.
        if ( game != null ) {

            // show icons if available
            viewHolder.gameUnderMaintenance.setVisibility(View.GONE);
            
            // Only the exact lowercase string "true" shows an icon, e.g. "TRUE" or "yes" hides it.
            int androidVisibility = game.getAvailableInAndroid().equals("true")? View.VISIBLE : View.GONE;
            int wapVisibility     = game.getAvailableInWap().equals("true")? View.VISIBLE : View.GONE;
            int iosVisibility     = game.getAvailableIniOS().equals("true")? View.VISIBLE : View.GONE;
            
            viewHolder.androidIcon.setVisibility(androidVisibility);
            viewHolder.wapIcon.setVisibility(wapVisibility);
            viewHolder.iosIcon.setVisibility(iosVisibility);
            
            // setup views data
            viewHolder.gameTitleTextView.setText(game.getName());
            PicassoUtil.loadToGameIconImageView(context, viewHolder.gameImageView, game.getImageURL());

            // setup listener for a game item
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onGameGridAdapterItemClick(game);
                }
            });

        }

        return view;
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty query returns the whole unfiltered array as the result.
            if (constraint != null && constraint.length() > 0) {
                ArrayList<GameData> filterList = new ArrayList<GameData>();
                for (int i = 0; i < gamesFilterList.length; i++) {
                    // Case-insensitive substring match on the name, e.g. query "poker" matches a
                    // game named "Video Poker".
                    if (gamesFilterList[i].getName().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(gamesFilterList[i]);
                    }
                }
                results.count = filterList.size();
                results.values = filterList.toArray(new GameData[filterList.size()]);
            } else {
                results.count = gamesFilterList.length;
                results.values = gamesFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread and replaces the displayed array with the matches, which
            // notifyDataSetChanged then redraws.
            games = (GameData[]) results.values;
            notifyDataSetChanged();
        }
    }
}
