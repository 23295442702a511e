/*
 * Shows the withdrawal screen, with an amount field, a spinner of the user's bound banks, and
 * containers for the loading, failure and empty-bank states. The fragment creates a
 * WithdrawPresenterImpl with itself as the view. It registers that presenter as the listener for
 * every click, spinner selection and amount text change, so the presenter drives the screen and
 * calls back the WithdrawView setters here to switch containers, fill the spinner or open dialogs.
 * The bank list is requested when the view is created and again when the user comes back from the
 * bank management screens. Outside debug mode, page views and withdrawal outcomes are logged to
 * Answers.
 */
package com.solvanex.wellbet.account.withdraw;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseAdapterFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.withdraw.bank.BankManagementViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.add.BankManagementAddViewImpl;
import com.solvanex.wellbet.account.withdraw.dialog.WithdrawBankDialogViewImpl;
import com.solvanex.wellbet.dialog.ErrorMessageDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.model.account.withdraw.WithdrawBankData;
import com.solvanex.wellbet.model.account.withdraw.WithdrawSubmitResponseData;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;

public class WithdrawViewImpl extends BaseAdapterFragment implements WithdrawView {
    public static final String TAG = WithdrawViewImpl.class.getSimpleName();

    protected EditText amountTransferred;
    protected View submitWithdrawButton;
    protected View bankManagementButton;
    protected Spinner bankSpinner;

    protected View progressbar;
    protected View container;
    protected View failToRetrieveContainer;

    protected View emptyBindingBank;
    protected View emptyVerifiedBindingBank;

    /**
     * Created at the start of onCreateView so it can be passed to every listener setter. onDetach
     * uses it to cancel requests.
     */
    protected WithdrawPresenter presenter;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_withdraw, container, false);

        // The presenter must exist before initializeViews, which hands it to each listener setter.
        // In the reverse order every listener would be set to null.
        initializePresenter();
        initializeViews(view);
        // Requested only after the view fields are bound, because the presenter reports results
        // through setters that use those fields.
        presenter.retrieveBankList();

        // Without this call, onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true);

        // Debug builds skip the Answers page-view event.
        if(!Constant.DEBUG_MODE) {
            Answers.getInstance().logContentView(new ContentViewEvent()
                    .putContentName("Withdraw Page")
                    .putContentType("View"));
        }

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the presenter's pending requests when the fragment leaves its activity.
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clearing the menu removes any items the activity or other fragments added while this
        // screen is shown.
        menu.clear();
    }

    private void initializePresenter() {
        presenter = new WithdrawPresenterImpl(this);
    }

    /**
     * Binds each view field and points its listener at the presenter. The submit button, the bank
     * management button, the two empty-bank containers and the failure container all share one
     * click listener, so the presenter tells them apart by the clicked view.
     */
    private void initializeViews(final View view) {
        amountTransferred = (EditText) view.findViewById(R.id.withdraw_amount_transferred_editText);
        submitWithdrawButton = view.findViewById(R.id.withdraw_submit_button);
        submitWithdrawButton.setOnClickListener(presenter);
        bankSpinner = (Spinner) view.findViewById(R.id.withdraw_bank_spinner);
        bankSpinner.setOnItemSelectedListener(presenter);
        bankManagementButton = view.findViewById(R.id.withdraw_bank_management_button);
        progressbar = view.findViewById(R.id.withdraw_progress_bar_container);
        container = view.findViewById(R.id.withdraw_container);
        failToRetrieveContainer = view.findViewById(R.id.fragment_withdraw_failed_to_retrieve_container);

        emptyBindingBank = view.findViewById(R.id.fragment_withdraw_empty_container);
        emptyVerifiedBindingBank = view.findViewById(R.id.withdraw_bank_empty_verified_binding_bank);

        emptyVerifiedBindingBank.setOnClickListener(presenter);
        emptyBindingBank.setOnClickListener(presenter);
        bankManagementButton.setOnClickListener(presenter);
        failToRetrieveContainer.setOnClickListener(presenter);
        amountTransferred.addTextChangedListener(presenter);
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // Reacts only while this fragment is visible. It reloads the bank list when the navigator
        // reports neither the bank management list nor the add-bank screen on top, for example
        // after the user backs out of them, so banks changed there appear in the spinner.
        if(isVisible()) {
            if (!getScreenNavigator().hasScreenOnTop(BankManagementViewImpl.TAG) &&
                    !getScreenNavigator().hasScreenOnTop(BankManagementAddViewImpl.TAG)) {
                presenter.retrieveBankList();
                Log.d(TAG, "onBackStackChanged In");
            }
        }
    }

    @Override
    public void setBankList(WithdrawBankData[] bankList) {
        // A new adapter is built on each call, so the spinner's old list is replaced rather than
        // merged.
        WithdrawBankItemAdapter bankItemAdapter = new WithdrawBankItemAdapter(getActivity(), bankList);
        bankSpinner.setAdapter(bankItemAdapter);
        bankItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(final boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so a hidden container also gives up its layout space.
        // The other visibility setters below use the same mapping.
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

    @Override
    public void setWithdrawProgressIndicatorVisible(final boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        progressbar.setVisibility(visibility);
    }

    @Override
    public void setWithdrawContainerVisible(final boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        container.setVisibility(visibility);
    }

    @Override
    public void navigateToBankManagementScreen() {
        getScreenNavigator().addScreen(new BankManagementViewImpl(), BankManagementViewImpl.TAG);
    }

    @Override
    public void navigateToAddWithdrawBankScreen() {
        // Both screens are added in order: the management list first, then the add screen on top
        // of it.
        getScreenNavigator().addScreen(new BankManagementViewImpl(), BankManagementViewImpl.TAG);
        getScreenNavigator().addScreen(new BankManagementAddViewImpl(), BankManagementAddViewImpl.TAG);
    }

    @Override
    public String getAmountValue() {
        // Returns the raw field text. The presenter reads the amount through this, and the
        // tracking code below parses it.
        return amountTransferred.getText().toString();
    }

    @Override
    public void setAmountValue(final String value) {
        amountTransferred.setText(value);
    }

    @Override
    public void setWithdrawSuccessful(WithdrawSubmitResponseData withdrawSubmitResponseData) {
        // Answer Tracking -- Success
        if(!Constant.DEBUG_MODE) {
            try {
                // With setParseBigDecimal the parse returns a BigDecimal and keeps the exact
                // digits. Grouping follows the default locale, so "1,000.50" becomes 1000.50 under
                // an English locale. Text with no leading number, such as an empty field, throws
                // ParseException, and the event is then skipped.
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setParseBigDecimal(true);
                BigDecimal decimal = (BigDecimal) decimalFormat.parse(getAmountValue());
                Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                        .putTotalPrice(decimal)
                        .putCurrency(Currency.getInstance(Locale.CHINA))
                        .putCustomAttribute("Success", "true"));
            } catch (ParseException e) {
                // Do nothing
            }
        }

        // The response goes to the dialog as a Serializable under the key "witdraw_response_tag",
        // and the dialog must read it with exactly that key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("witdraw_response_tag", withdrawSubmitResponseData);

        WithdrawBankDialogViewImpl dialog = new WithdrawBankDialogViewImpl();

        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), WithdrawBankDialogViewImpl.TAG);
    }

    @Override
    public void setEmptyBindingBankContainerVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        emptyBindingBank.setVisibility(visibility);
    }

    @Override
    public void setEmptyVerifiedBindingBankVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        emptyVerifiedBindingBank.setVisibility(visibility);
    }

    @Override
    public void setBankSpinnerVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        bankSpinner.setVisibility(visibility);
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        Bundle bundle = new Bundle();
        // The message reaches ErrorMessageDialogViewImpl through its arguments under
        // "error_message".
        bundle.putString("error_message", errorMessage);

        ErrorMessageDialogViewImpl dialog = new ErrorMessageDialogViewImpl();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), ErrorMessageDialogViewImpl.TAG);
    }

    @Override
    public void setAmountErrorEnable(boolean isEnable) {
        // A null text clears the field's error. Otherwise the input_empty string is shown on the
        // amount field.
        String text = isEnable ? getString(R.string.input_empty) : null;

        amountTransferred.setError(text);
    }

    @Override
    public void setErrorDialogPrompt(String errorCode) {
        // Logs the same checkout event as a success, but adds the error code and sets Success to
        // "false". The fail dialog below is shown whether or not the amount parses.
        if(!Constant.DEBUG_MODE) {
            try {
                DecimalFormat decimalFormat = new DecimalFormat();
                decimalFormat.setParseBigDecimal(true);
                BigDecimal decimal = (BigDecimal) decimalFormat.parse(getAmountValue());
                Answers.getInstance().logStartCheckout(new StartCheckoutEvent()
                        .putTotalPrice(decimal)
                        .putCurrency(Currency.getInstance(Locale.CHINA))
                        .putCustomAttribute("Error Code", errorCode)
                        .putCustomAttribute("Success", "false"));
            } catch (ParseException e) {
                // Do nothing
            }
        }

        Bundle bundle = new Bundle();
        // FailDialogViewImpl receives the code under "error_code_tag".
        bundle.putString("error_code_tag", errorCode);

        FailDialogViewImpl dialog = new FailDialogViewImpl();
        dialog.setArguments(bundle);
        dialog.show(getFragmentManager(), FailDialogViewImpl.TAG);
    }
}
