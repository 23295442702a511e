package com.solvanex.wellbet.model.account.withdraw.bank.verification;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class BankBindingSMSVerificationResponseData extends Response implements Serializable {
}
