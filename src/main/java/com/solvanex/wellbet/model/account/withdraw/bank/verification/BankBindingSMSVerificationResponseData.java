/*
 * Adds nothing to Response, so the reply is only status and error code.
 */
package com.solvanex.wellbet.model.account.withdraw.bank.verification;

import com.solvanex.wellbet.model.Response;

public class BankBindingSMSVerificationResponseData extends Response {

}
