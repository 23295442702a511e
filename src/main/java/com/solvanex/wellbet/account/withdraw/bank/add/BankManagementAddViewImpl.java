/*
 * Fragment that shows the add-bank form and carries out BankManagementAddView for its presenter.
 * onCreateView creates the presenter first and then wires the views to it as their click and
 * selection listener. Each onResume reloads the bank list, and onPause and onDetach cancel pending
 * requests. The bank array and its adapter are kept so the search dialog and spinner selection can
 * use them.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import solvanex.wellbet.util.Constant;

import com.solvanex.framework.BaseFragment;
import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.withdraw.bank.BankItemAdapter;
import com.solvanex.wellbet.account.withdraw.bank.add.search.WithdrawableBanksDialogViewImpl;
import com.solvanex.wellbet.dialog.FailDialogViewImpl;
import com.solvanex.wellbet.dialog.SuccessDialogViewImpl;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.user.UserProvider;
import com.solvanex.wellbet.util.TextUtil;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.google.gson.Gson;

public class BankManagementAddViewImpl extends BaseFragment implements
        BankManagementAddView {

    public final static String TAG = BankManagementAddViewImpl.class
            .getSimpleName();

    private BankManagementAddPresenter presenter;
    private TextView userName;
    private View submitButton;
    private EditText bankAccount;
    private EditText bankAddress;
    private EditText remarks;
    private View quickSearchButton;
    private View container;
    private View progressbar;
    private View failToRetrieveContainer;
    private Spinner bankSpinner;
    /**
     * This is null until the first list load succeeds. Both the search dialog and
     * setBankSpinnerValue read it.
     */
    protected WithdrawAvailableAddBank[] banks;
    protected BankItemAdapter bankItemAdapter;

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_bank,
                container, false);
        // The presenter must exist before initializeViews, because that method registers it as the
        // listener on the buttons, the spinner and the retry container.
        initializePresenter();
        initializeViews(rootView);
        setHasOptionsMenu(true);
        // The Answers content-view event is sent only when DEBUG_MODE is false.
        if(!Constant.DEBUG_MODE){
        	Answers.getInstance().logContentView(new ContentViewEvent()
        	.putContentName("Add Binding Bank Page")
        	.putContentType("View"));
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Requests are cancelled on pause, and onResume starts a fresh load, so a result never
        // arrives while the fragment is paused.
        presenter.cancelRequests();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.cancelRequests();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is cleared so this screen shows no options items.
        menu.clear();
    }

    private void initializePresenter() {
        presenter = new BankManagementAddPresenterImpl(this);
    }

    private void initializeViews(View rootView) {
        userName = (TextView) rootView.findViewById(R.id.fragment_add_bank_name);
        submitButton = rootView.findViewById(R.id.fragment_add_bank_submit_button);
        submitButton.setOnClickListener(presenter);
        bankAccount = (EditText) rootView.findViewById(R.id.fragment_add_bank_bank_account);
        bankAddress = (EditText) rootView.findViewById(R.id.fragment_add_bank_bank_address);
        remarks = (EditText) rootView.findViewById(R.id.fragment_add_bank_remarks);
        quickSearchButton = rootView.findViewById(R.id.withdrwable_bank_quick_search);
        quickSearchButton.setOnClickListener(presenter);
        bankSpinner = (Spinner) rootView.findViewById(R.id.add_bank_spinner);
        bankSpinner.setOnItemSelectedListener(presenter);
        container = rootView.findViewById(R.id.fragment_add_bank_container);
		progressbar = rootView
				.findViewById(R.id.fragment_add_bank_progress_bar_container);
		failToRetrieveContainer = rootView.findViewById(R.id.fragment_add_bank_failed_to_retrieve_container);
		failToRetrieveContainer.setOnClickListener(presenter);
		// The account holder's real name is shown masked by TextUtil.maskText and is not editable
		// here.
		userName.setText(TextUtil.maskText(UserProvider.getInstance().getUser().getRealName()));
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.add_bank);
    }

    @Override
	public void onResume() {
		super.onResume();
		// The list is fetched on every resume, including the first one after onCreateView, so the
		// spinner is refreshed each time the screen returns.
		presenter.retrieveAvailableWithdrawBank();
	}

    @Override
    public void setBankList(WithdrawAvailableAddBank[] bankList) {
        // The array is kept as well as the adapter, because the search dialog gets the raw array
        // through its bundle.
        banks = bankList;
        bankItemAdapter =
                new BankItemAdapter(getActivity(), bankList);
        bankSpinner.setAdapter(bankItemAdapter);
        bankItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setFailToRetrieveScreenVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden block takes no layout space; the other
        // visibility setters follow the same rule.
        int visibility = (visible) ? View.VISIBLE : View.GONE;
        failToRetrieveContainer.setVisibility(visibility);
    }

	@Override
	public void setAddWithdrawBankProgressIndicatorVisible(boolean visible) {
		int visibility = (visible) ? View.VISIBLE : View.GONE;
		progressbar.setVisibility(visibility);
	}

	@Override
	public void setAddWithdrawBankContainerVisible(boolean visible) {
        int visibility = (visible) ? View.VISIBLE : View.GONE;
		container.setVisibility(visibility);
	}

    @Override
    public void addBankSuccessfully() {
        // The screen is removed before the success dialog is shown, so closing the dialog does not
        // return to the form.
        getScreenNavigator().removeTopScreen();
        Bundle bundle = new Bundle();
        bundle.putString("success_code_tag", "SC005");
        SuccessDialogViewImpl dialogView = new SuccessDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), SuccessDialogViewImpl.TAG);
    }

    @Override
    public String getBankAccountValue() {
        return bankAccount.getText().toString();
    }

    @Override
    public String getBankAddressValue() {
        return bankAddress.getText().toString();
    }

    @Override
    public String getRemarksValue() {
        return remarks.getText().toString();
    }

    @Override
    public void setBankAccountErrorEnable(boolean enable) {
        // A null error clears the field's error indicator; the empty-input text is used only when
        // enable is true.
        String errorMessage = (enable) ? getString(R.string.input_empty) : null;
        bankAccount.setError(errorMessage);
    }

    @Override
    public void setBankAddressErrorEnable(boolean enable) {
        String errorMessage = (enable) ? getString(R.string.input_empty) : null;
        bankAddress.setError(errorMessage);
    }

    @Override
    public void setRemarksErrorEnable(boolean enable) {
        String errorMessage = (enable) ? getString(R.string.input_empty) : null;
        remarks.setError(errorMessage);
    }

    @Override
    public void showWithdrawableBankDialog() {
        Bundle bundle = new Bundle();
        // The bank array is null if the list has not loaded yet; the dialog receives whatever is
        // held at that moment.
        bundle.putSerializable(WithdrawableBanksDialogViewImpl.BANKS, banks);
        // The presenter goes into the bundle as the dialog's listener, so a pick in the dialog
        // reaches onWithdrawableBankClick and then comes back here as setBankSpinnerValue.
        bundle.putSerializable(WithdrawableBanksDialogViewImpl.LISTENER, presenter);
        WithdrawableBanksDialogViewImpl dialogView = new WithdrawableBanksDialogViewImpl();
        dialogView.setArguments(bundle);
        dialogView.show(getFragmentManager(), WithdrawableBanksDialogViewImpl.TAG);
    }

	@Override
	public void setBankSpinnerValue(WithdrawAvailableAddBank bank) {
		if (bank != null) {
			Log.d(TAG,new Gson().toJson(bank));
			// The position is looked up in the current adapter, so setBankList must have run
			// first; a null bank is ignored. Setting the selection makes the spinner report it to
			// the presenter, which updates the selected bank name.
			int spinnerPosition = bankItemAdapter.getPosition(bank);
			bankSpinner.setSelection(spinnerPosition);
		}
	}
	
	@Override
	public void setErrorDialogPrompt(String errorCode) {
    	// The error code is passed to FailDialogViewImpl under "error_code_tag", and that dialog
    	// shows the matching message.
    	Bundle bundle = new Bundle();
    	bundle.putString("error_code_tag", errorCode);
		FailDialogViewImpl dialogView = new FailDialogViewImpl();
		dialogView.setArguments(bundle);
		dialogView.show(getFragmentManager(), FailDialogViewImpl.TAG);
	}
}
