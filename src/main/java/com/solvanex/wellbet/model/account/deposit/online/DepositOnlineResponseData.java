package com.solvanex.wellbet.model.account.deposit.online;

import com.solvanex.wellbet.model.Response;
import java.io.Serializable;

public class DepositOnlineResponseData extends Response implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
