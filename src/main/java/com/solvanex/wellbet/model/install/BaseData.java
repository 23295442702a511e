/*
 * Wraps one imei string, which is fixed by the constructor and has no getter.
 */
package com.solvanex.wellbet.model.install;

public class BaseData {

    private String imei;

    public BaseData(String imei) {
        this.imei = imei;
    }
}
