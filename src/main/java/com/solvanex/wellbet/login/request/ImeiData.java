/*
 * Holds one device identifier, which Gson turns into the IMEI request payload.
 */
package com.solvanex.wellbet.login.request;

public class ImeiData {

    private String imei;
    public void setImei(String imei)
    {
        this.imei = imei;
    }
}
