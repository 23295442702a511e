/*
 * Drives the Alipay deposit screen: it loads account records, switches the form between a selected
 * record and a new account, validates input, requests a QR code and reacts to each request's
 * outcome by toggling view visibility. Every screen change goes through the DepositAlipayView it
 * is given, and the only other state it keeps is the record last chosen in the spinner. A typical
 * flow runs from the records request, to record selection or new-account entry, to the deposit
 * click and QR code request, then to back or open-in-browser. The listener methods below receive
 * each request's result, hide the progress indicator and choose between form, QR code, error
 * dialog or retry screen.
 */
package com.solvanex.wellbet.account.deposit.alipay;

import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.alipay.records.DepositAlipayRecordsRequest;
import com.solvanex.wellbet.account.deposit.alipay.request.DepositAlipayRequest;
import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayRequestData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.util.TimeUtils;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;
import com.google.gson.Gson;

public class DepositAlipayPresenterImpl implements DepositAlipayPresenter {

    /**
     * Target of every display change; set once by the constructor and used without null checks.
     */
    private DepositAlipayView depositAlipayView;
    /**
     * Record chosen last in the spinner; null until onItemSelected runs, and handed as is to the
     * modify-account dialog.
     */
    private AlipayRecordsData data;

    public DepositAlipayPresenterImpl(DepositAlipayView depositAlipayView){
        this.depositAlipayView = depositAlipayView;
    }

    /**
     * Shows the progress indicator and hides the form before sending the deposit request, whose
     * result arrives in onDepositAlipayRequestSuccess, Fail or ConnectionLost. Exceptions from
     * building or executing the request are only printed.
     */
    public void requestAlipayQrCode(DepositAlipayRequestData depositAlipayRequestData){
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(true);
        depositAlipayView.setDepositAlipayContainerVisible(false);
        try{
            DepositAlipayRequest depositAlipayRequest = new DepositAlipayRequest(this);
            depositAlipayRequest.setDepositAlipayParams(depositAlipayRequestData);
            depositAlipayRequest.execute();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the form behind the progress indicator and fetches the account records; the
     * onDepositAlipayRecordsRequest callbacks restore visibility.
     */
    public void requestAlipayRecords(){
        depositAlipayView.setDepositAlipayContainerVisible(false);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(true);
        DepositAlipayRecordsRequest depositAlipayRecordsRequest = new DepositAlipayRecordsRequest(this);
        depositAlipayRecordsRequest.execute();
    }

    @Override
    public void onClick(View v){
        // Dispatches on the clicked view's id; ids not listed here are ignored.
        switch(v.getId()){
            case R.id.deposit_alipay_button:
                // A checked new-account box means the account details come from the editable
                // fields; otherwise they come from the selected record's text views.
                if(depositAlipayView.getNewAccountCheckBoxValue()){
                    retrieveAlipayQRcodeNewAccount();
                }else{
                    retrieveAlipayQRcodeExistingAccount();
                }
                break;
            case R.id.deposit_alipay_back:
                // Leaving the QR code screen clears the cached deposit data and reloads records,
                // so the form is rebuilt from a fresh response.
                depositAlipayView.setQrCodeContainerVisible(false);
                depositAlipayView.removeAlipayDataCache();
                requestAlipayRecords();
                break;
            case R.id.deposit_alipay_open_qr_code_button:
                depositAlipayView.showOpenBrowserPrompt();
                break;
            case R.id.deposit_alipay_modify_account:
                // Passes the last selected record, which is still null if no record was ever
                // selected.
                depositAlipayView.navigateUpdateAlipayAccountDialog(data);
                break;
            case R.id.fragment_deposit_alipay_failed_to_retrieve_container:
                // Retry after a lost connection: hide the failure screen and reload records.
                depositAlipayView.setFailToRetrieveScreenVisible(false);
                requestAlipayRecords();
                break;
        }
    }

    @Override
    public void onOpenBrowserDialogYes(){
        // The decoded text of the deposit data the view got from the last successful request is
        // used as the URL.
        String url = depositAlipayView.getAlipayData().getDecodedText();
        depositAlipayView.displayDefaultBrowserWithUrlValue(url);
    }

    @Override
    public void cancelRequests(){
        // Cancels both request kinds by their Volley tags, so a pending deposit or records request
        // delivers no result afterwards.
        VolleyWorkerImpl.getInstance().cancelRequestByTag(DepositAlipayRequest.TAG);
        VolleyWorkerImpl.getInstance().cancelRequestByTag(DepositAlipayRecordsRequest.TAG);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id){
        // The adapter must hold AlipayRecordsData items, or this cast throws ClassCastException.
        Object item = adapterView.getAdapter().getItem(position);
        AlipayRecordsData alipayRecordsData = (AlipayRecordsData) item;
        data = alipayRecordsData;

        // Serializes the record with Gson only for a debug log.
        Gson gson = new Gson();
        String jsonDataInString = gson.toJson(alipayRecordsData);
        Log.d("AlipayRecordsData", jsonDataInString);

        // Copies the record into the text views that retrieveAlipayQRcodeExistingAccount later
        // reads back.
        depositAlipayView.setAccountTextViewValue(alipayRecordsData.getAlipayAccount());
        depositAlipayView.setAccountNameTextViewValue(alipayRecordsData.getRealName());
        depositAlipayView.setAmountValue(alipayRecordsData.getAmount());

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView){

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        // Checked means new account: the record spinner is disabled, the existing-record container
        // and modify button are hidden, and the account and name inputs are shown.
        depositAlipayView.setDepositRecordEnable(!isChecked);
        depositAlipayView.setExistingAccountRecordContainer(!isChecked);
        depositAlipayView.setModifyAccountButtonVisible(!isChecked);
        enableNewAccount(isChecked);

        // Entering new-account mode clears amount, account and name; unchecking leaves the fields
        // as they are.
        if(isChecked){
            depositAlipayView.setAmountValue("");
            depositAlipayView.setAccountValue("");
            depositAlipayView.setAccountNameValue("");
        }
    }

    // Common Methods
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){
        // matches() tests the whole string, so this pattern only fits a one-character value of "0"
        // or "."; for example "0" is cleared while "05" and "0.5" are kept.
        String reg = "^[0.]";
        if(depositAlipayView.getAmountValue().matches(reg)){
            depositAlipayView.setAmountValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s){

    }


    // Deposit Methods
    private void retrieveAlipayQRcodeExistingAccount(){
        // Existing-account mode validates only the amount, since account and name come from the
        // selected record.
        boolean hasEmptyAmount = TextUtil.isEmpty(depositAlipayView.getAmountValue());
        depositAlipayView.setAmountErrorEnable(hasEmptyAmount);

        if(!hasEmptyAmount){
            DepositAlipayRequestData depositAlipayRequestData = new DepositAlipayRequestData();
            // Reads account and name from the text views that onItemSelected filled.
            depositAlipayRequestData.setAlipayAccount(depositAlipayView.getAccountTextViewValue());
            depositAlipayRequestData.setRealName(depositAlipayView.getAccountNameTextViewValue());
            depositAlipayRequestData.setAmount(depositAlipayView.getAmountValue());

            requestAlipayQrCode(depositAlipayRequestData);
        }
    }

    private void retrieveAlipayQRcodeNewAccount(){

        // All three checks run and all three error flags are set before the combined test, so
        // every empty field is marked at once.
        boolean hasEmptyAmount = TextUtil.isEmpty(depositAlipayView.getAmountValue());
        boolean hasEmptyAccount = TextUtil.isEmpty(depositAlipayView.getAccountValue());
        boolean hasEmptyAccountName = TextUtil.isEmpty(depositAlipayView.getAccountNameValue());

        depositAlipayView.setAccountNameErrorEnable(hasEmptyAccountName);
        depositAlipayView.setAccountErrorEnable(hasEmptyAccount);
        depositAlipayView.setAmountErrorEnable(hasEmptyAmount);

        if(!hasEmptyAccountName && !hasEmptyAccount && !hasEmptyAmount){

            DepositAlipayRequestData depositAlipayRequestData = new DepositAlipayRequestData();
            depositAlipayRequestData.setAlipayAccount(depositAlipayView.getAccountValue());
            depositAlipayRequestData.setRealName(depositAlipayView.getAccountNameValue());
            depositAlipayRequestData.setAmount(depositAlipayView.getAmountValue());

            requestAlipayQrCode(depositAlipayRequestData);
        }
    }

    @Override
    public void onDepositAlipayRequestSuccess(DepositAlipayResponseData depositAlipayResponseData){
        // Stamps the data with the current time before the view shows it.
        DepositAlipayData depositAlipayData = depositAlipayResponseData.getData();
        depositAlipayData.setCreatedTime(TimeUtils.getCurrentCalendarTimestamp());

        depositAlipayView.setQrCodeContainerVisible(true);
        depositAlipayView.setDepositAlipaySuccess(depositAlipayData);
        depositAlipayView.setDepositAlipayContainerVisible(false);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
    }

    @Override
    public void onDepositAlipayRequestFail(String errorCode){
        // After passing the error code to CredentialUtil.isUserAuthorized, shows the code in an
        // error dialog and returns to the form so the user can try again.
        CredentialUtil.isUserAuthorized(errorCode);
        depositAlipayView.setErrorDialogPrompt(errorCode);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
        depositAlipayView.setDepositAlipayContainerVisible(true);
    }

    @Override
    public void onDepositAlipayRequestConnectionLost(){
        // A lost connection shows the retry screen instead of the form; clicking that screen calls
        // requestAlipayRecords.
        depositAlipayView.setFailToRetrieveScreenVisible(true);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
        depositAlipayView.setDepositAlipayContainerVisible(false);
    }

    @Override
    public void onDepositAlipayRecordsRequestSuccess(AlipayRecordsData[] alipayRecordsData){
        // An empty array counts as no records: the spinner is not filled and the form switches to
        // new-account entry.
        boolean isAlipayRecordsAvailable = alipayRecordsData.length != 0;

        if(isAlipayRecordsAvailable){
            depositAlipayView.setDepositRecord(alipayRecordsData);
        }

        // Resets the form to existing-account mode before the layout for the records result is
        // chosen.
        depositAlipayView.setDepositNewAccountCheckBoxValue(false);
        enableRecordsView(isAlipayRecordsAvailable);
        depositAlipayView.setDepositAlipayContainerVisible(true);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
    }

    @Override
    public void onDepositAlipayRecordsRequestFail(String errorCode){
        CredentialUtil.isUserAuthorized(errorCode);
        depositAlipayView.setErrorDialogPrompt(errorCode);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
        depositAlipayView.setDepositAlipayContainerVisible(true);
    }

    @Override
    public void onDepositAlipayRecordsRequestConnectionLost(){
        // Shows the same retry screen as a lost deposit request.
        depositAlipayView.setFailToRetrieveScreenVisible(true);
        depositAlipayView.setDepositAlipayProgressIndicatorVisible(false);
        depositAlipayView.setDepositAlipayContainerVisible(false);
    }

    /**
     * Shows or hides the editable account and name inputs used for a new account.
     */
    private void enableNewAccount(boolean enable){
        depositAlipayView.setAccountVisible(enable);
        depositAlipayView.setAccountNameVisible(enable);
    }

    /**
     * With records, shows the spinner, checkbox, record details and modify button and hides the
     * new-account inputs; without records it does the reverse, so an empty array leaves only the
     * new-account inputs for account entry.
     */
    private void enableRecordsView(boolean enable){
        depositAlipayView.setDepositRecordSpinnerVisible(enable);
        depositAlipayView.setDepositNewAccountCheckBoxVisible(enable);

        depositAlipayView.setExistingAccountRecordContainer(enable);
        depositAlipayView.setModifyAccountButtonVisible(enable);
        enableNewAccount(!enable);

    }

    @Override
    public void onAlipayUpdateDialogSuccess(){
        // Reloads records after the update dialog succeeds so the spinner reflects the changed
        // account.
        requestAlipayRecords();
    }
}
