/*
 * Adds nothing to Response, so only status and error code are carried.
 */
package com.solvanex.wellbet.model.account.withdraw;

import com.solvanex.wellbet.model.Response;

public class WithdrawAddBankResponse extends Response {

}
