/*
 * Screen contract that the deposit presenter drives: visibility switches for the progress,
 * container, not-allowed and retry panels, and building the tabs from the methods data. The error
 * dialog comes from DynamicErrorView.
 */
package com.solvanex.wellbet.account.deposit;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.deposit.methods.DepositMethodsData;

public interface DepositView extends DynamicErrorView {

	void setDepositNotAllowedVisible(boolean visible);

	void setDepositAdapter(DepositMethodsData depositMethodsData);

	void setDepositProgressIndicatorVisible(boolean visible);

	void setFailToRetrieveScreenVisible(boolean visible);

	void setContainerVisible(boolean visible);

}
