/*
 * Base reply shared by several response types, holding a status string and an error code, both
 * null until set.
 */
package com.solvanex.wellbet.model;

public class Response {

    private String status;
    private String errorCode;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
