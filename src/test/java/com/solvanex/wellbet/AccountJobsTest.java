/*
 * Drives the Account screen end to end under Robolectric. Each test logs a user in, opens Account
 * from the bottom bar, and then works the transfer list, search, favourites, the transfer-in and
 * transfer-out dialogs, the game page, and the transaction logs with their date pickers, filter
 * and clipboard copy. The tests change the superclass's server state directly between steps so the
 * screen has new values to show. Because replies arrive asynchronously, nearly every step waits
 * with StandIn.idleUntil before asserting, and later steps rely on earlier ones having settled.
 */
package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.solvanex.wellbet.account.AccountViewImpl;
import com.solvanex.wellbet.account.logs.filter.FilterTransactionDialogViewImpl;
import com.solvanex.wellbet.account.transfer.success.TransferSuccessDialogViewImpl;
import com.solvanex.wellbet.account.transfer.transferin.TransferInViewImpl;
import com.solvanex.wellbet.account.transfer.transferout.TransferOutViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.game.detail.dialog.StartGameDialogViewImpl;
import com.solvanex.wellbet.standin.State;
import com.solvanex.wellbet.webview.WebViewImpl;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends StandInTest {

    /** Logs alice in and opens Account from the bottom bar. */
    static View openAccount(MainActivity activity) {
        StandIn.logIn(activity, "alice", "alice123");
        return openAccountAs(activity);
    }

    /** Opens Account from the bottom bar, as the user logged in. */
    static View openAccountAs(MainActivity activity) {
        GridView bottomBar = activity.findViewById(R.id.bottom_bar);
        // The bar is filled asynchronously, so this waits for all four items before clicking;
        // clicking earlier could hit a child that does not exist yet.
        StandIn.idleUntil(() -> bottomBar.getChildCount() == 4);
        // Position 0 of the bottom bar is the one that opens Account.
        bottomBar.performItemClick(bottomBar.getChildAt(0), 0, 0);
        return StandIn.dialog(activity, AccountViewImpl.TAG);
    }

    /** Logs the user in and opens the given tab of Account; returns the window's views. */
    static View openTab(MainActivity activity, String user, String password, int tab) {
        // Unlike openAccount, this lets a test choose the user and password.
        StandIn.logIn(activity, user, password);
        ((ViewPager) openAccountAs(activity).findViewById(R.id.fragment_account_view_pager_tab)).setCurrentItem(tab);
        // The whole window is returned because the tab's views, and any dialogs, are found by id
        // from the top.
        return activity.getWindow().getDecorView();
    }

    /** The Transfer tab's game list, once every row shows its balance. */
    private static RecyclerView games(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.fragment_transfer_recycler_view);
        // Waits until the adapter is set, every item has been laid out as a child, there is at
        // least one row, and no balance still shows the loading text. For example, four games
        // means exactly four children, none reading loading.
        StandIn.idleUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount()
                && list.getChildCount() > 0 && !balances(list).contains(activity.getString(R.string.loading)));
        return list;
    }

    /**
     * Builds one string of the form name=balance; for each visible row, so a single assertEquals
     * can check both order and values.
     */
    private static String balances(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(text(list.getChildAt(i), R.id.adapter_transfer_all_game_name)).append('=')
                    .append(text(list.getChildAt(i), R.id.adapter_transfer_all_game_balance)).append(';');
        }
        return rows.toString();
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.adapter_transfer_all_game_name).equals(name)) {
                return list.getChildAt(i);
            }
        }
        // Fails the test with the missing game's name when no visible row matches.
        throw new AssertionError(name);
    }

    private static String mainBalance(MainActivity activity) {
        return text(activity.getWindow().getDecorView(), R.id.fragment_transfer_main_balance);
    }

    @Test
    public void theAccountScreenHasFourTabsAndTheTitleFollowsThem() {
        MainActivity activity = StandIn.startHome();
        View account = openAccount(activity);
        ViewPager pager = account.findViewById(R.id.fragment_account_view_pager_tab);
        ViewGroup strip = account.findViewById(R.id.fragment_account_tabs);
        // The strip's first child holds the tab views, so its child count is the number of tabs.
        assertEquals(4, ((ViewGroup) strip.getChildAt(0)).getChildCount());

        // Tab 2 should set the title to the withdraw string, and tab 0 back to transfer. The waits
        // are needed because the title changes after the page change is handled.
        pager.setCurrentItem(2);
        StandIn.idleUntil(() -> activity.getString(R.string.withdraw).equals(activity.getSupportActionBar().getTitle()));
        pager.setCurrentItem(0);
        StandIn.idleUntil(() -> activity.getString(R.string.transfer).equals(activity.getSupportActionBar().getTitle()));
    }

    @Test
    public void theTransferTabShowsBalancesFavouritesFirstAndRefreshes() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        RecyclerView list = games(activity);
        // The main balance loads separately from the rows, so it gets its own wait.
        StandIn.idleUntil(() -> "RMB: 1500.00".equals(mainBalance(activity)));

        // The expected string fixes the row order and shows that a game under maintenance displays
        // a message in place of its balance.
        assertEquals("Royal Baccarat=RMB 50.00;Lucky Slots=RMB 200.00;Sports Book=Sports Book is under maintenance.;"
                + "Keno Classic=RMB 0.00;", balances(list));
        assertEquals(0.5f, row(list, "Sports Book").findViewById(R.id.adapter_transfer_all_game_transfer_in_button).getAlpha(), 0);
        row(list, "Sports Book").findViewById(R.id.adapter_transfer_all_game_transfer_in_button).performClick();
        // A condition that is always true just lets pending work run once before the check.
        StandIn.idleUntil(() -> true);
        assertNull(transferDialog(activity, TransferInViewImpl.TAG));

        // The server's state is edited directly, and the two refresh buttons must then show the
        // new main and game balances.
        State.User alice = server.state().userNamed("alice");
        alice.balance = "1600.00";
        alice.gameBalances.put("PT", "210.00");
        activity.findViewById(R.id.fragment_transfer_main_balance_refresh_button).performClick();
        row(list, "Lucky Slots").findViewById(R.id.adapter_transfer_all_game_refresh_balance_button).performClick();
        StandIn.idleUntil(() -> "RMB: 1600.00".equals(mainBalance(activity)) && balances(list).contains("Lucky Slots=RMB 210.00"));

        row(list, "Lucky Slots").findViewById(R.id.adapter_transfer_all_game_add_to_favorite_button).performClick();
        assertEquals(activity.getString(R.string.add_favorite_successful),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        // Compares the server's whole favourites list in order after the add.
        assertEquals("[2, 1]", alice.favorites.toString());
    }

    private static Fragment transferDialog(MainActivity activity, String tag) {
        // Transfer dialogs are shown by a tab fragment, not by the activity, so this searches each
        // tab's child manager. It returns null when no tab holds the tag.
        for (Fragment tab : activity.getSupportFragmentManager().findFragmentByTag(AccountViewImpl.TAG).getChildFragmentManager().getFragments()) {
            if (tab.getChildFragmentManager().findFragmentByTag(tag) != null) {
                return tab.getChildFragmentManager().findFragmentByTag(tag);
            }
        }
        return null;
    }

    @Test
    public void theSearchItemFiltersTheGames() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        RecyclerView list = games(activity);
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);

        ((SearchView) toolbar.getMenu().findItem(R.id.transfer_search).getActionView()).setQuery("slot", false);

        // The query was set without submitting, so filtering happens as it is typed. The test
        // waits until the adapter holds one game.
        StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Lucky Slots", text(list.getChildAt(0), R.id.adapter_transfer_all_game_name));
    }

    @Test
    public void aFavouriteRepliedAfterTheListIsFilteredMarksItsOwnGame() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        RecyclerView list = games(activity);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.transfer_search).getActionView();
        // The click and the narrowing to one row happen while this thread holds the server state's
        // monitor. The success dialog is awaited only after the lock is released, so the favourite
        // reply meets a list that is already filtered.
        synchronized (server.state()) {
            row(list, "Royal Baccarat").findViewById(R.id.adapter_transfer_all_game_add_to_favorite_button).performClick();
            search.setQuery("keno", false);
            StandIn.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        }
        StandIn.dialog(activity, SuccessDialogViewImpl.TAG);

        // Clearing the query brings the full list back. games() waits for it before the same row
        // is favourited again, and the check then looks for id 2 in the server's favourites.
        search.setQuery("", false);
        row(games(activity), "Royal Baccarat").findViewById(R.id.adapter_transfer_all_game_add_to_favorite_button).performClick();
        StandIn.idleUntil(() -> server.state().userNamed("alice").favorites.contains("2"));
    }

    private static View transferIn(MainActivity activity, String game) {
        row(games(activity), game).findViewById(R.id.adapter_transfer_all_game_transfer_in_button).performClick();
        View dialog = StandIn.dialog(activity, TransferInViewImpl.TAG);
        // The dialog first loads its data and shows the input container only afterwards, so
        // callers get a dialog that is ready for input.
        StandIn.idleUntil(() -> dialog.findViewById(R.id.transfer_in_container).getVisibility() == View.VISIBLE);
        return dialog;
    }

    @Test
    public void transferInOffersPromotionsAsksToConfirmAndMovesTheAmount() {
        // One promotion is removed from the server's list before start, so the spinner is expected
        // to hold two entries.
        server.state().promotions.get("PT").remove(1);
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        View dialog = transferIn(activity, "Lucky Slots");
        Spinner promotions = dialog.findViewById(R.id.transfer_in_promotion_spinner);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.transfer_in_promotion_spinner_container).getVisibility());
        assertEquals(2, promotions.getAdapter().getCount());

        // Submitting with an empty amount puts the input_empty error on the amount field, and
        // nothing is sent.
        dialog.findViewById(R.id.transfer_in_submit_button).performClick();
        assertEquals(activity.getString(R.string.input_empty),
                ((EditText) dialog.findViewById(R.id.transfer_in_amount_transferred_editText)).getError().toString());

        // Choosing promotion 1 before submitting is what brings up the confirm step below.
        promotions.setSelection(1);
        StandIn.idleUntil(() -> true);
        ((EditText) dialog.findViewById(R.id.transfer_in_amount_transferred_editText)).setText("100");
        dialog.findViewById(R.id.transfer_in_submit_button).performClick();
        StandIn.idleUntil(() -> dialog.findViewById(R.id.transfer_in_container_for_confirm).getVisibility() == View.VISIBLE);
        assertTrue(text(dialog, R.id.transfer_in_container_for_confirm_description).contains("Slots 20% bonus"));
        // Until the confirm button is pressed, the server balance must still be the starting
        // amount.
        assertEquals("1500.00", server.state().userNamed("alice").balance);

        dialog.findViewById(R.id.transfer_in_container_for_confirm_positive_button).performClick();
        View success = StandIn.dialog(activity, TransferSuccessDialogViewImpl.TAG);
        assertEquals(activity.getString(R.string.transfer_in_success), text(success, R.id.dialog_transfer_prompt_description));
        // Each of the four texts must fit on one line within its padded width and lie inside the
        // root view's on-screen area.
        for (int id : new int[] {R.id.dialog_transfer_prompt_title, R.id.dialog_transfer_prompt_description,
                R.id.dialog_transfer_prompt_continue_game_button, R.id.dialog_transfer_prompt_start_game_button}) {
            TextView whole = success.findViewById(id);
            assertEquals(1, whole.getLineCount());
            assertTrue(whole.getLayout().getLineWidth(0) <= whole.getWidth() - whole.getTotalPaddingLeft() - whole.getTotalPaddingRight());
            assertTrue(StandIn.onScreen(whole.getRootView()).contains(StandIn.onScreen(whole)));
        }
        // Worked example: 100 moves from the main balance to the game, so 1500 - 100 = 1400 and
        // 200 + 100 = 300.
        StandIn.idleUntil(() -> "RMB: 1400.00".equals(mainBalance(activity))
                && balances(games(activity)).contains("Lucky Slots=RMB 300.00"));

        success.findViewById(R.id.dialog_transfer_prompt_continue_game_button).performClick();
        // Continue must dismiss the success dialog, so the test waits until its tag is gone from
        // the manager.
        StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(TransferSuccessDialogViewImpl.TAG) == null);
    }

    @Test
    public void moreThanTheMainBalanceIsRefusedInline() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        View dialog = transferIn(activity, "Royal Baccarat");
        // This game offers no promotions, so the spinner container is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.transfer_in_promotion_spinner_container).getVisibility());
        ((EditText) dialog.findViewById(R.id.transfer_in_amount_transferred_editText)).setText("5000");

        dialog.findViewById(R.id.transfer_in_submit_button).performClick();

        // 5000 exceeds the main balance of 1500, so the error shows inside the dialog rather than
        // as a new one.
        StandIn.idleUntil(() -> dialog.findViewById(R.id.transfer_in_container_for_error).getVisibility() == View.VISIBLE);
        assertEquals("The balance is 1500.00, less than 5000.", text(dialog, R.id.transfer_in_text_for_error));
        dialog.findViewById(R.id.fragment_transfer_in_ok).performClick();
        StandIn.idleUntil(() -> transferDialog(activity, TransferInViewImpl.TAG) == null);
        // After OK closes the dialog, the server balance must still be unchanged.
        assertEquals("1500.00", server.state().userNamed("alice").balance);
    }

    @Test
    public void transferOutMovesTheAmountBackAndRefusesMoreThanTheGameHolds() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        row(games(activity), "Royal Baccarat").findViewById(R.id.adapter_transfer_all_game_transfer_out_button).performClick();
        View dialog = StandIn.dialog(activity, TransferOutViewImpl.TAG);
        EditText amount = dialog.findViewById(R.id.transfer_out_amount_transferred_editText);

        amount.setText("80");
        dialog.findViewById(R.id.fragment_transfer_out_submit_button).performClick();
        // 80 is more than the 50 the game holds, so the dialog shows its inline error.
        StandIn.idleUntil(() -> dialog.findViewById(R.id.transfer_out_container_for_error).getVisibility() == View.VISIBLE);
        assertEquals("The balance is 50.00, less than 80.", text(dialog, R.id.transfer_out_text_for_error));
        dialog.findViewById(R.id.fragment_transfer_out_ok).performClick();

        // OK closed the first dialog, so the row's transfer-out button is tapped again for a new
        // one.
        row(games(activity), "Royal Baccarat").findViewById(R.id.adapter_transfer_all_game_transfer_out_button).performClick();
        View again = StandIn.dialog(activity, TransferOutViewImpl.TAG);
        ((EditText) again.findViewById(R.id.transfer_out_amount_transferred_editText)).setText("30");
        again.findViewById(R.id.fragment_transfer_out_submit_button).performClick();
        assertEquals(activity.getString(R.string.transfer_out_success),
                text(StandIn.dialog(activity, TransferSuccessDialogViewImpl.TAG), R.id.dialog_transfer_prompt_description));
        // Worked example: 30 comes back out of the game, so the main balance is 1500 + 30 = 1530
        // and the game has 50 - 30 = 20.
        StandIn.idleUntil(() -> "RMB: 1530.00".equals(mainBalance(activity))
                && balances(games(activity)).contains("Royal Baccarat=RMB 20.00"));
    }

    @Test
    public void startGameFromTheSuccessDialogOpensTheGamesPage() {
        MainActivity activity = StandIn.startHome();
        openAccount(activity);
        View dialog = transferIn(activity, "Lucky Slots");
        ((EditText) dialog.findViewById(R.id.transfer_in_amount_transferred_editText)).setText("10");
        // Here submit leads straight to the success dialog, with no confirm step.
        dialog.findViewById(R.id.transfer_in_submit_button).performClick();

        StandIn.dialog(activity, TransferSuccessDialogViewImpl.TAG)
                .findViewById(R.id.dialog_transfer_prompt_start_game_button).performClick();
        View choice = StandIn.dialog(activity, StartGameDialogViewImpl.TAG);
        ((RadioGroup) choice.findViewById(R.id.dialog_start_game_prompt_game_type_radio_group))
                .check(R.id.dialog_start_game_prompt_game_type_radio_wap);
        choice.findViewById(R.id.dialog_start_game_prompt_positive_button).performClick();

        android.webkit.WebView page = (android.webkit.WebView) StandIn.dialog(activity, WebViewImpl.TAG);
        // The loaded URL must be the server's base plus the WAP path and the user's login name as
        // a query.
        assertEquals(server.url() + "/wap/PT?loginName=alice", shadowOf(page).getLastLoadedUrl());
    }

    /** Opens the Logs tab, once it has loaded. */
    private static View openLogs(MainActivity activity) {
        // Tab 3 is Logs. The helper waits for the logs container and returns its parent, so the
        // sibling empty, retry and list views are all reachable from it.
        View logs = openTab(activity, "alice", "alice123", 3).findViewById(R.id.transaction_logs_container);
        StandIn.idleUntil(() -> logs.getVisibility() == View.VISIBLE);
        return (View) logs.getParent();
    }

    private static void pick(MainActivity activity, View logs, int picker, int year, int month, int day) {
        logs.findViewById(picker).performClick();
        // The latest dialog's date-set callback is called directly instead of driving the picker.
        // The month is zero-based, so the label shows month + 1.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).getOnDateSetListenerCallback().onDateSet(dialog.getDatePicker(), year, month, day);
    }

    private static RecyclerView rows(View logs, int count) {
        RecyclerView list = logs.findViewById(R.id.transaction_logs_recyecle_view);
        // Waits for the list to be visible with exactly count items, each one laid out as a child.
        // A count of 0 also works.
        StandIn.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void theLogsShowTheRangeAndTheDatePickersAndRefreshReload() {
        MainActivity activity = StandIn.startHome();
        View logs = openLogs(activity);
        View empty = logs.findViewById(R.id.transaction_logs_empty_container);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        // VolleyWorkerImpl.serverUrl reads this property on every request, so the refresh goes to
        // the address given here and fails. That shows the retry view, and the property is then
        // pointed back at the server.
        System.setProperty("wellbet.server", "http://127.0.0.1:1");
        StandIn.pullToRefresh(logs.findViewById(R.id.transaction_logs_swipe_refresh_layout));
        View retry = logs.findViewById(R.id.transaction_logs_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        System.setProperty("wellbet.server", server.url());

        // The record is added to the server before retry, so the reload shows it as the only row
        // in the default range.
        server.state().userNamed("alice").record("3", "-25.00");
        retry.performClick();
        RecyclerView today = rows(logs, 1);
        assertEquals(activity.getString(R.string.transfer), text(today.getChildAt(0), R.id.adapter_transaction_logs_type));
        assertEquals("-25.00", text(today.getChildAt(0), R.id.adapter_transaction_logs_money));
        assertEquals("T10010005", text(today.getChildAt(0), R.id.adapter_transaction_logs_id));

        pick(activity, logs, R.id.transaction_logs_from_date_picker, 2026, 10, 1);
        assertEquals("2026/11/01", text(logs, R.id.transaction_logs_from_date_picker));
        // An earlier from date widens the range, and the list must reload to five rows.
        RecyclerView all = rows(logs, 5);
        assertEquals("D20261102001", text(all.getChildAt(0), R.id.adapter_transaction_logs_id));
        assertEquals("Success", text(all.getChildAt(0), R.id.adapter_transaction_logs_status));
        assertEquals("2026-11-02 10:15:00", text(all.getChildAt(0), R.id.adapter_transaction_logs_time));

        // A later to date narrows the range to two rows. Removing the first server transaction and
        // refreshing must then leave one, with the retry view hidden after the successful reload.
        pick(activity, logs, R.id.transaction_logs_to_date_picker, 2026, 10, 6);
        rows(logs, 2);
        server.state().userNamed("alice").transactions.remove(0);
        StandIn.pullToRefresh(logs.findViewById(R.id.transaction_logs_swipe_refresh_layout));
        rows(logs, 1);
        assertEquals(View.GONE, retry.getVisibility());

        // With no transactions left, a refresh shows the empty view, and choosing filter position
        // 0 must still give zero rows.
        server.state().userNamed("alice").transactions.clear();
        StandIn.pullToRefresh(logs.findViewById(R.id.transaction_logs_swipe_refresh_layout));
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        logs.findViewById(R.id.filter_button).performClick();
        ((ListView) StandIn.dialog(activity, FilterTransactionDialogViewImpl.TAG).findViewById(R.id.transaction_filter_list_view))
                .performItemClick(null, 0, 0);
        rows(logs, 0);
    }

    @Test
    public void theFilterKeepsOneTypeAndTappingARowCopiesItsNumber() {
        MainActivity activity = StandIn.startHome();
        View logs = openLogs(activity);
        pick(activity, logs, R.id.transaction_logs_from_date_picker, 2026, 10, 1);
        pick(activity, logs, R.id.transaction_logs_to_date_picker, 2026, 10, 30);
        // These two picks set a range that holds four rows.
        RecyclerView list = rows(logs, 4);

        logs.findViewById(R.id.filter_button).performClick();
        ((ListView) StandIn.dialog(activity, FilterTransactionDialogViewImpl.TAG).findViewById(R.id.transaction_filter_list_view))
                .performItemClick(null, 2, 0);
        // Filter position 2 keeps one type, which leaves a single row.
        rows(logs, 1);
        assertEquals("W20261105001", text(list.getChildAt(0), R.id.adapter_transaction_logs_id));

        logs.findViewById(R.id.filter_button).performClick();
        ((ListView) StandIn.dialog(activity, FilterTransactionDialogViewImpl.TAG).findViewById(R.id.transaction_filter_list_view))
                .performItemClick(null, 3, 0);
        // Filter position 3 matches nothing in this range, so the empty-filter view shows instead
        // of the list.
        StandIn.idleUntil(() -> logs.findViewById(R.id.transaction_logs_empty_filter).getVisibility() == View.VISIBLE);
        // Picking the to date again reloads all four rows, and the first row must not be covered
        // by any other view.
        pick(activity, logs, R.id.transaction_logs_to_date_picker, 2026, 10, 30);
        StandIn.assertUncovered(rows(logs, 4).getChildAt(0));

        logs.findViewById(R.id.filter_button).performClick();
        ((ListView) StandIn.dialog(activity, FilterTransactionDialogViewImpl.TAG).findViewById(R.id.transaction_filter_list_view))
                .performItemClick(null, 5, 0);
        // Filter position 5 leaves one row, and tapping it puts its id on the clipboard.
        RecyclerView adjusted = rows(logs, 1);
        adjusted.getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A20261108001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast text is the copied message, a space, and then the copied id.
        assertEquals(activity.getString(R.string.copied_to_clipboard) + " A20261108001", ShadowToast.getTextOfLatestToast());
    }
}
