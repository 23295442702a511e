/*
 * Callbacks for the mobile verification call: the parsed response data on success, a server error
 * code, or a transport failure.
 */
package com.solvanex.wellbet.profile.mobile;

import com.solvanex.wellbet.model.profile.UserMobileVerificationResponseData;

public interface OnUserMobileVerificationRequestListener {

    void onUserMobileVerificationRequestSuccess(UserMobileVerificationResponseData data);
    void onUserMobileVerificationRequestFail(String errorCode);
    void onUserMobileVerificationRequestConnectionLost();

}
