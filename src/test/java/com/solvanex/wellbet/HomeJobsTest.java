package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.solvanex.wellbet.account.AccountViewImpl;
import com.solvanex.wellbet.chat.ChatOptionDialogViewImpl;
import com.solvanex.wellbet.dialog.ForceUpdateDialogViewImpl;
import com.solvanex.wellbet.home.broadcast.BroadcastDetailPagerViewImpl;
import com.solvanex.wellbet.home.broadcast.list.BroadcastListViewImpl;
import com.solvanex.wellbet.home.user.UserOptionViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.message.MessageViewImpl;
import com.solvanex.wellbet.model.game.GameData;
import com.solvanex.wellbet.user.UserProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.utils.AlpSettings;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeJobsTest extends StandInTest {

    /** The names in the games grid once it holds the given number of games. */
    private static List<String> games(MainActivity activity, int count) {
        GridView grid = activity.findViewById(R.id.game_list_gridview);
        List<String> names = new ArrayList<>();
        // Waiting on the exact count, not just on an adapter, lets a caller wait for a filter to
        // apply: after a category change the adapter may still hold the old list.
        StandIn.idleUntil(() -> grid.getAdapter() instanceof WrapperListAdapter
                && ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter().getCount() == count);
        ListAdapter games = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
        for (int i = 0; i < games.getCount(); i++) {
            names.add(((GameData) games.getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void homeShowsGamesBannersAndBroadcastsAndTheRetryPanelLoadsAgain() {
        // Home's load fails at first, so the retry panel shows and the failure dialog carries the
        // X000 message.
        server.state().failures.put("homeData", "X000");
        MainActivity activity = StandIn.startHome();
        View retry = activity.findViewById(R.id.game_list_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_X000_description), StandIn.failDialogText(activity));

        // The failure is cleared before the retry so the second load succeeds.
        server.state().failures.clear();
        retry.performClick();

        // A successful retry fills four games and two banners, shows the first broadcast and hides
        // the retry panel.
        assertEquals(4, games(activity, 4).size());
        ViewPager banners = activity.findViewById(R.id.promotion_banner_pager);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals("Welcome to Wellbet", ((TextView) activity.findViewById(R.id.broadcast_textview)).getText().toString());
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void theCategorySpinnerShowsFeaturedFavoriteAndMobileGames() {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);
        Spinner category = activity.findViewById(R.id.game_category);

        // Without a user, index 1 is expected to narrow the grid to three games.
        category.setSelection(1);
        assertEquals(3, games(activity, 3).size());

        StandIn.logIn(activity, "alice", "alice123");
        // The spinner is looked up again after login. With a user it offers three categories:
        // index 1 gives only Royal Baccarat, index 2 gives three games, and index 0 gives all four
        // again.
        Spinner categoryWithUser = activity.findViewById(R.id.game_category);
        assertEquals(3, categoryWithUser.getAdapter().getCount());
        categoryWithUser.setSelection(1);
        assertEquals("[Royal Baccarat]", games(activity, 1).toString());
        categoryWithUser.setSelection(2);
        assertEquals("[Lucky Slots, Royal Baccarat, Sports Book]", games(activity, 3).toString());
        categoryWithUser.setSelection(0);
        assertEquals(4, games(activity, 4).size());
    }

    @Test
    public void typingInTheSearchFiltersTheGamesByName() {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.home_search).getActionView();

        // Passing false filters on the typed text alone, without a submit. "bacc" matching Royal
        // Baccarat shows that the match ignores case.
        search.setQuery("bacc", false);

        assertEquals("[Royal Baccarat]", games(activity, 1).toString());
    }

    @Test
    public void theTickerOpensTheBroadcastPagerAndShowMoreTheList() {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);

        // Tapping the ticker opens the broadcast pager at its first page, with one page per
        // broadcast.
        activity.findViewById(R.id.broadcast_container).performClick();
        ViewPager pager = StandIn.dialog(activity, BroadcastDetailPagerViewImpl.TAG)
                .findViewById(R.id.dialog_broadcast_detail_broadcast_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());

        // Show more opens the full broadcast list as a screen.
        activity.findViewById(R.id.broadcast_show_more).performClick();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(BroadcastListViewImpl.TAG));
        assertTrue(activity.getScreenController().hasScreen(BroadcastListViewImpl.TAG));
    }

    @Test
    public void theTickerStartsAgainAtTheFirstBroadcastOfAShorterList() throws Exception {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);
        TextView ticker = activity.findViewById(R.id.broadcast_textview);
        // The ticker's animation listener is private in Animation, so it is read by reflection and
        // its repeat callback is called by hand. One repeat moves the ticker from the first
        // broadcast to the second.
        Field listener = Animation.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((Animation.AnimationListener) listener.get(ticker.getAnimation())).onAnimationRepeat(ticker.getAnimation());
        assertEquals("Maintenance on Sunday", ticker.getText().toString());

        // Dropping the second broadcast, changing the update stamp and then pausing and resuming
        // makes Home load the shorter list. The ticker's old position no longer exists, so it must
        // start again at the first broadcast.
        server.state().broadcasts.remove(1);
        server.state().updateTime = "2026-12-10 09:00:00";
        StandIn.pauseAndResume(activity);

        StandIn.idleUntil(() -> "Welcome to Wellbet".equals(ticker.getText().toString()));
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsAndInstalls() {
        // A version code of 2 is expected to be newer than the app's own, so startup shows the
        // update dialog with its later button.
        server.state().version.setVersionCode(2);
        MainActivity activity = StandIn.startHome();

        View dialog = StandIn.dialog(activity, ForceUpdateDialogViewImpl.TAG);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_force_update_prompt_negative_button).getVisibility());
        dialog.findViewById(R.id.dialog_force_update_prompt_positive_button).performClick();

        // Accepting starts an install intent with the APK MIME type, whose data path ends with the
        // download path.
        Intent install = StandIn.nextStartedActivity(activity);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/download/wellbet.apk"));
    }

    @Test
    public void aCriticalUpdateHasNoLaterButtonAndAFailedDownloadToasts() {
        server.state().version.setVersionCode(2);
        // A critical update hides the later button. A download link the server does not serve
        // makes the download fail, which must show a toast.
        server.state().version.setCritical(true);
        server.state().version.setDownloadLink(server.url() + "/missing.apk");
        MainActivity activity = StandIn.startHome();

        View dialog = StandIn.dialog(activity, ForceUpdateDialogViewImpl.TAG);
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_force_update_prompt_negative_button).getVisibility());
        dialog.findViewById(R.id.dialog_force_update_prompt_positive_button).performClick();

        StandIn.idleUntil(() -> activity.getString(R.string.download_error).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The bottom bar's Messages item. */
    private static View messagesItem(MainActivity activity) {
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        // Position 1 among the four bottom items is Messages. The wait keeps getChildAt from
        // returning null before the bar is laid out.
        StandIn.idleUntil(() -> bottomBar.getChildCount() == 4);
        return bottomBar.getChildAt(1);
    }

    /**
     * The unread count view inside the Messages item.
     */
    private static TextView badge(MainActivity activity) {
        return messagesItem(activity).findViewById(R.id.messageCount);
    }

    @Test
    public void theMessagesItemShowsTheUnreadCountOnlyWithAUser() {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);
        // Without a user the badge is hidden and the item is dimmed to a quarter opacity.
        assertEquals(View.INVISIBLE, badge(activity).getVisibility());
        assertEquals(0.25f, messagesItem(activity).getAlpha(), 0);

        StandIn.logIn(activity, "alice", "alice123");

        // getText returns a CharSequence, so contentEquals compares the text; alice is expected to
        // have two unread messages.
        StandIn.idleUntil(() -> "2".contentEquals(badge(activity).getText()));
        assertEquals(View.VISIBLE, badge(activity).getVisibility());
        // The icon must not be covered by another view, and the item must be at full opacity.
        StandIn.assertUncovered(messagesItem(activity).findViewById(R.id.bottom_bar_imageIconView));
        assertEquals(1f, messagesItem(activity).getAlpha(), 0);
    }

    private static void tapBottomBar(MainActivity activity, int position) {
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        StandIn.idleUntil(() -> bottomBar.getChildCount() == 4);
        // Passes the child view with its position, as a real tap on a grid item would.
        bottomBar.performItemClick(bottomBar.getChildAt(position), position, 0);
    }

    @Test
    public void theBottomBarOpensAccountMessagesLiveChatAndShare() {
        MainActivity activity = StandIn.startHome();
        games(activity, 4);
        tapBottomBar(activity, 0);
        // Without a user the account item leads to login, which is then removed so the login below
        // starts from Home.
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(LoginViewImpl.TAG));
        activity.getScreenController().removeTopScreen();

        StandIn.logIn(activity, "alice", "alice123");
        tapBottomBar(activity, 0);
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(AccountViewImpl.TAG));
        activity.getScreenController().removeTopScreen();
        tapBottomBar(activity, 1);
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(MessageViewImpl.TAG));
        activity.getScreenController().removeTopScreen();

        // Earlier activities are cleared so the next one read is the chat page.
        StandIn.clearStartedActivities(activity);
        tapBottomBar(activity, 2);
        View chat = StandIn.dialog(activity, ChatOptionDialogViewImpl.TAG);
        chat.findViewById(R.id.dialog_start_chat_prompt_positive_button).performClick();
        assertEquals(server.url() + "/chat", StandIn.nextStartedActivity(activity).getDataString());

        // Share sends an SMS intent with the invite text as sms_body and copies the same text to
        // the clipboard.
        tapBottomBar(activity, 3);
        Intent sms = StandIn.nextStartedActivity(activity);
        assertEquals("sms:", sms.getDataString());
        String share = "Play with me on Wellbet: " + server.url() + "/invite";
        assertEquals(share, sms.getStringExtra("sms_body"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(share, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theToolbarMenuSignsUpAndTheUserOptionsLogOut() {
        MainActivity activity = StandIn.startHome();
        // Sign up opens a chooser that wraps the register page intent, and the activity finishes.
        shadowOf(activity).clickMenuItem(R.id.user_sign_up);
        Intent chooser = StandIn.nextStartedActivity(activity);
        Intent register = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(register.getDataString().contains("/zh/register.php"));
        assertTrue(activity.isFinishing());

        // A new activity is needed because the first one is finishing.
        MainActivity again = StandIn.startHome();
        StandIn.logIn(again, "alice", "alice123");
        Toolbar toolbar = again.findViewById(R.id.main_toolbar);
        // The username item appears only once login has rebuilt the menu.
        StandIn.idleUntil(() -> toolbar.getMenu().findItem(R.id.user_account_username) != null);
        assertEquals("alice", toolbar.getMenu().findItem(R.id.user_account_username).getTitle().toString());
        shadowOf(again).clickMenuItem(R.id.user_account_username);
        ListView options = StandIn.dialog(again, UserOptionViewImpl.TAG).findViewById(R.id.user_account_list);
        // There are four user options. Index 1 logs out, which brings back the sign-in item,
        // clears the user and hides the badge.
        assertEquals(4, options.getAdapter().getCount());
        options.performItemClick(null, 1, 0);

        StandIn.idleUntil(() -> toolbar.getMenu().findItem(R.id.user_sign_in) != null);
        assertTrue(!UserProvider.getInstance().hasLoggedInUser());
        assertEquals(View.INVISIBLE, badge(again).getVisibility());
    }

    @Test
    public void theLockPatternIsCreatedAfterLoginAndAFailedCheckLogsOut() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");

        // After login the app starts pattern creation. Returning the pattern as a char array
        // stores it in the lock pattern settings.
        Intent creator = StandIn.nextStartedActivity(activity);
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, creator.getAction());
        shadowOf(activity).receiveResult(creator, Activity.RESULT_OK,
                new Intent().putExtra(LockPatternActivity.EXTRA_PATTERN, "1235".toCharArray()));
        assertEquals("1235", new String(AlpSettings.Security.getPattern(activity)));

        // Resuming asks for the pattern again. Answering RESULT_FAILED must log the user out, show
        // the login screen and clear the stored pattern.
        StandIn.pauseAndResume(activity);
        Intent comparator = StandIn.nextStartedActivity(activity);
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, comparator.getAction());
        shadowOf(activity).receiveResult(comparator, LockPatternActivity.RESULT_FAILED, null);

        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(LoginViewImpl.TAG));
        assertTrue(!UserProvider.getInstance().hasLoggedInUser());
        assertEquals(null, AlpSettings.Security.getPattern(activity));
    }
}
