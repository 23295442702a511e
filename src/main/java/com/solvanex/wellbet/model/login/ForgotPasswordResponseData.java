package com.solvanex.wellbet.model.login;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class ForgotPasswordResponseData extends Response implements Serializable {
    private ForgotPasswordData data;

    public ForgotPasswordData getData() {
        return data;
    }

    public void setData(ForgotPasswordData data) {
        this.data = data;
    }
}
