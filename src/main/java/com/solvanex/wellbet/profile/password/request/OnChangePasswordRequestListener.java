/*
 * Callbacks that ChangePasswordRequest invokes: success, failure with the server error code, or
 * any network error.
 */
package com.solvanex.wellbet.profile.password.request;

public interface OnChangePasswordRequestListener {
    void onChangePasswordRequestSuccess();
    void onChangePasswordRequestFail(String errorCode);
    void onChangePasswordRequestConnectionLost();
}
