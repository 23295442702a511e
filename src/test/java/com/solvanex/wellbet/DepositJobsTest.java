package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.solvanex.wellbet.account.deposit.alipay.update.UpdateAlipayAccountDialogViewImpl;
import com.solvanex.wellbet.account.deposit.offline.success.DepositOfflineSuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.OpenBrowserDialogViewImpl;
import com.solvanex.wellbet.model.account.logs.TransactionsData;
import com.solvanex.wellbet.standin.State;

import org.junit.Test;

import java.util.List;

public class DepositJobsTest extends StandInTest {

    /** Opens Account's Deposit tab as the given user; returns it once its methods have answered. */
    private static View openDeposit(MainActivity activity, String user, String password) {
        View deposit = AccountJobsTest.openTab(activity, user, password, 1);
        // Either outcome ends the wait. A hidden progress panel means the methods came back, and a
        // visible retry panel means they failed, so the helper also serves tests that expect the
        // failure.
        StandIn.idleUntil(() -> deposit.findViewById(R.id.fragment_deposit_progress_bar_container).getVisibility() == View.GONE
                || deposit.findViewById(R.id.fragment_deposit_failed_to_retrieve_container).getVisibility() == View.VISIBLE);
        return deposit;
    }

    /** Selects the inner tab of the given deposit method (in the sorted order: Alipay, offline, online), once it shows the view given. */
    private static View method(MainActivity activity, View deposit, int tab, int shown) {
        ViewPager methods = deposit.findViewById(R.id.deposit_pager);
        // The adapter is attached only after the methods load. Waiting for more than tab pages
        // keeps setCurrentItem from aiming at a page that does not exist yet; tab 2, for example,
        // needs a count of at least 3.
        StandIn.idleUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() > tab);
        methods.setCurrentItem(tab);
        // The search runs over the whole Deposit tab, so the wait ends once the chosen page has
        // inflated the view named by shown. Callers get back the tab view, not the page.
        StandIn.idleUntil(() -> deposit.findViewById(shown) != null);
        return deposit;
    }

    @Test
    public void theMethodsMakeOneTabEachNoneShowsNotAllowedAndTheRetryPanelLoadsAgain() {
        // The key is the server call to fail and the value is the error code it answers with. The
        // entry stays until cleared, so the first load of the methods fails.
        server.state().failures.put("getDepositMethods", "X000");
        MainActivity activity = StandIn.startHome();
        View deposit = openDeposit(activity, "alice", "alice123");
        View retry = deposit.findViewById(R.id.fragment_deposit_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        // With the retry panel up, the spinner must already be gone, so the two panels never show
        // at once.
        assertEquals(View.GONE, deposit.findViewById(R.id.fragment_deposit_progress_bar_container).getVisibility());

        // The failure is cleared before the click; otherwise the retry would meet the same failure
        // again.
        server.state().failures.clear();
        retry.performClick();
        ViewPager methods = deposit.findViewById(R.id.deposit_pager);
        StandIn.idleUntil(() -> methods.getAdapter() != null && deposit.findViewById(R.id.fragment_deposit_container).getVisibility() == View.VISIBLE);
        // The three titles are joined into one string, so a single assertion checks both the page
        // count and the order the pager uses.
        assertEquals("[Alipay, Bank transfer, Online banking]", "[" + methods.getAdapter().getPageTitle(0) + ", "
                + methods.getAdapter().getPageTitle(1) + ", " + methods.getAdapter().getPageTitle(2) + "]");

        // Emptying alice's methods on the server and then pausing and resuming makes the tab
        // reload. An empty list must give the not-allowed panel rather than an empty pager.
        server.state().userNamed("alice").depositMethods.clear();
        StandIn.pauseAndResume(activity);
        StandIn.idleUntil(() -> deposit.findViewById(R.id.fragment_deposit_not_allowed_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anOfflineDepositShowsTheCardCopiesItChecksTheFieldsAndIsRecorded() {
        MainActivity activity = StandIn.startHome();
        View offline = method(activity, openDeposit(activity, "alice", "alice123"), 1, R.id.deposit_offline_submit_button);
        // The card name comes from the bank the spinner selects first. The card number and branch
        // checked next only appear once the selection moves to index 1.
        StandIn.idleUntil(() -> "Wellbet Ltd".equals(text(offline, R.id.fragment_deposit_offline_card_name)));
        ((Spinner) offline.findViewById(R.id.fragment_deposit_offline_bank_spinner)).setSelection(1);
        StandIn.idleUntil(() -> "6217850000123456".equals(text(offline, R.id.fragment_deposit_offline_card_number)));
        assertEquals("Beijing Xicheng branch", text(offline, R.id.fragment_deposit_offline_card_branch));
        // The transfer mode spinner is expected to offer exactly three choices.
        assertEquals(3, ((Spinner) offline.findViewById(R.id.fragment_deposit_offline_transfer_mode)).getAdapter().getCount());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each copy button puts one field on the system clipboard, so each assertion reads item 0
        // of the latest clip right after its own click.
        offline.findViewById(R.id.deposit_offline_copy_bank_name).performClick();
        assertEquals("Bank of China", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        offline.findViewById(R.id.deposit_offline_copy_account_number).performClick();
        assertEquals("6217850000123456", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((CheckBox) offline.findViewById(R.id.fragment_deposit_offline_bank_spinner_other_account)).setChecked(true);
        // Checking the other-account box shows its own fields and disables the bank spinner. It is
        // unchecked again so the submits below use the listed bank.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.fragment_deposit_offline_other_account_container).getVisibility());
        assertFalse(offline.findViewById(R.id.fragment_deposit_offline_bank_spinner).isEnabled());
        ((CheckBox) offline.findViewById(R.id.fragment_deposit_offline_bank_spinner_other_account)).setChecked(false);

        // Nothing is filled in yet, so the submit must stop at validation and flag the amount
        // field instead of sending.
        offline.findViewById(R.id.deposit_offline_submit_button).performClick();
        assertNotNull(((EditText) offline.findViewById(R.id.fragment_deposit_offline_amount)).getError());

        // Two deposits are sent so that both the transaction log and the amount history hold more
        // than one entry to check.
        for (String amount : new String[]{"200", "350"}) {
            ((EditText) offline.findViewById(R.id.fragment_deposit_offline_amount)).setText(amount);
            ((EditText) offline.findViewById(R.id.fragment_deposit_offline_depositors)).setText("Alice Wong");
            ((EditText) offline.findViewById(R.id.fragment_deposit_offline_bank_account)).setText("6222000011112222");
            ((EditText) offline.findViewById(R.id.fragment_deposit_offline_remitter_bank)).setText("ICBC");
            offline.findViewById(R.id.deposit_offline_submit_button).performClick();
            // The success dialog must be dismissed and gone before the next round, or the second
            // submit's lookup by tag could find the first dialog.
            StandIn.dialog(activity, DepositOfflineSuccessDialogViewImpl.TAG)
                    .findViewById(R.id.dialog_deposit_prompt_continue_game_button).performClick();
            StandIn.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(DepositOfflineSuccessDialogViewImpl.TAG) == null);
        }

        List<TransactionsData> transactions = server.state().userNamed("alice").transactions;
        // Only the newest record is checked: the 350 from the second round, still Pending.
        assertEquals("350 Pending", transactions.get(transactions.size() - 1).getAmount() + " "
                + transactions.get(transactions.size() - 1).getStatus());
        AutoCompleteTextView amount = offline.findViewById(R.id.fragment_deposit_offline_amount);
        // The amount field is an autocomplete. After the rounds with 200 and 350 it is expected to
        // suggest both, giving a count of 2.
        assertEquals(2, amount.getAdapter().getCount());
    }

    @Test
    public void anOfflineDepositWithoutABankOrWithAnEmptyReplyShowsTheFormAgain() {
        // With no offline banks on the server the form can still be filled, but a submit has no
        // bank to use.
        server.state().offlineBanks.clear();
        MainActivity activity = StandIn.startHome();
        View offline = method(activity, openDeposit(activity, "alice", "alice123"), 1, R.id.deposit_offline_submit_button);
        ((EditText) offline.findViewById(R.id.fragment_deposit_offline_amount)).setText("200");
        ((EditText) offline.findViewById(R.id.fragment_deposit_offline_depositors)).setText("Alice Wong");
        ((EditText) offline.findViewById(R.id.fragment_deposit_offline_bank_account)).setText("6222000011112222");
        ((EditText) offline.findViewById(R.id.fragment_deposit_offline_remitter_bank)).setText("ICBC");
        View form = offline.findViewById(R.id.fragment_deposit_offline_container);

        offline.findViewById(R.id.deposit_offline_submit_button).performClick();
        // The failure dialog must appear; its text is not checked, only that the form stays in
        // place behind it.
        StandIn.failDialogText(activity);
        assertEquals(View.VISIBLE, form.getVisibility());

        // A failure entry for depositOffline makes the next submit fail at the server. The test
        // then waits for the form to come back with its progress panel hidden.
        server.state().failures.put("depositOffline", "");
        offline.findViewById(R.id.deposit_offline_submit_button).performClick();
        StandIn.idleUntil(() -> form.getVisibility() == View.VISIBLE
                && offline.findViewById(R.id.fragment_deposit_offline_progress_bar_container).getVisibility() == View.GONE);
    }

    @Test
    public void anOnlineDepositAsksFirstThenOpensThePayPage() {
        MainActivity activity = StandIn.startHome();
        View online = method(activity, openDeposit(activity, "alice", "alice123"), 2, R.id.deposit_online_button);

        // An empty amount must fail validation before any request or dialog.
        online.findViewById(R.id.deposit_online_button).performClick();
        assertNotNull(((EditText) online.findViewById(R.id.deposit_online_amount_transferred_editText)).getError());

        ((EditText) online.findViewById(R.id.deposit_online_amount_transferred_editText)).setText("500");
        online.findViewById(R.id.deposit_online_button).performClick();
        // Activities started earlier are dropped, so the next started one read below is the pay
        // page and nothing older.
        StandIn.clearStartedActivities(activity);
        // The pay page opens only after the browser prompt is confirmed.
        StandIn.dialog(activity, OpenBrowserDialogViewImpl.TAG)
                .findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();

        String page = StandIn.nextStartedActivity(activity).getDataString();
        // The order id is generated, so only the prefix and the amount suffix are pinned. page is
        // passed as the message so a failure shows the actual URL.
        assertTrue(page, page.startsWith(server.url() + "/pay?order=") && page.endsWith("&amount=500"));
    }

    @Test
    public void anAlipayDepositShowsTheQrCodeResumesWithinTenMinutesAndBackClearsIt() {
        MainActivity activity = StandIn.startHome();
        View deposit = openDeposit(activity, "alice", "alice123");
        View alipay = method(activity, deposit, 0, R.id.deposit_alipay_button);
        Spinner records = alipay.findViewById(R.id.deposit_alipay_record_spinner);
        // alice starts with one saved Alipay record on the server, so a count of 1 means the
        // spinner has loaded.
        StandIn.idleUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);

        ((CheckBox) alipay.findViewById(R.id.deposit_alipay_new_account_check_box)).setChecked(true);
        // Ticking new account reveals the account field, which the saved-record spinner otherwise
        // stands in for.
        assertEquals(View.VISIBLE, alipay.findViewById(R.id.deposit_alipay_account_transferred_editText).getVisibility());
        ((EditText) alipay.findViewById(R.id.deposit_alipay_amount_transferred_editText)).setText("120");
        ((EditText) alipay.findViewById(R.id.deposit_alipay_account_transferred_editText)).setText("wong@alipay.example");
        ((EditText) alipay.findViewById(R.id.deposit_alipay_account_name_transferred_editText)).setText("A. Wong");
        // The test expects this error code from depositAlipay to map to the invalid-QR message
        // rather than a generic one.
        server.state().failures.put("depositAlipay", "5016");
        alipay.findViewById(R.id.deposit_alipay_button).performClick();
        assertEquals(activity.getString(R.string.qr_code_alipay_invalid), StandIn.failDialogText(activity));
        // The same filled form is resubmitted once the failure is cleared, so this time the
        // deposit goes through.
        server.state().failures.clear();
        alipay.findViewById(R.id.deposit_alipay_button).performClick();

        View qr = alipay.findViewById(R.id.fragment_deposit_alipay_qr_code_container);
        // The QR panel and a non-empty countdown text must both show before moving on.
        StandIn.idleUntil(() -> qr.getVisibility() == View.VISIBLE && text(alipay, R.id.deposit_alipay_timer_text_view).length() > 0);
        // A deposit from a new account adds that account to the server's records, so alice goes
        // from one record to two.
        assertEquals(2, server.state().userNamed("alice").alipayRecords.size());
        StandIn.clearStartedActivities(activity);
        alipay.findViewById(R.id.deposit_alipay_open_qr_code_button).performClick();
        StandIn.dialog(activity, OpenBrowserDialogViewImpl.TAG)
                .findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();
        assertTrue(StandIn.nextStartedActivity(activity).getDataString().startsWith(server.url() + "/alipay?order="));

        // A fresh activity stands for coming back later. The QR panel must still be up when the
        // tab reopens, which the test name ties to a ten-minute window.
        MainActivity again = StandIn.startHome();
        View resumed = method(again, openDeposit(again, "alice", "alice123"), 0, R.id.deposit_alipay_button);
        assertEquals(View.VISIBLE, resumed.findViewById(R.id.fragment_deposit_alipay_qr_code_container).getVisibility());

        // Back leaves the QR view, and the spinner reloads with the record added above, giving two
        // entries.
        resumed.findViewById(R.id.deposit_alipay_back).performClick();
        Spinner reloaded = resumed.findViewById(R.id.deposit_alipay_record_spinner);
        StandIn.idleUntil(() -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2
                && resumed.findViewById(R.id.fragment_deposit_alipay_qr_code_container).getVisibility() == View.GONE);
    }

    @Test
    public void aSavedAlipayAccountIsUpdatedFromItsDialog() {
        MainActivity activity = StandIn.startHome();
        View alipay = method(activity, openDeposit(activity, "alice", "alice123"), 0, R.id.deposit_alipay_button);
        Spinner records = alipay.findViewById(R.id.deposit_alipay_record_spinner);
        StandIn.idleUntil(() -> records.getAdapter() != null && records.getAdapter().getCount() == 1);

        // The dialog is filled from the record selected in the spinner.
        alipay.findViewById(R.id.deposit_alipay_modify_account).performClick();
        View dialog = StandIn.dialog(activity, UpdateAlipayAccountDialogViewImpl.TAG);
        assertEquals("alice@alipay.example", text(dialog, R.id.dialog_alipay_update_account));
        ((EditText) dialog.findViewById(R.id.dialog_alipay_update_account)).setText("alice.w@alipay.example");
        // Pointing the server property at port 1 on loopback, where the test expects nothing to
        // listen, makes the update request fail so the dialog's retry panel shows.
        System.setProperty("wellbet.server", "http://127.0.0.1:1");
        dialog.findViewById(R.id.dialog_alipay_update_positive_button).performClick();
        View retry = dialog.findViewById(R.id.dialog_alipay_update_failed_to_retrieve_container);
        StandIn.idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        // The real address must be restored before the retry, or the second attempt would fail the
        // same way.
        System.setProperty("wellbet.server", server.url());
        retry.performClick();

        StandIn.idleUntil(() -> dialog.findViewById(R.id.dialog_alipay_update_success_container).getVisibility() == View.VISIBLE);
        // Success hides the retry panel.
        assertEquals(View.GONE, retry.getVisibility());
        State.User alice = server.state().userNamed("alice");
        // The server's first record now holds the new account. The spinner's selected row is
        // expected to show it too once the change reaches the deposit page.
        assertEquals("alice.w@alipay.example", alice.alipayRecords.get(0).getAlipayAccount());
        StandIn.idleUntil(() -> "alice.w@alipay.example".equals(text(records.getSelectedView(), android.R.id.text1)));
    }
}
