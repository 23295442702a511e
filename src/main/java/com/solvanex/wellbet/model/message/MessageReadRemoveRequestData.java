/*
 * Holds the ids for a read-or-remove call as one string.
 */
package com.solvanex.wellbet.model.message;

public class MessageReadRemoveRequestData {

    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
