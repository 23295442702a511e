/*
 * Drives DepositView through its loading, result and failure states around one
 * DepositMethodsRequest. retrieveDepositAuthorization shows the progress indicator, hides the
 * content and fires the request. The request calls back into this presenter, which hides the
 * indicator and shows the tabs, a not-allowed notice or the retry screen. Clicking the retry
 * screen starts the cycle again, and cancelRequests drops pending requests by the request's shared
 * tag.
 */
package com.solvanex.wellbet.account.deposit;

import android.view.View;

import com.solvanex.wellbet.R;
import com.solvanex.wellbet.account.deposit.methods.DepositMethodsRequest;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsResponseData;
import com.solvanex.wellbet.util.CredentialUtil;
import com.solvanex.wellbet.volley.VolleyWorkerImpl;

public class DepositPresenterImpl implements DepositPresenter {
	private DepositView depositView;

	public DepositPresenterImpl(DepositView depositView) {
		this.depositView = depositView;
	}

	@Override
	public void retrieveDepositAuthorization() {
		depositView.setDepositProgressIndicatorVisible(true);
		depositView.setContainerVisible(false);
		DepositMethodsRequest request = new DepositMethodsRequest(this);
		request.execute();
	}

	@Override
	public void onClick(View v) {
		// Only the failed-to-retrieve container is handled; clicks from any other view are
		// ignored.
		switch (v.getId()) {
		case R.id.fragment_deposit_failed_to_retrieve_container:
			this.depositView.setFailToRetrieveScreenVisible(false);
			retrieveDepositAuthorization();
			break;
		}
	}

	@Override
	public void onDepositMethodsRequestSuccess(DepositMethodsResponseData depositMethodsResponseData) {
		// An empty method list means there is nothing to deposit with. For example, methods []
		// shows the not-allowed notice and hides the container, while ["ONLINE"] builds the tabs
		// and shows the container. The progress indicator is hidden in both cases.
		if (depositMethodsResponseData.getData().getMethodList().length == 0) {
			this.depositView.setDepositNotAllowedVisible(true);
			this.depositView.setContainerVisible(false);
		} else {
			this.depositView.setDepositNotAllowedVisible(false);
			this.depositView.setDepositAdapter(depositMethodsResponseData.getData());
			this.depositView.setContainerVisible(true);
		}

		this.depositView.setDepositProgressIndicatorVisible(false);
	}

	@Override
	public void onDepositMethodsRequestFail(String errorCode) {
		// Check if the user is still authorized
		CredentialUtil.isUserAuthorized(errorCode);

		// The view's dialog runs its own authorization check and clears the other screens if the
		// user is no longer authorized.
		this.depositView.setErrorDialogPrompt(errorCode);
		this.depositView.setDepositProgressIndicatorVisible(false);
		this.depositView.setContainerVisible(false);
		this.depositView.setFailToRetrieveScreenVisible(true);
	}

	@Override
	public void onDepositMethodsRequestConnectionLost() {
		this.depositView.setDepositProgressIndicatorVisible(false);
		this.depositView.setContainerVisible(false);
		// A lost connection shows the retry screen without an error dialog.
		this.depositView.setFailToRetrieveScreenVisible(true);
	}

	@Override
	public void cancelRequests() {
		VolleyWorkerImpl.getInstance().cancelRequestByTag(
				DepositMethodsRequest.TAG);
	}
}
