package com.solvanex.wellbet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.solvanex.wellbet.account.withdraw.bank.BankManagementViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.add.BankManagementAddViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.add.search.WithdrawableBanksDialogViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.dialog.BankManagementOptionViewImpl;
import com.solvanex.wellbet.account.withdraw.dialog.WithdrawBankDialogViewImpl;
import com.solvanex.wellbet.dialog.ErrorMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.YesNoDialogViewImpl;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.standin.State;

import org.junit.Test;

public class WithdrawJobsTest extends StandInTest {

    /** Opens Account's Withdraw tab as the given user, once its banks have answered. */
    private static View openWithdraw(MainActivity activity, String user, String password) {
        View withdraw = AccountJobsTest.openTab(activity, user, password, 2);
        // The tests take a GONE progress container as the sign that the tab has loaded its banks.
        StandIn.idleUntil(() -> withdraw.findViewById(R.id.withdraw_progress_bar_container).getVisibility() == View.GONE);
        return withdraw;
    }

    private static WithdrawBankData unverified(String id) {
        WithdrawBankData bank = new WithdrawBankData();
        bank.setId(id);
        bank.setBankName("China Construction Bank");
        bank.setBankAccount("6217000099998888");
        bank.setAccountName("Bob Chen");
        bank.setImageURL("");
        bank.setStatus("0");
        return bank;
    }

    @Test
    public void withoutABankTheEmptyPanelOpensBankManagementThenAddBankAndClosingReloads() {
        MainActivity activity = StandIn.startHome();
        View withdraw = openWithdraw(activity, "bob", "bob456");
        View empty = withdraw.findViewById(R.id.fragment_withdraw_empty_container);
        assertEquals(View.VISIBLE, empty.getVisibility());

        // The empty panel should open add-bank on top of bank management, so both screens are on
        // the stack.
        empty.performClick();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(BankManagementAddViewImpl.TAG));
        assertTrue(activity.getScreenController().hasScreen(BankManagementViewImpl.TAG));

        // Back leaves add-bank for bank management, whose title and empty state are checked next.
        activity.onBackPressed();
        View banks = StandIn.dialog(activity, BankManagementViewImpl.TAG);
        assertEquals(activity.getString(R.string.bank_management), activity.getSupportActionBar().getTitle());
        View noBank = banks.findViewById(R.id.bank_management_empty_container);
        StandIn.idleUntil(() -> noBank.getVisibility() == View.VISIBLE);
        noBank.performClick();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(BankManagementAddViewImpl.TAG));
        server.state().userNamed("bob").banks.add(unverified("1002-1"));
        activity.onBackPressed();
        // One card must appear, with no later view such as the empty panel lying over it.
        StandIn.assertUncovered(cards(banks, 1).getChildAt(0));
        assertEquals(View.GONE, noBank.getVisibility());
        // Back again returns to Withdraw. bob's only bank is unverified, so the spinner is hidden
        // and the not-verified prompt shows instead.
        activity.onBackPressed();
        View notVerified = withdraw.findViewById(R.id.withdraw_bank_empty_verified_binding_bank);
        StandIn.idleUntil(() -> notVerified.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.withdraw), activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, withdraw.findViewById(R.id.withdraw_bank_spinner).getVisibility());

        ((EditText) withdraw.findViewById(R.id.withdraw_amount_transferred_editText)).setText("10");
        // An amount of 10 with no verified bank is expected to end in the fail dialog with the
        // empty-verified-bank text.
        withdraw.findViewById(R.id.withdraw_submit_button).performClick();
        assertEquals(activity.getString(R.string.empty_verified_binding_bank), StandIn.failDialogText(activity));

        // The not-verified prompt leads back to bank management.
        notVerified.performClick();
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(BankManagementViewImpl.TAG));
    }

    @Test
    public void aWithdrawalTakesTheAmountAndShowsTheNewBalance() {
        MainActivity activity = StandIn.startHome();
        View withdraw = openWithdraw(activity, "alice", "alice123");
        Spinner banks = withdraw.findViewById(R.id.withdraw_bank_spinner);
        // alice's one verified bank is the only spinner entry.
        assertEquals(1, banks.getAdapter().getCount());
        EditText amount = withdraw.findViewById(R.id.withdraw_amount_transferred_editText);

        // An empty amount is refused at the field, with an error set on the EditText.
        withdraw.findViewById(R.id.withdraw_submit_button).performClick();
        assertNotNull(amount.getError());

        amount.setText("2000");
        withdraw.findViewById(R.id.withdraw_submit_button).performClick();
        // 2000 is more than the balance of 1500.00, so the error-message dialog quotes both
        // numbers.
        assertEquals("The main balance is 1500.00, less than 2000.",
                text(StandIn.dialog(activity, ErrorMessageDialogViewImpl.TAG), R.id.dialog_error_prompt_description));

        amount.setText("100");
        withdraw.findViewById(R.id.withdraw_submit_button).performClick();
        View done = StandIn.dialog(activity, WithdrawBankDialogViewImpl.TAG);
        assertTrue(text(done, R.id.dialog_withdraw_prompt_description).endsWith("RMB 1400.00"));
        State.User alice = server.state().userNamed("alice");
        assertEquals("-100", alice.transactions.get(alice.transactions.size() - 1).getAmount());
    }

    /** Opens bank management from the Withdraw tab, once its list has answered. */
    private static View openBanks(MainActivity activity, String user, String password) {
        // openWithdraw lets the tab load before its bank management button is clicked.
        openWithdraw(activity, user, password).findViewById(R.id.withdraw_bank_management_button).performClick();
        View banks = StandIn.dialog(activity, BankManagementViewImpl.TAG);
        StandIn.idleUntil(() -> banks.findViewById(R.id.bank_management_progress_bar_container).getVisibility() == View.GONE);
        return banks;
    }

    private static RecyclerView cards(View banks, int count) {
        RecyclerView list = banks.findViewById(R.id.bank_recycler_view);
        // Both the adapter's count and the laid-out children must equal count, so getChildAt
        // returns a card for each index below count.
        StandIn.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void addBankChecksTheFieldsBindsTheSearchedBankAndAFourthIsRefused() {
        MainActivity activity = StandIn.startHome();
        View banks = openBanks(activity, "alice", "alice123");
        // alice's existing bank shows as verified.
        assertEquals(activity.getString(R.string.verified), text(cards(banks, 1).getChildAt(0), R.id.bank_management_adapter_textview_description));

        shadowOf(activity).clickMenuItem(R.id.bank_management_add_bank_menu);
        View add = StandIn.dialog(activity, BankManagementAddViewImpl.TAG);
        StandIn.idleUntil(() -> add.findViewById(R.id.fragment_add_bank_container).getVisibility() == View.VISIBLE);
        // The account holder's name is shown with its start masked.
        assertEquals("***ce Wong", text(add, R.id.fragment_add_bank_name));
        Spinner offered = add.findViewById(R.id.add_bank_spinner);
        // Three banks are offered. Picking the third in the quick-search dialog must move the
        // spinner to position 2.
        assertEquals(3, offered.getAdapter().getCount());

        add.findViewById(R.id.withdrwable_bank_quick_search).performClick();
        RecyclerView found = StandIn.dialog(activity, WithdrawableBanksDialogViewImpl.TAG).findViewById(R.id.dialog_withdrawable_banks_recycleview);
        StandIn.idleUntil(() -> found.getChildCount() == 3);
        found.getChildAt(2).performClick();
        StandIn.idleUntil(() -> offered.getSelectedItemPosition() == 2);

        // Submitting with the account, address and remarks still empty sets an error on remarks,
        // the field the test checks.
        add.findViewById(R.id.fragment_add_bank_submit_button).performClick();
        assertNotNull(((EditText) add.findViewById(R.id.fragment_add_bank_remarks)).getError());
        ((EditText) add.findViewById(R.id.fragment_add_bank_bank_account)).setText("6228480011223344");
        ((EditText) add.findViewById(R.id.fragment_add_bank_bank_address)).setText("Hangzhou branch");
        ((EditText) add.findViewById(R.id.fragment_add_bank_remarks)).setText("Salary");
        add.findViewById(R.id.fragment_add_bank_submit_button).performClick();

        // After the success dialog, add-bank closes back to bank management. There a second card
        // carries the picked bank's name and reads not verified.
        assertEquals(activity.getString(R.string.add_bank_successful_prompt),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        StandIn.idleUntil(() -> activity.getScreenController().hasScreenOnTop(BankManagementViewImpl.TAG));
        RecyclerView list = cards(banks, 2);
        assertEquals(((WithdrawAvailableAddBank) offered.getItemAtPosition(2)).getBankName(),
                text(list.getChildAt(1), R.id.bank_management_adapter_textview_title));
        assertEquals(activity.getString(R.string.not_verified), text(list.getChildAt(1), R.id.bank_management_adapter_textview_description));

        server.state().userNamed("alice").banks.add(unverified("1001-9"));
        activity.onBackPressed();
        activity.findViewById(R.id.withdraw_bank_management_button).performClick();
        View again = StandIn.dialog(activity, BankManagementViewImpl.TAG);
        cards(again, 3);
        shadowOf(activity).clickMenuItem(R.id.bank_management_add_bank_menu);
        assertEquals(activity.getString(R.string.error_A015_description), StandIn.failDialogText(activity));
    }

    @Test
    public void aRemovalStillPendingWhenBankManagementClosesIsDropped() {
        server.state().userNamed("bob").banks.add(unverified("1002-1"));
        server.state().failures.put("removeWithdrawBank", "X000");
        MainActivity activity = StandIn.startHome();
        View banks = openBanks(activity, "bob", "bob456");
        options(activity, cards(banks, 1), 0).findViewById(R.id.dialog_bank_management_menu_remove).performClick();
        // While this block holds the state object's monitor, any thread that synchronizes on that
        // object waits. Such work can therefore run only after bank management has left the
        // screen.
        synchronized (server.state()) {
            StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();
            activity.onBackPressed();
            StandIn.idleUntil(() -> !activity.getScreenController().hasScreen(BankManagementViewImpl.TAG));
        }

        // Idles about one more second so that a late reply to the dropped removal reaches the
        // looper while the test still runs. The test passes if nothing throws.
        long end = System.currentTimeMillis() + 1000;
        StandIn.idleUntil(() -> System.currentTimeMillis() > end);
    }

    /**
     * Clicks the card view at the given position and returns the options dialog's view once it
     * shows.
     */
    private static View options(MainActivity activity, RecyclerView list, int position) {
        list.getChildAt(position).findViewById(R.id.bank_management_adapter_cardview).performClick();
        return StandIn.dialog(activity, BankManagementOptionViewImpl.TAG);
    }

    @Test
    public void anUnverifiedBankIsVerifiedBySmsCodeAndRemovedAfterAsking() {
        server.state().userNamed("bob").banks.add(unverified("1002-1"));
        MainActivity activity = StandIn.startHome();
        View banks = openBanks(activity, "bob", "bob456");
        State.User bob = server.state().userNamed("bob");

        // The unverified bank's options show the verification part. Emailing records the bank id
        // in bob's bankEmails.
        View menu = options(activity, cards(banks, 1), 0);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.dialog_bank_management_menu_verification_container).getVisibility());
        menu.findViewById(R.id.dialog_bank_management_menu_email_card).performClick();
        assertEquals(activity.getString(R.string.verification_email_successfully),
                text(StandIn.dialog(activity, SuccessDialogViewImpl.TAG), R.id.dialog_error_prompt_description));
        assertEquals("[1002-1]", bob.bankEmails.toString());
        // The success dialog is already shown, so it is fetched directly and closed through its
        // positive button.
        activity.getSupportFragmentManager().findFragmentByTag(SuccessDialogViewImpl.TAG).getView()
                .findViewById(R.id.dialog_error_prompt_positive_button).performClick();

        // Requesting an SMS is expected to leave a code for the bank in bankCodes, which a later
        // step types in.
        options(activity, cards(banks, 1), 0).findViewById(R.id.dialog_bank_management_menu_sms_card).performClick();
        StandIn.idleUntil(() -> bob.bankCodes.containsKey("1002-1"));
        StandIn.dialog(activity, SuccessDialogViewImpl.TAG).findViewById(R.id.dialog_error_prompt_positive_button).performClick();

        // The wrong code "x" gets the error_3006 fail text.
        View wrong = options(activity, cards(banks, 1), 0);
        ((EditText) wrong.findViewById(R.id.dialog_bank_management_menu_verification_code)).setText("x");
        wrong.findViewById(R.id.dialog_bank_management_menu_submit_verification).performClick();
        assertEquals(activity.getString(R.string.error_3006_description), StandIn.failDialogText(activity));

        // The stored code verifies the bank, and the card's description turns to verified once the
        // list reloads.
        View right = options(activity, cards(banks, 1), 0);
        ((EditText) right.findViewById(R.id.dialog_bank_management_menu_verification_code)).setText(bob.bankCodes.get("1002-1"));
        right.findViewById(R.id.dialog_bank_management_menu_submit_verification).performClick();
        StandIn.idleUntil(() -> activity.getString(R.string.verified).equals(
                text(cards(banks, 1).getChildAt(0), R.id.bank_management_adapter_textview_description)));

        View verified = options(activity, cards(banks, 1), 0);
        assertEquals(View.GONE, verified.findViewById(R.id.dialog_bank_management_menu_verification_container).getVisibility());
        verified.findViewById(R.id.dialog_bank_management_menu_remove).performClick();
        StandIn.dialog(activity, YesNoDialogViewImpl.TAG).findViewById(R.id.dialog_open_browser_prompt_positive_button).performClick();
        StandIn.idleUntil(() -> banks.findViewById(R.id.bank_management_empty_container).getVisibility() == View.VISIBLE);
        assertTrue(bob.banks.isEmpty());
    }
}
