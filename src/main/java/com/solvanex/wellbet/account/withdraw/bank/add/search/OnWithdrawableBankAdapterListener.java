/*
 * Callback the bank list adapter uses to report which bank row the user tapped.
 */
package com.solvanex.wellbet.account.withdraw.bank.add.search;

import com.solvanex.wellbet.model.account.withdraw.bank.WithdrawAvailableAddBank;

public interface OnWithdrawableBankAdapterListener {
	void onWithdrawableBankItemClick(WithdrawAvailableAddBank selectedItem);
}
