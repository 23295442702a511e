/*
 * Response whose data field holds one ForgotPasswordData, null until set.
 */
package com.solvanex.wellbet.model.login;

import com.solvanex.wellbet.model.Response;

public class ForgotPasswordResponseData extends Response {

    private ForgotPasswordData data;

    public ForgotPasswordData getData() {
        return data;
    }

    public void setData(ForgotPasswordData data) {
        this.data = data;
    }
}
