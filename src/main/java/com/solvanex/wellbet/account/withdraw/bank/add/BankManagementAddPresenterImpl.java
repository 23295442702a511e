/*
 * Drives the add-bank screen through the BankManagementAddView it is given. Loading hides the
 * form, shows progress and fetches the banks that can be bound, and a successful load fills the
 * spinner. Submitting checks that the account, address and remarks are all non-empty, then posts
 * them together with the bank name last chosen in the spinner. The request callbacks bring back
 * either the form or the retry screen, and they pass server error codes to the view's error
 * dialog. The only state kept besides the view is that bank name.
 */
package com.solvanex.wellbet.account.withdraw.bank.add;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBank;
import com.solvanex.wellbet.model.account.withdraw.WithdrawAddBankResponse;
import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class BankManagementAddPresenterImpl implements
        BankManagementAddPresenter, OnAddWithdrawBankRequestListener, OnAvailableWithdrawBankListRequestListener {

    private BankManagementAddView bankManagementAddView;
    /**
     * This is set only by onItemSelected; addBank copies it into the request, so the bank sent is
     * the one the spinner last reported.
     */
    private String bankSelected;

    public BankManagementAddPresenterImpl(BankManagementAddView bankManagementAddView) {
        this.bankManagementAddView = bankManagementAddView;
    }

    public void retrieveAvailableWithdrawBank() {
    	bankManagementAddView.setAddWithdrawBankContainerVisible(false);
    	bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(true);
        AvailableWithdrawBankListRequest request = new AvailableWithdrawBankListRequest(this);
        request.execute();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdrwable_bank_quick_search:
			bankManagementAddView.showWithdrawableBankDialog();
			break;
		case R.id.fragment_add_bank_submit_button:
			// All three fields are checked before anything is sent; on success the values are read
			// again from the view to fill the request.
			boolean isBankAccountValueEmpty = TextUtil.isEmpty(bankManagementAddView.getBankAccountValue());
			boolean isBankAddressValueEmpty = TextUtil.isEmpty(bankManagementAddView.getBankAddressValue());
			boolean isRemarksValueEmpty = TextUtil.isEmpty(bankManagementAddView.getRemarksValue());
			if (!isBankAccountValueEmpty && !isBankAddressValueEmpty && !isRemarksValueEmpty) {
                WithdrawAddBank withdrawAddBank = new WithdrawAddBank();
                withdrawAddBank.setBankAccount(bankManagementAddView.getBankAccountValue());
                withdrawAddBank.setBankBranch(bankManagementAddView.getBankAddressValue());
                withdrawAddBank.setRemark(bankManagementAddView.getRemarksValue());
               addBank(withdrawAddBank);
            } else {
                // Each flag is set on its own, so a field that is now filled gets false and its
                // old error is cleared, while each empty field shows the empty-input error.
                bankManagementAddView.setBankAccountErrorEnable(isBankAccountValueEmpty);
                bankManagementAddView.setBankAddressErrorEnable(isBankAddressValueEmpty);
                bankManagementAddView.setRemarksErrorEnable(isRemarksValueEmpty);
            }
			break;
		case R.id.fragment_add_bank_failed_to_retrieve_container:
            // Tapping the failure screen hides it and loads the list again; the load then shows
            // the progress indicator.
            bankManagementAddView.setFailToRetrieveScreenVisible(false);
            retrieveAvailableWithdrawBank();
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The spinner's adapter is the one setBankList installed, so its items are
		// WithdrawAvailableAddBank objects and the cast holds for them.
		WithdrawAvailableAddBank withdrawAvailableAddBank = (WithdrawAvailableAddBank) parent.getAdapter().getItem(position);
		bankSelected = withdrawAvailableAddBank.getBankName();
		Log.d("onItemSelected", withdrawAvailableAddBank.getBankName());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	public void addBank(WithdrawAddBank withdrawAddBank) {
		bankManagementAddView.setAddWithdrawBankContainerVisible(false);
		bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(true);
		// The bank name comes from the spinner selection, not from the form fields the caller
		// filled in.
		withdrawAddBank.setBankName(bankSelected);
        AddWithdrawBankRequest request = new AddWithdrawBankRequest(this);
        // execute runs only if the params were built without an exception.
        try {
            request.setWithdrawBankParams(withdrawAddBank);
			request.execute();
        } catch(Exception e) {

        }

	}

    @Override
	public void onAddBankListRequestSuccess(WithdrawAvailableAddBank[] list) {
        bankManagementAddView.setBankList(list);
        bankManagementAddView.setAddWithdrawBankContainerVisible(true);
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
	}
    
    @Override
    public void onAddBankListRequestFail(String errorCode) {
    	// On a list failure the form stays hidden, because there is nothing to pick from, and the
    	// retry screen is shown after the error dialog.
    	CredentialUtil.isUserAuthorized(errorCode);
    	bankManagementAddView.setErrorDialogPrompt(errorCode);
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
        bankManagementAddView.setFailToRetrieveScreenVisible(true);
    }

    @Override
    public void onAddBankListRequestConnectionLost() {
        // A lost connection shows the retry screen without an error dialog.
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
        bankManagementAddView.setFailToRetrieveScreenVisible(true);
	}

	@Override
	public void onAddBankRequestSuccess(
			WithdrawAddBankResponse withdrawAddBankResponse) {
        // The form is restored before the view is told the add succeeded; the view then closes the
        // screen.
        bankManagementAddView.setAddWithdrawBankContainerVisible(true);
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
        bankManagementAddView.addBankSuccessfully();
	}

	@Override
	public void onAddBankRequestFail(String errorCode) {
		// Unlike a list failure, a failed add brings the form back, so the user can correct it and
		// submit again.
		CredentialUtil.isUserAuthorized(errorCode);
		bankManagementAddView.setErrorDialogPrompt(errorCode);
        bankManagementAddView.setAddWithdrawBankContainerVisible(true);
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
	}

	@Override
	public void onAddBankRequestConnectionLost() {
        // The form comes back with no dialog, so the user can press submit again.
        bankManagementAddView.setAddWithdrawBankContainerVisible(true);
        bankManagementAddView.setAddWithdrawBankProgressIndicatorVisible(false);
	}

	@Override
	public void onWithdrawableBankClick(WithdrawAvailableAddBank bank) {
		bankManagementAddView.setBankSpinnerValue(bank);
	}

	@Override
	public void cancelRequests() {
        // Both request types are cancelled through their class-wide tags, which covers any pending
        // list load and any pending add.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(AvailableWithdrawBankListRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(AddWithdrawBankRequest.TAG);
	}
}
