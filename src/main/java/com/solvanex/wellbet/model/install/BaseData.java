package com.solvanex.wellbet.model.install;

import java.io.Serializable;

public class BaseData implements Serializable {
    private String imei;

    public BaseData(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
