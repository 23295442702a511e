package com.solvanex.wellbet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.home.HomeView;
import com.solvanex.wellbet.standin.StandInServer;
import com.solvanex.wellbet.user.UserProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the server stand-in on a free loopback port, points the app at it, and idles
 * the main looper until the replies have arrived.
 */
public final class StandIn {

    private StandIn() {
    }

    private static final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private static StandInServer server;

    public static StandInServer start() throws IOException {
        server = StandInServer.start(0);
        System.setProperty("wellbet.server", server.url());
        UserProvider.getInstance().setUser(null);
        return server;
    }

    /** Destroys the activities the test started, so that none outlives it, and stops the server. */
    public static void stop() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
        server.stop();
        System.clearProperty("wellbet.server");
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for the screen");
    }

    public static MainActivity startMainActivity() {
        return startMainActivity(new Intent(Intent.ACTION_MAIN));
    }

    public static MainActivity startMainActivity(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** MainActivity on Home, the help tour of a first run skipped. */
    public static MainActivity startHome() {
        MainActivity activity = startMainActivity();
        if (activity.getScreenController().hasScreenOnTop(HelpViewImpl.TAG)) {
            shadowOf(activity).clickMenuItem(R.id.menu_skip);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** Logs in through the login screen opened from Home's menu. */
    public static void logIn(MainActivity activity, String loginName, String password) {
        shadowOf(activity).clickMenuItem(R.id.user_sign_in);
        idleUntil(() -> activity.findViewById(R.id.fragment_login_container) != null
                && activity.findViewById(R.id.fragment_login_container).getVisibility() == View.VISIBLE);
        ((TextView) activity.findViewById(R.id.login_username_editText)).setText(loginName);
        ((TextView) activity.findViewById(R.id.login_password_editText)).setText(password);
        activity.findViewById(R.id.login_sign_in_button).performClick();
        idleUntil(() -> UserProvider.getInstance().hasLoggedInUser()
                && activity.getScreenController().hasScreenOnTop(HomeView.TAG));
    }

    /** Leaves the app and comes back to it, as a user switching apps would. */
    public static void pauseAndResume(MainActivity activity) {
        for (ActivityController<MainActivity> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().restart().start().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down, as a user refreshing it. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            swipe.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Forgets the activities the app has started so far. */
    public static void clearStartedActivities(MainActivity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // Dropped.
        }
    }

    /** The next activity the app starts, once it starts one. */
    public static Intent nextStartedActivity(MainActivity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The view of the shown fragment with the given tag, in any fragment manager, once it shows. */
    public static View dialog(MainActivity activity, String tag) {
        idleUntil(() -> find(activity.getSupportFragmentManager(), tag) != null);
        return find(activity.getSupportFragmentManager(), tag);
    }

    private static View find(FragmentManager fragments, String tag) {
        Fragment found = fragments.findFragmentByTag(tag);
        if (found != null && found.getView() != null) {
            return found.getView();
        }
        for (Fragment fragment : fragments.getFragments()) {
            View view = fragment.isAdded() ? find(fragment.getChildFragmentManager(), tag) : null;
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Fails unless the view shows and no visible view drawn after it (a later child of it or an ancestor) lies over it. */
    public static void assertUncovered(View view) {
        assertTrue(view.isShown());
        Rect area = onScreen(view);
        for (View child = view; child.getParent() instanceof ViewGroup; child = (View) child.getParent()) {
            ViewGroup parent = (ViewGroup) child.getParent();
            for (int i = parent.indexOfChild(child) + 1; i < parent.getChildCount(); i++) {
                assertFalse("covered by " + parent.getChildAt(i), parent.getChildAt(i).isShown()
                        && Rect.intersects(area, onScreen(parent.getChildAt(i))));
            }
        }
    }

    static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The description of the fail dialog shown, once it shows. */
    public static String failDialogText(MainActivity activity) {
        return ((TextView) dialog(activity, FailDialogViewImpl.TAG)
                .findViewById(R.id.dialog_error_prompt_description)).getText().toString();
    }
}
