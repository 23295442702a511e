/*
 * Drives the offline-deposit screen: it reacts to the view's clicks, spinner selections, checkbox
 * toggles and amount edits, validates the form, and sends a DepositOfflineRequest with itself as
 * the listener. The bank picked in the spinner is kept in one field that is shared by the copy
 * buttons and by the request, which gets that bank's card id. Submitting hides the form and shows
 * progress; the success, fail and connection-lost callbacks each show the form again and hide
 * progress.
 */
package com.solvanex.wellbet.account.deposit.offline;

import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.model.Response;
import com.solvanex.wellbet.model.account.deposit.DepositOfflineData;
import com.solvanex.wellbet.model.account.deposit.offline.DepositOfflineRequestData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class DepositOfflinePresenterImpl implements DepositOfflinePresenter {

    private DepositOfflineView depositOfflineView;
    /**
     * Last bank chosen in the spinner; it stays null until onItemSelected runs, and while it is
     * null the copy buttons do nothing and no card id is sent.
     */
    private DepositOfflineData depositOfflineData;

    public DepositOfflinePresenterImpl(DepositOfflineView depositOfflineView) {
        this.depositOfflineView = depositOfflineView;
    }

    @Override
    public void onClick(View v) {
        // The four copy ids each put one field of the selected bank on the clipboard: bank name,
        // account name, card number or address.
        switch (v.getId()) {
            case R.id.deposit_offline_copy_bank_name:
                if (depositOfflineData != null) {
                    depositOfflineView.setClipBoardString(depositOfflineData.getBankName());
                }
                break;
            case R.id.deposit_offline_copy_account_name:
                if (depositOfflineData != null) {
                    depositOfflineView.setClipBoardString(depositOfflineData.getAccountName());
                }
                break;
            case R.id.deposit_offline_copy_account_number:
                if (depositOfflineData != null) {
                    depositOfflineView.setClipBoardString(depositOfflineData.getCardNo());
                }
                break;
            case R.id.deposit_offline_copy_bank_branch:
                if (depositOfflineData != null) {
                    depositOfflineView.setClipBoardString(depositOfflineData.getAddress());
                }
                break;
            case R.id.deposit_offline_submit_button:
                submitDepositOffline();
                break;
            // Tapping the failed-to-retrieve container hides it and then retries, running full
            // validation again on the current form values.
            case R.id.fragment_deposit_offline_failed_to_retrieve_container:
                depositOfflineView.setFailToRetrieveScreenVisible(false);
                submitDepositOffline();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item is taken from the spinner's adapter by position; the card display is updated
        // before the selection is stored.
        DepositOfflineData depositOfflineData = (DepositOfflineData) parent.getAdapter().getItem(position);
        depositOfflineView.setDepositCardDisplay(depositOfflineData);
        this.depositOfflineData = depositOfflineData;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void processDepositOffline(DepositOfflineRequestData depositOfflineRequestData) {
        // Showing progress happens before the request is built, and the catch below reverses both
        // changes, so the form comes back if building, encrypting or queuing throws.
        depositOfflineView.setDepositOfflineContainerVisible(false);
        depositOfflineView.setDepositOfflineProgressIndicatorVisible(true);
        if (depositOfflineData != null) {
            // The card id comes from the spinner selection even when the other-account checkbox is
            // checked.
            depositOfflineRequestData.setCardId(depositOfflineData.getId());
        }

        try {
            DepositOfflineRequest depositOfflineRequest = new DepositOfflineRequest(this);
            depositOfflineRequest.setDepositOfflineParams(depositOfflineRequestData);
            depositOfflineRequest.execute();
        } catch (Exception e) {
            depositOfflineView.setDepositOfflineContainerVisible(true);
            depositOfflineView.setDepositOfflineProgressIndicatorVisible(false);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box switches from the listed bank to a user-entered account: the bank
        // details are hidden, the spinner is disabled and the other-account fields are shown;
        // unchecking reverses all three.
        depositOfflineView.setBankDetailContainerVisible(!isChecked);
        depositOfflineView.setBankSpinnerEnable(!isChecked);
        depositOfflineView.setOtherAccountContainerVisible(isChecked);
    }

    @Override
    public void onDepositOfflineRequestSuccess(Response response) {
        depositOfflineView.setDepositSuccessfulDialog();
        depositOfflineView.setDepositOfflineContainerVisible(true);
        depositOfflineView.setDepositOfflineProgressIndicatorVisible(false);
    }

    @Override
    public void onDepositOfflineRequestFail(String errorCode) {
        // The error code is first passed to CredentialUtil.isUserAuthorized, whose return value is
        // not used here, and is then shown in an error dialog.
        CredentialUtil.isUserAuthorized(errorCode);
        depositOfflineView.setErrorDialogPrompt(errorCode);
        depositOfflineView.setDepositOfflineContainerVisible(true);
        depositOfflineView.setDepositOfflineProgressIndicatorVisible(false);
    }

    @Override
    public void onDepositOfflineRequestConnectionLost() {
        depositOfflineView.setDepositOfflineContainerVisible(true);
        depositOfflineView.setDepositOfflineProgressIndicatorVisible(false);
    }

    /**
     * Builds the request data from the view and sends it only when every required field is filled.
     */
    public void submitDepositOffline() {
        DepositOfflineRequestData depositOfflineRequestData = new DepositOfflineRequestData();
        boolean hasError = false;
        boolean hasOtherAccountError = false;

        // defaultChoose stays "1" (use the listed bank) unless the other-account box is checked
        // and all three of its fields are non-empty, in which case it becomes "0".
        depositOfflineRequestData.setDefaultChoose("1");

        String transferType = depositOfflineView.getTransferType();
        depositOfflineRequestData.setTransferType(transferType);

        if (depositOfflineView.isOtherBankCheckBoxCheck()) {
            boolean otherAccountNameIsEmpty = TextUtil.isEmpty(depositOfflineView.getOtherAccountNameValue());
            boolean otherBankAccountIsEmpty = TextUtil.isEmpty(depositOfflineView.getOtherBankAccountValue());
            boolean otherBankNameIsEmpty = TextUtil.isEmpty(depositOfflineView.getOtherBankNameValue());
            // Each error flag is set to that field's own emptiness; for example, if only the
            // account name is empty, its error is shown and the other two are turned off.
            if (otherAccountNameIsEmpty || otherBankAccountIsEmpty || otherBankNameIsEmpty) {
                hasOtherAccountError = true;
                depositOfflineView.setOtherAccountNameErrorEnable(otherAccountNameIsEmpty);
                depositOfflineView.setOtherBankAccountErrorEnable(otherBankAccountIsEmpty);
                depositOfflineView.setOtherBankNameErrorEnable(otherBankNameIsEmpty);
            } else {
                depositOfflineRequestData.setAccountName(depositOfflineView.getOtherAccountNameValue());
                depositOfflineRequestData.setBankAccounts(depositOfflineView.getOtherBankAccountValue());
                depositOfflineRequestData.setBankName(depositOfflineView.getOtherBankNameValue());
                depositOfflineRequestData.setDefaultChoose("0");
            }
        }

        // The main fields are checked whether or not the checkbox is set, so errors in both groups
        // appear in the same attempt.
        boolean amountIsEmpty = TextUtil.isEmpty(depositOfflineView.getAmountValue());
        boolean depositorsIsEmpty = TextUtil.isEmpty(depositOfflineView.getDepositorsValue());
        boolean bankAccountIsEmpty = TextUtil.isEmpty(depositOfflineView.getBankAccountValue());
        boolean remitterBankIsEmpty = TextUtil.isEmpty(depositOfflineView.getRemitterBankValue());

        if (amountIsEmpty || depositorsIsEmpty || bankAccountIsEmpty || remitterBankIsEmpty) {
            hasError = true;
            depositOfflineView.setAmountErrorEnable(amountIsEmpty);
            depositOfflineView.setDepositorsErrorEnable(depositorsIsEmpty);
            depositOfflineView.setBankAccountErrorEnable(bankAccountIsEmpty);
            depositOfflineView.setRemitterBankErrorEnable(remitterBankIsEmpty);
        } else {
            depositOfflineRequestData.setAmountDeposited(depositOfflineView.getAmountValue());
            depositOfflineRequestData.setRemitter(depositOfflineView.getDepositorsValue());
            depositOfflineRequestData.setRemitterAccount(depositOfflineView.getBankAccountValue());
            depositOfflineRequestData.setRemitterBank(depositOfflineView.getRemitterBankValue());
        }

        // The request is sent only when both groups pass.
        if (!hasError && !hasOtherAccountError) {
            processDepositOffline(depositOfflineRequestData);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // String.matches must match the whole value, so "^[0.]" matches only a value that is
        // exactly "0" or "."; typing either as the first character clears the field, while values
        // such as "10" or "0.5" typed after a valid start are not matched.
        if (depositOfflineView.getAmountValue().matches("^[0.]")) {
            depositOfflineView.setAmountValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void cancelRequests() {
        // Cancels every queued DepositOfflineRequest, because each one is tagged with this TAG in
        // execute.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(DepositOfflineRequest.TAG);
    }
}
