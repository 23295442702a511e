/*
 * Checks MainActivity's first launch under Robolectric without the StandInTest base. It covers the
 * toolbar, a four-entry bottom bar, and Home in the screen stack with the help tour on top. It
 * also pages through the seven help pages to the done button and closes the tour through the skip
 * menu item.
 */
package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.home.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /**
     * setup runs the activity through create, start and resume; idling the main looper then runs
     * work posted during startup before any check.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstStartShowsHomeWithTheHelpTourOnTopUntilDone() {
        MainActivity activity = start();

        assertNotNull(activity.findViewById(R.id.main_toolbar));
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        assertEquals(4, bottomBar.getAdapter().getCount());
        assertTrue(activity.getScreenController().hasScreen(HomeView.TAG));
        assertTrue(activity.getScreenController().hasScreenOnTop(HelpViewImpl.TAG));
        ViewPager help = activity.findViewById(R.id.help_viewpager);
        assertEquals(7, help.getAdapter().getCount());

        View forward = activity.findViewById(R.id.help_forward_pager);
        View screen = activity.getWindow().getDecorView();
        // The forward arrow's on-screen rect must end inside the decor view's width and height, so
        // it is not drawn past the screen edge.
        Rect arrow = StandIn.onScreen(forward);
        assertTrue(arrow.right < screen.getWidth() && arrow.bottom < screen.getHeight());
        // Six clicks move from page 0 to page 6, the last of the seven pages, where forward hides
        // and done shows.
        for (int page = 1; page < 7; page++) {
            forward.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, help.getCurrentItem());
        assertEquals(View.GONE, forward.getVisibility());
        View done = activity.findViewById(R.id.help_done_button);
        assertEquals(View.VISIBLE, done.getVisibility());
        done.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getScreenController().hasScreenOnTop(HomeView.TAG));
    }

    @Test
    public void skipClosesTheHelpTour() {
        MainActivity activity = start();

        shadowOf(activity).clickMenuItem(R.id.menu_skip);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getScreenController().hasScreenOnTop(HomeView.TAG));
        // Skip must remove the help screen from the stack, not merely leave Home above it.
        assertTrue(!activity.getScreenController().hasScreen(HelpViewImpl.TAG));
    }
}
