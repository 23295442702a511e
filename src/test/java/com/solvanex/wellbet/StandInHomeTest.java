package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import com.solvanex.wellbet.model.game.GameData;

import org.junit.Test;

public class StandInHomeTest extends StandInTest {

    private static String firstGameName(MainActivity activity) {
        GridView grid = activity.findViewById(R.id.game_list_gridview);
        // Waits for a wrapping adapter on the grid, because the GameData items are read from the
        // adapter it wraps.
        StandIn.idleUntil(() -> grid.getAdapter() instanceof WrapperListAdapter);
        ListAdapter games = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
        return ((GameData) games.getItem(0)).getName();
    }

    @Test
    public void homeShowsTheGamesAndKeepsTheCacheUntilTheUpdateTimeChanges() {
        assertEquals("Lucky Slots", firstGameName(StandIn.startMainActivity()));

        server.state().games.get(0).setName("Lucky Slots Deluxe");
        // Renaming a game leaves the update time as it was, so a new activity must still show the
        // cached name.
        assertEquals("Lucky Slots", firstGameName(StandIn.startMainActivity()));

        server.state().updateTime = "2026-12-10 09:00:00";
        assertEquals("Lucky Slots Deluxe", firstGameName(StandIn.startMainActivity()));
    }
}
