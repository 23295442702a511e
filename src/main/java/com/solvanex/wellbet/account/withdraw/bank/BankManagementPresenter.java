/*
 * Declares the presenter for the bank management screen as one type. It serves as the screen's
 * click listener, the adapter and option-item listener, and the callback for bank list, removal
 * and SMS and email verification requests, and it also extends RequestPresenter and Serializable.
 */
package com.solvanex.wellbet.account.withdraw.bank;

import android.view.View;

import com.solvanex.wellbet.account.withdraw.OnUserAvailableWithdrawBankListRequestListener;
import com.solvanex.wellbet.account.withdraw.bank.dialog.BankManagementOptionViewImpl;
import com.solvanex.wellbet.account.withdraw.bank.remove.OnRemoveWithdrawBankBindingRequestListener;
import com.solvanex.wellbet.account.withdraw.bank.verification.OnBankBindingSMSValidationRequestListener;
import com.solvanex.wellbet.account.withdraw.bank.verification.email.OnBankBindingEmailVerificationRequestListener;
import com.solvanex.wellbet.account.withdraw.bank.verification.sms.OnBankBindingSMSVerificationRequestListener;
import com.solvanex.wellbet.util.RequestPresenter;

import java.io.Serializable;

public interface BankManagementPresenter extends View.OnClickListener, OnUserAvailableWithdrawBankListRequestListener, BankManagementAdapter.OnBankManagementAdapterItemClickListener,
        BankManagementOptionViewImpl.OnBankManagementOptionItemClickListener, OnRemoveWithdrawBankBindingRequestListener,
        OnBankBindingSMSValidationRequestListener, OnBankBindingEmailVerificationRequestListener,
        OnBankBindingSMSVerificationRequestListener, RequestPresenter, Serializable {

    /**
     * Entry point for loading the withdrawal bank list. Because the interface also extends the
     * bank list request listener, an implementation can receive that request's callbacks itself.
     */
    void retrieveAllWithdrawBank();
}
