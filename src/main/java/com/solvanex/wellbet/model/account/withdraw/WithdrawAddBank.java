/*
 * Holds bank name, account, branch and remark for adding a withdrawal bank. Branch and remark have
 * setters only, so once set they cannot be read back through this class.
 */
package com.solvanex.wellbet.model.account.withdraw;

public class WithdrawAddBank {

    private String bankName;
    private String bankAccount;
    private String bankBranch;
    private String remark;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
