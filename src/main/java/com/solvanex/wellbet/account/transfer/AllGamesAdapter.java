/*
 * Lists games in a RecyclerView, with a balance, transfer-in and transfer-out buttons and a
 * favourite toggle on each row, and filters the list by name. Binding a row starts a balance
 * request from its holder, so every bind fetches the balance again, including re-binds after
 * scrolling or filtering. Each holder is the callback for its own balance and favourite requests
 * and updates its own views. It forwards transfer taps and favourite results to the shared
 * OnGameAdapterItemListener. Filtering always searches the full array given to the constructor and
 * replaces the shown array, which drives the item count and binding.
 */
package com.solvanex.wellbet.account.transfer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.balance.game.GameBalanceRequest;
import com.solvanex.wellbet.account.balance.game.OnGameBalanceRequestListener;
import com.solvanex.wellbet.game.favorite.AddFavoriteGameRequest;
import com.solvanex.wellbet.game.favorite.OnAddFavoriteRequestListener;
import com.solvanex.wellbet.game.favorite.OnRemoveFavoriteRequestListener;
import com.solvanex.wellbet.game.favorite.RemoveFavoriteGameRequest;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameRequestData;
import com.solvanex.wellbet.model.game.favorite.FavoriteGameResponseAddRemoveData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

public class AllGamesAdapter extends RecyclerView.Adapter<AllGamesAdapter.ViewHolder> implements Filterable {

    /**
     * The array currently shown. getItemCount and onBindViewHolder read it, and publishResults
     * replaces it after each filter pass.
     */
    private GameData[] games;
    /**
     * The full array passed to the constructor and never reassigned, so each filter searches all
     * games rather than the previous result.
     */
    private GameData[] gamesFilterList;
    private AllGamesAdapter.OnGameAdapterItemListener listener;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private ValueFilter valueFilter;
    private Context context;

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            OnGameBalanceRequestListener, OnAddFavoriteRequestListener, OnRemoveFavoriteRequestListener {

        public TextView gameName;
        public TextView gameBalance;
        public ImageView gameIcon;
        public View transferInButton;
        public View transferOutButton;
        public ImageView gameAddToFavoriteButton;
        public View gameBalanceRefreshButton;
        private View refreshProgressbar;
        private View favoriteProgressbar;
        private Context context;
        /**
         * Set by onBindViewHolder before retrieveBalance runs. onClick, retrieveBalance and
         * updateFavoriteIcon all read this field, so it must be set before any tap.
         */
        protected GameData game;
        /**
         * The game of the pending favourite request, which the holder may no longer show when the
         * reply comes.
         */
        private GameData favoriteGame;
        private OnGameAdapterItemListener listener;
        /**
         * Set by the balance callbacks. While true, taps on the transfer buttons are ignored and
         * those buttons are dimmed.
         */
        private boolean isUnderMaintenance = false;

        /**
         * Binds the row's views and makes this holder the click handler for four buttons. onClick
         * tells the buttons apart by view ID.
         */
        public ViewHolder(Context context, View gameInfoView, OnGameAdapterItemListener listener) {

            super(gameInfoView);
            this.context = context;
            refreshProgressbar = gameInfoView.findViewById(R.id.adapter_transfer_all_game_refresh_progressbar);
            favoriteProgressbar = gameInfoView.findViewById(R.id.adapter_transfer_all_game_favorite_progressbar);
            gameName = gameInfoView.findViewById(R.id.adapter_transfer_all_game_name);
            gameBalance = gameInfoView.findViewById(R.id.adapter_transfer_all_game_balance);
            gameIcon = gameInfoView.findViewById(R.id.adapter_transfer_all_game_image);
            transferInButton = gameInfoView.findViewById(R.id.adapter_transfer_all_game_transfer_in_button);
            transferOutButton = gameInfoView.findViewById(R.id.adapter_transfer_all_game_transfer_out_button);
            gameAddToFavoriteButton = gameInfoView.findViewById(R.id.adapter_transfer_all_game_add_to_favorite_button);
            gameBalanceRefreshButton = gameInfoView.findViewById(R.id.adapter_transfer_all_game_refresh_balance_button);
            gameBalanceRefreshButton.setOnClickListener(this);
            transferInButton.setOnClickListener(this);
            transferOutButton.setOnClickListener(this);
            gameAddToFavoriteButton.setOnClickListener(this);
            this.listener = listener;
        }

        /**
         * Shows the progress bar and the loading text and hides the refresh button. It then sends
         * a balance request for the bound game's type, with this holder as callback. Each of the
         * three balance callbacks hides the progress bar and shows the button again. A throw while
         * building or sending only changes the text to connection lost.
         */
        private void retrieveBalance() {

            setRefreshProgressbarIndicatorVisible(true);
            setRefreshButtonVisible(false);
            gameBalance.setText(context.getString(R.string.loading));
            try {

                GameBalanceRequest request = new GameBalanceRequest(this);
                request.setBalanceParams(game.getType());
                request.execute();

            } catch (Exception e) {
                Log.d("retrieveBalance", e.toString());
                gameBalance.setText(context.getString(R.string.connection_lost));

            }
        }

        /**
         * For example, true sets alpha 0.5 on both transfer buttons and false restores 1. The flag
         * is stored so that onClick can ignore transfer taps.
         */
        private void setUnderMaintenance(boolean isUnderMaintenance) {

            float alpha = 1f;

            if (isUnderMaintenance)
                alpha = 0.5f;

            transferInButton.setAlpha(alpha);
            transferOutButton.setAlpha(alpha);
            this.isUnderMaintenance = isUnderMaintenance;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.adapter_transfer_all_game_refresh_balance_button:
                    retrieveBalance();
                    break;

                case R.id.adapter_transfer_all_game_transfer_in_button:
                    if (!isUnderMaintenance)
                        listener.onGameAdapterTransferIn(game);
                    break;

                case R.id.adapter_transfer_all_game_transfer_out_button:
                    if (!isUnderMaintenance)
                        listener.onGameAdapterTransferOut(game);
                    break;

                case R.id.adapter_transfer_all_game_add_to_favorite_button:

                    // Picks the action from the bound game's favourite flag at the moment of the
                    // tap: a favourite is removed, any other game is added.
                    if (game.getIsFavorite())
                        removeFavoriteGame(game);
                    else
                        addFavoriteGame(game);
                    break;
            }
        }

        public void setFavoriteProgressbarIndicatorVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            favoriteProgressbar.setVisibility(visibility);
        }

        public void setRefreshProgressbarIndicatorVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            refreshProgressbar.setVisibility(visibility);
        }

        public void setRefreshButtonVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            gameBalanceRefreshButton.setVisibility(visibility);
        }

        public void setFavoriteButtonVisible(boolean visible) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            gameAddToFavoriteButton.setVisibility(visibility);
        }

        /**
         * Remembers the game in favoriteGame because the reply may arrive after the holder has
         * been rebound to another row, and the callbacks must update the game the request was made
         * for. The button stays hidden behind the progress bar until one of the add callbacks
         * runs.
         */
        private void addFavoriteGame(GameData game) {
            favoriteGame = game;
            setFavoriteButtonVisible(false);
            setFavoriteProgressbarIndicatorVisible(true);

            try {

                AddFavoriteGameRequest addFavoriteGameRequest = new AddFavoriteGameRequest(this);

                FavoriteGameRequestData requestData = new FavoriteGameRequestData();
                requestData.setGame_id(game.getId());

                addFavoriteGameRequest.setAddFavoriteParams(requestData);
                addFavoriteGameRequest.execute();

            } catch (Exception e) {

            }
        }

        /**
         * Same flow as addFavoriteGame, but it sends a removal request and the remove callbacks
         * answer it.
         */
        private void removeFavoriteGame(GameData game) {
            favoriteGame = game;
            setFavoriteButtonVisible(false);
            setFavoriteProgressbarIndicatorVisible(true);

            try {

                RemoveFavoriteGameRequest removeFavoriteGameRequest = new RemoveFavoriteGameRequest(this);

                FavoriteGameRequestData requestData = new FavoriteGameRequestData();
                requestData.setGame_id(game.getId());

                removeFavoriteGameRequest.setRemoveFavoriteParams(requestData);
                removeFavoriteGameRequest.execute();

            } catch (Exception e) {

            }
        }

        @Override
        public void onGameBalanceRequestSuccess(String currency, String balance) {
            setRefreshProgressbarIndicatorVisible(false);
            setRefreshButtonVisible(true);
            gameBalance.setText(currency + " " + balance);
            // A successful balance clears any maintenance state left by an earlier failure on this
            // row.
            setUnderMaintenance(false);

        }

        @Override
        public void onGameBalanceRequestFail(String errorCode) {

            // CredentialUtil is called with the error code, but its boolean result is not used
            // here.
            CredentialUtil.isUserAuthorized(errorCode);

            setRefreshProgressbarIndicatorVisible(false);
            setRefreshButtonVisible(true);
            gameBalance.setText(context.getString(R.string.fail_to_retrieve));
            // Only the code "4024" puts the row under maintenance; any other code clears it. For
            // example, "4024" dims the transfer buttons to 0.5 and makes onClick drop transfer
            // taps.
            setUnderMaintenance(errorCode.equals("4024"));

        }

        @Override
        public void onGameBalanceRequestConnectionLost() {
            setRefreshProgressbarIndicatorVisible(false);
            setRefreshButtonVisible(true);
            gameBalance.setText(context.getString(R.string.connection_lost));

        }


        @Override
        public void onGameBalanceRequestFail(String errorCode, String errorMessage) {

            setRefreshProgressbarIndicatorVisible(false);
            setRefreshButtonVisible(true);
            gameBalance.setText(errorMessage);
            setUnderMaintenance(errorCode.equals("4024"));

        }

        private void updateFavoriteIcon() {
            // Reads the game bound now, not favoriteGame, so it picks the icon that matches the
            // flag of the row as currently shown.
            int imageResource = game.getIsFavorite() ? R.drawable.ic_action_favorite_active : R.drawable.ic_action_favorite;
            PicassoUtil.loadResourceIdToImageView(context, gameAddToFavoriteButton, imageResource);
        }

        @Override
        public void onAddFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData responseData) {
            setFavoriteButtonVisible(true);
            setFavoriteProgressbarIndicatorVisible(false);
            // The flag is set on the shared GameData object. The filtered array holds the same
            // objects as the full array, so the change survives re-binding and filtering.
            favoriteGame.setIsFavorite(true);
            updateFavoriteIcon();
            listener.onGameAdapterAddFavoriteSuccess();
        }

        @Override
        public void onAddFavoriteRequestFail(String errorCode) {
            // The listener receives the game before its flag is reset to false.
            listener.onGameAdapterAddFavoriteError(favoriteGame, errorCode);
            favoriteGame.setIsFavorite(false);
            setFavoriteButtonVisible(true);
            setFavoriteProgressbarIndicatorVisible(false);
        }

        @Override
        public void onAddFavoriteRequestConnectionLost() {
            setFavoriteButtonVisible(true);
            setFavoriteProgressbarIndicatorVisible(false);
            listener.onGameAdapterConnectionLost();
        }

        @Override
        public void onRemoveFavoriteRequestSuccess(FavoriteGameResponseAddRemoveData
                                                           removeFavoriteGameResponseData) {
            setFavoriteButtonVisible(true);
            setFavoriteProgressbarIndicatorVisible(false);
            favoriteGame.setIsFavorite(false);
            updateFavoriteIcon();
            listener.onGameAdapterRemoveFavoriteSuccess();
        }

        @Override
        public void onRemoveFavoriteRequestFail(String errorCode) {
            listener.onGameAdapterRemoveFavoriteError(favoriteGame, errorCode);
            setFavoriteButtonVisible(true);
            // A failed removal puts the flag back to true, so the game still counts as a
            // favourite.
            favoriteGame.setIsFavorite(true);
            setFavoriteProgressbarIndicatorVisible(false);
        }

        @Override
        public void onRemoveFavoriteRequestConnectionLost() {
            setFavoriteButtonVisible(true);
            setFavoriteProgressbarIndicatorVisible(false);
            listener.onGameAdapterConnectionLost();
        }
    }

    public interface OnGameAdapterItemListener {
        void onGameAdapterTransferIn(GameData game);

        void onGameAdapterTransferOut(GameData game);

        void onGameAdapterAddFavoriteSuccess();

        void onGameAdapterAddFavoriteError(GameData game, String errorCode);

        void onGameAdapterRemoveFavoriteSuccess();

        void onGameAdapterRemoveFavoriteError(GameData game, String errorCode);

        void onGameAdapterConnectionLost();
    }

    /**
     * Both fields start as the same array reference, so the unfiltered list shows every game.
     */
    public AllGamesAdapter(Context context, GameData[] games, AllGamesAdapter.OnGameAdapterItemListener listener) {
        this.context = context;
        this.games = games;
        this.gamesFilterList = games;
        this.listener = listener;
    }

    @Override
    public AllGamesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_transfer_all_game, parent, false);
        // Passes the adapter's context, not the parent's, to the holder for string and image
        // lookups.
        return new AllGamesAdapter.ViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(AllGamesAdapter.ViewHolder holder, int position) {
        holder.gameName.setText(games[position].getName());
        // Must be set before retrieveBalance, which reads game.getType() to build the request.
        holder.game = games[position];
        holder.retrieveBalance();

        int imageResource = holder.game.getIsFavorite() ? R.drawable.ic_action_favorite_active : R.drawable.ic_action_favorite;
        PicassoUtil.loadResourceIdToImageView(context, holder.gameAddToFavoriteButton, imageResource);
        PicassoUtil.loadToGameIconImageView(context, holder.gameIcon, games[position].getImageURL());
    }

    @Override
    public int getItemCount() {
        return games.length;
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

            if (constraint != null && constraint.length() > 0) {

                List<GameData> filterList = new ArrayList<>();

                for (int i = 0; i < gamesFilterList.length; i++) {

                    if (gamesFilterList[i].getName().toUpperCase().contains(constraint.toString().toUpperCase()))
                        filterList.add(gamesFilterList[i]);

                }

                results.count = filterList.size();
                // Converted to an array because publishResults casts results.values to GameData[].
                results.values = filterList.toArray(new GameData[filterList.size()]);
            } else {
                results.count = gamesFilterList.length;
                results.values = gamesFilterList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Filter delivers publishResults on the main thread. Swapping the shown array and
            // notifying redraws every visible row, which re-binds each row and fetches its balance
            // again.
            games = (GameData[]) results.values;
            notifyDataSetChanged();
        }


    }
}
