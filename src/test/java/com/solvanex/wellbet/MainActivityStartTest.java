package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;

import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.home.HomeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Test
    public void firstStartShowsHomeWithTheHelpTourOnTop() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertNotNull(toolbar);
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        assertEquals(4, bottomBar.getAdapter().getCount());
        assertTrue(activity.getScreenController().hasScreen(HomeView.TAG));
        assertTrue(activity.getScreenController().hasScreenOnTop(HelpViewImpl.TAG));
        ViewPager help = activity.findViewById(R.id.help_viewpager);
        assertEquals(7, help.getAdapter().getCount());
    }
}
