/*
 * Lists the operations the Alipay deposit presenter uses to drive its screen. They cover
 * visibility toggles for the progress indicator, form, QR code, retry screen and new-account
 * fields, getters and setters for the entered values, per-field error flags, and navigation to the
 * update dialog and browser. The error dialog call comes from DynamicErrorView.
 */
package com.solvanex.wellbet.account.deposit.alipay;

import com.solvanex.wellbet.dialog.DynamicErrorView;
import com.solvanex.wellbet.model.account.deposit.alipay.AlipayRecordsData;
import com.solvanex.wellbet.model.account.deposit.alipay.DepositAlipayData;

public interface DepositAlipayView extends DynamicErrorView{

    void setDepositAlipayProgressIndicatorVisible(boolean visible);

    void setDepositAlipayContainerVisible(boolean visible);

    void setAmountErrorEnable(boolean enable);

    void setQrCodeContainerVisible(boolean visible);

    void setDepositAlipaySuccess(DepositAlipayData depositAlipayData);

    /**
     * Called when leaving the QR code screen, just before the records are reloaded.
     */
    void removeAlipayDataCache();

    void setDepositRecord(AlipayRecordsData[] alipayRecordsData);

    void setDepositRecordEnable(boolean enable);

    void setAccountTextViewValue(String accountTextViewValue);

    void setAccountNameTextViewValue(String accountNameTextViewValue);

    void setAmountValue(String amountValue);

    /**
     * Returns the account shown for the selected record, which the existing-account deposit sends.
     */
    String getAccountTextViewValue();

    String getAccountNameTextViewValue();

    String getAmountValue();

    void setAccountValue(String accountValue);

    void setAccountNameValue(String accountNameValue);

    /**
     * Returns the typed new-account value; the presenter treats empty text as missing.
     */
    String getAccountValue();

    String getAccountNameValue();

    void setAccountErrorEnable(boolean enable);

    void setAccountNameErrorEnable(boolean enable);

    void setDepositRecordSpinnerVisible(boolean visible);

    void setAccountVisible(boolean visible);

    void setAccountNameVisible(boolean visible);

    void setDepositNewAccountCheckBoxValue(boolean checked);

    void setDepositNewAccountCheckBoxVisible(boolean visible);

    boolean getNewAccountCheckBoxValue();

    /**
     * Its decoded text is used as the URL opened in the default browser.
     */
    DepositAlipayData getAlipayData();

    void setExistingAccountRecordContainer(boolean visible);

    void setModifyAccountButtonVisible(boolean visible);

    void navigateUpdateAlipayAccountDialog(AlipayRecordsData alipayRecordsData);

    void setFailToRetrieveScreenVisible(boolean visible);

    void showOpenBrowserPrompt();

    void displayDefaultBrowserWithUrlValue(String url);
}
