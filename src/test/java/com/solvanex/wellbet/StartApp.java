package com.solvanex.wellbet;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.solvanex.wellbet.help.HelpViewImpl;
import com.solvanex.wellbet.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command of the README: the server stand-in on a free loopback port, MainActivity on
 * Robolectric pointed at it. Once Home has loaded it prints the texts on the screen and writes
 * target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandIn.start();
        System.out.println("Server stand-in on " + server.url());
        MainActivity activity = StandIn.startMainActivity();
        // No idle follows the skip; the looper runs it inside the idleUntil below.
        if (activity.getScreenController().hasScreenOnTop(HelpViewImpl.TAG)) {
            shadowOf(activity).clickMenuItem(R.id.menu_skip);
        }
        GridView games = activity.findViewById(R.id.game_list_gridview);
        // More than one child means more than a single cell is laid out, so the printout and
        // picture show loaded games.
        StandIn.idleUntil(() -> games.getAdapter() != null && games.getChildCount() > 1);

        View window = activity.getWindow().getDecorView();
        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        print(window);
        // The bitmap takes the decor view's laid-out size. PNG is lossless, so the quality of 100
        // has no effect.
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
        server.stop();
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so only texts that can be on
        // screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
