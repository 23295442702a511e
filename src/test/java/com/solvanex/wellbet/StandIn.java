package com.solvanex.wellbet;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.standin.StandInServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the server stand-in on a free loopback port, points the app at it, and idles
 * the main looper until the replies have arrived.
 */
public final class StandIn {

    private StandIn() {
    }

    public static StandInServer start() throws IOException {
        StandInServer server = StandInServer.start(0);
        System.setProperty("wellbet.server", server.url());
        return server;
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
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The description of the fail dialog shown, once it shows. */
    public static String failDialogText(MainActivity activity) {
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(FailDialogViewImpl.TAG) != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(FailDialogViewImpl.TAG);
        return ((TextView) dialog.getView().findViewById(R.id.dialog_error_prompt_description)).getText().toString();
    }
}
