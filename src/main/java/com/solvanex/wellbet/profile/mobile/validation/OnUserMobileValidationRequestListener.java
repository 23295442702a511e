/*
 * Callbacks for the mobile validation call: the parsed response data on success, a server error
 * code, or a transport failure.
 */
package com.solvanex.wellbet.profile.mobile.validation;

import com.solvanex.wellbet.model.profile.UserMobileValidationResponseData;

public interface OnUserMobileValidationRequestListener {

    void onUserMobileValidationRequestSuccess(UserMobileValidationResponseData data);
    void onUserMobileValidationRequestFail(String errorCode);
    void onUserMobileValidationRequestConnectionLost();

}
