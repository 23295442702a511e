/*
 * Carries a server's maintenance answer on top of the common Response fields: a flag kept as text,
 * plus content and reason strings. Each field is read and written only through its own getter and
 * setter.
 */
package com.solvanex.wellbet.model.maintenance;

import com.solvanex.wellbet.model.Response;

import java.io.Serializable;

public class MaintenanceResponseData extends Response implements Serializable {

    /**
     * This flag is a String, not a boolean, so callers compare its text themselves; it is null
     * until set.
     */
    private String isMaintenance;
    private String content;
    private String reason;

    public String getIsMaintenance() {
        return isMaintenance;
    }

    public void setIsMaintenance(String isMaintenance) {
        this.isMaintenance = isMaintenance;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
