package com.solvanex.wellbet.model.install;

import java.io.Serializable;

public class BaseData implements Serializable {
    private String imei;

    public BaseData(String imei) {
        this.imei = imei;
    }
}
