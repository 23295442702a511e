package com.solvanex.wellbet.model.autologin;

import java.io.Serializable;

public class AutoLoginRequestData implements Serializable {
    private String loginName;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }
}
