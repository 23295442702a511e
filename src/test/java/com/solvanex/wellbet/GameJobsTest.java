package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.WrapperListAdapter;

import com.solvanex.wellbet.account.transfer.transferin.TransferInViewImpl;
import com.solvanex.wellbet.dialog.ErrorMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.game.detail.GameDetailViewImpl;
import com.solvanex.wellbet.game.detail.dialog.GameWapOptionDialogImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.game.screenshot.GameScreenshotViewImpl;
import com.solvanex.wellbet.home.HomeView;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.webview.WebViewImpl;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.List;

public class GameJobsTest extends StandInTest {

    /** Taps the game with the given name in Home's grid and waits for its detail screen. */
    static View openGame(MainActivity activity, String name) {
        GridView grid = activity.findViewById(R.id.game_list_gridview);
        // The grid's adapter becomes a wrapper only once games arrive; before that the cast below
        // would fail.
        StandIn.idleUntil(() -> grid.getAdapter() instanceof WrapperListAdapter);
        WrapperListAdapter wrapper = (WrapperListAdapter) grid.getAdapter();
        for (int i = 0; i < wrapper.getWrappedAdapter().getCount(); i++) {
            if (((GameData) wrapper.getWrappedAdapter().getItem(i)).getName().equals(name)) {
                // A new item view is built from the wrapped adapter and clicked directly, so the
                // tap relies on the item view's own click handler, not the grid's item click. The
                // loop does not stop at a match, so each item with the name gets tapped.
                wrapper.getWrappedAdapter().getView(i, null, grid).performClick();
            }
        }
        // The returned view belongs to the fragment shown under the detail's tag.
        return StandIn.dialog(activity, GameDetailViewImpl.TAG);
    }

    @Test
    public void theDetailShowsTheGameAndAScreenshotOpensThePagerAtIt() throws Exception {
        MainActivity activity = StandIn.startHome();
        View detail = openGame(activity, "Lucky Slots");

        assertEquals("Lucky Slots", text(detail, R.id.game_detail_title));
        assertEquals("Five reels of classic slots.", text(detail, R.id.game_detail_long_description));
        // Only the Android icon is expected for this game; the iOS icon is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.game_detail_android_icon).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.game_detail_ios_icon).getVisibility());
        ViewGroup screenshots = detail.findViewById(R.id.screenshot_linearLayout);
        // There are two screenshots, so tapping index 1 must open the pager at its second page.
        assertEquals(2, screenshots.getChildCount());

        screenshots.getChildAt(1).performClick();
        ViewPager pager = StandIn.dialog(activity, GameScreenshotViewImpl.TAG).findViewById(R.id.screenshot_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // The first back closes the pager and the second closes the detail, leaving Home on top.
        activity.onBackPressed();
        activity.onBackPressed();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(HomeView.TAG));
        // The fragment manager's back-stack listener list is read by reflection. Any listener that
        // is a Fragment must still be added, so closed screens leave none of their fragments
        // registered behind.
        Field listeners = activity.getSupportFragmentManager().getClass().getDeclaredField("mBackStackChangeListeners");
        listeners.setAccessible(true);
        for (Object listener : (List<?>) listeners.get(activity.getSupportFragmentManager())) {
            assertTrue(!(listener instanceof Fragment) || ((Fragment) listener).isAdded());
        }
    }

    @Test
    public void loggedOutAControlOpensTheLoginScreen() {
        MainActivity activity = StandIn.startHome();
        View detail = openGame(activity, "Lucky Slots");

        // Without a user, Start game leads to the login screen rather than to a game.
        detail.findViewById(R.id.game_detail_start_game_button).performClick();

        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(LoginViewImpl.TAG));
        // The action bar must be visible on the login screen.
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void aLostFavouritesListShowsTheRetryPanelWhichLoadsTheDetail() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        // The property is set after logging in but before opening the detail. The login has
        // already gone through, but the detail's own load fails; the test name ties this to the
        // favourites list.
        System.setProperty("wellbet.server", "http://127.0.0.1:1");
        View detail = openGame(activity, "Lucky Slots");
        View retry = detail.findViewById(R.id.game_detail_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.game_detail_progress_bar_container).getVisibility() == View.GONE);

        // Restoring the address before the retry lets the second load succeed and show the
        // container.
        System.setProperty("wellbet.server", server.url());
        retry.performClick();
        StandIn.idleUntil(() -> detail.findViewById(R.id.game_detail_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theBalanceShowsAndTheStarTogglesTheFavourite() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        View detail = openGame(activity, "Lucky Slots");
        StandIn.idleUntil(() -> "RMB 200.00".equals(text(detail, R.id.game_detail_balance)));

        // Raising the game's balance on the server and tapping refresh must replace 200.00 with
        // 250.00, so refresh has to ask the server again.
        server.state().userNamed("alice").gameBalances.put("PT", "250.00");
        detail.findViewById(R.id.game_detail_refresh_balance_button).performClick();
        StandIn.idleUntil(() -> "RMB 250.00".equals(text(detail, R.id.game_detail_balance)));

        // The first tap adds the favourite: a success dialog with the add message, and "1" in the
        // server's favourites.
        detail.findViewById(R.id.game_detail_favorite).performClick();
        assertEquals(activity.getString(R.string.add_favorite_successful),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        assertTrue(server.state().userNamed("alice").favorites.contains("1"));
        // The success dialog is dismissed through its positive button before the second tap, so
        // the next lookup by tag finds the new dialog.
        activity.getSupportFragmentManager().findFragmentByTag(SuccessDialogViewImpl.TAG).getView()
                .findViewById(R.id.dialog_error_prompt_positive_button).performClick();

        detail.findViewById(R.id.game_detail_favorite).performClick();
        // The second tap removes the favourite. Waiting on the server state first makes sure the
        // remove reply has arrived before the message is read.
        StandIn.idleUntil(() -> !server.state().userNamed("alice").favorites.contains("1"));
        assertEquals(activity.getString(R.string.remove_favorite_successful),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
    }

    @Test
    public void aGameUnderMaintenanceShowsTheMessageAndBlocksTransfers() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        View detail = openGame(activity, "Sports Book");
        // For a game under maintenance, the balance line carries the maintenance text instead of
        // an amount.
        StandIn.idleUntil(() -> "Sports Book is under maintenance.".equals(text(detail, R.id.game_detail_balance)));

        detail.findViewById(R.id.game_detail_transfer_in_button).performClick();
        // The condition holds at once, so this only gives the click's queued work a chance to run
        // before the checks below.
        StandIn.idleUntil(() -> true);

        // The transfer button is drawn at half opacity, and no transfer-in screen is added as a
        // child of the detail.
        assertEquals(0.5f, detail.findViewById(R.id.game_detail_transfer_in_button).getAlpha(), 0);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(GameDetailViewImpl.TAG)
                .getChildFragmentManager().findFragmentByTag(TransferInViewImpl.TAG));
    }

    /** Logs in and taps Start game on the detail of the given game. */
    private View startGame(MainActivity activity, String name) {
        StandIn.logIn(activity, "alice", "alice123");
        View detail = openGame(activity, name);
        // Waiting for an RMB balance makes sure the detail has finished loading before Start game
        // is tapped.
        StandIn.idleUntil(() -> text(detail, R.id.game_detail_balance).startsWith("RMB"));
        detail.findViewById(R.id.game_detail_start_game_button).performClick();
        return detail;
    }

    @Test
    public void anInstalledAndroidGameStartsLoggedInWithTheLinkParameters() {
        // Installs a package with the package manager shadow and registers a launcher match for
        // it, so the app's launch lookup for the game finds an installed app.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.luckyslots";
        MainActivity activity = StandIn.startHome();
        shadowOf(activity.getPackageManager()).installPackage(game);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.packageName);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game.packageName;
        launcher.activityInfo.name = "MainActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launch, launcher);
        startGame(activity, "Lucky Slots");

        View choice = StandIn.dialog(activity, StartGameDialogViewImpl.TAG);
        ((RadioGroup) choice.findViewById(R.id.dialog_start_game_prompt_game_type_radio_group))
                .check(R.id.dialog_start_game_prompt_game_type_radio_android);
        // Clears earlier activities so the next one read is the game launch.
        StandIn.clearStartedActivities(activity);
        choice.findViewById(R.id.dialog_start_game_prompt_positive_button).performClick();

        Intent started = StandIn.nextStartedActivity(activity);
        // The started intent targets the game's package and carries the login name and a non-empty
        // ticket.
        assertEquals(game.packageName, started.getComponent().getPackageName());
        assertEquals("alice", started.getStringExtra("loginName"));
        assertTrue(started.getStringExtra("ticket").length() > 0);
    }

    @Test
    public void aMissingAndroidGameOffersTheDownload() {
        MainActivity activity = StandIn.startHome();
        // No package is installed here, so choosing Android leads to a yes/no prompt instead of a
        // launch.
        startGame(activity, "Lucky Slots");
        View choice = StandIn.dialog(activity, StartGameDialogViewImpl.TAG);
        ((RadioGroup) choice.findViewById(R.id.dialog_start_game_prompt_game_type_radio_group))
                .check(R.id.dialog_start_game_prompt_game_type_radio_android);
        choice.findViewById(R.id.dialog_start_game_prompt_positive_button).performClick();

        View prompt = StandIn.dialog(activity, YesNoDialogViewImpl.TAG);
        StandIn.clearStartedActivities(activity);
        prompt.findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();

        // Confirming the prompt opens the game's download URL.
        assertEquals(server.url() + "/download/luckyslots.apk", StandIn.nextStartedActivity(activity).getDataString());
    }

    @Test
    public void aWapGameAsksForTheOddsTypeThenOpensItsPageAndLeavingAsksFirst() {
        MainActivity activity = StandIn.startHome();
        startGame(activity, "Royal Baccarat");

        // A WAP game first asks for an odds type, and two options are expected.
        ListView options = StandIn.dialog(activity, GameWapOptionDialogImpl.TAG).findViewById(R.id.game_wap_option_list);
        assertEquals(2, options.getAdapter().getCount());
        // Position 1, the second option, is expected to give oddType=B in the loaded URL.
        options.performItemClick(null, 1, 0);

        // The view under the web view's tag is itself the WebView, so its shadow can report the
        // last loaded URL.
        WebView page = (WebView) StandIn.dialog(activity, WebViewImpl.TAG);
        assertEquals(server.url() + "/wap/N2?loginName=alice&oddType=B", shadowOf(page).getLastLoadedUrl());
        // The action bar shows the game's name with an up arrow.
        assertEquals("Royal Baccarat", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        // Back asks before leaving, and the negative answer keeps the web page on top.
        activity.onBackPressed();
        StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_negative_button).performClick();
        StandIn.idleUntil(() -> true);
        assertTrue(activity.getScreenController().hasScreenOnTop(WebViewImpl.TAG));
        // The up arrow asks the same question, and the positive answer returns to Home.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(HomeView.TAG));
    }

    @Test
    public void aGameWithNeitherPlatformShowsA009AndAWapRefusalTheServersMessage() {
        MainActivity activity = StandIn.startHome();
        startGame(activity, "Keno Classic");
        // Keno Classic offers neither platform, according to the test name, so Start game fails
        // with the A009 message.
        assertEquals(activity.getString(R.string.error_A009_description), StandIn.failDialogText(activity));

        // Clears the screens above Home so the next game opens from the grid.
        activity.getScreenController().removeAllOtherScreens();
        // Turns off WAP for index 1 in the server's game list, which the next steps open as Royal
        // Baccarat. Start game then shows the server's own refusal text.
        server.state().games.get(1).setAvailableInWap("false");
        View detail = openGame(activity, "Royal Baccarat");
        StandIn.idleUntil(() -> text(detail, R.id.game_detail_balance).startsWith("RMB"));
        detail.findViewById(R.id.game_detail_start_game_button).performClick();
        View message = StandIn.dialog(activity, ErrorMessageDialogViewImpl.TAG);
        assertEquals("Royal Baccarat has no web version.", text(message, R.id.dialog_error_prompt_description));
        message.findViewById(R.id.dialog_error_prompt_positive_button).performClick();
        // After the message is dismissed, the detail must be back in its loaded state, not stuck
        // on the progress panel.
        StandIn.idleUntil(() -> detail.findViewById(R.id.game_detail_container).getVisibility() == View.VISIBLE
                && detail.findViewById(R.id.game_detail_progress_bar_container).getVisibility() == View.GONE);
    }

    @Test
    public void aTransferFromTheDetailReloadsTheBalance() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        View detail = openGame(activity, "Lucky Slots");
        StandIn.idleUntil(() -> "RMB 200.00".equals(text(detail, R.id.game_detail_balance)));

        // Moves 100 into the game from the detail's transfer-in screen.
        detail.findViewById(R.id.game_detail_transfer_in_button).performClick();
        View transfer = StandIn.dialog(activity, TransferInViewImpl.TAG);
        StandIn.idleUntil(() -> transfer.findViewById(R.id.transfer_in_container).getVisibility() == View.VISIBLE);
        ((EditText) transfer.findViewById(R.id.transfer_in_amount_transferred_editText)).setText("100");
        transfer.findViewById(R.id.transfer_in_submit_button).performClick();

        // The game balance goes from 200.00 to 300.00 on the detail without a manual refresh. The
        // server's main balance is expected to read 1400.00 after the same 100 leaves it.
        StandIn.idleUntil(() -> "RMB 300.00".equals(text(detail, R.id.game_detail_balance)));
        assertEquals("1400.00", server.state().userNamed("alice").balance);
    }
}
