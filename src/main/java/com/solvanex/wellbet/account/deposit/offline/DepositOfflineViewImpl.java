/*
 * Fragment that shows the offline bank-transfer deposit form and passes every user event to a
 * DepositOfflinePresenterImpl. The presenter calls back through the DepositOfflineView getters and
 * setters implemented here to read input, flag errors and switch sections on or off. onCreateView
 * reads the deposit method data from the arguments, creates the presenter, binds the views with
 * that presenter as their listener, and then fills the bank spinner. Four text fields offer
 * autocomplete from per-user history arrays kept in shared preferences, and a successful deposit
 * adds new values to that history before clearing the form. Success and failure each log a
 * purchase analytics event outside debug mode and open a dialog in the child fragment manager.
 */
package com.solvanex.wellbet.account.deposit.offline;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.offline.success.DepositOfflineSuccessDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsData;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.Utils;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.PurchaseEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Locale;

/**
 * Deposit Offline Fragment ---> This fragment has the following fields
 * <p/>
 * 1. Transfer Amount  - Amount being transferred
 * 2. Name            - Depositors Name
 * 3. Remitter Bank Account - Depositors Bank Account Number
 * 4. Remitter Bank - Depositors Bank name
 * 5. Bank spinner - the bank that the user will transfer his money    
 * 6. Transfer Mode - the method of transfer
 */
public class DepositOfflineViewImpl extends BaseAdapterFragment implements
        DepositOfflineView {
    /**
     * Used as the item id of the purchase analytics events.
     */
    public static final String TAG = DepositOfflineViewImpl.class
            .getSimpleName();

    /*Initial declaration of views*/
    protected AutoCompleteTextView amount;

    protected AutoCompleteTextView depositors;

    protected AutoCompleteTextView bankAccount;

    protected AutoCompleteTextView remitterBank;

    /**
     * Created before the views are bound, because initializeViews registers it as the listener for
     * clicks, checkbox changes, spinner selection and amount text changes.
     */
    protected DepositOfflinePresenter presenter;

    /**
     * Read from the fragment arguments; supplies the transfer-mode strings and the offline bank
     * list shown in the two spinners.
     */
    protected DepositMethodsData depositMethodsData;

    protected Spinner transferMode;

    protected View progressbarContainer;

    protected View failToRetrieveScreen;

    protected View depositOfflineContainer;

    protected View bankDetailCard;

    protected TextView cardName, cardNumber, cardBranch;

    protected View otherAccountContainer;

    protected CheckBox otherAccountCheckBox;

    protected EditText otherAccountName, otherBankAccount, otherBankName;

    /**
     * The four history arrays hold the current stored autocomplete values.
     * setDepositSuccessfulDialog replaces an array whenever it adds a value, so it stays in step
     * with shared preferences.
     */
    protected String[] amountHistory;

    protected String[] depositorsHistory;

    protected String[] bankAccountHistory;

    protected String[] remitterBankHistory;

    /**
     * The adapters are built on mutable ArrayList copies of the history arrays, so add() can
     * append a new suggestion without rebuilding the adapter.
     */
    protected ArrayAdapter<String> amountHistoryAdapter;

    protected ArrayAdapter<String> depositorsHistoryAdapter;

    protected ArrayAdapter<String> bankAccountHistoryAdapter;

    protected ArrayAdapter<String> remitterBankHistoryAdapter;

    protected View copyBankNameButton;
    protected View copyAccountNameButton;
    protected View copyAccountNumberButton;
    protected View copyBankBranchButton;

    /**
     * Each preference key is used with userKey appended, for example "amountHistoryKey" +
     * "player1" gives "amountHistoryKeyplayer1", so each logged-in user keeps a separate history.
     */
    protected final String AMOUNT_HISTORY_KEY = "amountHistoryKey";
    protected final String DEPOSITORS_HISTORY_KEY = "depositorsHistoryKey";
    protected final String BANK_ACCOUNT_HISTORY_KEY = "bankAccountHistoryKey";
    protected final String REMITTER_BANK_HISTORY_KEY = "remitterBankHistoryKey";

    /**
     * Stays empty when nobody is logged in, so the history keys are then the bare constants shared
     * by all logged-out sessions.
     */
    protected String userKey = "";

    protected View submitButton;
    protected Spinner bankSpinner;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_deposit_offline, container,
                false);

        // The caller must put a DepositMethodsData under this key, because the transfer-mode
        // adapter and setBankList both read from it.
        depositMethodsData = (DepositMethodsData) getArguments().getSerializable("deposit_offline_data_tag");

        if (UserProvider.getInstance().hasLoggedInUser()) {
            userKey = UserProvider.getInstance().getUser().getUserName();
        }
        // Order matters: the presenter must exist before initializeViews hands it to the
        // listeners, and setBankList needs bankSpinner, which initializeViews binds.
        initializePresenter();
        initializeViews(rootView);
        setBankList(depositMethodsData.getOfflineBankList());
        // Analytics events are only sent outside debug mode; the same check guards both purchase
        // events below.
        if (!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Deposit Offline Dialog")
                    .putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Asks the presenter to cancel outstanding requests, so callbacks stop arriving once the
        // fragment has left its activity.
        presenter.cancelRequests();
    }

    /**
     * This method will initialize the Presenter for this View
     */
    private void initializePresenter() {
        presenter = new DepositOfflinePresenterImpl(this);
    }

    /**
     * This method will initialize all views within this View
     */
    private void initializeViews(View rootView) {
        submitButton = rootView
                .findViewById(R.id.deposit_offline_submit_button);
        submitButton.setOnClickListener(presenter);
        amount = (AutoCompleteTextView) rootView
                .findViewById(R.id.fragment_deposit_offline_amount);
        depositors = (AutoCompleteTextView) rootView
                .findViewById(R.id.fragment_deposit_offline_depositors);
        bankAccount = (AutoCompleteTextView) rootView
                .findViewById(R.id.fragment_deposit_offline_bank_account);
        remitterBank = (AutoCompleteTextView) rootView
                .findViewById(R.id.fragment_deposit_offline_remitter_bank);
        cardName = (TextView) rootView
                .findViewById(R.id.fragment_deposit_offline_card_name);
        cardNumber = (TextView) rootView
                .findViewById(R.id.fragment_deposit_offline_card_number);
        cardBranch = (TextView) rootView
                .findViewById(R.id.fragment_deposit_offline_card_branch);

        progressbarContainer = rootView
                .findViewById(R.id.fragment_deposit_offline_progress_bar_container);
        failToRetrieveScreen = rootView
                .findViewById(R.id.fragment_deposit_offline_failed_to_retrieve_container);
        depositOfflineContainer = rootView
                .findViewById(R.id.fragment_deposit_offline_container);
        bankDetailCard = rootView
                .findViewById(R.id.fragment_deposit_offline_bank_detail_card);
        otherAccountName = (EditText) rootView
                .findViewById(R.id.fragment_deposit_offline_other_account_name);
        otherBankAccount = (EditText) rootView
                .findViewById(R.id.fragment_deposit_offline_other_bank_account);
        otherBankName = (EditText) rootView
                .findViewById(R.id.fragment_deposit_offline_other_bank_name);
        otherAccountContainer = rootView
                .findViewById(R.id.fragment_deposit_offline_other_account_container);
        otherAccountCheckBox = (CheckBox) rootView
                .findViewById(R.id.fragment_deposit_offline_bank_spinner_other_account);

        transferMode = (Spinner) rootView
                .findViewById(R.id.fragment_deposit_offline_transfer_mode);

        copyBankNameButton = rootView
                .findViewById(R.id.deposit_offline_copy_bank_name);
        copyAccountNameButton = rootView
                .findViewById(R.id.deposit_offline_copy_account_name);
        copyAccountNumberButton = rootView
                .findViewById(R.id.deposit_offline_copy_account_number);
        copyBankBranchButton = rootView
                .findViewById(R.id.deposit_offline_copy_bank_branch);

        otherAccountCheckBox.setOnCheckedChangeListener(presenter);

        failToRetrieveScreen.setOnClickListener(presenter);

        bankSpinner = (Spinner) rootView
                .findViewById(R.id.fragment_deposit_offline_bank_spinner);
        // Bank selection goes to the presenter, which drives setDepositCardDisplay and the related
        // visibility setters.
        bankSpinner.setOnItemSelectedListener(presenter);
        amount.addTextChangedListener(presenter);

        // The transfer modes are plain strings, which is why getTransferType can return
        // getSelectedItem().toString().
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item,
                depositMethodsData.getPayways());

        transferMode.setAdapter(adapter);

        /**
         * Setting listeners
         */
        copyBankNameButton.setOnClickListener(presenter);
        copyAccountNameButton.setOnClickListener(presenter);
        copyAccountNumberButton.setOnClickListener(presenter);
        copyBankBranchButton.setOnClickListener(presenter);
        /**
         * initialize auto complete field 
         */
        amountHistory = Utils.getSharedPreferencesString(getActivity(), AMOUNT_HISTORY_KEY + userKey);
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList; without the
        // copy, a later adapter add() would throw UnsupportedOperationException.
        amountHistoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(amountHistory)));
        amount.setAdapter(amountHistoryAdapter);

        depositorsHistory = Utils.getSharedPreferencesString(getActivity(), DEPOSITORS_HISTORY_KEY + userKey);
        depositorsHistoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(depositorsHistory)));
        depositors.setAdapter(depositorsHistoryAdapter);

        bankAccountHistory = Utils.getSharedPreferencesString(getActivity(), BANK_ACCOUNT_HISTORY_KEY + userKey);
        bankAccountHistoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(bankAccountHistory)));
        bankAccount.setAdapter(bankAccountHistoryAdapter);

        remitterBankHistory = Utils.getSharedPreferencesString(getActivity(), REMITTER_BANK_HISTORY_KEY + userKey);
        remitterBankHistoryAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new ArrayList<String>(Arrays.asList(remitterBankHistory)));
        remitterBank.setAdapter(remitterBankHistoryAdapter);
    }

    /**
     * Replaces the spinner adapter with one built from the given banks, which resets the current
     * selection.
     */
    public void setBankList(DepositOfflineData[] bankList) {
        DepositOfflineBankItemAdapter bankItemAdapter = new DepositOfflineBankItemAdapter(
                getActivity(), bankList);

        bankSpinner.setAdapter(bankItemAdapter);
        bankItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE removes the view from layout instead of leaving blank space. The visibility setters
        // below all follow this same mapping.
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        failToRetrieveScreen.setVisibility(visibility);
    }

    @Override
    public void setDepositOfflineProgressIndicatorVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        progressbarContainer.setVisibility(visibility);
    }

    @Override
    public void setDepositOfflineContainerVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        depositOfflineContainer.setVisibility(visibility);
    }

    @Override
    public void setDepositCardDisplay(DepositOfflineData depositOfflineData) {
        // A null entry leaves the card showing whatever it showed before.
        if (depositOfflineData != null) {
            cardName.setText(depositOfflineData.getAccountName());
            cardNumber.setText(depositOfflineData.getCardNo());
            cardBranch.setText(depositOfflineData.getAddress());
        }
    }

    @Override
    public void setBankDetailContainerVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        bankDetailCard.setVisibility(visibility);
    }

    @Override
    public void setBankSpinnerEnable(boolean enable) {
        // The selected item's row view is disabled as well as the spinner, so the displayed bank
        // looks disabled too and not only inactive.
        bankSpinner.getSelectedView().setEnabled(enable);
        bankSpinner.setEnabled(enable);
    }

    @Override
    public void setOtherAccountContainerVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        otherAccountContainer.setVisibility(visibility);
    }

    /**
     * Order here matters: history is saved from the field values first, the amount is copied, and
     * only then are the fields cleared.
     */
    @Override
    public void setDepositSuccessfulDialog() {
        // check the amount value 
        ArrayList<String> amountList = new ArrayList<String>(Arrays.asList(amountHistory));
        // contains uses String.equals, so a value is stored only once. Any value not yet present,
        // including an empty string, is appended at the end of the history.
        if (!amountList.contains(getAmountValue())) {
            amountList.add(getAmountValue());
            amountHistory = amountList.toArray(new String[amountList.size()]);
            // The whole array is written back to preferences and the adapter gets the same value,
            // so stored and shown suggestions stay equal without a reload.
            Utils.setSharedPreferencesString(getActivity(), AMOUNT_HISTORY_KEY + userKey, amountHistory);
            amountHistoryAdapter.add(getAmountValue());
        }
        // check the depositors value
        ArrayList<String> depositorsList = new ArrayList<String>(Arrays.asList(depositorsHistory));
        if (!depositorsList.contains(getDepositorsValue())) {
            depositorsList.add(getDepositorsValue());
            depositorsHistory = depositorsList.toArray(new String[depositorsList.size()]);
            Utils.setSharedPreferencesString(getActivity(), DEPOSITORS_HISTORY_KEY + userKey, depositorsHistory);
            depositorsHistoryAdapter.add(getDepositorsValue());
        }
        // check the bank account value
        ArrayList<String> bankAccountList = new ArrayList<String>(Arrays.asList(bankAccountHistory));
        if (!bankAccountList.contains(getBankAccountValue())) {
            bankAccountList.add(getBankAccountValue());
            bankAccountHistory = bankAccountList.toArray(new String[bankAccountList.size()]);
            Utils.setSharedPreferencesString(getActivity(), BANK_ACCOUNT_HISTORY_KEY + userKey, bankAccountHistory);
            bankAccountHistoryAdapter.add(getBankAccountValue());
        }
        // check the remitter bank
        ArrayList<String> remitterBankList = new ArrayList<String>(Arrays.asList(remitterBankHistory));
        if (!remitterBankList.contains(getRemitterBankValue())) {
            remitterBankList.add(getRemitterBankValue());
            remitterBankHistory = remitterBankList.toArray(new String[remitterBankList.size()]);
            Utils.setSharedPreferencesString(getActivity(), REMITTER_BANK_HISTORY_KEY + userKey, remitterBankHistory);
            remitterBankHistoryAdapter.add(getRemitterBankValue());
        }

        // keep the deposited amount for the purchase event before the fields are cleared
        String depositedAmount = getAmountValue();

        // Clearing the amount field also fires the presenter's TextWatcher, since setText raises
        // text-change callbacks.
        depositors.setText("");
        amount.setText("");
        bankAccount.setText("");
        remitterBank.setText("");

        // With setParseBigDecimal(true) the parse returns a BigDecimal, which the cast relies on.
        // The format uses the default locale, so under an English locale "1,000.50" parses to
        // 1000.50, and "250abc" parses its leading "250".
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setParseBigDecimal(true);
        if (!Constant.DEBUG_MODE) {
            try {
                // This parses the amount saved before the fields were cleared; parsing the now
                // empty field would always throw.
                BigDecimal bigDecimal = (BigDecimal) decimalFormat
                        .parse(depositedAmount);
                // An amount with no leading number, such as "", throws ParseException, and the
                // purchase event is then skipped without any other effect.
                Answers.getInstance().logPurchase(
                        new PurchaseEvent()
                                .putItemPrice(bigDecimal)
                                .putCurrency(
                                        Currency.getInstance(Locale.CHINA))
                                .putItemName("Deposit")
                                .putItemType("Deposit Offline")
                                .putItemId(TAG).putSuccess(true));
            } catch (ParseException e) {
            }
        }
        
        // The success dialog is shown through the child fragment manager, so it belongs to this
        // fragment and not to the activity.
        DepositOfflineSuccessDialogViewImpl dialog = new DepositOfflineSuccessDialogViewImpl();
        dialog.show( getChildFragmentManager() , DepositOfflineSuccessDialogViewImpl.TAG );

    }

    @Override
    public boolean isOtherBankCheckBoxCheck() {
        return otherAccountCheckBox.isChecked();
    }

    @Override
    public String getOtherAccountNameValue() {
        return otherAccountName.getText().toString();
    }

    @Override
    public String getOtherBankAccountValue() {
        return otherBankAccount.getText().toString();
    }

    @Override
    public String getOtherBankNameValue() {
        return otherBankName.getText().toString();
    }

    @Override
    public String getAmountValue() {
        return amount.getText().toString();
    }

    @Override
    public void setAmountValue(String amountValue) {
        this.amount.setText(amountValue);

    }

    @Override
    public String getDepositorsValue() {
        return this.depositors.getText().toString();
    }

    @Override
    public String getBankAccountValue() {
        return this.bankAccount.getText().toString();
    }

    @Override
    public String getRemitterBankValue() {
        return this.remitterBank.getText().toString();
    }

    @Override
    public String getTransferType() {
        // Returns the transfer-mode string the user selected from the payways list.
        return transferMode.getSelectedItem().toString();
    }

    @Override
    public void setOtherAccountNameErrorEnable(boolean enable) {
        // Passing false sets a null error, which removes the error indicator from the field. The
        // other error setters follow the same rule, all using the same empty-input message.
        String error = (enable) ? getString(R.string.input_empty) : null;
        otherAccountName.setError(error);
    }

    @Override
    public void setOtherBankAccountErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        otherBankAccount.setError(error);
    }

    @Override
    public void setOtherBankNameErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        otherBankName.setError(error);

    }

    @Override
    public void setAmountErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        amount.setError(error);
    }

    @Override
    public void setDepositorsErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        depositors.setError(error);
    }

    @Override
    public void setBankAccountErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        bankAccount.setError(error);
    }

    @Override
    public void setRemitterBankErrorEnable(boolean enable) {
        String error = (enable) ? getString(R.string.input_empty) : null;
        remitterBank.setError(error);
    }

    @Override
    public void setClipBoardString(String value) {
        // Puts the value on the system clipboard as plain text with a fixed label, then shows a
        // short toast of the localized "copied" message followed by the value.
        ClipboardManager clipboard = (ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("deposit offline details", value);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(
                getActivity(),
                getResources().getString(R.string.copied_to_clipboard) + " "
                        + value, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Same parsing rule as the success path, but it reads the live amount field, which this
        // path has not cleared, and logs the purchase with putSuccess(false).
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setParseBigDecimal(true);
        if (!Constant.DEBUG_MODE) {
            try {
                BigDecimal bigDecimal = (BigDecimal) decimalFormat
                        .parse(getAmountValue());
                Answers.getInstance().logPurchase(
                        new PurchaseEvent()
                                .putItemPrice(bigDecimal)
                                .putCurrency(
                                        Currency.getInstance(Locale.CHINA))
                                .putItemName("Deposit")
                                .putItemType("Deposit Offline")
                                .putItemId(TAG).putSuccess(false));
            } catch (ParseException e) {
            }
        }
        // The error code reaches FailDialogViewImpl through its arguments under "error_code_tag",
        // the key that dialog reads.
        Bundle args = new Bundle();
        args.putString("error_code_tag", errorCode);
        FailDialogViewImpl errorDialog = new FailDialogViewImpl();
        errorDialog.setArguments(args);
        errorDialog.show(getChildFragmentManager(), FailDialogViewImpl.TAG);

    }

}
