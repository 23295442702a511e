/*
 * Operations the update presenter uses to drive the Alipay account edit dialog: reading the edited
 * fields and the record id, toggling the progress, form, retry and success panels, showing an
 * error, notifying the host and closing the dialog.
 */
package com.solvanex.wellbet.account.deposit.alipay.update;

public interface UpdateAlipayAccountDialogView {

    public void dismissDialog();
    public void setErrorDialogPrompt(String errorCode);
    public void setSuccessPromptContainerVisible(boolean isVisible);
    public String getAccountNameValue();
    public String getAccountValue();
    public void setProgressbarContainerVisible(boolean isVisible);
    public void setFailToRetrieve(boolean isVisible);
    public void setAccountNameErrorEnable(boolean isEnable);
    public void setAccountErrorEnable(boolean isEnable);
    public void setContainerVisible(boolean isVisible);
    public String getAlipayId();
    public void successCallback();
}
