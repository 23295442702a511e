package com.solvanex.wellbet.model.account.withdraw;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class WithdrawAddBankResponse extends Response implements Serializable {
}
