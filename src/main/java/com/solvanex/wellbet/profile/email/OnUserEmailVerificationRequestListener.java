/*
 * Callbacks for the email verification call: parsed success response, server error code, or
 * transport failure.
 */
package com.solvanex.wellbet.profile.email;

import com.solvanex.wellbet.model.Response;

public interface OnUserEmailVerificationRequestListener {

    void onUserEmailVerificationRequestSuccess(Response response);
    void onUserEmailVerificationRequestFail(String errorCode);
    void onUserEmailVerificationRequestConnectionLost();

}
