/*
 * Tests the logged-in Profile and Messages screens against the server object from StandInTest,
 * whose per-user records (messages, mobile code, verification flags) are both set up and checked.
 * openProfile and openMessages log in and reach each screen through the user option list or the
 * bottom bar. shown waits until the message list has settled at an expected size before rows are
 * read by adapter position. Retry panels are reached by injecting failures per call name through
 * server.state().failures, or by pointing the server system property at an address that does not
 * connect. Lock-pattern changes are driven by returning results for the intents the activity
 * starts.
 */
package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.ActionBarContextView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.home.HomeView;
import com.solvanex.wellbet.home.user.UserOptionViewImpl;
import com.solvanex.wellbet.login.LoginViewImpl;
import com.solvanex.wellbet.message.MessageViewImpl;
import com.solvanex.wellbet.message.detail.MessageDetailViewImpl;
import com.solvanex.wellbet.message.dialog.MessageOptionViewImpl;
import com.solvanex.wellbet.profile.ProfileViewImpl;
import com.solvanex.wellbet.profile.password.ChangePasswordDialogViewImpl;
import com.solvanex.wellbet.profile.view.MobileVerificationViewImpl;
import com.solvanex.wellbet.standin.State;
import com.solvanex.wellbet.user.UserProvider;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.utils.AlpSettings;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

public class ProfileMessageJobsTest extends StandInTest {

    /** Logs in and opens Profile from the user options; returns it once loaded. */
    private static View openProfile(MainActivity activity, String user, String password) {
        StandIn.logIn(activity, user, password);
        shadowOf(activity).clickMenuItem(R.id.user_account_username);
        ListView options = StandIn.dialog(activity, UserOptionViewImpl.TAG).findViewById(R.id.user_account_list);
        // Position 0 of the user option list opens Profile; the wait on the container means the
        // profile reply has arrived and filled the fields.
        options.performItemClick(null, 0, 0);
        View profile = StandIn.dialog(activity, ProfileViewImpl.TAG);
        StandIn.idleUntil(() -> profile.findViewById(R.id.fragment_profile_container).getVisibility() == View.VISIBLE);
        return profile;
    }

    @Test
    public void profileShowsTheUserAndItsRetryPanelLoadsAgain() {
        // The failure is set before start and login, but it names only the getProfile call, so
        // login still works and the first profile load shows the retry panel.
        server.state().failures.put("getProfile", "X000");
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        shadowOf(activity).clickMenuItem(R.id.user_account_username);
        ((ListView) StandIn.dialog(activity, UserOptionViewImpl.TAG).findViewById(R.id.user_account_list)).performItemClick(null, 0, 0);
        View profile = StandIn.dialog(activity, ProfileViewImpl.TAG);
        View retry = profile.findViewById(R.id.fragment_profile_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        // clear() empties the whole failure map, so the request made by the retry click succeeds.
        server.state().failures.clear();
        retry.performClick();
        StandIn.idleUntil(() -> profile.findViewById(R.id.fragment_profile_container).getVisibility() == View.VISIBLE);

        // The values come from the server's record for this user; email, phone and real name are
        // shown masked, with three asterisks replacing their leading characters.
        assertEquals("1500.00", text(profile, R.id.fragment_profile_main_balance));
        assertEquals("1990-04-12", text(profile, R.id.fragment_profile_birthday));
        assertEquals("VIP 2", text(profile, R.id.fragment_profile_rank_privilege));
        assertEquals("alice", text(profile, R.id.fragment_profile_username));
        assertEquals("***ce@example.com", text(profile, R.id.fragment_profile_email));
        assertEquals("***00000001", text(profile, R.id.fragment_profile_phone_number));
        assertEquals("***ce Wong", text(profile, R.id.fragment_profile_name));
        // The email verify button is hidden and the phone one shown, matching an account whose
        // email is verified and whose phone is not.
        assertEquals(View.GONE, profile.findViewById(R.id.email_verify_now_button).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.phone_verify_now_button).getVisibility());
    }

    @Test
    public void emailVerificationIsSent() {
        MainActivity activity = StandIn.startHome();
        View profile = openProfile(activity, "bob", "bob456");

        profile.findViewById(R.id.email_verify_now_button).performClick();

        assertEquals(activity.getString(R.string.verification_email_successfully),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        // The server sets this flag when it handles the request, which proves the click reached
        // it.
        assertTrue(server.state().userNamed("bob").verificationEmailSent);
    }

    @Test
    public void mobileVerificationChecksTheCodeAndVerifiesTheMobile() {
        MainActivity activity = StandIn.startHome();
        View profile = openProfile(activity, "alice", "alice123");
        // Holds the server's record itself, so later reads of mobileCode and mobileStatus see what
        // the server wrote after each request.
        State.User alice = server.state().userNamed("alice");
        profile.findViewById(R.id.phone_verify_now_button).performClick();
        View screen = StandIn.dialog(activity, MobileVerificationViewImpl.TAG);
        StandIn.idleUntil(() -> alice.mobileCode != null);
        // Keeps the first code so the resend can be shown to issue a different one.
        String first = alice.mobileCode;
        screen.findViewById(R.id.user_mobile_verification_resend_button).performClick();
        StandIn.idleUntil(() -> !first.equals(alice.mobileCode));

        screen.findViewById(R.id.user_mobile_verification_code_confirm_button).performClick();
        // An empty code is flagged on the field before any request is made.
        assertNotNull(((EditText) screen.findViewById(R.id.user_mobile_verification_code)).getError());
        ((EditText) screen.findViewById(R.id.user_mobile_verification_code)).setText("x" + alice.mobileCode);
        screen.findViewById(R.id.user_mobile_verification_code_confirm_button).performClick();
        assertEquals(activity.getString(R.string.error_3006_description), StandIn.failDialogText(activity));

        ((EditText) screen.findViewById(R.id.user_mobile_verification_code)).setText(alice.mobileCode);
        screen.findViewById(R.id.user_mobile_verification_code_confirm_button).performClick();
        assertEquals(activity.getString(R.string.sms_verification_detail_sent_successfully),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        // After success the screen closes back to Profile, which must also hide the phone verify
        // button once the refreshed data shows the phone verified.
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(ProfileViewImpl.TAG)
                && profile.findViewById(R.id.phone_verify_now_button).getVisibility() == View.GONE);
        assertTrue(alice.mobileStatus);
    }

    @Test
    public void mobileVerificationsRetryPanelAsksAgainAfterALostConnection() {
        MainActivity activity = StandIn.startHome();
        View profile = openProfile(activity, "alice", "alice123");
        // An address that does not connect makes the code request fail when the screen opens, so
        // the retry panel appears.
        System.setProperty("wellbet.server", "http://127.0.0.1:1");
        profile.findViewById(R.id.phone_verify_now_button).performClick();
        View retry = StandIn.dialog(activity, MobileVerificationViewImpl.TAG).findViewById(R.id.user_mobile_verification_fail_to_retrieve);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);

        System.setProperty("wellbet.server", server.url());
        retry.performClick();

        // Once the address is restored and retry tapped, the server issues a code and the code
        // field must show.
        StandIn.idleUntil(() -> server.state().userNamed("alice").mobileCode != null);
        View code = StandIn.dialog(activity, MobileVerificationViewImpl.TAG).findViewById(R.id.user_mobile_verification_code);
        StandIn.idleUntil(code::isShown);
        // The code field must not be covered by other views, such as the retry panel shown before.
        StandIn.assertUncovered(code);
    }

    @Test
    public void changePasswordChecksBothFieldsAndTheOldPassword() {
        MainActivity activity = StandIn.startHome();
        View profile = openProfile(activity, "bob", "bob456");
        profile.findViewById(R.id.fragment_profile_change_password).performClick();
        View dialog = StandIn.dialog(activity, ChangePasswordDialogViewImpl.TAG);
        EditText confirm = dialog.findViewById(R.id.dialog_change_password_confirm_password);

        ((EditText) dialog.findViewById(R.id.dialog_change_password_old_password)).setText("wrong");
        ((EditText) dialog.findViewById(R.id.dialog_change_password_new_password)).setText("bob789");
        // With a wrong old password and two new ones that differ, the confirm field gets an error,
        // so the match check runs before the old password is sent.
        confirm.setText("bob788");
        dialog.findViewById(R.id.dialog_change_password_prompt_positive_button).performClick();
        assertNotNull(confirm.getError());

        confirm.setText("bob789");
        dialog.findViewById(R.id.dialog_change_password_prompt_positive_button).performClick();
        // Once the new passwords match, the wrong old password reaches the server and yields the
        // 1006 fail text.
        assertEquals(activity.getString(R.string.error_1006_description), StandIn.failDialogText(activity));

        ((EditText) dialog.findViewById(R.id.dialog_change_password_old_password)).setText("bob456");
        dialog.findViewById(R.id.dialog_change_password_prompt_positive_button).performClick();
        View ok = dialog.findViewById(R.id.dialog_change_password_ok);
        // ok is looked up before the success container shows, but it is clicked only after the
        // wait.
        StandIn.idleUntil(() -> dialog.findViewById(R.id.dialog_change_password_success_container).getVisibility() == View.VISIBLE);
        ok.performClick();
        // Confirming a changed password signs the user out and puts the login screen on top.
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(LoginViewImpl.TAG));
        assertFalse(UserProvider.getInstance().hasLoggedInUser());

        // The login screen is taken off the stack before logging in again, and that login must
        // succeed with the new password.
        activity.getScreenController().removeTopScreen();
        StandIn.logIn(activity, "bob", "bob789");
    }

    @Test
    public void changeLockPatternComparesTheOldOneThenStoresTheNewOne() {
        MainActivity activity = StandIn.startHome();
        View profile = openProfile(activity, "alice", "alice123");
        // A pattern is stored first, so changing it starts with a compare step.
        AlpSettings.Security.setPattern(activity, "1235".toCharArray());
        StandIn.clearStartedActivities(activity);

        profile.findViewById(R.id.fragment_profile_change_pattern_lock).performClick();
        Intent comparator = StandIn.nextStartedActivity(activity);
        assertEquals(LockPatternActivity.ACTION_COMPARE_PATTERN, comparator.getAction());
        // RESULT_OK from the compare activity makes the activity start the create step next.
        shadowOf(activity).receiveResult(comparator, Activity.RESULT_OK, null);
        Intent creator = StandIn.nextStartedActivity(activity);
        assertEquals(LockPatternActivity.ACTION_CREATE_PATTERN, creator.getAction());
        // The new pattern is returned as a char array under EXTRA_PATTERN and then stored.
        shadowOf(activity).receiveResult(creator, Activity.RESULT_OK,
                new Intent().putExtra(LockPatternActivity.EXTRA_PATTERN, "7415".toCharArray()));

        assertEquals("7415", new String(AlpSettings.Security.getPattern(activity)));

        profile.findViewById(R.id.fragment_profile_change_pattern_lock).performClick();
        shadowOf(activity).receiveResult(StandIn.nextStartedActivity(activity), Activity.RESULT_OK, null);
        // A passed compare followed by a cancelled create leaves the stored pattern as it was.
        shadowOf(activity).receiveResult(StandIn.nextStartedActivity(activity), Activity.RESULT_CANCELED, null);
        assertEquals("7415", new String(AlpSettings.Security.getPattern(activity)));
    }

    /** Logs in and opens Messages from the bottom bar. */
    private static RecyclerView openMessages(MainActivity activity, String user, String password, int count) {
        StandIn.logIn(activity, user, password);
        tapMessages(activity);
        return shown(activity, count);
    }

    /** Taps Messages in Home's bottom bar. */
    private static void tapMessages(MainActivity activity) {
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        // Waits until all four bottom-bar entries are laid out, because getChildAt(1) returns null
        // before that and the click passes that child.
        StandIn.idleUntil(() -> bottomBar.getChildCount() == 4);
        bottomBar.performItemClick(bottomBar.getChildAt(1), 1, 0);
    }

    /** The message list once it shows the given number of messages. */
    private static RecyclerView shown(MainActivity activity, int count) {
        RecyclerView list = StandIn.dialog(activity, MessageViewImpl.TAG).findViewById(R.id.message_recyecle_view);
        // Adapter count, laid-out child count and the visibility of the list and its parent must
        // all agree, so rows are bound and not hidden behind a loading or retry panel.
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count && list.getVisibility() == View.VISIBLE
                && ((View) list.getParent()).getVisibility() == View.VISIBLE);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; every
        // list passed here comes from shown, which waits for one child per item.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theMessageListShowsTheMessagesAndRefreshes() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);

        assertEquals("Your bonus is ready", text(row(list, 0), R.id.message_adapter_text_view_subject));
        // The description is cut to 15 characters plus three dots: Thank you for j is 15
        // characters long.
        assertEquals("Thank you for j...", text(row(list, 1), R.id.message_adapter_text_view_description));
        // A read message's status icon is drawn at alpha 127 and an unread one at 255; row 1
        // starts read and row 0 unread.
        assertEquals(127, ((android.widget.ImageView) row(list, 1).findViewById(R.id.message_adapter_status)).getImageAlpha());
        assertEquals(255, ((android.widget.ImageView) row(list, 0).findViewById(R.id.message_adapter_status)).getImageAlpha());

        // Removing index 2 from the server's list and pulling to refresh must shrink the shown
        // list to two rows.
        server.state().userNamed("alice").messages.remove(2);
        SwipeRefreshLayout swipe = StandIn.dialog(activity, MessageViewImpl.TAG).findViewById(R.id.message_swipe_refresh_layout);
        StandIn.pullToRefresh(swipe);
        shown(activity, 2);
    }

    @Test
    public void withoutMessagesTheEmptyPanelShows() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "bob", "bob456");
        // This user has no messages, so the empty panel shows instead of the list.
        tapMessages(activity);

        View empty = StandIn.dialog(activity, MessageViewImpl.TAG).findViewById(R.id.message_empty_container);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void anEmptyMessageListReplyShowsTheRetryPanel() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        // Set after login, so only the message list call gets the empty reply; the retry panel
        // must show and the progress bar hide.
        server.state().failures.put("getMessages", "");
        tapMessages(activity);

        View messages = StandIn.dialog(activity, MessageViewImpl.TAG);
        StandIn.idleUntil(() -> messages.findViewById(R.id.messages_failed_to_retrieve_container).getVisibility() == View.VISIBLE
                && messages.findViewById(R.id.messages_progress_bar_container).getVisibility() == View.GONE);
    }

    @Test
    public void openingAnUnreadMessageMarksItReadAndTheBadgeDrops() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);

        row(list, 0).performClick();
        View detail = StandIn.dialog(activity, MessageDetailViewImpl.TAG);
        assertEquals("Your bonus is ready", text(detail, R.id.fragment_message_detail_subject));
        assertEquals("A 100 RMB bonus was added to your account.", text(detail, R.id.fragment_message_detail_content));
        assertTrue(text(detail, R.id.fragment_message_detail_date).length() > 0);
        // The server stores the read flag as the string true once the detail is opened.
        StandIn.idleUntil(() -> "true".equals(server.state().userNamed("alice").messages.get(0).getMsgIsRead()));

        activity.onBackPressed();
        RecyclerView back = shown(activity, 3);
        // Back on the list, row 0's icon must drop to the read alpha of 127.
        StandIn.idleUntil(() -> ((android.widget.ImageView) row(back, 0).findViewById(R.id.message_adapter_status)).getImageAlpha() == 127);
        activity.onBackPressed();
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        // The unread badge sits on bottom-bar entry 1 and must read 1 once row 0 counts as read.
        StandIn.idleUntil(() -> bottomBar.getChildCount() == 4
                && "1".contentEquals(((TextView) bottomBar.getChildAt(1).findViewById(R.id.messageCount)).getText()));
    }

    @Test
    public void theDetailMenuRemovesTheMessageAfterAsking() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);
        row(list, 1).performClick();
        StandIn.dialog(activity, MessageDetailViewImpl.TAG);

        shadowOf(activity).clickMenuItem(R.id.menu_message_detail_remove);
        // The yes/no dialog's confirm button shares its id with the open-browser prompt's positive
        // button.
        StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();

        shown(activity, 2);
        assertEquals(2, server.state().userNamed("alice").messages.size());
        // Removing row 1 leaves two messages on the server, with the former row 0 first.
        assertEquals("11", server.state().userNamed("alice").messages.get(0).getId());
    }

    @Test
    public void theOptionDialogOpensRemovesAndCloses() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);

        row(list, 2).findViewById(R.id.message_adapter_action_more).performClick();
        ListView options = StandIn.dialog(activity, MessageOptionViewImpl.TAG).findViewById(R.id.message_list);
        // Option list position 0 opens the message's detail; position 1 removes it and position 2
        // closes the dialog.
        options.performItemClick(null, 0, 0);
        assertEquals("Weekend cashback", text(StandIn.dialog(activity, MessageDetailViewImpl.TAG), R.id.fragment_message_detail_subject));
        activity.onBackPressed();

        RecyclerView back = shown(activity, 3);
        row(back, 2).findViewById(R.id.message_adapter_action_more).performClick();
        ((ListView) StandIn.dialog(activity, MessageOptionViewImpl.TAG).findViewById(R.id.message_list)).performItemClick(null, 1, 0);
        RecyclerView after = shown(activity, 2);
        assertEquals(2, server.state().userNamed("alice").messages.size());

        row(after, 0).findViewById(R.id.message_adapter_action_more).performClick();
        ((ListView) StandIn.dialog(activity, MessageOptionViewImpl.TAG).findViewById(R.id.message_list)).performItemClick(null, 2, 0);
        // Closing is confirmed by the option fragment's tag no longer being found.
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(MessageOptionViewImpl.TAG) == null);
    }

    private static String actionModeTitle(MainActivity activity) {
        ActionBarContextView bar = activity.findViewById(android.support.v7.appcompat.R.id.action_mode_bar);
        // Returns null while no action mode bar exists; otherwise the bar's title, such as 0
        // followed by the selected string.
        return bar == null ? null : String.valueOf(bar.getTitle());
    }

    @Test
    public void multiSelectCountsSelectsAllAndRemovesTheSelection() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);
        MessageViewImpl messages = (MessageViewImpl) activity.getSupportFragmentManager().findFragmentByTag(MessageViewImpl.TAG);

        shadowOf(activity).clickMenuItem(R.id.menu_message_multiple_select);
        StandIn.idleUntil(() -> ("0 " + activity.getString(R.string.selected)).equals(actionModeTitle(activity)));
        // Menu actions are sent to the fragment directly with a RoboMenuItem and a null mode, so
        // only its handling of each item id is exercised.
        messages.onActionItemClicked(null, new RoboMenuItem(R.id.menu_message_list_remove));
        // Remove with nothing selected shows the select_one_item fail text instead of asking to
        // confirm.
        assertEquals(activity.getString(R.string.select_one_item), StandIn.failDialogText(activity));
        messages.onActionItemClicked(null, new RoboMenuItem(R.id.menu_message_multiple_select_all));
        assertEquals("3 " + activity.getString(R.string.selected), actionModeTitle(activity));
        messages.onActionItemClicked(null, new RoboMenuItem(R.id.menu_message_multiple_deselect_all));
        assertEquals("0 " + activity.getString(R.string.selected), actionModeTitle(activity));

        // Rows are tapped for selection only once their selection boxes show.
        StandIn.idleUntil(() -> row(list, 2).findViewById(R.id.message_adapter_select).getVisibility() == View.VISIBLE);
        row(list, 0).performClick();
        row(list, 2).performClick();
        // Tapping rows 0 and 2 selects two; after removal and confirmation one message is left,
        // the one with id 12.
        assertEquals("2 " + activity.getString(R.string.selected), actionModeTitle(activity));
        messages.onActionItemClicked(null, new RoboMenuItem(R.id.menu_message_list_remove));
        StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();

        shown(activity, 1);
        assertEquals("12", server.state().userNamed("alice").messages.get(0).getId());
    }

    @Test
    public void aLongPressStartsTheSelection() {
        MainActivity activity = StandIn.startHome();
        RecyclerView list = openMessages(activity, "alice", "alice123", 3);

        View card = row(list, 1).findViewById(R.id.message_adapter_cardview);
        long down = SystemClock.uptimeMillis();
        // Sends a down event at (5, 5), then idles the looper 100 ms past the long-press timeout
        // so the long-press callback runs before the up event.
        card.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        card.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));

        // The long press selects the pressed row, which gives a title of 1 followed by the
        // selected string.
        StandIn.idleUntil(() -> ("1 " + activity.getString(R.string.selected)).equals(actionModeTitle(activity)));
    }

    @Test
    public void aSessionErrorLogsTheUserOutAndReturnsHome() {
        MainActivity activity = StandIn.startHome();
        StandIn.logIn(activity, "alice", "alice123");
        // A004 on the message list call ends the session: the fail text shows, the user is logged
        // out and Home returns to the top.
        server.state().failures.put("getMessages", "A004");
        tapMessages(activity);

        assertEquals(activity.getString(R.string.fail_login_description_A002_A004), StandIn.failDialogText(activity));
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(HomeView.TAG));
        assertFalse(UserProvider.getInstance().hasLoggedInUser());
    }
}
