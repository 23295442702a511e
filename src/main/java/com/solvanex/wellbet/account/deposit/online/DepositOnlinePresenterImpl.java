/*
 * Drives the online deposit screen: a button click checks that an amount was entered, the user is
 * asked to confirm opening a browser, and only then is a deposit URL requested. While the request
 * runs the form is hidden behind a progress indicator, and success, failure, lost connection and
 * an exception while building the request each restore the form. The presenter keeps only a
 * reference to the view and reads the amount from it each time.
 */
package com.solvanex.wellbet.account.deposit.online;

import android.text.Editable;
import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.online.request.DepositOnlineRequest;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineRequestData;
import com.solvanex.wellbet.model.account.deposit.online.DepositOnlineResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.util.TextUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class DepositOnlinePresenterImpl implements DepositOnlinePresenter {
    private DepositOnlineView depositOnlineView;

    public DepositOnlinePresenterImpl(DepositOnlineView depositOnlineView) {
        this.depositOnlineView = depositOnlineView;
    }

    /**
     * Reached from onOpenBrowserDialogYes; the amount goes out as the raw field text, without
     * numeric parsing.
     */
    public void retrieveDepositOnlineUrl(String amountValue) {
        depositOnlineView.setDepositOnlineProgressIndicatorVisible(true);
        depositOnlineView.setDepositOnlineContainerVisible(false);
        DepositOnlineRequestData depositOnlineRequestData = new DepositOnlineRequestData();
        depositOnlineRequestData.setAmountDeposited(amountValue);
        try {
            DepositOnlineRequest depositOnlineRequest = new DepositOnlineRequest(this);
            depositOnlineRequest.setDepositOnlineParams(depositOnlineRequestData);
            depositOnlineRequest.execute();
        } catch (Exception e) {
            depositOnlineView.setDepositOnlineProgressIndicatorVisible(false);
            depositOnlineView.setDepositOnlineContainerVisible(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the failure overlay simply hides it.
            case R.id.fragment_deposit_online_failed_to_retrieve_container:
                depositOnlineView.setFailToRetrieveScreenVisible(false);
                break;
            case R.id.deposit_online_button:
                boolean isEmpty = TextUtil.isEmpty(depositOnlineView.getAmountValue());

                // An empty amount marks the field with an error instead of opening the prompt; a
                // non-empty one, e.g. "100", shows the browser prompt.
                if (!isEmpty) {
                    depositOnlineView.showOpenBrowserPrompt();
                } else {
                    depositOnlineView.setAmountErrorEnable(isEmpty);
                }
                break;
        }
    }

    @Override
    public void onDepositOnlineRequestSuccess(DepositOnlineResponseData
                                                      depositOnlineResponseData) {
        depositOnlineView.setDepositOnlineSuccess(depositOnlineResponseData);
        depositOnlineView.setDepositOnlineProgressIndicatorVisible(false);
        depositOnlineView.setDepositOnlineContainerVisible(true);
    }

    @Override
    public void onDepositOnlineRequestFail(String errorCode) {
        CredentialUtil.isUserAuthorized(errorCode);
        depositOnlineView.setErrorDialogPrompt(errorCode);
        depositOnlineView.setDepositOnlineProgressIndicatorVisible(false);
        depositOnlineView.setDepositOnlineContainerVisible(true);
    }

    @Override
    public void onDepositOnlineRequestConnectionLost() {
        depositOnlineView.setDepositOnlineProgressIndicatorVisible(false);
        depositOnlineView.setDepositOnlineContainerVisible(true);
    }

    @Override
    public void onOpenBrowserDialogYes() {
        retrieveDepositOnlineUrl(depositOnlineView.getAmountValue());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // matches() must cover the whole text, so the field is cleared only when it is exactly "0"
        // or "."; typing "0" empties it while "05" or "0.5" are kept. Setting "" fires this
        // watcher again, but "" does not match, so it stops there.
        String checkZero = "^[0.]";
        if (depositOnlineView.getAmountValue().matches(checkZero)) {
            depositOnlineView.setAmountValue("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void cancelRequests() {
        // Cancels pending requests carrying DepositOnlineRequest's tag; the view calls this when
        // it detaches.
        VolleyWorkerImpl.getInstance().cancelRequestByTag
                (DepositOnlineRequest.TAG);
    }
}
